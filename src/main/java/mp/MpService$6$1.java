package mp;

final class MpService$6$1 implements Runnable {
    private MpService$6 a;

    MpService$6$1(MpService$6 thread) {
        a = thread;
    }

    @Override
    public final void run() {
        // With no listener nothing is delivered and h stays set.
        if (a.this$0.d != null) {
            // the request is no longer pending once it is delivered
            if (a.val$c == a.this$0.h) {
                a.this$0.h = 0;
            }
            a.this$0.d.a(a.val$b, a.val$a, a.val$c);
        }
    }
}
