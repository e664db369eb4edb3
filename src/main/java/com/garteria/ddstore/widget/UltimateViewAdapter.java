package com.garteria.ddstore.widget;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collections;
import java.util.List;

/**
 * RecyclerView adapter with an optional custom header view (adapter position 0) and an optional
 * load-more footer (the last position). Normal rows are view type 0; getAdapterItemCount counts
 * only them, while getItemCount adds the header and the footer.
 */
public abstract class UltimateViewAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH>
        implements StickyRecyclerHeadersAdapter<RecyclerView.ViewHolder>, ItemTouchHelperAdapter {

    public static final int VIEW_TYPE_NORMAL = 0;
    public static final int VIEW_TYPE_HEADER = 1;
    public static final int VIEW_TYPE_FOOTER = 2;

    /**
     * Null means no header row.
     */
    protected View customHeaderView;
    /**
     * Null means no footer row.
     */
    protected View customLoadMoreView;

    /**
     * Wraps the header or the footer view.
     */
    public abstract VH getViewHolder(View view);

    /**
     * Creates the holder of a normal row.
     */
    public abstract VH onCreateViewHolder(ViewGroup parent);

    /**
     * Number of normal rows, without header and footer.
     */
    public abstract int getAdapterItemCount();

    public abstract long generateHeaderId(int position);

    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return getViewHolder(customLoadMoreView);
        } else if (viewType == VIEW_TYPE_HEADER) {
            return getViewHolder(customHeaderView);
        }
        return onCreateViewHolder(parent);
    }

    @Override
    public int getItemViewType(int position) {
        if (customHeaderView != null && position == 0) {
            return VIEW_TYPE_HEADER;
        } else if (customLoadMoreView != null && position == getItemCount() - 1) {
            return VIEW_TYPE_FOOTER;
        }
        return VIEW_TYPE_NORMAL;
    }

    @Override
    public int getItemCount() {
        return getAdapterItemCount() + (customHeaderView != null ? 1 : 0) + (customLoadMoreView != null ? 1 : 0);
    }

    @Override
    public long getHeaderId(int position) {
        return getItemViewType(position) == VIEW_TYPE_NORMAL ? generateHeaderId(position) : -1;
    }

    /**
     * Null removes the footer. A change of footer refreshes the whole list, so a footer view is
     * never held by two holders at once.
     */
    public void setCustomLoadMoreView(View customview) {
        if (customview != customLoadMoreView) {
            customLoadMoreView = customview;
            notifyDataSetChanged();
        }
    }

    public View getCustomLoadMoreView() {
        return customLoadMoreView;
    }

    private int headerOffset() {
        return customHeaderView != null ? 1 : 0;
    }

    /**
     * position is an index into list.
     */
    public <T> void insert(List<T> list, T obj, int position) {
        list.add(position, obj);
        notifyItemInserted(position + headerOffset());
    }

    /**
     * position is an adapter position.
     */
    public void remove(List<?> list, int position) {
        int index = position - headerOffset();
        if (index >= 0 && index < list.size()) {
            list.remove(index);
            notifyItemRemoved(position);
        }
    }

    public void clear(List<?> list) {
        list.clear();
        notifyDataSetChanged();
    }

    /**
     * from and to are adapter positions; header and footer rows are not moved.
     */
    public void swapPositions(List<?> list, int from, int to) {
        int fromIndex = from - headerOffset();
        int toIndex = to - headerOffset();
        if (fromIndex >= 0 && toIndex >= 0 && fromIndex < list.size() && toIndex < list.size()) {
            Collections.swap(list, fromIndex, toIndex);
            notifyItemMoved(from, to);
        }
    }

    @Override
    public void onItemMove(int fromPosition, int toPosition) {
        notifyItemMoved(fromPosition, toPosition);
    }

    @Override
    public void onItemDismiss(int position) {
        notifyItemRemoved(position);
    }
}
