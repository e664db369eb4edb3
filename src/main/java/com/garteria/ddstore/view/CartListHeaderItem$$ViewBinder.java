/*
 * Finds the checkbox, store name and free-freight views of a cart header row by id and stores them
 * in its three fields; unbind sets the same three fields back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class CartListHeaderItem$$ViewBinder<T extends CartListHeaderItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required: if the id is missing from source, ButterKnife throws and names the
    // quoted field in its message.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.store_name, "field 'mStoreNameTV'");
    view = finder.findRequiredView(source, R.id.free_freight, "field 'mFreeFreightTV'");
    target.mFreeFreightTV = finder.castView(view, R.id.free_freight, "field 'mFreeFreightTV'");
  }

  @Override public void unbind(T target) {
    target.mCheckBox = null;
    target.mStoreNameTV = null;
    target.mFreeFreightTV = null;
  }
}
