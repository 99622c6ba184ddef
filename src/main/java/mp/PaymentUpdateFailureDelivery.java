/*
 * Posted by PaymentUpdateThread when it cannot update the payment, carrying the cz it built with
 * the reason as text.
 */
package mp;

import mp.lib.cz;

final class PaymentUpdateFailureDelivery implements Runnable {
    private PaymentUpdateThread thread;
    private cz event;

    PaymentUpdateFailureDelivery(PaymentUpdateThread thread, cz event) {
        this.thread = thread;
        this.event = event;
    }

    @Override
    public final void run() {
        // With no listener nothing happens and h stays set. Otherwise the event goes first, then
        // the (h, j, int) callback with a null payment.
        if (thread.service.d != null) {
            // the request is no longer pending once it is delivered
            if (thread.requestId == thread.service.h) {
                thread.service.h = 0;
            }
            thread.service.d.a(event);
            // Null even when the thread had a payment, so this callback never receives one that
            // failed to update.
            thread.service.d.a(thread.result, null, thread.requestId);
        }
    }
}
