/*
 * Loads one article's HTML through getMAPI().articleShow with the id from the extra and renders it
 * in a WebView through the shared HtmlCallback. The call is kept in mCallArticleShow so onDestroy
 * can cancel it.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.view.DDWToolbar;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * One server-rendered article, opened from ArticleListActivity.
 */
public class ArticleShowActivity extends AppCompatActivity {
    private static final String EXTRA_ARTICLE_ID = "article_id";

    private WebView mWebView;
    private Call<ResponseBody> mCallArticleShow;

    public static void action(Context context, String articleId) {
        Intent intent = new Intent(context, ArticleShowActivity.class);
        intent.putExtra(EXTRA_ARTICLE_ID, articleId);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_article_show);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.webView);
        // With a WebViewClient set, links tapped in the page open inside this WebView instead of
        // an external browser.
        mWebView.setWebViewClient(new WebViewClient());

        mCallArticleShow = TDDApplication.getInstance().getMAPI().articleShow(getIntent().getStringExtra(EXTRA_ARTICLE_ID));
        mCallArticleShow.enqueue(new HtmlCallback(this, mWebView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After cancel, HtmlCallback.onFailure returns early, so no toast or page load follows the
        // screen's end.
        mCallArticleShow.cancel();
    }
}
