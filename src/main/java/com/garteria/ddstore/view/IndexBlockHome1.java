/*
 * Shows one home1 block from the index page: an optional title with a divider above a single
 * image. Each constructor inflates index_block_home1, binds the fields and colors the title
 * background. bind stores the data object and fills the views. A tap on image_fg later hands that
 * object's type and data to IndexFragment.action. The data class shares this view's simple name,
 * which is why it is referenced by its full package name.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.garteria.ddstore.R;
import com.garteria.ddstore.fragment.IndexFragment;
import com.garteria.ddstore.util.Utils;
import com.bumptech.glide.Glide;

public class IndexBlockHome1 extends RelativeLayout {
    @Bind(R.id.title)
    TextView mTitleTV;

    @Bind(R.id.title_divider)
    View mTitleDividerView;

    @Bind(R.id.image)
    ImageView mImageView;

    /**
     * Written by bind and read by onClick, so taps always act on the most recently bound block.
     */
    com.garteria.ddstore.data.IndexBlockHome1 mHome1;

    public IndexBlockHome1(Context context) {
        super(context);
        init(context);
    }

    public IndexBlockHome1(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public IndexBlockHome1(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public IndexBlockHome1(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.index_block_home1, this);
        ButterKnife.bind(this);

        // Runs after ButterKnife.bind because it needs mTitleTV; the title gets the colorPrimary
        // background once per view.
        Utils.setUpBackgroundColor(mTitleTV, getResources().getColor(R.color.colorPrimary));
    }

    public void bind(com.garteria.ddstore.data.IndexBlockHome1 home1) {
        mHome1 = home1;
        // A null or empty title hides both the title and its divider together; any other title
        // shows both.
        mTitleTV.setVisibility(TextUtils.isEmpty(home1.getTitle()) ? GONE : VISIBLE);
        mTitleDividerView.setVisibility(TextUtils.isEmpty(home1.getTitle()) ? GONE : VISIBLE);
        mTitleTV.setText(home1.getTitle());
        Glide.with(getContext())
                .load(home1.getImage())
                .into(mImageView);
    }

    /**
     * Wired through the generated binder with debouncing, and passes the bound block's type and
     * data to IndexFragment.action with this view's context.
     */
    @OnClick(R.id.image_fg)
    void onClick() {
        IndexFragment.action(getContext(), mHome1.getType(), mHome1.getData());
    }
}
