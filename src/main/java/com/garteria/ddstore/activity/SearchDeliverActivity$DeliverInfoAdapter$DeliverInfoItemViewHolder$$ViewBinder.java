/*
 * Binds one tracking-entry row. The platform text views text1 and text2 go to mTextView1 and
 * mTextView2, and the divider view goes to mDividerBottomFull. Each lookup fails when its view is
 * missing from source.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class SearchDeliverActivity$DeliverInfoAdapter$DeliverInfoItemViewHolder$$ViewBinder<T extends SearchDeliverActivity.DeliverInfoAdapter.DeliverInfoItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, android.R.id.text1, "field 'mTextView1'");
    target.mTextView1 = finder.castView(view, android.R.id.text1, "field 'mTextView1'");
    view = finder.findRequiredView(source, android.R.id.text2, "field 'mTextView2'");
    target.mTextView2 = finder.castView(view, android.R.id.text2, "field 'mTextView2'");
    view = finder.findRequiredView(source, R.id.divider_bottom_full, "field 'mDividerBottomFull'");
    // The divider field is a plain View, so the found view is assigned without a cast.
    target.mDividerBottomFull = view;
  }

  @Override public void unbind(T target) {
    target.mTextView1 = null;
    target.mTextView2 = null;
    target.mDividerBottomFull = null;
  }
}
