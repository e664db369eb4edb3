/*
 * Binds the confirm-order screen's scroll view, submit button, error view and store list to the
 * activity's annotated fields by resource id, and routes submit clicks to onClickBuyStep2. Every
 * id is required, so the activity's layout must contain all four. unbind clears the same four
 * fields so the activity stops holding the views.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ScrollView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class BuyStep1Activity$$ViewBinder<T extends BuyStep1Activity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scrollView, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollView, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.btn_buy_step2, "field 'mBuyStep2Btn' and method 'onClickBuyStep2'");
    target.mBuyStep2Btn = finder.castView(view, R.id.btn_buy_step2, "field 'mBuyStep2Btn'");
    // The debouncing listener turns a quick burst of taps into a single onClickBuyStep2 call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBuyStep2();
      }
    });
    view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
    target.mErrorView = view;
    view = finder.findRequiredView(source, R.id.store_cart_list, "field 'mStoreCartListView'");
    target.mStoreCartListView = finder.castView(view, R.id.store_cart_list, "field 'mStoreCartListView'");
  }

  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mBuyStep2Btn = null;
    target.mErrorView = null;
    target.mStoreCartListView = null;
  }
}
