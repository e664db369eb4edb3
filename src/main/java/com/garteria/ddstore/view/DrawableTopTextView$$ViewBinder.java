/*
 * Looks up the image and textveiw children of a DrawableTopTextView with findRequiredView, checks
 * their types with castView and stores them; unbind nulls both fields.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class DrawableTopTextView$$ViewBinder<T extends DrawableTopTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.textveiw, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.textveiw, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mTextView = null;
  }
}
