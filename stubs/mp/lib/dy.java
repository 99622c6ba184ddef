// Stand-in for the payment library's logger type (mp.lib.dy); MpService only reads it.
package mp.lib;

public class dy {
}
