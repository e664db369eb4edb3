/*
 * Copies the views of an inflated goods list item into the fields of a GoodsListItemView and later
 * clears them. bind looks up each id in the source through the Finder. findRequiredView fails with
 * the given description when an id is missing, and castView converts the result to the field's
 * declared type. unbind nulls the same fields. GoodsListItemView.init triggers this through
 * ButterKnife.bind right after inflating the layout, so the ids must already exist in the view
 * tree.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsListItemView$$ViewBinder<T extends com.garteria.ddstore.view.GoodsListItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mRootView, mTagGift, mTagGroup and mXianshiFlagView are declared as plain View, so they are
    // assigned without castView.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlView'");
    target.mGoodsImageUrlView = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlView'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameView'");
    target.mGoodsNameView = finder.castView(view, R.id.goods_name, "field 'mGoodsNameView'");
    view = finder.findRequiredView(source, R.id.goods_salenum, "field 'mGoodsSaleNumView'");
    target.mGoodsSaleNumView = finder.castView(view, R.id.goods_salenum, "field 'mGoodsSaleNumView'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceView'");
    target.mGoodsPriceView = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceView'");
    view = finder.findRequiredView(source, R.id.goods_marketprice, "field 'mGoodsMarketPriceView'");
    target.mGoodsMarketPriceView = finder.castView(view, R.id.goods_marketprice, "field 'mGoodsMarketPriceView'");
    view = finder.findRequiredView(source, R.id.have_gift, "field 'mTagGift'");
    target.mTagGift = view;
    view = finder.findRequiredView(source, R.id.group_flag, "field 'mTagGroup'");
    target.mTagGroup = view;
    view = finder.findRequiredView(source, R.id.xianshi_flag, "field 'mXianshiFlagView'");
    target.mXianshiFlagView = view;
    view = finder.findRequiredView(source, R.id.favorite, "field 'mFavoriteButton'");
    target.mFavoriteButton = finder.castView(view, R.id.favorite, "field 'mFavoriteButton'");
  }

  /**
   * Clears exactly the ten fields that bind set, so the target keeps no view references
   * afterwards. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mGoodsImageUrlView = null;
    target.mGoodsNameView = null;
    target.mGoodsSaleNumView = null;
    target.mGoodsPriceView = null;
    target.mGoodsMarketPriceView = null;
    target.mTagGift = null;
    target.mTagGroup = null;
    target.mXianshiFlagView = null;
    target.mFavoriteButton = null;
  }
}
