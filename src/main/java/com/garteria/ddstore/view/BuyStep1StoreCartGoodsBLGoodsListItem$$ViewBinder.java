/*
 * Attaches the five image and text fields of a BuyStep1StoreCartGoodsBLGoodsListItem to its
 * layout's views by resource id, casting each to the field's type. unbind nulls them again. A
 * missing id or mismatched type makes the lookup fail with a message naming the field.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1StoreCartGoodsBLGoodsListItem$$ViewBinder<T extends BuyStep1StoreCartGoodsBLGoodsListItem> implements ButterKnife.ViewBinder<T> {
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
    view = finder.findRequiredView(source, R.id.goods_storage, "field 'mGoodsStorageTV'");
    target.mGoodsStorageTV = finder.castView(view, R.id.goods_storage, "field 'mGoodsStorageTV'");
  }

  /**
   * Nulls the same five fields that bind set, so they must be bound again before the item's own
   * bind fills them.
   */
  @Override public void unbind(T target) {
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsNumTV = null;
    target.mGoodsStorageTV = null;
  }
}
