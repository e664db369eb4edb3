/*
 * Connects an OrderListItemOrder to its inflated layout by resolving ten views by id into the
 * target's fields. It also attaches handlers that forward to the target's methods. The goods
 * ListView gets an item-click listener that passes all four arguments to
 * onItemClickExtendOrderGoods. The cancel, receive and deliver buttons get debounced click
 * listeners that call the matching no-argument handler. The lock button is stored as a field only
 * and gets no handler. unbind clears the fields but leaves the listeners on the views.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class OrderListItemOrder$$ViewBinder<T extends OrderListItemOrder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTV'");
    target.mStoreNameTV = finder.castView(view, R.id.store_name, "field 'mStoreNameTV'");
    view = finder.findRequiredView(source, R.id.order_sn, "field 'mOrderSnTV'");
    target.mOrderSnTV = finder.castView(view, R.id.order_sn, "field 'mOrderSnTV'");
    view = finder.findRequiredView(source, R.id.shipping_fee, "field 'mShippingFeeTV'");
    target.mShippingFeeTV = finder.castView(view, R.id.shipping_fee, "field 'mShippingFeeTV'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'mOrderAmountTV'");
    target.mOrderAmountTV = finder.castView(view, R.id.order_amount, "field 'mOrderAmountTV'");
    view = finder.findRequiredView(source, R.id.state_desc, "field 'mStateDescTV'");
    target.mStateDescTV = finder.castView(view, R.id.state_desc, "field 'mStateDescTV'");
    // The description names both the field and the method, so a missing view reports which binding
    // failed.
    view = finder.findRequiredView(source, R.id.extend_order_goods, "field 'mExtendOrderGoodsListView' and method 'onItemClickExtendOrderGoods'");
    target.mExtendOrderGoodsListView = finder.castView(view, R.id.extend_order_goods, "field 'mExtendOrderGoodsListView'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        // Receives the list, row view, position and id unchanged and hands them on; the target's
        // handler resolves the clicked goods from them.
        @Override public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.onItemClickExtendOrderGoods(p0, p1, p2, p3);
        }
      });
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap on cancel
    // reaches onClickBtnCancel only once.
    view = finder.findRequiredView(source, R.id.btn_cancel, "field 'mCancelBtn' and method 'onClickBtnCancel'");
    target.mCancelBtn = finder.castView(view, R.id.btn_cancel, "field 'mCancelBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnCancel();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_receive, "field 'mReceiveBtn' and method 'onClickBtnReceive'");
    target.mReceiveBtn = finder.castView(view, R.id.btn_receive, "field 'mReceiveBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnReceive();
        }
      });
    view = finder.findRequiredView(source, R.id.btn_deliver, "field 'mDeliverBtn' and method 'onClickBtnDeliver'");
    target.mDeliverBtn = finder.castView(view, R.id.btn_deliver, "field 'mDeliverBtn'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onClickBtnDeliver();
        }
      });
    // No listener is attached here; OrderListItemOrder only switches this button's visibility.
    view = finder.findRequiredView(source, R.id.btn_lock, "field 'mLockBtn'");
    target.mLockBtn = finder.castView(view, R.id.btn_lock, "field 'mLockBtn'");
  }

  /**
   * Only the fields are nulled. The listeners set in bind stay on the views and still hold the
   * target.
   */
  @Override public void unbind(T target) {
    target.mStoreNameTV = null;
    target.mOrderSnTV = null;
    target.mShippingFeeTV = null;
    target.mOrderAmountTV = null;
    target.mStateDescTV = null;
    target.mExtendOrderGoodsListView = null;
    target.mCancelBtn = null;
    target.mReceiveBtn = null;
    target.mDeliverBtn = null;
    target.mLockBtn = null;
  }
}
