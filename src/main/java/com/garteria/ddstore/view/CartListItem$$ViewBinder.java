/*
 * Resolves the thirteen child views of a cart goods row by id and stores them in the row's fields.
 * The six plain View fields (root, state, view, group flag, xianshi flag, overlay) take the found
 * view as it is. The seven typed ones pass through castView to the field's type. unbind sets all
 * thirteen back to null.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class CartListItem$$ViewBinder<T extends CartListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every lookup is required: if an id is missing from source, ButterKnife throws with the
    // quoted field description in its message.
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
    view = finder.findRequiredView(source, R.id.group_flag, "field 'mGroupView'");
    target.mGroupView = view;
    view = finder.findRequiredView(source, R.id.xianshi_flag, "field 'mXianshiView'");
    target.mXianshiView = view;
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumView'");
    // castView turns the found view into a NumberPickerView; a view of another type fails with the
    // same field description.
    target.mGoodsNumView = finder.castView(view, R.id.goods_num, "field 'mGoodsNumView'");
    view = finder.findRequiredView(source, R.id.gift_list, "field 'mGiftListView'");
    // The gift list must be a LinearLayout, since CartListItem adds gift rows to it.
    target.mGiftListView = finder.castView(view, R.id.gift_list, "field 'mGiftListView'");
    view = finder.findRequiredView(source, R.id.overlay, "field 'mOverLayView'");
    target.mOverLayView = view;
    view = finder.findRequiredView(source, R.id.goods_storage, "field 'mGoodsStorageTV'");
    target.mGoodsStorageTV = finder.castView(view, R.id.goods_storage, "field 'mGoodsStorageTV'");
  }

  /**
   * Must clear the same fields that bind fills; the row holds no other bound view references.
   */
  @Override public void unbind(T target) {
    target.mRootView = null;
    target.mCheckBox = null;
    target.mStateView = null;
    target.mView = null;
    target.mGoodsImageUrlIV = null;
    target.mGoodsNameTV = null;
    target.mGoodsPriceTV = null;
    target.mGroupView = null;
    target.mXianshiView = null;
    target.mGoodsNumView = null;
    target.mGiftListView = null;
    target.mOverLayView = null;
    target.mGoodsStorageTV = null;
  }
}
