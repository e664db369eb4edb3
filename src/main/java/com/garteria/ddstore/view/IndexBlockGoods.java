/*
 * Goods block on the home page. init inflates the layout and binds the views. bind then shows the
 * title and divider only when the title is non-empty and rebuilds the grid from scratch. Tiles are
 * IndexBlockGoodsItem views in horizontal LinearLayout rows, each taking an equal share of the
 * row's width through weight 1, and each tile's click passes its goods id to
 * GoodsDetailActivity.action.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.util.Utils;

import java.util.List;

/**
 * Home goods block: an optional title over a grid of IndexBlockGoodsItem tiles, three to a row.
 * Tapping a tile opens the goods detail.
 */
public class IndexBlockGoods extends LinearLayout {
    private static final int COLUMNS = 3;

    @Bind(R.id.title)
    TextView mTitleTV;

    @Bind(R.id.title_divider)
    View mTitleDividerView;

    @Bind(R.id.goods_list)
    LinearLayout mGoodsList;

    public IndexBlockGoods(Context context) {
        super(context);
        init(context);
    }

    public IndexBlockGoods(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        inflate(context, R.layout.index_block_goods, this);
        ButterKnife.bind(this);
        Utils.setUpBackgroundColor(mTitleTV, getResources().getColor(R.color.colorPrimary));
    }

    public void bind(com.garteria.ddstore.data.IndexBlockGoods goods) {
        mTitleTV.setVisibility(TextUtils.isEmpty(goods.getTitle()) ? GONE : VISIBLE);
        mTitleDividerView.setVisibility(TextUtils.isEmpty(goods.getTitle()) ? GONE : VISIBLE);
        mTitleTV.setText(goods.getTitle());
        // Clears rows from an earlier bind so rebinding does not stack grids.
        mGoodsList.removeAllViews();
        List<GoodsInfo> goodsList = goods.getItem();
        LinearLayout row = null;
        for (int i = 0; i < goodsList.size(); i++) {
            final GoodsInfo goodsInfo = goodsList.get(i);
            // A new row starts at i = 0, 3, 6 and so on, so row is never null when a tile is added
            // below.
            if (i % COLUMNS == 0) {
                row = new LinearLayout(getContext());
                mGoodsList.addView(row);
            }
            IndexBlockGoodsItem itemView = new IndexBlockGoodsItem(getContext());
            itemView.bind(goodsInfo);
            itemView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.action(getContext(), goodsInfo.goodsId);
                }
            });
            // Zero width with weight 1 gives each cell a third of the row.
            row.addView(itemView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
        // Empty cells keep the tiles of a short last row as wide as the others.
        for (int i = goodsList.size(); row != null && i % COLUMNS != 0; i++) {
            // For example, 7 goods make rows of 3, 3 and 1; this loop adds spacers at i = 7 and 8
            // and stops at 9. With no goods, row stays null and nothing is added.
            row.addView(new View(getContext()), new LayoutParams(0, 0, 1));
        }
    }
}
