/*
 * Shows the signed-in user's shopping cart as a sectioned list: one section per store holding its
 * cart rows plus an optional promotion-rules row, followed by a single recommendations row.
 * Network answers for the cart list, recommendations, quantity edits and deletes are written into
 * mDatasCartList and mDatasGoodsGetGuessLike, and reloadData then builds a fresh CartListAdapter
 * from them, carrying checked rows over by cart id. Check state lives in the ListView's
 * multiple-choice state, the adapter maps section and row pairs to flat list positions, and every
 * check change ends by rebinding the bottom bar. Loading starts when the fragment becomes visible
 * with a non-empty login key, and buy or delete read the checked ids back against the cart map.
 */
package com.garteria.ddstore.fragment;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.activity.BuyStep1Activity;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.activity.LoginActivity;
import com.garteria.ddstore.activity.StoreIndexActivity;
import com.garteria.ddstore.data.Cart;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.GoodsCommend;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasCartEditQuantity;
import com.garteria.ddstore.data.datas.DatasCartList;
import com.garteria.ddstore.data.datas.DatasGoodsGetGuessLike;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.CartBottombar;
import com.garteria.ddstore.view.CartListHeaderItem;
import com.garteria.ddstore.view.CartListItem;
import com.garteria.ddstore.view.CartListItemBL;
import com.garteria.ddstore.view.CartMansongRuleListView;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsCommendView;
import com.garteria.ddstore.view.OnCartListItemInteractionListener;
import com.garteria.ddstore.widget.Editable;
import com.garteria.ddstore.widget.SectionedBaseAdapter;
import com.example.android.swiperefreshmultipleviews.MultiSwipeRefreshLayout;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves as the listener for both the bottom bar and the list rows, so every check, quantity
 * change, buy and delete arrives through the methods below.
 */
public class CartFragment extends UserVisibleHintFragment implements CartBottombar.OnCartBottombarInteractionListener, OnCartListItemInteractionListener {

    private static final String TAG = CartFragment.class.getCanonicalName();

    /**
     * onSaveInstanceState stores the cart data under this key, and onViewCreated reads it back
     * only to log it; the list on screen is refilled by loadCartList.
     */
    private static final String OUTSTATE_DATAS_CART_LIST = "DatasCartList";

    private OnCartFragmentInteractionListener mListener;
    @Bind(R.id.toolbar)
    DDWToolbar mToolbar;
    /**
     * Replaced by a new instance on every reloadData call. Each new adapter starts with edited
     * false, so a reload also leaves edit mode.
     */
    CartListAdapter mCartListAdapter;
    @Bind(R.id.swiperefresh)
    MultiSwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(android.R.id.list)
    ListView mListView;
    @Bind(android.R.id.empty)
    View mEmptyView;
    @Bind(R.id.error_view)
    View mErrorView;
    @Bind(R.id.btn_refresh)
    View mRefreshBtn;
    /**
     * The cart load in flight, kept so that a newer load or onDestroyView can cancel it before it
     * answers.
     */
    private Call<Result<DatasCartList>> mCallCartList;
    /**
     * The last cart answer. It stays null until the first successful load, and the adapter counts
     * null as zero sections. cartDel edits this object in place.
     */
    private DatasCartList mDatasCartList;
    private Call<Result<DatasGoodsGetGuessLike>> mCallGetGuessLike;
    /**
     * Kept across cart reloads, so loadCartList asks for recommendations again only when none are
     * held.
     */
    private DatasGoodsGetGuessLike mDatasGoodsGetGuessLike;
    @Bind(R.id.cartBottombar)
    CartBottombar mCartBottombar;
    @Bind(R.id.layout_cart)
    View mCartLayout;
    @Bind(R.id.layout_login)
    View mLoginLayout;
    private ProgressDialog mProgressDialog;
    private Call<Result<Datas>> mCallCartDel;
    /**
     * Only one quantity edit is in flight at a time; starting a new edit cancels the previous
     * call.
     */
    private Call<Result<DatasCartEditQuantity>> mCallCartEditQuantity;

    public CartFragment() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_cart, container, false);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Must come first, because every following line reads a bound view.
        ButterKnife.bind(this, view);

        mToolbar.setTitle("购物车");

        setRightBarButtonItem();
        // The edit button stays hidden until updateEmpty finds rows to edit.
        mToolbar.getRightBarButtonItem().setVisibility(View.GONE);

        // With no data yet this builds an empty adapter, so the empty view shows and the bottom
        // bar is hidden until the first load answers.
        reloadData();
        mCartBottombar.setOnCartBottombarInteractionListener(this);

        mSwipeRefreshLayout.setColorSchemeResources(R.color.ddw_colorPrimary, R.color.ddw_colorAccent);
        // Pull-to-refresh has to work whichever of the list, the empty view or the error view is
        // currently visible.
        mSwipeRefreshLayout.setSwipeableChildren(android.R.id.list, android.R.id.empty, R.id.error_view);
        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                loadCartList();
            }
        });

        mErrorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadCartList();
            }
        });

        // The restored data is only logged; it is not put back into mDatasCartList.
        if (savedInstanceState != null) {
            DatasCartList datasCartList = (DatasCartList) savedInstanceState.getSerializable(OUTSTATE_DATAS_CART_LIST);
            Log.d(TAG, "onViewCreated() datasCartList:" + datasCartList);
        }
    }

    /**
     * Inflates a new edit button on every call and replaces the toolbar's previous one. Because
     * reloadData calls this, the label returns to its inflated text at the same moment the new
     * adapter leaves edit mode.
     */
    private void setRightBarButtonItem() {
        final Button mEditButton = (Button) LayoutInflater.from(getContext()).inflate(R.layout.toolbar_right_button, mToolbar, false);
        mToolbar.setRightBarButtonItem(mEditButton);
        mEditButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order matters. Toggle the mode, tell the bottom bar, then clear every check,
                // because edit mode changes which rows may be checked. Then relabel the button and
                // rebind the bottom bar with the now empty selection.
                mCartListAdapter.toggleEdited();
                mCartBottombar.setEdited(mCartListAdapter.isEdited());
                mListView.clearChoices();
                mEditButton.setText(mCartListAdapter.isEdited() ? "完成" : "编辑");
                mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(),mCartListAdapter.isItemCheckedAll(mListView));
            }
        });
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The cart data goes in as a Serializable, matching the cast in onViewCreated.
        outState.putSerializable(OUTSTATE_DATAS_CART_LIST, mDatasCartList);
    }


    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Both hosts, MainActivity and CartActivity, implement the listener for the go-shopping
        // button.
        try {
            // A host without the listener makes the cast fail; the exception is swallowed and
            // mListener stays null, which onClickBtnQuguangguang checks.
            mListener = (OnCartFragmentInteractionListener) context;
        } catch (ClassCastException e) {
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
        mListener = null;
    }

    /**
     * Answers that come after the view is gone are dropped; a new view loads the cart again when
     * it becomes visible.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mCallCartList != null) {
            mCallCartList.cancel();
        }
        if (mCallGetGuessLike != null) {
            mCallGetGuessLike.cancel();
        }
        if (mCallCartEditQuantity != null) {
            mCallCartEditQuantity.cancel();
        }
    }

    public Toolbar getToolbar() {
        return mToolbar;
    }

    /*
     *===============================================================
     * Impelement OnCartListItemInteractionListener
     *===============================================================
     */
    @Override
    public void onCartListHeaderItemStoreNameClick(String storeId, String storeName) {
        // The header, gift and row taps below open pages only outside edit mode, where taps are
        // used for selecting rows.
        if (!mCartListAdapter.isEdited()) {
            StoreIndexActivity.actionStore(getContext(), storeId);
        }
    }

    @Override
    public void onCartListGiftListItemClick(Cart cart, Gift gift) {
        if (!mCartListAdapter.isEdited()) {
            GoodsDetailActivity.action(getContext(), gift.giftGoodsId);
        }
    }

    @Override
    public void onCartListItemClick(Cart cart) {
        if (!mCartListAdapter.isEdited()) {
            GoodsDetailActivity.action(getContext(), cart.goodsId);
        }
    }

    /**
     * Checks or unchecks the whole store section, then rebinds the bottom bar with the new ids and
     * the all-checked flag.
     */
    @Override
    public void onCartListHeaderItemCheckedChanged(int section, boolean isChecked, String storeId) {
        mCartListAdapter.setItemCheckedForSection(mListView, section, isChecked);
        mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(), mCartListAdapter.isItemCheckedAll(mListView));
    }

    @Override
    public void onCartListItemGoodsNumChanged(int section, int position, final Cart cart, final int quantity) {
        Log.d(TAG, "onCartEditQuantity() cart:" + cart);
        Log.d(TAG, "onCartEditQuantity() quantity:" + quantity);
        // The server is asked only when the new quantity differs from the cart's stored goodsNum,
        // which is parsed from its string form on each call.
        if (quantity != Integer.parseInt(cart.goodsNum)) {
            // Cancelling the previous edit means rapid taps leave only the latest request to
            // report; the cancelled ones reach onFailure and return silently.
            if (mCallCartEditQuantity != null) {
                mCallCartEditQuantity.cancel();
            }
            mCallCartEditQuantity = TDDApplication.getInstance().getMAPI().cartEditQuantity(TDDApplication.getInstance().getKey(), cart.cartId, String.valueOf(quantity));
            mCallCartEditQuantity.enqueue(new Callback<Result<DatasCartEditQuantity>>() {
                @Override
                public void onResponse(Call<Result<DatasCartEditQuantity>> call, Response<Result<DatasCartEditQuantity>> response) {
                    String error = Utils.getError(response);
                    if (!TextUtils.isEmpty(error)) {
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    } else {
                        Result<DatasCartEditQuantity> result = response.body();
                        // Writes the server's quantity and prices into the Cart in place, then
                        // rebinds the bottom bar so its figures follow.
                        mCartListAdapter.cartEditQuantity(cart, result.datas);
                        mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(), mCartListAdapter.isItemCheckedAll(mListView));
                    }
                }

                @Override
                public void onFailure(Call<Result<DatasCartEditQuantity>> call, Throwable t) {
                    // A superseded edit was cancelled; the newer edit reports the result
                    if(call.isCanceled()){
                        return;
                    }
                    Toast.makeText(getContext(), R.string.failure, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onCartListItemGoodsDetail(String goodsId) {
        // Unlike a row tap, this opens the goods page even in edit mode.
        GoodsDetailActivity.action(getContext(), goodsId);
    }

    /**
     * Checks the row, recomputes its section header, then rebinds the bottom bar.
     */
    @Override
    public void onCartListItemCheckedChanged(int section, int position, final boolean isChecked, Cart cart) {
        mCartListAdapter.setItemCheckedForSectionItem(mListView, section, position, isChecked);
        mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(), mCartListAdapter.isItemCheckedAll(mListView));
    }


    /**
     * Cancels any earlier load, hides the refresh button and the empty and error views, shows the
     * spinner, then queues the request. A login error switches to the login layout, any other
     * error shows a toast, and success rebuilds the list.
     */
    private void loadCartList() {
        if (mCallCartList != null) {
            mCallCartList.cancel();
        }
        mRefreshBtn.setVisibility(View.GONE);
        mEmptyView.setVisibility(View.GONE);
        mErrorView.setVisibility(View.GONE);
        initiateRefresh();
        mCallCartList = TDDApplication.getInstance().getMAPI().cartList(TDDApplication.getInstance().getKey());
        mCallCartList.enqueue(new Callback<Result<DatasCartList>>() {
            @Override
            public void onResponse(Call<Result<DatasCartList>> call, Response<Result<DatasCartList>> response) {
                onRefreshComplete();
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    //错误信息不为空
                    if (Utils.isLogin0(response)) {
                        //未登陆
                        TDDApplication.getInstance().setDatasLogin(null, null);
                        bindIsLogin();
                    } else {
                        Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Result<DatasCartList> result = response.body();
                    mDatasCartList = result.datas;
                    reloadData();
                    // Recommendations are fetched only when the new list has rows and none are
                    // held yet, so a later pull-to-refresh reuses the ones already loaded.
                    if (mListView.getCount() != 0 && (mDatasGoodsGetGuessLike == null || mDatasGoodsGetGuessLike.guess_list == null || mDatasGoodsGetGuessLike.guess_list.size() == 0)) {
                        goodsGetGuessLike();
                    }
                }
            }

            @Override
            public void onFailure(Call<Result<DatasCartList>> call, Throwable t) {
                // A superseded load was cancelled; the newer load reports the result
                if(call.isCanceled()){
                    return;
                }
                onRefreshComplete();
                // If there is nothing on screen, the full-screen error view shows, and tapping it
                // retries. If older rows are still shown, they stay and only the small refresh
                // button appears.
                if (mCartListAdapter.getCount() == 0) {
                    mErrorView.setVisibility(View.VISIBLE);
                } else {
                    mRefreshBtn.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Errors and failures are ignored. On success the whole adapter is rebuilt through reloadData,
     * which keeps checked carts by id but leaves edit mode.
     */
    private void goodsGetGuessLike() {
        if (mCallGetGuessLike != null) {
            mCallGetGuessLike.cancel();
        }
        mCallGetGuessLike = TDDApplication.getInstance().getMAPI().goodsGetGuessLike(TDDApplication.getInstance().getKey());
        mCallGetGuessLike.enqueue(new Callback<Result<DatasGoodsGetGuessLike>>() {
            @Override
            public void onResponse(Call<Result<DatasGoodsGetGuessLike>> call, Response<Result<DatasGoodsGetGuessLike>> response) {
                String error = Utils.getError(response);
                if (TextUtils.isEmpty(error)) {
                    Result<DatasGoodsGetGuessLike> result = response.body();
                    mDatasGoodsGetGuessLike = result.datas;
                    reloadData();
                }
            }

            @Override
            public void onFailure(Call<Result<DatasGoodsGetGuessLike>> call, Throwable t) {
            }
        });
    }

    @OnClick(R.id.btn_refresh)
    void onClickBtnRefresh() {
        loadCartList();
    }

    /**
     * Chooses the cart or login layout on every visit and reloads the cart only when a login key
     * is present. The load is posted to the refresh layout, so it runs on a later turn of the main
     * thread rather than inside this callback.
     */
    @Override
    protected void onVisible() {
        Log.d(TAG, "onVisible()");
        bindIsLogin();
        String key = TDDApplication.getInstance().getKey();
        if (!TextUtils.isEmpty(key)) {
            mSwipeRefreshLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadCartList();
                }
            });
        }
    }

    /**
     * An empty key shows the login layout and hides the cart layout; any other key does the
     * reverse.
     */
    private void bindIsLogin() {
        String key = TDDApplication.getInstance().getKey();
        if (TextUtils.isEmpty(key)) {
            mCartLayout.setVisibility(View.GONE);
            mLoginLayout.setVisibility(View.VISIBLE);
        } else {
            mCartLayout.setVisibility(View.VISIBLE);
            mLoginLayout.setVisibility(View.GONE);
        }
    }

    /**
     * A pull gesture has already started the indicator, so it is set only when it is not running.
     */
    private void initiateRefresh() {
        if (!mSwipeRefreshLayout.isRefreshing()) {
            mSwipeRefreshLayout.setRefreshing(true);
        }
    }

    /**
     * Called on every answer and on every failure that was not a cancel.
     */
    private void onRefreshComplete() {
        Log.i(TAG, "onRefreshComplete");

        // Stop the refreshing indicator
        mSwipeRefreshLayout.setRefreshing(false);
    }

    /**
     * Saves the checked ids before clearing choices and swapping adapters, because row positions
     * can shift, and then restores them by cart id. For example, if cart 105 was checked at
     * position 1 under store A, and the refresh puts a store with two rows ahead of A, cart 105 is
     * found and checked at position 4.
     */
    private void reloadData() {
        long[] checkedItemIds = mListView.getCheckedItemIds();
        mListView.clearChoices();

        mCartListAdapter = new CartListAdapter(mDatasCartList, mDatasGoodsGetGuessLike); // SectionedBaseAdapter
        mCartListAdapter.setOnCartListItemInteractionListener(this);
        // Setting a new adapter leaves the list with no checks, so they are restored from the
        // saved ids on the next line.
        mListView.setAdapter(mCartListAdapter);

        mCartListAdapter.setItemChecked(mListView, checkedItemIds);
        mCartBottombar.setEdited(mCartListAdapter.isEdited());//在 setRightBarButtonItem 前设置 Edited 状态
        setRightBarButtonItem();
        mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(), mCartListAdapter.isItemCheckedAll(mListView));
        updateEmptyAndCartBottombar();
    }

    private void updateEmptyAndCartBottombar() {
        updateEmpty();
        updateCartBottombar();
    }

    /**
     * An empty adapter shows the empty view and hides the edit button; otherwise the reverse.
     */
    private void updateEmpty() {
        mEmptyView.setVisibility(mCartListAdapter.getCount() == 0 ? View.VISIBLE : View.GONE);
        mToolbar.getRightBarButtonItem().setVisibility(mCartListAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    private void updateCartBottombar() {
        mCartBottombar.setVisibility(mCartListAdapter.getCount() == 0 ? View.GONE : View.VISIBLE);
    }

    @OnClick(R.id.btn_quguangguang)
    void onClickBtnQuguangguang() {
        // The host is told only if onAttach found that it implements the listener.
        if (mListener != null) {
            mListener.onCartFragmentQuguangguang();
        }
    }

    /**
     * Nothing is cancelled or reset when the fragment becomes invisible; the state is kept and
     * only logged.
     */
    @Override
    protected void onInVisible() {
        Log.d(TAG, "onInVisible()");
    }

    /**
     * Sections 0 to n-1 are the stores in cartList's iteration order, and section n is the
     * recommendations row. Every lookup copies the map's keys or values into a list and indexes it
     * by section, so sections match only while the map iterates in a stable order. Within a store
     * section, positions below the cart count are cart rows, and the next position is the
     * promotion-rules row.
     */
    public static class CartListAdapter extends SectionedBaseAdapter implements Editable {

        /**
         * The single recommendations view, built on first use and reused by later getItemView
         * calls on this adapter.
         */
        FrameLayout mFooterView;
        //view type
        private static final int VIEW_TYPE_CART_NORMAL = 1;
        private static final int VIEW_TYPE_CART_BL = 2;
        private static final int VIEW_TYPE_MANSONG_RULE = 3;
        private static final int VIEW_TYPE_GUESS_LIKE = 4;
        private boolean edited = false;
        private DatasCartList datasCartList;
        private DatasGoodsGetGuessLike datasGoodsGetGuessLike;
        private OnCartListItemInteractionListener mOnCartListItemInteractionListener;

        public CartListAdapter() {

        }

        public CartListAdapter(DatasCartList datasCartList, DatasGoodsGetGuessLike datasGoodsGetGuessLike) {
            this.datasCartList = datasCartList;
            this.datasGoodsGetGuessLike = datasGoodsGetGuessLike;
        }

        public void setOnCartListItemInteractionListener(OnCartListItemInteractionListener listener) {
            mOnCartListItemInteractionListener = listener;
            // Notifies the list, so rows drawn from now on carry the new listener.
            notifyDataSetChanged();
        }


        /**
         * ListView keeps checked ids only when the adapter reports stable ids; getCheckedItemIds,
         * which the fragment relies on throughout, depends on this.
         */
        @Override
        public boolean hasStableIds() {
            return true;
        }

        @Override
        public Object getItem(int section, int position) {
            // Cart rows return their Cart, and the recommendations row returns the whole guess
            // list. Promotion rows and positions outside every section return null.
            if (isSectionDatasCartList(section)) {
                if (isSectionPositionDatasCartListItem(section, position)) {
                    List<List<Cart>> valueList = new ArrayList<>(datasCartList.cartList.values());
                    return valueList.get(section).get(position);
                } else if (isSectionPositionDatasCartListMansongRuleList(section, position)) {
                }
            } else if (isSectionDatasGoodsGetGuessLike(section)) {
                return datasGoodsGetGuessLike.guess_list;
            }
            return null;
        }

        /**
         * Position -1 is treated as the section header and given id -1 - section, so it never
         * equals a cart id; for example, header 2 gets -3. Cart rows use the numeric cartId, and
         * all other rows get 0.
         */
        @Override
        public long getItemId(int section, int position) {
            if (position == -1) {
                return -1 - section;
            } else {
                if (isSectionDatasCartList(section)) {
                    if (isSectionPositionDatasCartListItem(section, position)) {
                        Cart cart = (Cart) getItem(section, position);
                        return Long.parseLong(cart.cartId);
                    }
                } else if (isSectionDatasGoodsGetGuessLike(section)) {

                }
            }
            return 0;
        }

        /**
         * The recommendations section is only counted when the cart list has stores, so guesses
         * alone never produce rows.
         */
        @Override
        public int getSectionCount() {
            int count = 0;
            if (datasCartList != null && datasCartList.cartList != null) {
                count += datasCartList.cartList.size();
                if (count != 0 && datasGoodsGetGuessLike != null && datasGoodsGetGuessLike.guess_list != null && datasGoodsGetGuessLike.guess_list.size() != 0) {
                    count += 1;
                }
            }
            return count;
        }

        /**
         * True for sections below the store count, which are the store sections.
         */
        private boolean isSectionDatasCartList(int section) {
            if (datasCartList != null && datasCartList.cartList != null && section < datasCartList.cartList.size()) {
                return true;
            }
            return false;
        }

        private boolean isSectionPositionDatasCartListItem(int section, int position) {
            if (isSectionDatasCartList(section)) {
                List<List<Cart>> valueList = new ArrayList<>(datasCartList.cartList.values());

                if (position < valueList.get(section).size()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * True for any position at or past the cart count; callers only pass positions below
         * getCountForSection, so in practice this means the single promotion row.
         */
        private boolean isSectionPositionDatasCartListMansongRuleList(int section, int position) {
            if (isSectionDatasCartList(section)) {
                List<List<Cart>> valueList = new ArrayList<>(datasCartList.cartList.values());
                if (position >= valueList.get(section).size()) {
                    return true;
                }
            }
            return false;
        }

        /**
         * The recommendations section comes straight after the last store. This does not check the
         * guess list; getSectionCount adds that section only when the list is non-empty.
         */
        private boolean isSectionDatasGoodsGetGuessLike(int section) {
            if (datasCartList != null && datasCartList.cartList != null && section == datasCartList.cartList.size()) {
                return true;
            }
            return false;
        }

        /**
         * A store with three carts and a non-empty promotion-rules list gives 4 rows: rows 0 to 2
         * are carts and row 3 holds the rules. The recommendations section always gives 1 row.
         */
        @Override
        public int getCountForSection(int section) {
            int count = 0;
            if (isSectionDatasCartList(section)) {
                List<String> keyList = new ArrayList<>(datasCartList.cartList.keySet());
                List<List<Cart>> valueList = new ArrayList<>(datasCartList.cartList.values());

                count += valueList.get(section).size();

                String storeId = keyList.get(section);
                List<MansongRule> mansongRuleList = (datasCartList.mansongRuleList == null ? null : datasCartList.mansongRuleList.get(storeId));
                if (mansongRuleList != null && mansongRuleList.size() != 0) {
                    count += 1;
                }

            } else if (isSectionDatasGoodsGetGuessLike(section)) {

                count += 1;
            }
            return count;
        }

        /**
         * convertView is ignored, so every call builds a new row view, except the recommendations
         * footer, which is reused.
         */
        @Override
        public View getItemView(int section, int position, View convertView, ViewGroup parent) {
            int viewType = getItemViewType(section, position);
            View view = null;
            if (viewType == VIEW_TYPE_CART_NORMAL) {
                Cart cart = (Cart) getItem(section, position);
                CartListItem cartListItem = new CartListItem(parent.getContext());
                view = cartListItem;

                // The listener is removed while the row is filled and checked and attached only at
                // the end, so calls made during setup reach no listener.
                cartListItem.setOnCartListItemInteractionListener(null);
                cartListItem.bind(section, position, cart);
                // The check state comes from the row's flat position. With a first store of 3
                // rows, row 0 of section 1 sits at (3 + 1) + 0 + 1 = 5.
                cartListItem.setChecked(((AbsListView) parent).isItemChecked(getRealPositionForItemInSection(section, position)));
                cartListItem.initEditable(edited);
                cartListItem.setOnCartListItemInteractionListener(mOnCartListItemInteractionListener);
            } else if (viewType == VIEW_TYPE_CART_BL) {

                Cart cart = (Cart) getItem(section, position);
                CartListItemBL cartListItemBL = new CartListItemBL(parent.getContext());
                view = cartListItemBL;
                cartListItemBL.setOnCartListItemInteractionListener(null);
                cartListItemBL.bind(section, position, cart);
                cartListItemBL.setChecked(((AbsListView) parent).isItemChecked(getRealPositionForItemInSection(section, position)));
                cartListItemBL.initEditable(edited);
                cartListItemBL.setOnCartListItemInteractionListener(mOnCartListItemInteractionListener);

            } else if (viewType == VIEW_TYPE_MANSONG_RULE) {
                // This row exists only when getCountForSection found a non-empty rules list for
                // this store, so the map lookup here finds that list.
                List<String> keyList = new ArrayList<>(datasCartList.cartList.keySet());
                String storeId = keyList.get(section);
                List<MansongRule> mansongRuleList = datasCartList.mansongRuleList.get(storeId);
                CartMansongRuleListView cartMansongRuleListView = new CartMansongRuleListView(parent.getContext());
                view = cartMansongRuleListView;
                cartMansongRuleListView.bind(storeId, mansongRuleList);
            } else if (viewType == VIEW_TYPE_GUESS_LIKE) {
                // The footer is built once per adapter; since reloadData makes a new adapter, each
                // reload builds it again.
                if (mFooterView == null) {
                    FrameLayout frameLayout = new FrameLayout(parent.getContext());
                    GoodsCommendView goodsCommendView = new GoodsCommendView(parent.getContext());
                    frameLayout.setMinimumHeight(parent.getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small));
                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                    layoutParams.topMargin = parent.getResources().getDimensionPixelSize(R.dimen.ddw_spacing_large);
                    layoutParams.bottomMargin = parent.getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
                    frameLayout.addView(goodsCommendView, layoutParams);
                    mFooterView = frameLayout;
                }

                List<GoodsCommend> guessList = (List<GoodsCommend>) getItem(section, position);
                GoodsCommendView goodsCommendView = (GoodsCommendView) mFooterView.getChildAt(0);
                goodsCommendView.bindData(guessList);
                goodsCommendView.setVisibility(guessList != null ? View.VISIBLE : View.GONE);
                view = mFooterView;
            }

            return view;
        }

        @Override
        public int getItemViewTypeCount() {
            // Types 1 to 4 have to be below this count; 5 also leaves room for 0.
            return 5;
        }

        @Override
        public int getItemViewType(int section, int position) {
            if (isSectionDatasCartList(section)) {
                if (isSectionPositionDatasCartListItem(section, position)) {
                    Cart cart = (Cart) getItem(section, position);
                    // A cart is a bundle row unless its blId is "0" or its blGoodsList is empty.
                    // For example, blId "7" with two goods gives VIEW_TYPE_CART_BL.
                    boolean isBL = !("0".equals(cart.blId) || cart.blGoodsList.size() == 0);
                    if (!isBL) {
                        return VIEW_TYPE_CART_NORMAL;
                    } else if (isBL) {
                        return VIEW_TYPE_CART_BL;
                    }
                } else if (isSectionPositionDatasCartListMansongRuleList(section, position)) {
                    return VIEW_TYPE_MANSONG_RULE;
                }
            } else if (isSectionDatasGoodsGetGuessLike(section)) {
                return VIEW_TYPE_GUESS_LIKE;
            }
            return super.getItemViewType(section, position);
        }

        @Override
        public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {
            View view = null;
            if (isSectionDatasCartList(section)) {
                CartListHeaderItem cartListHeaderItem = new CartListHeaderItem(parent.getContext());
                view = cartListHeaderItem;
                cartListHeaderItem.setOnCartListItemInteractionListener(null);

                List<String> keyList = new ArrayList<>(datasCartList.cartList.keySet());
                String storeId = keyList.get(section);
                // The store name comes from the section's first cart, so every store section needs
                // at least one cart; cartDel removes stores left empty to keep that true.
                Cart cart = (Cart) getItem(section, 0);
                String free_freight = (datasCartList.free_freight_list == null ? null : datasCartList.free_freight_list.get(storeId));
                cartListHeaderItem.bind(section, storeId, cart.storeName, free_freight);
                // The header's check state is read at the header's own flat position.
                boolean isItemChecked = ((AbsListView) parent).isItemChecked(getRealPositionForSection(section));
                cartListHeaderItem.setChecked(isItemChecked);
                cartListHeaderItem.initEditable(edited);
                cartListHeaderItem.setOnCartListItemInteractionListener(mOnCartListItemInteractionListener);
            } else if (isSectionDatasGoodsGetGuessLike(section)) {
                //隐藏 header
                view = new View(parent.getContext());
            }
            return view;
        }

        /**
         * 根据section获取realPosition（较慢需要<strong>优化</strong>）
         *
         * @param section 指定的section
         * @return 返回 section 第一个 item 对应的 realPosition
         */
        private int getRealPositionForSection(int section) {
            int realPosition = 0;
            // Each earlier section adds its header plus its rows, and the result is this section's
            // header position. With counts 3 and 4, section 2's header sits at 4 + 5 = 9, and its
            // first row at 10.
            for (int i = 0; i < section; i++) {
                realPosition += getCountForSection(i) + 1;
            }
            return realPosition;
        }

        /**
         * 根据section获取realPosition（较慢需要<strong>优化</strong>）
         *
         * @param section     指定的section
         * @param itemInSection 指定的itemInSection
         * @return 获取指定section指定itemInSection对应的realPosition
         */
        private int getRealPositionForItemInSection(int section, int itemInSection) {
            int realPositionForSection = getRealPositionForSection(section);
            return realPositionForSection + itemInSection + 1;
        }

        /**
         * Turns on multiple choice for each new adapter, then checks each cart whose id is in the
         * saved ids, provided its state is TRUE. Carts checked only in edit mode are therefore
         * dropped on reload.
         */
        private void setItemChecked(@NonNull ListView listView, @Nullable long[] checkedItemIds) {
            listView.setChoiceMode(AbsListView.CHOICE_MODE_MULTIPLE);

            int sectionCount = getSectionCount();
            for (int section = 0; section < sectionCount; section++) {

                if (isSectionDatasCartList(section)) {
                    int countForSction = getCountForSection(section);

                    for (int itemInSection = 0; itemInSection < countForSction; itemInSection++) {
                        if (isSectionPositionDatasCartListItem(section, itemInSection)) {
                            Cart cart = (Cart) getItem(section, itemInSection);
                            if (Boolean.TRUE.equals(cart.state)) {//有效商品
                                // getCheckedItemIds returns its ids in ascending order, which
                                // binarySearch needs. Header ids are negative, so they never match
                                // a cart id.
                                if (Arrays.binarySearch(checkedItemIds, Long.parseLong(cart.cartId)) >= 0) {
                                    // Going through the per-row setter also recomputes the section
                                    // header's check.
                                    setItemCheckedForSectionItem(listView, section, itemInSection, true);
                                }
                            }
                        }
                    }
                }
            }
        }

        @Override
        public void setEdited(boolean edited) {
            // Notifies the list, so every row redraws with initEditable(edited).
            this.edited = edited;
            notifyDataSetChanged();
        }

        @Override
        public boolean isEdited() {
            return edited;
        }

        @Override
        public void toggleEdited() {
            setEdited(!isEdited());
        }


        /**
         * 设置指定section是否选中，相应的section下面的item都会选中
         *
         * @param section   指定的section
         * @param isChecked 是否选中
         */
        public void setItemCheckedForSection(@NonNull ListView listView, int section, boolean isChecked) {
            if (isSectionDatasCartList(section)) {

                OnCartListItemInteractionListener oldOnCartListItemInteractionListener = mOnCartListItemInteractionListener;
                // Swapping the listener out and back each calls notifyDataSetChanged, so the list
                // redraws with the new check states.
                setOnCartListItemInteractionListener(null);
                int realPositionForSection = getRealPositionForSection(section);
                int countForSection = getCountForSection(section);
                listView.setItemChecked(realPositionForSection, isChecked);
                for (int itemInSection = 0; itemInSection < countForSection; itemInSection++) {
                    if (isSectionPositionDatasCartListItem(section, itemInSection)) {
                        Cart cart = (Cart) getItem(section, itemInSection);
                        // A null state counts as not TRUE. Such carts are included only in edit
                        // mode, so they can be checked for deletion but never for buying.
                        if (Boolean.TRUE.equals(cart.state) || isEdited()) {//有效商品或编辑状态
                            int realPositionForItemInSection = realPositionForSection + 1 + itemInSection;
                            listView.setItemChecked(realPositionForItemInSection, isChecked);
                        }
                    }
                }
                setOnCartListItemInteractionListener(oldOnCartListItemInteractionListener);
            }
        }

        /**
         * Sets the row, then sets the header to checked only if every eligible row in the section
         * is checked. For example, unchecking one of three valid rows clears the header.
         */
        public void setItemCheckedForSectionItem(@NonNull ListView listView, int section, int itemInSection, boolean isChecked) {
            OnCartListItemInteractionListener oldOnCartListItemInteractionListener = mOnCartListItemInteractionListener;
            setOnCartListItemInteractionListener(null);
            listView.setItemChecked(getRealPositionForItemInSection(section, itemInSection), isChecked);
            int realPositionForSection = getRealPositionForSection(section);
            listView.setItemChecked(realPositionForSection, isItemCheckedForSection(listView, section));
            setOnCartListItemInteractionListener(oldOnCartListItemInteractionListener);
        }

        /**
         * A section with no eligible rows, such as the recommendations section, counts as fully
         * checked, so it never blocks the all-checked flag.
         */
        private boolean isItemCheckedForSection(@NonNull ListView listView, int section) {
            int realPositionForSection = getRealPositionForSection(section);
            int countForSection = getCountForSection(section);
            for (int itemInSection = 0; itemInSection < countForSection; itemInSection++) {
                if (isSectionDatasCartList(section)) {
                    if (isSectionPositionDatasCartListItem(section, itemInSection)) {
                        Cart cart = (Cart) getItem(section, itemInSection);
                        if (Boolean.TRUE.equals(cart.state) || isEdited()) {//有效商品或编辑状态
                            int realPositionForItemInSection = realPositionForSection + 1 + itemInSection;
                            if (!listView.isItemChecked(realPositionForItemInSection)) {
                                return false;
                            }
                        }
                    }
                }
            }
            return true;
        }

        /**
         * Applies the check to each section; setItemCheckedForSection skips any section that is
         * not a store.
         */
        public void setItemCheckedAll(ListView listView, boolean isChecked) {
            int sectionCount = getSectionCount();
            for (int section = 0; section < sectionCount; section++) {
                setItemCheckedForSection(listView, section, isChecked);
            }
        }

        /**
         * With no sections at all this returns true.
         */
        public boolean isItemCheckedAll(ListView listView) {
            int sectionCount = getSectionCount();
            for (int section = 0; section < sectionCount; section++) {
                if (!isItemCheckedForSection(listView, section)) {
                    return false;
                }
            }
            return true;
        }

        /**
         * The Cart passed in is the same object held in the fragment's mDatasCartList, so the
         * fragment's data shows the new numbers without a reload.
         */
        public void cartEditQuantity(Cart cart, DatasCartEditQuantity datas) {
            cart.goodsNum = datas.quantity;
            cart.goodsPrice = datas.goodsPrice;
            cart.goodsSum = datas.totalPrice;
            notifyDataSetChanged();
        }

    }


    /**
     * The host's hook for the shopping button shown with the empty cart.
     */
    public interface OnCartFragmentInteractionListener {
        void onCartFragmentQuguangguang();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() requestCode:" + requestCode);
        Log.d(TAG, "onActivityResult() resultCode:" + resultCode);
    }

    @OnClick(R.id.btn_login)
    void onClickLogin() {
        // Request code 0; onActivityResult only logs what comes back.
        final int Request_cart_buy_step1_activity = 0;

        LoginActivity.actionForResult(this, Request_cart_buy_step1_activity);
    }


    /**
     * The bottom bar's check-all box checks or clears every store section, and the bar is then
     * rebound with the result.
     */
    @SuppressWarnings("unchecked")
    @Override
    public void onCartBottombarChecked(CartBottombar cartBottombar, boolean isChecked) {
        mCartListAdapter.setItemCheckedAll(mListView, isChecked);
        mCartBottombar.bind(mDatasCartList, mListView.getCheckedItemIds(), mCartListAdapter.isItemCheckedAll(mListView));
    }

    @Override
    public void onCartBottombarBtnBuyStep1Click(CartBottombar cartBottombar, View view) {
        Log.d(TAG, "onCartBottombarBtnBuyStep1Click()");

        TDDApplication.getInstance().getKey();

        // A cart_id such as "12|2,30|1" is sent with ifcart "1"; with nothing checked the result
        // is empty and only a toast shows.
        final String cart_id = getCartId();
        final String ifcart = "1";

        Log.d(TAG, "onCartBottombarBtnBuyStep1Click() cart_id:" + cart_id);

        if (TextUtils.isEmpty(cart_id)) {
            Toast.makeText(getActivity(), "请选择购买的商品", Toast.LENGTH_SHORT).show();
        } else {
            BuyStep1Activity.action(getActivity(), cart_id, ifcart);
        }
    }

    /**
     * Sends the checked cart ids joined by commas, for example "12,30", behind a progress dialog.
     * On success the carts are removed locally instead of reloading the list.
     */
    @Override
    public void onCartBottombarBtnCartDelClick(CartBottombar cartBottombar) {
        Log.d(TAG, "onCartBottombarBtnCartDelClick()");

        List<String> cartIdList = getCartDelCartIdList();
        final String cart_id = Joiner.on(',').skipNulls().join(cartIdList);
        Log.d(TAG, "onCartBottombarBtnCartDelClick() cart_id:" + cart_id);

        showProgress();
        String key = TDDApplication.getInstance().getKey();
        mCallCartDel = TDDApplication.getInstance().getMAPI().cartDel(key, cart_id);
        mCallCartDel.enqueue(new Callback<Result<Datas>>() {
            @Override
            public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                dismissProgress();
                String error = Utils.getError(response);
                if (!TextUtils.isEmpty(error)) {
                    Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
                } else {
                    // cartDel rebuilds the adapter through reloadData, which already calls
                    // updateEmptyAndCartBottombar.
                    cartDel(cart_id);
                    updateEmptyAndCartBottombar();
                }
            }

            @Override
            public void onFailure(Call<Result<Datas>> call, Throwable t) {
                dismissProgress();
                Toast.makeText(getContext(), "访问失败", Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Each call makes a new dialog and overwrites the field, so dismissProgress reaches only the
     * latest one.
     */
    private void showProgress() {
        mProgressDialog = ProgressDialog.show(getContext(), null, getResources().getString(R.string.dialog_loading));
    }

    private void dismissProgress() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }


    /*
     * cartId格式：id1|num,id2|num2 id为cartId：购物车id	num:商品数量
     */
    private String getCartId() {
        // Walks every cart in map order and keeps those whose id is checked; header ids are
        // negative and never match. With carts 12 and 30 checked at quantities 2 and 1, the result
        // is "12|2,30|1".
        List<String> list = new ArrayList<>();
        long[] checkedItemIds = mListView.getCheckedItemIds();
        Iterator<Map.Entry<String, List<Cart>>> iterator = mDatasCartList.cartList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Cart>> next = iterator.next();
            List<Cart> carts = next.getValue();
            for (int i = 0; i < carts.size(); i++) {
                Cart cart = carts.get(i);
                if (Arrays.binarySearch(checkedItemIds, Long.parseLong(cart.cartId)) >= 0) {
                    list.add(cart.cartId + "|" + cart.goodsNum);
                }
            }
        }
        return Joiner.on(',').skipNulls().join(list);
    }

    /**
     * The same walk as getCartId, but it collects bare cart ids for deletion.
     */
    private List<String> getCartDelCartIdList() {
        List<String> list = new ArrayList<>();
        long[] checkedItemIds = mListView.getCheckedItemIds();
        Iterator<Map.Entry<String, List<Cart>>> iterator = mDatasCartList.cartList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Cart>> next = iterator.next();
            List<Cart> carts = next.getValue();
            for (int i = 0; i < carts.size(); i++) {
                Cart cart = carts.get(i);

                if (Arrays.binarySearch(checkedItemIds, Long.parseLong(cart.cartId)) >= 0) {
                    list.add(cart.cartId);
                }
            }
        }
        return list;
    }


    @SuppressWarnings("unchecked")
    public void cartDel(String cartId) {
        DatasCartList datas = mDatasCartList;

        // Clearing choices first means reloadData saves no checked ids, so every check is gone
        // after a delete.
        mListView.clearChoices();
        String[] split = cartId.split(",");
        Iterator<Map.Entry<String, List<Cart>>> iterator = datas.cartList.entrySet().iterator();
        while (iterator.hasNext()) {
            Map.Entry<String, List<Cart>> next = iterator.next();
            List<Cart> carts = next.getValue();
            for (Iterator<Cart> cartIterator = carts.iterator();
                 cartIterator.hasNext(); ) {
                Cart cart = cartIterator.next();
                // split 未排序，不能用二分查找
                if (Arrays.asList(split).contains(cart.cartId)) {
                    // Removing through the iterator avoids a ConcurrentModificationException while
                    // walking the list.
                    cartIterator.remove();
                }
            }
            // A store left with no carts is dropped, because its section header reads the store
            // name from its first cart.
            if (carts.size() == 0) {
                iterator.remove();
            }
        }

        reloadData();
    }
}
