/*
 * Wires PaymentListActivity's views once its layout is set. bind looks up the list, subject text
 * and pay-amount text by id, casts each into its field and puts a click listener on the pay button
 * that calls onClickBtnPay. unbind clears the three view fields. If an id is missing from the
 * layout, findRequiredView fails with the quoted field or method text.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class PaymentListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.PaymentListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
    target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.subject, "field 'mSubjectTV'");
    target.mSubjectTV = finder.castView(view, R.id.subject, "field 'mSubjectTV'");
    view = finder.findRequiredView(source, R.id.api_pay_amount, "field 'mApiPayAmountTV'");
    target.mApiPayAmountTV = finder.castView(view, R.id.api_pay_amount, "field 'mApiPayAmountTV'");
    view = finder.findRequiredView(source, R.id.btn_pay, "method 'onClickBtnPay'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the first
    // one, so a quick double tap starts only one sign request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickBtnPay();
      }
    });
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mSubjectTV = null;
    target.mApiPayAmountTV = null;
  }
}
