/*
 * Wires a CartBottombar to its inflated layout. bind looks up five child views by id and stores
 * them in the bar's package-visible fields. It also attaches click handlers that call the bar's
 * buy and delete methods. unbind clears the same fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class CartBottombar$$ViewBinder<T extends com.garteria.ddstore.view.CartBottombar> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the field in the given description, when the id is absent
    // from source, so the layout must contain every id listed here.
    view = finder.findRequiredView(source, R.id.checkbox, "field 'checkBox'");
    target.checkBox = finder.castView(view, R.id.checkbox, "field 'checkBox'");
    view = finder.findRequiredView(source, R.id.sum, "field 'mSumTV'");
    target.mSumTV = finder.castView(view, R.id.sum, "field 'mSumTV'");
    view = finder.findRequiredView(source, R.id.btn_buy_step1, "field 'mBuyStep1Btn' and method 'onClickBtnBuyStep1'");
    target.mBuyStep1Btn = view;
    // The debouncing listener drops rapid repeat taps, so each tap reaches onClickBtnBuyStep1
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnBuyStep1();
      }
    });
    view = finder.findRequiredView(source, R.id.btn_cart_del, "field 'mCartDelBtn' and method 'onClickBtnCartDel'");
    target.mCartDelBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnCartDel();
      }
    });
    view = finder.findRequiredView(source, R.id.layout_sum, "field 'mSumLayout'");
    target.mSumLayout = view;
  }

  @Override public void unbind(T target) {
    target.checkBox = null;
    target.mSumTV = null;
    target.mBuyStep1Btn = null;
    target.mCartDelBtn = null;
    target.mSumLayout = null;
  }
}
