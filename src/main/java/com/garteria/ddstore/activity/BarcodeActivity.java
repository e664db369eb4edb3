/*
 * Runs a camera scanner view whose decoded results come back through barcodeResult on this
 * activity. The view is set to decode continuously in onCreate, but the camera only runs between
 * onResume and onPause, and onResume starts it only once CAMERA is granted. Each result goes to
 * one shared BarcodeResultParser with a callback that handles only the product-detail case.
 */
package com.garteria.ddstore.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;

import com.garteria.ddstore.R;
import com.garteria.ddstore.barcode.BarcodeResultParser;
import com.garteria.ddstore.view.DDWToolbar;
import com.google.zxing.ResultPoint;
import com.journeyapps.barcodescanner.BarcodeCallback;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.DecoratedBarcodeView;

import java.util.List;

/**
 * Scans continuously and hands every result to BarcodeResultParser. A product code opens that
 * goods and closes the scanner; any other code is ignored and scanning goes on.
 */
public class BarcodeActivity extends AppCompatActivity implements BarcodeCallback {
    private static final String TAG = BarcodeActivity.class.getCanonicalName();

    private DecoratedBarcodeView mBarcodeView;
    /**
     * One parser for the activity's whole life, used for every scan.
     */
    private BarcodeResultParser mBarcodeResultParser = new BarcodeResultParser();

    /**
     * Started from a Fragment, so the request code is delivered to that fragment's
     * onActivityResult.
     */
    public static void startActvityForResult(Fragment fragment, int requestCode) {
        fragment.startActivityForResult(new Intent(fragment.getContext(), BarcodeActivity.class), requestCode);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_barcode);

        DDWToolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getTitle());
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBarcodeView = findViewById(R.id.barcode_scanner);
        // Registers this activity as the receiver of every decoded code; decoding only produces
        // results once resume() has started the camera.
        mBarcodeView.decodeContinuous(this);

        // The camera is opened in onResume, which runs again once the user has answered.
        if (!hasCameraPermission()) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (hasCameraPermission()) {
            mBarcodeView.resume();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Paused whether or not it was resumed, so the camera stops whenever the screen leaves the
        // foreground.
        mBarcodeView.pause();
    }

    private boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void barcodeResult(BarcodeResult result) {
        Log.d(TAG, "barcodeResult() text:" + result.getText());
        mBarcodeResultParser.parse(result, new BarcodeResultParser.BarcodeResultParsedCallback() {
            @Override
            public void onBarcodeResultProductDetail(String goodsId) {
                GoodsDetailActivity.action(BarcodeActivity.this, goodsId);
                // finish() after starting the detail screen means Back from it skips the scanner.
                finish();
            }
        });
    }

    @Override
    public void possibleResultPoints(List<ResultPoint> resultPoints) {
    }
}
