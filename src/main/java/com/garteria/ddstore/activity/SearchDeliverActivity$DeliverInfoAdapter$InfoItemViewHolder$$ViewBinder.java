/*
 * Binds the top card of the delivery list: the express-name and shipping-code text views in source
 * go to mExpressNameTV and mShippingCodeTV of the holder. Each lookup fails when the view is
 * absent or not castable.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class SearchDeliverActivity$DeliverInfoAdapter$InfoItemViewHolder$$ViewBinder<T extends SearchDeliverActivity.DeliverInfoAdapter.InfoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.express_name, "field 'mExpressNameTV'");
    target.mExpressNameTV = finder.castView(view, R.id.express_name, "field 'mExpressNameTV'");
    view = finder.findRequiredView(source, R.id.shipping_code, "field 'mShippingCodeTV'");
    target.mShippingCodeTV = finder.castView(view, R.id.shipping_code, "field 'mShippingCodeTV'");
  }

  /**
   * Nulls both fields so the holder no longer refers to the row's views.
   */
  @Override public void unbind(T target) {
    target.mExpressNameTV = null;
    target.mShippingCodeTV = null;
  }
}
