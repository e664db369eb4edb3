/*
 * A counter widget that shows an integer with minus and plus buttons and keeps it within a minimum
 * and a maximum. init inflates and binds the layout and starts at range 1 to 9 with value 1.
 * Callers replace the range and value through bind. Each button handler works out the next value,
 * rebinds, and then reports the new state to the listener if one is set. The enabled state of each
 * button is recomputed on every bind, so it follows the latest value.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;

public class NumberPickerView extends RelativeLayout {

    private static final String TAG = NumberPickerView.class.getCanonicalName();

    @Bind(R.id.minus)
    View mMinusBtn;
    @Bind(R.id.number)
    TextView mNumberTV;
    @Bind(R.id.plus)
    View mPlusBtn;

    private int mMinNumber;
    private int mMaxNumber;
    private int mCurrentNumber;

    private OnNumberPickerViewNumberChangedListener mOnNumberPickerViewNumberChangedListener;

    public NumberPickerView(Context context) {
        super(context);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public NumberPickerView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.view_number_picker, this);
        // In the layout editor preview the views are not bound and no initial range is applied, so
        // only the inflated layout is shown.
        if (!isInEditMode()) {
            ButterKnife.bind(this);
            bind(1, 9, 1);
        }
    }

    public int getCurrentNumber() {
        return mCurrentNumber;
    }

    /**
     * Stores the values without clamping: bind(1, 9, 12) shows 12, disables plus and leaves minus
     * enabled.
     */
    public void bind(int min, int max, int cur) {
        mCurrentNumber = cur;
        mMinNumber = min;
        mMaxNumber = max;
        update(mMinNumber, mMaxNumber, mCurrentNumber);
    }

    private void update(int min, int max, int cur) {
        mNumberTV.setText(String.valueOf(cur));
        mMinusBtn.setEnabled(cur > min);
        mPlusBtn.setEnabled(cur < max);
    }

    @OnClick(R.id.minus)
    void onClickBtnMinus() {
        int cur = mCurrentNumber;
        // A value above the range snaps straight to the maximum, so with range 1..9 and value 12
        // one press gives 9. Otherwise the value steps down by one but never below the minimum.
        if (cur > mMaxNumber) {
            cur = mMaxNumber;
        } else {
            cur = Math.max(mMinNumber, mCurrentNumber - 1);
        }
        bind(mMinNumber, mMaxNumber, cur);
        // The listener is told after the view has been updated, with the stored value, even when
        // clamping left the value unchanged.
        if (mOnNumberPickerViewNumberChangedListener != null) {
            mOnNumberPickerViewNumberChangedListener.onNumberPickerViewNumberChanged(mMinNumber, mMaxNumber, mCurrentNumber);
        }
    }

    @OnClick(R.id.plus)
    void onClickBtnPlus() {
        int cur = mCurrentNumber;
        // Mirror of minus: a value below the range jumps to the minimum, otherwise it steps up by
        // one, capped at the maximum.
        if (cur < mMinNumber) {
            cur = mMinNumber;
        } else {
            cur = Math.min(mMaxNumber, mCurrentNumber + 1);
        }
        bind(mMinNumber, mMaxNumber, cur);
        if (mOnNumberPickerViewNumberChangedListener != null) {
            mOnNumberPickerViewNumberChangedListener.onNumberPickerViewNumberChanged(mMinNumber, mMaxNumber, mCurrentNumber);
        }
    }

    public void setOnNumberPickerViewInteractionListener(OnNumberPickerViewNumberChangedListener listener) {
        mOnNumberPickerViewNumberChangedListener = listener;
    }

    public interface OnNumberPickerViewNumberChangedListener {

        void onNumberPickerViewNumberChanged(int min, int max, int current);

    }

}
