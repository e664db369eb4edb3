/*
 * Holds stateless static helpers for view styling, looking up the app's version, reading retrofit2
 * responses wrapped in Result, launching outside apps for chat and sharing, and formatting a
 * promotion rule as text. The methods do not depend on one another. getAppVersionName,
 * getAppVersionCode and openQQ catch exceptions and fall back to a default value or a toast
 * instead of throwing.
 */
package com.garteria.ddstore.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.graphics.drawable.DrawableCompat;
import android.text.TextUtils;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.result.Result;

import retrofit2.Response;

public class Utils {

    /**
     * 标题TextView中间添加删除线
     */
    public static void setStrikeThruText(TextView title) {
        if (title != null) {
            // setFlags replaces the paint's whole flag set with only strike-through, which drops
            // anti-aliasing, so the next line turns it back on.
            title.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);// 设置中划线并加清晰
            title.getPaint().setAntiAlias(true);// 设置抗锯齿
        }
    }

    /**
     * 输出一个SparseBooleanArray的字符串
     */
    public static String sparseBooleanArrayToString(SparseBooleanArray sparseBooleanArray) {
        // A null array gives null and an empty array gives "{}"; otherwise entries are written as
        // key=value joined by ", ". Example: 3→true and 7→false gives "{3=true, 7=false}".
        String retVal = null;
        if (sparseBooleanArray == null) {
            retVal = null;
        } else if (sparseBooleanArray.size() <= 0) {
            retVal = "{}";
        } else {
            // The initial capacity is only a size hint to limit resizing and does not affect the
            // output.
            StringBuilder buffer = new StringBuilder(sparseBooleanArray.size() * 28);
            buffer.append('{');
            for (int i = 0; i < sparseBooleanArray.size(); i++) {
                if (i > 0) {
                    buffer.append(", ");
                }
                int key = sparseBooleanArray.keyAt(i);
                buffer.append(key);
                buffer.append('=');
                boolean value = sparseBooleanArray.valueAt(i);
                buffer.append(value);
            }
            buffer.append('}');
            retVal = buffer.toString();
        }
        return retVal;
    }

    /**
     * 设置背景颜色
     */
    public static void setUpBackgroundColor(View view, int color) {
        // A view without a background is left untinted but is still invalidated.
        Drawable bg = view.getBackground();
        if (bg != null) {
            bg = DrawableCompat.wrap(bg);
            // SRC_IN keeps the drawable's own shape and alpha and fills it with the given color.
            DrawableCompat.setTintMode(bg, PorterDuff.Mode.SRC_IN);
            DrawableCompat.setTint(bg, color);
            // Older platforms wrap in a new drawable, which must become the background.
            view.setBackgroundDrawable(bg);
        }
        view.invalidate();
    }

    /**
     * 获取当前应用版本名称
     */
    public static String getAppVersionName(Context context) {
        String versionName = "";
        try {
            // ---get the package info---
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = mPackageInfo.versionName;
            // A missing or empty versionName returns "", so callers never receive null unless the
            // lookup itself throws first.
            if (versionName == null || versionName.length() <= 0) {
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }

    /**
     * 获取当前应用版本号
     */
    public static int getAppVersionCode(Context context) {
        // Stays 0 when the package lookup throws.
        int versionCode = 0;
        try {
            // ---get the package info---
            PackageManager mPackageManager = context.getPackageManager();
            PackageInfo mPackageInfo = mPackageManager.getPackageInfo(context.getPackageName(), 0);
            versionCode = mPackageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }

    /**
     * 如果未登录返回true
     *
     * @return 如果未登录返回true
     */
    public static boolean isLogin0(Response<?> response) {
        // Returns true only for a successful response whose body is a Result that Result.isLogin0
        // accepts; a null, failed or non-Result response gives false.
        boolean retVal = false;
        if (response != null && response.isSuccessful() && response.body() instanceof Result) {
            Result<?> result = (Result<?>) response.body();
            retVal = Result.isLogin0(result);
        }
        return retVal;
    }

    /**
     * A null return means no error. A null, unsuccessful or bodiless response gives "访问失败"; a
     * non-200 code or null datas gives "数据错误"; a Datas with non-empty error text returns that
     * text. Any other body shape also returns null.
     */
    public static String getError(Response<?> response) {
        String retVal = null;
        if (response == null) {
            retVal = "访问失败";
        } else if (!response.isSuccessful()) {
            retVal = "访问失败";
        } else if (response.body() == null) {
            retVal = "访问失败";
        } else {
            if (response.body() instanceof Result) {
                Result<?> result = (Result<?>) response.body();
                if (result == null) {
                    return "访问失败";
                }

                // code is checked for null before the comparison because comparing a null boxed
                // Integer to 200 would throw a NullPointerException when unboxed.
                if (result.code == null || result.code != 200) {
                    return "数据错误";
                }

                if (result.datas == null) {
                    return "数据错误";
                }

                if (result.datas instanceof Datas) {
                    // 完全没有错误
                    Datas datas = (Datas) result.datas;
                    if (datas.error == null || datas.error.length() == 0) {
                        return null;
                    } else {
                        return datas.error;
                    }
                }
            }
        }
        return retVal;
    }

    /**
     * 打开腾讯客服
     */
    public static void openQQService(Context context) {
        final String qq = "1000000000";
        openQQ(context, qq);
    }

    /**
     * 打开指定腾讯QQ号
     */
    public static void openQQ(Context context, String qq) {
        final String url = "mqqwpa://im/chat?chat_type=wpa&uin={qq}&version=1";

        // replace runs before the try, so a null qq throws instead of reaching the toast fallback.
        final String newUrl = url.replace("{qq}", qq);
        // If no installed app handles the mqqwpa scheme, startActivity throws; that is caught here
        // and the user is shown a toast instead.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(newUrl));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(context, "请安装或检查QQ", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 分享商品
     */
    public static void shareGoods(Context context, String goodsId, String goodsName) {
        final String format = "https://www.store.example/w/{goods_id}.html";
        // goodsId is substituted literally into the template; a null goodsId throws on replace.
        String url = format.replace("{goods_id}", goodsId);

        StringBuilder sb = new StringBuilder();
        // The shared text has three bracketed lines: the app name, the goods name and the product
        // URL.
        sb.append('[').append(context.getString(R.string.app_name)).append(']').append('\n');
        sb.append('[').append(goodsName).append(']').append('\n');
        sb.append('[').append(url).append(']');

        Intent share_intent = new Intent();
        share_intent.setAction(Intent.ACTION_SEND);
        share_intent.setType("text/plain");
        share_intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
        // createChooser makes the system show an app picker every time rather than reusing a
        // default share target.
        context.startActivity(Intent.createChooser(share_intent, "分享商品"));
    }

    /**
     * 根据满送规则返回字符串
     */
    public static String getmansongRuleString(MansongRule mansongRule) {
        // A null rule gives "". Each part is added only when its field is non-empty, and the gift
        // tag needs both goodsId and mansongGoodsName. Example: price "100", discount "10" and
        // both gift fields set give "满100 减10 送[赠品]".
        StringBuilder retVal = new StringBuilder();
        if (mansongRule != null) {
            if (!TextUtils.isEmpty(mansongRule.price)) {
                retVal.append("满").append(mansongRule.price);
            }
            if (!TextUtils.isEmpty(mansongRule.discount)) {
                retVal.append(" 减").append(mansongRule.discount);
            }
            String goodsId = mansongRule.goodsId;
            String mansongGoodsName = mansongRule.mansongGoodsName;

            if (!TextUtils.isEmpty(goodsId) && !TextUtils.isEmpty(mansongGoodsName)) {
                retVal.append(" 送[赠品]");
            }
        }
        return retVal.toString();
    }
}
