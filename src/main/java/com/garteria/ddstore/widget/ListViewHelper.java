/*
 * Triggers a load-more callback when a ListView stops scrolling with its last item in view. The
 * inner scroll listener records the latest position values from onScroll and checks them once the
 * scroll state becomes idle. It forwards both events to an optional caller listener first. The
 * enable and in-progress flags gate the callback; the in-progress flag is set when the callback
 * fires and stays set until the caller clears it with setOnLoadMoreDoing(false).
 */
package com.garteria.ddstore.widget;

import android.widget.AbsListView;
import android.widget.ListView;

public class ListViewHelper {
    private static final String TAG = ListViewHelper.class.getCanonicalName();
    private OnLoadMoreListener mOnLoadMoreListener;
    private boolean mLoadMoreDoing = false;
    private boolean mLoadMoreEnable = false;

    AbsListView.OnScrollListener mOnScrollListener = new AbsListView.OnScrollListener() {
        private int firstVisibleItem;
        private int visibleItemCount;
        private int totalItemCount;

        @Override
        public void onScrollStateChanged(AbsListView absListView, int scrollState) {
            if(null != mCustomOnScrollListener) {
                mCustomOnScrollListener.onScrollStateChanged(absListView, scrollState);
            }
            if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) {
                // For example, with 50 items and 10 visible, loading triggers once the first
                // visible index is 40 or more; at 39 it does not.
                boolean shouldLoadMore = (totalItemCount - visibleItemCount) <= firstVisibleItem;
                if(mLoadMoreEnable && !mLoadMoreDoing && shouldLoadMore) {
                    mLoadMoreDoing = true;
                    if(null != mOnLoadMoreListener) {
                        mOnLoadMoreListener.onLoadMore();
                    }
                }
            }
        }

        @Override
        public void onScroll(AbsListView absListView, int first, int visible, int total) {
            if(null != mCustomOnScrollListener) {
                mCustomOnScrollListener.onScroll(absListView, first, visible, total);
            }
            // Saved so the idle check in onScrollStateChanged can use the last reported positions.
            firstVisibleItem = first;
            visibleItemCount = visible;
            totalItemCount = total;
        }
    };

    AbsListView.OnScrollListener mCustomOnScrollListener;
    ListView mListView;

    public ListViewHelper(ListView listView) {
        mListView = listView;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        setOnLoadMoreListener(listener, null);
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener,
                                      AbsListView.OnScrollListener customListener) {
        mOnLoadMoreListener = listener;
        mCustomOnScrollListener = customListener;
        // Replaces any scroll listener the list had, so a caller that still needs scroll events
        // must pass its own listener here.
        mListView.setOnScrollListener(mOnScrollListener);
    }

    public void setOnLoadMoreDoing(boolean flag) {
        mLoadMoreDoing = flag;
    }

    public void setOnLoadMoreEnable(boolean flag) {
        mLoadMoreEnable = flag;
    }

    public interface OnLoadMoreListener {
        void onLoadMore();
    }
}
