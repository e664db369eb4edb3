package com.garteria.ddstore.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.SearchActivity;

/**
 * Toolbar content with a QR code button and a search box that cannot be typed in: tapping the box
 * opens the search screen. The host sets the QR button's click listener.
 */
public class ToolbarSearchDummy extends FrameLayout {

    private View mQrCodeButton;

    public ToolbarSearchDummy(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflate(context, R.layout.toolbar_search_dummy, this);
        mQrCodeButton = findViewById(R.id.qr_code);
        findViewById(R.id.search_box).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                SearchActivity.action(getContext());
            }
        });
    }

    public View getQrCodeButton() {
        return mQrCodeButton;
    }
}
