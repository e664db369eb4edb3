/*
 * Compound widget showing an image and a text label, configured from dttv_ XML attributes. Each
 * constructor inflates member_index_view and binds its children, then initAttrs reads the styled
 * attributes and pushes the text, color, size, drawable and padding into those children. The
 * values are applied once, and there are no setters to change them later.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class DrawableTopTextView extends LinearLayout {

    @Bind(R.id.textveiw) TextView mTextView;
    @Bind(R.id.image) ImageView mImageView;

    /**
     * These fields keep the values read in initAttrs; nothing in this class reads them again after
     * they are applied.
     */
    private String textViewData;
    private Drawable imageViewData;
    private int textColor;
    private int textSize;
    private int mPaddingLeft;
    private int mPaddingRight;
    private int mPaddingTop;
    private int mPaddingBottom;

    public DrawableTopTextView(Context context) {
        super(context);
        initView(context);
        initAttrs(context, null);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public DrawableTopTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context);
        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public DrawableTopTextView(Context context, AttributeSet attrs, int defStyleAttr,
                               int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView(context);
        initAttrs(context, attrs);
    }

    /**
     * Must run before initAttrs, which writes into mTextView and mImageView and would fail on null
     * fields.
     */
    private void initView(Context context) {
        inflate(context, R.layout.member_index_view, this);
        ButterKnife.bind(this);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // With null attrs every read falls back to its default.
        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.DrawableTopTextView);
        textViewData =
                array.getString(R.styleable.DrawableTopTextView_dttv_text);
        // When dttv_textColor is absent, the color from ddw_textColorPrimaryLight is used.
        textColor =
                array.getInt(R.styleable.DrawableTopTextView_dttv_textColor, getResources().getColor(
                        R.color.ddw_textColorPrimaryLight));
        // The size is read in pixels, defaulting to ddw_textSize_normal, so setTextSize below uses
        // COMPLEX_UNIT_PX; passing it as sp would scale it a second time.
        textSize =
                array.getDimensionPixelSize(R.styleable.DrawableTopTextView_dttv_textSize,
                        getResources().getDimensionPixelSize(R.dimen.ddw_textSize_normal));
        imageViewData = array.getDrawable(R.styleable.DrawableTopTextView_dttv_drawable);
        // This padding goes on the text view, not on this layout, and each side defaults to 0.
        mPaddingLeft = array.getDimensionPixelOffset(R.styleable.DrawableTopTextView_dttv_paddingLeft, 0);
        mPaddingTop = array.getDimensionPixelOffset(R.styleable.DrawableTopTextView_dttv_paddingTop, 0);
        mPaddingRight = array.getDimensionPixelOffset(R.styleable.DrawableTopTextView_dttv_paddingRight, 0);
        mPaddingBottom = array.getDimensionPixelOffset(R.styleable.DrawableTopTextView_dttv_paddingBottom, 0);

        // A missing dttv_drawable yields null, which leaves the image empty.
        mImageView.setImageDrawable(imageViewData);
        mTextView.setTextColor(textColor);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
        mTextView.setText(textViewData);
        mTextView.setPadding(mPaddingLeft, mPaddingTop, mPaddingRight, mPaddingBottom);

        // Recycled only after every read, because a TypedArray must not be used once it is
        // returned for reuse.
        array.recycle();
    }

}
