package com.duoku.platform;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Stand-in for the Duoku platform (a sign-in and billing service). invokeActivity starts the
 * platform's screen and answers its callback on the main looper: the login screen (function_code
 * 1001) signs in the account that signInAs names, with a fresh session id each time, or answers
 * cancelled (1106) when none is named; the pay centre (2001) answers unpaid (-1) unless the test's
 * own call setPaid(true) says the player pays. tapSwitchAccount plays a tap on the floating
 * window's switch-account entry (2005).
 */
public class DkPlatform {
	private static DkPlatformSettings settings;
	private static IDKSDKCallBack suspendWindowCallBack;
	private static String accountId;
	private static String accountName;
	private static boolean paid = false;

	public static void init(Activity activity, DkPlatformSettings appInfo) {
		settings = appInfo;
		Log.i("DkPlatform", "init appid=" + appInfo.appid + " orient=" + appInfo.orient);
	}

	public static void setDKSuspendWindowCallBack(IDKSDKCallBack callBack) {
		suspendWindowCallBack = callBack;
	}

	public static void destroy(Activity activity) {
		settings = null;
		suspendWindowCallBack = null;
		Log.i("DkPlatform", "destroy");
	}

	/** Names the account that the login screen signs in; null makes the player cancel it. */
	public static void signInAs(String userId, String userName) {
		accountId = userId;
		accountName = userName;
	}

	/** Whether the player pays in the pay centre; only a test's own call sets it. */
	public static void setPaid(boolean pay) {
		paid = pay;
	}

	/** Taps the floating window's switch-account entry; false when no window is up. */
	public static boolean tapSwitchAccount() {
		if (settings == null || suspendWindowCallBack == null) {
			return false;
		}
		answer(suspendWindowCallBack, "{\"state_code\":2005}");
		return true;
	}

	public static void invokeActivity(Activity activity, Intent intent, IDKSDKCallBack callBack) {
		activity.startActivity(intent);
		JSONObject reply = new JSONObject();
		try {
			int functionCode = intent.getIntExtra("function_code", 0);
			if (functionCode == 1001 && accountId != null) {
				reply.put("state_code", 1021);
				reply.put("user_id", accountId);
				reply.put("user_name", accountName);
				reply.put("user_sessionid", UUID.randomUUID().toString());
			} else if (functionCode == 1001) {
				reply.put("state_code", 1106);
			} else if (functionCode == 2001 && paid) {
				reply.put("state_code", 0);
				reply.put("message", "paid " + intent.getStringExtra("cp_amount"));
				reply.put("cp_order_id", intent.getStringExtra("cp_order_id"));
			} else {
				reply.put("state_code", -1);
				reply.put("message", "not paid");
			}
		} catch (JSONException e) {
			throw new IllegalStateException(e);
		}
		answer(callBack, reply.toString());
	}

	private static void answer(final IDKSDKCallBack callBack, final String reply) {
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callBack.onResponse(reply);
			}
		});
	}
}
