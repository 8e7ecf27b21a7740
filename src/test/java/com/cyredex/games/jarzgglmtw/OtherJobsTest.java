/*
 * Covers the SDK jobs other than login under Robolectric: the Facebook share, the rewarded video
 * and interstitial ads, the two dialogs that other code uses, the sample arithmetic calls and the
 * AIR extension's login and pay functions. Share and ad callbacks append to the results list. The
 * AIR tests read the codes of the status events their FREContext records, which lets them check
 * the order of those events.
 */
package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import com.Prinodor.anefunction.PrinoDorANEPayActivity;
import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.example.android.trivialdrivesample.util.IabHelper;
import com.facebook.FacebookSdk;
import com.o4gameane.extendsj.PrinodorExtensionj;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.GameSupersonicAD;
import com.valrevia.Utility.IsdkCloser;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utility.gameGoogleAdmob;
import com.valrevia.Utilitywidget.ErrormessageDialog;
import com.valrevia.Utilitywidget.MessageDialog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class OtherJobsTest extends SdkTestSupport {
	/**
	 * JUnit makes a new instance for each test, so this list starts empty in every test.
	 */
	private final List<Boolean> results = new ArrayList<Boolean>();

	@Test
	public void facebookShareReportsTrueWhenSignedInAndFalseOtherwise() {
		CallBackInterface.CallbackFbshareInterface shareCallback = new CallBackInterface.CallbackFbshareInterface() {
			@Override
			public void onComplete(Boolean isshare) {
				results.add(isshare);
			}
		};
		// While signed in, the share screen finishes at once and reports true; with the profile
		// cleared, the second share reports false.
		FacebookSdk.setSignInProfile("fb-2002", "Bo Chen", "bo@example.com", "male");
		FacebookSdk.signIn();
		GameOpenSDK.getInstance().StartFacebookShare(app, "O410001", "session", "1", "Arya", shareCallback);
		Activity share = launchStarted();
		assertTrue(share instanceof ValreviaFbshare);
		assertTrue(share.isFinishing());

		FacebookSdk.setSignInProfile(null, null, null, null);
		GameOpenSDK.getInstance().StartFacebookShare(app, "O410001", "session", "1", "Arya", shareCallback);
		launchStarted();
		// The results come in call order: true from the first share, then false from the second.
		assertEquals(List.of(true, false), results);
	}

	@Test
	public void aRewardedVideoReportsToTheAdCallback() throws Exception {
		GameOpenSDK.getInstance().StartSupersonicAD(app, "O410001", "1", "Arya", new CallBackInterface.CallbackSupersonicADInterface() {
			@Override
			public void onComplete(Boolean isad) {
				results.add(isad);
			}
		});
		final Activity ad = launchStarted();
		assertTrue(ad instanceof GameSupersonicAD);
		// The account id is stored without its "O4" prefix, so "O410001" becomes "10001".
		assertEquals("10001", Game2SDKParms.getInstance().GetNAccountID());
		// The ad result arrives asynchronously, so the test waits for the callback before checking
		// it.
		waitFor(() -> !results.isEmpty());
		assertEquals(List.of(true), results);
		assertTrue(ad.isFinishing());
	}

	@Test
	public void theInterstitialAdIsShownOnceLoaded() {
		Game2SDKParms.getInstance().SetContext(app);
		// The first call only starts loading. After the looper runs, the ad is loaded, so the
		// second call shows it once. Idling again lets the next ad load.
		GameOpenSDK.getInstance().StartGoogleAdmobAD();
		shadowOf(Looper.getMainLooper()).idle();
		GameOpenSDK.getInstance().StartGoogleAdmobAD();
		assertEquals(1, gameGoogleAdmob.mInterstitialAd.getShownCount());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(gameGoogleAdmob.mInterstitialAd.isLoaded());
	}

	@Test
	public void theDialogsForOtherCode() {
		Game2SDKParms.getInstance().SetContext(app);
		Activity host = Robolectric.buildActivity(Activity.class).setup().get();
		int style = UtilityClass.getResourseIdByName("", "style", "com_valrevia_dialog_style");
		ErrormessageDialog error = new ErrormessageDialog(host, style);
		error.setMessage("Something failed");
		error.show();
		assertEquals("Something failed", errorMessage(error));
		// Pressing OK dismisses the error dialog.
		click(error, "com_valrevia_errormessage_dialog_btn_ok");
		assertFalse(error.isShowing());

		final int[] closed = {0};
		// The closer is a static hook: cancel leaves it uncalled and the host open, while OK calls
		// it once and finishes the host. It is reset to null at the end because static state
		// outlives the test.
		MessageDialog.closer = new IsdkCloser() {
			@Override
			public void close() {
				closed[0]++;
			}
		};
		MessageDialog message = new MessageDialog(host, style);
		message.setMessage("Leave?");
		message.setActivity(host);
		message.show();
		assertEquals("Leave?", ((TextView) view(message, "com_valrevia_dialog_txt_message")).getText().toString());
		click(message, "com_valrevia_dialog_btn_cancel");
		assertFalse(message.isShowing());
		assertFalse(host.isFinishing());
		assertEquals(0, closed[0]);

		message.show();
		click(message, "com_valrevia_dialog_btn_ok");
		assertFalse(message.isShowing());
		assertTrue(host.isFinishing());
		assertEquals(1, closed[0]);
		MessageDialog.closer = null;
	}

	@Test
	public void theSampleCalls() {
		// testadd gives the sum, and testaddsta100 gives the sum times 100: (2 + 3) * 100 = 500.
		assertEquals(5, GameOpenSDK.getInstance().testadd(2, 3));
		assertEquals(500, GameOpenSDK.testaddsta100(2, 3));
	}

	/**
	 * Each AIR test gets a fresh context, with no status events yet, attached to a new blank
	 * activity.
	 */
	private FREContext airContext() {
		FREContext context = new PrinodorExtensionj().createContext("");
		context.setActivity(Robolectric.buildActivity(Activity.class).setup().get());
		return context;
	}

	/**
	 * Keeps only each event's code from slot 0 and drops the level.
	 */
	private static List<String> codes(FREContext context) {
		List<String> codes = new ArrayList<String>();
		for (String[] event : context.statusEvents) {
			codes.add(event[0]);
		}
		return codes;
	}

	@Test
	public void airLoginReportsLoginEndThenSuccess() throws Exception {
		registerOnServer("airplayer", "secret20");
		FREContext context = airContext();
		// The login function starts the SDK's main screen; the account is saved after this call
		// but before launchStarted builds that screen.
		context.getFunctions().get("login").call(context, new FREObject[0]);
		O4gamesUtilityInfo.SaveLoginUserInfo(app, "airplayer", "secret20");
		click(launchStarted(), "com_O4games_valrevia_mainform_blogin");
		confirmWarning();

		List<String> codes = codes(context);
		// loginend must be present and must come before loginsucess; the codes list is the failure
		// message.
		assertTrue(codes.toString(), codes.indexOf("loginend") >= 0 && codes.indexOf("loginend") < codes.indexOf("loginsucess"));
		assertFalse(codes.contains("loginfail"));
	}

	/**
	 * The id from registerOnServer gets the "O4" prefix, followed by server "2", role "Arya", the
	 * SKU and the session.
	 */
	private FREObject[] payArgs(String id) {
		return new FREObject[] {FREObject.newObject("O4" + id), FREObject.newObject("2"), FREObject.newObject("Arya"),
				FREObject.newObject("tw60yuanbao"), FREObject.newObject("session")};
	}

	@Test
	public void airPayReportsPayEnd() throws Exception {
		final FREContext context = airContext();
		context.getFunctions().get("pay").call(context, payArgs(registerOnServer("airbuyer1", "secret21")));
		// Each poll launches whatever the pay path has started, because payend comes only after
		// those screens run.
		waitFor(() -> {
			launchStarted();
			return codes(context).contains("payend");
		});
		// With purchases not marked paid, the last event's level starts with the failure text.
		assertTrue(context.statusEvents.get(context.statusEvents.size() - 1)[1].startsWith("支付失败"));
	}

	@Test
	public void theAirPayScreenPaysWithTheStoredValuesAndFinishes() throws Exception {
		final FREContext context = airContext();
		context.getFunctions().get("pay").call(context, payArgs(registerOnServer("airbuyer2", "secret22")));
		// The started pay screen is dropped here and built directly below, after purchases are
		// marked paid.
		shadowOf(app).getNextStartedActivity();
		IabHelper.setPurchasesPaid(true);
		final Activity payScreen = Robolectric.buildActivity(PrinoDorANEPayActivity.class).setup().get();
		waitFor(() -> {
			launchStarted();
			return codes(context).contains("payend");
		});
		// Purchases count as paid only while this screen runs; the flag is reset so later tests
		// see unpaid purchases.
		IabHelper.setPurchasesPaid(false);
		// The last event's level reports success, and the pay screen has finished.
		assertTrue(context.statusEvents.get(context.statusEvents.size() - 1)[1].contains("支付成功"));
		assertTrue(payScreen.isFinishing());
	}
}
