/*
 * Turns the JSON result of a payment activity into one PAYMENT callback. state_code 0 becomes
 * SUCCESS and -1 becomes CANCEL, each with a bean carrying the channel id, the response's
 * cp_order_id and the order id from DKPaymentInfo. Any other code, or JSON missing message or
 * state_code, becomes SYSTEM_ERROR with no data.
 */
package com.dorrelor.plugin.BD.backInterface;

import com.duoku.platform.IDKSDKCallBack;
import com.dalrevex.sdk.UnionCallBack;
import com.dalrevex.sdk.config.DorreLorConstant;
import com.dalrevex.sdk.config.DorreLorStatusCode;
import com.dalrevex.sdk.info.BackCPPayInfo;
import com.dalrevex.sdk.utils.LogUtil;
import com.dalrevex.sdk.utils.StringUtil;
import com.dorrelor.plugin.BD.info.DKPaymentInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class MPayCallBack extends IDKSDKCallBack {

    UnionCallBack unionCallBack;
    /**
     * Rebuilt on every response, so it only ever describes the latest payment.
     */
    BackCPPayInfo backCPPayInfo;
    DKPaymentInfo dkPayInfo;

    public MPayCallBack(final UnionCallBack callBack,DKPaymentInfo mdkPayInfo) {
        super();
        this.unionCallBack = callBack;
        this.dkPayInfo = mdkPayInfo;
    }

    @Override
    public void onResponse(String paramString) {
        backCPPayInfo =  new BackCPPayInfo();
        JSONObject mJson = null;
        try {
            mJson = new JSONObject(paramString);
            // The value is discarded. The call only makes a missing message key throw and end in
            // SYSTEM_ERROR.
            mJson.getString("message");
            // Stays an empty string when the response has no cp_order_id, so successful and
            // cancelled results still carry a channel order id.
            String cp_order_id = "";
            if(mJson.has("cp_order_id"))
                cp_order_id = mJson.getString("cp_order_id");
            backCPPayInfo =  new BackCPPayInfo();
            int state = mJson.getInt("state_code");
            switch ( state )
            {
                // Example: {"message":"ok","state_code":0,"cp_order_id":"A1"} gives SUCCESS with
                // channel order id A1 and the union order id from dkPayInfo.
                case 0:
                    /*当前支付成功 */
                    backCPPayInfo.setChannelId(DorreLorConstant.PL_CHID_DUOKU);
                    backCPPayInfo.setChannelOrderId(cp_order_id);
                    backCPPayInfo.setDorreLorOrderId(dkPayInfo.getOrderId());
                    // getString("data") passes the bean's data field to the game as a string.
                    unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.PAYMENT,
                                            DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getCode(),
                                            DorreLorStatusCode.COMMON_CODE_MSG.SUCCESS.getMessage(),
                            StringUtil.bean2Json(backCPPayInfo).getString("data"));
                    break;
                // A cancel still returns both order ids, so the game can match it to its pending
                // order.
                case -1:
                    /*当前取消支付*/
                    backCPPayInfo.setChannelId(DorreLorConstant.PL_CHID_DUOKU);
                    backCPPayInfo.setChannelOrderId(cp_order_id);
                    backCPPayInfo.setDorreLorOrderId(dkPayInfo.getOrderId());
                    unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.PAYMENT,
                                            DorreLorStatusCode.COMMON_CODE_MSG.CANCEL.getCode(),
                                            DorreLorStatusCode.COMMON_CODE_MSG.CANCEL.getMessage(),
                            StringUtil.bean2Json(backCPPayInfo).getString("data"));
                    break;
                // Any other code, e.g. 1 or -2, is reported as SYSTEM_ERROR rather than FAIL, and
                // carries no order data.
                default:
                    /*当前支付失败*/
                    unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.PAYMENT,
                            DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                            DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
                    break;
            }
        } catch (JSONException e) {
            // Reached on malformed JSON or a missing message or state_code, and also if
            // serializing the bean fails.
            LogUtil.logError("MPayCallBack - onResponse, e: "+e.toString());
            unionCallBack.callBack(DorreLorConstant.CALL_BACK_TYPE.PAYMENT,
                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getCode(),
                    DorreLorStatusCode.COMMON_CODE_MSG.SYSTEM_ERROR.getMessage(),null);
        }
    }

}
