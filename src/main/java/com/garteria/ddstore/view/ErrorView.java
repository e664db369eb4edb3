package com.garteria.ddstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

/**
 * Full-area load error message. The screen that shows it sets its click listener to retry.
 */
public class ErrorView extends TextView {

    public ErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        if (TextUtils.isEmpty(getText())) {
            setText("加载失败，点击重试");
        }
        setGravity(Gravity.CENTER);
    }
}
