/*
 * Wires GoodsDetailGiftItem's three annotated view fields to views in its inflated layout when
 * ButterKnife.bind is called on it, and clears them again on unbind.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailGiftItem$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailGiftItem> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is found by id in source and then cast to the field's declared type; a missing id
   * or a wrong view type fails with an exception naming the field from the quoted description.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.gift_goodsname, "field 'mGiftGoodsName'");
    target.mGiftGoodsName = finder.castView(view, R.id.gift_goodsname, "field 'mGiftGoodsName'");
    view = finder.findRequiredView(source, R.id.gift_amount, "field 'mGiftAmount'");
    target.mGiftAmount = finder.castView(view, R.id.gift_amount, "field 'mGiftAmount'");
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImage'");
    target.mGoodsImage = finder.castView(view, R.id.goods_image, "field 'mGoodsImage'");
  }

  @Override public void unbind(T target) {
    target.mGiftGoodsName = null;
    target.mGiftAmount = null;
    target.mGoodsImage = null;
  }
}
