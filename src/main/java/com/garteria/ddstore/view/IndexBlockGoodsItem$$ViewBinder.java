/*
 * Assigns the image, name and promotion price views of an IndexBlockGoodsItem from its inflated
 * layout, with castView converting each to its declared type. unbind sets all three fields to
 * null. IndexBlockGoodsItem.init runs bind right after inflation.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class IndexBlockGoodsItem$$ViewBinder<T extends com.garteria.ddstore.view.IndexBlockGoodsItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the layout lacks the id.
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_promotion_price, "field 'mGoodsPromotionPriceTV'");
    target.mGoodsPromotionPriceTV = finder.castView(view, R.id.goods_promotion_price, "field 'mGoodsPromotionPriceTV'");
  }

  /**
   * Clears the same three fields set in bind.
   */
  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mGoodsNameTV = null;
    target.mGoodsPromotionPriceTV = null;
  }
}
