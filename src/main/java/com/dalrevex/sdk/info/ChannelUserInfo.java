package com.dalrevex.sdk.info;

/**
 * The channel's user as the reports send it: user id and token under "pfuid" and "token", and the
 * game role that orders carry.
 */
public class ChannelUserInfo {
	/**
	 * Held by reference, so later changes to the role show through every holder.
	 */
	private GameRoleInfo gameRoleInfo;
	/**
	 * token and userId are sent as "token" and "pfuid".
	 */
	private String token;
	private String userId;
	private String username;

	public GameRoleInfo getGameRoleInfo() {
		return gameRoleInfo;
	}

	public String getToken() {
		return token;
	}

	public String getUserId() {
		return userId;
	}

	public String getUsername() {
		return username;
	}

	public void setGameRoleInfo(GameRoleInfo gameRoleInfo) {
		this.gameRoleInfo = gameRoleInfo;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public void setUserId(String userId) {
		this.userId = userId;
	}

	public void setUsername(String username) {
		this.username = username;
	}

}
