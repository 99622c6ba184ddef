// Stand-in for the payment library's logging holder: the one logger, dx.a.
package mp.lib;

public class dx {
    public static final dy a = new dy();
}
