/*
 * Attaches the five views of the goods name, tagline, price, market price and favorites button to
 * a ViewHolderGoodsInfo0 by id, and unbind clears them again.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailActivity$ViewHolderGoodsInfo0$$ViewBinder<T extends GoodsDetailActivity.ViewHolderGoodsInfo0> implements ButterKnife.ViewBinder<T> {
  /**
   * The source here is the goods_info_0 sub-view passed to the holder's constructor, so these ids
   * are looked up inside that sub-tree only.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_jingle, "field 'mGoodsJingleTV'");
    target.mGoodsJingleTV = finder.castView(view, R.id.goods_jingle, "field 'mGoodsJingleTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_market_price, "field 'mGoodsMarketPriceTV'");
    target.mGoodsMarketPriceTV = finder.castView(view, R.id.goods_market_price, "field 'mGoodsMarketPriceTV'");
    view = finder.findRequiredView(source, R.id.btn_favorites, "field 'mFavoritesBtn'");
    target.mFavoritesBtn = finder.castView(view, R.id.btn_favorites, "field 'mFavoritesBtn'");
  }

  /**
   * Clears the five fields that bind set. The views themselves are left untouched.
   */
  @Override public void unbind(T target) {
    target.mGoodsNameTV = null;
    target.mGoodsJingleTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsMarketPriceTV = null;
    target.mFavoritesBtn = null;
  }
}
