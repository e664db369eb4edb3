/*
 * Shows a special page whose HTML comes from the MAPI indexSpecialHTML call for the special id in
 * the intent; an HtmlCallback loads the response into the WebView. JavaScript is turned on and
 * JavascriptInterfaceAndroid is registered under its NAME before the request starts. That way the
 * interface already exists when the page's script runs. onDestroy cancels the pending call.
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
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.cordova.JavascriptInterfaceAndroid;
import com.garteria.ddstore.view.DDWToolbar;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * A special (topic) page rendered by the server. Its script calls back into the app through
 * JavascriptInterfaceAndroid, exposed as "android".
 */
public class SpecialActivity extends AppCompatActivity {
    private static final String EXTRA_SPECIAL_ID = "special_id";

    private WebView mWebView;
    private Call<ResponseBody> mCallSpecial;

    public static void action(Context context, String specialId) {
        Intent intent = new Intent(context, SpecialActivity.class);
        intent.putExtra(EXTRA_SPECIAL_ID, specialId);
        context.startActivity(intent);
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface"})
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_special);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.webView);
        // The page's script needs JavaScript on to call the interface registered on the next line.
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.addJavascriptInterface(new JavascriptInterfaceAndroid(this), JavascriptInterfaceAndroid.NAME);
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing the
        // URL to another app.
        mWebView.setWebViewClient(new WebViewClient());

        mCallSpecial = TDDApplication.getInstance().getMAPI().indexSpecialHTML(getIntent().getStringExtra(EXTRA_SPECIAL_ID));
        mCallSpecial.enqueue(new HtmlCallback(this, mWebView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request still in flight when the screen closes.
        mCallSpecial.cancel();
    }
}
