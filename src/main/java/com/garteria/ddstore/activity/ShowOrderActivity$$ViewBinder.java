/*
 * Connects the four view fields of ShowOrderActivity to views found by ID in the given source
 * during bind, and sets them back to null in unbind. findRequiredView fails when an ID is absent
 * and uses the quoted field name to describe it. castView converts each view to its field's
 * declared type, while the error view is stored as a plain View.
 */
package com.garteria.ddstore.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderActivity$$ViewBinder<T extends ShowOrderActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.toolbar, "field 'mToolbar'");
        target.mToolbar = finder.castView(view, R.id.toolbar, "field 'mToolbar'");
        view = finder.findRequiredView(source, android.R.id.list, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, android.R.id.list, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.view, "field 'mShowOrderBottomView'");
        target.mShowOrderBottomView = finder.castView(view, R.id.view, "field 'mShowOrderBottomView'");
        view = finder.findRequiredView(source, R.id.error_view, "field 'mErrorView'");
        target.mErrorView = view;
    }

    @Override
    public void unbind(T target) {
        // Dropping these references lets the views be released once the activity is unbound.
        target.mToolbar = null;
        target.mRecyclerView = null;
        target.mShowOrderBottomView = null;
        target.mErrorView = null;
    }
}
