/*
 * Looks up the three item views of a recommendation page by id in source and stores them in
 * GoodsCommendPageView's fields. The lookup fails if any id is missing or a view has the wrong
 * type. No click listeners are attached here, and unbind sets the three fields back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsCommendPageView$$ViewBinder<T extends GoodsCommendPageView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_goods_1, "field 'mGoodsCommendView1'");
    target.mGoodsCommendView1 = finder.castView(view, R.id.item_goods_1, "field 'mGoodsCommendView1'");
    view = finder.findRequiredView(source, R.id.item_goods_2, "field 'mGoodsCommendView2'");
    target.mGoodsCommendView2 = finder.castView(view, R.id.item_goods_2, "field 'mGoodsCommendView2'");
    view = finder.findRequiredView(source, R.id.item_goods_3, "field 'mGoodsCommendView3'");
    target.mGoodsCommendView3 = finder.castView(view, R.id.item_goods_3, "field 'mGoodsCommendView3'");
  }

  @Override public void unbind(T target) {
    target.mGoodsCommendView1 = null;
    target.mGoodsCommendView2 = null;
    target.mGoodsCommendView3 = null;
  }
}
