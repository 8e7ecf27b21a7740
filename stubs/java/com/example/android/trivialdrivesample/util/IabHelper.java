// Stand-in for the Google Play billing helper (billing stand-in, not Google Play billing): setup succeeds,
// and a purchase flow fails as unpaid unless a test's own call to setPurchasesPaid(true) made it
// pay. A paid purchase carries the SKU and developer payload it was launched with and stays owned
// (in the inventory) until it is consumed. Results arrive later on the main thread, as from Play.
package com.example.android.trivialdrivesample.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.UUID;

public class IabHelper {
	public static final int BILLING_RESPONSE_RESULT_OK = 0;
	public static final int BILLING_RESPONSE_RESULT_USER_CANCELED = 1;
	public static final int BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED = 8;
	public static final int IABHELPER_BAD_STATE = -1002;

	private static boolean purchasesPaid = false;
	private static final Map<String, Purchase> owned = new LinkedHashMap<String, Purchase>();
	private static int orderCount = 0;

	private final Context context;
	private final Handler mainHandler = new Handler(Looper.getMainLooper());
	private boolean setupDone = false;

	public interface OnIabSetupFinishedListener {
		void onIabSetupFinished(IabResult result);
	}

	public interface QueryInventoryFinishedListener {
		void onQueryInventoryFinished(IabResult result, Inventory inventory);
	}

	public interface OnIabPurchaseFinishedListener {
		void onIabPurchaseFinished(IabResult result, Purchase purchase);
	}

	public interface OnConsumeFinishedListener {
		void onConsumeFinished(Purchase purchase, IabResult result);
	}

	public IabHelper(Context context, String base64PublicKey) {
		this.context = context;
	}

	/** Only a test calls this: true makes later purchase flows pay. */
	public static void setPurchasesPaid(boolean paid) {
		purchasesPaid = paid;
	}

	public void enableDebugLogging(boolean enable) {
	}

	public void startSetup(final OnIabSetupFinishedListener listener) {
		setupDone = true;
		post(new Runnable() {
			public void run() {
				listener.onIabSetupFinished(new IabResult(BILLING_RESPONSE_RESULT_OK, "Setup successful."));
			}
		});
	}

	public void queryInventoryAsync(final QueryInventoryFinishedListener listener) {
		// A helper that is not set up gives a failed result here, whereas the sample's helper
		// throws IllegalStateException.
		final IabResult result = setupDone ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Inventory refresh successful.")
				: new IabResult(IABHELPER_BAD_STATE, "IAB helper is not set up.");
		final Inventory inventory;
		synchronized (owned) {
			inventory = new Inventory(owned);
		}
		post(new Runnable() {
			public void run() {
				listener.onQueryInventoryFinished(result, inventory);
			}
		});
	}

	public void launchPurchaseFlow(Activity act, String sku, int requestCode, final OnIabPurchaseFinishedListener listener,
			String extraData) {
		Purchase purchase = null;
		IabResult result = new IabResult(BILLING_RESPONSE_RESULT_USER_CANCELED, "User canceled: not paid.");
		if (purchasesPaid) {
			synchronized (owned) {
				orderCount++;
				purchase = new Purchase("GPA.0000-" + orderCount, context.getPackageName(), sku,
						System.currentTimeMillis(), extraData, UUID.randomUUID().toString());
				owned.put(sku, purchase);
			}
			result = new IabResult(BILLING_RESPONSE_RESULT_OK, "Success");
		}
		final Purchase finished = purchase;
		final IabResult finishedResult = result;
		post(new Runnable() {
			public void run() {
				listener.onIabPurchaseFinished(finishedResult, finished);
			}
		});
	}

	public void consumeAsync(final Purchase purchase, final OnConsumeFinishedListener listener) {
		boolean wasOwned;
		synchronized (owned) {
			wasOwned = owned.get(purchase.getSku()) == purchase;
			if (wasOwned) {
				owned.remove(purchase.getSku());
			}
		}
		final IabResult result = wasOwned ? new IabResult(BILLING_RESPONSE_RESULT_OK, "Successful consume of sku " + purchase.getSku())
				: new IabResult(BILLING_RESPONSE_RESULT_ITEM_NOT_OWNED, "Item not owned: " + purchase.getSku());
		post(new Runnable() {
			public void run() {
				listener.onConsumeFinished(purchase, result);
			}
		});
	}

	/** Results come straight to the listeners, so no activity result is this helper's. */
	public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
		// Always false here, whereas the sample's helper returns true for its own request code and
		// delivers the purchase from it.
		return false;
	}

	public void dispose() {
		setupDone = false;
	}

	private void post(Runnable runnable) {
		mainHandler.post(runnable);
	}
}
