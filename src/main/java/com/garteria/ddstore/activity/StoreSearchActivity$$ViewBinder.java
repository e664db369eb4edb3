/*
 * Binds StoreSearchActivity's keyword list and keyword field from its layout and forwards item
 * clicks on the list to the activity's onItemClick. unbind sets both fields to null.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.AdapterView;

import com.garteria.ddstore.R;

public class StoreSearchActivity$$ViewBinder<T extends com.garteria.ddstore.activity.StoreSearchActivity> implements butterknife.ButterKnife.ViewBinder<T> {
    @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The view found here is both stored in the field and given the click listener, so one
        // lookup serves both.
        view = finder.findRequiredView(source, android.R.id.list, "field 'mListView' and method 'onItemClick'");
        target.mListView = finder.castView(view, android.R.id.list, "field 'mListView'");
        ((AdapterView<?>) view).setOnItemClickListener(
            new AdapterView.OnItemClickListener() {
                @Override public void onItemClick(
                    AdapterView<?> p0,
                    View p1,
                    int p2,
                    long p3
                ) {
                    // All four listener arguments are passed on unchanged; target is final so this
                    // listener can reach it.
                    target.onItemClick(
                        p0,
                        p1,
                        p2,
                        p3
                    );
                }
            });
        view = finder.findRequiredView(source, R.id.keyword, "field 'mKeywordET'");
        target.mKeywordET = finder.castView(view, R.id.keyword, "field 'mKeywordET'");
    }

    /**
     * Only the fields are cleared; the click listener stays set on the list view.
     */
    @Override public void unbind(T target) {
        target.mListView = null;
        target.mKeywordET = null;
    }
}
