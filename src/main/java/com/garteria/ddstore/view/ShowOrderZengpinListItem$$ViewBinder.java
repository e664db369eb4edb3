/*
 * Connects ShowOrderZengpinListItem's image, quantity and name fields to their layout views when
 * ButterKnife.bind(this) runs on the item, and nulls them in unbind.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class ShowOrderZengpinListItem$$ViewBinder<T extends com.garteria.ddstore.view.ShowOrderZengpinListItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView and castView fail with the quoted field description if the id is absent or
    // the view has another type.
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImageView'");
    target.mGoodsImageView = finder.castView(view, R.id.goods_image, "field 'mGoodsImageView'");
    view = finder.findRequiredView(source, R.id.goods_num, "field 'mGoodsNumTV'");
    target.mGoodsNumTV = finder.castView(view, R.id.goods_num, "field 'mGoodsNumTV'");
    view = finder.findRequiredView(source, R.id.goods_name, "field 'mGodosNameTV'");
    target.mGodosNameTV = finder.castView(view, R.id.goods_name, "field 'mGodosNameTV'");
  }

  @Override public void unbind(T target) {
    target.mGoodsImageView = null;
    target.mGoodsNumTV = null;
    target.mGodosNameTV = null;
  }
}
