/*
 * Posted to service.b by PaymentUpdateThread after a successful update: clears service.h when it
 * still holds this request's id, then calls service.d.a with result, payment and id.
 */
package mp;

final class PaymentUpdateDelivery implements Runnable {
    private PaymentUpdateThread thread;

    PaymentUpdateDelivery(PaymentUpdateThread thread) {
        this.thread = thread;
    }

    @Override
    public final void run() {
        // With no listener nothing is delivered and h stays set.
        if (thread.service.d != null) {
            // the request is no longer pending once it is delivered
            if (thread.requestId == thread.service.h) {
                thread.service.h = 0;
            }
            thread.service.d.a(thread.result, thread.payment, thread.requestId);
        }
    }
}
