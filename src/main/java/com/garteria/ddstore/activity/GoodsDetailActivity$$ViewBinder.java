/*
 * Attaches GoodsDetailActivity's view fields to the views found by id in the given source, and
 * routes clicks on four views to the activity's click methods. bind looks up each id, casts the
 * view into its field and installs the listeners. unbind later clears the same fields.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class GoodsDetailActivity$$ViewBinder<T extends GoodsDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView fails when the id is absent from the source, and its quoted description
   * names the field or method in that error. A layout that drops any of these ids therefore breaks
   * binding, not a later access.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.content_parent, "field 'mContentParent'");
    target.mContentParent = finder.castView(view, R.id.content_parent, "field 'mContentParent'");
    // store_info is used twice: it is stored in a field and also given the click handler, so one
    // lookup serves both.
    view = finder.findRequiredView(source, R.id.store_info, "field 'mStoreInfoView' and method 'onClickStoreInfo'");
    target.mStoreInfoView = finder.castView(view, R.id.store_info, "field 'mStoreInfoView'");
    // DebouncingOnClickListener filters rapid repeated clicks, so a burst of taps on the store row
    // does not open the store page several times.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStoreInfo();
      }
    });
    view = finder.findRequiredView(source, R.id.goods_commend_view, "field 'mGoodsCommendView'");
    target.mGoodsCommendView = finder.castView(view, R.id.goods_commend_view, "field 'mGoodsCommendView'");
    view = finder.findRequiredView(source, R.id.hall_info, "field 'mHallInfoView'");
    target.mHallInfoView = finder.castView(view, R.id.hall_info, "field 'mHallInfoView'");
    view = finder.findRequiredView(source, R.id.gift_array, "field 'mGiftLinear'");
    target.mGiftLinear = finder.castView(view, R.id.gift_array, "field 'mGiftLinear'");
    view = finder.findRequiredView(source, R.id.mansong_info, "field 'mMansongInfoListView'");
    target.mMansongInfoListView = finder.castView(view, R.id.mansong_info, "field 'mMansongInfoListView'");
    view = finder.findRequiredView(source, R.id.goods_detail_spec_view, "field 'mGoodsDetailSpecView'");
    target.mGoodsDetailSpecView = finder.castView(view, R.id.goods_detail_spec_view, "field 'mGoodsDetailSpecView'");
    view = finder.findRequiredView(source, R.id.observablescroll, "field 'mObservableScrollView'");
    target.mObservableScrollView = finder.castView(view, R.id.observablescroll, "field 'mObservableScrollView'");
    view = finder.findRequiredView(source, R.id.goodsdetailimageindicator, "field 'mGoodsDetailImageView'");
    target.mGoodsDetailImageView = finder.castView(view, R.id.goodsdetailimageindicator, "field 'mGoodsDetailImageView'");
    view = finder.findRequiredView(source, R.id.goodsImageAllView, "field 'mGoodsImageAllView'");
    target.mGoodsImageAllView = finder.castView(view, R.id.goodsImageAllView, "field 'mGoodsImageAllView'");
    view = finder.findRequiredView(source, R.id.goods_detail_bottom, "field 'mGoodsDetailBottomView'");
    target.mGoodsDetailBottomView = finder.castView(view, R.id.goods_detail_bottom, "field 'mGoodsDetailBottomView'");
    // mobile_body, goods_attr and btn_service are only needed for their clicks and are not kept in
    // fields, so unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.mobile_body, "method 'onClickMobileBody'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickMobileBody();
      }
    });
    view = finder.findRequiredView(source, R.id.goods_attr, "method 'onClickGoodsAttr'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickGoodsAttr();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_service, "method 'onClickBtnService'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnService();
      }
    });
  }

  /**
   * Only the fields are nulled. Listeners set in bind stay attached to the views.
   */
  @Override public void unbind(T target) {
    target.mContentParent = null;
    target.mStoreInfoView = null;
    target.mGoodsCommendView = null;
    target.mHallInfoView = null;
    target.mGiftLinear = null;
    target.mMansongInfoListView = null;
    target.mGoodsDetailSpecView = null;
    target.mObservableScrollView = null;
    target.mGoodsDetailImageView = null;
    target.mGoodsImageAllView = null;
    target.mGoodsDetailBottomView = null;
  }
}
