/*
 * Binds the image, gift name and amount fields of a BuyStep1StoreCartGoodsGiftItem to its layout's
 * views by id, casting each to the field's type, and clears them on unbind. A missing or wrongly
 * typed view fails with a message naming the field.
 */
package com.garteria.ddstore.view;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.garteria.ddstore.R;

public class BuyStep1StoreCartGoodsGiftItem$$ViewBinder<T extends BuyStep1StoreCartGoodsGiftItem> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.goods_image, "field 'mGoodsImageView'");
    target.mGoodsImageView = finder.castView(view, R.id.goods_image, "field 'mGoodsImageView'");
    view = finder.findRequiredView(source, R.id.gift_goodsname, "field 'mGiftGoodsName'");
    target.mGiftGoodsName = finder.castView(view, R.id.gift_goodsname, "field 'mGiftGoodsName'");
    view = finder.findRequiredView(source, R.id.gift_amount, "field 'mGiftAmount'");
    target.mGiftAmount = finder.castView(view, R.id.gift_amount, "field 'mGiftAmount'");
  }

  /**
   * Leaves all three fields null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mGoodsImageView = null;
    target.mGiftGoodsName = null;
    target.mGiftAmount = null;
  }
}
