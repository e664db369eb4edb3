/*
 * Shows a list of GoodsInfo either as grid cells or as linear rows, chosen by the isGridLayout
 * flag. Three places must agree on that flag: onCreateViewHolder picks the item view class,
 * getItemViewType gives grid rows their own type, and onBindViewHolder casts the item view to the
 * matching class. setIsGridLayout flips the flag and refreshes everything, so RecyclerView builds
 * holders of the new type. Goods positions are used directly as list indices, with no header
 * offset.
 */
package com.garteria.ddstore.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.view.GoodsListItemGrid;
import com.garteria.ddstore.view.GoodsListItemLinear;
import com.garteria.ddstore.widget.UltimateViewAdapter;

import java.util.ArrayList;
import java.util.List;

@Deprecated
public class StoreGoodsListAdapter extends UltimateViewAdapter<StoreGoodsListAdapter.ViewHodler> {

    /**
     * Created eagerly, so addData and clearData need no null check.
     */
    private List<GoodsInfo> mGoodsList = new ArrayList<>();
    private Context mContext;
    private boolean isGridLayout;
    private static final int VIEW_TYPE_GRID = 3;

    public StoreGoodsListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    class ViewHodler extends RecyclerView.ViewHolder {

        public TextView voucher_desc;

        public ViewHodler(View itemView) {
            super(itemView);
            // findViewById returns null when the item view has no child with this id.
            voucher_desc = itemView.findViewById(R.id.voucher_desc);
        }
    }

    @Override
    public ViewHodler getViewHolder(View view) {
        return new ViewHodler(view);
    }

    @Override
    public ViewHodler onCreateViewHolder(ViewGroup parent) {
        ViewHodler hodler;
        // The flag is read at creation time, and the class chosen here must match the cast in
        // onBindViewHolder.
        if (isGridLayout) {
            GoodsListItemGrid mGoodsListItemGrid = new GoodsListItemGrid(mContext);
            hodler = new ViewHodler(mGoodsListItemGrid);
        } else {
            GoodsListItemLinear mGoodsListItemLinear = new GoodsListItemLinear(mContext);
            hodler = new ViewHodler(mGoodsListItemLinear);
        }
        return hodler;
    }

    /**
     * Grid rows get their own view type, so holders built for the other layout are not rebound.
     */
    @Override
    public int getItemViewType(int position) {
        int viewType = super.getItemViewType(position);
        return isGridLayout && viewType == VIEW_TYPE_NORMAL ? VIEW_TYPE_GRID : viewType;
    }

    @Override
    public int getAdapterItemCount() {
        return mGoodsList != null ? mGoodsList.size() : 0;
    }

    @Override
    public long generateHeaderId(int position) {
        return 0;
    }

    @Override
    public void onBindViewHolder(ViewHodler holder, final int position) {

        // Only goods rows get goods data; header and footer are left as created.
        if (super.getItemViewType(position) == VIEW_TYPE_NORMAL) {
            // The check above calls super.getItemViewType on purpose, because this class's
            // override reports VIEW_TYPE_GRID for goods rows in grid mode.
            if (isGridLayout) {
                ((GoodsListItemGrid) holder.itemView).bind(mGoodsList.get(position));
            } else {
                ((GoodsListItemLinear) holder.itemView).bind(mGoodsList.get(position));
            }
            // The click looks up mGoodsList by the bound position when it fires, so it opens
            // whatever item the list holds at that index at that moment.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.action(mContext, mGoodsList.get(position).goodsId);
                }
            });
        }

    }


    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        // No header holder is built; this returns null.
        return null;
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

    }

    /**
     * Appends the goods and redraws every row.
     */
    public void addData(List<GoodsInfo> goodsList) {
        mGoodsList.addAll(goodsList);
        notifyDataSetChanged();
    }

    public void clearData() {
        mGoodsList.clear();
        notifyDataSetChanged();
    }

    /**
     * Refreshing all rows makes getItemViewType report the new type, so RecyclerView does not
     * reuse holders of the old layout class for the casts in onBindViewHolder.
     */
    public void setIsGridLayout(boolean isGridLayout) {
        this.isGridLayout = isGridLayout;
        notifyDataSetChanged();
    }

    public boolean isGridLayout() {
        return isGridLayout;
    }

}
