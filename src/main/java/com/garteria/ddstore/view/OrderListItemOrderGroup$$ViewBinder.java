/*
 * Resolves the four views of an OrderListItemOrderGroup by id into its fields. It also attaches a
 * debounced click listener to the pay button that calls onClickBtnPay. A missing view, or one of
 * the wrong type, fails with the given field description. unbind nulls the four fields, while the
 * pay listener stays on its button.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class OrderListItemOrderGroup$$ViewBinder<T extends OrderListItemOrderGroup> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.add_time, "field 'mAddTimeTV'");
    target.mAddTimeTV = finder.castView(view, R.id.add_time, "field 'mAddTimeTV'");
    view = finder.findRequiredView(source, R.id.pay_amount, "field 'mPayAmountTV'");
    target.mPayAmountTV = finder.castView(view, R.id.pay_amount, "field 'mPayAmountTV'");
    // The nested order list is only stored here; its adapter is installed by the group view's
    // init.
    view = finder.findRequiredView(source, R.id.order_group_list, "field 'mOrderGroupListView'");
    target.mOrderGroupListView = finder.castView(view, R.id.order_group_list, "field 'mOrderGroupListView'");
    view = finder.findRequiredView(source, R.id.btn_pay, "field 'mPayBtn' and method 'onClickBtnPay'");
    target.mPayBtn = finder.castView(view, R.id.btn_pay, "field 'mPayBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnPay();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mAddTimeTV = null;
    target.mPayAmountTV = null;
    target.mOrderGroupListView = null;
    target.mPayBtn = null;
  }
}
