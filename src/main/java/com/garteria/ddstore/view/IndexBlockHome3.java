/*
 * View for the home block that shows a row of images. init inflates the layout, binds the views
 * and colours the title background. bind shows the title and divider only for a non-empty title,
 * then rebuilds the row with one ImageView per IndexItem, loads each image with Glide and passes
 * the item's type and data to IndexFragment.action on tap.
 */
package com.garteria.ddstore.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.data.IndexItem;
import com.garteria.ddstore.fragment.IndexFragment;
import com.garteria.ddstore.util.Utils;
import com.bumptech.glide.Glide;

/**
 * Home index block with an optional title over a row of equally wide images. Tapping an image
 * calls IndexFragment.action with its type and data.
 */
public class IndexBlockHome3 extends LinearLayout {
    @Bind(R.id.title)
    TextView mTitleTV;

    @Bind(R.id.title_divider)
    View mTitleDividerView;

    @Bind(R.id.item_list)
    LinearLayout mItemList;

    public IndexBlockHome3(Context context) {
        super(context);
        init(context);
    }

    public IndexBlockHome3(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        // Vertical orientation stacks the inflated title above the image row.
        setOrientation(VERTICAL);
        inflate(context, R.layout.index_block_home3, this);
        ButterKnife.bind(this);
        Utils.setUpBackgroundColor(mTitleTV, getResources().getColor(R.color.colorPrimary));
    }

    public void bind(com.garteria.ddstore.data.IndexBlockHome3 home3) {
        mTitleTV.setVisibility(TextUtils.isEmpty(home3.getTitle()) ? GONE : VISIBLE);
        mTitleDividerView.setVisibility(TextUtils.isEmpty(home3.getTitle()) ? GONE : VISIBLE);
        mTitleTV.setText(home3.getTitle());
        // Clears images from an earlier bind before adding the new ones.
        mItemList.removeAllViews();
        for (final IndexItem item : home3.getItem()) {
            ImageView imageView = new ImageView(getContext());
            // Lets each image's height follow its aspect ratio once the weight fixes its width.
            imageView.setAdjustViewBounds(true);
            imageView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    IndexFragment.action(getContext(), item.getType(), item.getData());
                }
            });
            // Zero width with weight 1 splits the row equally: four items each get a quarter. An
            // empty item list leaves the row empty.
            mItemList.addView(imageView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
            Glide.with(getContext()).load(item.getImage()).into(imageView);
        }
    }
}
