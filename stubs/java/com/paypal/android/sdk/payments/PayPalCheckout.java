// Stand-in for PayPal payment (billing stand-in, not the PayPal SDK): a payment is cancelled as
// unpaid unless a test's own call to setPaymentsPaid(true) made it pay; then it is confirmed with
// a new confirmation that names the invoice. The result arrives later on the main thread.
package com.paypal.android.sdk.payments;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.util.UUID;

public class PayPalCheckout {
	public interface PaymentListener {
		void onPaymentConfirmed(String confirmation);

		void onPaymentCanceled();
	}

	private static boolean paymentsPaid = false;

	/** Only a test calls this: true makes later payments pay. */
	public static void setPaymentsPaid(boolean paid) {
		paymentsPaid = paid;
	}

	public static void pay(Activity activity, final String sku, final String invoiceNumber, final PaymentListener listener) {
		final boolean paid = paymentsPaid;
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			public void run() {
				if (!paid) {
					listener.onPaymentCanceled();
					return;
				}
				try {
					listener.onPaymentConfirmed(new JSONObject().put("id", "PAY-" + UUID.randomUUID())
							.put("state", "approved").put("invoice_number", invoiceNumber).put("sku", sku).toString());
				} catch (Exception e) {
					listener.onPaymentCanceled();
				}
			}
		});
	}
}
