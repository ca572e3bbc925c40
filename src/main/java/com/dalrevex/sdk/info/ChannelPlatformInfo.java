/*
 * Mutable holder for six String settings of a channel platform, read and written through plain
 * getters and setters with no checks; every field is null until set.
 */
package com.dalrevex.sdk.info;

public class ChannelPlatformInfo {
	private String appId;
	private String appName;
	private String appkey;
	private String sceret;
	private String settingInfo;
	/**
	 * getHeadInfo sends this as "plugver" and reads it from the object itself, so each report
	 * needs a non-null instance even when this is unset.
	 */
	private String version;

	public String getAppId() {
		return appId;
	}

	public String getAppName() {
		return appName;
	}

	public String getAppkey() {
		return appkey;
	}

	public String getSceret() {
		return sceret;
	}

	public String getSettingInfo() {
		return settingInfo;
	}

	public String getVersion() {
		return version;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppName(String appName) {
		this.appName = appName;
	}

	public void setAppkey(String appkey) {
		this.appkey = appkey;
	}

	public void setSceret(String sceret) {
		this.sceret = sceret;
	}

	public void setSettingInfo(String settingInfo) {
		this.settingInfo = settingInfo;
	}

	public void setVersion(String version) {
		this.version = version;
	}

}
