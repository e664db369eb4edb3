/*
 * Shows a paged, sortable product list for a category or keyword taken from the launching intent,
 * and lets items be marked as favorites. onCreate and onNewIntent build a QueryGoodsList;
 * goodsList sends one page request at a time, cancelling any earlier one, and its callback appends
 * the results through bind and advances curpage. reset restarts from page 1 whenever the sort
 * changes, a new intent arrives or the error view is tapped. RecyclerViewHelper switches between
 * the list, error and empty views, and asks for the next page while load-more is enabled.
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
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.adapter.GoodsListAdapter;
import com.garteria.ddstore.data.ClassItem;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasGoodsList;
import com.garteria.ddstore.data.query.QueryGoodsList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsListFuncbar;
import com.garteria.ddstore.view.GoodsListItemView;
import com.garteria.ddstore.view.GoodsListLoadMore;
import com.garteria.ddstore.widget.RecyclerViewHelper;

import java.util.ArrayList;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class GoodsListActivity extends AppCompatActivity implements GoodsListFuncbar.OnGoodsListFuncbarChangeListener, GoodsListItemView.OnGoodsListItemViewInteraction {
    private static final String TAG = GoodsListActivity.class.getCanonicalName();

    private static final String EXTRA_CLASS = "class";
    private static final String EXTRA_KEYWORD = "keyword";

    private static final int REQUEST_CODE_FAVORITE_ADD = 1;
    private static final int REQUEST_CODE_FAVORITE_DEL = 2;

    /**
     * REORDER_TO_FRONT brings an existing instance forward, which then gets these extras through
     * onNewIntent instead of onCreate; either extra may be null.
     */
    public static void action(Context context, ClassItem classItem, String keyword) {
        Intent intent = new Intent(context, GoodsListActivity.class);
        intent.putExtra(EXTRA_CLASS, classItem);
        intent.putExtra(EXTRA_KEYWORD, keyword);
        intent.setFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    @Bind(R.id.toolbar) DDWToolbar mToolbar;
    @Bind(R.id.goodsListFuncbar)
    GoodsListFuncbar mGoodsListFuncbar;
    @Bind(R.id.swiperefresh) SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerveiw) RecyclerView mRecyclerView;

    /**
     * Current request parameters; curpage is the next page to fetch, starting at 1 and incremented
     * after each successful response.
     */
    private QueryGoodsList mQuery;

    private ClassItem mClassItem;
    private String mKeyword;

    RecyclerViewHelper mRecyclerViewHelper;

    /**
     * The in-flight list request, kept so it can be cancelled before a new one starts or when the
     * activity is destroyed.
     */
    private Call<Result<DatasGoodsList>> mCallGoodsList;

    private GoodsListAdapter mAdapter;

    /**
     * Mirrors result.hasmore from the last successful page; reset sets it back to true.
     */
    private boolean hasmore = true;

    /**
     * Item that onActivityResult passes to favoriteAdd or favoriteDel when the matching request
     * code comes back with RESULT_OK.
     */
    private GoodsInfo mGoodsInfoPending;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_list);
        ButterKnife.bind(this);

        // Must run before the query is built, because the query reads mClassItem and mKeyword.
        handleIntent();

        // Order "2", page 10 and curpage 1; the category id falls back to an empty string when no
        // class item was passed.
        mQuery = new QueryGoodsList("", "2", 10, 1, mClassItem != null ? mClassItem.gcId
                : "", mKeyword);

        mToolbar.setTitle(getSuggestTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View v) {
                GoodsListActivity.this.finish();
            }
        });

        mGoodsListFuncbar.setOnGoodsListFuncbarChangeListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // The pull gesture is disabled; the layout is used only to show its spinner while the
        // first page loads.
        mSwipeRefreshLayout.setEnabled(false);

        mRecyclerViewHelper = new RecyclerViewHelper(mRecyclerView);

        mRecyclerViewHelper.setErrorView(findViewById(R.id.error_view));

        mRecyclerViewHelper.setEmptyView(findViewById(R.id.empty_view));

        // Tapping the error view retries from page 1 with a fresh adapter.
        mRecyclerViewHelper.getErrorView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                GoodsListActivity.this.reset(true);
            }
        });

        // goodsList fetches mQuery.curpage, which already points at the next page because the last
        // success incremented it.
        mRecyclerViewHelper.setOnLoadMoreListener(new RecyclerViewHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                Log.d(TAG, "onLoadMore() mQuery.curpage:" + mQuery.curpage);
                GoodsListActivity.this.goodsList();
            }
        });

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

        setAdapter();

        mRecyclerViewHelper.setOnLoadMoreEnable(true);

        // Posted so the first load starts after onCreate has finished, once the adapter and
        // load-more state are in place.
        mRecyclerView.post(new Runnable() {
            @Override
            public void run() {
                GoodsListActivity.this.goodsList();
            }
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent makes handleIntent read the new extras rather than the ones from the original
        // launch.
        setIntent(intent);
        handleIntent();
        mToolbar.setTitle(getSuggestTitle());
        // Unlike onCreate, the sort key starts as "1" here; the other query values match the
        // initial ones.
        mQuery = new QueryGoodsList("1", "2", 10, 1, mClassItem != null ? mClassItem.gcId
                : "", mKeyword);
        reset(true);
    }

    private void handleIntent() {
        mKeyword = getIntent().getStringExtra(EXTRA_KEYWORD);
        mClassItem = (ClassItem) getIntent().getSerializableExtra(EXTRA_CLASS);
    }

    @Override
    public void onSaveInstanceState(Bundle savedInstanceState)
    {
        super.onSaveInstanceState(savedInstanceState);
    }

    @Override
    protected void onDestroy(){
        super.onDestroy();
        // A cancelled call reports to onFailure, where the isCanceled check returns before any
        // view is touched.
        if(mCallGoodsList != null){
            mCallGoodsList.cancel();
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    private void initiateRefresh() {
        // Guarded so a spinner that is already running is not restarted.
        if(!mSwipeRefreshLayout.isRefreshing())
            mSwipeRefreshLayout.setRefreshing(true);
    }

    private void onRefreshComplete() {
        Log.i(TAG, "onRefreshComplete");
        mSwipeRefreshLayout.setRefreshing(false);
    }

    private void goodsList(){
        Log.d(TAG, "goodsList() mQuery.curpage:" + mQuery.curpage);
        Log.d(TAG, "goodsList() hasmore:" + hasmore);

        // Only the first page shows the refresh spinner; later pages rely on the load-more footer.
        if(mQuery.curpage == 1){
            initiateRefresh();
        }

        mRecyclerViewHelper.showRecyclerView(true);
        mRecyclerViewHelper.showErrorView(false);
        mRecyclerViewHelper.showEmptyView(false);

        // Only one list request is live at a time, so a slow older page cannot land after a newer
        // query.
        if(mCallGoodsList != null){
            mCallGoodsList.cancel();
        }
        mCallGoodsList = TDDApplication.getInstance().getMAPI().goodsList(
                TDDApplication.getInstance().getKey(),
                mQuery.key,
                mQuery.order,
                mQuery.page,
                mQuery.curpage,
                mQuery.gc_id,
                mQuery.keyword
        );
        mCallGoodsList.enqueue(new Callback<Result<DatasGoodsList>>() {
            @Override
            public void onResponse(Call<Result<DatasGoodsList>> call, Response<Result<DatasGoodsList>> response) {

                // The spinner and the load-more busy flag are cleared on every response, whether
                // or not it carries an error.
                onRefreshComplete();

                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                String error = Utils.getError(response);

                // A null or empty error counts as success.
                if(!TextUtils.isEmpty(error)) {
                    Toast.makeText(GoodsListActivity.this, error, Toast.LENGTH_SHORT).show();

                    // The error view replaces the list only when the first page fails with nothing
                    // shown; otherwise the toast alone reports it and existing items stay.
                    if(mQuery.curpage == 1 && mAdapter.getAdapterItemCount() == 0){
                        mRecyclerViewHelper.showRecyclerView(false);
                        mRecyclerViewHelper.showErrorView(true);
                    }
                }else{
                    mRecyclerViewHelper.showErrorView(false);

                    Result<DatasGoodsList> result = response.body();

                    // Load-more stays on only while the server reports more pages, so the last
                    // page stops further requests.
                    mRecyclerViewHelper.setOnLoadMoreEnable(result.hasmore);

                    // bind gets the page number before the increment below, so page 1 clears the
                    // adapter first.
                    bind(mQuery.curpage, result);

                    if(mQuery.curpage == 1 && mAdapter.getAdapterItemCount() == 0){

                            mRecyclerViewHelper.showEmptyView(true);

                    }

                    hasmore = result.hasmore;

                    // Incremented only on success, so a failed page is requested again by the next
                    // load-more or retry: after pages 1 and 2 succeed curpage is 3, and if page 3
                    // fails it stays 3.
                    mQuery.curpage++;
                }
            }

            @Override
            public void onFailure(Call<Result<DatasGoodsList>> call, Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if(call.isCanceled()){
                    return;
                }
                onRefreshComplete();

                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                // Same rule as the error branch: a failure on an empty first page shows the
                // tappable error view, otherwise only a fixed toast appears.
                if(mQuery.curpage == 1 && mAdapter.getAdapterItemCount() == 0){

                    mRecyclerViewHelper.showRecyclerView(false);
                    mRecyclerViewHelper.showErrorView(true);
                    mRecyclerViewHelper.showEmptyView(false);
                }else {
                    Toast.makeText(GoodsListActivity.this, "加载失败", Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Page 1 empties the adapter, gives it a new footer view and reattaches it scrolled to the
     * top; every page then appends its goods, and the footer's bind gets true once no more pages
     * remain.
     */
    private void bind(int curpage, Result<DatasGoodsList> result) {

        Log.d(TAG, "bind() curpage:" + curpage);
        Log.d(TAG, "bind() result.pageTotal:" + result.pageTotal);
        Log.d(TAG, "bind() mQuery.curpage:" + mQuery.curpage);

        if(curpage == 1) {
            mAdapter.clear();
            mAdapter.setCustomLoadMoreView(new GoodsListLoadMore(this));
            mRecyclerView.setAdapter(mAdapter);
            mRecyclerView.scrollToPosition(0);
        }

        mAdapter.addAll(result.datas.goodsList);

        ((GoodsListLoadMore) mAdapter.getCustomLoadMoreView()).bind(!result.hasmore);
    }

    /**
     * The keyword wins over the category name; with neither, the title is null.
     */
    private String getSuggestTitle() {
        Log.d(TAG, "getSuggestTitle() mKeyword:" + mKeyword);
        Log.d(TAG, "getSuggestTitle() mClassItem:" + mClassItem);
        return mKeyword != null ? mKeyword : mClassItem != null ? mClassItem.gcName : null;
    }

    @Override
    public void onGoodsListFuncbarChangeListener(String key, String order) {
        Log.d(TAG, "onGoodsListFuncbarChangeListener() key:" + key);
        Log.d(TAG, "onGoodsListFuncbarChangeListener() order:" + order);
        // Stores the new sort, then reloads from page 1 with a fresh adapter.
        mQuery.key = key;
        mQuery.order = order;
        reset(true);
    }

    /**
     * The old request is cancelled before curpage returns to 1, so its late response cannot
     * advance the new query's page. With clearData false the current adapter is kept and page 1's
     * bind clears it instead.
     */
    private void reset(boolean clearData) {
        if(clearData){
            setAdapter();
        }
        if(mCallGoodsList != null){
            mCallGoodsList.cancel();
        }
        mQuery.curpage = 1;
        hasmore=true;
        mRecyclerViewHelper.setOnLoadMoreEnable(true);
        goodsList();
    }

    /**
     * Replaces the adapter rather than clearing it, so items from the old query disappear at once;
     * the item listener must be set again because it belongs to the adapter.
     */
    private void setAdapter() {
        mAdapter = new GoodsListAdapter(new ArrayList(0));
        mAdapter.setOnGoodsListItemViewInteraction(this);
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onGoodsListItemViewFavoriteClick(final GoodsInfo goodsInfo) {
        Log.d(TAG, "onGoodsListItemViewFavoriteClick()");
        // Only items not yet favorited trigger an add, and a null isFavorite counts as not
        // favorited; clicking a favorited item does nothing.
        if(!Boolean.TRUE.equals(goodsInfo.isFavorite)) {
            favoriteAdd(goodsInfo);
        }
    }

    /**
     * On success the item is marked favorited and the whole list is redrawn; a network failure is
     * only logged.
     */
    private void favoriteAdd(final GoodsInfo goodsInfo) {
        Call<Result<Datas>> callFavoriteAdd = TDDApplication.getInstance().getMAPI().favoritesAdd(
                TDDApplication.getInstance().getKey(),
                goodsInfo.goodsId
        );
        callFavoriteAdd.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                Log.d(TAG, "onResponse() call:" + call);
                Log.d(TAG, "onResponse() response:" + response);
                String error = Utils.getError(response);
                // Any non-null error is shown as a toast.
                if(error!=null) {
                    Toast.makeText(GoodsListActivity.this, error, Toast.LENGTH_SHORT).show();
                    // The server reports an already favorited item as an error; mark it favorited anyway
                    if(error.equals("您已经收藏了该商品")){
                        goodsInfo.isFavorite = true;
                        mAdapter.notifyDataSetChanged();
                    }
                }else {
                    goodsInfo.isFavorite = true;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                Log.d(TAG, "onFailure() call:" + call);
                Log.d(TAG, "onFailure() t:" + t);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Repeats the pending add or delete only when the started screen returns RESULT_OK; other
        // results and request codes are ignored.
        if(requestCode == REQUEST_CODE_FAVORITE_ADD) {
            if (resultCode == RESULT_OK) {
                favoriteAdd(mGoodsInfoPending);
            }
        }else if(requestCode == REQUEST_CODE_FAVORITE_DEL){
            if(resultCode == RESULT_OK){
                favoriteDel(mGoodsInfoPending);
            }
        }
    }

    /**
     * Counterpart of favoriteAdd: on success it clears isFavorite and redraws, toasts a server
     * error, and only logs a network failure.
     */
    private void favoriteDel(final GoodsInfo goodsInfo) {
        Call<Result<Datas>> callFavoriteDel = TDDApplication.getInstance().getMAPI().favoritesDel(
                TDDApplication.getInstance().getKey(),
                goodsInfo.goodsId
        );
        callFavoriteDel.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                Log.d(TAG, "onResponse() call:" + call);
                Log.d(TAG, "onResponse() response:" + response);
                String error = Utils.getError(response);
                if(error!=null) {
                    Toast.makeText(GoodsListActivity.this, error, Toast.LENGTH_SHORT).show();
                }else {
                    goodsInfo.isFavorite = false;
                    mAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                Log.d(TAG, "onFailure() call:" + call);
                Log.d(TAG, "onFailure() t:" + t);
            }
        });
    }
}
