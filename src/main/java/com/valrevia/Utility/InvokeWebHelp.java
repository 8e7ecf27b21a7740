/*
 * Sends one form-encoded POST per call and returns the reply body as UTF-8 text. Any exception
 * along the way is logged and becomes an empty string, so callers get text back in every case.
 */
package com.valrevia.Utility;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

/**
 * Calls the web service: a form-encoded POST whose reply body is returned as text.
 */
public class InvokeWebHelp {

	/**
	 * Returns the reply body, or "" when the request fails, since callers call toString() on it.
	 */
	public static String InvokeUrl(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			StringBuilder form = new StringBuilder();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				// The ampersand goes only between pairs, so {a=1, b=2} gives "a=1&b=2" in the
				// map's iteration order, and an empty map sends an empty body.
				if (form.length() > 0) {
					form.append('&');
				}
				// A null value is sent as an empty field rather than the text "null", so {a=null}
				// becomes "a=".
				String value = entry.getValue() == null ? "" : entry.getValue();
				form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(value, "UTF-8"));
			}
			byte[] body = form.toString().getBytes("UTF-8");

			conn = (HttpURLConnection) new URL(url).openConnection();
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod("POST");
			conn.setDoOutput(true);
			conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
			OutputStream out = conn.getOutputStream();
			out.write(body);
			out.close();

			// Codes of 400 and above are read from the error stream, so a server error page still
			// comes back as text; the null check in the loop turns a missing stream into an empty
			// reply.
			InputStream in = conn.getResponseCode() < 400 ? conn.getInputStream() : conn.getErrorStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buffer = new byte[4096];
			for (int n; in != null && (n = in.read(buffer)) != -1;) {
				reply.write(buffer, 0, n);
			}
			return reply.toString("UTF-8");
		} catch (Exception e) {
			Log.v("InvokeUrl", "tests#" + e);
			return "";
		} finally {
			// Runs on success and on failure alike, so each call's connection is released before
			// the method returns.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}
}
