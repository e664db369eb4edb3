/*
 * Fills each @Bind field of GoodsDetailMansongInfoView with the view of the matching id from the
 * inflated layout, and unbind sets them back to null. ButterKnife.bind(this) in that view's init
 * finds this class by its name.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class GoodsDetailMansongInfoView$$ViewBinder<T extends GoodsDetailMansongInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails if the id is absent from the layout, and castView casts the found
    // view to the field's type.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImage'");
    target.mGoodsImage = finder.castView(view, R.id.goods_image, "field 'mGoodsImage'");
    view = finder.findRequiredView(source, R.id.mansong_goods_name, "field 'mMansongGoodsName'");
    target.mMansongGoodsName = finder.castView(view, R.id.mansong_goods_name, "field 'mMansongGoodsName'");
    view = finder.findRequiredView(source, R.id.mansong_name, "field 'mMansongName'");
    target.mMansongName = finder.castView(view, R.id.mansong_name, "field 'mMansongName'");
    view = finder.findRequiredView(source, R.id.mansong_goods_info, "field 'mManSongGoodsInfo'");
    target.mManSongGoodsInfo = finder.castView(view, R.id.mansong_goods_info, "field 'mManSongGoodsInfo'");
    view = finder.findRequiredView(source, R.id.mansong_info, "field 'mMansongInfoTV'");
    target.mMansongInfoTV = finder.castView(view, R.id.mansong_info, "field 'mMansongInfoTV'");
    // The divider fields are plain View, so no cast is needed.
    view = finder.findRequiredView(source, R.id.divider_top, "field 'mDividerTopView'");
    target.mDividerTopView = view;
    view = finder.findRequiredView(source, R.id.divider_bottom, "field 'mDividerBottomView'");
    target.mDividerBottomView = view;
  }

  /**
   * Clears every bound field so the target stops holding its child views.
   */
  @Override public void unbind(T target) {
    target.mGoodsImage = null;
    target.mMansongGoodsName = null;
    target.mMansongName = null;
    target.mManSongGoodsInfo = null;
    target.mMansongInfoTV = null;
    target.mDividerTopView = null;
    target.mDividerBottomView = null;
  }
}
