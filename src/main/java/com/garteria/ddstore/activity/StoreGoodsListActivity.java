/*
 * Shows one store's goods, optionally filtered by a keyword, as a list that loads page by page
 * from the network API. The action methods start it with extras; onCreate wires the views and
 * posts the first load. resettingData resets the page counter and calls storeGoodsList, which
 * cancels any call in flight and enqueues a new one. Its callback fills or appends to the adapter,
 * toggles load-more and advances curpage. mQueryStoreGoodsList is the shared state: it holds the
 * sort, the page and the store fields. It is created only in the runnable posted from onCreate, so
 * every path that reads it relies on that runnable having run first.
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
import android.widget.EditText;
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
import com.garteria.ddstore.data.query.QueryStoreGoodsList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsListFuncbar;
import com.garteria.ddstore.view.GoodsListItemView;
import com.garteria.ddstore.view.GoodsListLoadMore;
import com.garteria.ddstore.widget.RecyclerViewHelper;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 店铺商品列表
 */
public class StoreGoodsListActivity extends AppCompatActivity implements GoodsListFuncbar.OnGoodsListFuncbarChangeListener, GoodsListItemView.OnGoodsListItemViewInteraction {
    private static final String TAG = StoreGoodsListActivity.class.getCanonicalName();

    private static final String EXTRA_STORE_ID = "store_id";
    private static final String EXTRA_KEYWORD = "keyword";

    /**
     * Puts no keyword extra, so mKeyWord is null and the hint shows the bare prompt.
     */
    public static void action(final Context context, String store_id) {
        Intent intent = new Intent(context, StoreGoodsListActivity.class);
        intent.putExtra(EXTRA_STORE_ID, store_id);
        context.startActivity(intent);
    }

    public static void action(final Context context, String store_id, String keyword) {
        Intent intent = new Intent(context, StoreGoodsListActivity.class);
        intent.putExtra(EXTRA_STORE_ID, store_id);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        // REORDER_TO_FRONT brings an existing instance of this screen forward instead of stacking
        // a new one, and that instance then gets the extras through onNewIntent.
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that getIntent below reads the new store id and keyword
        // rather than the ones from creation.
        setIntent(intent);
        mQueryStoreGoodsList.store_id = mStoreId = getIntent().getStringExtra(EXTRA_STORE_ID);
        mQueryStoreGoodsList.keyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        mQueryStoreGoodsList.curpage = 1;
        mKeyWord = mQueryStoreGoodsList.keyword;

        // Run again so the search hint shows the new keyword.
        initToolbar();
        resettingData();
    }

    private String mStoreId;
    private String mKeyWord;
    private DDWToolbar mToolbar;

    @Bind(R.id.keyword)
    EditText mKeyWordET;

    @Bind(R.id.goodsListFuncbar)
    GoodsListFuncbar mGoodsListFuncbar;
    @Bind(R.id.recyclerveiw)
    RecyclerView mRecyclerView;
    @Bind(R.id.multi_swipe_refreshl)
    MultiSwipeRefreshLayout mSwipeRefreshLayout;
    /**
     * Holds the goods rows; it is cleared only when page 1 arrives.
     */
    private GoodsListAdapter mAdapter;

    /**
     * Switches between the list and the error or empty view, and reports when the list is scrolled
     * far enough to need the next page.
     */
    private RecyclerViewHelper mRecyclerViewHelper;
    /**
     * Created once and attached to the adapter only when page 1 has loaded.
     */
    GoodsListLoadMore mFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_store_goods_list);

        ButterKnife.bind(this);

        mStoreId = getIntent().getStringExtra(EXTRA_STORE_ID);
        // May be null when the activity was started through the overload without a keyword.
        mKeyWord = getIntent().getStringExtra(EXTRA_KEYWORD);

        initToolbar();

        mGoodsListFuncbar.setOnGoodsListFuncbarChangeListener(this);

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mAdapter = new GoodsListAdapter();
        mAdapter.setOnGoodsListItemViewInteraction(this);
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerViewHelper = new RecyclerViewHelper(mRecyclerView);
        mRecyclerViewHelper.setErrorView(findViewById(R.id.error_view));
        mRecyclerViewHelper.setEmptyView(findViewById(R.id.empty_view));
        // Load-more may have been switched off by an earlier page that reported no more items, so
        // it is switched back on before reloading from page 1.
        mRecyclerViewHelper.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 点击重新加载
                mRecyclerViewHelper.setOnLoadMoreEnable(true); //出错后重试时，重新启用加载更多
                resettingData();
            }
        });
        mRecyclerViewHelper.setOnLoadMoreListener(new RecyclerViewHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                // No page number is set here: curpage was already advanced by the last successful
                // response.
                storeGoodsList();
            }
        });

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // Lets the swipe gesture start from the error and empty views as well as from the list.
        mSwipeRefreshLayout.setSwipeableChildren(R.id.recyclerveiw, R.id.error_view, R.id.empty_view);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                resettingData();
            }
        });
        // The pull gesture is off, but initiateRefresh still shows the spinner as a loading
        // indicator.
        mSwipeRefreshLayout.setEnabled(false); // 禁用下拉刷新

        mFooterView = new GoodsListLoadMore(this);

        // The query is built and the first page requested after the layout has run, not directly
        // in onCreate.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mQueryStoreGoodsList = new QueryStoreGoodsList("", "2", "10", 1, mStoreId, mKeyWord);
                resettingData();
            }
        });
    }

    /**
     * 重置刷新，读取第一页
     */
    public void resettingData() {
        // Shows the spinner, then returns to page 1.
        initiateRefresh();
        mQueryStoreGoodsList.curpage = 1;
        // Detaches the footer so a stale footer from the previous list is not shown while page 1
        // loads; onResponse attaches it again.
        mAdapter.setCustomLoadMoreView(null);

        storeGoodsList();
    }


    /**
     * 显示刷新加载中转动圆圈
     */
    public void initiateRefresh() {
        // Calls setRefreshing only when the spinner is not already showing.
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * 停止刷新加载中转动圆圈
     */
    public void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(null);
        final View customView = findViewById(R.id.layoutToolbar_custom_view);
        // With keyword "tea" the hint reads "店内搜:tea"; with a null keyword it is just "店内搜".
        mKeyWordET.setHint(mKeyWord == null ? "店内搜" : "店内搜:" + mKeyWord);
        // The field does not search in place; a tap opens the store search screen for the same
        // store.
        mKeyWordET.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                StoreSearchActivity.action(StoreGoodsListActivity.this, mStoreId);
            }
        });

        ((ViewGroup) customView.getParent()).removeView(customView); // 从原父布局中移除，才能添加到 Toolbar 中
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRightBarButtonItem();
        // The custom view fills the toolbar's center area.
        RelativeLayout.LayoutParams centerLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);
        mToolbar.addCenterView(customView, centerLayoutParams);
    }

    private void setRightBarButtonItem() {
        TextView right_button = new TextView(this);
        right_button.setBackgroundDrawable(getResources().getDrawable(R.drawable.ddw_toolbar_btn_search));

        // A second way into the same store search screen as tapping the keyword field.
        mToolbar.setRightBarButtonItem(right_button);
        right_button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                StoreSearchActivity.action(StoreGoodsListActivity.this, mStoreId);
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    @Override
    public void onGoodsListFuncbarChangeListener(String key, String order) {
        Log.d(TAG, "onGoodsListFuncbarChangeListener:" + key + ":" + order);
        mQueryStoreGoodsList.key = key;
        mQueryStoreGoodsList.order = order;

        resettingData();
    }

    private QueryStoreGoodsList mQueryStoreGoodsList;
    private Call<Result<DatasGoodsList>> mCallStoreGoodsList;

    private void storeGoodsList() {
        // Hides both views first, so only the outcome of this request decides which one is shown.
        mRecyclerViewHelper.showEmptyView(false);
        mRecyclerViewHelper.showErrorView(false);

        // Cancelling the older call means only the newest request fills the list; the cancelled
        // call ends in onFailure, which returns early.
        if (mCallStoreGoodsList != null) {
            mCallStoreGoodsList.cancel();
        }
        mCallStoreGoodsList = TDDApplication.getInstance().getMAPI().storeGoodsList(mQueryStoreGoodsList.key, mQueryStoreGoodsList.order, mQueryStoreGoodsList.page, String.valueOf(mQueryStoreGoodsList.curpage), mQueryStoreGoodsList.store_id, mQueryStoreGoodsList.keyword);
        mCallStoreGoodsList.enqueue(new Callback<Result<DatasGoodsList>>() {

            @Override
            public void onResponse(final Call<Result<DatasGoodsList>> call, final Response<Result<DatasGoodsList>> response) {
                // The spinner and the load-more busy flag are reset before the error check, so
                // both end whether the result is good or bad.
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                String error = Utils.getError(response);
                // On an error only a toast is shown; the list and curpage stay as they were, so
                // the next load asks for the same page again.
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(StoreGoodsListActivity.this, error, Toast.LENGTH_SHORT).show();
                } else {
                    final Result<DatasGoodsList> result = response.body();

                    // Page 1 replaces the list: it clears the old rows, attaches the footer and
                    // scrolls to the top.
                    if (mQueryStoreGoodsList.curpage == 1) {
                        mAdapter.clear();
                        mAdapter.setCustomLoadMoreView(mFooterView);
                        mRecyclerView.getLayoutManager().scrollToPosition(0);
                    }

                    // Given true when the server says there are no more pages.
                    mFooterView.bind(!result.hasmore);
                    mAdapter.addAll(result.datas.goodsList);

                    // Load-more stays on only while the server reports more pages.
                    mRecyclerViewHelper.setOnLoadMoreEnable(result.hasmore);
                    // The empty view shows only when no rows are left after adding this page.
                    mRecyclerViewHelper.showEmptyView(mAdapter.getAdapterItemCount() == 0);

                    // Advanced only on success: after page 1 loads curpage becomes 2, and the next
                    // load-more asks for page 2.
                    mQueryStoreGoodsList.curpage++;
                }
            }

            @Override
            public void onFailure(final Call<Result<DatasGoodsList>> call, final Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if (call.isCanceled()) {
                    return;
                }
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                // The full error view replaces the list only when page 1 failed and nothing is
                // shown; otherwise the rows already loaded stay and a toast is shown.
                if (mQueryStoreGoodsList.curpage == 1 && mAdapter.getAdapterItemCount() == 0) {
                    mRecyclerViewHelper.showErrorView(true);
                } else {
                    Toast.makeText(StoreGoodsListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    @Override
    public void onGoodsListItemViewFavoriteClick(final GoodsInfo goodsInfo) {
        // A null isFavorite counts as not yet a favorite, so the request is sent.
        if (!Boolean.TRUE.equals(goodsInfo.isFavorite)) {
            favoriteAdd(goodsInfo);
        }
    }

    private void favoriteAdd(final GoodsInfo goodsInfo) {
        // Sends the application's key with the goods id of the tapped row.
        final Call<Result<Datas>> callFavoriteAdd = TDDApplication.getInstance().getMAPI().favoritesAdd(TDDApplication.getInstance().getKey(), goodsInfo.goodsId);
        callFavoriteAdd.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(final Call<Result<Datas>> call, final Response<Result<Datas>> response) {
                Log.d(TAG, "onResponse() call:" + call);
                Log.d(TAG, "onResponse() response:" + response);

                final String error = Utils.getError(response);
                if (error != null) {
                    Toast.makeText(StoreGoodsListActivity.this, error, Toast.LENGTH_SHORT).show();
                    // This server message is treated like success: the row is marked as a favorite
                    // so its display matches the server.
                    if (error.equals("您已经收藏了该商品")) {
                        goodsInfo.isFavorite = true;
                        // The whole list is redrawn because the row's position is not known here.
                        mAdapter.notifyDataSetChanged();
                    }
                } else {
                    //成功
                    goodsInfo.isFavorite = true;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(final Call<Result<Datas>> call, final Throwable t) {
                Log.d(TAG, "onFailure() call:" + call);
                Log.d(TAG, "onFailure() t:" + t);
                // isFavorite is left unchanged, so tapping again sends another request.
                Toast.makeText(StoreGoodsListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }
        });
    }
}
