/*
 * Every path through run that returns normally posts exactly one runnable to service.b: the
 * failure delivery with a reason for a null payment or a RuntimeException from payment.a(service),
 * otherwise the success delivery. The final fields are read back by those runnables.
 */
package mp;

import mp.lib.cz;
import mp.lib.model.h;
import mp.lib.model.j;

/**
 * Worker of MpService.a(h, j, int): brings the payment up to date for the service, then delivers
 * the result on the main thread (PaymentUpdateDelivery), or an event that tells why it couldn't
 * (PaymentUpdateFailureDelivery).
 */
final class PaymentUpdateThread extends Thread {
    final MpService service;
    final j payment;
    final h result;
    final int requestId;

    PaymentUpdateThread(MpService service, j payment, h result, int requestId) {
        this.service = service;
        this.payment = payment;
        this.result = result;
        this.requestId = requestId;
    }

    @Override
    public final void run() {
        if (payment == null) {
            service.b.post(new PaymentUpdateFailureDelivery(this, new cz("no payment to update for request " + requestId)));
            return;
        }
        // Only RuntimeException is caught; an Error ends the thread with nothing posted.
        try {
            payment.a(service);
        } catch (RuntimeException e) {
            service.b.post(new PaymentUpdateFailureDelivery(this, new cz("payment update failed: " + e)));
            return;
        }
        service.b.post(new PaymentUpdateDelivery(this));
    }
}
