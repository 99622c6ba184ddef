// Stand-in for the payment library's answer value (a plain value handed to the processor).
package mp.lib.model;

public class a {
}
