/*
 * Game calls arrive through the SDKManager.SDKInterface methods, which start the plugin's init,
 * login, payment and exit and keep one GameRoleInfo current. Outcomes come back later through
 * callBack, which records validity, session, uid and login state on sdkManager before forwarding
 * each result to SDKProtocol. Since channelUserInfo holds gameRoleInfo from construction on, each
 * order carries the role as last written.
 */
package app.dorrelor.diaoc;

import android.app.Activity;

import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.config.DorreLorConstant.CALL_BACK_TYPE;
import com.dalrevex.sdk.config.DorreLorStatusCode.COMMON_CODE_MSG;
import com.dalrevex.sdk.config.DorreLorStatusCode.SWITCH_ACCOUNT_CODE_MSG;
import com.dalrevex.sdk.info.ChannelPayInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.GameRoleInfo;
import com.dalrevex.sdk.utils.LogUtil;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import platform.sdk.jni.SDKManager;
import platform.sdk.jni.SDKProtocol;
import utility.jni.JniCustomHelper;

/**
 * Joins the game's SDK calls (SDKProtocol, through SDKManager.sdk) to the union SDK, and hands the
 * union SDK's results to the game's native callbacks. The channel has no pause, resume, user
 * centre, social or custom actions (DorreLor.has... is false), so those do nothing.
 */
public class DorreLorSDKBridge implements SDKManager.SDKInterface, UnionCallBack {
	Activity activity;
	SDKManager sdkManager;
	/**
	 * Reused by every order; it holds the same gameRoleInfo that the role setters write to, so
	 * orders see those writes.
	 */
	ChannelUserInfo channelUserInfo = new ChannelUserInfo();
	GameRoleInfo gameRoleInfo = new GameRoleInfo();

	public DorreLorSDKBridge(Activity activity, SDKManager sdkManager) {
		this.activity = activity;
		this.sdkManager = sdkManager;
		channelUserInfo.setGameRoleInfo(gameRoleInfo);
	}

	@Override
	public void initSDK() {
		// This only starts init; the result arrives as an INIT callBack, which is what makes
		// sdkManager valid or not.
		DorreLor.getInstance().doInit(activity);
	}

	@Override
	public void onApplicationInited() {
	}

	@Override
	public void onApplicationEnterForeground() {
	}

	@Override
	public void onApplicationEnterBackground() {
	}

	@Override
	public void enterCenter() {
	}

	@Override
	public int login(String serverId) {
		// SDKProtocol.login hands over the server id, which is the role's zone.
		gameRoleInfo.setZoneId(serverId);
		DorreLor.getInstance().doLogin(activity);
		// 0 only means the login screen was asked for; success or failure comes through the LOGIN
		// case of callBack.
		return 0;
	}

	@Override
	public void gameServerSelected(int serverId, String roleName) {
		gameRoleInfo.setZoneId(String.valueOf(serverId));
		gameRoleInfo.setRoleName(roleName);
	}

	@Override
	public int loginSucceed(HashMap<String, String> info) {
		// Keys are matched to GameRoleInfo fields of the same name; an unknown key or a bad number
		// is logged and skipped, and the other keys are still set.
		setFields(gameRoleInfo, info);
		return 0;
	}

	@Override
	public void showExitDialog() {
		// The plugin's AsyncTasks must start on the UI thread; the game calls from its own.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DorreLor.getInstance().doExit(activity);
			}
		});
	}

	@Override
	public int recharge(HashMap<String, String> info) {
		final ChannelPayInfo channelPayInfo = new ChannelPayInfo();
		setFields(channelPayInfo, info);
		channelPayInfo.setChannelUserInfo(channelUserInfo);
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				DorreLor.getInstance().doPayment(activity, channelPayInfo);
			}
		});
		// 0 only means the payment was posted; its outcome comes through the PAYMENT case of
		// callBack.
		return 0;
	}

	@Override
	public int socialBrag(HashMap<String, String> info) {
		return -1;
	}

	@Override
	public int socialShare(HashMap<String, String> info) {
		return -1;
	}

	@Override
	public int customAction(String action, HashMap<String, String> info) {
		return -1;
	}

	@Override
	public void callBack(CALL_BACK_TYPE type, int code, String msg, String data) {
		LogUtil.logDebug("DorreLorSDKBridge - callBack " + type + " " + code + msg + data);
		boolean success = code == COMMON_CODE_MSG.SUCCESS.getCode();
		switch (type) {
		case INIT:
			sdkManager.setValid(success);
			break;
		case LOGIN:
			if (success) {
				HashMap<String, String> kv = toMap(data);
				// These are stored before onLoginSuccess so the game can already read them while
				// handling it; a key missing from data stores null.
				sdkManager.setSessionId(kv.get("sessionId"));
				sdkManager.setUUID(kv.get("uid"));
				sdkManager.setLogined(true);
				SDKProtocol.onLoginSuccess(kv);
			} else {
				// The code goes over as a string, with an empty map when data is null.
				SDKProtocol.onLoginFailed(String.valueOf(code), toMap(data));
			}
			break;
		case PAYMENT:
			if (success) {
				SDKProtocol.onChargeSuccess(toMap(data));
			} else {
				SDKProtocol.onChargeFailed(String.valueOf(code), toMap(data));
			}
			break;
		case SWITCH_ACCOUNT:
			// Other switch codes change nothing; only a switch that leads to a new login clears
			// the session and tells the game to log off.
			if (code == SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getCode()) {
				sdkManager.setLogined(false);
				sdkManager.setSessionId("");
				SDKProtocol.onLogoff();
			}
			break;
		case EXIT:
			JniCustomHelper.ExitApp();
			activity.finish();
			break;
		default:
			break;
		}
	}

	/** The union SDK's JSON data as the game's key/value pairs; none for null. */
	private static HashMap<String, String> toMap(String data) {
		HashMap<String, String> kv = new HashMap<String, String>();
		if (data != null) {
			try {
				JSONObject json = new JSONObject(data);
				Iterator<String> keys = json.keys();
				while (keys.hasNext()) {
					String key = keys.next();
					// A parse error is logged and the pairs read before it are returned; the
					// result is never null.
					kv.put(key, json.getString(key));
				}
			} catch (JSONException e) {
				LogUtil.logError("DorreLorSDKBridge - toMap, e: " + e);
			}
		}
		return kv;
	}

	/** Sets the bean's fields named by the keys; int fields take the value as a number. */
	private static void setFields(Object bean, HashMap<String, String> info) {
		for (Map.Entry<String, String> entry : info.entrySet()) {
			try {
				// getDeclaredField only sees fields declared on the bean's own class, so inherited
				// fields are never set.
				Field field = bean.getClass().getDeclaredField(entry.getKey());
				field.setAccessible(true);
				// An int field takes the parsed number, e.g. "12" becomes 12; "12a" throws and is
				// logged and skipped, and any other field gets the string.
				field.set(bean, field.getType() == int.class ? (Object) Integer.parseInt(entry.getValue()) : entry.getValue());
			} catch (Exception e) {
				LogUtil.logError("DorreLorSDKBridge - setFields " + entry.getKey() + ", e: " + e);
			}
		}
	}
}
