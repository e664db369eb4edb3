/*
 * A home-page block that shows an optional title and three images (one square, two rectangles)
 * taken from the data class of the same simple name. A tap on an image is forwarded to
 * IndexFragment.action with that image's type and data. Each constructor inflates the layout into
 * this view and binds the fields before anything else runs. bind(data) must be called before the
 * user can tap, because the click handlers read the stored data.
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

public class IndexBlockHome2 extends PercentRelativeLayout {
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
	 * Holds the last object given to bind; it is null until bind has run, and the three click
	 * handlers read it.
	 */
	com.garteria.ddstore.data.IndexBlockHome2 mHome2;

	public IndexBlockHome2(Context context) {
		super(context);
		init(context);
	}

	public IndexBlockHome2(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public IndexBlockHome2(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		init(context);
	}

	/**
	 * Inflation must come before ButterKnife.bind, so that the title, image and overlay ids exist
	 * as children when the binder looks them up.
	 */
	private void init(Context context) {
		inflate(context, R.layout.index_block_home2, this);
		ButterKnife.bind(this);
		Utils.setUpBackgroundColor(mTitleTV, getResources().getColor(R.color.colorPrimary));
	}

	public void bind(com.garteria.ddstore.data.IndexBlockHome2 home2) {
		mHome2 = home2;
		// TextUtils.isEmpty is true for both null and "", so a missing title hides the title and
		// its divider together; a title of "Sale" shows both.
		mTitleTV.setVisibility(TextUtils.isEmpty(home2.getTitle()) ? GONE : VISIBLE);
		mTitleDividerView.setVisibility(TextUtils.isEmpty(home2.getTitle()) ? GONE : VISIBLE);
		mTitleTV.setText(home2.getTitle());
		// Glide's into() cancels any earlier request on the same ImageView, so rebinding a
		// recycled block replaces the old image instead of racing with it.
		Glide.with(getContext()).load(home2.getSquareImage()).into(mSquareIV);
		Glide.with(getContext()).load(home2.getRectangle1Image()).into(mRectangle1IV);
		Glide.with(getContext()).load(home2.getRectangle2Image()).into(mRectangle2IV);
	}

	/**
	 * The generated binder attaches this handler to the square's foreground overlay, not to the
	 * image itself.
	 */
	@OnClick(R.id.square_image_fg)
	void onClickSquare() {
		IndexFragment.action(getContext(), mHome2.getSquareType(), mHome2.getSquareData());
	}

	@OnClick(R.id.rectangle1_image_fg)
	void onClickRectangle1() {
		IndexFragment.action(getContext(), mHome2.getRectangle1Type(), mHome2.getRectangle1Data());
	}

	@OnClick(R.id.rectangle2_image_fg)
	void onClickRectangle2() {
		IndexFragment.action(getContext(), mHome2.getRectangle2Type(), mHome2.getRectangle2Data());
	}
}
