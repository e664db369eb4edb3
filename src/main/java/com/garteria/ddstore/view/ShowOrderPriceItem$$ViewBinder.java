/*
 * Connects ShowOrderPriceItem's five price TextView fields to the views with matching ids, and
 * clears them again. bind runs when ButterKnife.bind(this) is called on the item after its layout
 * is inflated, and unbind undoes it field by field.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderPriceItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderPriceItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each id is looked up in source and then cast to the field's type. The quoted string names
    // the field in the error raised if the view is missing or has the wrong type.
    view = finder.findRequiredView(source, R.id.goods_amount, "field 'mGoodsAmountTV'");
    target.mGoodsAmountTV = finder.castView(view, R.id.goods_amount, "field 'mGoodsAmountTV'");
    view = finder.findRequiredView(source, R.id.shipping_fee, "field 'mShippingFeeTV'");
    target.mShippingFeeTV = finder.castView(view, R.id.shipping_fee, "field 'mShippingFeeTV'");
    view = finder.findRequiredView(source, R.id.mansong_info, "field 'mMansongInfoTV'");
    target.mMansongInfoTV = finder.castView(view, R.id.mansong_info, "field 'mMansongInfoTV'");
    view = finder.findRequiredView(source, R.id.payment_name, "field 'mPaymentNameTV'");
    target.mPaymentNameTV = finder.castView(view, R.id.payment_name, "field 'mPaymentNameTV'");
    view = finder.findRequiredView(source, R.id.order_amount, "field 'mOrderAmountTV'");
    target.mOrderAmountTV = finder.castView(view, R.id.order_amount, "field 'mOrderAmountTV'");
  }

  /**
   * Nulls each field set in bind so the item no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mGoodsAmountTV = null;
    target.mShippingFeeTV = null;
    target.mMansongInfoTV = null;
    target.mPaymentNameTV = null;
    target.mOrderAmountTV = null;
  }
}
