/*
 * Holds process-wide SDK state in static fields: the current channel number, one lazily created
 * channel implementation, two status flags and a set of per-feature flags. The implementation is
 * loaded by reflection, so it exists only when a class of that exact name is on the classpath.
 * getInstance builds it on first use, and releaseInstance drops it so that the next getInstance
 * builds a new one. Each flag changes only through its setter. Nothing here links one flag to
 * another or checks them, so whoever sets them decides what they mean.
 */
package com.dalrevex.sdk;

import com.dalrevex.sdk.unionInterface.DorreLorInterface;
import com.dalrevex.sdk.utils.LogUtil;

public class DorreLor {
	/**
	 * Stays 0 until setCurrentChannelId is called; nothing here checks the value against the
	 * channel numbers in DorreLorConstant.
	 */
	static int currentChannelId = 0;
	/**
	 * Null until getInstance succeeds, and null again after releaseInstance or after a failed
	 * reflective load.
	 */
	static DorreLorInterface dorreLorInterface;
	static boolean isDorreLorInit = false;// UnionSDK是否初始化
	static boolean isDorreLorLogin = false;// UnionSDK是否登录
	/**
	 * Feature flags all start false and are never read by this class itself, so one flag being
	 * true says nothing about any other.
	 */
	static boolean hasInit = false;
	static boolean hasLogin = false;
	static boolean hasPayment = false;
	static boolean hasPause = false;
	static boolean hasResume = false;
	static boolean hasLogout = false;
	static boolean hasRegister = false;
	static boolean hasCharge = false;
	static boolean hasChangeUserInfo = false;
	static boolean hasUserCenter = false;
	static boolean hasAppBBS = false;
	static boolean hasSwitchAccount = false;
	static boolean hasShowFloatButton = false;
	static boolean hasCloseFloatButton = false;
	static boolean hasRealNameRegister = false;
	static boolean hasAntiAddiction = false;
	static boolean hasReportRoleInfo = false;
	static boolean hasDestory = false;
	static boolean hasExit = false;

	/**
	 * 获取到渠道的具体实现类
	 */
	private static void getChannelInstance() {
		// newInstance needs an accessible no-argument constructor. If the class is missing,
		// abstract or not accessible, the error is only logged and dorreLorInterface keeps its old
		// value. A class that loads but does not implement DorreLorInterface fails at the cast
		// with a ClassCastException, which none of these catches handle.
		try {
			dorreLorInterface = (DorreLorInterface) Class.forName(
					"com.dorrelor.plugin.UnionFunction").newInstance();
		} catch (ClassNotFoundException e) {
			LogUtil.logError("DorreLor - getChannelInstance e: " + e.toString());
		} catch (InstantiationException e) {
			LogUtil.logError("DorreLor - getChannelInstance e: " + e.toString());
		} catch (IllegalAccessException e) {
			LogUtil.logError("DorreLor - getChannelInstance e: " + e.toString());
		}
	}

	/**
	 * 返回当前渠道
	 */
	public static int getCurrentChannelId() {
		return currentChannelId;
	}

	/**
	 * Returns null when loading fails, and then retries the reflective load on the next call. Once
	 * loading succeeds, the same object is returned until releaseInstance.
	 */
	public static DorreLorInterface getInstance() {
		if (dorreLorInterface == null) {
			getChannelInstance();
		}
		return dorreLorInterface;
	}

	public static boolean hasAntiAddiction() {
		return hasAntiAddiction;
	}

	public static boolean hasAppBBS() {
		return hasAppBBS;
	}

	public static boolean hasChangeUserInfo() {
		return hasChangeUserInfo;
	}

	public static boolean hasCharge() {
		return hasCharge;
	}

	public static boolean hasCloseFloatButton() {
		return hasCloseFloatButton;
	}

	public static boolean hasDestory() {
		return hasDestory;
	}

	public static boolean hasExit() {
		return hasExit;
	}

	public static boolean hasInit() {
		return hasInit;
	}

	public static boolean hasLogin() {
		return hasLogin;
	}

	public static boolean hasLogout() {
		return hasLogout;
	}

	public static boolean hasPause() {
		return hasPause;
	}

	public static boolean hasPayment() {
		return hasPayment;
	}

	public static boolean hasRealNameRegister() {
		return hasRealNameRegister;
	}

	public static boolean hasRegister() {
		return hasRegister;
	}

	public static boolean hasReportRoleInfo() {
		return hasReportRoleInfo;
	}

	public static boolean hasResume() {
		return hasResume;
	}

	public static boolean hasShowFloatButton() {
		return hasShowFloatButton;
	}

	public static boolean hasSwitchAccount() {
		return hasSwitchAccount;
	}

	public static boolean hasUserCenter() {
		return hasUserCenter;
	}

	public static boolean isDorreLorInit() {
		return isDorreLorInit;
	}

	public static boolean isDorreLorLogin() {
		return isDorreLorLogin;
	}

	/**
	 * Only the reference is cleared; the flags and the channel number keep their values, and the
	 * next getInstance builds a fresh object.
	 */
	public static void releaseInstance() {// 渠道SDK释放实例引用
		dorreLorInterface = null;
	}

	/**
	 * 设置当前渠道
	 * 
	 * @param currentChannelId
	 *            当前渠道
	 */
	public static void setCurrentChannelId(int currentChannelId) {
		DorreLor.currentChannelId = currentChannelId;
	}

	public static void setHasAntiAddiction(boolean hasAntiAddiction) {
		DorreLor.hasAntiAddiction = hasAntiAddiction;
	}

	public static void setHasAppBBS(boolean hasAppBBS) {
		DorreLor.hasAppBBS = hasAppBBS;
	}

	public static void setHasChangeUserInfo(boolean hasChangeUserInfo) {
		DorreLor.hasChangeUserInfo = hasChangeUserInfo;
	}

	public static void setHasCharge(boolean hasCharge) {
		DorreLor.hasCharge = hasCharge;
	}

	public static void setHasCloseFloatButton(boolean hasCloseFloatButton) {
		DorreLor.hasCloseFloatButton = hasCloseFloatButton;
	}

	public static void setHasDestory(boolean hasDestory) {
		DorreLor.hasDestory = hasDestory;
	}

	public static void setHasExit(boolean hasExit) {
		DorreLor.hasExit = hasExit;
	}

	public static void setHasInit(boolean hasInit) {
		DorreLor.hasInit = hasInit;
	}

	public static void setHasLogin(boolean hasLogin) {
		DorreLor.hasLogin = hasLogin;
	}

	public static void setHasLogout(boolean hasLogout) {
		DorreLor.hasLogout = hasLogout;
	}

	public static void setHasPause(boolean hasPause) {
		DorreLor.hasPause = hasPause;
	}

	public static void setHasPayment(boolean hasPayment) {
		DorreLor.hasPayment = hasPayment;
	}

	public static void setHasRealNameRegister(boolean hasRealNameRegister) {
		DorreLor.hasRealNameRegister = hasRealNameRegister;
	}

	public static void setHasRegister(boolean hasRegister) {
		DorreLor.hasRegister = hasRegister;
	}

	public static void setHasReportRoleInfo(boolean hasReportRoleInfo) {
		DorreLor.hasReportRoleInfo = hasReportRoleInfo;
	}

	public static void setHasResume(boolean hasResume) {
		DorreLor.hasResume = hasResume;
	}

	public static void setHasShowFloatButton(boolean hasShowFloatButton) {
		DorreLor.hasShowFloatButton = hasShowFloatButton;
	}

	public static void setHasSwitchAccount(boolean hasSwitchAccount) {
		DorreLor.hasSwitchAccount = hasSwitchAccount;
	}

	public static void setHasUserCenter(boolean hasUserCenter) {
		DorreLor.hasUserCenter = hasUserCenter;
	}

	public static void setDorreLorInit(boolean isDorreLorInit) {
		DorreLor.isDorreLorInit = isDorreLorInit;
	}

	public static void setDorreLorLogin(boolean isDorreLorLogin) {
		DorreLor.isDorreLorLogin = isDorreLorLogin;
	}

}
