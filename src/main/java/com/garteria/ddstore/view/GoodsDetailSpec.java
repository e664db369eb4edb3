/*
 * Shows a product's specification picker as a panel that slides and fades in and out. bind fills
 * the name, price, a spec image, one GoodsDetailSpecNameValue row per spec name and a quantity
 * picker at the bottom. The rows report each chosen value through
 * onGoodsDetailSpecValueClickListener, which records it in mSpecNameGoodsSpecMap so that each spec
 * name keeps one selected value. getGoodsId turns the current selections into a sorted, '|'-joined
 * key of value ids and looks that key up in the bound data's spec list. The resulting id goes to
 * the registered OnGoodsDetailSpecChangedListener.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.datas.DatasGoodsDetail;
import com.bumptech.glide.Glide;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.commons.lang3.math.NumberUtils;

/**
 * 商品详情中的商品规格信息
 */
@Deprecated
public class GoodsDetailSpec extends LinearLayout implements GoodsDetailSpecNameValue.OnGoodsDetailSpecValueClickListener {
    private final static String TAG = GoodsDetailSpec.class.getCanonicalName();

    @Bind(R.id.root) View mRootView;
    @Bind(R.id.layout) View mLayout;
    @Bind(R.id.spec_image) ImageView mSpecImageIV;
    @Bind(R.id.goods_name) TextView mGoodsNameTV;
    @Bind(R.id.goods_price) TextView mGoodsPriceTV;
    @Bind(R.id.goods_detail_spec_num) View mGoodsDetailSpecNumView;
    @Bind(R.id.specList) LinearLayout mSpecList;

    private OnGoodsDetailSpecChangedListener mOnGoodsDetailSpecChangedListener;
    /**
     * The four animations are loaded once in init and reused by setVisible; only the fade-out
     * carries a listener.
     */
    private Animation mSlideOutDownAnimation;
    private Animation mFadeOutAnimation;
    private Animation mSlideInUpAnimation;
    private Animation mFadeInAnimation;
    private DatasGoodsDetail mDatasGoodsDetail;

    /**
     * Maps each spec name entry (id, name) to its selected value entry. Map.Entry equality
     * compares key and value, so a later put for the same spec name replaces its selection.
     * LinkedHashMap keeps the spec names in the order they were first added.
     */
    private Map</*specName*/Map.Entry<String, String>, /*specValue*/Map.Entry<String, String>> mSpecNameGoodsSpecMap =
            new LinkedHashMap<>();

    public GoodsDetailSpec(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailSpec(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailSpec(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailSpec(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * Runs from every constructor. It inflates the layout into this view first so that
     * ButterKnife.bind can find the ids, then loads the animations.
     */
    private void init(Context context) {
        inflate(context, R.layout.activity_goods_detail_spec, this);
        ButterKnife.bind(this);

        mSlideOutDownAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_out_down);
        mFadeOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_out);
        mSlideInUpAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.slide_in_up);
        mFadeInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.fade_in);

        // Hiding runs the fade-out on the root view; when it ends, the whole panel goes GONE and
        // stops taking layout space.
        mFadeOutAnimation.setAnimationListener(new Animation.AnimationListener() {
            @Override
            public void onAnimationStart(Animation animation) {
            }

            @Override
            public void onAnimationEnd(Animation animation) {
                setVisibility(GONE);
            }

            @Override
            public void onAnimationRepeat(Animation animation) {
            }
        });
    }

    /**
     * Returns without changing anything when the data, its goods info or its goods spec map is
     * null. Text, rows and quantity are bound before the image is chosen, so an empty image list
     * still leaves them filled.
     */
    public void bind(DatasGoodsDetail datas) {
        if(datas == null || datas.goodsInfo == null || datas.goodsInfo.goodsSpec == null) {
            return;
        }
        this.mDatasGoodsDetail = datas;

        bindGoodsInfo(datas.goodsInfo);

        // specImage has no fixed type. A List supplies one image for all specs. A Map keyed like
        // goodsSpec supplies the image of the first currently selected key that has one.
        if(datas.specImage instanceof List) {
            List<String> specImageList = (List<String>) datas.specImage;
            if(specImageList.size() == 0) {
                return;
            }

            Glide.with(getContext())
                    .load(specImageList.get(0))
                    .error(R.drawable.ic_image_default)
                    .into(mSpecImageIV);

        } else if(datas.specImage instanceof Map) {
            Map<String, String> specImageMap = (Map<String, String>) datas.specImage;
            Map<String, String> goodsSpec = datas.goodsInfo.goodsSpec;
            if (goodsSpec == null) return;

            // Walks goodsSpec in its own order and stops at the first key found in the image map.
            // For example, with goodsSpec keys "3" and "7" and an image only for "7", the image
            // for "7" is loaded.
            for (String spec : goodsSpec.keySet()) {
                if (specImageMap.containsKey(spec)) {
                    Glide.with(getContext())
                            .load(specImageMap.get(spec))
                            .error(R.drawable.ic_image_default_small)
                            .into(mSpecImageIV);
                    return;
                }
            }
        }
    }

    /**
     * Sets the name and the formatted price, then rebuilds one row per entry of specName (spec id
     * to name). Each row's values come from specValue under the same spec id, and each row reports
     * its clicks to this view.
     */
    private void bindGoodsInfo(GoodsInfo goodsInfo) {
        mGoodsNameTV.setText(goodsInfo.goodsName);
        mGoodsPriceTV.setText(getResources().getString(R.string.goods_price, goodsInfo.goodsPrice));

        // The quantity view is detached along with the rest and appended again after the loop, so
        // it always sits below the spec rows.
        mSpecList.removeView(mGoodsDetailSpecNumView);
        mSpecList.removeAllViews();

        // SKU
        for(Iterator<Map.Entry<String, String>> it = goodsInfo.specName.entrySet().iterator(); it.hasNext(); ) {
            Map.Entry<String, String> specNameEntry = it.next();

            final String specId = specNameEntry.getKey();
            Map<String, String> specValueMap = goodsInfo.specValue.get(specId);

            GoodsDetailSpecNameValue v = new GoodsDetailSpecNameValue(getContext());
            v.bind(specId,
                    specNameEntry,
                    specValueMap,
                    goodsInfo.goodsSpec
            );
            v.setOnGoodsDetailSpecValueClickListener(this);

            mSpecList.addView(v);
        }

        mSpecList.addView(mGoodsDetailSpecNumView);
        NumberPickerView numberPickerView = mGoodsDetailSpecNumView.findViewById(R.id.quantity);
        // NumberUtils.toInt gives 0 for text that is null or not a number. With storage "5", the
        // picker runs from 1 to 5 and starts at 1. With storage 0, min, max and start all become
        // 0.
        int goodsStorage = NumberUtils.toInt(goodsInfo.goodsStorage);
        numberPickerView.bind(
                Math.min(1, goodsStorage), // min
                goodsStorage, // max
                Math.min(1, goodsStorage)
        );

        // Seeds the selection map from the goods' current spec before any click. getGoodsId then
        // has a value for every spec name even when the user changes only one.
        initSpecNameGoodsSpecMap(goodsInfo.specName, goodsInfo.goodsSpec);
    }

    @OnClick({R.id.view, R.id.btnClose})
    void onClickBtnClose() {
        setVisible(false);
    }

    /**
     * Called when a row's radio button becomes checked. The put overwrites the previous value for
     * that spec name, then the goods id of the new combination is sent to the listener if one is
     * set.
     */
    @Override
    public void onGoodsDetailSpecValueClickListener(
            String specId,
            Map.Entry<String, String> specNameEntry,
            Map.Entry<String, String> specValueEntry
    ) {
        Log.d(TAG, String.format("onGoodsDetailSpecValueClickListener() specNameKey:%s, specValueKey:%s", specNameEntry.toString(), specValueEntry.toString()));

        Log.d(TAG, "onGoodsDetailSpecValueClickListener() B mSpecNameGoodsSpecMap:" + mSpecNameGoodsSpecMap);
        mSpecNameGoodsSpecMap.put(specNameEntry, specValueEntry);
        Log.d(TAG, "onGoodsDetailSpecValueClickListener() E mSpecNameGoodsSpecMap:" + mSpecNameGoodsSpecMap);

        String goodsId = getGoodsId();
        if(mOnGoodsDetailSpecChangedListener != null) {
            mOnGoodsDetailSpecChangedListener.onGoodsDetailSpecChangedListener(goodsId);
        }
    }

    /**
     * Reads the current number from the picker inside the quantity view; its range is set in
     * bindGoodsInfo.
     */
    public int getQuantity() {
        NumberPickerView numberPickerView = mGoodsDetailSpecNumView.findViewById(R.id.quantity);
        return numberPickerView.getCurrentNumber();
    }

    /**
     * Pairs the entries of specName and goodsSpec by position: the first spec name with the first
     * goodsSpec entry, and so on. Both maps must therefore list their entries in matching order.
     */
    private void initSpecNameGoodsSpecMap(Map<String, String> specName, Map<String, String> goodsSpec) {
        for(Iterator<Map.Entry<String, String>> it1 = specName.entrySet().iterator(),
            it2 = goodsSpec.entrySet().iterator(); it1.hasNext(); ) {
            Map.Entry<String, String> specNameEntry = it1.next();
            Map.Entry<String, String> specValueEntry = it2.next();

            mSpecNameGoodsSpecMap.put(specNameEntry, specValueEntry);
        }
    }

    /**
     * Uses only the value ids, sorted as strings so the key does not depend on the order in which
     * specs were chosen. For example, values "12" and "5" give "12|5", because "1" sorts before
     * "5".
     */
    private String getGoodsId() {
        List<String> list = new ArrayList<>();

        Collection<Map.Entry<String, String>> values = mSpecNameGoodsSpecMap.values();
        for(Map.Entry<String, String> entry : values) {
            list.add(entry.getKey());
        }
        Collections.sort(list);
        String specListKey = Joiner.on('|').join(list);

        // mDatasGoodsDetail is set in bind, which must have run before any selection reaches this
        // lookup.
        String goodsId = mDatasGoodsDetail.specList.get(specListKey);

        Log.d(TAG, "getGoodsId() list:" + list);
        Log.d(TAG, "getGoodsId() specListKey:" + specListKey);
        Log.d(TAG, "getGoodsId() goodsId:" + goodsId);

        return goodsId;
    }

    /**
     * Showing sets VISIBLE first so the slide-in and fade-in can be seen. Hiding only starts the
     * animations and leaves the view VISIBLE until the fade-out listener sets GONE.
     */
    public void setVisible(boolean v) {
        if (v) {
            setVisibility(View.VISIBLE);

            mLayout.startAnimation(mSlideInUpAnimation);
            mRootView.startAnimation(mFadeInAnimation);
        } else {
            mLayout.startAnimation(mSlideOutDownAnimation);
            mRootView.startAnimation(mFadeOutAnimation);
        }
    }

    public boolean isVisible() {
        return getVisibility() == VISIBLE;
    }

    /**
     * Returning true consumes touches that land on the panel outside its children, so they do not
     * reach views beneath it.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return true;
    }

    public void setOnGoodsDetailSpecChangedListener(OnGoodsDetailSpecChangedListener listener) {
        this.mOnGoodsDetailSpecChangedListener = listener;
    }


    /**
     * 商品属性修改事件监听器
     */
    public interface OnGoodsDetailSpecChangedListener {
        /**
         * 商品属性修改事件监听器的事件方法
         * @param goodsId 商品ID
         */
        void onGoodsDetailSpecChangedListener(String goodsId);
    }
}
