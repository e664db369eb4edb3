/*
 * Fills the sub-class cell holder's image, name and text fields from an inflated cell. bind looks
 * each required view up by id and casts it to the field's type, and unbind nulls all three fields.
 * The text view is the one the holder shows for the trailing all cell.
 */
package com.garteria.ddstore.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class GoodsClassFragment$GoodsClass2Adapter$ViewHolder$$ViewBinder<T extends GoodsClassFragment.GoodsClass2Adapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.image, "field 'mImageView'");
    target.mImageView = finder.castView(view, R.id.image, "field 'mImageView'");
    view = finder.findRequiredView(source, R.id.name, "field 'mNameView'");
    target.mNameView = finder.castView(view, R.id.name, "field 'mNameView'");
    view = finder.findRequiredView(source, R.id.text, "field 'mTextView'");
    target.mTextView = finder.castView(view, R.id.text, "field 'mTextView'");
  }

  @Override public void unbind(T target) {
    target.mImageView = null;
    target.mNameView = null;
    target.mTextView = null;
  }
}
