/*
 * Mutable holder for the SDK-side platform settings that PluginHelper reads to build, sign and
 * address each report.
 */
package com.dalrevex.sdk.info;

public class PLPlatformInfo {

	private String appId;
	/**
	 * The key makeSign signs each report's pairs with.
	 */
	private String appKey;
	private int channelId;
	private String extendStr;
	/**
	 * Sent as "sdkver" unless setVersion replaces it.
	 */
	private String version = "2.0.1";

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getExtendStr() {
		return extendStr;
	}

	public String getVersion() {
		return version;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setExtendStr(String extendStr) {
		this.extendStr = extendStr;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
