/*
 * Wires up one invoice row. It finds the title and content text views and stores them on the row
 * holder. It also makes the row's overflow button call showDeleteInvoiceDialog on that holder.
 * unbind clears only the two text fields, and the click listener stays attached to the button.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class InvoiceListActivity$InvoiceAdapter$ViewHolderInvoice$$ViewBinder<T extends com.garteria.ddstore.activity.InvoiceListActivity.InvoiceAdapter.ViewHolderInvoice> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.invTitle, "field 'mInvTitle'");
        target.mInvTitle = finder.castView(view, R.id.invTitle, "field 'mInvTitle'");
        view = finder.findRequiredView(source, R.id.invContent, "field 'mInvContent'");
        target.mInvContent = finder.castView(view, R.id.invContent, "field 'mInvContent'");
        view = finder.findRequiredView(source, R.id.btn_menu_moreoverflow, "method 'showDeleteInvoiceDialog'");
        // The debouncing listener drops a click that arrives while an earlier click is still being
        // debounced, so a quick double tap does not open two delete dialogs.
        view.setOnClickListener(
                new DebouncingOnClickListener() {
                    @Override
                    public void doClick(
                            View p0
                    ) {
                        target.showDeleteInvoiceDialog();
                    }
                });
    }

    @Override
    public void unbind(T target) {
        target.mInvTitle = null;
        target.mInvContent = null;
    }
}
