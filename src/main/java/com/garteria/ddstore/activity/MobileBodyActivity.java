/*
 * Shows a goods item's description page. The caller puts a GoodsInfo into the intent, and onCreate
 * reads its goodsId and asks the MAPI service for the body. An HtmlCallback then loads the
 * response into the WebView. The pending call is kept in a field so that onDestroy can cancel it
 * when the screen closes.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebView;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.view.DDWToolbar;

import okhttp3.ResponseBody;

import retrofit2.Call;

/**
 * The goods description (HTML from goods_body).
 */
public class MobileBodyActivity extends AppCompatActivity {
    private static final String EXTRA_GOODS_INFO = "goodsInfo";

    private WebView mWebView;
    private Call<ResponseBody> mCallGoodsBody;

    /**
     * GoodsInfo travels as a Serializable extra; it must be present, since onCreate reads
     * goodsInfo.goodsId without a null check.
     */
    public static void action(Context context, GoodsInfo goodsInfo) {
        Intent intent = new Intent(context, MobileBodyActivity.class);
        intent.putExtra(EXTRA_GOODS_INFO, goodsInfo);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_body);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mWebView = findViewById(R.id.webView);
        GoodsInfo goodsInfo = (GoodsInfo) getIntent().getSerializableExtra(EXTRA_GOODS_INFO);

        // The call is stored before it is enqueued, so onDestroy always has a request to cancel.
        mCallGoodsBody = TDDApplication.getInstance().getMAPI().goodsBody(goodsInfo.goodsId);
        mCallGoodsBody.enqueue(new HtmlCallback(this, mWebView));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops a request still in flight, so its response is not handled after the screen is
        // gone.
        mCallGoodsBody.cancel();
    }
}
