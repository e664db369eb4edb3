/*
 * Shows a three-step progress header in which only the image and text pair for the current step is
 * enabled, so drawables and colours keyed to the enabled state can mark it. Every constructor
 * first inflates the layout and binds the fields, then reads the step from the XML attributes and
 * applies it. That order matters, because applying the step touches the fields that the first call
 * fills.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class RegisterHeader extends RelativeLayout {

    @Bind(R.id.image1)
    ImageView imageView1;
    @Bind(R.id.image2)
    ImageView imageView2;
    @Bind(R.id.image3)
    ImageView imageView3;
    @Bind(R.id.text1)
    TextView textView1;
    @Bind(R.id.text2)
    TextView textView2;
    @Bind(R.id.text3)
    TextView textView3;

    public RegisterHeader(Context context) {
        super(context);
        init(context);
        // With null attrs the step falls back to 0 unless the theme supplies rh_step, which leaves
        // all six views disabled.
        init(null, 0);
    }

    public RegisterHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
        init(attrs, 0);
    }

    public RegisterHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
        init(attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public RegisterHeader(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
        init(attrs, defStyleAttr);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_register_header, this);
        ButterKnife.bind(this);
    }

    private void init(AttributeSet attrs, int defStyle) {
        TypedArray attributes = getContext().obtainStyledAttributes(
                attrs, R.styleable.RegisterHeader, defStyle, 0);
        // A missing or unset rh_step yields 0. The array can be recycled before bind because the
        // int has already been copied out.
        int step = attributes.getInt(
                R.styleable.RegisterHeader_rh_step, 0);
        attributes.recycle();
        bind(step);
    }

    /**
     * Disables all six views first, so a later call never leaves an earlier step highlighted, then
     * enables only the matching pair. For step 2, imageView2 and textView2 end up enabled and the
     * other four disabled. A step of 0, or any value outside 1 to 3, leaves all six disabled.
     */
    private void bind(int step) {
        imageView1.setEnabled(false);
        imageView2.setEnabled(false);
        imageView3.setEnabled(false);
        textView1.setEnabled(false);
        textView2.setEnabled(false);
        textView3.setEnabled(false);
        if (step == 1) {
            imageView1.setEnabled(true);
            textView1.setEnabled(true);
        } else if (step == 2) {
            imageView2.setEnabled(true);
            textView2.setEnabled(true);
        } else if (step == 3) {
            imageView3.setEnabled(true);
            textView3.setEnabled(true);
        }
    }
}
