package com.duoku.platform;

/**
 * Stand-in for the Duoku platform (a sign-in and billing service): the callback through which the
 * platform answers, with a JSON string.
 */
public abstract class IDKSDKCallBack {
	public abstract void onResponse(String paramString);
}
