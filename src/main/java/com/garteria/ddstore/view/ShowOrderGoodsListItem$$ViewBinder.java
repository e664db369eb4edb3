/*
 * Looks up the five views of a goods row: image, name, count, price and type text. It stores them
 * in the row's fields for ShowOrderGoodsListItem.bind to fill, and unbind clears them again. No
 * click handlers are wired for this row.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderGoodsListItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderGoodsListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw with the quoted field name, so the row layout must
    // define all five ids.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImageView'");
    target.mGoodsImageView = finder.castView(view, R.id.goods_image, "field 'mGoodsImageView'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumTV'");
    target.mGoodsNumTV = finder.castView(view, R.id.goods_num, "field 'mGoodsNumTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_type_cn, "field 'mGoodsTypeCnTV'");
    target.mGoodsTypeCnTV = finder.castView(view, R.id.goods_type_cn, "field 'mGoodsTypeCnTV'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImageView = null;
    target.mGoodsNameTV = null;
    target.mGoodsNumTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsTypeCnTV = null;
  }
}
