/*
 * Looks up the four child views of an OrderListItemExtendOrderGood by resource id and stores them
 * in its package-private fields. The unbind step clears those fields again. Each lookup pairs
 * findRequiredView with castView and passes a field description, which is used in the error if the
 * view is absent or has the wrong type.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class OrderListItemExtendOrderGood$$ViewBinder<T extends OrderListItemExtendOrderGood> implements ButterKnife.ViewBinder<T> {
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
  }

  /**
   * Nulls every bound field so the row no longer references its child views.
   */
  @Override public void unbind(T target) {
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsNumTV = null;
  }
}
