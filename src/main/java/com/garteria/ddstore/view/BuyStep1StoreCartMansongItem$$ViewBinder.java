/*
 * Binds a BuyStep1StoreCartMansongItem's rule text view and its gift view by resource id, casting
 * the gift view to BuyStep1StoreCartGoodsGiftItem. unbind clears both fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1StoreCartMansongItem$$ViewBinder<T extends com.garteria.ddstore.view.BuyStep1StoreCartMansongItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.mansong_info, "field 'mMansongInfoTV'");
    target.mMansongInfoTV = finder.castView(view, R.id.mansong_info, "field 'mMansongInfoTV'");
    view = finder.findRequiredView(source, R.id.gift, "field 'mGiftView'");
    // castView fails if the gift id in the layout is not a BuyStep1StoreCartGoodsGiftItem.
    target.mGiftView = finder.castView(view, R.id.gift, "field 'mGiftView'");
  }

  @Override public void unbind(T target) {
    target.mMansongInfoTV = null;
    target.mGiftView = null;
  }
}
