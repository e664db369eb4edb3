/*
 * Connects a CartListBlGoodsListItem to its inflated layout. bind finds six views by id and stores
 * them in the item's package-visible fields, casting the image and text views to their field
 * types. unbind sets those fields back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class CartListBlGoodsListItem$$ViewBinder<T extends com.garteria.ddstore.view.CartListBlGoodsListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted description if the id is missing, so the item layout must
    // define root, view, goods_image_url, goods_name, goods_price and goods_storage.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    target.mGoodsImageUrlIV = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_storage, "field 'mGoodsStorageTV'");
    target.mGoodsStorageTV = finder.castView(view, R.id.goods_storage, "field 'mGoodsStorageTV'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mView = null;
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsStorageTV = null;
  }
}
