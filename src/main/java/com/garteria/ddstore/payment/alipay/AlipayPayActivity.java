/*
 * Starts an Alipay payment for an order string passed in the launching intent and hands the
 * outcome to PaymentListActivity. actionPay packs the extras and starts the activity. onCreate
 * reads only pay_info and calls pay, which runs the SDK call on a new thread. That thread posts
 * the raw result string to mHandler, which parses it with PayResult, maps the status to a result
 * code, forwards it and finishes this activity.
 */
package com.garteria.ddstore.payment.alipay;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;
import android.util.Log;

import com.alipay.sdk.app.PayTask;
import com.alipay.sdk.pay.demo.PayResult;
import com.garteria.ddstore.activity.PaymentListActivity;

public class AlipayPayActivity extends FragmentActivity {

	public static final String RSA_PUBLIC = "";
	private static final String TAG = AlipayPayActivity.class.getCanonicalName();

	private static final String EXTRA_PAY_SN = "pay_sn";
	private static final String EXTRA_PAY_INFO = "pay_info";

	private static final int SDK_PAY_FLAG = 1;
	private static final int SDK_CHECK_FLAG = 2;

	/**
	 * Static launcher, so callers never build the intent or use the extra keys themselves.
	 */
	public static void actionPay(Context from, String paySn, String payInfo) {
		Intent intent = new Intent(from, AlipayPayActivity.class);
		intent.putExtra(EXTRA_PAY_SN, paySn);
		intent.putExtra(EXTRA_PAY_INFO, payInfo);
		from.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		Intent intent = getIntent();
		final String payInfo = intent.getStringExtra(EXTRA_PAY_INFO);
		Log.d(TAG, "onCreate() payInfo:" + payInfo);

		pay(payInfo);
	}

	private void pay(final String payInfo) {
		// The SDK call runs on its own thread rather than in onCreate. The result returns to the
		// main thread only through mHandler.
		Runnable payRunnable = new Runnable() {
			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(AlipayPayActivity.this);
				// 调用支付接口
				String result = alipay.pay(payInfo);

				// The raw SDK result string travels as msg.obj under SDK_PAY_FLAG. That is the
				// only case handleMessage acts on.
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
			}
		};
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}

	/**
	 * Created during construction on the main thread, so the no-argument Handler posts to the main
	 * looper and handleMessage may start activities and call finish.
	 */
	private Handler mHandler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case SDK_PAY_FLAG: {
					PayResult payResult = new PayResult((String) msg.obj);

					String resultInfo = payResult.getResult();
					String resultStatus = payResult.getResultStatus();

					Log.d(TAG, "resultInfo:" + resultInfo);
					Log.d(TAG, "resultStatus:" + resultStatus);

					String paymentResultCode = null;
					// TextUtils.equals accepts null. "9000" becomes "success" and "8000" becomes
					// "process". Any other status, including null, becomes "failure".
					if (TextUtils.equals(resultStatus, "9000")) {
						paymentResultCode = "success";
					} else if (TextUtils.equals(resultStatus, "8000")) {
						paymentResultCode = "process";
					} else {
						paymentResultCode = "failure";
					}

					// The raw status and result go along unchanged, so the receiver can look past
					// the coarse three-way code.
					Bundle extra = new Bundle();
					extra.putString("resultStatus", payResult.getResultStatus());
					extra.putString("result", payResult.getResult());

					PaymentListActivity.actionPaymentResult(AlipayPayActivity.this,
							"alipay", paymentResultCode, extra);

					// Finishing here keeps this screen off the back stack once the result has been
					// forwarded.
					finish();

					break;
				}
				default:
					break;
			}
		}
	};
}
