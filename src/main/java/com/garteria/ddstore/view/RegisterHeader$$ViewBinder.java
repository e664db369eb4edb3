/*
 * Wires a RegisterHeader to the six image and text views of its inflated layout, and later
 * releases them. ButterKnife.bind on the header reaches bind here, which looks up each id in the
 * source, casts the view to the field's type and stores it. unbind nulls the same six fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class RegisterHeader$$ViewBinder<T extends com.garteria.ddstore.view.RegisterHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, with the quoted field
    // description in the message, so a layout missing any of these ids fails at bind time instead
    // of leaving a null field.
    view = finder.findRequiredView(source, R.id.image1, "field 'imageView1'");
    target.imageView1 = finder.castView(view, R.id.image1, "field 'imageView1'");
    view = finder.findRequiredView(source, R.id.image2, "field 'imageView2'");
    target.imageView2 = finder.castView(view, R.id.image2, "field 'imageView2'");
    view = finder.findRequiredView(source, R.id.image3, "field 'imageView3'");
    target.imageView3 = finder.castView(view, R.id.image3, "field 'imageView3'");
    view = finder.findRequiredView(source, R.id.text1, "field 'textView1'");
    target.textView1 = finder.castView(view, R.id.text1, "field 'textView1'");
    view = finder.findRequiredView(source, R.id.text2, "field 'textView2'");
    target.textView2 = finder.castView(view, R.id.text2, "field 'textView2'");
    view = finder.findRequiredView(source, R.id.text3, "field 'textView3'");
    target.textView3 = finder.castView(view, R.id.text3, "field 'textView3'");
  }

  @Override public void unbind(T target) {
    target.imageView1 = null;
    target.imageView2 = null;
    target.imageView3 = null;
    target.textView1 = null;
    target.textView2 = null;
    target.textView3 = null;
  }
}
