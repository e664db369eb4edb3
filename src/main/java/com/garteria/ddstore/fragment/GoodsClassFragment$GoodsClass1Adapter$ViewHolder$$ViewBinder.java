/*
 * Fills the first-level row holder's image and name fields from an inflated row. bind looks each
 * view up by id and casts it to the field's type, and unbind sets both fields back to null.
 */
package com.garteria.ddstore.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsClassFragment$GoodsClass1Adapter$ViewHolder$$ViewBinder<T extends GoodsClassFragment.GoodsClass1Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mNameView = null;
  }
}
