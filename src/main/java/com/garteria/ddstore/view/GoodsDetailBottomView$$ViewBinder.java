/*
 * Wires the bottom bar of the goods detail screen to GoodsDetailBottomView. The buy, add-to-cart,
 * presell and not-allowed buttons are stored in the target's fields. The buy, add-to-cart,
 * presell, cart and store views get click listeners that call the matching target method. The
 * not-allowed button gets no click handler, the cart and store views are not stored, and unbind
 * clears only the four stored fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class GoodsDetailBottomView$$ViewBinder<T extends GoodsDetailBottomView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_buy_step1, "field 'mBuyStep1Btn' and method 'onClickBtnBuyStep1'");
    target.mBuyStep1Btn = finder.castView(view, R.id.btn_buy_step1, "field 'mBuyStep1Btn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnBuyStep1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cart_add, "field 'mCartAddBtn' and method 'onClickBtnCartAdd'");
    target.mCartAddBtn = finder.castView(view, R.id.btn_cart_add, "field 'mCartAddBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnCartAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_presell, "field 'mPresellBtn' and method 'onClickBtnPresell'");
    target.mPresellBtn = finder.castView(view, R.id.btn_presell, "field 'mPresellBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnPresell();
      }
    });
    // Stored only so that bind can show or hide it; taps on it reach no handler in the target.
    view = finder.findRequiredView(source, R.id.btn_not_allowed, "field 'mNotAllowedBtn'");
    target.mNotAllowedBtn = finder.castView(view, R.id.btn_not_allowed, "field 'mNotAllowedBtn'");
    // Looked up only to attach its click listener; the target has no field for it.
    view = finder.findRequiredView(source, R.id.btn_cart, "method 'onClickCart'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCart();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_store, "method 'onClickStore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStore();
      }
    });
  }

  /**
   * Clears only the fields; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mBuyStep1Btn = null;
    target.mCartAddBtn = null;
    target.mPresellBtn = null;
    target.mNotAllowedBtn = null;
  }
}
