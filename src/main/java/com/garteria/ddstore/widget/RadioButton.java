package com.garteria.ddstore.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.CompoundButton;

/**
 * Radio button for {@link RadioGroup}. The group listens through its own hook, so the public
 * OnCheckedChangeListener stays free for the caller.
 */
public class RadioButton extends android.widget.RadioButton {

    private CompoundButton.OnCheckedChangeListener mOnGroupCheckedChangeListener;

    public RadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    void setOnGroupCheckedChangeListener(CompoundButton.OnCheckedChangeListener listener) {
        mOnGroupCheckedChangeListener = listener;
    }

    @Override
    public void setChecked(boolean checked) {
        boolean changed = checked != isChecked();
        super.setChecked(checked);
        // Runs after the caller's listener, as the framework's group hook does.
        if (changed && mOnGroupCheckedChangeListener != null) {
            mOnGroupCheckedChangeListener.onCheckedChanged(this, checked);
        }
    }
}
