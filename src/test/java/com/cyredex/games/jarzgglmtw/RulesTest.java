/*
 * Checks, under Robolectric, the rules under the SDK's jobs: the SQLite stores for accounts and
 * orders, the "O4" prefix on account ids, the MD5 signs, and the codes and messages the SDK gives
 * for the server's refusals. JUnit runs SdkTestSupport's startServer before context(), so the web
 * service replacement is already answering and app is set when the SDK gets its context here. The
 * last test stops that server partway through to see what the SDK returns when nothing answers.
 */
package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertEquals;

import com.Prinodor.anefunction.PrinoDorANELogin;
import com.valrevia.Utility.CallBackLoginInfo;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.SDKSQLiteManager;
import com.valrevia.Utility.UtilityClass;

import java.util.ArrayList;
import java.util.HashMap;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules that the jobs rest on: the local stores, the signs and ids, and how the SDK reads the server's refusals. */
@RunWith(RobolectricTestRunner.class)
public class RulesTest extends SdkTestSupport {

	@Before
	public void context() {
		Game2SDKParms.getInstance().SetContext(app);
	}

	@Test
	public void theAccountStoreUpdatesListsTheNewestFirstKeepsFiveAndLooksUpPasswords() throws Exception {
		SDKSQLiteManager store = new SDKSQLiteManager();
		store.saveUserInfo("first", "pw1");
		// Sleeps over a second between saves so that each save has a later time than the one
		// before it, which the newest-first checks below rely on.
		Thread.sleep(1100);
		store.saveUserInfo("second", "pw2");
		assertEquals("second", O4gamesUtilityInfo.GetLastLoginUserInfo().get("username"));
		Thread.sleep(1100);
		// Saving a name that is already stored updates that row rather than adding one: the count
		// stays 2, "first" becomes the newest, and its password is replaced.
		store.saveUserInfo("first", "pw1-new");
		assertEquals(2, store.getCount());
		assertEquals("first", O4gamesUtilityInfo.GetLastLoginUserInfo().get("username"));
		assertEquals("pw1-new", O4gamesUtilityInfo.GetUserPWD("first"));
		// An unknown name gives an empty string, not null.
		assertEquals("", O4gamesUtilityInfo.GetUserPWD("nobody"));

		// Adds player3 to player6, four more rows for six in all; the store keeps all six, but
		// GetAllLoginUserInfo returns at most five.
		for (int i = 3; i <= 6; i++) {
			store.saveUserInfo("player" + i, "pw" + i);
		}
		ArrayList<HashMap<String, Object>> all = O4gamesUtilityInfo.GetAllLoginUserInfo();
		assertEquals(6, store.getCount());
		assertEquals(5, all.size());
	}

	@Test
	public void theOrderStoreUpdatesDeletesAndReadsAtMostThree() {
		SDKSQLiteManager store = new SDKSQLiteManager();
		// Both saves use the SDK order number "A1", so the second replaces the Google order number
		// and the token and leaves a single row.
		store.saveOrderInfo("A1", "10001", "GPA.1", "pkg", "sku1", "0", "1", "t1");
		store.saveOrderInfo("A1", "10001", "GPA.9", "pkg", "sku1", "0", "9", "t9");
		assertEquals(1, store.readAllOrder().size());
		assertEquals("GPA.9", store.readAllOrder().get(0).get("googleOrderNo"));
		assertEquals("t9", store.readAllOrder().get(0).get("ggToken"));

		// A1 plus A2 to A4 makes four rows, but readAllOrder returns only three.
		for (String order : new String[] {"A2", "A3", "A4"}) {
			store.saveOrderInfo(order, "10001", "GPA", "pkg", "sku1", "0", "1", "t");
		}
		assertEquals(3, store.readAllOrder().size());
		// Deleting A1 and A3 leaves A2 and A4, read back in that order.
		store.deleteOrder("A1");
		store.deleteOrder("A3");
		assertEquals(2, store.readAllOrder().size());
		assertEquals("A2", store.readAllOrder().get(0).get("o4gamesOrderNo"));
		assertEquals("A4", store.readAllOrder().get(1).get("o4gamesOrderNo"));
	}

	@Test
	public void theO4PrefixIsStrippedOnlyWhenSomethingFollowsIt() {
		// Each case is {given id, expected id}, and the given id is also the assertion message.
		// Only an upper-case "O4" with at least one character after it is stripped, so "O4" on its
		// own, another prefix and a lower-case "o4" all stay as given.
		String[][] cases = {{"O412345", "12345"}, {"O4", "O4"}, {"X123", "X123"}, {"o4123", "o4123"}};
		for (String[] c : cases) {
			// The recharge call is used only for the id it records in Game2SDKParms; its other
			// arguments are empty and its callback is null.
			GameOpenSDK.getInstance().StartRechargeActivityWithSKUid(app, c[0], "", "", "", "", null);
			assertEquals(c[0], c[1], Game2SDKParms.getInstance().GetNAccountID());
		}
		CallBackLoginInfo info = new CallBackLoginInfo();
		info.SetLoginAccountID("12345");
		// Going the other way, the game gets the account id with "O4" put in front.
		assertEquals("O412345", info.GetLoginAccountIDForGame());
	}

	@Test
	public void theSignsAreLowerCaseHexMd5() throws Exception {
		// The text is built like a login sign: "O4" plus the id, a time in milliseconds, and the
		// account key.
		String text = "O410001" + "1700000000000" + O4gamesUtilityInfo.GetAaccountKey();
		assertEquals(md5(text), UtilityClass.MD5(text));
		assertEquals(md5(text), PrinoDorANELogin.MD5(text));
		// The CJK strings check that non-ASCII text is hashed over its UTF-8 bytes, as the test's
		// own md5 does.
		assertEquals(md5("4621Arya測試10001tw60yuanbao"), UtilityClass.md5EncodeUTF8("4621Arya測試10001tw60yuanbao"));
		assertEquals(md5("4646龍騎士"), UtilityClass.MD5("4646龍騎士"));
	}

	@Test
	public void theSdkReadsTheServersLoginAndRegisterRefusals() {
		// Registering the name first makes the second attempt a refusal, which comes back as id
		// "-3" with the server's message; logging in with an unknown name comes back as "-1".
		registerOnServer("taken01", "secret01");
		CallBackLoginInfo taken = O4gamesWebsiteServiceInfo.RegisterAccount("taken01", "secret02");
		assertEquals("-3", taken.GetLoginAccountID());
		assertEquals("Account already exists", taken.GetLoginMessage());
		assertEquals("-1", O4gamesWebsiteServiceInfo.LoginByO4games("nobody01", "secret01").GetLoginAccountID());

		// With the server stopped, a login gives "-5" and "Please try again later.", and a fast
		// register writes "-99" into the first slot of the array it is handed. GetGamePaytype
		// returns "29", the pay type the server was built with in startServer.
		server.stop();
		CallBackLoginInfo down = O4gamesWebsiteServiceInfo.LoginByO4games("taken01", "secret01");
		assertEquals("-5", down.GetLoginAccountID());
		assertEquals("Please try again later.", down.GetLoginMessage());
		String[] account = new String[4];
		O4gamesWebsiteServiceInfo.RegisterAccountFast(account, "device");
		assertEquals("-99", account[0]);
		assertEquals("29", O4gamesWebsiteServiceInfo.GetGamePaytype(46, 1));
	}
}
