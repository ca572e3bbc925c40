package com.dorrelor.plugin.BD.info;

/**
 * Duoku app settings from the SDK server's init reply: appid and appkey for DkPlatform, orientation
 * ("1" is landscape) and scale, the exchange ratio of the pay centre.
 */
public class DKPlatformInfo {
	/**
	 * initAuth fills only orientation and scale of this class.
	 */
	private String appId;
	private String appKey;
	private String orientation;
	private String scale;

	public String getAppId() {
		return appId;
	}

	public String getAppKey() {
		return appKey;
	}

	public String getOrientation() {
		return orientation;
	}

	public String getScale() {
		return scale;
	}

	public void setAppId(String appId) {
		this.appId = appId;
	}

	public void setAppKey(String appKey) {
		this.appKey = appKey;
	}

	public void setOrientation(String orientation) {
		this.orientation = orientation;
	}

	public void setScale(String scale) {
		this.scale = scale;
	}

}
