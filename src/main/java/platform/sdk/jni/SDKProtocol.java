/*
 * Static bridge between native game code and an SDK manager. Native calls arrive with arrays of
 * key/value elements, which arrayToHashMap turns into maps for SDKManager.sdk or for the instance
 * stored by init. SDK results go the other way: an on* callback turns a map into an array with
 * hashMapToArray and passes it to the matching native method. The shared static state is sContext,
 * sSDKInstance and the sInited flag. init must run before any method that reads sContext or
 * sSDKInstance, and initSDK runs lazily, once, from whichever of applicationLoadingFinished or
 * isValid is called first.
 */
package platform.sdk.jni;

import android.content.Context;
import android.content.pm.PackageManager;
import android.util.Log;

import java.io.InputStream;
import java.util.HashMap;
import java.util.Map;

import org.apache.http.util.EncodingUtils;

public class SDKProtocol {

    private static Context sContext = null;
	private static SDKManager sSDKInstance = null;
	
	/**
	 * Guards initSDK so that it runs once, whichever of applicationLoadingFinished and isValid
	 * comes first.
	 */
	private static boolean sInited = false;
	
	public static void applicationDidEnterBackground() {
		SDKManager.sdk.onApplicationEnterBackground();
	}
	public static void applicationLoadingFinished() {
		// Only the first call runs initSDK, but onApplicationInited is forwarded on every call.
		if (!sInited) {
			SDKManager.sdk.initSDK();
			sInited = true;
		}
		SDKManager.sdk.onApplicationInited();
	}
	public static void applicationWillEnterForeground() {
		SDKManager.sdk.onApplicationEnterForeground();
	}
	public static boolean checkVersion() {
		return sSDKInstance.isCheckVersionEnabled();
	}
	public static int customAction(String actionName, SDKProtocolParamElement[] params) {
		return SDKManager.sdk.customAction(actionName, arrayToHashMap(params));
	}
	public static int deleteLocation(SDKProtocolParamElement[] params) {
		// Returns -1 on every call and ignores params; gradeApp, logout, searchNearby,
		// socialInvite and socialOpen do the same.
		return -1;
	}
	
	public static void enterCenterPlatform() {
		SDKManager.sdk.enterCenter();
	}
	public static int gameLoginSucceed(SDKProtocolParamElement[] params) {
		return SDKManager.sdk.loginSucceed(arrayToHashMap(params));
	}
    public static float gameRechargePerRate() {
    	return sSDKInstance.getRechangePerRate();
    }
    public static float gameRechargeRate() {
    	return sSDKInstance.getRechangeRate();
    }
	public static int gameRechargeSucceed(SDKProtocolParamElement[] params) {
		// Returns 0 on every call without reading params.
		return 0;
	}
	public static void gameServerSelected(int id, String name) {
		SDKManager.sdk.gameServerSelected(id, name);
	}
	public static String getAgentId() {
		return sSDKInstance.getChannelId();
	}
	public static int getAppId() {
		return sSDKInstance.getAppId();
	}
	public static String getAppKey() {
		return sSDKInstance.getAppKey();
	}
	public static Context getContext() {
		return sContext;
	}
	
	public static String getFromAssets(){
		// Stays empty if the asset cannot be opened or read, because every exception is caught and
		// only printed.
		String str = "";  
		try {  
		       InputStream in = sContext.getResources().getAssets().open("qudao.txt");  
		       // The buffer is sized from available(), and read then fills it in a single call
		       // before the bytes are decoded as UTF-8.
		       int length = in.available();  
		       byte[] buffer = new byte[length];
		        
		       in.read(buffer);
		       in.close();
		       str = EncodingUtils.getString(buffer, "UTF-8");  
		  } catch (Exception e) {  
			   e.printStackTrace();
		  }
		  return str;
	}
	
	public static int getPlatformId() {
		return sSDKInstance.getPlatformId();
	}
	public static SDKManager getSDKInstance() {
		return sSDKInstance;
	}
	public static String getSessionId() {
		return sSDKInstance.getSessionId();
	}
	public static String getUUID() {
		return sSDKInstance.getUUID();
	}
	public static String getUserName() {
		return sSDKInstance.getUserName();
	}
	
	public static String getValue() {
		String channel = "";
        try {
            // Reads the string stored under the meta-data key "channle". A missing package or a
            // null metaData bundle is caught and leaves "", while a missing key gives null because
            // Bundle.getString returns null.
            channel = sContext.getPackageManager().getApplicationInfo(
            sContext.getPackageName(), PackageManager.GET_META_DATA).metaData.getString("channle");
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NullPointerException e) {
        }
        return channel;
	}
	
	public static String getValueForKey(String key) {
		// A null or empty value is normalised to "", and only non-empty values are logged.
		String v = sSDKInstance.mAllKey.get(key);
		if(v != null && v.length() > 0){
			Log.v("value", v);
		}else
			v = "";
		return v;
	}
	public static int gradeApp(SDKProtocolParamElement[] params) {
		return -1;
	}
	
	public static boolean hasBBS() {
		return sSDKInstance.hasBBS();
	}
    public static boolean hasCenterPlatform() {
    	return sSDKInstance.hasCenterPlatform();
    }
	public static boolean hasLogined() {
    	return sSDKInstance.hasLogined();
    }
    public static boolean hasSocial(int socialType) {
    	return sSDKInstance.hasSocial(socialType);
    }
    
    
    /**
     * Builds one element per map entry, in the map's iteration order; a null key or value throws
     * NullPointerException at toString.
     */
    private static SDKProtocolParamElement[] hashMapToArray(HashMap<String, String> map) {
		SDKProtocolParamElement[] params = new SDKProtocolParamElement[map.size()];
		int i = 0;
		for (Map.Entry<String, String> iter : map.entrySet()) {
			params[i] = new SDKProtocolParamElement();
			params[i].key = iter.getKey().toString();
			params[i].value = iter.getValue().toString();
			i++;
		}
		return params;
	}
  
    private static HashMap<String, String> arrayToHashMap(SDKProtocolParamElement[] params) {
    	HashMap<String, String> map  = new HashMap<String, String>();
    	// When keys repeat, the later element wins: {a,1},{a,2} becomes the map a=2. A null params
    	// array throws.
    	for (int i = 0; i < params.length; ++i) {
    		map.put(params[i].key, params[i].value);
    	}
    	return map;
    }
    
	/**
	 * Must run before the getters, because they dereference sSDKInstance and sContext directly.
	 */
	public static void init(Context ctx, SDKManager sdk) {
		sContext = ctx;
		sSDKInstance = sdk;
	}
    public static boolean isBlockReturnKey() {
    	return sSDKInstance.mIsBlockReturnKey;
    }
    public static boolean isOpenLogin() {
    	return sSDKInstance.isOpenLogin(); 
    }
    public static boolean isOpenRecharge() {
    	return sSDKInstance.isOpenRecharge();
    }
    public static void setIsOpenRecharge(boolean isOpenRecharge) {
    	sSDKInstance.setIsOpenRecharge(isOpenRecharge);
    }
	public static boolean isValid() {
		
		// Uses the same one-time initialisation as applicationLoadingFinished, so calling isValid
		// first also initialises the SDK.
		if (!sInited) {
			SDKManager.sdk.initSDK();
			sInited = true;
		}
    	return sSDKInstance.isValid();
	}
    public static int login(SDKProtocolParamElement[] params) {
    	// Returns -1 when init has not supplied a context, before params are read.
    	if (sContext == null)
    		return -1;

    	HashMap<String, String> m = arrayToHashMap(params);
    	
    	// Defaults to "1" when no server_id element is present; for example, params
    	// [{server_id,"7"}] calls login("7").
    	String server_id = "1";
    	if (m.containsKey("server_id")) {
			server_id = m.get("server_id");
		}
		return SDKManager.sdk.login(server_id);
    }
    public static int logout() {
    	return -1;
    }

	public static void onLoginFailed(String notifyID, HashMap<String, String> kv) {
		// Each result callback flattens its map with hashMapToArray before calling the native
		// method, so a null map throws here.
		SDKProtocolParamElement[] params = hashMapToArray(kv);
        nativeOnLoginFailed(notifyID, params);
    }
	private static native void nativeOnLoginFailed(String notifyID, SDKProtocolParamElement[] params);
    public static void onLoginSuccess(HashMap<String, String> kv) {
        SDKProtocolParamElement[] params = hashMapToArray(kv);
        nativeOnLoginSuccess(params);
	}
    private static native void nativeOnLoginSuccess(SDKProtocolParamElement[] params);
    public static void onLogoff() {
    	nativeOnLogoff();
    }
    private static native void nativeOnLogoff();
    public static void onChargeFailed(String notifyID, HashMap<String, String> kv) {
    	SDKProtocolParamElement[] params = hashMapToArray(kv);
        nativeOnChargeFailed(notifyID, params);
	}
    private static native void nativeOnChargeFailed(String notifyID, SDKProtocolParamElement[] params);
    public static void onChargeSuccess(HashMap<String, String> kv) {
        SDKProtocolParamElement[] params = hashMapToArray(kv);
        nativeOnChargeSuccess(params);
	}
    private static native void nativeOnChargeSuccess(SDKProtocolParamElement[] params);
    public static void onPageClose(HashMap<String, String> kv) {
        SDKProtocolParamElement[] params = hashMapToArray(kv);
        nativeOnPageClosed(params);
	}
    private static native void nativeOnPageClosed(SDKProtocolParamElement[] params);
	public static int openBBS() {
		return sSDKInstance.openBBS();
	}
	public static int recharge(SDKProtocolParamElement[] params) {
		// Returns -1 without touching the SDK until init has supplied a context.
		if (sContext == null)
			return -1;

    	return SDKManager.sdk.recharge(arrayToHashMap(params));
    }
    public static int searchNearby(SDKProtocolParamElement[] params) {
    	return -1;
    }
    private static native void nativeSetTimezone(int offset);
    public static void setTimezone(int offset) {
    	nativeSetTimezone(offset);
    }
    public static void showCustomExitPromptDialog() {
    	SDKManager.sdk.showExitDialog();
    }
    /**
     * socialType is ignored; only params reach the SDK.
     */
    public static int socialBrag(int socialType, SDKProtocolParamElement[] params) {
    	return SDKManager.sdk.socialBrag(arrayToHashMap(params));
    }
    public static int socialInvite(int socialType, SDKProtocolParamElement[] params) {
    	return -1;
    }
    public static int socialOpen(int socialType, SDKProtocolParamElement[] params) {
    	return -1;
    }
    public static int socialShare(int socialType, SDKProtocolParamElement[] params) {
    	// As with socialBrag, socialType is not forwarded; only the converted params reach the
    	// SDK.
    	return SDKManager.sdk.socialShare(arrayToHashMap(params));
    }
}
