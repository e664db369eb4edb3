/*
 * Connects an IndexBlockHome4's fields and tap callbacks to views that are already in its inflated
 * hierarchy. For each field, bind finds the required child by id, casts it where the field type
 * needs it, and stores it on the target. Afterward, three overlay views receive click listeners
 * that call the target's handler methods. unbind nulls the view references. Any id that is missing
 * from the layout makes findRequiredView throw, so that layout has to contain all of them.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class IndexBlockHome4$$ViewBinder<T extends com.garteria.ddstore.view.IndexBlockHome4> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.title, "field 'mTitleTV'");
    target.mTitleTV = finder.castView(view, R.id.title, "field 'mTitleTV'");
    view = finder.findRequiredView(source, R.id.title_divider, "field 'mTitleDividerView'");
    // The divider is stored as a plain View, so no cast is needed here.
    target.mTitleDividerView = view;
    view = finder.findRequiredView(source, R.id.square_image, "field 'mSquareIV'");
    target.mSquareIV = finder.castView(view, R.id.square_image, "field 'mSquareIV'");
    view = finder.findRequiredView(source, R.id.rectangle1_image, "field 'mRectangle1IV'");
    target.mRectangle1IV = finder.castView(view, R.id.rectangle1_image, "field 'mRectangle1IV'");
    view = finder.findRequiredView(source, R.id.rectangle2_image, "field 'mRectangle2IV'");
    target.mRectangle2IV = finder.castView(view, R.id.rectangle2_image, "field 'mRectangle2IV'");
    // The click handlers go on the *_fg views that lie over the images, and not on the ImageView
    // fields bound above.
    view = finder.findRequiredView(source, R.id.square_image_fg, "method 'onClickSquare'");
    // The debouncing wrapper swallows a click that follows another too quickly, so a rapid double
    // tap triggers the handler only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickSquare();
      }
    });
    view = finder.findRequiredView(source, R.id.rectangle1_image_fg, "method 'onClickRectangle1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRectangle1();
      }
    });
    view = finder.findRequiredView(source, R.id.rectangle2_image_fg, "method 'onClickRectangle2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickRectangle2();
      }
    });
  }

  /**
   * Only the five view fields are reset to null; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mTitleTV = null;
    target.mTitleDividerView = null;
    target.mSquareIV = null;
    target.mRectangle1IV = null;
    target.mRectangle2IV = null;
  }
}
