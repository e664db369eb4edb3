/*
 * Builds a product spec picker: one selector row per spec name, then a quantity row with an
 * out-of-stock label. bindGoodsInfo rebuilds the rows, registers this view as each row's click
 * listener, sets the picker from the stock count and seeds a map from each spec-name entry to its
 * chosen value entry. A row click replaces that spec's entry, and getGoodsId joins the chosen
 * value ids into a key that is looked up in the detail's specList. The goods id found, possibly
 * null, goes to the registered listener. bindGoodsInfo must run before any click, because
 * getGoodsId reads mDatasGoodsDetail.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.GoodsInfo;
import com.garteria.ddstore.data.datas.DatasGoodsDetail;
import com.google.common.base.Joiner;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import org.apache.commons.lang3.math.NumberUtils;

public class GoodsDetailSpecView extends LinearLayout implements GoodsDetailSpecNameValue.OnGoodsDetailSpecValueClickListener {

	private static final String TAG = GoodsDetailSpecView.class.getSimpleName();
	
	@Bind(R.id.spec_name_value)
	LinearLayout mSpecNameValue;
	
	@Bind(R.id.goods_detail_spec_num)
	LinearLayout mGoodsDetailSpecNum;
	
	@Bind(R.id.mumber_picker_view)
	NumberPickerView nNmberPickerView;
	
	@Bind(R.id.goods_storage)
	TextView mGoodsStorageTV;
	
	private DatasGoodsDetail mDatasGoodsDetail;
	/**
	 * Key is a spec-name entry (id to name), value is the currently chosen spec-value entry;
	 * getGoodsId uses only the value keys.
	 */
	private Map<Entry<String,String>,Entry<String,String>> mSpecNameGoodsSpecMap = new LinkedHashMap<>();

	private OnGoodsDetailSpecViewChangedListener mOnGoodsDetailSpecChangedListener;

	public GoodsDetailSpecView(Context context) {
		super(context);
		init(context);
	}

	public GoodsDetailSpecView(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public GoodsDetailSpecView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GoodsDetailSpecView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		init(context);
	}

	private void init(Context context) {
		inflate(context, R.layout.goods_detail_spec_number_picker_view, this);
		ButterKnife.bind(this);
	}

	public void bindGoodsInfo(DatasGoodsDetail datas) {
		mDatasGoodsDetail = datas;
		GoodsInfo goodsInfo = datas != null ? datas.goodsInfo : null;
		// With null datas or goodsInfo the data is still stored, but the rows, picker and map keep
		// whatever an earlier bind left.
		if(datas != null && datas.goodsInfo != null){
			bindGoodsNum(goodsInfo);
			if(datas.goodsInfo.goodsSpec != null){
				// Old rows are removed first, so binding again does not stack a second set of
				// rows.
				mSpecNameValue.removeAllViews();
				int i = 0;
				for (Entry<String,String> specNameEntry : goodsInfo.specName.entrySet()) {
					String specId = specNameEntry.getKey();
					Map<String, String> specValueMap = goodsInfo.specValue.get(specId);
					GoodsDetailSpecNameValue goodsDetailSpecNameValue = new GoodsDetailSpecNameValue(getContext());
					LayoutParams specNameValueParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
					// The first row gets the normal top spacing and later rows the small spacing,
					// so only the gap above the group is larger.
					if(i == 0){
						specNameValueParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.ddw_spacing_normal), 0, 0);
						goodsDetailSpecNameValue.setLayoutParams(specNameValueParams);
					}else{
						specNameValueParams.setMargins(0, getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small), 0, 0);
						goodsDetailSpecNameValue.setLayoutParams(specNameValueParams);
					}
					i ++;
					goodsDetailSpecNameValue.bind(specId, specNameEntry, specValueMap, goodsInfo.goodsSpec);
					goodsDetailSpecNameValue.setOnGoodsDetailSpecValueClickListener(this);
					mSpecNameValue.addView(goodsDetailSpecNameValue);
				}
				// The quantity row is added after the last spec row.
				mSpecNameValue.addView(this.mGoodsDetailSpecNum);
				initSpecNameGoodsSpecMap(goodsInfo.specName, goodsInfo.goodsSpec);
			}
		}
	}

	private void bindGoodsNum(GoodsInfo goodsInfo) {
		// NumberUtils.toInt gives 0 for null or unparseable text. For example, "5" gives min 1,
		// max 5 and current 1; "0" gives 0, 0, 0 and shows the storage label.
		int goodsStorage = NumberUtils.toInt(goodsInfo.goodsStorage);
		int minValue = Math.min(1,goodsStorage);
		int maxValue = goodsStorage;
		int currentNumber = Math.min(1,goodsStorage);
		nNmberPickerView.bind(minValue, maxValue, currentNumber);
		mGoodsStorageTV.setVisibility(goodsStorage == 0 ? View.VISIBLE : View.GONE);
	}

	/**
	 * Pairs the n-th spec name with the n-th goodsSpec entry, so both maps must iterate in
	 * matching order. goodsSpec needs at least as many entries as specName, or next() throws
	 * NoSuchElementException.
	 */
	private void initSpecNameGoodsSpecMap(Map<String, String> specName, Map<String, String> goodsSpec) {
		// The selections of an earlier goods are dropped, so only this goods's specs form the key.
		mSpecNameGoodsSpecMap.clear();
		Iterator<Entry<String, String>> specNameIterator = specName.entrySet().iterator();
		Iterator<Entry<String, String>> goodsSpecIterator = goodsSpec.entrySet().iterator();
		while (specNameIterator.hasNext()) {
			mSpecNameGoodsSpecMap.put(specNameIterator.next(), goodsSpecIterator.next());
		}
	}
	/**
	 * Chosen value ids are sorted as strings before joining. For example, "5" and "12" sort to
	 * "12","5", which gives the key "12|5". The result is null when specList has no such key.
	 */
	private String getGoodsId() {
		List<String> list = new ArrayList<>();
		Collection<Entry<String, String>> values = mSpecNameGoodsSpecMap.values();
		for (Entry<String, String> entry : values) {
			list.add(entry.getKey());	
		}
		Collections.sort(list);
		String specListKey = Joiner.on('|').join(list);
		String goodsId = mDatasGoodsDetail.specList.get(specListKey);
		Log.d(TAG, "getGoodsId() list:" + list);
		Log.d(TAG, "getGoodsId() specListKey:" + specListKey);
		Log.d(TAG, "getGoodsId() goodsId:" + goodsId);
		return goodsId;
	}

	@Override
	public void onGoodsDetailSpecValueClickListener(String specId,Entry<String, String> specNameEntry,
			Entry<String, String> specValueEntry) {
		// put on an equal spec-name entry replaces that spec's choice and keeps its place, so the
		// map still holds one value per spec.
		mSpecNameGoodsSpecMap.put(specNameEntry, specValueEntry);
		String goodsId = getGoodsId();
		// The listener is optional, and it may receive null when the chosen combination has no
		// goods.
		if(mOnGoodsDetailSpecChangedListener != null){
			mOnGoodsDetailSpecChangedListener.onGoodsDetailSpecViewChangedListener(goodsId);
		}
	}
	/**
	 * Returns whatever the picker holds, which bindGoodsNum first sets to min(1, stock).
	 */
	public int getQuantity() {
		return this.nNmberPickerView.getCurrentNumber();
	}
	public void setOnGoodsDetailSpecChangedListener(OnGoodsDetailSpecViewChangedListener onGoodsDetailSpecChangedListener) {
		this.mOnGoodsDetailSpecChangedListener = onGoodsDetailSpecChangedListener;
	}
	public interface OnGoodsDetailSpecViewChangedListener {
		public void onGoodsDetailSpecViewChangedListener(String goodsId);
	}

}
