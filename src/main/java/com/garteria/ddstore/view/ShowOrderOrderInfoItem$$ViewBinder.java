/*
 * Binds the four text views of an order's header row into a ShowOrderOrderInfoItem and makes the
 * store name tappable by calling onClickStoreName on the target. unbind clears the four fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class ShowOrderOrderInfoItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderOrderInfoItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_time, "field 'mAddTimeTV'");
    target.mAddTimeTV = finder.castView(view, R.id.add_time, "field 'mAddTimeTV'");
    // The store name view is both stored and given a click handler, so the error text names the
    // field and the method.
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTV' and method 'onClickStoreName'");
    target.mStoreNameTV = finder.castView(view, R.id.store_name, "field 'mStoreNameTV'");
    // The debouncing listener passes only the first of several quick taps through to
    // onClickStoreName.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStoreName();
      }
    });
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSnTV'");
    target.mOrderSnTV = finder.castView(view, R.id.order_sn, "field 'mOrderSnTV'");
    view = finder.findRequiredView(source, R.id.state_desc, "field 'mStateDescTV'");
    target.mStateDescTV = finder.castView(view, R.id.state_desc, "field 'mStateDescTV'");
  }

  @Override public void unbind(T target) {
    target.mAddTimeTV = null;
    target.mStoreNameTV = null;
    target.mOrderSnTV = null;
    target.mStateDescTV = null;
  }
}
