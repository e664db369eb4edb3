// Stand-in for the old WeChat SDK's com.tencent.mm.sdk.modelbase.BaseReq (not served by any registry):
// a request from WeChat; only passed to IWXAPIEventHandler.onReq.
package com.tencent.mm.sdk.modelbase;

public abstract class BaseReq {

    public abstract int getType();
}
