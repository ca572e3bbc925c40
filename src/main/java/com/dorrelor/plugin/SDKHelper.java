/*
 * Parses the JSON reply strings that UnionFunction gets from its reporting calls. Each method
 * counts state.code equal to "0" as success and returns false or null for a null, empty, malformed
 * or non-zero reply, logging only JSON errors.
 */
package com.dorrelor.plugin;

import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.utils.LogUtil;
import com.dorrelor.plugin.BD.info.DKPlatformInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class SDKHelper {
	/**
	 * The expected shape is state.code, then data.channelData.mainChannel with appid, appkey,
	 * orientation and scale. It returns true only when every one of these is present.
	 */
	public static boolean initAuth(String params,ChannelPlatformInfo channelPlatformInfo,
								   DKPlatformInfo dkPlatformInfo){
		if(null!=params&&!params.equals("")){
			try {
				JSONObject stateObj = new JSONObject(params);
				JSONObject state = stateObj.getJSONObject("state");
				String code = state.getString("code");
				if(code.equals("0")){
					JSONObject data = stateObj.getJSONObject("data");
					JSONObject channeldata = data.getJSONObject("channelData");
					JSONObject mainData = channeldata.getJSONObject("mainChannel");
					// The setters run one by one, so if a later key is missing, the earlier values
					// stay set even though false is returned.
					channelPlatformInfo.setAppId(mainData.getString("appid"));
					channelPlatformInfo.setAppkey(mainData.getString("appkey"));
					dkPlatformInfo.setOrientation(mainData.getString("orientation"));
					dkPlatformInfo.setScale(mainData.getString("scale"));
					return true;
				}
			} catch (JSONException e) {
				LogUtil.logDebug("UnionFunction - doInit, e: " + e.toString());
			}
		}
		return false;
	}

	public static boolean loginAuth(String params){
			if(null!=params&&!params.equals("")){
				try {
					JSONObject stateObj = new JSONObject(params);
					JSONObject state = stateObj.getJSONObject("state");
					String code = state.getString("code");
					if(code.equals("0")){
						return true;
					}
				} catch (JSONException e) {
					LogUtil.logError("SDKHelper - LoginAuth, e: " + e.toString());
				}
			}
		return false;
	}

		/**
		 * Returns data.orderid only when state.code is "0". Otherwise, or on any parse error, the
		 * result is null.
		 */
		public static String getDorreLorOrderId(String data){
			String orderId = null;
			if(null!=data&&!data.equals("")){
				try {
					JSONObject jsonObject = new JSONObject(data);
					JSONObject state = jsonObject.getJSONObject("state");
					if(state.getString("code").equals("0")){
						JSONObject dataObject = jsonObject.getJSONObject("data");
						orderId = dataObject.getString("orderid");
					}
				} catch (JSONException e) {
					LogUtil.logDebug("SDKHelper----OrderidHelper----JSON解析错误");
				}
			}
			return orderId;
		}
}
