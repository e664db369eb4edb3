/*
 * Shows one store as a details header above a paged list of its goods, both loaded asynchronously
 * through the app's Retrofit API. A single QueryStoreGoodsList holds the sort key, order, store id
 * and current page, and the sort bar, refreshData and each successful page load all change it.
 * refreshData resets the query to page 1 and calls storeGoodsList. That method cancels any list
 * request still running, then on success either replaces the list (page 1) or appends to it, and
 * advances the page. Swipe-to-refresh, taps on the error view, sort changes and a new store intent
 * all go through refreshData, while scrolling to the end calls storeGoodsList directly for the
 * next page.
 */
package com.garteria.ddstore.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.adapter.GoodsListAdapter;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasGoodsList;
import com.garteria.ddstore.data.datas.DatasStoreStoreDetail;
import com.garteria.ddstore.data.query.QueryStoreGoodsList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsListFuncbar;
import com.garteria.ddstore.view.GoodsListItemView;
import com.garteria.ddstore.view.GoodsListLoadMore;
import com.garteria.ddstore.view.StoreIndexHeader;
import com.garteria.ddstore.widget.RecyclerViewHelper;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class StoreIndexActivity extends AppCompatActivity implements GoodsListFuncbar.OnGoodsListFuncbarChangeListener, GoodsListItemView.OnGoodsListItemViewInteraction {
    private static final String EXTRA_STORE_ID = "store_id";
    private static final String TAG = StoreIndexActivity.class.getCanonicalName();

    @Bind(R.id.srore_recycler)
    RecyclerView mRecyclerView;

    @Bind(R.id.store_index_header)
    StoreIndexHeader mStoreIndexHeader;

    @Bind(R.id.goodsListFuncbar)
    GoodsListFuncbar mGoodsListFuncbar;

    @Bind(R.id.multi_swipe_refreshl)
    MultiSwipeRefreshLayout mMultiSwipeRefreshLayout;

    private GoodsListAdapter mAdapter;
    private Call<Result<DatasStoreStoreDetail>> mCallStoreDetail;
    private Call<Result<DatasGoodsList>> mCallStoreGoodsList;
    private GoodsListLoadMore mGoodsListLoadMore;
    private QueryStoreGoodsList mQueryStoreGoodsList;
    private RecyclerViewHelper mRecyclerViewHelper;
    private String mStoreId;
    private DDWToolbar mToolbar;

    /**
     * Because of REORDER_TO_FRONT, a running instance is brought forward instead of a new one
     * being created, and the new store id then arrives in onNewIntent rather than onCreate.
     */
    public static void actionStore(Context context, String storeId) {
        Intent intent = new Intent(context, StoreIndexActivity.class);
        intent.putExtra(EXTRA_STORE_ID, storeId);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replacing the stored intent makes getIntent return the new one, so the next line reads
        // the new store id and not the old one.
        setIntent(intent);
        // Switches the header, the searches and the goods query to the new store and restarts
        // paging from page 1.
        mQueryStoreGoodsList.store_id = mStoreId = getIntent().getStringExtra(EXTRA_STORE_ID);
        mQueryStoreGoodsList.curpage = 1;
        // Called directly because the header still holds the previous store's data, so refreshData
        // would not request it.
        storeStoreDetail(mStoreId);
        refreshData();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_store_index);
        ButterKnife.bind(this);

        mStoreId = getIntent().getStringExtra(EXTRA_STORE_ID);
        // This query object is kept for the activity's lifetime and changed in place;
        // storeGoodsList sends its fields in the order key, order, page, curpage, store_id,
        // keyword.
        mQueryStoreGoodsList = new QueryStoreGoodsList("", "2", "10", 1, mStoreId, "");
        initToolbar();
        mGoodsListFuncbar.setOnGoodsListFuncbarChangeListener(this);
        mRecyclerViewHelper = new RecyclerViewHelper(mRecyclerView);
        // The helper switches between the list and these empty and error views; a tap on the error
        // view retries from page 1.
        mRecyclerViewHelper.setEmptyView(findViewById(R.id.empty_view));
        mRecyclerViewHelper.setErrorView(findViewById(R.id.error_view));
        mRecyclerViewHelper.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshData();
            }
        });
        // Starts enabled; after each page, setOnLoadMoreEnable(result.hasmore) turns it off once
        // the server reports no more pages.
        mRecyclerViewHelper.setOnLoadMoreEnable(true);
        mRecyclerViewHelper.setOnLoadMoreListener(new RecyclerViewHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // Requests whatever page curpage now holds, which each successful load has already
                // advanced.
                storeGoodsList();
            }
        });
        // Footer row handed to the adapter only after a first page arrives. It is removed again at
        // the start of each refresh and bound to whether the end of the list has been reached.
        mGoodsListLoadMore = new GoodsListLoadMore(this);
        mGoodsListLoadMore.setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GoodsListAdapter();
        mAdapter.setOnGoodsListItemViewInteraction(this);
        mRecyclerView.setAdapter(mAdapter);

        // Header is requested here and for each new store in onNewIntent; refreshData asks again
        // only while the header still has no data.
        storeStoreDetail(mStoreId);

        mMultiSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                refreshData();
            }
        });
        // Posting runs the first load after the layout has been attached, so the refreshing
        // indicator switched on in initiateRefresh appears on screen.
        mMultiSwipeRefreshLayout.post(new Runnable() {
            @Override public void run() {
                refreshData();
            }
        });
    }

    public void initiateRefresh() {
        // A swipe gesture has already turned the indicator on, so it is set only for refreshes
        // started in code.
        if (!mMultiSwipeRefreshLayout.isRefreshing()) {
            mMultiSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Called from both callbacks of the list request, except when that request was cancelled.
     */
    public void onRefreshComplete() {
        mMultiSwipeRefreshLayout.setRefreshing(false);
    }

    public void refreshData() {
        initiateRefresh();

        if (mStoreIndexHeader.getData() == null) {
            storeStoreDetail(mStoreId);
        }
        mQueryStoreGoodsList.curpage = 1;
        // The footer is taken off while page 1 loads and put back by the page 1 response.
        mAdapter.setCustomLoadMoreView(null);
        // With curpage at 1, the response clears the adapter before adding the new goods.
        storeGoodsList();
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(null);

        View customView = findViewById(R.id.layoutToolbar_custom_view);
        ((ViewGroup) customView.getParent()).removeView(customView);

        // The keyword field in the toolbar works as a button that opens the search screen for this
        // store.
        customView.findViewById(R.id.keyword).setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                StoreSearchActivity.action(StoreIndexActivity.this, mStoreId);
            }
        });

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        setRightBarButtonItem();

        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT);
        mToolbar.addCenterView(customView, params);
    }

    private void setRightBarButtonItem() {
        TextView rightButton = new TextView(this);
        rightButton.setBackgroundDrawable(getResources().getDrawable(R.drawable.ddw_toolbar_btn_search));
        mToolbar.setRightBarButtonItem(rightButton);
        rightButton.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View v) {
                StoreSearchActivity.action(StoreIndexActivity.this, mStoreId);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each call replaces mCallStoreDetail with a new request. On success the header is bound to
     * the response's datas; on an error message or a failure only a toast is shown, and the header
     * keeps what it had.
     */
    private void storeStoreDetail(String storeId) {
        mCallStoreDetail = TDDApplication.getInstance().getMAPI().storeStoreDetail(storeId);
        mCallStoreDetail.enqueue(new Callback<Result<DatasStoreStoreDetail>>() {
            @Override
            public void onResponse(Call<Result<DatasStoreStoreDetail>> call, Response<Result<DatasStoreStoreDetail>> response) {
                String error = Utils.getError(response);
                // Utils.getError yields a message for a response that counts as an error; a null
                // or empty result means the body can be read.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(StoreIndexActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    Result<DatasStoreStoreDetail> result = response.body();
                    mStoreIndexHeader.bindData(result.datas);
                }
            }

            @Override
            public void onFailure(Call<Result<DatasStoreStoreDetail>> call, Throwable t) {
                Toast.makeText(StoreIndexActivity.this, "数据加载失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    @Override
    public void onGoodsListFuncbarChangeListener(String key, String order) {
        Log.d(TAG, "onGoodsListFuncbarChangeListener:" + key + ":" + order);
        mQueryStoreGoodsList.key = key;
        mQueryStoreGoodsList.order = order;
        refreshData();
    }

    private void storeGoodsList() {
        // Hides any earlier empty or error state while the new request is loading.
        mRecyclerViewHelper.showEmptyView(false);
        mRecyclerViewHelper.showErrorView(false);
        // Only one list request is kept running. A refresh started during a page load cancels that
        // load, so an older page cannot be added after the new first page.
        if (mCallStoreGoodsList != null) {
            mCallStoreGoodsList.cancel();
        }
        mCallStoreGoodsList = TDDApplication.getInstance().getMAPI().storeGoodsList(mQueryStoreGoodsList.key,
                mQueryStoreGoodsList.order,
                mQueryStoreGoodsList.page,
                String.valueOf(mQueryStoreGoodsList.curpage),
                mQueryStoreGoodsList.store_id,
                mQueryStoreGoodsList.keyword);

        mCallStoreGoodsList.enqueue(new Callback<Result<DatasGoodsList>>() {
            @Override
            public void onResponse(Call<Result<DatasGoodsList>> call, Response<Result<DatasGoodsList>> response) {
                // These run before the error check, so an error response also stops the indicator
                // and clears the load-more busy flag.
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(StoreIndexActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    Result<DatasGoodsList> result = response.body();
                    // Example: refreshData sets curpage to 1; the response clears the list, adds
                    // the footer, scrolls to the top, appends the goods and makes curpage 2; the
                    // next load-more asks for page 2, appends, and makes curpage 3. An error
                    // response leaves curpage unchanged, so the same page is asked for again.
                    if (mQueryStoreGoodsList.curpage == 1) {
                        mAdapter.clear();
                        mAdapter.setCustomLoadMoreView(mGoodsListLoadMore);
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                    }

                    // The footer is bound to the inverse of hasmore, so a false hasmore binds it
                    // with true.
                    mGoodsListLoadMore.bind(!result.hasmore);
                    mAdapter.addAll(result.datas.goodsList);
                    mRecyclerViewHelper.setOnLoadMoreEnable(result.hasmore);
                    // The empty view shows only when the list holds no goods after this page has
                    // been added.
                    mRecyclerViewHelper.showEmptyView(mAdapter.getAdapterItemCount() == 0);
                    mQueryStoreGoodsList.curpage++;
                }
            }

            @Override
            public void onFailure(Call<Result<DatasGoodsList>> call, Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if (call.isCanceled()) {
                    return;
                }
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                // The error view, which retries on tap, is used only when nothing is shown. If
                // goods are already visible, for example during a refresh whose first page failed,
                // they stay and only a toast appears.
                if (mQueryStoreGoodsList.curpage == 1 && mAdapter.getAdapterItemCount() == 0) {
                    mRecyclerViewHelper.showErrorView(true);
                } else {
                    Toast.makeText(StoreIndexActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onGoodsListItemViewFavoriteClick(GoodsInfo goodsInfo) {
        // Boolean.TRUE.equals treats a null isFavorite as not yet a favourite.
        if (Boolean.TRUE.equals(goodsInfo.isFavorite)) {
            return;
        }
        favoriteAdd(goodsInfo);
    }

    private void favoriteAdd(final GoodsInfo goodsInfo) {
        // Sends the key from TDDApplication together with the goods id.
        Call<Result<Datas>> callFavoriteAdd = TDDApplication.getInstance().getMAPI().favoritesAdd(TDDApplication.getInstance().getKey(), goodsInfo.goodsId);
        callFavoriteAdd.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                Log.d(TAG, "onResponse() call:" + call);
                Log.d(TAG, "onResponse() response:" + response);
                String error = Utils.getError(response);
                // Any non-null message is shown. The message saying the item is already in
                // favourites still marks it as a favourite, the same as a success.
                if (error != null) {
                    Toast.makeText(StoreIndexActivity.this, error, Toast.LENGTH_SHORT).show();
                    if (error.equals("您已经收藏了该商品")) {
                        goodsInfo.isFavorite = true;
                        // Redraws every visible row so the item's changed favourite state shows.
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    goodsInfo.isFavorite = true;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                Log.d(TAG, "onFailure() call:" + call);
                Log.d(TAG, "onFailure() t:" + t);
                Toast.makeText(StoreIndexActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
