/*
 * Mutable holder for four payment values, each read and written through a plain getter and setter
 * with no checks; the amount is kept as a String, and channelId reads 0 until set.
 */
package com.dalrevex.sdk.info;

public class BackCPPayInfo {
	private String amount;
	private int channelId;
	private String channelOrderId;
	private String dorreLorOrderId;

	public String getAmount() {
		return amount;
	}

	public int getChannelId() {
		return channelId;
	}

	public String getChannelOrderId() {
		return channelOrderId;
	}

	public String getDorreLorOrderId() {
		return dorreLorOrderId;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public void setChannelId(int channelId) {
		this.channelId = channelId;
	}

	public void setChannelOrderId(String channelOrderId) {
		this.channelOrderId = channelOrderId;
	}

	public void setDorreLorOrderId(String dorreLorOrderId) {
		this.dorreLorOrderId = dorreLorOrderId;
	}

}
