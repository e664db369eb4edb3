/*
 * Connects a GoodsDetailSpec to the views of its inflated layout. bind looks up each view by
 * resource id in the given source and stores it in the matching field, casting it where the field
 * is narrower than View, and attaches the close handlers. unbind clears the same seven fields. It
 * is reached through ButterKnife.bind(this), which GoodsDetailSpec calls in init right after
 * inflating its layout, so every id used here must exist in that layout.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class GoodsDetailSpec$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailSpec> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails for a missing id instead of returning null, and the quoted text names
    // the field in that failure.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.layout, "field 'mLayout'");
    target.mLayout = view;
    view = finder.findRequiredView(source, R.id.spec_image, "field 'mSpecImageIV'");
    target.mSpecImageIV = finder.castView(view, R.id.spec_image, "field 'mSpecImageIV'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_detail_spec_num, "field 'mGoodsDetailSpecNumView'");
    target.mGoodsDetailSpecNumView = view;
    view = finder.findRequiredView(source, R.id.specList, "field 'mSpecList'");
    target.mSpecList = finder.castView(view, R.id.specList, "field 'mSpecList'");
    // Two ids, the view id and btnClose, both close the panel through onClickBtnClose.
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // closes only once.
    view = finder.findRequiredView(source, R.id.view, "method 'onClickBtnClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickBtnClose();
        }
      });
    view = finder.findRequiredView(source, R.id.btnClose, "method 'onClickBtnClose'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.onClickBtnClose();
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the click listeners set in bind stay on their
    // views.
    target.mRootView = null;
    target.mLayout = null;
    target.mSpecImageIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsDetailSpecNumView = null;
    target.mSpecList = null;
  }
}
