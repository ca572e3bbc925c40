/*
 * Builds the launch Intent for the payment-center activity. getPaymentInfo copies the item count,
 * the total price and the SDK order id from the ChannelPayInfo into this object's fields. It then
 * packs price, exchange ratio, item name, order id and description into a Bundle of extras. The
 * other fields are plain holders that only their setters change: getPaymentInfo neither reads nor
 * writes amount, exchangeRatio, payDesc or gamebiName.
 */
package com.dorrelor.plugin.BD.info;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.duoku.platform.ui.DKPaycenterActivity;
import com.dalrevex.sdk.info.ChannelPayInfo;

public class DKPaymentInfo {

	private String amount; // 充值额度
	private String exchangeRatio; // 汇率
	private String payDesc; // 自定义支付描述
	private String gamebiName; // 游戏币名称
	private String orderId; // 游戏订单id
	/**
	 * count and price are written by getPaymentInfo, and price holds the total for all items, not
	 * the unit price.
	 */
	private int count;
	private int price;

/**
 * Each call overwrites count, price and orderId, so their getters reflect the last order built;
 * the Intent is returned rather than started, so the caller launches it from con.
 */
public Intent getPaymentInfo(Activity con,ChannelPayInfo payInfo,DKPlatformInfo dkPlatformInfo){
		
		
		Bundle bundle = new Bundle();
		count = payInfo.getItemCount();
		// price is the item count times the unit price, e.g. 3 × 250 = 750; cp_amount sends
		// price/100 in integer division, so 750 becomes "7" and any remainder under 100 is
		// dropped.
		price = count*payInfo.getItemPrice();
		orderId = payInfo.getSdkOrderId();
		bundle.putInt("function_code", 2001);
		
		/****************** 参数说明 ******************/
		/** 参数名:cp_amount
		 * 参数意义：道具的总价值
		 * 参数类型：String类型*/
		bundle.putString("cp_amount", String.valueOf(price/100)); 
		
		/********************************************/

		/****************** 参数说明 ******************/
		/** 参数名:cp_exchange_ratio
		 * 参数意义：充值价格与gamebi的汇率
		 * 参数类型：String类型*/
		bundle.putString("cp_exchange_ratio", dkPlatformInfo.getScale());
		
		/********************************************/

		/****************** 参数说明 ******************/
		/** 参数名:cp_gamebi_name
		 * 参数意义：充当gamebi名称
		 * 参数类型：String类型*/
		bundle.putString("cp_gamebi_name", payInfo.getItemName());
		
		/********************************************/

		/****************** 参数说明 ******************/
		/** 参数名:cp_order_id
		 * 参数意义：传入开发者游戏订单号
		 * 参数类型：String类型*/
		bundle.putString("cp_order_id", orderId);
		
		/********************************************/

		/****************** 参数说明 ******************/
		/** 参数名:cp_pay_desc
		 * 参数意义：充值描述
		 * 参数类型：String类型*/
		bundle.putString("cp_pay_desc", payInfo.getItemDescription());
		
		/********************************************/
		
		Intent mIntent = new Intent(con, DKPaycenterActivity.class);
		mIntent.putExtras(bundle);
		return mIntent;
		
	}
	public String getAmount() {
		return amount;
	}

	public void setAmount(String amount) {
		this.amount = amount;
	}

	public String getExchangeRatio() {
		return exchangeRatio;
	}

	public void setExchangeRatio(String exchangeRatio) {
		this.exchangeRatio = exchangeRatio;
	}

	public String getPayDesc() {
		return payDesc;
	}

	public void setPayDesc(String payDesc) {
		this.payDesc = payDesc;
	}

	public String getGamebiName() {
		return gamebiName;
	}

	public void setGamebiName(String gamebiName) {
		this.gamebiName = gamebiName;
	}

	public String getOrderId() {
		return orderId;
	}

	public void setOrderId(String orderId) {
		this.orderId = orderId;
	}

	public int getCount() {
		return count;
	}
	public void setCount(int count) {
		this.count = count;
	}
	public int getPrice() {
		return price;
	}
	public void setPrice(int price) {
		this.price = price;
	}
}
