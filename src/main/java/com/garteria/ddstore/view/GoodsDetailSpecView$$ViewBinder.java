/*
 * Looks up the four views a GoodsDetailSpecView needs by resource id and stores each, cast to its
 * field's type, in the target, while unbind sets those same fields back to null. ButterKnife's
 * findRequiredView fails with the quoted field description when an id is absent from the inflated
 * layout, so the layout must contain all four ids.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailSpecView$$ViewBinder<T extends GoodsDetailSpecView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.spec_name_value, "field 'mSpecNameValue'");
    target.mSpecNameValue = finder.castView(view, R.id.spec_name_value, "field 'mSpecNameValue'");
    view = finder.findRequiredView(source, R.id.goods_detail_spec_num, "field 'mGoodsDetailSpecNum'");
    target.mGoodsDetailSpecNum = finder.castView(view, R.id.goods_detail_spec_num, "field 'mGoodsDetailSpecNum'");
    view = finder.findRequiredView(source, R.id.mumber_picker_view, "field 'nNmberPickerView'");
    target.nNmberPickerView = finder.castView(view, R.id.mumber_picker_view, "field 'nNmberPickerView'");
    view = finder.findRequiredView(source, R.id.goods_storage, "field 'mGoodsStorageTV'");
    target.mGoodsStorageTV = finder.castView(view, R.id.goods_storage, "field 'mGoodsStorageTV'");
  }

  /**
   * Clearing the fields drops the target's references to the views, so they are not used after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mSpecNameValue = null;
    target.mGoodsDetailSpecNum = null;
    target.nNmberPickerView = null;
    target.mGoodsStorageTV = null;
  }
}
