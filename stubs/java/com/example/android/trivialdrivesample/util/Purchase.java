// Stand-in for the Google Play billing helper (billing stand-in, not Google Play billing): a paid item.
package com.example.android.trivialdrivesample.util;

public class Purchase {
	private final String orderId;
	private final String packageName;
	private final String sku;
	private final long purchaseTime;
	private final String developerPayload;
	private final String token;

	Purchase(String orderId, String packageName, String sku, long purchaseTime, String developerPayload, String token) {
		this.orderId = orderId;
		this.packageName = packageName;
		this.sku = sku;
		this.purchaseTime = purchaseTime;
		this.developerPayload = developerPayload;
		this.token = token;
	}

	public String getOrderId() {
		return orderId;
	}

	public String getPackageName() {
		return packageName;
	}

	public String getSku() {
		return sku;
	}

	/** 0: purchased. */
	public int getPurchaseState() {
		return 0;
	}

	public long getPurchaseTime() {
		return purchaseTime;
	}

	public String getDeveloperPayload() {
		return developerPayload;
	}

	public String getToken() {
		return token;
	}

	@Override
	public String toString() {
		return "Purchase(" + sku + ", " + orderId + ")";
	}
}
