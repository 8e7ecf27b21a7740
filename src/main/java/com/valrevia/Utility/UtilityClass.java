package com.valrevia.Utility;

import android.content.Context;

import java.security.MessageDigest;
import java.util.UUID;

/**
 * Shared helpers: MD5 signs, resource lookup by name and device keys.
 */
public class UtilityClass {

	/**
	 * Lower-case hex MD5 of the string's characters, one byte each (as PrinoDorANELogin.MD5).
	 */
	public static String MD5(String md5) {
		char[] charArray = md5.toCharArray();
		byte[] byteArray = new byte[charArray.length];
		for (int i = 0; i < charArray.length; i++) {
			byteArray[i] = (byte) charArray[i];
		}
		return toHex(digest(byteArray));
	}

	/**
	 * Lower-case hex MD5 of the string's UTF-8 bytes.
	 */
	public static String md5EncodeUTF8(String str) throws Exception {
		return toHex(MessageDigest.getInstance("MD5").digest(str.getBytes("UTF-8")));
	}

	private static byte[] digest(byte[] bytes) {
		try {
			return MessageDigest.getInstance("MD5").digest(bytes);
		} catch (Exception e) {
			return new byte[0];
		}
	}

	private static String toHex(byte[] md5Bytes) {
		StringBuffer hexValue = new StringBuffer();
		for (int i = 0; i < md5Bytes.length; i++) {
			int val = ((int) md5Bytes[i]) & 0xff;
			if (val < 16) {
				hexValue.append("0");
			}
			hexValue.append(Integer.toHexString(val));
		}
		return hexValue.toString();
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
