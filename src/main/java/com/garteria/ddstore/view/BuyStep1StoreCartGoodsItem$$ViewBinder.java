/*
 * Wires the twelve view fields of a BuyStep1StoreCartGoodsItem to child views found by resource
 * id, and clears them again. bind looks up each id with findRequiredView, which throws, naming the
 * quoted field, when the view is absent. castView then converts the view to the field's declared
 * type. Fields declared as plain View take the found view as is. unbind sets the same twelve
 * fields to null so the target stops holding its child views.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1StoreCartGoodsItem$$ViewBinder<T extends com.garteria.ddstore.view.BuyStep1StoreCartGoodsItem> implements ButterKnife.ViewBinder<T> {
  /**
   * The item passes itself as source, so every lookup searches its own inflated children; each
   * lookup stands alone, so the order of these pairs does not matter.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Reused for each lookup; only the field assignments keep the results.
    View view;
    view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    target.mGoodsImageUrlIV = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    view = finder.findRequiredView(source, R.id.premiums, "field 'mPremiumsView'");
    // A plain View field, so no cast is needed.
    target.mPremiumsView = view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumTV'");
    target.mGoodsNumTV = finder.castView(view, R.id.goods_num, "field 'mGoodsNumTV'");
    view = finder.findRequiredView(source, R.id.gift_list, "field 'mGiftListView'");
    target.mGiftListView = finder.castView(view, R.id.gift_list, "field 'mGiftListView'");
    view = finder.findRequiredView(source, R.id.goods_storage, "field 'mGoodsStorageTV'");
    target.mGoodsStorageTV = finder.castView(view, R.id.goods_storage, "field 'mGoodsStorageTV'");
    view = finder.findRequiredView(source, R.id.storage_state, "field 'mStorageStateTV'");
    target.mStorageStateTV = finder.castView(view, R.id.storage_state, "field 'mStorageStateTV'");
    view = finder.findRequiredView(source, R.id.state, "field 'mStateView'");
    target.mStateView = view;
    view = finder.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mDividerView = view;
    view = finder.findRequiredView(source, R.id.group_flag, "field 'mGroupFlagView'");
    target.mGroupFlagView = view;
    view = finder.findRequiredView(source, R.id.xianshi_flag, "field 'mXianshiFlagView'");
    target.mXianshiFlagView = view;
  }

  /**
   * Clears exactly the fields that bind set; a field added to bind must be cleared here as well.
   */
  @Override public void unbind(T target) {
    target.mGoodsImageUrlIV = null;
    target.mPremiumsView = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsNumTV = null;
    target.mGiftListView = null;
    target.mGoodsStorageTV = null;
    target.mStorageStateTV = null;
    target.mStateView = null;
    target.mDividerView = null;
    target.mGroupFlagView = null;
    target.mXianshiFlagView = null;
  }
}
