/*
 * Handles account-switch events from the SDK's floating window and is registered by doInit. On
 * state_code 2005 with a user logged in, it reports an exit for the current user to the backend on
 * a background thread. It then clears the login flag and tells the game to log in again. With no
 * user logged in it reports NO_LOGIN, while any other code or unparsable JSON gives SYSTEM_ERROR.
 */
package com.dorrelor.plugin.BD.backInterface;

import android.app.Activity;
import android.os.AsyncTask;

import com.duoku.platform.IDKSDKCallBack;
import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.config.DorreLorStatusCode;
import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.PLPlatformInfo;
import com.dalrevex.sdk.plugin.PluginHelper;
import com.dalrevex.sdk.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class MSwitchCallBack extends IDKSDKCallBack {
    Activity activity;
    UnionCallBack unionCallBack;
    PLPlatformInfo plPlatformInfo;
    ChannelPlatformInfo channelPlatformInfo;
    /**
     * Names the user in the exit report. It holds the login that MLoginCallBack wrote only if the
     * caller passed the same object to doInit and doLogin.
     */
    ChannelUserInfo channelUserInfo;

    public MSwitchCallBack(Activity activity,final UnionCallBack callBack, PLPlatformInfo plPlatformInfo,
                           ChannelUserInfo channelUserInfo, ChannelPlatformInfo channelPlatformInfo) {
        this.activity = activity;
        this.unionCallBack = callBack;
        this.channelUserInfo = channelUserInfo;
        this.plPlatformInfo = plPlatformInfo;
        this.channelPlatformInfo = channelPlatformInfo;
    }
    @Override
    public void onResponse(String paramString) {
        JSONObject mJson;
        try {
            mJson = new JSONObject(paramString);
            int state = mJson.getInt("state_code");
            switch ( state )
            {
                // 2005 is the only code treated as an account switch.
                case 2005:
                    /*当前用户切换帐号*/
                    if(DorreLor.isDorreLorLogin()){
                        AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>(){
                            @Override
                            protected String doInBackground(String... params) {
                                // reportExitInfo runs off the UI thread and marks the exit as a
                                // switch account.
                                return PluginHelper.reportExitInfo(plPlatformInfo, channelPlatformInfo, channelUserInfo, activity, DorreLorConstant.EXIT_TYPE.SWITCH_ACCOUNT);
                            }
                            @Override
                            protected void onPostExecute(String result) {
                                // The flag is cleared and the game told to log in again whatever
                                // reportExitInfo returned, because the result is never inspected.
                                DorreLor.setDorreLorLogin(false);
                                unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT,
                                                        DorreLorStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getCode(),
                                                        DorreLorStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getMessage(),null);
                            }
                        };
                        asy.execute();
                    }else{
                        // No session to end, so nothing is reported to the backend and the game is
                        // told no user is logged in.
                        unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT,
                                                DorreLorStatusCode.COMMON_CODE_MSG.NO_LOGIN.getCode(),
                                                DorreLorStatusCode.COMMON_CODE_MSG.NO_LOGIN.getMessage(),null);
                    }
                    break;
                // Every code other than 2005, e.g. 0, ends here as SYSTEM_ERROR.
                default:
                    /*当前切换失败*/
                    unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT,
                            DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                            DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
                    break;
            }
        } catch (JSONException e) {
            // Logged at debug level, while the login and payment callbacks log parse errors as
            // errors.
            LogUtil.logDebug("MDKSDKSwitchCallBack - onResponse, e" + e.toString());
            unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT,
                                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
        }
    }

}
