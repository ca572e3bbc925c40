/*
 * Builds the JSON reports sent when the SDK starts, logs in, logs out or places an order, signs
 * them, and posts each to an address chosen by the platform's channel id, returning what
 * HttpUtil.executeHttpRequest returns. Every public report method is static synchronized, so they
 * lock on the class, and each runs the same sequence: getAppInfo, which empties the shared
 * signList, then the device JSON, getUserInfo, any payment or "pf" section, getHeadInfo, and last
 * makeSign over signList with the app key. Section builders append pairs to signList as they go,
 * so the call order fixes which values are signed and in what order.
 */
package com.dalrevex.sdk.plugin;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.dalrevex.sdk.config.PLSDKConfig;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.info.ChannelPayInfo;
import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.PLPlatformInfo;
import com.dalrevex.sdk.utils.DateUtil;
import com.dalrevex.sdk.utils.EncryptionUtil;
import com.dalrevex.sdk.utils.HttpUtil;
import com.dalrevex.sdk.utils.LogUtil;
import com.dalrevex.sdk.utils.Util;

import java.util.LinkedList;
import java.util.List;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginHelper {

    /**
     * The pairs of the report being built; getAppInfo, the first step of every report, clears it,
     * so each report's sign covers only its own pairs. The reports are synchronized, so one report
     * at a time builds it.
     */
    private static List<BasicNameValuePair> signList = new LinkedList<BasicNameValuePair>();

    /**
     * Builds the "app" section; only plchid, plappid and appver go into signList, in that order,
     * while plsubchid, packagename and appname are sent unsigned. A JSONException stops filling
     * and returns what was put so far.
     */
    private static JSONObject getAppInfo(PLPlatformInfo platformInfo, Context context) {
        JSONObject appInfo = new JSONObject();
        signList.clear();
        try {
            appInfo.put("plchid", platformInfo.getChannelId());
            signList.add(new BasicNameValuePair("plchid", String.valueOf(platformInfo.getChannelId())));
            appInfo.put("plappid", platformInfo.getAppId());
            signList.add(new BasicNameValuePair("plappid", platformInfo.getAppId()));
            appInfo.put("appver", getVersionCode(context));
            // Reads the stored value back as a string, so the signed text is the decimal form of
            // the version code, e.g. 37 becomes "37".
            signList.add(new BasicNameValuePair("appver", appInfo.getString("appver")));

            int plsubChid = Util.getPlsubChid(context);
            appInfo.put("plsubchid", plsubChid);
            String packageName = context.getPackageName();
            appInfo.put("packagename", packageName);
            String appName = Util.getAppName(context);
            appInfo.put("appname", appName);
            // A second lookup of the same version code; put on the existing "appver" key replaces
            // it, so the object still holds one "appver".
            int appVer = getVersionCode(context);
            appInfo.put("appver", appVer);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getAppInfo, e: " + e.toString());
        }
        return appInfo;
    }

    /**
     * Builds the "msghead" section, which adds nothing to signList, so the message type and send
     * time are outside the sign. The type picks msgtype: INIT 800, AUTH 100, PAYMENT 201, LOGOUT
     * 101; a null type matches no branch and leaves 0.
     */
    private static JSONObject getHeadInfo(PLPlatformInfo platformInfo, ChannelPlatformInfo channelPlatformInfo, HEAD_TYPE type, Context context) {
        JSONObject headInfo = new JSONObject();
        int msgType = 0;
        if (type == HEAD_TYPE.INIT) {
            msgType = 800;
        } else if (type == HEAD_TYPE.AUTH) {
            msgType = 100;
        } else if (type == HEAD_TYPE.PAYMENT) {
            msgType = 201;
        } else if (type == HEAD_TYPE.LOGOUT) {
            msgType = 101;
        }

        try {
            headInfo.put("msgtype", msgType);
            headInfo.put("sendtime", DateUtil.getCurrentDateTime());
            headInfo.put("sdkver", platformInfo.getVersion());
            // Only JSONException is caught, so a null channelPlatformInfo throws out of the report
            // method before any request is sent.
            headInfo.put("plugver", channelPlatformInfo.getVersion());
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getUserInfo, e: " + e.toString());
        }
        return headInfo;
    }

    /**
     * Builds the order "data" section and, coming after getAppInfo and getUserInfo, appends
     * paytype, itemid, price, cpinfo, roleid and zoneid, so an order sign covers 3 + 3 + 6 = 12
     * pairs; the other keys here are sent unsigned.
     */
    private static JSONObject getPayInfo(ChannelPayInfo channelPayInfo) {
        JSONObject payInfo = new JSONObject();

        try {
            payInfo.put("paytype", "");
            // paytype and coorderid are always empty, yet paytype is still signed, as an empty
            // string.
            signList.add(new BasicNameValuePair("paytype", ""));
            payInfo.put("coorderid", "");
            payInfo.put("itemid", channelPayInfo.getItemId());
            signList.add(new BasicNameValuePair("itemid", channelPayInfo.getItemId()));
            payInfo.put("itemtype", channelPayInfo.getItemType());
            payInfo.put("itemname", channelPayInfo.getItemName());
            payInfo.put("price", channelPayInfo.getItemPrice());
            signList.add(new BasicNameValuePair("price", channelPayInfo.getItemPrice() + ""));
            payInfo.put("cpinfo", channelPayInfo.getBackInfo());
            signList.add(new BasicNameValuePair("cpinfo", channelPayInfo.getBackInfo()));

            payInfo.put("quantity", channelPayInfo.getItemCount());
            payInfo.put("notifyurl", channelPayInfo.getPayNoticeUrl());

            // Both branches sign roleid and zoneid, as empty strings when the user or role is
            // missing, so the signed keys and their order stay the same.
            if (channelPayInfo.getChannelUserInfo() != null && channelPayInfo.getChannelUserInfo().getGameRoleInfo() != null) {
                payInfo.put("roleid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleId());
                signList.add(new BasicNameValuePair("roleid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleId()));
                payInfo.put("role", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getRoleName());
                payInfo.put("zoneid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneId());
                signList.add(new BasicNameValuePair("zoneid", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneId()));
                payInfo.put("zonename", channelPayInfo.getChannelUserInfo().getGameRoleInfo().getZoneName());
            } else {
                payInfo.put("roleid", "");
                signList.add(new BasicNameValuePair("roleid", ""));
                payInfo.put("role", "");
                payInfo.put("zoneid", "");
                signList.add(new BasicNameValuePair("zoneid", ""));
                payInfo.put("zonename", "");
            }

            // Sent as the string "0", not a number, and unsigned.
            payInfo.put("debug", "0");
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getPayInfo, e: " + e.toString());
        }

        return payInfo;
    }

    /**
     * Builds the "user" section and appends pluid, pfuid and token to signList in that order.
     * pluid joins imei, imsi and manufacturer and lowercases the result, e.g. "AB1" + "" + "Xy"
     * gives "ab1xy"; a null device JSON gives an empty pluid.
     */
    private static JSONObject getUserInfo(JSONObject deviceJSON, ChannelUserInfo channelUserInfo) {
        JSONObject userInfo = new JSONObject();
        try {
            if (deviceJSON != null) {
                // A missing key, as when the device ids may not be read, counts as empty.
                StringBuilder sb = new StringBuilder(deviceJSON.optString("imei"));
                sb.append(deviceJSON.optString("imsi"));
                sb.append(deviceJSON.optString("manufacturer"));
                String pluid = sb.toString().toLowerCase();
                userInfo.put("pluid", pluid);
            } else {
                userInfo.put("pluid", "");
            }
            // Read back from the object so the signed value is exactly the text sent.
            signList.add(new BasicNameValuePair("pluid", userInfo.getString("pluid")));
            // The init report passes null, so it sends and signs empty pfuid and token.
            if (channelUserInfo != null) {
                userInfo.put("pfuid", channelUserInfo.getUserId());
                signList.add(new BasicNameValuePair("pfuid", channelUserInfo.getUserId()));
                userInfo.put("token", channelUserInfo.getToken());
                signList.add(new BasicNameValuePair("token", channelUserInfo.getToken()));
            } else {
                userInfo.put("pfuid", "");
                signList.add(new BasicNameValuePair("pfuid", ""));
                userInfo.put("token", "");
                signList.add(new BasicNameValuePair("token", ""));
            }
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getUserInfo, e: " + e.toString());
        }
        return userInfo;
    }

    /**
     * Returns the versionCode of this app's own package, or 0, after logging, when the package
     * manager cannot find it.
     */
    private static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        PackageInfo pi;
        int code = 0;
        try {
            pi = pm.getPackageInfo(context.getPackageName(), 0);
            code = pi.versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            LogUtil.logError("PluginHelper - getVersionCode, e: " + e.toString());
        }
        return code;
    }

    /**
     * Logout report: app, device and user sections, a "pf" object whose only key is logouttype,
     * taken from the exit type's code and not signed, and a LOGOUT head, posted to the logout
     * address for the channel id.
     */
    public static synchronized String reportExitInfo(PLPlatformInfo platformInfo, ChannelPlatformInfo channelPlatformInfo, ChannelUserInfo channelUserInfo, Context context,
                                        DorreLorConstant.EXIT_TYPE exitType) {
        JSONObject data = new JSONObject();
        try {
            JSONObject appInfo = getAppInfo(platformInfo, context);
            data.put("app", appInfo);
            JSONObject deviceInfo = Util.getDeviceJSON(context);
            data.put("device", deviceInfo);
            JSONObject userInfo = getUserInfo(deviceInfo, channelUserInfo);
            data.put("user", userInfo);

            JSONObject pfObj = new JSONObject();
            pfObj.put("logouttype", exitType.getCode());
            data.put("pf", pfObj);

            JSONObject msgheadInfo = PluginHelper.getHeadInfo(platformInfo, channelPlatformInfo, HEAD_TYPE.LOGOUT, context);
            data.put("msghead", msgheadInfo);

            // Must run after every section is built, since it signs whatever signList holds now;
            // here that is the three app pairs and the three user pairs.
            String sign = EncryptionUtil.makeSign(signList, platformInfo.getAppKey());
            data.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getSdkOrderId, e: " + e.toString());
        }
        // Reached even after a caught JSONException, so the request then carries only the sections
        // built before the failure, with no sign if it came first.
        return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_LOGOUT(platformInfo.getChannelId()), PLSDKConfig.REQUEST_POST, data.toString(), PLSDKConfig.CONTENT_TYPE_JSON);
    }

    /**
     * Init report with no user: getUserInfo gets null, so it signs pluid with empty pfuid and
     * token; no "pf" section, and an INIT head.
     */
    public static synchronized String reportInitInfo(PLPlatformInfo platformInfo, ChannelPlatformInfo channelPlatformInfo, Context context) {
        JSONObject data = new JSONObject();
        try {
            JSONObject appInfo = getAppInfo(platformInfo, context);
            data.put("app", appInfo);
            JSONObject deviceInfo = Util.getDeviceJSON(context);
            data.put("device", deviceInfo);
            JSONObject userInfo = getUserInfo(deviceInfo, null);
            data.put("user", userInfo);

            JSONObject msgheadInfo = PluginHelper.getHeadInfo(platformInfo, channelPlatformInfo, HEAD_TYPE.INIT, context);
            data.put("msghead", msgheadInfo);

            String sign = EncryptionUtil.makeSign(signList, platformInfo.getAppKey());
            data.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
        }
        return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_INIT(platformInfo.getChannelId()), PLSDKConfig.REQUEST_POST, data.toString(), PLSDKConfig.CONTENT_TYPE_JSON);
    }

    /**
     * Login report: like the init report but with the channel user's id and token, the platform's
     * extendStr as a plain string under "pf", which is not signed, and an AUTH head.
     */
    public static synchronized String reportLoginInfo(PLPlatformInfo platformInfo, ChannelPlatformInfo channelPlatformInfo, ChannelUserInfo channelUserInfo, Context context) {
        JSONObject data = new JSONObject();
        try {
            JSONObject appInfo = getAppInfo(platformInfo, context);
            data.put("app", appInfo);
            JSONObject deviceInfo = Util.getDeviceJSON(context);
            data.put("device", deviceInfo);

            JSONObject userInfo = getUserInfo(deviceInfo, channelUserInfo);
            data.put("user", userInfo);
            data.put("pf", platformInfo.getExtendStr());

            JSONObject msgheadInfo = PluginHelper.getHeadInfo(platformInfo, channelPlatformInfo, HEAD_TYPE.AUTH, context);
            data.put("msghead", msgheadInfo);

            String sign = EncryptionUtil.makeSign(signList, platformInfo.getAppKey());
            data.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getAuthResult, e: " + e.toString());
        }
        return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_AUTH(platformInfo.getChannelId()), PLSDKConfig.REQUEST_POST, data.toString(), PLSDKConfig.CONTENT_TYPE_JSON);
    }

    /**
     * Order report: adds the payment section under "data" and a PAYMENT head, and takes the user
     * from the pay info, so channelPayInfo must not be null; posted to the order address for the
     * channel id.
     */
    public static synchronized String reportOrderInfo(ChannelPayInfo channelPayInfo, ChannelPlatformInfo channelPlatformInfo, PLPlatformInfo platformInfo, Context context) {
        JSONObject data = new JSONObject();
        try {
            JSONObject appInfo = getAppInfo(platformInfo, context);
            data.put("app", appInfo);

            JSONObject deviceInfo = Util.getDeviceJSON(context);
            data.put("device", deviceInfo);

            JSONObject userInfo = getUserInfo(deviceInfo, channelPayInfo.getChannelUserInfo());
            data.put("user", userInfo);

            // Must follow getUserInfo, so the six pay pairs come after the user pairs in signList.
            JSONObject payInfo = PluginHelper.getPayInfo(channelPayInfo);
            data.put("data", payInfo);

            JSONObject msgheadInfo = PluginHelper.getHeadInfo(platformInfo, channelPlatformInfo, HEAD_TYPE.PAYMENT, context);
            data.put("msghead", msgheadInfo);

            String sign = EncryptionUtil.makeSign(signList, platformInfo.getAppKey());
            data.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
        }
        return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_ORDER(platformInfo.getChannelId()), PLSDKConfig.REQUEST_POST, data.toString(), PLSDKConfig.CONTENT_TYPE_JSON);
    }

    /**
     * Same as the other reportOrderInfo plus the caller's pfObj under "pf"; pfObj never enters
     * signList, so the signed pairs are the same as without it.
     */
    public static synchronized String reportOrderInfo(ChannelPayInfo channelPayInfo, ChannelPlatformInfo channelPlatformInfo, PLPlatformInfo platformInfo, Context context,
                                         JSONObject pfObj) {
        JSONObject data = new JSONObject();
        try {
            JSONObject appInfo = getAppInfo(platformInfo, context);
            data.put("app", appInfo);

            JSONObject deviceInfo = Util.getDeviceJSON(context);
            data.put("device", deviceInfo);

            JSONObject userInfo = getUserInfo(deviceInfo, channelPayInfo.getChannelUserInfo());
            data.put("user", userInfo);

            JSONObject payInfo = PluginHelper.getPayInfo(channelPayInfo);
            data.put("data", payInfo);

            JSONObject msgheadInfo = PluginHelper.getHeadInfo(platformInfo, channelPlatformInfo, HEAD_TYPE.PAYMENT, context);
            data.put("msghead", msgheadInfo);

            data.put("pf", pfObj);

            String sign = EncryptionUtil.makeSign(signList, platformInfo.getAppKey());
            data.put("sign", sign);
        } catch (JSONException e) {
            LogUtil.logError("PluginHelper - getChannelPlatformInfo, e: " + e.toString());
        }
        return HttpUtil.executeHttpRequest(PLSDKConfig.SERVER_ORDER(platformInfo.getChannelId()), PLSDKConfig.REQUEST_POST, data.toString(), PLSDKConfig.CONTENT_TYPE_JSON);
    }

    /**
     * Message kinds that getHeadInfo turns into msgtype codes; each public report passes one fixed
     * kind.
     */
    public enum HEAD_TYPE {
        INIT, AUTH, PAYMENT, LOGOUT
    }
}
