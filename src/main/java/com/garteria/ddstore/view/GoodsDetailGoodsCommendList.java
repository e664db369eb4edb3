package com.garteria.ddstore.view;

import com.garteria.ddstore.data.GoodsCommend;

/**
 * Former name of the recommended-goods list, now {@link GoodsCommendView}.
 */
public interface GoodsDetailGoodsCommendList {

    interface OnGoodsCommendInteractionListener {
        void onGoodsCommendClick(GoodsCommend goodsCommend);
    }
}
