package com.cyredex.games.jarzgglmtw;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.o4gameane.extendsj.PrinodorExtensionj;
import com.valrevia.Utility.CallBackInterface;
import com.valrevia.Utility.CallBackLoginInfo;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The game's part, under Robolectric (the device's stand-in): a game activity opens the SDK with a
 * callback that prints the login it gets, launches each activity that the SDK starts, and saves a
 * picture of the screen that shows, target/sdk-example/main-screen.png. Then it does the AIR
 * runtime's part: it creates the extension's context with its activity, calls "login" and prints
 * each status event. Not a test: run it with `mvn test -Dtest=SdkExample` (README).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SdkExample {

	@Test
	public void run() throws Exception {
		// Prints which proxy the web service calls will use; "no proxy" and "-" appear when the
		// properties are unset.
		System.out.println("Web service requests go through " + System.getProperty("http.proxyHost", "no proxy") + ":"
				+ System.getProperty("http.proxyPort", "-"));
		// A plain activity plays the game, and the SDK starts its screens from it.
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		GameOpenSDK.getInstance().StartLoginActivity(game, new CallBackInterface.CallbackLoginInterface() {
			@Override
			public void onComplete(CallBackLoginInfo info) {
				System.out.println("Login: id " + info.GetLoginAccountIDForGame() + ", time " + info.GetLoginTt() + ", sign "
						+ info.GetLoginSign() + ", nickname " + info.GetLoginNickName() + ", server "
						+ info.GetLoginServerID() + ", session " + info.GetLoginSessionID());
			}
		});
		// Robolectric only records started activities, so the SDK's screen exists only once
		// launchStarted builds it.
		Activity screen = launchStarted();
		System.out.println("The SDK shows " + screen.getClass().getSimpleName() + "; picture: " + save(screen, "main-screen.png"));

		FREContext air = new PrinodorExtensionj().createContext("");
		// The context gets the game activity before login is called.
		air.setActivity(game);
		air.getFunctions().get("login").call(air, new FREObject[0]);
		// Builds the screens that the AIR login started, so its status events are recorded.
		launchStarted();
		for (String[] event : air.statusEvents) {
			System.out.println("AIR status event: " + event[0] + " " + event[1]);
		}
	}

	/**
	 * Builds every activity started since the last call, in start order, and returns the last one,
	 * or null when none was started.
	 */
	private static Activity launchStarted() {
		Activity last = null;
		for (Intent intent; (intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null;) {
			try {
				last = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent)
						.setup().get();
			} catch (ClassNotFoundException e) {
				// A started intent whose class cannot be loaded ends the run.
				throw new IllegalStateException(e);
			}
		}
		// Runs the main-thread work that the new activities queued.
		shadowOf(Looper.getMainLooper()).idle();
		return last;
	}

	/**
	 * Draws the window into a bitmap and writes it as a PNG. The window must be laid out, since
	 * Bitmap.createBitmap throws on a width or height of 0.
	 */
	private static File save(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap picture = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(picture));
		File file = new File("target/sdk-example", name);
		// Returns false when the folder already exists, which is fine here.
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			picture.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		return file.getAbsoluteFile();
	}
}
