// Stand-in for the payment library's default processor (see Processor).
package mp.lib.model;

public class p extends Processor {
}
