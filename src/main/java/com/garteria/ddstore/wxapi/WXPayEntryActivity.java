/*
 * Receives WeChat SDK callbacks: each intent that starts or reaches the activity goes to an IWXAPI
 * instance, which calls back onReq or onResp. A payment response has its error code turned into a
 * result string, which is passed to PaymentListActivity under the channel "wxpay". Other response
 * types are only logged.
 */
package com.garteria.ddstore.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.garteria.ddstore.activity.PaymentListActivity;
import com.tencent.mm.sdk.modelbase.BaseReq;
import com.tencent.mm.sdk.modelbase.BaseResp;
import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

public class WXPayEntryActivity extends Activity implements IWXAPIEventHandler {
	
	private static final String TAG = WXPayEntryActivity.class.getCanonicalName();
	
	/**
	 * Set in onCreate; onNewIntent depends on it already being created.
	 */
	private IWXAPI api;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

    	api = WXAPIFactory.createWXAPI(this, "WX_APP_ID_PLACEHOLDER");
        api.handleIntent(getIntent(), this);
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		
		// Makes later getIntent calls return this intent instead of the one that first started the
		// activity.
		setIntent(intent);
        api.handleIntent(intent, this);
	}

	@Override
	public void onReq(BaseReq req) {
		Log.d(TAG, "onPayFinish, req = " + req);
	}

	@Override
	public void onResp(BaseResp resp) {
		Log.d(TAG, "onResp(), resp = " + resp);
		Log.d(TAG, "onResp(), errCode = " + resp.errCode);
		Log.d(TAG, "onResp(), errStr = " + resp.errStr);
		Log.d(TAG, "onResp(), openId = " + resp.openId);
		Log.d(TAG, "onResp(), transaction = " + resp.transaction);
		Log.d(TAG, "onResp(), getType() = " + resp.getType());
		
		// 支付返回 (5 = pay by WeChat)
        if (resp.getType() == 5) {
			Log.d(TAG, "onResp(), COMMAND_PAY_BY_WX");
        	String paymentResultCode;

    		Log.d(TAG, "onPayFinish, resp = " + resp);
    		Log.d(TAG, "onPayFinish, errCode = " + resp.errCode);
    		Log.d(TAG, "onPayFinish, errStr = " + resp.errStr);
    		Log.d(TAG, "onPayFinish, openId = " + resp.openId);
    		Log.d(TAG, "onPayFinish, transaction = " + resp.transaction);
    		Log.d(TAG, "onPayFinish, getType() = " + resp.getType());
    		
    		// ERR_OK gives "success" and ERR_USER_CANCEL gives "cancel". ERR_COMM and any other
    		// code give "failure".
    		if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
    			paymentResultCode = "success";
    		} else if (resp.errCode == BaseResp.ErrCode.ERR_COMM) {
    			paymentResultCode = "failure";
    		} else if (resp.errCode == BaseResp.ErrCode.ERR_USER_CANCEL) {
    			paymentResultCode = "cancel";
    		} else {
    			paymentResultCode = "failure";
    		}
    		
    		// The empty Bundle passes no extra data with the result.
    		PaymentListActivity.actionPaymentResult(this, "wxpay", paymentResultCode, new Bundle());
    		
        } else if (resp.getType() == 1) {
			// send auth
			Log.d(TAG, "onResp(), COMMAND_SENDAUTH");
        	
        } else if (resp.getType() == 6) {
			// launched by WeChat
			Log.d(TAG, "onResp(), COMMAND_LAUNCH_BY_WX");
        	
        }
        
		// Runs after every response type, so the activity closes even when nothing was forwarded.
		finish();
	}

}
