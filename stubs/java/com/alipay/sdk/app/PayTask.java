// Stand-in for the Alipay SDK's com.alipay.sdk.app.PayTask (not served by any registry): billing
// stand-in. No Alipay is present, so pay() answers unpaid (resultStatus 6001, cancelled). Only test
// code may set sTestPaid to make it answer paid (9000).
package com.alipay.sdk.app;

import android.app.Activity;

public class PayTask {

    /** Test-only: when true pay() reports 9000 (paid). Default: unpaid. */
    public static boolean sTestPaid = false;

    public PayTask(Activity activity) {
    }

    /** Blocking; call off the main thread. Returns "resultStatus={..};memo={..};result={..}". */
    public String pay(String orderInfo) {
        if (sTestPaid) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "&success=\"true\"}";
        }
        return "resultStatus={6001};memo={用户取消};result={}";
    }
}
