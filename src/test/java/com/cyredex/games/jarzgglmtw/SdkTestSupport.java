package com.cyredex.games.jarzgglmtw;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;

import org.robolectric.RuntimeEnvironment;

import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.CallBackLoginInfo;
import com.valrevia.Utility.O4gamesUtilityInfo;
import com.valrevia.Utility.O4gamesWebsiteServiceInfo;
import com.valrevia.Utility.UtilityClass;
import com.valrevia.Utilitywidget.ErrormessageDialog;

import com.sun.net.httpserver.HttpServer;

import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import stubserver.WebServiceReplacement;

/**
 * Runs the SDK as a game and a player do: the web service replacement on a free port with the
 * SDK's requests sent to it, the activities that the SDK starts launched, and the main looper
 * idled while the worker threads finish.
 */
public abstract class SdkTestSupport {
	protected WebServiceReplacement server;
	/**
	 * Only answerActivationWith sets it, so it stays null otherwise.
	 */
	private HttpServer front;
	protected Application app;
	/** What reached the game's login callback, in order. */
	protected final List<CallBackLoginInfo> logins = new ArrayList<CallBackLoginInfo>();
	protected final CallBackInterface.CallbackLoginInterface loginCallback = new CallBackInterface.CallbackLoginInterface() {
		@Override
		public void onComplete(CallBackLoginInfo logininfo) {
			// Copies the fields when called, so later changes to the SDK's object can't alter what
			// the tests check.
			CallBackLoginInfo copy = new CallBackLoginInfo();
			copy.SetLoginAccountID(logininfo.GetLoginAccountID());
			copy.SetLoginTt(logininfo.GetLoginTt());
			copy.SetLoginSign(logininfo.GetLoginSign());
			copy.SetLoginNickName(logininfo.GetLoginNickName());
			copy.SetLoginServerID(logininfo.GetLoginServerID());
			copy.SetLoginSessionID(logininfo.GetLoginSessionID());
			logins.add(copy);
		}
	};

	@Before
	public void startServer() throws Exception {
		app = RuntimeEnvironment.getApplication();
		// Port 0 takes a free port, and "29" is the pay type it reports until setPayType changes
		// it.
		server = new WebServiceReplacement(0, "29");
		// Java's HTTP client sends plain http requests for any host to this proxy, so the SDK
		// reaches the replacement without its URLs changing.
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
	}

	/** Answers the activation with the given text and hands every other request to the replacement. */
	protected void answerActivationWith(final String reply) throws Exception {
		front = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
		front.createContext("/", exchange -> {
			if (!exchange.getRequestURI().getPath().endsWith("MobileActiveAccount2Game.aspx")) {
				server.handle(exchange);
				return;
			}
			byte[] body = reply.getBytes(StandardCharsets.UTF_8);
			exchange.sendResponseHeaders(200, body.length);
			exchange.getResponseBody().write(body);
			exchange.close();
		});
		front.start();
		// Points the proxy at this front server instead, which forwards every other request to the
		// replacement.
		System.setProperty("http.proxyPort", String.valueOf(front.getAddress().getPort()));
	}

	@After
	public void stopServer() {
		server.stop();
		if (front != null) {
			front.stop(0);
		}
		// Cleared so that nothing after this test is sent to a stopped port.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
	}

	/** Launches every activity that the SDK has started since the last call; returns the last. */
	protected Activity launchStarted() {
		Activity last = null;
		// Each call takes the intent off the queue, so the loop drains it and returns null when
		// none were started.
		for (Intent intent; (intent = shadowOf(app).getNextStartedActivity()) != null;) {
			last = Robolectric.buildActivity(activityClass(intent), intent).setup().get();
		}
		return last;
	}

	/** Launches only the activity that the SDK started next. */
	protected Activity launchNext() {
		// Fails on a null intent if the SDK has started none.
		Intent intent = shadowOf(app).getNextStartedActivity();
		return Robolectric.buildActivity(activityClass(intent), intent).setup().get();
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> activityClass(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	/** Idles the main looper until the condition holds, while worker threads run. */
	protected void waitFor(Callable<Boolean> condition) throws Exception {
		// The test fails as timed out after twenty seconds.
		long end = System.currentTimeMillis() + 20000;
		while (true) {
			// Runs what the worker threads and the billing stub posted to the main thread.
			shadowOf(Looper.getMainLooper()).idle();
			if (condition.call()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			// Gives the worker threads time between checks.
			Thread.sleep(20);
		}
	}

	/** Waits for an error dialog other than the one shown last, and returns it. */
	protected Dialog waitForNewErrorDialog() throws Exception {
		// Compared by identity, so a dialog shown before this call never counts, even with the
		// same text.
		final Dialog before = ShadowDialog.getLatestDialog();
		waitFor(() -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog() instanceof ErrormessageDialog);
		return ShadowDialog.getLatestDialog();
	}

	/** Waits for the "Warning" alert that ends a login, and presses its OK. */
	protected void confirmWarning() throws Exception {
		waitFor(() -> ShadowDialog.getLatestDialog() instanceof AlertDialog
				&& "Warning".equals(String.valueOf(shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getTitle())));
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		// Runs the work that pressing OK posted.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Registers an account on the replacement server and returns its id. */
	protected String registerOnServer(String name, String password) {
		return O4gamesWebsiteServiceInfo.RegisterAccount(name, password).GetLoginAccountID();
	}

	/** Checks a login report: "O4" + id, the sign over it and the time, server "1", a session. */
	protected void assertLoggedIn(String accountId, String nickName) throws Exception {
		assertEquals(1, logins.size());
		CallBackLoginInfo info = logins.get(0);
		assertEquals("O4" + accountId, info.GetLoginAccountIDForGame());
		// The sign is md5("O4" + id + time + account key).
		assertEquals(md5("O4" + accountId + info.GetLoginTt() + O4gamesUtilityInfo.GetAaccountKey()), info.GetLoginSign());
		assertEquals(nickName, info.GetLoginNickName());
		assertEquals("1", info.GetLoginServerID());
		assertFalse(info.GetLoginSessionID().isEmpty());
	}

	protected static <T extends View> T view(Activity activity, String name) {
		T found = activity.findViewById(UtilityClass.getResourseIdByName("", "id", name));
		assertNotNull(name, found);
		return found;
	}

	protected static <T extends View> T view(Dialog dialog, String name) {
		T found = dialog.findViewById(UtilityClass.getResourseIdByName("", "id", name));
		assertNotNull(name, found);
		return found;
	}

	protected static void click(Dialog dialog, String name) {
		assertTrue(name, view(dialog, name).performClick());
	}

	protected static void type(Activity activity, String name, String text) {
		EditText field = view(activity, name);
		field.setText(text);
	}

	protected static void click(Activity activity, String name) {
		assertTrue(name, view(activity, name).performClick());
	}

	/** Lower-case hex MD5 of the UTF-8 bytes, as the replacement server computes it apart from the SDK's own. */
	protected static String md5(String text) {
		return WebServiceReplacement.md5(text);
	}

	/** The error dialog's message. */
	protected static String errorMessage(Dialog dialog) {
		return ((android.widget.TextView) view(dialog, "com_valrevia_errormessage_dialog_txt_message")).getText().toString();
	}
}
