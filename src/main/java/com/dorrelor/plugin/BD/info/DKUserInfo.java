package com.dorrelor.plugin.BD.info;

/**
 * The Duoku user of the last login that the SDK server accepted.
 */
public class DKUserInfo {
	/**
	 * Each field is null until it is set.
	 */
	private String sessionId;
	private String userId;
	private String userName;

	public String getSessionId() {
		return sessionId;
	}

	public String getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	public void setSessionId(String sessionId) {
		this.sessionId = sessionId;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUserName(String userName) {
		this.userName = userName;
	}

}
