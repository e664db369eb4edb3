/*
 * Binds ShowOrderInvoiceItem's invoice text from the inflated layout by R.id.invoice_info, failing
 * if the view is missing or not a TextView, and clears it on unbind.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderInvoiceItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderInvoiceItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.invoice_info, "field 'mInvoiceInfoTV'");
    target.mInvoiceInfoTV = finder.castView(view, R.id.invoice_info, "field 'mInvoiceInfoTV'");
  }

  @Override public void unbind(T target) {
    target.mInvoiceInfoTV = null;
  }
}
