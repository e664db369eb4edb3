/*
 * Connects the footer dialog's inflated views to FavoriteListFooterDialogView. For the
 * add-to-cart, delete, store and share views it looks up each required id inside source, stores
 * the view in the target's field and attaches a click listener that calls the matching target
 * method. The cancel view only gets a click listener and is not stored. unbind clears the four
 * stored fields.
 */
package com.garteria.ddstore.view;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.garteria.ddstore.R;

public class FavoriteListFooterDialogView$$ViewBinder<T extends FavoriteListFooterDialogView> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source. The text argument names the field
    // and method, so the failure message says which binding broke.
    view = finder.findRequiredView(source, R.id.add_cart, "field 'addCartLayout' and method 'onClickCartAdd'");
    target.addCartLayout = finder.castView(view, R.id.add_cart, "field 'addCartLayout'");
    // DebouncingOnClickListener ignores clicks that come too quickly after one it has just
    // handled, so a fast double tap runs onClickCartAdd once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickCartAdd();
      }
    });
    view = finder.findRequiredView(source, R.id.del_favorite, "field 'delFavoriteLayout' and method 'onClickFavoritesDel'");
    target.delFavoriteLayout = finder.castView(view, R.id.del_favorite, "field 'delFavoriteLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickFavoritesDel();
      }
    });
    view = finder.findRequiredView(source, R.id.store, "field 'storeLayout' and method 'onClickStore'");
    target.storeLayout = finder.castView(view, R.id.store, "field 'storeLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickStore();
      }
    });
    view = finder.findRequiredView(source, R.id.share, "field 'shareLayout' and method 'onClickShare'");
    target.shareLayout = finder.castView(view, R.id.share, "field 'shareLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClickShare();
      }
    });
    // Looked up only to attach a click handler; the target keeps no field for the cancel view.
    view = finder.findRequiredView(source, R.id.cancel, "method 'cancle'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.cancle();
      }
    });
  }

  /**
   * Only the stored view fields are cleared. The click listeners stay attached to the views and
   * still hold the target.
   */
  @Override public void unbind(T target) {
    target.addCartLayout = null;
    target.delFavoriteLayout = null;
    target.storeLayout = null;
    target.shareLayout = null;
  }
}
