// Stand-in for the payment library's result value (a plain value handed to the listener).
package mp.lib.model;

public class h {
}
