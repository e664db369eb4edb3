/*
 * Fills the add-invoice form holder from the inflated dialog view. It finds the radio group, the
 * person and company radio buttons, the title edit text, the content spinner and the title input
 * layout, and casts each one to its field's type. unbind nulls all six fields.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class InvoiceListActivity$ViewHolderInvoiceAdd$$ViewBinder<T extends com.garteria.ddstore.activity.InvoiceListActivity.ViewHolderInvoiceAdd> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Every view here is required. The dialog layout must contain each id, because the
        // holder's constructor uses the radio group and the title input layout right after this
        // bind returns.
        view = finder.findRequiredView(source, R.id.inv_title_select, "field 'mInvTitleSelectRG'");
        target.mInvTitleSelectRG = finder.castView(view, R.id.inv_title_select, "field 'mInvTitleSelectRG'");
        view = finder.findRequiredView(source, R.id.person, "field 'mPersonRB'");
        target.mPersonRB = finder.castView(view, R.id.person, "field 'mPersonRB'");
        view = finder.findRequiredView(source, R.id.company, "field 'mCompanyRB'");
        target.mCompanyRB = finder.castView(view, R.id.company, "field 'mCompanyRB'");
        view = finder.findRequiredView(source, R.id.inv_title, "field 'mInvTitleET'");
        target.mInvTitleET = finder.castView(view, R.id.inv_title, "field 'mInvTitleET'");
        view = finder.findRequiredView(source, R.id.inv_content, "field 'mInvContentSpinner'");
        target.mInvContentSpinner = finder.castView(view, R.id.inv_content, "field 'mInvContentSpinner'");
        view = finder.findRequiredView(source, R.id.til_inv_title, "field 'mInvTitleTil'");
        target.mInvTitleTil = finder.castView(view, R.id.til_inv_title, "field 'mInvTitleTil'");
    }

    /**
     * Clears every field that bind set, so the holder keeps no reference to the dialog's views.
     */
    @Override
    public void unbind(T target) {
        target.mInvTitleSelectRG = null;
        target.mPersonRB = null;
        target.mCompanyRB = null;
        target.mInvTitleET = null;
        target.mInvContentSpinner = null;
        target.mInvTitleTil = null;
    }
}
