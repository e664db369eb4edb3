package com.garteria.ddstore.view;

import com.garteria.ddstore.data.GoodsCommend;

/**
 * The recommended-goods list, {@link GoodsCommendView}; holds the listener type that
 * GoodsDetailActivity implements.
 */
public interface GoodsDetailGoodsCommendList {

    interface OnGoodsCommendInteractionListener {
        void onGoodsCommendClick(GoodsCommend goodsCommend);
    }
}
