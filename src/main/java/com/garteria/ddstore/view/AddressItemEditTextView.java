/*
 * A text-input row with a clear button that is visible only while the field has focus and holds at
 * least one character. Each constructor inflates the layout and binds the views before it reads
 * the XML attributes, because both listener setup and initAttrs use editText. The focus listener
 * and the text watcher each update shared state (last known length and focus) and then recompute
 * the button's visibility from both values. Focus changes are also passed to an optional outside
 * listener.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;

public class AddressItemEditTextView extends RelativeLayout {
    private static final String TAG = AddressItemEditTextView.class.getSimpleName();

    @Bind(R.id.clear_info)
    ImageView clearInfo;
    @Bind(R.id.addressET)
    EditText editText;

    /**
     * Length cached by afterTextChanged, so a focus change can decide visibility without reading
     * the text again.
     */
    private int mEditTextLength;
    /**
     * Starts false, so text set before the field first gains focus does not show the clear button.
     */
    private boolean mIsFocus;
    private OnFocusChangeListener mOnFocusChangeListener;

    public AddressItemEditTextView(Context context) {
        super(context);
        initView(context);
        initAttrs(context, null);
    }

    public AddressItemEditTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
        initAttrs(context, attrs);
    }

    public AddressItemEditTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView(context);
        initAttrs(context, attrs);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public AddressItemEditTextView(Context context, AttributeSet attrs, int defStyle, int defStyleRes) {
        super(context, attrs, defStyle, defStyleRes);
        initView(context);
        initAttrs(context, attrs);
    }

    private void initView(Context context) {
        // Inflating into this view must come before ButterKnife.bind, which looks the bound ids up
        // among the inflated children.
        inflate(context, R.layout.address_clrea_edit_text_view, this);
        ButterKnife.bind(this);
        setFocusLisener();
        setListener();
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        TypedArray attributes = context
                .obtainStyledAttributes(attrs, R.styleable.AddressItemEditTextView);
        // A missing hint gives null, which leaves the field without a hint.
        String hint = attributes.getString(R.styleable.AddressItemEditTextView_aiet_hint);
        // Defaults to false, which keeps whatever input type the layout gives the field.
        boolean isPhoneNumber = attributes.getBoolean(R.styleable.AddressItemEditTextView_aiet_phoneNumber, false);
        editText.setHint(hint);
        if (isPhoneNumber) {
            editText.setInputType(InputType.TYPE_CLASS_PHONE);
        }
        // Recycling returns the TypedArray to the system, so it must not be read after this call.
        attributes.recycle();
    }

    @OnClick(R.id.clear_info)
    void onClick() {
        // Setting null text triggers afterTextChanged with length 0, which hides the clear button
        // again.
        editText.setText(null);
    }

    private void setListener() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Example: with focus, typing "ab" stores 2 and shows the button; deleting both
                // characters stores 0 and hides it.
                mEditTextLength = s.length();
                isShowClearImage(mEditTextLength, mIsFocus);
            }
        });

    }

    /**
     * 设置焦点事件
     */
    private void setFocusLisener() {
        editText.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                mIsFocus = hasFocus;
                // Losing focus while the text is "abc" hides the button even though the cached
                // length stays 3.
                isShowClearImage(mEditTextLength, mIsFocus);
                if (mOnFocusChangeListener != null) {
                    // The outside listener receives this row rather than the inner EditText, so
                    // callers can tell which of several rows changed focus.
                    mOnFocusChangeListener.onFocusChanged(AddressItemEditTextView.this, hasFocus);
                }
            }
        });
    }

    /**
     * 判断是否显示clearImage
     * @param count
     * @param focus
     */
    private void isShowClearImage(int count, boolean focus) {
        // Both conditions are required: an empty focused field or a filled unfocused field both
        // give GONE.
        if (focus && count > 0) {
            clearInfo.setVisibility(VISIBLE);
        } else {
            clearInfo.setVisibility(GONE);
        }
    }

    /**
     * 获取edittext值
     */
    public String getEditText() {
        return editText.getText().toString();
    }

    /**
     * 设置edittext默认Text
     */
    public void setEditText(String s) {
        // Goes through the text watcher, so a non-empty value shows the clear button only if the
        // field already has focus.
        editText.setText(s);
    }

    /**
     * 设置焦点事件监听
     */
    public void setOnFocusIsChangeListener(OnFocusChangeListener l) {
        this.mOnFocusChangeListener = l;
    }

    public interface OnFocusChangeListener {
        void onFocusChanged(AddressItemEditTextView editText, boolean focus);
    }
}
