// Stand-in for the payment library's request to the listener (a plain value; MpService.a(dq) waits on it).
package mp.lib;

public class dq {
}
