/*
 * Bridges a WebView page to native screens. The @JavascriptInterface annotation makes
 * mb_special_item_click callable from page script. Its type string selects one of four activities,
 * which receives data as its argument.
 */
package com.garteria.ddstore.cordova;

import android.content.Context;
import android.util.Log;
import android.webkit.JavascriptInterface;

import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.GoodsListActivity;
import com.garteria.ddstore.activity.SpecialActivity;
import com.garteria.ddstore.activity.UrlActivity;
import com.garteria.ddstore.data.IndexItemType;

public class JavascriptInterfaceAndroid {
    public static final String NAME = "android";
    private static final String TAG = JavascriptInterfaceAndroid.class.getCanonicalName();

    private Context context;

    public JavascriptInterfaceAndroid(Context context) {
        this.context = context;
    }

    @JavascriptInterface
    public void mb_special_item_click(String type, String data) {
        Log.d(TAG, "mb_special_item_click() type:" + type);
        Log.d(TAG, "mb_special_item_click() data:" + data);
        // The checks run in order (keyword, special, goods, url) and the first match wins; an
        // unrecognized type opens nothing.
        if (IndexItemType.isKeyword(type)) {
            GoodsListActivity.action(context, null, data);
        } else if (IndexItemType.isSpecial(type)) {
            SpecialActivity.action(context, data);
        } else if (IndexItemType.isGoods(type)) {
            GoodsDetailActivity.action(context, data);
        } else if (IndexItemType.isUrl(type)) {
            UrlActivity.action(context, data);
        }
    }

}
