/*
 * Handles the login activity's result. On a successful login it copies the account into the shared
 * ChannelUserInfo and reports it to the backend on a background thread, then checks the reply on
 * the UI thread. Only when that check passes does it fill DKUserInfo, set the login flag and send
 * the user JSON as LOGIN success. Cancel, account switch, any other code and malformed JSON each
 * produce one callback with no data.
 */
package com.dorrelor.plugin.BD.backInterface;

import android.app.Activity;
import android.os.AsyncTask;

import com.duoku.platform.IDKSDKCallBack;
import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.config.DorreLorStatusCode;
import com.dalrevex.sdk.info.BackCPUserInfo;
import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.PLPlatformInfo;
import com.dalrevex.sdk.plugin.PluginHelper;
import com.dalrevex.sdk.utils.LogUtil;
import com.dalrevex.sdk.utils.StringUtil;
import com.dorrelor.plugin.BD.info.DKUserInfo;
import com.dorrelor.plugin.SDKHelper;

import org.json.JSONException;
import org.json.JSONObject;

public class MLoginCallBack extends IDKSDKCallBack {
    Activity activity;
    UnionCallBack unionCallBack;
    PLPlatformInfo plPlatformInfo;
    ChannelPlatformInfo channelPlatformInfo;
    ChannelUserInfo channelUserInfo;
    /**
     * Filled only after the backend check passes, so it still holds its previous values after a
     * failed login.
     */
    DKUserInfo mUserInfo;
    public MLoginCallBack(Activity activity,ChannelUserInfo channelUserInfo,
                          PLPlatformInfo plPlatformInfo, ChannelPlatformInfo channelPlatformInfo,
                          DKUserInfo dkUserInfo, final UnionCallBack callBack) {
        super();
        this.activity = activity;
        this.channelPlatformInfo = channelPlatformInfo;
        this.channelUserInfo = channelUserInfo;
        this.plPlatformInfo = plPlatformInfo;
        this.mUserInfo=dkUserInfo;
        this.unionCallBack = callBack;
    }

    /**
     * 实现登录回调函数
     */
    @Override
    public void onResponse(String param) {
        JSONObject mJson;
        try {
            // param must be a JSON object with an integer state_code. Otherwise JSONException
            // jumps to the SYSTEM_ERROR report at the end.
            mJson = new JSONObject(param);
            int state = mJson.getInt("state_code");
            // 1021 means the login succeeded. user_id, user_name and user_sessionid must all be
            // present. If one is missing, getString throws, SYSTEM_ERROR is reported, and
            // channelUserInfo may be left partly updated.
            if (1021 == state) {
                channelUserInfo.setUserId(mJson.getString("user_id"));
                channelUserInfo.setUsername(mJson.getString("user_name"));
                channelUserInfo.setToken(mJson.getString("user_sessionid"));

               //后台上报登录信息,在 UI 线程中校验结果并回调
                AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>(){
                    @Override
                    protected String doInBackground(String... params) {
                        // reportLoginInfo runs off the UI thread, and its String reply is passed
                        // to onPostExecute on the UI thread.
                        return PluginHelper.reportLoginInfo(plPlatformInfo, channelPlatformInfo, channelUserInfo, activity);
                    }
                    @Override
                    protected void onPostExecute(String result) {
                        // loginAuth judges the backend reply. If it returns false, the game gets
                        // FAIL even though the SDK reported success.
                        if(SDKHelper.loginAuth(result)){
                            try{
                                mUserInfo.setUserId(channelUserInfo.getUserId());
                                mUserInfo.setUserName(channelUserInfo.getUsername());
                                mUserInfo.setSessionId(channelUserInfo.getToken());
                                BackCPUserInfo backCPUserInfo = new BackCPUserInfo();
                                backCPUserInfo.setChannelId(DorreLorConstant.PL_CHID_DUOKU);
                                backCPUserInfo.setSessionId(mUserInfo.getSessionId());
                                backCPUserInfo.setUid(mUserInfo.getUserId());
                                backCPUserInfo.setPlAppId(plPlatformInfo.getAppId());
                                // The session id is sent both as sessionId and as token.
                                backCPUserInfo.setToken(mUserInfo.getSessionId());
                                // This is the only place the login flag is set, and only after the
                                // backend check. MSwitchCallBack reads the flag to decide whether
                                // to report an exit.
                                DorreLor.setDorreLorLogin(true);
                                // Only the data object of the serialized bean is passed to the
                                // game, as a string.
                                unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                                            DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(),
                                            DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(),
                                            StringUtil.bean2Json(backCPUserInfo).getJSONObject("data").toString());
                            }catch(JSONException e){
                                // Serializing the bean failed, so the game gets SYSTEM_ERROR
                                // instead of SUCCESS. The login flag has already been set by this
                                // point.
                                LogUtil.logError("MLoginCallBack - onResponse - onPostExecute, e:"+e.toString());
                                unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                                        DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                                        DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
                            }
                        }else{
                            unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                                                    DorreLorStatusCode.COMMON_CODE_MSG.FAIL.getCode(),
                                                    DorreLorStatusCode.COMMON_CODE_MSG.FAIL.getMessage(),null);
                        }}};
                // execute returns at once, so onResponse finishes before the game receives any
                // LOGIN result for code 1021.
                asy.execute(); 
            }else if (1106 == state) {
                // 1106 is reported as a cancelled login.
                unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                                        DorreLorStatusCode.COMMON_CODE_MSG.CANCEL.getCode(),
                                        DorreLorStatusCode.COMMON_CODE_MSG.CANCEL.getMessage(),null);
           }else if(1004 == state){
               // 1004 goes to the game as a switch-account event asking it to log in again, not as
               // a login result.
               unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.SWITCH_ACCOUNT,
                       DorreLorStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getCode(),
                       DorreLorStatusCode.SWITCH_ACCOUNT_CODE_MSG.SUCCESS_TO_LOGIN.getMessage(),null);
           }else{
               // Any other state is a failed login.
               unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                       DorreLorStatusCode.COMMON_CODE_MSG.FAIL.getCode(),
                       DorreLorStatusCode.COMMON_CODE_MSG.FAIL.getMessage(),null);
           }
        }catch (JSONException e) {
            // Covers malformed JSON and a missing state_code or user field.
            LogUtil.logError("MLoginCallBack - onResponse, e:"+e.toString());
            unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.LOGIN,
                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
        }
    }
}
