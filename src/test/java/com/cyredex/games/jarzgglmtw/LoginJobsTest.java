/*
 * Drives the SDK's login screens under Robolectric the way a player would. Each test opens the
 * SDK, launches the activities it starts, and types into fields and presses buttons found by
 * resource name. It then checks the dialogs, the logins the callback recorded and the web
 * service's own answers. Accounts are created on the server with registerOnServer before a screen
 * opens. Saved accounts are written after StartLoginActivity but before launchStarted builds the
 * main screen.
 */
package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.facebook.FacebookSdk;
import com.valrevia.Utility.FaceBookAccountInfo;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesAccountInfo;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.UtilityClass;

import java.util.ArrayList;
import java.util.HashMap;

import com.valrevia.Utility.O4gamesUtilityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest extends SdkTestSupport {

	@Test
	public void openingTheSdkShowsTheFastRegisterRowWhenNoAccountIsSaved() {
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		Activity main = launchStarted();

		assertTrue(main instanceof ValreviaSDKMain);
		// No account is saved in this test, so the main screen shows its empty-state layout: the
		// saved-account row is gone and only the fast-register row shows.
		assertEquals(View.GONE, view(main, "com_O4games_valrevia_mainform_showAccountTablerow").getVisibility());
		assertEquals(View.VISIBLE, view(main, "com_O4games_valrevia_mainform_FastregisterTablerow").getVisibility());
	}

	@Test
	public void logInWithTheSavedAccount() throws Exception {
		// The account exists on the server before the screen opens; the returned id is what the
		// login callback must report.
		String id = registerOnServer("player01", "secret01");
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		// Saved between StartLoginActivity and launchStarted, so the main screen finds the account
		// in its field when it is built.
		O4gamesUtilityInfo.SaveLoginUserInfo(app, "player01", "secret01");
		Activity main = launchStarted();
		assertEquals(View.VISIBLE, view(main, "com_O4games_valrevia_mainform_showAccountTablerow").getVisibility());
		assertEquals("player01", ((EditText) view(main, "com_O4games_valrevia_mainform_edcurrentSAccount")).getText().toString());

		click(main, "com_O4games_valrevia_mainform_blogin");
		// The login path stops at a warning dialog, which confirmWarning accepts before
		// assertLoggedIn checks the callback.
		confirmWarning();

		assertLoggedIn(id, "player01");
		assertTrue(main.isFinishing());

		// After the login, activating the account on server "3" answers with error "1", the
		// service's success code.
		O4gamesAccountInfo.getInstance().SetLastServerID("3");
		assertTrue(O4gamesWebsiteServiceInfo.ActiveAccount2Game().contains("\"error\":\"1\""));
	}

	@Test
	public void anActivationReplyThatIsNotJsonEndsEachLoginWithPleaseTryAgainLater() throws Exception {
		// The activation call answers with HTML, so every path that parses that reply as JSON
		// fails. The saved-account login, register and silent fast register below must each end
		// with the same retry message.
		answerActivationWith("<html>Server error: the message was logged</html>");
		registerOnServer("player21", "secret21");
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		O4gamesUtilityInfo.SaveLoginUserInfo(app, "player21", "secret21");
		click(launchStarted(), "com_O4games_valrevia_mainform_blogin");
		assertEquals("Please try again later.", errorMessage(waitForNewErrorDialog()));

		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		click(launchStarted(), "com_O4games_valrevia_mainform_bRegister");
		fillRegister(launchStarted(), "player22", "secret22", "secret22");
		assertEquals("Please try again later.", errorMessage(waitForNewErrorDialog()));

		// The silent path is entered through navigation alone, with no main screen.
		O4gamesNavigate.GameFastRegister2NoUIActivity();
		launchStarted();
		assertEquals("Please try again later.", errorMessage(waitForNewErrorDialog()));
		// None of the three failures reports a login to the game, and none leaves a progress
		// dialog spinning.
		assertTrue(logins.isEmpty());
		for (Dialog dialog : ShadowDialog.getShownDialogs()) {
			assertFalse(dialog instanceof ProgressDialog && dialog.isShowing());
		}
	}

	@Test
	public void chooseASavedAccountInTheDropdownAndOpenTheLoginScreenFromIt() throws Exception {
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		O4gamesUtilityInfo.SaveLoginUserInfo(app, "older01", "secret01");
		// The two saves are more than a second apart, and the field then shows the later account.
		Thread.sleep(1100);
		O4gamesUtilityInfo.SaveLoginUserInfo(app, "newer02", "secret02");
		Activity main = launchStarted();
		EditText field = view(main, "com_O4games_valrevia_mainform_edcurrentSAccount");
		assertEquals("newer02", field.getText().toString());

		click(main, "com_O4games_valrevia_mainform_bmoresaccount");
		PopupWindow dropdown = shadowOf(app).getLatestPopupWindow();
		assertTrue(dropdown.isShowing());
		ListView list = dropdown.getContentView().findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_moreaccountform_lvaccount1"));
		// Both saved accounts are listed, and row 1 holds the older one, so clicking it posts
		// "older01" to the main screen's handler.
		assertEquals(2, list.getAdapter().getCount());
		// A null convertView makes getView build a fresh row, whose click listener sends message 1
		// with the account.
		list.getAdapter().getView(1, null, list).performClick();
		// The handler's message runs only once the main looper is idled; after that the field
		// holds the picked account and the dropdown is closed.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("older01", field.getText().toString());
		assertFalse(dropdown.isShowing());

		// Tapping the account field also opens the dropdown, and its other-account entry starts
		// the login screen and finishes the main screen.
		field.performClick();
		dropdown = shadowOf(app).getLatestPopupWindow();
		dropdown.getContentView().findViewById(UtilityClass.getResourseIdByName("", "id", "com_O4games_valrevia_moreaccountform_iotheraccount")).performClick();
		assertTrue(launchStarted() instanceof ValreviaLoginAccount);
		assertTrue(main.isFinishing());
	}

	@Test
	public void logInByAccountAndPassword() throws Exception {
		String id = registerOnServer("player03", "secret03");
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		// With no saved account, the main screen's login button opens the account-and-password
		// screen instead of logging in.
		click(launchStarted(), "com_O4games_valrevia_mainform_blogin");
		Activity login = launchStarted();
		assertTrue(login instanceof ValreviaLoginAccount);

		// The checks fire in order: empty account, then empty password, then the network, then the
		// server's password check. Each click stops at the first one that fails.
		click(login, "com_O4games_valrevia_loginform_blogin");
		assertEquals("請填寫有效郵箱", errorMessage(ShadowDialog.getLatestDialog()));
		type(login, "com_O4games_valrevia_loginform_edcurrentSAccount", "player03");
		click(login, "com_O4games_valrevia_loginform_blogin");
		assertEquals("請輸入登錄密碼", errorMessage(ShadowDialog.getLatestDialog()));

		type(login, "com_O4games_valrevia_loginform_edcurrentSAccountPWD", "secret03");
		ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo network = connectivity.getActiveNetworkInfo();
		// With no active network the click fails before any request is sent; the original network
		// info is put back right after.
		shadowOf(connectivity).setActiveNetworkInfo(null);
		click(login, "com_O4games_valrevia_loginform_blogin");
		assertEquals("The network is not available, please check!", errorMessage(ShadowDialog.getLatestDialog()));
		shadowOf(connectivity).setActiveNetworkInfo(network);

		type(login, "com_O4games_valrevia_loginform_edcurrentSAccountPWD", "wrong03");
		click(login, "com_O4games_valrevia_loginform_blogin");
		// A wrong password does reach the server, so its error dialog arrives asynchronously, and
		// no login is reported.
		assertEquals("Wrong password", errorMessage(waitForNewErrorDialog()));
		assertTrue(logins.isEmpty());

		type(login, "com_O4games_valrevia_loginform_edcurrentSAccountPWD", "secret03");
		click(login, "com_O4games_valrevia_loginform_blogin");
		confirmWarning();
		assertLoggedIn(id, "player03");
		// A successful login also stores the password locally for that account.
		assertEquals("secret03", O4gamesUtilityInfo.GetUserPWD("player03"));
	}

	@Test
	public void theLoginScreensReturnButtonOpensTheMainScreen() {
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		click(launchStarted(), "com_O4games_valrevia_mainform_blogin");
		Activity login = launchStarted();
		click(login, "com_O4games_valrevia_loginform_breturn");
		assertTrue(launchStarted() instanceof ValreviaSDKMain);
		assertTrue(login.isFinishing());
	}

	@Test
	public void registerChecksItsFieldsThenLogsTheNewAccountIn() throws Exception {
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		click(launchStarted(), "com_O4games_valrevia_mainform_bRegister");
		Activity register = launchStarted();
		assertTrue(register instanceof ValreviaRegisterAccount);
		// Each row holds the account, password, repeat and expected message. The last row shows
		// that a 5-character password is below the 6 to 30 range.
		String[][] tries = {
				{"", "secret05", "secret05", "請填寫有效郵箱"},
				{"player05", "", "secret05", "請輸入登錄密碼"},
				{"player05", "secret05", "", "請再次輸入登錄密碼"},
				{"player05", "secret05", "secret5x", "密碼不一致."},
				{"player05", "short", "short", "密碼需要 6 - 30 個字符"}};
		// Every attempt reuses the same screen and overwrites all three fields, so exactly one
		// field is wrong at a time.
		for (String[] attempt : tries) {
			fillRegister(register, attempt[0], attempt[1], attempt[2]);
			assertEquals(attempt[3], errorMessage(ShadowDialog.getLatestDialog()));
		}

		fillRegister(register, "player05", "secret05", "secret05");
		confirmWarning();
		// The expected id comes from logging in directly through the web service with the same
		// credentials.
		assertLoggedIn(O4gamesWebsiteServiceInfo.LoginByO4games("player05", "secret05").GetLoginAccountID(), "player05");
		assertEquals("secret05", O4gamesUtilityInfo.GetUserPWD("player05"));
	}

	private void fillRegister(Activity register, String account, String password, String repeat) {
		type(register, "com_O4games_valrevia_registerform_edcurrentSAccount", account);
		type(register, "com_O4games_valrevia_registerform_edcurrentSAccountPWD", password);
		type(register, "com_O4games_valrevia_registerform_edcurrentSAccountPWDrepeat", repeat);
		click(register, "com_O4games_valrevia_registerform_bregister");
	}

	@Test
	public void fastRegisterShowsAServerMadeAccountAndLogsItIn() throws Exception {
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		click(launchStarted(), "com_O4games_valrevia_loginform_bfastregister");
		final Activity fast = launchStarted();
		assertTrue(fast instanceof ValreviaRegisterAccountFast);
		final EditText account = view(fast, "com_O4games_valrevia_fastregisterform_edcurrentSAccount");
		// The server-made account arrives asynchronously, so the test waits until the account
		// field is filled in.
		waitFor(() -> account.getText().length() > 0);
		String name = account.getText().toString();
		String password = ((EditText) view(fast, "com_O4games_valrevia_fastregisterform_edcurrentSAccountPWD")).getText().toString();
		// The name is passed as the assertion message, so a failure shows the generated name that
		// lacks the prefix.
		assertTrue(name, name.startsWith(O4gamesUtilityInfo.GetFastRegisterAccountPrefix()));

		click(fast, "com_O4games_valrevia_fastregisterform_blogin");
		confirmWarning();
		assertLoggedIn(O4gamesWebsiteServiceInfo.LoginByO4games(name, password).GetLoginAccountID(), name);
	}

	@Test
	public void silentFastRegisterLogsInWithNoAlert() throws Exception {
		// The SDK is entered through navigation rather than StartLoginActivity, so the context and
		// login callback are put into Game2SDKParms by hand.
		Game2SDKParms.getInstance().SetContext(app);
		Game2SDKParms.getInstance().SetLoginCallbackInterface(loginCallback);
		O4gamesNavigate.GameFastRegister2NoUIActivity();
		Activity noui = launchStarted();
		assertTrue(noui instanceof ValreviaNoui);
		waitFor(() -> !logins.isEmpty());

		// The reported nickname is the generated account name, and its password was saved locally,
		// which lets the test log in again with it.
		String name = logins.get(0).GetLoginNickName();
		assertLoggedIn(O4gamesWebsiteServiceInfo.LoginByO4games(name, O4gamesUtilityInfo.GetUserPWD(name)).GetLoginAccountID(), name);
		// Passes when the latest dialog is anything other than an AlertDialog titled "Warning".
		assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& "Warning".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
		assertTrue(noui.isFinishing());
	}

	@Test
	public void facebookLoginSignsTheHandedProfileIn() throws Exception {
		// Chooses the profile that the Facebook sign-in hands back; it is reset to nulls at the
		// end.
		FacebookSdk.setSignInProfile("fb-1001", "Ann Lee", "ann@example.com", "female");
		GameOpenSDK.getInstance().StartLoginActivity(app, loginCallback);
		click(launchStarted(), "com_O4games_valrevia_mainform_bfblogin");
		confirmWarning();

		// LoginByOpenID fills a six-slot array, and slot 0 holds the account id that the callback
		// must report.
		String[] account = new String[6];
		O4gamesWebsiteServiceInfo.LoginByOpenID(FaceBookAccountInfo.getInstance(), account);
		assertEquals("fb-1001", FaceBookAccountInfo.getInstance().getOpenUserID());
		assertLoggedIn(account[0], "Ann Lee");
		FacebookSdk.setSignInProfile(null, null, null, null);
	}

	@Test
	public void theServerDirectoryCallsParseTheServersReplies() {
		String id = registerOnServer("player17", "secret17");
		// For game "46" this account sees three servers, its last server is "3", and its role
		// lists start empty.
		ArrayList<HashMap<String, Object>> servers = O4gamesWebsiteServiceInfo.GetServerList("46", id);
		assertEquals(3, servers.size());
		assertEquals("S1 Winterfell", servers.get(0).get("servername"));
		assertEquals("1", servers.get(0).get("iserverid"));
		assertEquals("3", O4gamesWebsiteServiceInfo.GetLastServer().get("iserverid"));
		assertEquals(0, O4gamesWebsiteServiceInfo.Roleslist("2", id).length);

		Game2SDKParms.getInstance().SetNAccountID(id);
		// The order number is cut from the reply text: it is the value after "message":" up to the
		// next quote, so {"message":"123",...} gives 123.
		String order = O4gamesWebsiteServiceInfo.TopupGoogleCreateOrder("2", "tw60yuanbao", "Arya").split("\"message\":\"")[1].split("\"")[0];
		// Completing a top-up for role Arya on server 2 makes that role appear in server 2's list
		// but not in server 1's.
		O4gamesWebsiteServiceInfo.TopupGoogleUpdateOrder(order, "GPA.1", "pkg", "tw60yuanbao", "0", "1", "token", "");
		assertArrayEquals(new String[] {"Arya"}, O4gamesWebsiteServiceInfo.Roleslist("2", id));
		assertEquals(0, O4gamesWebsiteServiceInfo.Roleslist("1", id).length);
	}
}
