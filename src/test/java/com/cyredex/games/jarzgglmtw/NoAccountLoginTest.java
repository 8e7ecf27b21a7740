/*
 * Checks the login report sent when the SDK closes with no account. The id is the fixed "O4-1",
 * signed the same way as a real login.
 */
package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertEquals;

import com.valrevia.Utility.CallBackLoginInfo;
import com.valrevia.Utility.Game2SDKParms;
import com.valrevia.Utility.O4gamesNavigate;
import com.valrevia.Utility.O4gamesUtilityInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class NoAccountLoginTest extends SdkTestSupport {

	@Test
	public void closeWithNoneReportsO4MinusOneWithItsSign() throws Exception {
		Game2SDKParms.getInstance().SetLoginCallbackInterface(loginCallback);
		O4gamesNavigate.CloseSDKwithNone();

		assertEquals(1, logins.size());
		CallBackLoginInfo info = logins.get(0);
		assertEquals("O4-1", info.GetLoginAccountIDForGame());
		// The sign is recomputed from the time the callback itself reported, so the check holds
		// whenever the test runs.
		assertEquals(md5("O4-1" + info.GetLoginTt() + O4gamesUtilityInfo.GetAaccountKey()), info.GetLoginSign());
	}
}
