// Stand-in for the Alipay demo class com.alipay.sdk.pay.demo.PayResult (not served by any registry):
// reads resultStatus and result from a raw result "resultStatus={..};memo={..};result={..}".
package com.alipay.sdk.pay.demo;

import android.text.TextUtils;

public class PayResult {

    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult)) {
            return;
        }
        // Values may hold ';', so pairs are split at "};"; only the last pair keeps its closing brace.
        String[] parts = rawResult.split("\\};");
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            int start = part.indexOf("={");
            if (start < 0) {
                continue;
            }
            String key = part.substring(0, start).trim();
            String value = part.substring(start + 2);
            if (i == parts.length - 1 && value.endsWith("}")) {
                value = value.substring(0, value.length() - 1);
            }
            if (key.equals("resultStatus")) {
                resultStatus = value;
            } else if (key.equals("result")) {
                result = value;
            }
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
