/*
 * Connects a GoodsListFuncbar to the views of its inflated layout. bind looks up six views by id
 * in source, stores each in the matching field of target, and wires the input callbacks, and
 * unbind clears those fields again. Check changes on key_null, key_1 and key_2 go to
 * target.onCheckChanged, while key_3 reports plain clicks to target.onClickKey3RadioButton, so
 * key_3 is handled as a tap rather than as a checked-state change. key_3_display gets no listener.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.CompoundButton;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class GoodsListFuncbar$$ViewBinder<T extends GoodsListFuncbar> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each findRequiredView fails with the quoted description when no view with that id exists
        // under source, so every id used here must be present in the layout.
        view = finder.findRequiredView(source, R.id.root, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.root, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.key_null, "field 'mKeyNullRadioButton' and method 'onCheckChanged'");
        target.mKeyNullRadioButton = finder.castView(view, R.id.key_null, "field 'mKeyNullRadioButton'");
        ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            // This listener fires both when a button is checked and when it is unchecked;
            // target.onCheckChanged ignores the unchecked case.
            @Override public void onCheckedChanged(
              CompoundButton p0,
              boolean p1
            ) {
              target.onCheckChanged(p0, p1);
            }
          });
        view = finder.findRequiredView(source, R.id.key_1, "field 'mKey1RadioButton' and method 'onCheckChanged'");
        target.mKey1RadioButton = finder.castView(view, R.id.key_1, "field 'mKey1RadioButton'");
        ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              CompoundButton p0,
              boolean p1
            ) {
              target.onCheckChanged(p0, p1);
            }
          });
        view = finder.findRequiredView(source, R.id.key_2, "field 'mKey2RadioButton' and method 'onCheckChanged'");
        target.mKey2RadioButton = finder.castView(view, R.id.key_2, "field 'mKey2RadioButton'");
        ((CompoundButton) view).setOnCheckedChangeListener(
          new CompoundButton.OnCheckedChangeListener() {
            @Override public void onCheckedChanged(
              CompoundButton p0,
              boolean p1
            ) {
              target.onCheckChanged(p0, p1);
            }
          });
        view = finder.findRequiredView(source, R.id.key_3, "field 'mKey3RadioButton' and method 'onClickKey3RadioButton'");
        target.mKey3RadioButton = finder.castView(view, R.id.key_3, "field 'mKey3RadioButton'");
        // The debouncing listener drops a second click that arrives before the previous one has
        // been handled, so a fast double tap does not advance the sort order twice.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              View p0
            ) {
              target.onClickKey3RadioButton();
            }
          });
        view = finder.findRequiredView(source, R.id.key_3_display, "field 'mKey3DisplayRadioButton'");
        target.mKey3DisplayRadioButton = finder.castView(view, R.id.key_3_display, "field 'mKey3DisplayRadioButton'");
    }

    /**
     * Only the fields are cleared; the listeners set in bind stay on the views.
     */
    @Override public void unbind(T target) {
        target.mRadioGroup = null;
        target.mKeyNullRadioButton = null;
        target.mKey1RadioButton = null;
        target.mKey2RadioButton = null;
        target.mKey3RadioButton = null;
        target.mKey3DisplayRadioButton = null;
    }
}
