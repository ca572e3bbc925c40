/*
 * Mutable holder for one purchase request, with plain getters and setters and no checks;
 * getPayInfo turns part of it into a report's "data" section and adds some of those values to the
 * sign.
 */
package com.dalrevex.sdk.info;

public class ChannelPayInfo {

	/**
	 * Sent and signed as "cpinfo".
	 */
	private String backInfo;
	private String channelOrderId;
	/**
	 * May be null; getPayInfo then sends and signs empty role and zone values, and the order
	 * reports send an empty pfuid and token.
	 */
	private ChannelUserInfo channelUserInfo;

	/**
	 * Sent as "quantity", not signed.
	 */
	private int itemCount;
	private String itemDescription;
	/**
	 * Sent and signed as "itemid".
	 */
	private String itemId;
	private String itemName;
	private int itemOrginalPrice;
	/**
	 * Sent as the number "price" and signed as its decimal string, so 600 gives "600".
	 */
	private int itemPrice;
	private String itemType;
	/**
	 * Sent as "notifyurl", not signed.
	 */
	private String payNoticeUrl;

	private String sdkOrderId;

	public String getBackInfo() {
		return backInfo;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public ChannelUserInfo getChannelUserInfo() {
		return channelUserInfo;
	}

	public int getItemCount() {
		return itemCount;
	}

	public String getItemDescription() {
		return itemDescription;
	}

	public String getItemId() {
		return itemId;
	}

	public String getItemName() {
		return itemName;
	}

	public int getItemOrginalPrice() {
		return itemOrginalPrice;
	}

	public int getItemPrice() {
		return itemPrice;
	}

	public String getItemType() {
		return itemType;
	}

	public String getPayNoticeUrl() {
		return payNoticeUrl;
	}

	public String getSdkOrderId() {
		return sdkOrderId;
	}

	public void setBackInfo(String backInfo) {
		this.backInfo = backInfo;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public void setChannelUserInfo(ChannelUserInfo channelUserInfo) {
		this.channelUserInfo = channelUserInfo;
	}

	public void setItemCount(int itemCount) {
		this.itemCount = itemCount;
	}

	public void setItemDescription(String itemDescription) {
		this.itemDescription = itemDescription;
	}

	public void setItemId(String itemId) {
		this.itemId = itemId;
	}

	public void setItemName(String itemName) {
		this.itemName = itemName;
	}

	public void setItemOrginalPrice(int itemOrginalPrice) {
		this.itemOrginalPrice = itemOrginalPrice;
	}

	public void setItemPrice(int itemPrice) {
		this.itemPrice = itemPrice;
	}

	public void setItemType(String itemType) {
		this.itemType = itemType;
	}

	public void setPayNoticeUrl(String payNoticeUrl) {
		this.payNoticeUrl = payNoticeUrl;
	}

	public void setSdkOrderId(String sdkOrderId) {
		this.sdkOrderId = sdkOrderId;
	}

}
