package com.dalrevex.sdk;

import com.dalrevex.sdk.config.DorreLorConstant.CALL_BACK_TYPE;

/**
 * Receives every result of the channel plugin; data is a JSON string, or null when there is none.
 */
public interface UnionCallBack {
	/**
	 * type names the action, and code is compared against the codes in DorreLorStatusCode.
	 */
	public void callBack(CALL_BACK_TYPE type, int code, String msg, String data);
}
