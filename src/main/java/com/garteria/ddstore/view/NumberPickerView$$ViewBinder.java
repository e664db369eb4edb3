/*
 * Wires NumberPickerView's views when ButterKnife.bind runs on it. bind finds the minus button,
 * plus button and number text in the inflated layout, stores them in the target's package-private
 * fields, and sends the two button clicks to the target's handlers. unbind clears the same three
 * fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class NumberPickerView$$ViewBinder<T extends NumberPickerView> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView throws with the quoted description if the id is not in source, so a
        // layout without a minus view fails at bind time rather than on first use.
        view = finder.findRequiredView(source, R.id.minus, "field 'mMinusBtn' and method 'onClickBtnMinus'");
        target.mMinusBtn = view;
        // The debouncing listener drops a click that arrives before an earlier debounced click has
        // been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnMinus();
            }
        });

        view = finder.findRequiredView(source, R.id.plus, "field 'mPlusBtn' and method 'onClickBtnPlus'");
        target.mPlusBtn = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClickBtnPlus();
            }
        });

        view = finder.findRequiredView(source, R.id.number, "field 'mNumberTV'");
        target.mNumberTV = finder.castView(view, R.id.number, "field 'mNumberTV'");
    }

    @Override
    public void unbind(T target) {
        target.mMinusBtn = null;
        target.mPlusBtn = null;
        target.mNumberTV = null;
    }

}
