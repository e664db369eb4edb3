/*
 * Looks up the swipe-refresh layout and the list view by id in the given source and stores them in
 * the activity's fields. unbind clears both fields so the activity no longer holds the views.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class InvoiceListActivity$$ViewBinder<T extends com.garteria.ddstore.activity.InvoiceListActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // If the id is absent from the source, the lookup fails with an error that names the field
        // in this description.
        view = finder.findRequiredView(source, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefresh, "field 'mSwipeRefreshLayout'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView'");
        target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
    }

    @Override
    public void unbind(T target) {
        target.mSwipeRefreshLayout = null;
        target.mListView = null;
    }
}
