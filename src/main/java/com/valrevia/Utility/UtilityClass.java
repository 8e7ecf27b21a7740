package com.valrevia.Utility;

import android.content.Context;

import com.Prinodor.anefunction.PrinoDorANELogin;

import java.util.UUID;

/**
 * Shared helpers: MD5 signs, resource lookup by name and device keys.
 */
public class UtilityClass {

	/**
	 * Lower-case hex MD5 of the string's characters, one byte each, as PrinoDorANELogin.MD5 gives.
	 */
	public static String MD5(String md5) {
		return PrinoDorANELogin.MD5(md5);
	}

	/**
	 * Lower-case hex MD5 of the string's UTF-8 bytes (each byte carried as one character).
	 */
	public static String md5EncodeUTF8(String str) throws Exception {
		return MD5(new String(str.getBytes("UTF-8"), "ISO-8859-1"));
	}

	/**
	 * As BaseActivity.getResourseIdByName, through the context that Game2SDKParms holds: the
	 * packageName argument has no effect, and 0 means no resource has that name.
	 */
	public static int getResourseIdByName(String packageName, String className, String name) {
		Context cxt = Game2SDKParms.getInstance().GetContext();
		return cxt.getResources().getIdentifier(name, className, cxt.getPackageName());
	}

	public static String getUUID() {
		return UUID.randomUUID().toString();
	}
}
