/*
 * Shows the user's favorites as a paged list and lets each row be deleted, added to the cart,
 * opened or shared. A pull-down, a tap on the error view and the first post after creation all
 * call resettingData, which sets curpage to 1 and fetches; the RecyclerViewHelper's load-more
 * callback fetches the next curpage without resetting. Each response either replaces the adapter's
 * list (page 1) or extends it, and updates hasMore, which gates further load-more. One bottom
 * dialog is shared by all rows: a row's menu button binds it to that row's favorite, and each
 * dialog callback runs its action and then dismisses it.
 */
package com.garteria.ddstore.activity;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.FavoriteItem;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasFavoritesList;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.EmptyView;
import com.garteria.ddstore.view.ErrorView;
import com.garteria.ddstore.view.FavoriteListFooterDialogView;
import com.garteria.ddstore.view.GoodsListLoadMore;
import com.garteria.ddstore.widget.RecyclerViewHelper;
import com.garteria.ddstore.widget.UltimateRecyclerviewViewHolder;
import com.garteria.ddstore.widget.UltimateViewAdapter;
import com.bumptech.glide.Glide;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class FavoriteListActivity extends AppCompatActivity implements FavoriteListFooterDialogView.FavoriteFooterDialogClickListener {
    private static final String TAG = FavoriteListActivity.class.getCanonicalName();
    /**
     * Sent as the second argument of favoritesList and compared with the row count after a delete,
     * so it acts as the page size: 10 rows per request.
     */
    private int page = 10;
    /**
     * One-based number of the next page to fetch; resettingData sets it to 1, and only a
     * successful list response advances it.
     */
    private int curpage = 1;//第一次加载

    private RecyclerViewHelper mRecyclerViewHelper;
    private GoodsListLoadMore mGoodsListLoadMore;
    /**
     * Last hasmore flag from the server; it turns load-more on or off and decides whether a delete
     * triggers a reload.
     */
    private boolean hasMore;

    /**
     * Holds only the latest list request so favorateList can cancel it before starting another.
     */
    private Call<Result<DatasFavoritesList>> mCallFavoritesList;

    @Bind(R.id.refreshlist)
    MultiSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.recyclerveiw)
    RecyclerView mRecyclerveiw;
    @Bind(R.id.error_view)
    ErrorView mErrorView;
    @Bind(R.id.empty_view)
    EmptyView mEmptyView;
    DDWToolbar mToolbar;
    FavoriteRecyclerAdapter mFavoriteRecyclerAdapter;
    private Dialog mFooterDialog;
    private FavoriteListFooterDialogView mFavoriteListFooterView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorite_list);

        // Must follow setContentView, because binding looks up views in the layout just set; every
        // line below that touches a bound field depends on it.
        ButterKnife.bind(this);

        createFooterDialog();

        // Retry from the error view restarts at page 1 and re-enables load-more, in case the last
        // response turned it off.
        mErrorView.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                resettingData();
            }
        });

        //底部加载商品UI
        mGoodsListLoadMore = new GoodsListLoadMore(this);
        mGoodsListLoadMore.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        mGoodsListLoadMore.setLoadMoreDesc("没有更多收藏了");

        mFavoriteRecyclerAdapter = new FavoriteRecyclerAdapter();

        RecyclerView.LayoutManager mLayoutManager = new LinearLayoutManager(this);
        mRecyclerveiw.setLayoutManager(mLayoutManager);
        mRecyclerveiw.setAdapter(mFavoriteRecyclerAdapter);

        //下拉刷新
        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // Lets the pull gesture start from the list, the error view or the empty view, so refresh
        // works whichever one is showing.
        mSwipeRefreshLayout.setSwipeableChildren(R.id.recyclerveiw,
                R.id.error_view, R.id.empty_view);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                resettingData();
            }
        });

        // Posting defers the first load until after onCreate returns. By then mRecyclerViewHelper,
        // assigned below, is set; both this runnable and the response callback dereference it.
        mSwipeRefreshLayout.post(new Runnable() {
            @Override
            public void run() {
                mRecyclerViewHelper.setOnLoadMoreEnable(true);
                resettingData();
            }
        });

        //设置监听加载更多
        mRecyclerViewHelper = new RecyclerViewHelper(mRecyclerveiw);
        // Fetches page curpage without resetting it, so each scroll to the end requests the page
        // after the last one loaded.
        mRecyclerViewHelper.setOnLoadMoreListener(new RecyclerViewHelper.OnLoadMoreListener() {
            @Override
            public void onLoadMore() {
                favorateList();
            }
        });

        initToolbar();
    }

    /**
     * One dialog, full width and anchored to the bottom, is reused for every row; a touch outside
     * cancels it, and this activity receives its button callbacks.
     */
    private void createFooterDialog() {
        mFavoriteListFooterView = new FavoriteListFooterDialogView(this);
        mFavoriteListFooterView.setDleFavoriteClickListener(this);

        mFooterDialog = new Dialog(this, R.style.Widget_DDW_DialogFullscreen);
        mFooterDialog.setContentView(mFavoriteListFooterView);
        Window dialogWindow = mFooterDialog.getWindow();
        dialogWindow.setWindowAnimations(R.style.Widget_DDW_FavoriteFooterDialogAnim);
        dialogWindow.setGravity(Gravity.BOTTOM);
        mFooterDialog.setCanceledOnTouchOutside(true);

        WindowManager.LayoutParams p = dialogWindow.getAttributes();
        p.width = ViewGroup.LayoutParams.MATCH_PARENT;
        p.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialogWindow.setAttributes(p);
    }

    public static void action(Context context) {
        Intent intent = new Intent(context, FavoriteListActivity.class);
        context.startActivity(intent);
    }

    /**
     * Order matters: curpage is set to 1 before the fetch so the response clears the list instead
     * of appending. The footer is removed so it does not show during the reload, and the
     * first-page response puts it back.
     */
    public void resettingData() {
        curpage = 1;
        initiateRefresh();
        mFavoriteRecyclerAdapter.setCustomLoadMoreView(null);
        favorateList();
    }

    /**
     * Only turns the spinner on when a pull gesture has not already done so.
     */
    public void initiateRefresh() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    public void onRefreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Cancelling the previous call first keeps a slow, older response from appending rows after a
     * reset; that call's onFailure then sees isCanceled and returns without touching the UI.
     */
    private void favorateList() {
        if (mCallFavoritesList != null) {
            mCallFavoritesList.cancel();
        }

        //隐藏所有
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);

        String key = TDDApplication.getInstance().getKey();
        mCallFavoritesList = TDDApplication.getInstance().getMAPI().favoritesList(
                key, page, curpage);

        mCallFavoritesList.enqueue(new Callback<Result<DatasFavoritesList>>() {

            @Override
            public void onResponse(Call<Result<DatasFavoritesList>> call, Response<Result<DatasFavoritesList>> response) {
                // The spinner and the in-progress flag are cleared before the error check so a
                // server error cannot leave either stuck; on error curpage is not advanced, so the
                // next attempt asks for the same page.
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);
                String err = Utils.getError(response);
                if (!TextUtils.isEmpty(err)) {
                    //错误提示
                    Toast.makeText(FavoriteListActivity.this, err, Toast.LENGTH_SHORT).show();
                    return;
                }
                // The body is used from here without a null check, so a response with no error
                // message is expected to carry datas.
                Result<DatasFavoritesList> result = response.body();

                // Page 1 replaces the list. Example: after three pages (curpage 4), a refresh sets
                // curpage to 1, this clears all rows, the ten new rows are added and curpage
                // becomes 2.
                if (curpage == 1) {
                    //第一次(清空)
                    mFavoriteRecyclerAdapter.clearData();
                    //底部加载商品UI
                    mFavoriteRecyclerAdapter.setCustomLoadMoreView(mGoodsListLoadMore);
                }

                //数据
                mFavoriteRecyclerAdapter.addData(result.datas.favoritesList);

                // The empty view appears only when the list is still empty after this page is
                // added; it was hidden when the fetch started.
                if (mFavoriteRecyclerAdapter.getAdapterItemCount() == 0) {
                    //空视图
                    mEmptyView.setVisibility(View.VISIBLE);
                }

                // The footer is told whether the end was reached, and load-more stays enabled only
                // while the server reports more.
                hasMore = result.hasmore;
                mGoodsListLoadMore.bind(!hasMore);
                mRecyclerViewHelper.setOnLoadMoreEnable(hasMore);

                curpage++;

            }

            @Override
            public void onFailure(Call<Result<DatasFavoritesList>> call, Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if(call.isCanceled()){
                    return;
                }
                // Unlike a cancel, a real failure stops the spinner and clears the in-progress
                // flag; curpage is unchanged, so a retry requests the same page.
                onRefreshComplete();
                mRecyclerViewHelper.setOnLoadMoreDoing(false);

                // The full error view replaces the list only when the first page fails with
                // nothing shown. If earlier rows exist, for example 20 rows when page 3 fails,
                // they stay and a toast appears.
                if (curpage == 1 && mFavoriteRecyclerAdapter.getAdapterItemCount() == 0) {
                    //错误视图
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    //错误提示
                    Toast.makeText(FavoriteListActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    /**
     * Deletes on the server by favId and removes the row locally only after success; this call is
     * not stored, so a refresh never cancels it.
     */
    public void favoritesDelItem(final FavoriteItem favoriteItem) {
        String key = TDDApplication.getInstance().getKey();
        Call<Result<Datas>> mCallFavoritesDel = TDDApplication.getInstance().getMAPI().favoritesDel(key, favoriteItem.favId);

        mCallFavoritesDel.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                String err = Utils.getError(response);
                if (!TextUtils.isEmpty(err)) {
                    //错误提示
                    Toast.makeText(FavoriteListActivity.this, err, Toast.LENGTH_SHORT).show();
                } else {
                    mFavoriteRecyclerAdapter.deleteItem(favoriteItem);
                    // A delete that leaves fewer rows than one page while more exist reloads from
                    // page 1 to refill. Example: with 10 rows loaded and hasMore true, deleting
                    // one leaves 9 < 10, so the list reloads; with 25 rows loaded, no reload
                    // happens.
                    if (mFavoriteRecyclerAdapter.getAdapterItemCount() < page && hasMore) {
                        mRecyclerViewHelper.setOnLoadMoreEnable(true);
                        resettingData();
                    } else if (mFavoriteRecyclerAdapter.getAdapterItemCount() == 0) {
                        //空视图
                        mEmptyView.setVisibility(View.VISIBLE);
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                Toast.makeText(FavoriteListActivity.this, "删除失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Adds quantity of goods_id to the cart and reports the outcome in a toast; each call is a
     * separate request that is not stored.
     */
    public void addCart(String goods_id, int quantity) {
        Call<Result<Datas>> mCallCartAdd = TDDApplication.getInstance().getMAPI().cartAdd(
                TDDApplication.getInstance().getKey(), goods_id, quantity);

        mCallCartAdd.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                String err = Utils.getError(response);
                if (!TextUtils.isEmpty(err)) {
                    if (Utils.isLogin0(response)) {

                    }
                    //错误提示
                    Toast.makeText(FavoriteListActivity.this, err, Toast.LENGTH_SHORT).show();
                } else {
                    Toast.makeText(FavoriteListActivity.this, "添加购物车成功", Toast.LENGTH_SHORT).show();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                Toast.makeText(FavoriteListActivity.this, "添加购物车失败", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Keeps the favorites in favoriteList and redraws all rows with notifyDataSetChanged after
     * every change; getAdapterItemCount counts only the entries of favoriteList.
     */
    class FavoriteRecyclerAdapter extends UltimateViewAdapter<FavoriteRecyclerAdapter.ViewHolder> {
        List<FavoriteItem> favoriteList = new ArrayList<>();

        /**
         * Appends in arrival order, so pages must be added in sequence; a null list makes
         * ArrayList.addAll throw NullPointerException.
         */
        public void addData(List<FavoriteItem> favoriteList) {
            this.favoriteList.addAll(favoriteList);
            notifyDataSetChanged();
        }

        public void clearData() {
            favoriteList.clear();
            notifyDataSetChanged();
        }

        /**
         * Removes the first element equal to favoriteItem; if none matches, the list stays the
         * same but all rows are still redrawn.
         */
        public void deleteItem(FavoriteItem favoriteItem) {
            favoriteList.remove(favoriteItem);
            notifyDataSetChanged();
        }

        @Override
        public FavoriteRecyclerAdapter.ViewHolder getViewHolder(View view) {
            return new FavoriteRecyclerAdapter.ViewHolder(view);
        }

        @Override
        public FavoriteRecyclerAdapter.ViewHolder onCreateViewHolder(ViewGroup parent) {
            View view = LayoutInflater.from(FavoriteListActivity.this).inflate(R.layout.activity_favorites_list_item, parent, false);
            return new ItemViewHolder(view);
        }

        @Override
        public int getAdapterItemCount() {
            return favoriteList != null ? favoriteList.size() : 0;
        }

        @Override
        public long generateHeaderId(int position) {
            return 0;
        }

        public class ViewHolder extends UltimateRecyclerviewViewHolder {
            public ViewHolder(View itemView) {
                super(itemView);
            }
        }

        public class ItemViewHolder extends ViewHolder {
            @Bind(R.id.goods_image)
            public ImageView mGoodsImageIV;
            @Bind(R.id.goods_name)
            public TextView mGoodsNameTV;
            @Bind(R.id.goods_price)
            public TextView mGoodsPriceTV;
            @Bind(R.id.btn_menu_moreoverflow)
            public ImageView mBtnMenu;
            @Bind(R.id.cart)
            public ImageView mBtnCart;

            public ItemViewHolder(View itemView) {
                super(itemView);
                ButterKnife.bind(this, itemView);

            }

            /**
             * Each rebind replaces both click listeners, so a recycled row acts on the item it
             * currently shows; the price goes through the goods_price format string.
             */
            public void bind(final FavoriteItem favoriteItem) {
                Glide.with(FavoriteListActivity.this)
                        .load(favoriteItem.goodsImageUrl)
                        .into(mGoodsImageIV);
                mGoodsNameTV.setText(favoriteItem.goodName);
                mGoodsPriceTV.setText(String.format(FavoriteListActivity.this.getString(R.string.goods_price), favoriteItem.goodsPrice));
                mBtnCart.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        FavoriteListActivity.this.addCart(favoriteItem.goodsId, 1);
                    }
                });
                mBtnMenu.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The shared dialog is shown and then pointed at this row's favorite, so
                        // its buttons act on this item.
                        mFooterDialog.show();
                        mFavoriteListFooterView.bind(favoriteItem);
                    }
                });
            }
        }

        @Override
        public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
            return null;
        }

        @Override
        public void onBindHeaderViewHolder(RecyclerView.ViewHolder holder, int position) {

        }

        /**
         * The row's click listener reads favoriteList at the bound position when tapped, not when
         * bound.
         */
        @Override
        public void onBindViewHolder(FavoriteRecyclerAdapter.ViewHolder holder, final int position) {
            Log.d(TAG, "ItemViewType = " + getItemViewType(position));
            // Only VIEW_TYPE_NORMAL rows are ItemViewHolder instances; other types are not bound
            // here.
            if (getItemViewType(position) == VIEW_TYPE_NORMAL) {
                ((ItemViewHolder) holder).bind(
                        favoriteList.get(position));

                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        GoodsDetailActivity.action(FavoriteListActivity.this, favoriteList.get(position).goodsId);
                    }
                });
            }
        }
    }

    /**
     * The toolbar is looked up directly rather than bound; its title is the activity title and its
     * navigation button closes the screen.
     */
    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle(getTitle());
        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FavoriteListActivity.this.finish();
            }
        });
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each dialog callback starts its action and then dismisses the dialog; delete and cart-add
     * results arrive later as a list change or a toast.
     */
    @Override
    public void onFavoriteListFooterDialogClickFavoritesDel(FavoriteItem favoriteItem) {
        favoritesDelItem(favoriteItem);
        mFooterDialog.dismiss();
    }

    @Override
    public void onFavoriteListFooterDialogClickCartAdd(String goods_id, int quantity) {
        addCart(goods_id, quantity);
        mFooterDialog.dismiss();
    }

    @Override
    public void onFavoriteListFooterDialogClickStore(String storeId) {
        StoreIndexActivity.actionStore(this, storeId);
        mFooterDialog.dismiss();
    }

    @Override
    public void onFavoriteListFooterDialogClickShare(FavoriteItem favoriteItem) {
        Utils.shareGoods(this, favoriteItem.goodsId, favoriteItem.goodName);
        mFooterDialog.dismiss();
    }

    /**
     * Closes the shared dialog without any other action.
     */
    @Override
    public void cancelDialog() {
        mFooterDialog.dismiss();
    }

}
