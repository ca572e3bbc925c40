package com.dalrevex.sdk.unionInterface;

import android.app.Activity;

import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.info.ChannelPayInfo;

/**
 * What a channel plugin implements; DorreLor loads it by class name, and the game sets
 * unionCallBack before the first call.
 */
public abstract class DorreLorInterface {
	/**
	 * Each do* method is void, so a plugin reports results only through this field.
	 */
	public UnionCallBack unionCallBack;

	public abstract void doInit(Activity activity);

	public abstract void doLogin(Activity activity);

	public abstract void doPayment(Activity activity, ChannelPayInfo channelPayInfo);

	/**
	 * Plugins must override this exact spelling, doDestory.
	 */
	public abstract void doDestory(Activity activity);

	public abstract void doExit(Activity activity);
}
