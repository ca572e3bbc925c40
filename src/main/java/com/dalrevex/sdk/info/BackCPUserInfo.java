/*
 * Mutable holder for a user's channel id, plAppId, session id, token and uid, each read and
 * written through a plain getter and setter with no checks; channelId reads 0 until set and the
 * Strings read null.
 */
package com.dalrevex.sdk.info;

public class BackCPUserInfo {
	private int channelId;
	private String plAppId;
	private String sessionId;
	private String token;
	private String uid;

	public int getChannelId() {
		return channelId;
	}

	public String getPlAppId() {
		return plAppId;
	}

	public String getSessionId() {
		return sessionId;
	}

	public String getToken() {
		return token;
	}

	public String getUid() {
		return uid;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setPlAppId(String plAppId) {
		this.plAppId = plAppId;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUid(String uid) {
		this.uid = uid;
	}

}
