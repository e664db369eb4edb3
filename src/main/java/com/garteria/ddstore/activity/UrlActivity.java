/*
 * Opens the URL passed as an intent extra in a WebView with JavaScript enabled, with a toolbar
 * back button that closes the screen.
 */
package com.garteria.ddstore.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

/**
 * Shows one web page; links stay inside this WebView.
 */
public class UrlActivity extends AppCompatActivity {
    private static final String EXTRA_URL = "url";

    /**
     * The url extra is read once in onCreate and loaded as given.
     */
    public static void action(Context context, String url) {
        Intent intent = new Intent(context, UrlActivity.class);
        intent.putExtra(EXTRA_URL, url);
        context.startActivity(intent);
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_url);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        WebView webView = findViewById(R.id.webView);
        webView.getSettings().setJavaScriptEnabled(true);
        // Without a WebViewClient, a tapped link would leave this screen for an outside browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra(EXTRA_URL));
    }
}
