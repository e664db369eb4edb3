/*
 * Attaches GoodsDetailGiftItemView's four view fields to views in its inflated layout when
 * ButterKnife.bind is called on it; unbind nulls all four so the target no longer holds the views.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailGiftItemView$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailGiftItemView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImage'");
    target.mGoodsImage = finder.castView(view, R.id.goods_image, "field 'mGoodsImage'");
    view = finder.findRequiredView(source, R.id.gift_goodsname, "field 'mGiftGoodsname'");
    target.mGiftGoodsname = finder.castView(view, R.id.gift_goodsname, "field 'mGiftGoodsname'");
    view = finder.findRequiredView(source, R.id.gift_amount, "field 'mgiftAmount'");
    target.mgiftAmount = finder.castView(view, R.id.gift_amount, "field 'mgiftAmount'");
    // The divider is stored without castView because its field is a plain View, so any view type
    // with this id is accepted, but the id is still required and the layout must contain
    // divider_bottom.
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottom'");
    target.mDividerBottom = view;
  }

  @Override public void unbind(T target) {
    target.mGoodsImage = null;
    target.mGiftGoodsname = null;
    target.mgiftAmount = null;
    target.mDividerBottom = null;
  }
}
