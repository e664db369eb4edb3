/*
 * Connects RedeemActivity to its layout. bind casts the toolbar and the code input into their
 * fields and puts a debounced listener on the button that calls onClickButton. unbind clears the
 * two fields. If an id is missing from the layout, findRequiredView fails with the quoted field or
 * method text.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;
import com.garteria.ddstore.view.DDWToolbar;

public class RedeemActivity$$ViewBinder<T extends com.garteria.ddstore.activity.RedeemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
    target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
    view = finder.findRequiredView(source, R.id.redeem_code, "field 'mRedeemCodeET'");
    target.mRedeemCodeET = finder.castView(view, R.id.redeem_code, "field 'mRedeemCodeET'");
    view = finder.findRequiredView(source, R.id.button, "method 'onClickButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mToolbar = null;
    target.mRedeemCodeET = null;
  }
}
