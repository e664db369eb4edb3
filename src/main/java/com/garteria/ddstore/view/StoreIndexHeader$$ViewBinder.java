/*
 * Connects StoreIndexHeader's banner, avatar, name, goods-count and favorite-button fields to
 * their layout views when ButterKnife.bind(this) runs on the header. unbind nulls each one so the
 * header stops referencing them.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class StoreIndexHeader$$ViewBinder<T extends com.garteria.ddstore.view.StoreIndexHeader> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description if the id is missing from the inflated
    // layout or is not the field's view type. For example, btn_favorite must be a Button.
    view = finder.findRequiredView(source, R.id.store_banner, "field 'mStoreBannerImageView'");
    target.mStoreBannerImageView = finder.castView(view, R.id.store_banner, "field 'mStoreBannerImageView'");
    view = finder.findRequiredView(source, R.id.store_avatar, "field 'mStoreAvatarImageView'");
    target.mStoreAvatarImageView = finder.castView(view, R.id.store_avatar, "field 'mStoreAvatarImageView'");
    view = finder.findRequiredView(source, R.id.store_name, "field 'mStoreNameTextView'");
    target.mStoreNameTextView = finder.castView(view, R.id.store_name, "field 'mStoreNameTextView'");
    view = finder.findRequiredView(source, R.id.goods_count, "field 'mGoodsCountTextView'");
    target.mGoodsCountTextView = finder.castView(view, R.id.goods_count, "field 'mGoodsCountTextView'");
    view = finder.findRequiredView(source, R.id.btn_favorite, "field 'mBtnFavorite'");
    target.mBtnFavorite = finder.castView(view, R.id.btn_favorite, "field 'mBtnFavorite'");
  }

  /**
   * Clears the same five fields that bind set.
   */
  @Override public void unbind(T target) {
    target.mStoreBannerImageView = null;
    target.mStoreAvatarImageView = null;
    target.mStoreNameTextView = null;
    target.mGoodsCountTextView = null;
    target.mBtnFavorite = null;
  }
}
