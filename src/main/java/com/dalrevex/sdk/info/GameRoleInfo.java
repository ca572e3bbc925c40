/*
 * Mutable holder for one game role's details, all kept as Strings, level and balance included,
 * with plain getters and setters and no checks.
 */
package com.dalrevex.sdk.info;

public class GameRoleInfo {

	private String balance;
	private String level;
	/**
	 * getPayInfo sends and signs this as "roleid".
	 */
	private String roleId;
	/**
	 * getPayInfo sends this as "role", unsigned.
	 */
	private String roleName;

	private String userPartyName;
	private String userVip;

	/**
	 * getPayInfo sends and signs this as "zoneid"; with no role info it signs an empty string in
	 * its place.
	 */
	private String zoneId;
	/**
	 * Sent as "zonename", not signed.
	 */
	private String zoneName;

	public String getBalance() {
		return balance;
	}

	public String getLevel() {
		return level;
	}

	public String getRoleId() {
		return roleId;
	}

	public String getRoleName() {
		return roleName;
	}

	public String getUserPartyName() {
		return userPartyName;
	}

	public String getUserVip() {
		return userVip;
	}

	public String getZoneId() {
		return zoneId;
	}

	public String getZoneName() {
		return zoneName;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	public void setLevel(String level) {
		this.level = level;
	}

	public void setRoleId(String roleId) {
		this.roleId = roleId;
	}

	public void setRoleName(String roleName) {
		this.roleName = roleName;
	}

	public void setUserPartyName(String userPartyName) {
		this.userPartyName = userPartyName;
	}

	public void setUserVip(String userVip) {
		this.userVip = userVip;
	}

	public void setZoneId(String zoneId) {
		this.zoneId = zoneId;
	}

	public void setZoneName(String zoneName) {
		this.zoneName = zoneName;
	}

}
