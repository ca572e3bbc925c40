/*
 * Connects the aggregation layer's init, login, payment, destroy and exit calls to MustFunction
 * for one channel. doInit builds the shared info objects, reports init data on a background task
 * and, on an accepted reply, copies the returned app id and key into DKPlatformInfo before calling
 * MustFunction. Later calls reuse these instance fields, so doInit must run first. Payment reports
 * the order first and hands it to MustFunction only when an order id comes back. Every result
 * reaches the caller through unionCallBack.
 */
package com.dorrelor.plugin;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.dalrevex.sdk.DorreLor;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.config.DorreLorConstant.CALL_BACK_TYPE;
import com.dalrevex.sdk.config.DorreLorConstant.EXIT_TYPE;
import com.dalrevex.sdk.config.DorreLorStatusCode.COMMON_CODE_MSG;
import com.dalrevex.sdk.info.ChannelPayInfo;
import com.dalrevex.sdk.info.ChannelPlatformInfo;
import com.dalrevex.sdk.info.ChannelUserInfo;
import com.dalrevex.sdk.info.PLPlatformInfo;
import com.dalrevex.sdk.plugin.PluginHelper;
import com.dalrevex.sdk.unionInterface.DorreLorInterface;
import com.dalrevex.sdk.utils.Util;
import com.dorrelor.plugin.BD.MustFunction;
import com.dorrelor.plugin.BD.info.DKPaymentInfo;
import com.dorrelor.plugin.BD.info.DKPlatformInfo;
import com.dorrelor.plugin.BD.info.DKUserInfo;

public class UnionFunction extends DorreLorInterface {
	static {
		// Runs once when the class loads, so the channel id and supported-function flags are set
		// before any instance is used.
		DorreLor.setCurrentChannelId(DorreLorConstant.PL_CHID_DUOKU);
		UnionFunction.setHasFunction();
	}
	private static void setHasFunction() {
		DorreLor.setHasInit(true); //设置包含实现初始化方法
		DorreLor.setHasLogin(true);//设置包含实现登录方法
		DorreLor.setHasPayment(true);//设置包含实现支付方法
		DorreLor.setHasDestory(true);//设置包含实现结束应用方法
		DorreLor.setHasExit(true);//设置包含实现退出方法
	}

	MustFunction mf = new MustFunction();
	/**
	 * These fields are created in doInit's posted task and read by login, payment and exit, so
	 * they stay null until that task has run.
	 */
	DKPlatformInfo dkPlatformInfo;
	ChannelPlatformInfo channelPlatformInfo;
	DKUserInfo dkUserInfo;
	PLPlatformInfo plPlatformInfo;
	ChannelUserInfo channelUserInfo;

	@Override
	public void doInit(final Activity activity) {
		// The work is posted to the main looper, so the objects are built and the AsyncTask is
		// started on the UI thread whichever thread calls doInit.
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				setHasFunction();//设置可用接口
				dkPlatformInfo = new DKPlatformInfo();//目标包的参数
				channelUserInfo = new  ChannelUserInfo();
				//聚合CP 参数
				channelPlatformInfo = new ChannelPlatformInfo();
				dkUserInfo = new DKUserInfo();
				plPlatformInfo = new PLPlatformInfo();
				plPlatformInfo.setAppId(Util.getAppid(activity));
				plPlatformInfo.setAppKey(Util.getAppkey(activity));
				plPlatformInfo.setChannelId(DorreLorConstant.PL_CHID_DUOKU);
				channelPlatformInfo.setVersion("2.0.1");
				AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {
					@Override
					protected String doInBackground(String... arg0) {
						// The report runs off the main thread. Its reply string then goes to
						// SDKHelper.initAuth in onPostExecute on the main thread.
						return PluginHelper.reportInitInfo(plPlatformInfo,channelPlatformInfo,activity);

					}
					@Override
					protected void onPostExecute(String result) {
						if (SDKHelper.initAuth(result, channelPlatformInfo, dkPlatformInfo)) {
							// initAuth has just stored the server's appid and appkey in
							// channelPlatformInfo. They are copied here so MustFunction receives
							// them through dkPlatformInfo.
							dkPlatformInfo.setAppId(channelPlatformInfo.getAppId());
							dkPlatformInfo.setAppKey(channelPlatformInfo.getAppkey());
							mf.doInit(unionCallBack, activity, dkPlatformInfo, channelUserInfo,channelPlatformInfo,plPlatformInfo);
						}else{
							// A null, malformed or rejected init reply reaches the caller as
							// PARAMS_ERROR, and MustFunction is not initialised.
							unionCallBack.callBack(CALL_BACK_TYPE.INIT, COMMON_CODE_MSG.PARAMS_ERROR.getCode(), COMMON_CODE_MSG.PARAMS_ERROR.getMessage(), null);
						}
					}
				};
				asy.execute();
			}
		});
	}

	@Override
	public void doLogin(final Activity activity) {
		final Handler mainHandler = new Handler(Looper.getMainLooper());
		mainHandler.post(new Runnable() {
			@Override
			public void run() {
				// Login is refused with NO_INIT until DorreLor reports that initialisation has
				// finished.
				if (!DorreLor.isDorreLorInit()) {
					unionCallBack.callBack(CALL_BACK_TYPE.LOGIN,
							COMMON_CODE_MSG.NO_INIT.getCode(),
							COMMON_CODE_MSG.NO_INIT.getMessage(), null);
				} else {
					// dkUserInfo is passed in here, and doPayment later reads the user id, name
					// and session id from it.
					mf.doLogin(unionCallBack, activity, channelUserInfo, plPlatformInfo, channelPlatformInfo,dkUserInfo);
				}
			}
		});
	}

	@Override
	public void doPayment(final Activity activity, final ChannelPayInfo channelPayInfo) {
			if(!DorreLor.isDorreLorLogin()){
				unionCallBack.callBack(CALL_BACK_TYPE.PAYMENT, COMMON_CODE_MSG.NO_LOGIN.getCode(), COMMON_CODE_MSG.NO_LOGIN.getMessage(), null);
			}else {
				// The channel user's id, name and session id are copied into the pay info before
				// the order is reported, so the report carries them.
				channelPayInfo.getChannelUserInfo().setUserId(dkUserInfo.getUserId());
				channelPayInfo.getChannelUserInfo().setUsername(dkUserInfo.getUserName());
				channelPayInfo.getChannelUserInfo().setToken(dkUserInfo.getSessionId());
				// 发订单信息
				AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {
					@Override
					protected String doInBackground(String... arg0) {
						return PluginHelper.reportOrderInfo(channelPayInfo,channelPlatformInfo,plPlatformInfo,activity);
					}

					@Override
					protected void onPostExecute(String result) {
						// Null for an empty, malformed or non-zero reply, which leads to
						// SYSTEM_ERROR below instead of a channel payment.
						String unionOrderId = SDKHelper.getDorreLorOrderId(result);//获取聚合 订单ID进行下一步操作
						if(!TextUtils.isEmpty(unionOrderId)){
							channelPayInfo.setSdkOrderId(unionOrderId);
							DKPaymentInfo dkPaymentInfo = new DKPaymentInfo();
							// The aggregation order id is already set on channelPayInfo before
							// DKPaymentInfo builds the channel's payment parameters from it.
							mf.doPayment(activity,dkPaymentInfo.getPaymentInfo(activity,channelPayInfo,dkPlatformInfo),unionCallBack,dkPaymentInfo);
						}else {
							unionCallBack.callBack(CALL_BACK_TYPE.PAYMENT, COMMON_CODE_MSG.SYSTEM_ERROR.getCode(), COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(), null);
						}
					}
				};
				asy.execute();
			}

	}
	@Override
	public void doDestory(final Activity activity) {
		mf.doDestory(activity);
	}

	@Override
	public void doExit(final Activity activity) {
		// 上传渠道退出信息到聚合SDK
		AsyncTask<String, String, String> asy = new AsyncTask<String, String, String>() {
			@Override
			protected String doInBackground(String... arg0) {
				return PluginHelper.reportExitInfo(plPlatformInfo,channelPlatformInfo,channelUserInfo,activity, EXIT_TYPE.EXIT);
			}
			@Override
			protected void onPostExecute(String result) {
				// The reply is not checked, so the login flag is cleared and SUCCESS is reported
				// whatever the exit report returned.
				DorreLor.setDorreLorLogin(false);
				unionCallBack.callBack(CALL_BACK_TYPE.EXIT, COMMON_CODE_MSG.SUCCESS.getCode(), COMMON_CODE_MSG.SUCCESS.getMessage(), null);
			}
		};
		asy.execute();
	}
}
