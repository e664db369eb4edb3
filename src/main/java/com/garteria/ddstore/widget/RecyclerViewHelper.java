/*
 * Triggers a load-more callback when a RecyclerView settles with its last item in view, and
 * switches visibility of the list and of optional empty and error views. The scroll listener reads
 * counts from the layout manager only when scrolling becomes idle. The enable and in-progress
 * flags gate the callback. The in-progress flag is set as the callback fires and stays set until
 * setOnLoadMoreDoing(false) is called, so only one load is requested at a time.
 */
package com.garteria.ddstore.widget;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class RecyclerViewHelper {
    private static final String TAG = RecyclerViewHelper.class.getCanonicalName();
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreDoing = false;
    private boolean mLoadMoreEnable = false;

    RecyclerView.OnScrollListener mOnScrollListener = new RecyclerView.OnScrollListener() {

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            super.onScrolled(recyclerView, dx, dy);
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            super.onScrollStateChanged(recyclerView, newState);
            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                int visibleItemCount = layoutManager.getChildCount();
                int totalItemCount = layoutManager.getItemCount();
                // With a layout manager other than LinearLayoutManager this stays -1, so the check
                // below passes only if more children are laid out than there are items.
                int firstVisibleItemPosition = -1;
                if (layoutManager instanceof LinearLayoutManager) {
                    firstVisibleItemPosition = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
                }

                // For example, with 30 items and 8 children laid out, the check passes once the
                // first visible position reaches 22.
                boolean shouldLoadMore = (totalItemCount - visibleItemCount) <= firstVisibleItemPosition;
                if (mLoadMoreEnable && !mLoadMoreDoing && shouldLoadMore) {
                    mLoadMoreDoing = true;
                    if (null != mOnLoadMoreListener) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }

            }
        }
    };

    private View mErrorView;
    private View mEmptyView;
    private RecyclerView recyclerView;

    public RecyclerViewHelper(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        mOnLoadMoreListener = listener;
        // Removing first keeps repeated calls from registering the same listener twice.
        recyclerView.removeOnScrollListener(mOnScrollListener);
        recyclerView.addOnScrollListener(mOnScrollListener);
    }

    public void setOnLoadMoreDoing(boolean flag) {
        mLoadMoreDoing = flag;
    }

    public void setOnLoadMoreEnable(boolean flag) {
        mLoadMoreEnable = flag;
    }

    public void setErrorView(View errorView) {
        mErrorView = errorView;
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
    }

    public View getErrorView() {
        return mErrorView;
    }

    public View getEmptyView() {
        return mEmptyView;
    }

    /**
     * Does nothing when no empty view has been set; hiding uses GONE so the view takes no layout
     * space.
     */
    public void showEmptyView(boolean isShow) {
        if (mEmptyView != null) {
            mEmptyView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showErrorView(boolean isShow) {
        if (mErrorView != null) {
            mErrorView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public void showRecyclerView(boolean isShow) {
        if (recyclerView != null) {
            recyclerView.setVisibility(isShow ? View.VISIBLE : View.GONE);
        }
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
