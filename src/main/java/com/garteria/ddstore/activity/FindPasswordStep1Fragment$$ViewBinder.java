/*
 * Wires the step-one fragment's username and code fields, submit button, code image and progress
 * bar from views found by id in the source. The button and the image also get click listeners that
 * ignore rapid repeated taps and forward to onClickButton and onClickImageSecCode. unbind clears
 * only the field references; the listeners stay on the views.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class FindPasswordStep1Fragment$$ViewBinder<T extends FindPasswordStep1Fragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.username, "field 'mUsernameET'");
    target.mUsernameET = finder.castView(view, R.id.username, "field 'mUsernameET'");
    view = finder.findRequiredView(source, R.id.seccode, "field 'mSeccodeET'");
    target.mSeccodeET = finder.castView(view, R.id.seccode, "field 'mSeccodeET'");
    // A single lookup serves both the field and the click handler, so the description names both
    // for the error raised when the id is absent.
    view = finder.findRequiredView(source, R.id.button, "field 'mButton' and method 'onClickButton'");
    target.mButton = finder.castView(view, R.id.button, "field 'mButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickButton();
      }
    });
    view = finder.findRequiredView(source, R.id.image_seccode, "field 'mSecCodeIV' and method 'onClickImageSecCode'");
    target.mSecCodeIV = finder.castView(view, R.id.image_seccode, "field 'mSecCodeIV'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickImageSecCode();
      }
    });
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
  }

  @Override public void unbind(T target) {
    target.mUsernameET = null;
    target.mSeccodeET = null;
    target.mButton = null;
    target.mSecCodeIV = null;
    target.mProgressBar = null;
  }
}
