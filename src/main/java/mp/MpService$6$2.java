package mp;

import mp.lib.cz;

final class MpService$6$2 implements Runnable {
    private MpService$6 b;
    private cz val$a;

    MpService$6$2(MpService$6 thread, cz event) {
        b = thread;
        val$a = event;
    }

    @Override
    public final void run() {
        // With no listener nothing happens and h stays set. Otherwise the event goes first, then
        // the (h, j, int) callback with a null payment.
        if (b.this$0.d != null) {
            // the request is no longer pending once it is delivered
            if (b.val$c == b.this$0.h) {
                b.this$0.h = 0;
            }
            b.this$0.d.a(val$a);
            b.this$0.d.a(b.val$b, null, b.val$c);
        }
    }
}
