/*
 * Wires the eight view fields of a BuyStep1StoreCartGoodsItemBL to child views found by resource
 * id, and clears them again. bind uses findRequiredView, which throws naming the quoted field if
 * an id is missing, then castView for typed fields. unbind sets the same eight fields to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1StoreCartGoodsItemBL$$ViewBinder<T extends com.garteria.ddstore.view.BuyStep1StoreCartGoodsItemBL> implements ButterKnife.ViewBinder<T> {
  /**
   * The source is the item view itself, and each lookup searches its inflated children
   * independently of the others.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    target.mGoodsImageUrlIV = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumTV'");
    target.mGoodsNumTV = finder.castView(view, R.id.goods_num, "field 'mGoodsNumTV'");
    view = finder.findRequiredView(source, R.id.bl_goods_list, "field 'mBlGoodsListView'");
    target.mBlGoodsListView = finder.castView(view, R.id.bl_goods_list, "field 'mBlGoodsListView'");
    view = finder.findRequiredView(source, R.id.state, "field 'mStateView'");
    // mStateView and mDividerView are plain View fields, so they take the found view without a
    // cast.
    target.mStateView = view;
    view = finder.findRequiredView(source, R.id.divider, "field 'mDividerView'");
    target.mDividerView = view;
    view = finder.findRequiredView(source, R.id.down_price, "field 'mDownPriceTV'");
    target.mDownPriceTV = finder.castView(view, R.id.down_price, "field 'mDownPriceTV'");
  }

  /**
   * Must clear the same set of fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsNumTV = null;
    target.mBlGoodsListView = null;
    target.mStateView = null;
    target.mDividerView = null;
    target.mDownPriceTV = null;
  }
}
