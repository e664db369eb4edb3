/*
 * Finds the clear button and the text field inside the source view by id, stores them in the
 * target's fields, and sends taps on the clear button to the target's onClick; unbind nulls both
 * fields so the target no longer holds these views.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class AddressItemEditTextView$$ViewBinder<T extends com.garteria.ddstore.view.AddressItemEditTextView> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the click method, so the error that
        // ButterKnife raises for a missing id says what needed it.
        view = finder.findRequiredView(source, R.id.clear_info, "field 'clearInfo' and method 'onClick'");
        target.clearInfo = finder.castView(view, R.id.clear_info, "field 'clearInfo'");
        // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap clears the
        // field once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = finder.findRequiredView(source, R.id.addressET, "field 'editText'");
        target.editText = finder.castView(view, R.id.addressET, "field 'editText'");
    }

    @Override
    public void unbind(T target) {
        target.clearInfo = null;
        target.editText = null;
    }
}
