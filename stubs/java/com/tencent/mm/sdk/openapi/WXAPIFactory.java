// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.openapi.WXAPIFactory (not served by any registry):
// billing stand-in. No WeChat is present, so handleIntent answers every intent with an unpaid pay
// response (type 5, ERR_COMM).
package com.tencent.mm.sdk.openapi;

import android.content.Context;
import android.content.Intent;

import com.tencent.mm.sdk.modelbase.BaseResp;

public class WXAPIFactory {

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
                resp.errCode = BaseResp.ErrCode.ERR_COMM;
                resp.errStr = "unpaid";
                handler.onResp(resp);
                return true;
            }
        };
    }
}
