/*
 * Assigns the two text views, two image views and four divider views of an ImageTextView from its
 * inflated layout, and unbind nulls all eight. ImageTextView.init(Context) runs this before the
 * attribute pass uses these fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

// Generated code from Butter Knife. Do not modify!
public class ImageTextView$$ViewBinder<T extends com.garteria.ddstore.view.ImageTextView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The image and text fields are cast to their declared ImageView and TextView types; the
    // divider fields stay plain View.
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    view = finder.findRequiredView(source, R.id.text, "field 'textView'");
    target.textView = finder.castView(view, R.id.text, "field 'textView'");
    view = finder.findRequiredView(source, R.id.text2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.text2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.imageRight, "field 'imageRightView'");
    target.imageRightView = finder.castView(view, R.id.imageRight, "field 'imageRightView'");
    // All four divider views are required, so the layout must contain each one even when the
    // divider style keeps it hidden.
    view = finder.findRequiredView(source, R.id.divider_match_parent_top, "field 'dividerMatchParentTop'");
    target.dividerMatchParentTop = view;
    view = finder.findRequiredView(source, R.id.divider_match_parent_bottom, "field 'dividerMatchParentBottom'");
    target.dividerMatchParentBottom = view;
    view = finder.findRequiredView(source, R.id.divider_wrap_content_top, "field 'dividerWrapContentTop'");
    target.dividerWrapContentTop = view;
    view = finder.findRequiredView(source, R.id.divider_wrap_content_bottom, "field 'dividerWrapContentBottom'");
    target.dividerWrapContentBottom = view;
  }

  /**
   * Releases the same eight fields that bind assigned.
   */
  @Override public void unbind(T target) {
    target.imageView = null;
    target.textView = null;
    target.textView2 = null;
    target.imageRightView = null;
    target.dividerMatchParentTop = null;
    target.dividerMatchParentBottom = null;
    target.dividerWrapContentTop = null;
    target.dividerWrapContentBottom = null;
  }
}
