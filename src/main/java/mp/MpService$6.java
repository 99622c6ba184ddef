package mp;

import mp.lib.cz;
import mp.lib.model.h;
import mp.lib.model.j;

/**
 * Worker of MpService.a(h, j, int): brings the payment up to date for the service, then delivers
 * the result on the main thread (MpService$6$1), or an event that tells why it couldn't
 * (MpService$6$2).
 */
final class MpService$6 extends Thread {
    final MpService this$0;
    final j val$a;
    final h val$b;
    final int val$c;

    MpService$6(MpService service, j payment, h result, int requestId) {
        this$0 = service;
        val$a = payment;
        val$b = result;
        val$c = requestId;
    }

    @Override
    public final void run() {
        if (val$a == null) {
            this$0.b.post(new MpService$6$2(this, new cz("no payment to update for request " + val$c)));
            return;
        }
        try {
            val$a.a(this$0);
        } catch (RuntimeException e) {
            this$0.b.post(new MpService$6$2(this, new cz("payment update failed: " + e)));
            return;
        }
        this$0.b.post(new MpService$6$1(this));
    }
}
