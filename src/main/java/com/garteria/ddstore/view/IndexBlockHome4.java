/*
 * A home-page block that shows an optional title above one square image and two rectangle images,
 * all supplied by the data class with the same simple name. Tapping an image passes that slot's
 * type and data to IndexFragment.action. The constructors inflate the layout into this view and
 * run ButterKnife binding first. bind(data) has to run before any tap is possible, since the
 * handlers dereference the stored data.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.fragment.IndexFragment;
import com.garteria.ddstore.util.Utils;
import com.bumptech.glide.Glide;

public class IndexBlockHome4 extends PercentRelativeLayout {
	@Bind(R.id.title)
	TextView mTitleTV;
	@Bind(R.id.title_divider)
	View mTitleDividerView;
	@Bind(R.id.square_image)
	ImageView mSquareIV;
	@Bind(R.id.rectangle1_image)
	ImageView mRectangle1IV;
	@Bind(R.id.rectangle2_image)
	ImageView mRectangle2IV;

	/**
	 * The data object from the last bind call; it stays null until bind runs, and the click
	 * handlers depend on it.
	 */
	com.garteria.ddstore.data.IndexBlockHome4 mHome4;

	public IndexBlockHome4(Context context) {
		super(context);
		init(context);
	}

	public IndexBlockHome4(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexBlockHome4(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * The layout is inflated before ButterKnife.bind, because the binder searches this view's
	 * children for the bound ids.
	 */
	private void init(Context context) {
		inflate(context, R.layout.index_block_home4, this);
		ButterKnife.bind(this);
		Utils.setUpBackgroundColor(mTitleTV, getResources().getColor(R.color.colorPrimary));
	}

	public void bind(com.garteria.ddstore.data.IndexBlockHome4 home4) {
		mHome4 = home4;
		// A null or empty title hides the header and its divider at once (TextUtils.isEmpty treats
		// both the same way); any non-empty text shows them.
		mTitleTV.setVisibility(TextUtils.isEmpty(home4.getTitle()) ? GONE : VISIBLE);
		mTitleDividerView.setVisibility(TextUtils.isEmpty(home4.getTitle()) ? GONE : VISIBLE);
		mTitleTV.setText(home4.getTitle());
		// Each into() call replaces a pending or finished Glide request on that ImageView, so
		// binding again to a reused block shows only the new images.
		Glide.with(getContext()).load(home4.getSquareImage()).into(mSquareIV);
		Glide.with(getContext()).load(home4.getRectangle1Image()).into(mRectangle1IV);
		Glide.with(getContext()).load(home4.getRectangle2Image()).into(mRectangle2IV);
	}

	/**
	 * This handler is registered by the generated binder on the overlay that covers the square
	 * image.
	 */
	@OnClick(R.id.square_image_fg)
	void onClickSquare() {
		IndexFragment.action(getContext(), mHome4.getSquareType(), mHome4.getSquareData());
	}

	@OnClick(R.id.rectangle1_image_fg)
	void onClickRectangle1() {
		IndexFragment.action(getContext(), mHome4.getRectangle1Type(), mHome4.getRectangle1Data());
	}

	@OnClick(R.id.rectangle2_image_fg)
	void onClickRectangle2() {
		IndexFragment.action(getContext(), mHome4.getRectangle2Type(), mHome4.getRectangle2Data());
	}
}
