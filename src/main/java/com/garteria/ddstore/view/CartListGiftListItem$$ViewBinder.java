/*
 * Connects a CartListGiftListItem to its inflated layout by finding the root view, gift image,
 * gift name and gift amount views by id and storing them in the item's fields. unbind clears those
 * fields again.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class CartListGiftListItem$$ViewBinder<T extends com.garteria.ddstore.view.CartListGiftListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with the quoted field description.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.gift_goodsimage, "field 'mGiftGoodsImageIV'");
    // castView converts the found view to the field's ImageView or TextView type.
    target.mGiftGoodsImageIV = finder.castView(view, R.id.gift_goodsimage, "field 'mGiftGoodsImageIV'");
    view = finder.findRequiredView(source, R.id.gift_goodsname, "field 'mGiftGoodsNameTV'");
    target.mGiftGoodsNameTV = finder.castView(view, R.id.gift_goodsname, "field 'mGiftGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.gift_amount, "field 'mGiftAmountTV'");
    target.mGiftAmountTV = finder.castView(view, R.id.gift_amount, "field 'mGiftAmountTV'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mGiftGoodsImageIV = null;
    target.mGiftGoodsNameTV = null;
    target.mGiftAmountTV = null;
  }
}
