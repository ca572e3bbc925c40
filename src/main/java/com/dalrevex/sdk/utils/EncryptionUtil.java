package com.dalrevex.sdk.utils;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;

public class EncryptionUtil {
	/**
	 * MD5, in lower-case hex, of the pairs in their order as "name=value&", followed by the app
	 * key; a null value signs as "".
	 */
	public static String makeSign(List<BasicNameValuePair> signList, String appKey) {
		StringBuilder sb = new StringBuilder();
		// Order matters: pairs a=1 and b=null with key K sign "a=1&b=&K".
		for (BasicNameValuePair pair : signList) {
			sb.append(pair.getName()).append('=');
			sb.append(pair.getValue() == null ? "" : pair.getValue()).append('&');
		}
		sb.append(appKey);
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(sb.toString().getBytes("UTF-8"));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest) {
				// b & 0xFF drops the sign, so every byte gives two hex digits, 32 in all.
				hex.append(String.format("%02x", b & 0xFF));
			}
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			LogUtil.logError("EncryptionUtil - makeSign, e: " + e);
		} catch (UnsupportedEncodingException e) {
			LogUtil.logError("EncryptionUtil - makeSign, e: " + e);
		}
		// An empty string is returned only when MD5 or UTF-8 is unavailable.
		return "";
	}
}
