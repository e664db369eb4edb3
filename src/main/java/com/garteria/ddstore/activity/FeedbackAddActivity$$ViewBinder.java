/*
 * Assigns the feedback activity's commit button and feedback text field from views looked up by id
 * in the given source, and unbind clears both again. A missing view makes the required lookup fail
 * rather than leaving a field null.
 */
package com.garteria.ddstore.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class FeedbackAddActivity$$ViewBinder<T extends FeedbackAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.commit, "field 'mCommitBtn'");
    target.mCommitBtn = finder.castView(view, R.id.commit, "field 'mCommitBtn'");
    view = finder.findRequiredView(source, R.id.feedback, "field 'mFeedbackEdit'");
    target.mFeedbackEdit = finder.castView(view, R.id.feedback, "field 'mFeedbackEdit'");
  }

  @Override public void unbind(T target) {
    target.mCommitBtn = null;
    target.mFeedbackEdit = null;
  }
}
