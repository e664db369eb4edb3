/*
 * Builds a row of a left image, two text lines, a right image and up to four divider lines,
 * configured from XML attributes. Each constructor first inflates item_image_text and binds the
 * fields, then init(attrs, defStyle) reads the styleable attributes. That second pass applies the
 * texts, the left image, the image visibility and the divider style, and it depends on the fields
 * bound by the first pass. After construction, setText and setText2 update the texts and
 * getImageView hands out the left image.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ImageTextView extends RelativeLayout {
    public static final String TAG = ImageTextView.class.getCanonicalName();
    /**
     * Indexed by itv_imageVisibility, so 0, 1 and 2 map to VISIBLE, INVISIBLE and GONE; the
     * attribute must stay within 0 to 2.
     */
    private static final int[] VISIBILITY_FLAGS = {
            VISIBLE, INVISIBLE, GONE,
    };
    @Bind(R.id.text)
    TextView textView;

    @Bind(R.id.text2)
    TextView textView2;

    @Bind(R.id.image)
    ImageView imageView;

    @Bind(R.id.imageRight)
    ImageView imageRightView;

    @Bind(R.id.divider_match_parent_top)
    View dividerMatchParentTop;

    @Bind(R.id.divider_match_parent_bottom)
    View dividerMatchParentBottom;

    @Bind(R.id.divider_wrap_content_top)
    View dividerWrapContentTop;

    @Bind(R.id.divider_wrap_content_bottom)
    View dividerWrapContentBottom;

    /**
     * Stays null when itv_image is absent, and setImageDrawable(null) then leaves the left image
     * empty.
     */
    private Drawable mImageDrawable;
    private String mTextString;
    private String mText2String;

    private float mTextWidth;
    private float mTextHeight;

    /**
     * With null attrs and style 0, obtainStyledAttributes yields only defaults: no texts, no
     * image, visible image view, untouched dividers.
     */
    public ImageTextView(Context context) {
        super(context);
        init(context);
        init(null, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        init(attrs, 0);
    }

    public ImageTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
        init(attrs, defStyle);
    }

    private void init(Context context) {
        inflate(context, R.layout.item_image_text, this);
        ButterKnife.bind(this);
    }

    /**
     * Must run after init(Context), because it writes into the bound views.
     */
    private void init(AttributeSet attrs, int defStyle) {
        // Load attributes
        final TypedArray typedArray = getContext().obtainStyledAttributes(
                attrs, R.styleable.ImageTextView, defStyle, 0);

        mTextString = typedArray.getString(R.styleable.ImageTextView_itv_text);
        mText2String = typedArray.getString(R.styleable.ImageTextView_itv_text2);

        if (typedArray.hasValue(R.styleable.ImageTextView_itv_image)) {
            mImageDrawable = typedArray.getDrawable(R.styleable.ImageTextView_itv_image);
            // Registers this view as the drawable's callback so the drawable can request redraws
            // through it.
            mImageDrawable.setCallback(this);
        }

        // The default of -1 means the attribute is absent, and the dividers keep their layout
        // visibility; 0 (NO_DIVIDER) hides all four.
        int dividerStyle = typedArray.getInt(R.styleable.ImageTextView_itv_dividerStyle, -1);
        if (dividerStyle >= 0) {
            setDividerStyle(dividerStyle);
        }

        // When the attribute is absent, the default 0 selects VISIBLE.
        int visibility = typedArray.getInt(R.styleable.ImageTextView_itv_imageVisibility, 0);
        // Recycled after the last read; everything needed later is already held in locals or
        // fields.
        typedArray.recycle();

        imageView.setVisibility(VISIBILITY_FLAGS[visibility]);
        imageView.setImageDrawable(mImageDrawable);
        setText(mTextString);
        setText2(mText2String);
        // Makes the whole row respond to presses.
        setClickable(true);
    }

    /**
     * Hides all four dividers, then shows each one whose bit is set. For example, MATCH_PARENT_TOP
     * | WRAP_CONTENT_BOTTOM is 0x1 | 0x20 = 0x21, which shows the full-width top and the
     * wrap-content bottom divider.
     */
    private void setDividerStyle(int dividerStyle) {
        dividerMatchParentTop.setVisibility(GONE);
        dividerMatchParentBottom.setVisibility(GONE);
        dividerWrapContentTop.setVisibility(GONE);
        dividerWrapContentBottom.setVisibility(GONE);
        if ((dividerStyle & DividerStyle.MATCH_PARENT_TOP) != 0) {
            dividerMatchParentTop.setVisibility(VISIBLE);
        }
        if ((dividerStyle & DividerStyle.MATCH_PARENT_BOTTOM) != 0) {
            dividerMatchParentBottom.setVisibility(VISIBLE);
        }
        if ((dividerStyle & DividerStyle.WRAP_CONTENT_TOP) != 0) {
            dividerWrapContentTop.setVisibility(VISIBLE);
        }
        if ((dividerStyle & DividerStyle.WRAP_CONTENT_BOTTOM) != 0) {
            dividerWrapContentBottom.setVisibility(VISIBLE);
        }
    }

    /**
     * Bit flags for setDividerStyle. The low nibble holds the match-parent pair (top 0x1, bottom
     * 0x2), and a shift of 4 moves the same top/bottom bits into the wrap-content pair (0x10,
     * 0x20), so the values can be combined with |.
     */
    public static class DividerStyle {
        public static final int NO_DIVIDER = 0;
        public static final int AXIS_TOP = 0x1;
        public static final int AXIS_BOTTOM = 0x2;

        public static final int AXIS_MATCH_PARENT_SHIFT = 0;
        public static final int MATCH_PARENT_TOP = AXIS_TOP << AXIS_MATCH_PARENT_SHIFT;
        public static final int MATCH_PARENT_BOTTOM = (AXIS_BOTTOM) << AXIS_MATCH_PARENT_SHIFT;

        public static final int AXIS_WRAP_CONTENT_SHIFT = 4;
        public static final int WRAP_CONTENT_TOP = AXIS_TOP << AXIS_WRAP_CONTENT_SHIFT;
        public static final int WRAP_CONTENT_BOTTOM = AXIS_BOTTOM << AXIS_WRAP_CONTENT_SHIFT;
    }

    /**
     * Keeps the string in mTextString and shows it; setText2 does the same for the second line.
     */
    public void setText(String text) {
        mTextString = text;
        textView.setText(text);
    }

    public void setText2(String text) {
        mText2String = text;
        textView2.setText(text);
    }

    /**
     * Gives callers direct access to the left image, for example to load a picture into it.
     */
    public ImageView getImageView() {
        return imageView;
    }
}
