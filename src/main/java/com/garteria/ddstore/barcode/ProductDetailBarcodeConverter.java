/*
 * Recognizes scanned text shaped like the app host followed by "/w/<digits>.html" and extracts the
 * digits as goods_id. For example, "<host>/w/123.html" yields goods_id "123". The host comes from
 * TDDApplication, so the pattern is rebuilt on each call.
 */
package com.garteria.ddstore.barcode;

import android.util.Log;

import com.garteria.ddstore.TDDApplication;
import com.journeyapps.barcodescanner.BarcodeResult;

import java.util.HashMap;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ProductDetailBarcodeConverter extends AbstractBarcodeResultConverter<Map> {

    private static final String TAG = ProductDetailBarcodeConverter.class.getSimpleName();

    @Override
    protected boolean canReadInternal(BarcodeResult result) {
        Log.d(TAG, "result.getText():" + result.getText());
        Pattern pattern = Pattern.compile(TDDApplication.getInstance().getHost() + "/w/(\\d+)\\.html");
        Log.d(TAG, "pattern:" + pattern);
        Matcher matcher = pattern.matcher(result.getText());
        // matches() requires the whole scanned text to fit the pattern, with no extra prefix or
        // suffix.
        boolean matches = matcher.matches();

        Log.d(TAG, "matches:" + matches);
        return matches;
    }

    @Override
    protected Map readInternal(BarcodeResult result) {
        Map map = new HashMap<String, String>();
        String regex = TDDApplication.getInstance().getHost() + "/w/(\\d+)\\.html";
        Pattern pattern = Pattern.compile(regex);
        Matcher matcher = pattern.matcher(result.getText());
        // readInternal uses find(), which accepts a match anywhere in the text; canRead has
        // already required a full match.
        if (matcher.find()) {
            map.put("goods_id", matcher.group(1));
            Log.d(TAG, "matcher.group(1):" + matcher.group(1));
        }
        return map;
    }

    public String getGoodsId(BarcodeResult result) {
        Map map = read(result);
        // Returns null when the text did not match, because the map then has no goods_id entry.
        return (String) map.get("goods_id");
    }
}
