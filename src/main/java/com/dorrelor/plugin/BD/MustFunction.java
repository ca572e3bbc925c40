/*
 * Wraps the DkPlatform SDK for the union SDK. doInit configures and initializes it. doLogin and
 * doPayment open SDK activities whose results arrive in MLoginCallBack and MPayCallBack, and
 * doDestory tears the SDK down. doInit also registers MSwitchCallBack for floating-window account
 * switches, so switch events reach the game only after it has run. One UnionCallBack passed in by
 * the caller receives every init, login, payment and switch result.
 */
package com.dorrelor.plugin.BD;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.duoku.platform.DkPlatform;
import com.duoku.platform.DkPlatformSettings;
import com.duoku.platform.ui.DKContainerActivity;
import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.config.DorreLorStatusCode;
import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.PLPlatformInfo;
import com.dorrelor.plugin.BD.backInterface.MLoginCallBack;
import com.dorrelor.plugin.BD.backInterface.MPayCallBack;
import com.dorrelor.plugin.BD.backInterface.MSwitchCallBack;
import com.dorrelor.plugin.BD.info.DKPaymentInfo;
import com.dorrelor.plugin.BD.info.DKPlatformInfo;
import com.dorrelor.plugin.BD.info.DKUserInfo;

public class MustFunction {
    //BD初始化
    public void doInit(final UnionCallBack callBack, final Activity activity, DKPlatformInfo dkPlatformInfo,
                       ChannelUserInfo channelUserInfo, ChannelPlatformInfo channelPlatformInfo, PLPlatformInfo plPlatformInfo){
        DkPlatformSettings appInfo = new DkPlatformSettings();
        appInfo.setGameCategory(DkPlatformSettings.GameCategory.ONLINE_Game);
        appInfo.setAppid(dkPlatformInfo.getAppId());
        appInfo.setAppkey(dkPlatformInfo.getAppKey());
        // An orientation string of "1" selects landscape, and any other value selects portrait. A
        // null orientation throws NullPointerException here, before the SDK is initialized.
        if(dkPlatformInfo.getOrientation().equals("1"))
            appInfo.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_LANDSCAPE);
        else
            appInfo.setOrient(DkPlatformSettings.SCREEN_ORIENTATION_PORTRAIT);
        DkPlatform.init(activity,appInfo);
        // MSwitchCallBack gets the same callBack and info objects, so a switch can report an exit
        // for the current user and notify the game through the same channel.
        DkPlatform.setDKSuspendWindowCallBack(new MSwitchCallBack(activity,callBack, plPlatformInfo, channelUserInfo, channelPlatformInfo));
        // The init flag is set and INIT success is reported without checking any result from
        // DkPlatform.init.
        DorreLor.setDorreLorInit(true);
        callBack.callBack(DorreLorConstant.CALL_BACK_TYPE.INIT,
                DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(),
                DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(),null);
    }

    /**
     * Each call returns a fresh Intent for DKContainerActivity whose only extra is function_code.
     */
    public Intent getLoginIntent(Activity activity){
        Bundle mBundle = new Bundle();
        // 1001: 登录功能码
        mBundle.putInt("function_code", 1001);
        Intent mIntent = new Intent(activity, DKContainerActivity.class);
        mIntent.putExtras(mBundle);
        return mIntent;
    }

    //BD登陆
    public void doLogin(final UnionCallBack callBack, final Activity activity, ChannelUserInfo channelUserInfo,
                        PLPlatformInfo plPlatformInfo, ChannelPlatformInfo channelPlatformInfo, DKUserInfo dkUserInfo){
        // On success, MLoginCallBack writes the account into channelUserInfo and dkUserInfo in
        // place, so the caller's objects hold the logged-in user afterwards.
        MLoginCallBack login_callback = new MLoginCallBack(activity,channelUserInfo,plPlatformInfo,channelPlatformInfo,dkUserInfo,callBack);
        DkPlatform.invokeActivity(activity, getLoginIntent(activity), login_callback);
    }

    //BD支付
    public void doPayment(Activity activity, Intent mIntent, final UnionCallBack callBack, DKPaymentInfo dkPaymentInfo){
        // The caller builds mIntent. dkPaymentInfo is used only to supply the union order id
        // echoed back in the payment result.
        MPayCallBack pay_callback = new MPayCallBack(callBack,dkPaymentInfo);
        DkPlatform.invokeActivity(activity, mIntent, pay_callback);
    }

    //BD销毁
    public void doDestory(Activity activity){
        // Hands the activity to the SDK so it can release what it holds.
        DkPlatform.destroy(activity);
    }

}
