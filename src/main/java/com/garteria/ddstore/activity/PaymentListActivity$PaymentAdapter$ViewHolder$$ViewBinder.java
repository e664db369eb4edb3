/*
 * Fills a payment row's ViewHolder from an inflated row view. The icon and label are cast to
 * ImageView and TextView. The four separators are kept as plain View, because the holder only
 * changes their visibility. unbind clears all six references. The ViewHolder constructor reaches
 * this binder through ButterKnife.bind once per inflated row, so a recycled row keeps the
 * references set when it was first inflated.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class PaymentListActivity$PaymentAdapter$ViewHolder$$ViewBinder<T extends com.garteria.ddstore.activity.PaymentListActivity.PaymentAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
    view = finder.findRequiredView(source, R.id.separator_top, "field 'mSeparatorTop'");
    target.mSeparatorTop = view;
    view = finder.findRequiredView(source, R.id.separator_bottom, "field 'mSeparatorBottom'");
    target.mSeparatorBottom = view;
    view = finder.findRequiredView(source, R.id.separator_top_left_margin, "field 'mSeparatorTopLeftMargin'");
    target.mSeparatorTopLeftMargin = view;
    view = finder.findRequiredView(source, R.id.separator_bottom_left_margin, "field 'mSeparatorBottomLeftMargin'");
    target.mSeparatorBottomLeftMargin = view;
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTextView = null;
    target.mSeparatorTop = null;
    target.mSeparatorBottom = null;
    target.mSeparatorTopLeftMargin = null;
    target.mSeparatorBottomLeftMargin = null;
  }
}
