/*
 * Retrofit callback that turns a raw HTML response into WebView content: onResponse checks
 * Utils.getError first, then reads the whole body as a string and loads it into the WebView given
 * at construction. The activity is used only as the context for toasts.
 */
package com.garteria.ddstore.activity;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.WebView;
import android.widget.Toast;

import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.util.Utils;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Shows a server-rendered HTML page in a WebView, with the host as base URL; an error is toasted.
 * Shared by the special, article and goods description screens.
 */
class HtmlCallback implements Callback<ResponseBody> {

    /**
     * ArticleShowActivity cancels its call in onDestroy, and a canceled call returns before
     * toasting with this activity.
     */
    private final Activity mActivity;
    private final WebView mWebView;

    HtmlCallback(Activity activity, WebView webView) {
        mActivity = activity;
        mWebView = webView;
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String error = Utils.getError(response);
        if (!TextUtils.isEmpty(error)) {
            Toast.makeText(mActivity, error, Toast.LENGTH_SHORT).show();
            return;
        }
        try {
            // string() reads the whole body into memory and can throw IOException, which is only
            // printed; the WebView then stays blank.
            mWebView.loadDataWithBaseURL(TDDApplication.getInstance().getHost(), response.body().string(),
                    "text/html", "utf-8", null);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        // A call canceled by its screen ends here and returns without a toast.
        if (call.isCanceled()) return;
        Toast.makeText(mActivity, "加载失败", Toast.LENGTH_SHORT).show();
    }
}
