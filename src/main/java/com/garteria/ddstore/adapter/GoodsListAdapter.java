/*
 * Feeds a RecyclerView with GoodsListItemView rows built from a list of GoodsInfo, on top of
 * UltimateViewAdapter's header and load-more handling. The list may start null, since the no-arg
 * constructor leaves it unset, and addAll creates it; the item count and clear treat a null list
 * as empty. When a custom header view is set, adapter position 0 is the header and each goods row
 * sits one position later, so onBindViewHolder and getItem both shift by one. Each bound row gets
 * the shared interaction listener and a click handler that opens the goods detail screen for that
 * row's goodsId.
 */
package com.garteria.ddstore.adapter;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.view.GoodsListItemView;
import com.garteria.ddstore.widget.UltimateRecyclerviewViewHolder;
import com.garteria.ddstore.widget.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

public class GoodsListAdapter extends UltimateViewAdapter<GoodsListAdapter.SimpleAdapterViewHolder> {

    /**
     * Backing list; a list passed to the constructor is kept as is, not copied, so later changes
     * by either side are shared.
     */
    private List<GoodsInfo> goodsInfoList;
    private GoodsListItemView.OnGoodsListItemViewInteraction mOnGoodsListItemViewInteraction;

    public GoodsListAdapter() {
    }

    public GoodsListAdapter(List<GoodsInfo> goodsInfoList) {
        this.goodsInfoList = goodsInfoList;
    }

    public void setOnGoodsListItemViewInteraction(GoodsListItemView.OnGoodsListItemViewInteraction listener) {
        mOnGoodsListItemViewInteraction = listener;
    }

    public class SimpleAdapterViewHolder extends UltimateRecyclerviewViewHolder {

        public SimpleAdapterViewHolder(View itemView, boolean isItem) {
            super(itemView);
        }

        @Override
        public void onItemSelected() {
            // Gray while the row is selected; onItemClear sets it back to transparent.
            itemView.setBackgroundColor(Color.LTGRAY);
        }

        @Override
        public void onItemClear() {
            itemView.setBackgroundColor(Color.TRANSPARENT);
        }
    }

    @Override
    public void onBindViewHolder(SimpleAdapterViewHolder holder, int position) {
        // Binds goods rows only. With a header, goods occupy positions 1..size; without one,
        // 0..size-1. Example with a header and 3 goods: positions 1, 2 and 3 pass (3 <= 3), and
        // position 4 is rejected.
        if ((position < getItemCount()) && (customHeaderView != null ? (position <= goodsInfoList.size()) : (position < goodsInfoList.size()))) {
            // When a header is set, position 0 is the header and gets no goods data.
            if (customHeaderView == null || position > 0) {
                // getItem already accounts for the header offset
                final GoodsInfo goodsInfo = getItem(position);
                ((GoodsListItemView) holder.itemView).bind(goodsInfo);
                ((GoodsListItemView) holder.itemView).setOnGoodsListItemViewInteraction(mOnGoodsListItemViewInteraction);
                // The listener captures the bound GoodsInfo rather than the position, so a click
                // opens the item that was actually shown.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.action(v.getContext(), goodsInfo.goodsId);
                    }
                });
            }
        }

    }

    @Override
    public int getAdapterItemCount() {
        // Counts goods only, and gives 0 while the list has not been created.
        return goodsInfoList == null ? 0 : goodsInfoList.size();
    }

    @Override
    public SimpleAdapterViewHolder getViewHolder(View view) {
        return new SimpleAdapterViewHolder(view, false);
    }

    @Override
    public SimpleAdapterViewHolder onCreateViewHolder(ViewGroup parent) {
        GoodsListItemView goodsListItemView = new GoodsListItemView(parent.getContext());
        return new SimpleAdapterViewHolder(goodsListItemView, true);
    }

    /**
     * insert, remove and swapPositions hand the backing list to the base-class helpers of the same
     * name.
     */
    public void insert(GoodsInfo goodsInfo, int position) {
        insert(goodsInfoList, goodsInfo, position);
    }

    public void remove(int position) {
        remove(goodsInfoList, position);
    }

    public void clear() {
        // Guarded because the no-arg constructor leaves the list null until addAll runs.
        if (goodsInfoList != null) {
            clear(goodsInfoList);
        }
    }


    public void swapPositions(int from, int to) {
        swapPositions(goodsInfoList, from, to);
    }

    @Override
    public long generateHeaderId(int position) {
        return -1;
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup viewGroup) {
        // RecyclerView.ViewHolder is abstract, so an empty anonymous subclass wraps a blank View.
        return new RecyclerView.ViewHolder(new View(viewGroup.getContext())) {
        };
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {

    }

    public void addAll(List<GoodsInfo> goodsList) {
        // Creates the list on first use, appends the new goods, then redraws every row with
        // notifyDataSetChanged.
        if (goodsInfoList == null) {
            goodsInfoList = new ArrayList<>();
        }
        goodsInfoList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public GoodsInfo getItem(int position) {
        // Undoes the header offset. An index past the end returns null instead of throwing.
        if (customHeaderView != null) {
            position--;
        }
        return position < goodsInfoList.size() ? goodsInfoList.get(position) : null;
    }

    @Override
    public void setCustomLoadMoreView(View customview) {
        // Gives the load-more view full width and content height before the base adapter takes it;
        // a null view is passed through unchanged.
        if (customview != null) {
            RecyclerView.LayoutParams lp = new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            customview.setLayoutParams(lp);
        }
        super.setCustomLoadMoreView(customview);
    }
}
