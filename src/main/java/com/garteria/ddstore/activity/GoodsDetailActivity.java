/*
 * Shows one product's detail page. It fetches the goods detail for the id carried by the launching
 * intent, then fills the image pager, price block, promotion, gift, rule, store and spec views
 * from the result. It also lets the user favorite, add to cart, buy, share or open related
 * screens. The detail and favorite requests are kept in fields so a newer request can cancel an
 * older one and onDestroy can cancel them. Actions that need a login start LoginActivity with a
 * request code, and onActivityResult replays that action on RESULT_OK. Scroll callbacks slide the
 * toolbar away while dragging down the page and bring it back when dragging up or near the top.
 */
package com.garteria.ddstore.activity;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.TDDApplication;
import com.garteria.ddstore.data.Gift;
import com.garteria.ddstore.data.GoodsCommend;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.MansongRule;
import com.garteria.ddstore.data.StoreInfo;
import com.garteria.ddstore.data.datas.Datas;
import com.garteria.ddstore.data.datas.DatasGoodsDetail;
import com.garteria.ddstore.data.result.Result;
import com.garteria.ddstore.util.Utils;
import com.garteria.ddstore.view.DDWToolbar;
import com.garteria.ddstore.view.GoodsCommendView;
import com.garteria.ddstore.view.GoodsDetailBottomView;
import com.garteria.ddstore.view.GoodsDetailGiftItemView;
import com.garteria.ddstore.view.GoodsDetailGoodsCommendList;
import com.garteria.ddstore.view.GoodsDetailGroupBuyView;
import com.garteria.ddstore.view.GoodsDetailHallInfoView;
import com.garteria.ddstore.view.GoodsDetailImageView;
import com.garteria.ddstore.view.GoodsDetailMansongInfoView;
import com.garteria.ddstore.view.GoodsDetailSpecView;
import com.garteria.ddstore.view.GoodsDetailXianshiView;
import com.garteria.ddstore.view.GoodsImageAllView;
import com.garteria.ddstore.view.ImageTextView;
import com.bumptech.glide.Glide;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollView;
import com.github.ksoichiro.android.observablescrollview.ObservableScrollViewCallbacks;
import com.github.ksoichiro.android.observablescrollview.ScrollState;
import com.nineoldandroids.view.ViewHelper;
import com.nineoldandroids.view.ViewPropertyAnimator;

import java.util.List;

import org.apache.commons.lang3.math.NumberUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The implemented listener interfaces let the child views hand back recommendation clicks, spec
 * changes, bottom-bar buttons and image-pager clicks. The activity turns each of these into a
 * reload, a navigation or a network call.
 */
public class GoodsDetailActivity extends AppCompatActivity
    implements GoodsDetailGoodsCommendList.OnGoodsCommendInteractionListener
    ,GoodsDetailSpecView.OnGoodsDetailSpecViewChangedListener
    ,ObservableScrollViewCallbacks
    ,GoodsDetailBottomView.OnGoodsDetailBottomViewListener
    ,GoodsDetailImageView.OnGoodsDetailImageViewInteractionListener
    ,GoodsImageAllView.OnGoodsImageAllViewInteractionListener
{
    /**
     * These four request codes tell onActivityResult which action to resume after the login screen
     * returns.
     */
    private static final int REQUEST_CODE_FAVORITES_ADD = 10;
    private static final int REQUEST_CODE_FAVORITES_DEL = 11;
    private static final int REQUEST_CODE_CART_ADD      = 20;
    private static final int REQUEST_CODE_BUY_STEP_1      = 21;
    private static final String EXTRA_GOODS_ID = "goods_id";
    private static final String TAG = GoodsDetailActivity.class.getCanonicalName();

    @Bind(R.id.content_parent)
    LinearLayout mContentParent;
    /**
     * Unlike the fields above, this holder is not bound here. init creates it from the
     * goods_info_0 sub-view and binds it on its own.
     */
    ViewHolderGoodsInfo0 mViewHolderGoodsInfo0;
    @Bind(R.id.store_info)
    ImageTextView mStoreInfoView;
    @Bind(R.id.goods_commend_view)
    GoodsCommendView mGoodsCommendView;
    @Bind(R.id.hall_info)
    GoodsDetailHallInfoView mHallInfoView;
    @Bind(R.id.gift_array)
    LinearLayout mGiftLinear;
    @Bind(R.id.mansong_info)
    LinearLayout mMansongInfoListView;
    @Bind(R.id.goods_detail_spec_view)
    GoodsDetailSpecView mGoodsDetailSpecView;
    @Bind(R.id.observablescroll)
    ObservableScrollView mObservableScrollView;
    @Bind(R.id.goodsdetailimageindicator)
    GoodsDetailImageView mGoodsDetailImageView;
    @Bind(R.id.goodsImageAllView)
    GoodsImageAllView mGoodsImageAllView;
    @Bind(R.id.goods_detail_bottom)
    GoodsDetailBottomView mGoodsDetailBottomView;
    /**
     * The toolbar is looked up in initToolbar instead of by annotation, because it needs extra
     * setup.
     */
    DDWToolbar mToolbar;

    private Call<Result<DatasGoodsDetail>> mCallGoodsDetail;
    private ProgressDialog mProgressDialog;
    /**
     * Holds the data most recently passed to bind, even when that data was null. Click handlers
     * check it and do nothing until a detail has arrived.
     */
    private DatasGoodsDetail mDatasGoodsDetail;
    private Call<Result<Datas>> mCallFavoritesAdd;
    private Call<Result<Datas>> mCallFavotitesDel;

    /**
     * Scroll position from which drag distance is measured when deciding to hide or show the
     * toolbar. It is reset whenever the toolbar starts an animation.
     */
    private int mBaseTranslationY;

    /**
     * FLAG_ACTIVITY_REORDER_TO_FRONT brings an existing instance in the task forward, which then
     * receives onNewIntent and loads the new id in place.
     */
    public static void action(Context context, String goods_id){
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goods_id);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        context.startActivity(intent);
    }

    /**
     * Without the reorder flag, under the default launch mode, a new page is stacked, so Back
     * returns to the current product.
     */
    public static void actionNew(Context context, String goods_id){
        Intent intent = new Intent(context, GoodsDetailActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goods_id);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        init();
        String goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        load(goodsId);
        Log.d(TAG, "goodsId = " + goodsId);

    }

    /**
     * Inflates the layout again and rebinds every view. Calling it from onNewIntent or from bind
     * with scrollToTop therefore throws away the old view tree, scroll position and listeners. It
     * must run before bind touches any field. The views hidden at the end stay hidden until bind
     * shows them for loaded data.
     */
    private void init() {
        setContentView(R.layout.activity_goods_detail);
        ButterKnife.bind(this);
        initToolbar();
        mViewHolderGoodsInfo0 = new ViewHolderGoodsInfo0(findViewById(R.id.goods_info_0));
        mGoodsDetailSpecView.setOnGoodsDetailSpecChangedListener(this);
        mObservableScrollView.setScrollViewCallbacks(this);
        mContentParent.setVisibility(View.GONE);
        mGoodsDetailBottomView.setOnGoodsDetailBottomViewListener(this);
        mViewHolderGoodsInfo0.mFavoritesBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickBtnFavorites();
            }
        });
        mObservableScrollView.setVisibility(View.GONE);
        mGoodsDetailBottomView.setVisibility(View.GONE);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        Log.d(TAG, "onNewIntent()");
        super.onNewIntent(intent);
        // The layout is rebuilt before loading so that nothing from the previous product stays on
        // screen while the new one loads.
        init();
        String goodsId = intent.getStringExtra(EXTRA_GOODS_ID);
        load(goodsId);
    }

    /**
     * Cancelling makes Retrofit call onFailure. The detail callback ignores cancelled calls, so
     * nothing is shown for a page that is closing.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mCallGoodsDetail != null){
            mCallGoodsDetail.cancel();
        }
        if(mCallFavoritesAdd != null){
            mCallFavoritesAdd.cancel();
        }
        if(mCallFavotitesDel != null){
            mCallFavotitesDel.cancel();
        }
    }

    private void initToolbar() {
        mToolbar = findViewById(R.id.toolbar);
        mToolbar.setTitle("");

        // Semi-transparent Toolbar
        Drawable d = mToolbar.getBackground();
        // Alpha 0x7F is 127 out of 255, so the toolbar background is roughly half opaque.
        d.setAlpha(0x7F);
        mToolbar.setBackgroundDrawable(d);

        mToolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        //toolbar right button
        ImageView btnShare = new ImageView(this);
        btnShare.setImageResource(R.drawable.ddw_ic_share_40dp);
        mToolbar.setRightBarButtonItem(btnShare);
        btnShare.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareGoods();
            }
        });
    }

    /**
     * Sharing is a no-op until a detail has been loaded.
     */
    private void shareGoods() {
        if(mDatasGoodsDetail != null){
            Utils.shareGoods(this
                    ,mDatasGoodsDetail.goodsInfo.goodsId
                    ,mDatasGoodsDetail.goodsInfo.goodsName);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        finish();
        return true;
    }

    /**
     * Each call creates a new dialog and overwrites the field, so callers dismiss the old one
     * first. Back cancels the dialog and closes the whole page, because there is nothing to show
     * without the detail. Touches outside the dialog are ignored.
     */
    private void showProgress(){
        mProgressDialog = ProgressDialog.show(this, null, getString(R.string.dialog_loading));
        mProgressDialog.setIndeterminate(true);
        mProgressDialog.setCancelable(true);
        mProgressDialog.setCanceledOnTouchOutside(false);
        mProgressDialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
    }

    private void dismissProgress(){
        if(mProgressDialog != null && mProgressDialog.isShowing()){
            mProgressDialog.dismiss();
        }
    }

    private void load(String goodsId){
        load(goodsId, false);
    }

    /**
     * Cancels any earlier detail request, so only the latest goods id can reach bind. isSpecChange
     * marks a reload caused by picking another spec in the spec view. Such a reload keeps the
     * current page on success and restores the previous data on failure.
     */
    private void load(String goodsId, final boolean isSpecChange){

        if(mCallGoodsDetail != null){
            mCallGoodsDetail.cancel();
        }
        dismissProgress();
        showProgress();
        // The request carries the application's stored key together with the goods id.
        mCallGoodsDetail = TDDApplication.getInstance().getMAPI().goodsGoodsDetail(TDDApplication.getInstance().getKey(), goodsId);
        mCallGoodsDetail.enqueue(new Callback<Result<DatasGoodsDetail>>() {
            @Override
            public void onResponse(Call<Result<DatasGoodsDetail>> call, Response<Result<DatasGoodsDetail>> response) {
                dismissProgress();
                // A non-empty string from Utils.getError marks the response as failed, even when
                // the HTTP call itself succeeded.
                String error = Utils.getError(response);
                if(!TextUtils.isEmpty(error)){
                    onError();
                    Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                }else{
                    // A spec change binds without init, so the page keeps its scroll position. Any
                    // other load rebuilds the layout and starts from the top.
                    bind(response.body().datas, !isSpecChange);
                }

            }

            @Override
            public void onFailure(Call<Result<DatasGoodsDetail>> call, Throwable t) {
                // A superseded request was cancelled; the newer request reports the result
                if(call.isCanceled()){
                    return;
                }
                dismissProgress();
                onError();
                Toast.makeText(GoodsDetailActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
            }

            // For a spec change, the last good data is bound again so the spec view and prices go
            // back to the previous selection. A plain load leaves the page as it was.
            private void onError() {
                if(isSpecChange){
                    bind(mDatasGoodsDetail, false);
                }
            }
        });
    }

    /**
     * Stores the data first, so a null or incomplete response also clears what the click handlers
     * see, then returns without touching the views. When scrollToTop is true, init recreates the
     * layout before the views are made visible, because init hides them.
     */
    void bind(DatasGoodsDetail datas, boolean scrollToTop){
        Log.d(TAG, "bind()");
        mDatasGoodsDetail = datas;
        if(datas == null || datas.goodsInfo == null){
            return;
        }
        if(scrollToTop){
            init();
        }
        mObservableScrollView.setVisibility(View.VISIBLE);
        mGoodsDetailBottomView.setVisibility(View.VISIBLE);

        mContentParent.setVisibility(View.VISIBLE);
        mGoodsDetailBottomView.bind(datas.goodsInfo, datas.IsHaveBuy);
        mGoodsDetailSpecView.bindGoodsInfo(datas);
        mGoodsCommendView.bindData(datas.goodsCommendList);

        bindGoodsImage(datas);

        //goods_info_0
        mViewHolderGoodsInfo0.bind(datas.goodsInfo);
        bindMansongInfo(datas.mansongInfo);
        bindGiftArray(datas.giftArray, datas.storeInfo.storeId);
        bindStoreInfo(datas.storeInfo);
        mHallInfoView.bind(datas);
        bindPromotion(datas.goodsInfo);
    }

    /**
     * Starts from the default state: the plain price block is shown and both promotion views are
     * hidden. At most one promotion view then replaces the price block. For a group-buy item, the
     * group-buy view is shown and layout_price is hidden. Any promotion_type other than the two
     * constants keeps the plain price.
     */
    private void bindPromotion(GoodsInfo goodsInfo) {
        GoodsDetailGroupBuyView goodsDetailGroupBuyView = this.findViewById(R.id.promotion_type_groupbuy);
        GoodsDetailXianshiView goodsDetailXianshiView = findViewById(R.id.promotion_type_xianshi);
        View priceLayout = this.findViewById(R.id.layout_price);

        priceLayout.setVisibility(View.VISIBLE);
        goodsDetailGroupBuyView.setVisibility(View.GONE);
        goodsDetailXianshiView.setVisibility(View.GONE);

        if (GoodsInfo.PROMOTION_TYPE_GROUPBUY.equals(goodsInfo.promotion_type)) {
            goodsDetailGroupBuyView.setVisibility(View.VISIBLE);
            goodsDetailGroupBuyView.bind(goodsInfo);
            priceLayout.setVisibility(View.GONE);
        } else if (GoodsInfo.PROMOTION_TYPE_XIANSHI.equals(goodsInfo.promotion_type)) {
            goodsDetailXianshiView.setVisibility(View.VISIBLE);
            goodsDetailXianshiView.bind(goodsInfo);
            priceLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Rebuilds the gift rows from scratch each time, so a reload never duplicates rows.
     */
    private void bindGiftArray(List<Gift> giftArray, String storeId){
        mGiftLinear.removeAllViews();
        if(giftArray == null || giftArray.size() == 0){
            mGiftLinear.setVisibility(View.GONE);
            // With no gifts, the rule list gets a small top margin so it does not sit directly
            // under the section above. Its layout params are replaced entirely.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            layoutParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small), 0, 0);
            mMansongInfoListView.setLayoutParams(layoutParams);
            return;
        }
        mGiftLinear.setVisibility(View.VISIBLE);
        for (final Gift gift : giftArray) {
            GoodsDetailGiftItemView view = new GoodsDetailGiftItemView(this);
            view.bindDatas(gift, storeId);
            // Only the last gift gets true. With three gifts, indexes 0 and 1 pass false and index
            // 2 passes true.
            view.bind(giftArray.indexOf(gift) == giftArray.size() - 1);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // actionNew stacks a separate page for the gift's goods id instead of reusing
                    // this one.
                    GoodsDetailActivity.actionNew(GoodsDetailActivity.this, gift.giftGoodsId);
                }
            });
            mGiftLinear.addView(view);
        }
    }

    /**
     * Clears the old rule rows first. A null mansongInfo or null rules leaves the list empty.
     */
    private void bindMansongInfo(DatasGoodsDetail.MansongInfo mansongInfo){
        mMansongInfoListView.removeAllViews();
        if(mansongInfo == null) return;
        List<MansongRule> rules = mansongInfo.rules;
        if(rules != null) {
            for (MansongRule rule : rules) {
                GoodsDetailMansongInfoView view = new GoodsDetailMansongInfoView(this);
                // Each row is told whether it is first and whether it is last. A single rule gets
                // true for both. With three rules, row 0 gets (true, false) and row 2 gets (false,
                // true).
                view.bind(rule, rules.indexOf(rule) == 0, rules.indexOf(rule) == rules.size() - 1);
                mMansongInfoListView.addView(view);
            }
        }

    }

    private void bindStoreInfo(StoreInfo storeInfo){
        mStoreInfoView.setVisibility(storeInfo == null ? View.GONE : View.VISIBLE);
        if(storeInfo != null){
            mStoreInfoView.setText(storeInfo.storeName);
            Glide.with(this).load(storeInfo.avatar).into(mStoreInfoView.getImageView());
            mStoreInfoView.setVisibility(View.VISIBLE);
        }
    }
    /**
     * Setting the height to the screen width in pixels makes the pager square. On a
     * 1080-pixel-wide screen, it is 1080 pixels tall.
     */
    private void bindGoodsImage(DatasGoodsDetail datas){

        //图片高度与手机屏幕宽度等高
        LinearLayout.LayoutParams params =
                (LinearLayout.LayoutParams)mGoodsDetailImageView.getLayoutParams();
        params.height = getResources().getDisplayMetrics().widthPixels;
        mGoodsDetailImageView.setLayoutParams(params);

        mGoodsDetailImageView.setOnGoodsDetailImageViewInteractionListener(this);
        mGoodsDetailImageView.bindData(datas.goodsImage, datas.goods_image_all);
    }

    @OnClick(R.id.mobile_body)
    void onClickMobileBody(){
        if(mDatasGoodsDetail != null) {
            MobileBodyActivity.action(this, mDatasGoodsDetail.goodsInfo);
        }
    }

    @OnClick(R.id.goods_attr)
    void onClickGoodsAttr(){
        if(mDatasGoodsDetail != null){
            GoodsAttrActivity.action(this, mDatasGoodsDetail.goodsInfo);
        }
    }

    @OnClick(R.id.store_info)
    void onClickStoreInfo(){
        if(mDatasGoodsDetail != null && mDatasGoodsDetail.storeInfo != null){
            StoreIndexActivity.actionStore(this, mDatasGoodsDetail.storeInfo.storeId);
        }
    }

    @OnClick(R.id.btn_service)
    void onClickBtnService(){
        Utils.openQQService(this);
    }

    /**
     * Chooses add or delete from the current isFavorite flag, where null counts as not a favorite.
     * It cancels both pending favorite calls first, so only one request is in flight. Both
     * branches handle a login-needed response by showing the server's message and opening
     * LoginActivity with their own request code.
     */
    void onClickBtnFavorites(){
        if(mDatasGoodsDetail == null || mDatasGoodsDetail.goodsInfo == null){
            return;
        }
        if(mCallFavoritesAdd != null){
            mCallFavoritesAdd.cancel();
        }
        if(mCallFavotitesDel != null){
            mCallFavotitesDel.cancel();
        }
        if(!Boolean.TRUE.equals(mDatasGoodsDetail.goodsInfo.isFavorite)){
            mCallFavoritesAdd = TDDApplication.getInstance().getMAPI().favoritesAdd(TDDApplication.getInstance().getKey(), mDatasGoodsDetail.goodsInfo.goodsId);
            mCallFavoritesAdd.enqueue(new Callback<Result<Datas>>() {
                @Override
                public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                    if(Utils.isLogin0(response)){
                        Toast.makeText(GoodsDetailActivity.this, response.body().datas.error, Toast.LENGTH_SHORT).show();
                        LoginActivity.actionForResult(GoodsDetailActivity.this, REQUEST_CODE_FAVORITES_ADD);
                    }else{
                        String error = Utils.getError(response);
                        if(!TextUtils.isEmpty(error)){
                            Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            Toast.makeText(GoodsDetailActivity.this, "收藏成功", Toast.LENGTH_SHORT).show();
                            // The flag is flipped locally after success, so the next tap sends the
                            // opposite request without reloading the page.
                            mDatasGoodsDetail.goodsInfo.isFavorite = true;
                            mViewHolderGoodsInfo0.mFavoritesBtn.setBackgroundResource(R.mipmap.ddw_favorite_check);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<Datas>> call, Throwable t) {
                    Toast.makeText(GoodsDetailActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                }
            });
        }else{

            mCallFavotitesDel = TDDApplication.getInstance().getMAPI().favoritesDel(TDDApplication.getInstance().getKey(), mDatasGoodsDetail.goodsInfo.goodsId);
            mCallFavotitesDel.enqueue(new Callback<Result<Datas>>() {
                @Override
                public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                    if(Utils.isLogin0(response)){
                        Toast.makeText(GoodsDetailActivity.this, response.body().datas.error, Toast.LENGTH_SHORT).show();
                        LoginActivity.actionForResult(GoodsDetailActivity.this, REQUEST_CODE_FAVORITES_DEL);
                    }else{
                        String error = Utils.getError(response);
                        if(!TextUtils.isEmpty(error)){
                            Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                        } else {
                            mDatasGoodsDetail.goodsInfo.isFavorite = false;
                            mViewHolderGoodsInfo0.mFavoritesBtn.setBackgroundResource(R.mipmap.ddw_favorite_default);
                        }
                    }
                }

                @Override
                public void onFailure(Call<Result<Datas>> call, Throwable t) {
                    Toast.makeText(GoodsDetailActivity.this, R.string.failure, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * A recommended product loads into this same page through the non-spec path, so the layout is
     * rebuilt from the top.
     */
    @Override
    public void onGoodsCommendClick(GoodsCommend goodsCommend) {
        load(goodsCommend.goodsId);
    }

    @Override
    public void onGoodsDetailSpecViewChangedListener(String goodsId) {
        load(goodsId, true);
    }

    /**
     * Wraps the goods_info_0 block. Its fields are bound within that sub-view by the constructor.
     */
    class ViewHolderGoodsInfo0{
        @Bind(R.id.goods_name)
        TextView mGoodsNameTV;
        @Bind(R.id.goods_jingle)
        TextView mGoodsJingleTV;
        @Bind(R.id.goods_price)
        TextView mGoodsPriceTV;
        @Bind(R.id.goods_market_price)
        TextView mGoodsMarketPriceTV;
        @Bind(R.id.btn_favorites)
        Button mFavoritesBtn;

        public ViewHolderGoodsInfo0(View view){
            ButterKnife.bind(this, view);
        }

        public void bind(GoodsInfo goodsInfo) {
            mGoodsNameTV.setText(goodsInfo.goodsName);
            mGoodsJingleTV.setText(goodsInfo.goodsJingle);
            // An empty tagline hides its line instead of leaving a blank gap.
            mGoodsJingleTV.setVisibility(TextUtils.isEmpty(goodsInfo.goodsJingle) ? View.GONE : View.VISIBLE);
            mGoodsPriceTV.setText(getString(R.string.goods_price, goodsInfo.goodsPrice));
            mGoodsMarketPriceTV.setText(getString(R.string.goods_price, goodsInfo.goodsMarketprice));
            Utils.setStrikeThruText(mGoodsMarketPriceTV);

            double goodsPrice = NumberUtils.toDouble(goodsInfo.goodsPrice);
            double goodsMarketprice = NumberUtils.toDouble(goodsInfo.goodsMarketprice);
            mGoodsMarketPriceTV.setVisibility(goodsPrice == goodsMarketprice ? View.GONE : View.VISIBLE);
            mFavoritesBtn.setBackgroundResource(
                    Boolean.TRUE.equals(goodsInfo.isFavorite)
                            ? R.mipmap.ddw_favorite_check
                            : R.mipmap.ddw_favorite_default);
        }
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // Reapplies the toolbar position for the restored scroll offset, since the scroll callback
        // only fires on movement.
        onScrollChanged(mObservableScrollView.getCurrentScrollY(), false, false);
    }

    /**
     * Near the top, within one toolbar height, the toolbar is always shown. Farther down, it
     * reacts only while the user drags. The first drag event records a base position, and moving
     * one full toolbar height away from it hides or shows the toolbar. With a 56-pixel toolbar and
     * a base of 300, scrolling to 360 hides it. Scrolling to 250 does nothing, because 50 is less
     * than 56.
     */
    @Override
    public void onScrollChanged(int scrollY, boolean firstScroll, boolean dragging) {
        if(scrollY <= mToolbar.getHeight()){
            showToolbar();
        }else {
            if(dragging) {
                if (firstScroll) {
                    mBaseTranslationY = scrollY;
                }

                if ((mBaseTranslationY < scrollY)
                        && Math.abs(scrollY - mBaseTranslationY) >= mToolbar.getHeight())
                        {
                    hideToolbar();

                } else if ((mBaseTranslationY > scrollY)
                        && Math.abs(scrollY - mBaseTranslationY) >= mToolbar.getHeight()) {

                    showToolbar();
                }
            }
        }
    }

    @Override
    public void onDownMotionEvent() {

    }

    @Override
    public void onUpOrCancelMotionEvent(ScrollState scrollState) {

    }

    /**
     * Animates only when the toolbar is not already at rest in place, so repeated calls do not
     * restart the animation. It then resets the base so the next threshold is measured from here.
     */
    private void showToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mToolbar);
        if (headerTranslationY != 0) {
            ViewPropertyAnimator.animate(mToolbar).cancel();
            ViewPropertyAnimator.animate(mToolbar).translationY(0).setDuration(200).start();
            mBaseTranslationY = mObservableScrollView.getCurrentScrollY();
        }
    }

    /**
     * Animates only when the toolbar is not already fully hidden, sliding it up by its own height
     * over 200 ms, then resets the base to the current scroll position.
     */
    private void hideToolbar() {
        float headerTranslationY = ViewHelper.getTranslationY(mToolbar);
        int toolbarHeight = mToolbar.getHeight();
        if (headerTranslationY != -toolbarHeight) {
            ViewPropertyAnimator.animate(mToolbar).cancel();
            ViewPropertyAnimator.animate(mToolbar).translationY(-toolbarHeight).setDuration(200).start();
            mBaseTranslationY = mObservableScrollView.getCurrentScrollY();
        }
    }

    /**
     * An empty key means no login, so the user is sent to LoginActivity and onActivityResult
     * repeats this call on success.
     */
    @Override
    public void onGoodsDetailBottomViewClickBtnBuyStep1() {
        if(mDatasGoodsDetail != null){
            String key = TDDApplication.getInstance().getKey();
            if (TextUtils.isEmpty(key)) {
                LoginActivity.actionForResult(GoodsDetailActivity.this, REQUEST_CODE_BUY_STEP_1);
            } else {
                int quantity = mGoodsDetailSpecView.getQuantity();
                // The goods id and the chosen quantity are joined with a pipe. Goods 123 with
                // quantity 2 gives "123|2".
                BuyStep1Activity.action(GoodsDetailActivity.this, mDatasGoodsDetail.goodsInfo.goodsId + "|" + quantity, "");
            }
        }
    }

    /**
     * The quantity comes from the spec view at the moment of the tap.
     */
    @Override
    public void onGoodsDetailBottomViewClickBtnCartAdd() {
        if(mDatasGoodsDetail != null && mDatasGoodsDetail.goodsInfo != null) {
            String goodsId = mDatasGoodsDetail.goodsInfo.goodsId;
            int quantity = mGoodsDetailSpecView.getQuantity();
            Call<Result<Datas>> mCallCartAdd = TDDApplication.getInstance().getMAPI().cartAdd(TDDApplication.getInstance().getKey(),
                    goodsId, quantity);
            mCallCartAdd.enqueue(new Callback<Result<Datas>>() {
                @Override
                public void onResponse(Call<Result<Datas>> call, Response<Result<Datas>> response) {
                    String error = Utils.getError(response);
                    if (!TextUtils.isEmpty(error)) {
                        // A login-needed response opens LoginActivity, and the error message is
                        // shown as well. After a successful login, onActivityResult retries the
                        // add.
                        if (Utils.isLogin0(response)) {
                            LoginActivity.actionForResult(GoodsDetailActivity.this, REQUEST_CODE_CART_ADD);
                        }
                        Toast.makeText(GoodsDetailActivity.this, error, Toast.LENGTH_SHORT).show();
                    } else {
                        Toast.makeText(GoodsDetailActivity.this, "添加购物车成功", Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<Result<Datas>> call, Throwable t) {
                    Toast.makeText(GoodsDetailActivity.this, "添加购物车失败", Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    @Override
    public void onGoodsDetailBottomViewClickBtnCart() {
        CartActivity.action(this);
    }

    @Override
    public void onGoodsDetailBottomViewClickBtnStore() {
        if(mDatasGoodsDetail != null && mDatasGoodsDetail.storeInfo != null){
            StoreIndexActivity.actionStore(GoodsDetailActivity.this, mDatasGoodsDetail.storeInfo.storeId);
        }
    }

    @Override
    public void onGoodsDetailBottomViewClickBtnPresell() {
        // Presell follows the same path as a normal purchase, including the login check.
        onGoodsDetailBottomViewClickBtnBuyStep1();
    }

    /**
     * Opens the full-screen image viewer at the tapped position, loading it with the same image
     * data as the pager.
     */
    @Override
    public void onGoodsDetailImageViewItemClick(int position) {
        Log.d(TAG, "onGoodsDetailImageViewItemClick() position:" + position);
        DatasGoodsDetail datas = mDatasGoodsDetail;
        if(datas == null){
            return;
        }
        mGoodsImageAllView.setOnGoodsImageAllViewInteractionListener(this);
        mGoodsImageAllView.bindData(datas.goodsImage, datas.goods_image_all);
        mGoodsImageAllView.setCurrentItem(position);
        mGoodsImageAllView.setVisibility(View.VISIBLE);
    }

    @Override
    public void onGoodsImageAllViewItemClick(int position) {
        // Keeps the small pager on the image last viewed before closing the full-screen viewer.
        mGoodsDetailImageView.setCurrentItem(position);
        mGoodsImageAllView.setVisibility(View.GONE);
    }

    /**
     * While the full-screen viewer is open, Back closes it and syncs the pager position instead of
     * leaving the page.
     */
    @Override
    public void onBackPressed() {
        if(mGoodsImageAllView.getVisibility() == View.VISIBLE){
            mGoodsDetailImageView.setCurrentItem(mGoodsImageAllView.getCurrentItem());
            mGoodsImageAllView.setVisibility(View.GONE);
        }else{
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.d(TAG, "onActivityResult() requestCode:" + requestCode);
        Log.d(TAG, "onActivityResult() resultCode:" + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
        // A login that returns RESULT_OK repeats the action that required it. The favorite retry
        // reads isFavorite again, so it sends the same add or delete as the original tap.
        switch (requestCode){
            case REQUEST_CODE_FAVORITES_ADD:
                if(resultCode == RESULT_OK){
                    onClickBtnFavorites();
                }
                break;
            case REQUEST_CODE_FAVORITES_DEL:
                if(resultCode == RESULT_OK){
                    onClickBtnFavorites();
                }
                break;
            case REQUEST_CODE_CART_ADD:
                if(resultCode == RESULT_OK){
                    onGoodsDetailBottomViewClickBtnCartAdd();
                }
                break;
            case REQUEST_CODE_BUY_STEP_1:
                if (resultCode == RESULT_OK) {
                    onGoodsDetailBottomViewClickBtnBuyStep1();
                }
                break;
            default:
                break;
        }
    }

    /**
     * Returns the last known network-provider location as "latitude,longitude". It returns an
     * empty string when there is no fix, when permission is missing, or when any other exception
     * occurs.
     */
    private String getLocation() {
        LocationManager locationManager;
        String location = "";
        try {
            locationManager = (LocationManager) getSystemService(LOCATION_SERVICE);
            String provider = LocationManager.NETWORK_PROVIDER;
            Location l = locationManager.getLastKnownLocation(provider);
            if (l != null) {
                location = l.getLatitude() + "," + l.getLongitude();
            }
        } catch (SecurityException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return location;
    }
}
