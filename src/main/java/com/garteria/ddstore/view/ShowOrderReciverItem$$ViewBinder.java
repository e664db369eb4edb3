/*
 * Binds ShowOrderReciverItem's name, phone and address TextViews from the inflated layout by their
 * ids. findRequiredView fails when an id is absent, and castView checks that each view is a
 * TextView. unbind sets all three fields back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderReciverItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderReciverItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.reciver_name, "field 'mReciverNameTV'");
    target.mReciverNameTV = finder.castView(view, R.id.reciver_name, "field 'mReciverNameTV'");
    view = finder.findRequiredView(source, R.id.reciver_phone, "field 'mReciverPhoneTV'");
    target.mReciverPhoneTV = finder.castView(view, R.id.reciver_phone, "field 'mReciverPhoneTV'");
    view = finder.findRequiredView(source, R.id.reciver_address, "field 'mReciverAddressTV'");
    target.mReciverAddressTV = finder.castView(view, R.id.reciver_address, "field 'mReciverAddressTV'");
  }

  @Override public void unbind(T target) {
    target.mReciverNameTV = null;
    target.mReciverPhoneTV = null;
    target.mReciverAddressTV = null;
  }
}
