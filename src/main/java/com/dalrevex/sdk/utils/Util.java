/*
 * Reads the app's manifest meta-data entries and label through PackageManager, and gathers device,
 * Wi-Fi and network details into a JSONObject. Each manifest lookup catches its own failures, logs
 * them through LogUtil and returns null, or 0 for the sub-channel id, so callers must handle those
 * empty results. getDeviceJSON calls getMac and getIP, which both read the current Wi-Fi
 * connection, and stores their results next to telephony and connectivity fields.
 */
package com.dalrevex.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.dalrevex.sdk.config.DorreLorConstant;

import java.net.InetAddress;
import java.net.UnknownHostException;

import org.json.JSONException;
import org.json.JSONObject;

public class Util {
	/**获取AppId设置字段*/
	public static String getAppid(Activity activity){
		try {
			ApplicationInfo info = activity.getPackageManager().
					getApplicationInfo(activity.getPackageName(),
					PackageManager.GET_META_DATA);
			// When the manifest declares no meta-data, metaData is null and the
			// NullPointerException is caught below, giving null. A missing key gives Bundle's
			// default of 0, so the result is then "0", not null.
			return info.metaData.getInt(DorreLorConstant.APPID) + "";
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return null;
	}

	/**获取AppKey设置字段*/
	public static String getAppkey(Activity activity){
		try {
			ApplicationInfo info = activity.getPackageManager().
					getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			// getString gives null when the key is absent or its value is not stored as a string,
			// so a numeric manifest value also yields null here.
			return info.metaData.getString(DorreLorConstant.APPKEY);
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return null;
	}

	/**获取子渠道id*/
	public static int getPlsubChid(Context context){
		// This stays 0 when the lookup fails or the key is missing, so 0 also means that no
		// sub-channel is set.
		int subChid = 0;
		try {
			ApplicationInfo info = context.getPackageManager().
					getApplicationInfo(context.getPackageName(),
							PackageManager.GET_META_DATA);
			subChid = info.metaData.getInt(DorreLorConstant.PlsubChid);
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return subChid;
	}


	/**获取AppName名称*/
	public static String getAppName(Context context){
		String app_name = null;

		try {
			// Flag 0 skips loading meta-data, since only the label is read. loadLabel returns a
			// CharSequence, which the concatenation turns into a String.
			ApplicationInfo info = context.getPackageManager().getApplicationInfo
					(context.getPackageName(), 0);
			app_name = info.loadLabel(context.getPackageManager()) + "";
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}

		return app_name;
	}

	/**
	 * Uses the same lookup as getAppkey but for the ChidKey entry. It returns null on any failure
	 * or when the value is not a string.
	 */
	public static String getChidKey(Activity activity){
		try {
			ApplicationInfo info = activity.getPackageManager().
					getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			return info.metaData.getString(DorreLorConstant.ChidKey);
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return null;
	}

	/**
	 * Uses the same lookup for the ChidId entry, with the same null results.
	 */
	public static String getChidId(Activity activity){
		try {
			ApplicationInfo info = activity.getPackageManager().
					getApplicationInfo(activity.getPackageName(),
							PackageManager.GET_META_DATA);
			return info.metaData.getString(DorreLorConstant.ChidId);
		} catch (NameNotFoundException e) {
			LogUtil.logError("Util - getAppkey, e:" + e);
		}catch (Exception e) {
			LogUtil.logError("Util - getAppid, e:" + e);
		}
		return null;
	}

	/**获取设备信息*/
	public static JSONObject getDeviceJSON(Context context){
		JSONObject jsonParams = new JSONObject();
		// A JSONException, or a SecurityException when the phone state may not be read, ends it.
		// Fields put before a failure stay in the returned object.
		try {
			TelephonyManager telephonyManager = (TelephonyManager) context
					.getSystemService(Context.TELEPHONY_SERVICE);
			String imei = telephonyManager.getDeviceId();
			// Null or empty telephony values are stored as "", so each key reached before a
			// failure is present with a string value.
			jsonParams.put("imei",TextUtils.isEmpty(imei)?"":imei);
			String imsi = telephonyManager.getSubscriberId();
			jsonParams.put("imsi",TextUtils.isEmpty(imsi) ? "" : imsi);
			jsonParams.put("model",
					TextUtils.isEmpty(android.os.Build.MODEL) ? "" : android.os.Build.MODEL);
			jsonParams.put("osversion",
					TextUtils.isEmpty(Build.VERSION.RELEASE) ? ""
							: Build.VERSION.RELEASE);
			jsonParams.put("manufacturer",
					TextUtils.isEmpty(android.os.Build.MANUFACTURER) ? ""
							: android.os.Build.MANUFACTURER);

			// getMac may return null, and JSONObject.put with a null value removes the key, so
			// "mac" is then absent from the result.
			jsonParams.put("mac" ,getMac(context));
			jsonParams.put("ip",getIP(context));


			String mobileNum = telephonyManager.getLine1Number();
			mobileNum = TextUtils.isEmpty(mobileNum) ? "" : mobileNum;
			jsonParams.put("mobile", mobileNum);

			// With no active network, "UNKNOWN" is kept. Mobile data is named by HttpUtil from the
			// telephony network type. Any other type uses NetworkInfo's own type name, for example
			// "WIFI".
			String network = "UNKNOWN";
			ConnectivityManager connManager = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);

			NetworkInfo activeNetworkInfo = connManager.getActiveNetworkInfo();
			if (activeNetworkInfo != null) {
				if (activeNetworkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
					network = HttpUtil.getNetworkTypeName(telephonyManager
							.getNetworkType());
				} else
					network = activeNetworkInfo.getTypeName();
			}

			jsonParams.put("network", network);
		} catch (JSONException e) {
			LogUtil.logError("Util - getDeviceJSON,  e: " + e);
		} catch (SecurityException e) {
			LogUtil.logError("Util - getDeviceJSON,  e: " + e);
		}
		return jsonParams;
	}

	/**
	 * Returns whatever MAC address the current Wi-Fi connection info reports.
	 */
	public static String getMac(Context context){
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiInfo = wifiManager.getConnectionInfo();
		String macAddress = null;
		// getConnectionInfo may return null, and then the address stays null.
		if (wifiInfo != null) {
			macAddress = wifiInfo.getMacAddress();
		}
		return macAddress;
	}

	public static String getIP(Context context){
		WifiManager wifiManager = (WifiManager) context
				.getSystemService(Context.WIFI_SERVICE);
		WifiInfo wifiinfo = wifiManager.getConnectionInfo();
		int ipAddress = 0;
		if (wifiinfo == null) {
			ipAddress = 0;
		} else {
			ipAddress = wifiinfo.getIpAddress();
		}
		String ip = "";
		// WifiInfo gives the address as a little-endian int
		byte[] ipBytes = { (byte) (ipAddress & 0xFF), (byte) (ipAddress >> 8 & 0xFF),
				(byte) (ipAddress >> 16 & 0xFF), (byte) (ipAddress >> 24 & 0xFF) };
		try {
			// The array always holds four bytes, so an IPv4 address is built. If getByAddress
			// throws, the result falls back to "".
			ip = InetAddress.getByAddress(ipBytes).getHostAddress();
		} catch (UnknownHostException e) {
			ip = "";
			LogUtil.logError("Util   GetIp   e:"+e.toString());
		}

		return ip;
	}
}
