/*
 * Shows a bar of sort choices over a goods list and reports the chosen key and order to one
 * registered listener. Construction inflates the layout, binds its views and checks key_null.
 * key_null, key_1 and key_2 act as plain radio buttons. key_3 keeps a sort order in its view tag
 * that flips between 1 and 2 on each tap, and key_3_display mirrors key_3's checked state with an
 * arrow icon. Every selection passes through callback, which maps the button to a key string and
 * an order string.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnCheckedChanged;
import butterknife.OnClick;

import com.garteria.ddstore.R;

public class GoodsListFuncbar extends LinearLayout {
    private static final String TAG = GoodsListFuncbar.class.getCanonicalName();

    @Bind(R.id.root)
    RadioGroup mRadioGroup;

    @Bind(R.id.key_null)
    RadioButton mKeyNullRadioButton;
    @Bind(R.id.key_1)
    RadioButton mKey1RadioButton;
    @Bind(R.id.key_2)
    RadioButton mKey2RadioButton;
    @Bind(R.id.key_3)
    RadioButton mKey3RadioButton;
    @Bind(R.id.key_3_display)
    RadioButton mKey3DisplayRadioButton;

    private OnGoodsListFuncbarChangeListener mOnGoodsListFuncbarChangeListener;

    public GoodsListFuncbar(Context context) {
        super(context);
        init(context);
    }

    public GoodsListFuncbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsListFuncbar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsListFuncbar(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Inflation must come before ButterKnife.bind, because bind looks the fields up in the
     * inflated views. The first check of key_null already runs onCheckChanged, but no listener can
     * be registered yet, so nothing is reported.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_list_funcbar, this);
        ButterKnife.bind(this);
        mRadioGroup.check(mKeyNullRadioButton.getId());
        setupKey3Display();
    }

    // Callbacks

    @OnCheckedChanged({ R.id.key_null, R.id.key_1, R.id.key_2 })
    void onCheckChanged(CompoundButton buttonView, boolean isChecked) {
        Log.d(TAG, "onCheckChanged() buttonView:" + buttonView + ", isChecked:" + isChecked);
        // Switching buttons also delivers a false event for the button that loses its check. Only
        // the true event goes on, so each switch is reported once.
        if (isChecked) {
            mKey3RadioButton.setChecked(false);
            // Clearing the tag restarts key_3's order, so its next tap begins at 1 again.
            mKey3RadioButton.setTag(null);

            setupKey3Display();
            callback(buttonView);
        }
    }

    @OnClick(R.id.key_3)
    void onClickKey3RadioButton() {
        Log.d(TAG, "onClick()");

        // Checking an id other than the current one makes the group uncheck its current button.
        mRadioGroup.check(0);

        Integer order = (Integer) mKey3RadioButton.getTag();
        // A null tag becomes 1 on the first tap, and each later tap swaps 1 and 2, so three taps
        // in a row report orders 1, 2, 1.
        if (order == null) {
            mKey3RadioButton.setTag(1);
        } else if (order == 1) {
            mKey3RadioButton.setTag(2);
        } else if (order == 2) {
            mKey3RadioButton.setTag(1);
        }

        setupKey3Display();
        callback(mKey3RadioButton);
    }

    // Internal methods

    private void setupKey3Display() {
        // While key_3 is checked, the right icon is the up arrow for order 1, the down arrow for
        // order 2, and no icon when there is no tag. When key_3 is not checked, the disabled icon
        // is shown.
        mKey3DisplayRadioButton.setChecked(mKey3RadioButton.isChecked());
        if (mKey3RadioButton.isChecked()) {
            int rightDrawable = 0;
            Integer order = (Integer) mKey3RadioButton.getTag();
            Log.d(TAG, "setupKey3Display:order() = " + order);
            if (order == null) {
                rightDrawable = 0;
            } else if (order == 1) {
                rightDrawable = R.mipmap.ddw_ic_order_up;
            } else if (order == 2) {
                rightDrawable = R.mipmap.ddw_ic_order_down;
            }
            mKey3DisplayRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, rightDrawable, 0);
        } else {
            mKey3DisplayRadioButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ddw_ic_order_disable, 0);
        }
        setUpColor();
    }

    private void setUpColor() {
        mKey3DisplayRadioButton.invalidate();
    }

    /**
     * With no listener registered, the key and order are still computed but go nowhere.
     */
    private void callback(CompoundButton buttonView) {
        String key = getKey(buttonView);
        String order = getOrder(buttonView);
        if (mOnGoodsListFuncbarChangeListener != null) {
            mOnGoodsListFuncbarChangeListener.onGoodsListFuncbarChangeListener(key, order);
        }
    }

    private String getKey(CompoundButton buttonView) {
        Log.d(TAG, "getKey() mKey1RadioButton.isChecked():" + mKey1RadioButton.isChecked());
        Log.d(TAG, "getKey() mKey2RadioButton.isChecked():" + mKey2RadioButton.isChecked());
        Log.d(TAG, "getKey() mKey3RadioButton.isChecked():" + mKey3RadioButton.isChecked());
        Log.d(TAG, "getKey() mKeyNullRadioButton.isChecked():" + mKeyNullRadioButton.isChecked());
        // key_null, or any other button, maps to an empty key.
        return buttonView == mKey1RadioButton ? "1" : buttonView == mKey2RadioButton ? "2"
                : buttonView == mKey3RadioButton ? "3" : "";
    }

    private String getOrder(CompoundButton buttonView) {
        if (buttonView == mKey3RadioButton) {
            Integer order = (Integer) mKey3RadioButton.getTag();
            if (order != null) {
                if (order == 1) {
                    return "1";
                } else if (order == 2) {
                    return "2";
                }
            }
        }
        // Every case other than key_3 tagged 1 or 2 reports order "2"; for example, key_1 gives
        // key "1" and order "2".
        return "2";
    }

    // Getters and setters

    public void setOnGoodsListFuncbarChangeListener(OnGoodsListFuncbarChangeListener listener) {
        mOnGoodsListFuncbarChangeListener = listener;
    }

    // Classes

    public interface OnGoodsListFuncbarChangeListener {
        /**
         * @param key "1", "2", "3" or empty
         * @param order 1 正序 2 倒序
         */
        void onGoodsListFuncbarChangeListener(String key, String order);
    }
}
