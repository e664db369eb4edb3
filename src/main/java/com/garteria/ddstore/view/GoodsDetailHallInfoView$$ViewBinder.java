/*
 * Binds GoodsDetailHallInfoView's root view and three TextViews to its inflated layout on
 * ButterKnife.bind, and nulls all four on unbind.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsDetailHallInfoView$$ViewBinder<T extends com.garteria.ddstore.view.GoodsDetailHallInfoView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The root is stored as a plain View without a cast because it serves only as a click target.
    // All four ids are required, and a missing one fails binding with an exception naming the
    // field.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.hall_name, "field 'mHallNameTV'");
    target.mHallNameTV = finder.castView(view, R.id.hall_name, "field 'mHallNameTV'");
    view = finder.findRequiredView(source, R.id.hall_area_info_address, "field 'mHallAreaInfoAddressTV'");
    target.mHallAreaInfoAddressTV = finder.castView(view, R.id.hall_area_info_address, "field 'mHallAreaInfoAddressTV'");
    view = finder.findRequiredView(source, R.id.shop_name, "field 'mShopNameTV'");
    target.mShopNameTV = finder.castView(view, R.id.shop_name, "field 'mShopNameTV'");
  }

  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mHallNameTV = null;
    target.mHallAreaInfoAddressTV = null;
    target.mShopNameTV = null;
  }
}
