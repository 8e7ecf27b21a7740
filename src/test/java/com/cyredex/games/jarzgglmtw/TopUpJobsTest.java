/*
 * Drives the SDK's top-up flow under Robolectric as a game would. Each test registers a fresh
 * buyer on the local server, starts the recharge screen for a SKU, launches every activity the SDK
 * starts, and idles the main looper until the game's top-up callback fires. The billing helper and
 * the PayPal checkout pay only after a test sets them to paid. unpaid() resets both after every
 * test because they are set through static calls, so a paid flag left on would carry into the next
 * test. Each outcome is checked through the callback's {result, message} pair, the SQLite order
 * store, and the roles the server lists for the buyer.
 */
package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.util.Base64;

import com.example.android.trivialdrivesample.util.IabHelper;
import com.example.android.trivialdrivesample.util.IabResult;
import com.example.android.trivialdrivesample.util.Purchase;
import com.paypal.android.sdk.payments.PayPalCheckout;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.SDKSQLiteManager;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class TopUpJobsTest extends SdkTestSupport {
	/** What reached the game's top-up callback: {result, order number}, in order. */
	private final List<String[]> topups = new ArrayList<String[]>();
	/**
	 * String.valueOf turns the Boolean into "true" or "false", or "null" if the SDK passes null.
	 */
	private final CallBackInterface.CallbackTopupInterface topupCallback = new CallBackInterface.CallbackTopupInterface() {
		@Override
		public void onComplete(Boolean isrecharge, String message) {
			topups.add(new String[] {String.valueOf(isrecharge), message});
		}
	};

	@After
	public void unpaid() {
		IabHelper.setPurchasesPaid(false);
		PayPalCheckout.setPaymentsPaid(false);
	}

	/**
	 * Gives each startTopUp a fresh name (buyer1, buyer2, ...), because registering a name that is
	 * already taken is refused; JUnit makes a new instance for each test, so the count starts
	 * again at zero.
	 */
	private int buyers = 0;

	private String startTopUp(String sku) {
		return startTopUp(sku, "Arya");
	}

	private String startTopUp(String sku, String role) {
		// The SDK gets "O4" plus the id, which it strips back to the plain id; "2" is the server
		// id used throughout, and "session" is the session.
		String id = registerOnServer("buyer" + ++buyers, "secret10");
		GameOpenSDK.getInstance().StartRechargeActivityWithSKUid(app, "O4" + id, "session", "2", role, sku, topupCallback);
		return id;
	}

	/** Runs the flow from the top-up screen until the game's callback is called. */
	private String[] runTopUp() throws Exception {
		// The first call opens the recharge screen; the loop keeps launching whatever the flow
		// starts next, such as a channel screen, while the worker threads finish.
		launchStarted();
		waitFor(() -> {
			launchStarted();
			return !topups.isEmpty();
		});
		// Exactly one callback is expected per flow, so a second report would fail here.
		assertEquals(1, topups.size());
		return topups.get(0);
	}

	@Test
	public void theTopUpScreenAsksForALoginAndItsCloseButtonReportsNoTopUp() {
		// With an empty account id, pressing buy shows "Please login first!", and close reports
		// false with an empty message.
		GameOpenSDK.getInstance().StartRechargeActivityWithSKUid(app, "", "", "", "", "", topupCallback);
		Activity recharge = launchStarted();
		click(recharge, "com_valrevia_recharge_btn_buysku1");
		assertEquals("Please login first!", errorMessage(ShadowDialog.getLatestDialog()));

		click(recharge, "com_valrevia_recharge_btn1_close");
		assertArrayEquals(new String[] {"false", ""}, topups.get(0));
		assertTrue(recharge.isFinishing());
	}

	@Test
	public void theServersPayTypeChoosesTheChannel() throws Exception {
		// The server's pay type starts as "29" from startServer. With an empty SKU, pressing buy
		// finishes the recharge screen and starts ValreviaSelectChannel.
		startTopUp("");
		final Activity recharge = launchNext();
		click(recharge, "com_valrevia_recharge_btn_buysku1");
		waitFor(() -> recharge.isFinishing());
		// Reads the next started intent without launching it, so the channel screen never runs.
		assertEquals(ValreviaSelectChannel.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());

		// With pay type "4" and a SKU given, the recharge screen finishes without any click and
		// starts ValreviaSelectChannelPaypal.
		server.setPayType("4");
		startTopUp("tw300yuanbao");
		final Activity paypalRecharge = launchNext();
		waitFor(() -> paypalRecharge.isFinishing());
		assertEquals(ValreviaSelectChannelPaypal.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void anUnpaidGooglePlayPurchaseReportsNoTopUp() throws Exception {
		startTopUp("tw60yuanbao");
		assertArrayEquals(new String[] {"false", ""}, runTopUp());
		// An unpaid purchase leaves no order behind in the store.
		assertEquals(0, new SDKSQLiteManager().readAllOrder().size());
	}

	@Test
	public void aPaidGooglePlayPurchaseIsReportedToTheServer() throws Exception {
		IabHelper.setPurchasesPaid(true);
		String id = startTopUp("tw60yuanbao");
		String[] result = runTopUp();

		assertEquals("true", result[0]);
		// The message is the order number, which begins with the game id, and the store is left
		// empty.
		assertTrue(result[1], result[1].startsWith(String.valueOf(O4gamesUtilityInfo.GetGameID())));
		assertEquals(0, new SDKSQLiteManager().readAllOrder().size());
		assertArrayEquals(new String[] {"Arya"}, O4gamesWebsiteServiceInfo.Roleslist("2", id));
	}

	@Test
	public void anItemStillOwnedIsConsumedAndReportedBeforeAnyNewOrder() throws Exception {
		String id = startTopUp("tw60yuanbao");
		// Creates an order for tw300yuanbao on the server and buys that SKU paid, with the order
		// number as payload, so the helper holds an owned item that has not been consumed. Paid is
		// then switched off, so the new tw60yuanbao purchase cannot pay; the flow still reports
		// true with the earlier order number.
		String earlier = new JSONObject(O4gamesWebsiteServiceInfo.TopupGoogleCreateOrder("2", "tw300yuanbao", "Arya")).getString("message");
		IabHelper.setPurchasesPaid(true);
		new IabHelper(app, "key").launchPurchaseFlow(null, "tw300yuanbao", 1, new IabHelper.OnIabPurchaseFinishedListener() {
			@Override
			public void onIabPurchaseFinished(IabResult result, Purchase purchase) {
			}
		}, earlier);
		IabHelper.setPurchasesPaid(false);

		assertArrayEquals(new String[] {"true", earlier}, runTopUp());
		assertArrayEquals(new String[] {"Arya"}, O4gamesWebsiteServiceInfo.Roleslist("2", id));
		String next = new JSONObject(O4gamesWebsiteServiceInfo.TopupGoogleCreateOrder("2", "tw60yuanbao", "Arya")).getString("message");
		// The next order is earlier + 1, which shows the flow created no order of its own.
		assertEquals(Long.parseLong(earlier) + 1, Long.parseLong(next));
	}

	@Test
	public void payPalPaysOnlyWhenPaid() throws Exception {
		server.setPayType("4");
		startTopUp("tw60yuanbao");
		// Unpaid PayPal reports false; topups is cleared so runTopUp's single-callback check holds
		// on the second run, and the CJK role name must reach the server intact.
		assertArrayEquals(new String[] {"false", ""}, runTopUp());

		topups.clear();
		PayPalCheckout.setPaymentsPaid(true);
		String id = startTopUp("tw60yuanbao", "龍騎士");
		String[] result = runTopUp();
		assertEquals("true", result[0]);
		assertArrayEquals(new String[] {"龍騎士"}, O4gamesWebsiteServiceInfo.Roleslist("2", id));
	}

	@Test
	public void openingTheMainScreenResendsStoredOrdersAndKeepsThoseTheServerDoesNotName() throws Exception {
		// Called only to register a buyer and set the account; the intent it starts is thrown away
		// at 476.
		String id = startTopUp("");
		String known = new JSONObject(O4gamesWebsiteServiceInfo.TopupGoogleCreateOrder("2", "tw60yuanbao", "Arya")).getString("message");
		final SDKSQLiteManager store = new SDKSQLiteManager();
		// One stored order the server created, and one number the server never issued.
		store.saveOrderInfo(known, id, "GPA.1", app.getPackageName(), "tw60yuanbao", "0", "1", "token");
		store.saveOrderInfo("4699999999", id, "GPA.2", app.getPackageName(), "tw60yuanbao", "0", "1", "token");
		shadowOf(app).getNextStartedActivity();

		// Installs the package with a signature so the SDK can compute its key: Base64.DEFAULT
		// over the SHA digest of the signature bytes, which includes a trailing line break.
		PackageInfo signed = new PackageInfo();
		signed.packageName = O4gamesUtilityInfo.GetPackageName();
		signed.signatures = new Signature[] {new Signature("3082010a0282010100")};
		shadowOf(app.getPackageManager()).installPackage(signed);
		String shaKey = Base64.encodeToString(MessageDigest.getInstance("SHA").digest(signed.signatures[0].toByteArray()), Base64.DEFAULT);

		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		assertEquals(shaKey, ((ValreviaSDKMain) launchStarted()).spackageShaKey);
		// Opening the main screen resends both orders: the known one is removed and its role is
		// credited, and only the unknown number stays in the store.
		waitFor(() -> store.readAllOrder().size() == 1);
		assertEquals("4699999999", store.readAllOrder().get(0).get("o4gamesOrderNo"));
		assertArrayEquals(new String[] {"Arya"}, O4gamesWebsiteServiceInfo.Roleslist("2", id));
		// ValreviaSelectChannel, built directly, must compute the same key.
		assertEquals(shaKey, Robolectric.buildActivity(ValreviaSelectChannel.class).setup().get().spackageShaKey);
	}
}
