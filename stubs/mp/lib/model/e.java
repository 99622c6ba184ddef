// Stand-in for one of the payment library's processors (see Processor); d() stops it.
package mp.lib.model;

public class e extends Processor {

    public void d() {
        stopped = true;
    }
}
