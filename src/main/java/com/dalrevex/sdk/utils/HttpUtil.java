/*
 * Blocking HTTP helper that sends an optional UTF-8 body and reads the whole reply as UTF-8 text,
 * plus names for mobile network types.
 */
package com.dalrevex.sdk.utils;

import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class HttpUtil {
	/**
	 * Sends body to url and returns the reply's text; null when the request fails.
	 */
	public static String executeHttpRequest(String url, String method, String body, String contentType) {
		HttpURLConnection conn = null;
		try {
			conn = (HttpURLConnection) new URL(url).openConnection();
			// Connecting may take up to 15 seconds, and each read up to 15 more, before the call
			// returns null.
			conn.setConnectTimeout(15000);
			conn.setReadTimeout(15000);
			conn.setRequestMethod(method);
			conn.setRequestProperty("Content-Type", contentType);
			// With a null body nothing is written, e.g. for a GET.
			if (body != null) {
				conn.setDoOutput(true);
				OutputStream out = conn.getOutputStream();
				out.write(body.getBytes("UTF-8"));
				out.close();
			}
			// HttpURLConnection throws here for error statuses such as 404, so those return null
			// too.
			InputStream in = conn.getInputStream();
			ByteArrayOutputStream reply = new ByteArrayOutputStream();
			byte[] buf = new byte[1024];
			int len;
			while ((len = in.read(buf)) != -1) {
				reply.write(buf, 0, len);
			}
			in.close();
			return reply.toString("UTF-8");
		} catch (Exception e) {
			LogUtil.logError("HttpUtil - executeHttpRequest " + url + ", e: " + e);
			return null;
		} finally {
			// disconnect runs on every path, after the return value is built.
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** 移动网络类型名称 */
	public static String getNetworkTypeName(int type) {
		switch (type) {
		case TelephonyManager.NETWORK_TYPE_GPRS:
			return "GPRS";
		case TelephonyManager.NETWORK_TYPE_EDGE:
			return "EDGE";
		case TelephonyManager.NETWORK_TYPE_CDMA:
			return "CDMA";
		case TelephonyManager.NETWORK_TYPE_UMTS:
			return "UMTS";
		case TelephonyManager.NETWORK_TYPE_HSDPA:
			return "HSDPA";
		case TelephonyManager.NETWORK_TYPE_EVDO_0:
			return "EVDO_0";
		case TelephonyManager.NETWORK_TYPE_LTE:
			return "LTE";
		// Types not listed, such as HSPA, give UNKNOWN.
		default:
			return "UNKNOWN";
		}
	}
}
