/*
 * Binds the edit-address screen's views. It first runs the address-add screen's bindings, then
 * gives the required delete-address view a debouncing click listener that calls
 * onClickDeleteAddress on the target.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class AddressEditActivity$$ViewBinder<T extends com.garteria.ddstore.activity.AddressEditActivity> extends com.garteria.ddstore.activity.AddressAddActivity$$ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // The parent bindings run first, so every field the add screen uses is already set before this
    // screen adds its listener.
    super.bind(finder, target, source);
    View view;
    view = finder.findRequiredView(source, R.id.delete_address, "method 'onClickDeleteAddress'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(
        android.view.View p0
      ) {
        target.onClickDeleteAddress();
      }
    });
  }

  /**
   * This binder stores no field, so there is nothing of its own to clear.
   */
  @Override public void unbind(T target) {
    super.unbind(target);
  }
}
