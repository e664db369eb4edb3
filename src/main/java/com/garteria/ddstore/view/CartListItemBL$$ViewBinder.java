/*
 * Fills the @Bind fields of a CartListItemBL from the views under source, and unbind clears them
 * again. Each of the eleven ids is looked up with findRequiredView, so a layout missing any of
 * them fails during bind rather than leaving a null field. Fields typed narrower than View also go
 * through castView, which checks the found view against the field's type.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class CartListItemBL$$ViewBinder<T extends CartListItemBL> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is only used to build the error message when a lookup or cast fails.
    view = finder.findRequiredView(source, R.id.root, "field 'mRootView'");
    target.mRootView = view;
    view = finder.findRequiredView(source, R.id.checkbox, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.state, "field 'mStateView'");
    target.mStateView = view;
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
    view = finder.findRequiredView(source, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    target.mGoodsImageUrlIV = finder.castView(view, R.id.goods_image_url, "field 'mGoodsImageUrlIV'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGoodsNameTV'");
    target.mGoodsNameTV = finder.castView(view, R.id.goods_name, "field 'mGoodsNameTV'");
    view = finder.findRequiredView(source, R.id.goods_price, "field 'mGoodsPriceTV'");
    target.mGoodsPriceTV = finder.castView(view, R.id.goods_price, "field 'mGoodsPriceTV'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumView'");
    target.mGoodsNumView = finder.castView(view, R.id.goods_num, "field 'mGoodsNumView'");
    view = finder.findRequiredView(source, R.id.bl_goods_list, "field 'mBlGoodsListView'");
    target.mBlGoodsListView = finder.castView(view, R.id.bl_goods_list, "field 'mBlGoodsListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverLayView'");
    target.mOverLayView = view;
    view = finder.findRequiredView(source, R.id.down_price, "field 'mDownPriceTV'");
    target.mDownPriceTV = finder.castView(view, R.id.down_price, "field 'mDownPriceTV'");
  }

  /**
   * Only the eleven field references are dropped; listeners the item set on these views are left
   * in place.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mCheckBox = null;
    target.mStateView = null;
    target.mView = null;
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGoodsNumView = null;
    target.mBlGoodsListView = null;
    target.mOverLayView = null;
    target.mDownPriceTV = null;
  }
}
