/*
 * Assigns the title, title divider and image of an IndexBlockHome1 from its inflated layout. It
 * also attaches a click listener to image_fg that calls the target's onClick. unbind nulls the
 * three fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class IndexBlockHome1$$ViewBinder<T extends com.garteria.ddstore.view.IndexBlockHome1> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.title_divider, "field 'mTitleDividerView'");
    target.mTitleDividerView = view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    // image_fg is not kept in a field; only its click is wired, and the description names the
    // method instead of a field.
    view = finder.findRequiredView(source, R.id.image_fg, "method 'onClick'");
    // DebouncingOnClickListener drops rapid repeated clicks, so a quick double tap calls onClick
    // only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
  }

  /**
   * Only the three fields are cleared; the listener on image_fg stays attached and still refers to
   * target.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleDividerView = null;
    target.mImageView = null;
  }
}
