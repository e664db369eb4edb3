/*
 * Full-screen, zoomable image pager for a goods, with an icon indicator underneath. bindData takes
 * either nested per-image size lists, from which it picks the variant nearest the screen width, or
 * a comma-separated URL string. It gives the URLs to the adapter, reattaches the indicator and
 * resets the icon margins. The adapter inflates one PhotoView per page, loads it with Glide and
 * keeps soft references so that each page change can reset their zoom. Taps on or beside a photo
 * report the page position to the listener set through setOnGoodsImageAllViewInteractionListener.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.util.Log;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.garteria.ddstore.R;
import com.bumptech.glide.Glide;
import com.viewpagerindicator.IconPageIndicator;
import com.viewpagerindicator.IconPagerAdapter;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Map.Entry;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class GoodsImageAllView extends RelativeLayout implements ViewPager.OnPageChangeListener{

	private static final String TAG = GoodsImageAllView.class.getSimpleName();
	
	ViewPager mViewPager;
	/**
	 * Created once in initView and reused; new data goes through changeData rather than a new
	 * adapter.
	 */
	ImaveViewPagerAdapter mImageViewPagerAdapter;
	IconPageIndicator mIconPageIndicator;
	
	private OnGoodsImageAllViewInteractionListener mOnGoodsImageAllViewInteractionListener;

	public GoodsImageAllView(Context context) {
		super(context);
		initView(context);
	}

	public GoodsImageAllView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public GoodsImageAllView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public GoodsImageAllView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	private void initView(Context context) {
		inflate(context, R.layout.goods_image_all, this);
		mViewPager = findViewById(R.id.pager);
		mIconPageIndicator = findViewById(R.id.goods_detailindicator);
		mImageViewPagerAdapter = new ImaveViewPagerAdapter();
		mViewPager.setAdapter(mImageViewPagerAdapter);
		mViewPager.addOnPageChangeListener(this);
	}
	
	public void bindData(String goods_image, List<List<String>> goods_image_all) {
		Log.d(TAG, "bindData() goods_image:" + goods_image);
		Log.d(TAG, "bindData() goods_image_all:" + goods_image_all);
		
		// The nested lists take priority; goods_image is split only when they are null, so it must
		// then be non-null. For example, "a.jpg,b.jpg" gives two pages.
		if(goods_image_all != null){
			String[] goodsImageAll = getGoodsImageAll(goods_image_all);
			bindData(goodsImageAll);
		}else{
			String[] goodsImages = goods_image.split(",");
			bindData(goodsImages);
		}
	}
	/**
	 * Jumps without a scroll animation.
	 */
	public void setCurrentItem(int item) {
		mViewPager.setCurrentItem(item,false);
	}
	public int getCurrentItem(){
		return mViewPager.getCurrentItem();
	}
	private void bindData(final String[] urls) {
		// Data changes first, so the indicator draws icons for the new page count, and margins are
		// applied to the icons it just created.
		mImageViewPagerAdapter.changeData(urls);
		mIconPageIndicator.setViewPager(mViewPager);
		setMargins();
	}
	
	/**
	 * Each inner list must have an element at the chosen index (up to 4), or get throws
	 * IndexOutOfBoundsException.
	 */
	private String[] getGoodsImageAll(List<List<String>> goods_image_all) {
		int goodsImageAllIndex = getGoodsImageAllIndex();
		Log.d(TAG, "bindData() mGoodsImageAllIndex:" + goodsImageAllIndex);
		String[] urls = new String[goods_image_all.size()];
		for(int i=0;i<goods_image_all.size();i++){
			List<String> list = goods_image_all.get(i);
			urls[i] = list.get(goodsImageAllIndex);
		}
		return urls;
	}
	// Index of the image size closest to the screen width
	private int getGoodsImageAllIndex() {
		// Must stay in ascending order, because the index is found with Arrays.binarySearch. For
		// example, at width 1080 the distances are 1020, 840, 480, 100 and 200, so 980 wins and
		// the index is 3.
		int[] sizes = new int[]{60,240,600,980,1280};
		int width = getResources().getDisplayMetrics().widthPixels;
		Map<Integer,Integer> absMap = new HashMap<>();
		for (int i : sizes) {
			absMap.put(i, Math.abs(i-width));
		}
		List<Entry<Integer, Integer>> absMapEntryList = new ArrayList<>(absMap.entrySet());
		Log.d(TAG, "bindData() absMapEntryList:" + absMapEntryList);
		// Sorts by distance ascending, so element 0 holds the size with the smallest gap to the
		// width.
		Collections.sort(absMapEntryList,new Comparator<Entry<Integer,Integer>>() {
			@Override
			public int compare(Entry<Integer, Integer> entryOne,Entry<Integer, Integer> entryTwo) {
				int one = entryOne.getValue();
				int two = entryTwo.getValue();
				return one - two;
			}
		});
		Log.d(TAG, "bindData() absMapEntryList:" + absMapEntryList);
		int size = absMapEntryList.get(0).getKey();
		Log.d(TAG, "bindData() size:" + size);
		return Arrays.binarySearch(sizes, size);
	}

	private void setMargins() {
		// Only the indicator's first child is treated as the icon container, and each icon's
		// params are cast to LinearLayout.LayoutParams.
		View indicatorChild = mIconPageIndicator.getChildAt(0);
		if(indicatorChild instanceof ViewGroup){
			ViewGroup viewGroup = (ViewGroup) indicatorChild;
			for(int i=0;i<viewGroup.getChildCount();i++){
				View child = viewGroup.getChildAt(i);
				LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) child.getLayoutParams();
				int spacing = getResources().getDimensionPixelSize(R.dimen.ddw_goods_detail_goods_image_indecator_spacing);
				params.setMargins(spacing, 0, spacing, 0);
				child.setLayoutParams(params);
			}
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}
	@Override
	public void onPageSelected(int position) {
		// Every cached page that still exists is reset to scale 1, so a page zoomed earlier is
		// shown unzoomed when the user returns to it.
		mImageViewPagerAdapter.setScale();
	}
	@Override
	public void onPageScrollStateChanged(int state) {
		
	}
	
	public static class ImaveViewPagerAdapter extends PagerAdapter implements IconPagerAdapter{

		private String[] urls;
		private OnGoodsImageAllViewInteractionListener mOnGoodsImageAllViewInteractionListener;
		/**
		 * Position-keyed soft references let the system reclaim off-screen photos; setScale skips
		 * references already cleared.
		 */
		private SparseArray<SoftReference<PhotoView>> sparseArray = new SparseArray<>();

		@Override
		public int getIconResId(int index) {
			return R.drawable.ddw_goods_detail_indecator;
		}
		
		@Override
		public int getCount() {
			return urls == null ? 0 : urls.length;
		}

		@Override
		public boolean isViewFromObject(View view, Object object) {
			return view == object;
		}
		@Override
		public Object instantiateItem(ViewGroup container, final int position) {
			// Each page gets a new PhotoView, and a failed load shows the default image.
			final PhotoView photoView = (PhotoView) View.inflate(container.getContext(), R.layout.goods_image_all_item, null);
			Glide.with(container.getContext()).load(urls[position]).error(R.drawable.ic_image_default).into(photoView);
			// Taps on the photo and outside it both report the same captured position.
			photoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {
				
				@Override
				public void onPhotoTap(View view, float x, float y) {
					if (mOnGoodsImageAllViewInteractionListener != null)
					{
						mOnGoodsImageAllViewInteractionListener.onGoodsImageAllViewItemClick(position);
					}
				}

				@Override
				public void onOutsidePhotoTap() {
					if(mOnGoodsImageAllViewInteractionListener != null)
						mOnGoodsImageAllViewInteractionListener.onGoodsImageAllViewItemClick(position);
				}
			});
			// A page created again at the same position overwrites the older reference.
			sparseArray.put(position, new SoftReference<>(photoView));
			container.addView(photoView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
			return photoView;
		}
		public void setScale() {
			for(int i=0;i<sparseArray.size();i++){
				SoftReference<PhotoView> softReference = sparseArray.valueAt(i);
				if(softReference != null){
					PhotoView photoView = softReference.get();
					if(photoView != null){
						photoView.setScale(1);
					}
				}
			}
		}
		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// The reference in sparseArray is kept after removal, so setScale may still reset
			// detached views.
			container.removeView((View) object);
		}
		@Override
		public int getItemPosition(Object object) {
			// POSITION_NONE makes notifyDataSetChanged rebuild every page, so new URLs show on
			// pages already on screen.
			return POSITION_NONE;
		}

		public void changeData(String[] urls) {
			this.urls = urls;
			notifyDataSetChanged();
		}
		
		public void setOnGoodsImageAllViewInteractionListener(OnGoodsImageAllViewInteractionListener listener) {
			this.mOnGoodsImageAllViewInteractionListener = listener;
			// The tap callbacks read this field when a tap occurs, and notifying rebuilds the
			// pages.
			notifyDataSetChanged();
		}
	}

	/**
	 * The listener is stored here and forwarded to the adapter, which is what the page tap
	 * handlers call.
	 */
	public void setOnGoodsImageAllViewInteractionListener(OnGoodsImageAllViewInteractionListener listener) {
		this.mOnGoodsImageAllViewInteractionListener = listener;
		this.mImageViewPagerAdapter.setOnGoodsImageAllViewInteractionListener(listener);
	}
	public interface OnGoodsImageAllViewInteractionListener {
		void onGoodsImageAllViewItemClick(int position);
	}

}
