/*
 * Shows the article list as server-rendered HTML in a web view. onCreate binds the views, installs
 * the web clients and requests the page through the retrofit2 API. The reply body is then loaded
 * with MobileAPI.HOST as its base URL. The clients drive the progress bar and send article links
 * to ArticleShowActivity, while other links load in place.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.net.MobileAPI;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;

import java.io.IOException;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;

public class ArticleListActivity extends AppCompatActivity {
    private static final String TAG = ArticleListActivity.class.getCanonicalName();

    @Bind(R.id.toolbar) DDWToolbar mToolbar;
    @Bind(R.id.webView) WebView mWebView;
    @Bind(R.id.progressBar) ProgressBar mProgressBar;

    private Call<ResponseBody> mCallArticleList;

    public static void action(Context context) {
        Intent intent = new Intent(context, ArticleListActivity.class);
        context.startActivity(intent);
    }

    class MyWebChromeClient extends WebChromeClient {
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            // newProgress runs from 0 to 100 and is passed to the bar unscaled.
            mProgressBar.setProgress(newProgress);
        }
    }

    class MyWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d(TAG, "shouldOverrideUrlLoading() url:" + url);
            boolean result;

            // getQueryParameter returns null for a missing key, and the constant-first equals
            // treats that as no match. Example: a link ending
            // ?act=mb_article&op=article_show&article_id=7 opens ArticleShowActivity with "7", and
            // the web view stays on the list.
            Uri uri = Uri.parse(url);
            String act = uri.getQueryParameter("act");
            String op = uri.getQueryParameter("op");

            // Article links open in their own screen instead of the web view
            if ("mb_article".equals(act) && "article_show".equals(op)) {
                String article_id = uri.getQueryParameter("article_id");
                ArticleShowActivity.action(ArticleListActivity.this, article_id);
                // Returning true tells the web view the link is handled, so it does not navigate.
                result =  true;
            } else {
                // The default WebViewClient answer is false, which lets the web view load any
                // other link itself.
                result = super.shouldOverrideUrlLoading(view, url);
            }
            return result;
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            // The bar is visible from page start to page finish, and MyWebChromeClient fills in
            // the progress between those two points.
            mProgressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_list);
        ButterKnife.bind(this);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // Both clients are installed before articleList runs, so the first page load already
        // reports progress and routes its links.
        mWebView.setWebViewClient(new MyWebViewClient());
        mWebView.setWebChromeClient(new MyWebChromeClient());

        articleList();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Cancelling keeps the request from acting on a destroyed screen; onFailure checks
        // isCanceled and stays silent in that case.
        if (null != mCallArticleList) mCallArticleList.cancel();
    }

    private void articleList() {
        mCallArticleList = TDDApplication.getInstance().getMAPI().articleList();

        mCallArticleList.enqueue(new retrofit2.Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Log.d(TAG, "onResponse() call:" + call);

                // Any non-empty text from Utils.getError is toasted and the page is not loaded;
                // only a null or empty result lets the body through.
                String error = Utils.getError(response);

                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(ArticleListActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    try {
                        // string() reads the whole body and may throw IOException. Using
                        // MobileAPI.HOST as the base lets relative links and resources in the HTML
                        // resolve against the server, and clicks on those links then pass through
                        // shouldOverrideUrlLoading.
                        mWebView.loadDataWithBaseURL(MobileAPI.HOST, response.body().string(), "text/html", "utf-8", null);
                    } catch (IOException e) {
                        e.printStackTrace();
                        Toast.makeText(ArticleListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                    }
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                if (call.isCanceled()) return;
                Toast.makeText(ArticleListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
