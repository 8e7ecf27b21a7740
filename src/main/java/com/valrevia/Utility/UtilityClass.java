package com.valrevia.Utility;

import android.content.Context;

import com.Prinodor.anefunction.PrinoDorANELogin;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * Shared helpers: MD5 signs, resource lookup by name and device keys.
 */
public class UtilityClass {

	/**
	 * Lower-case hex MD5 of the string's UTF-8 bytes, each byte carried to PrinoDorANELogin.MD5 as one character.
	 */
	public static String MD5(String md5) {
		// The UTF-8 bytes are rewrapped as ISO-8859-1, so each byte becomes one char from 0 to
		// 255: "é" becomes the two chars of its two bytes.
		return PrinoDorANELogin.MD5(new String(md5.getBytes(StandardCharsets.UTF_8), StandardCharsets.ISO_8859_1));
	}

	/**
	 * The same as MD5.
	 */
	public static String md5EncodeUTF8(String str) throws Exception {
		return MD5(str);
	}

	/**
	 * As BaseActivity.getResourseIdByName, through the context that Game2SDKParms holds: the
	 * packageName argument has no effect, and 0 means no resource has that name.
	 */
	public static int getResourseIdByName(String packageName, String className, String name) {
		// Game2SDKParms must hold a context before this is called.
		Context cxt = Game2SDKParms.getInstance().GetContext();
		return cxt.getResources().getIdentifier(name, className, cxt.getPackageName());
	}

	public static String getUUID() {
		// A new random UUID on each call, 36 characters long.
		return UUID.randomUUID().toString();
	}
}
