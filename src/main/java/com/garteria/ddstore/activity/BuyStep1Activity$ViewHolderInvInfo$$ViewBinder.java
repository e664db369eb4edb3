/*
 * Binds the invoice section: the text view that shows the chosen invoice, and a click handler on
 * the section root that opens invoice selection. The root id is used only for the click, so unbind
 * has just one field to clear.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class BuyStep1Activity$ViewHolderInvInfo$$ViewBinder<T extends BuyStep1Activity.ViewHolderInvInfo> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.inv_info, "field 'mInvInfoView'");
    target.mInvInfoView = finder.castView(view, R.id.inv_info, "field 'mInvInfoView'");
    view = finder.findRequiredView(source, R.id.activity_buy_step1_inv_info, "method 'onClickInvInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickInvInfo();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mInvInfoView = null;
  }
}
