// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by any registry):
// billing stand-in. No WeChat is present, so handleIntent answers every intent with an unpaid pay
// response (type 5, ERR_COMM). Only test code may set sTestPaid to make it answer paid (ERR_OK).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

    /** Test-only: when true the pay response reports ERR_OK. Default: unpaid. */
    public static boolean sTestPaid = false;

    private static final int COMMAND_PAY_BY_WX = 5;

    public static IWXAPI createWXAPI(Context context, String appId) {
        return new IWXAPI() {
            @Override
            public boolean handleIntent(Intent intent, IWXAPIEventHandler handler) {
                BaseResp resp = new BaseResp() {
                    @Override
                    public int getType() {
                        return COMMAND_PAY_BY_WX;
                    }
                };
                resp.errCode = sTestPaid ? BaseResp.ErrCode.ERR_OK : BaseResp.ErrCode.ERR_COMM;
                resp.errStr = sTestPaid ? null : "unpaid";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
