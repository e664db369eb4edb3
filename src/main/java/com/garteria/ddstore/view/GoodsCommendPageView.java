/*
 * A LinearLayout page that holds three GoodsCommendItemView slots and fills them from a list.
 * Construction inflates the page layout, binds the slots and hides all of them. bindDatas then
 * fills and shows one slot per list entry in order and ignores any entries after the third. A tap
 * on a shown slot goes to the page listener with that slot's GoodsCommend.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsCommend;

import java.util.List;

public class GoodsCommendPageView extends LinearLayout {
    private static final String TAG = GoodsCommendPageView.class.getSimpleName();


    @Bind(R.id.item_goods_1)
    GoodsCommendItemView mGoodsCommendView1;
    @Bind(R.id.item_goods_2)
    GoodsCommendItemView mGoodsCommendView2;
    @Bind(R.id.item_goods_3)
    GoodsCommendItemView mGoodsCommendView3;


    private OnGoodsCommendPageViewListener mOnGoodsCommendPageViewListener;

    public GoodsCommendPageView(Context context) {
        super(context);
        bindView(context);
    }

    public GoodsCommendPageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        bindView(context);
    }

    public GoodsCommendPageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        bindView(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsCommendPageView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        bindView(context);
    }

    public void bindView(Context context) {
        inflate(context, R.layout.item_goods_commend_page, this);
        ButterKnife.bind(this);
        // INVISIBLE keeps each hidden slot's space in the layout, so on a page with fewer than
        // three goods the filled slots keep their positions.
        mGoodsCommendView1.setVisibility(INVISIBLE);
        mGoodsCommendView2.setVisibility(INVISIBLE);
        mGoodsCommendView3.setVisibility(INVISIBLE);
    }

    /**
     * Maps list indexes to slots: index 0 fills the first, 1 the second and 2 the third. A list of
     * five fills all three and drops the last two, and an empty list leaves every slot hidden.
     * Slots filled by an earlier call stay visible if a later call passes a shorter list.
     */
    public void bindDatas(List<GoodsCommend> goodsCommends) {
        for (int i=0; i<goodsCommends.size(); i++) {
            switch (i) {
                case 0:
                    bindItemData(mGoodsCommendView1, goodsCommends.get(i));
                    break;
                case 1:
                    bindItemData(mGoodsCommendView2, goodsCommends.get(i));
                    break;
                case 2:
                    bindItemData(mGoodsCommendView3, goodsCommends.get(i));
                    break;
            }
        }
    }

    private void bindItemData(GoodsCommendItemView goodsCommendView, final GoodsCommend goodsCommend) {
        goodsCommendView.bindData(goodsCommend);
        goodsCommendView.setVisibility(VISIBLE);
        // The listener captures this goodsCommend and reads the page listener only when a click
        // happens, so a listener set after bindDatas still receives clicks.
        goodsCommendView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnGoodsCommendPageViewListener != null) {
                    mOnGoodsCommendPageViewListener.onGoodsCommendPageViewItemClick(goodsCommend);
                }
            }
        });
    }


    /**
     * Sets the single receiver of item clicks and replaces any earlier one.
     */
    public void setOnGoodsCommendPageViewListener(OnGoodsCommendPageViewListener listener) {
        mOnGoodsCommendPageViewListener = listener;
    }

    public interface OnGoodsCommendPageViewListener {
        void onGoodsCommendPageViewItemClick(GoodsCommend goodsCommend);
    }

}
