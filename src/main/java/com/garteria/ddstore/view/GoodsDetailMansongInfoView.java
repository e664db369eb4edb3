/*
 * Shows one promotion rule as a row: a coloured summary of the spending threshold, any cash
 * discount and any gift. When the rule has a gift, the row also shows a gift area with an image
 * and a name, and tapping that area opens the gift's detail screen. init inflates the layout and
 * fills the fields through the binder. bind then sets visibility, fills the views and builds the
 * summary through setTextViewSpannable. isFirst and isLast decide whether the top and bottom
 * dividers show.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.GoodsDetailActivity;
import com.garteria.ddstore.data.MansongRule;
import com.bumptech.glide.Glide;

import java.math.BigDecimal;

public class GoodsDetailMansongInfoView extends RelativeLayout {

    @Bind(R.id.goods_image)
    ImageView mGoodsImage;

    @Bind(R.id.mansong_goods_name)
    TextView mMansongGoodsName;

    @Bind(R.id.mansong_name)
    TextView mMansongName;

    @Bind(R.id.mansong_goods_info)
    LinearLayout mManSongGoodsInfo;

    @Bind(R.id.mansong_info)
    TextView mMansongInfoTV;

    @Bind(R.id.divider_top)
    View mDividerTopView;

    @Bind(R.id.divider_bottom)
    View mDividerBottomView;

    public GoodsDetailMansongInfoView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailMansongInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailMansongInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailMansongInfoView(Context context, AttributeSet attrs, int defStyleAttr,
                                      int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    /**
     * The fields stay null until ButterKnife.bind runs, so it must come after inflate.
     */
    private void init(Context context) {
        inflate(context, R.layout.goods_detail_mansong_info, this);
        ButterKnife.bind(this);
    }

    /**
     * discount must parse as a BigDecimal, and comparing by value treats both "0" and "0.00" as no
     * discount. A rule with neither a discount nor a gift hides the whole row and clears the
     * summary.
     */
    public void bind(final MansongRule mansongRule, boolean isFirst, boolean isLast) {
        boolean hasDiscount = BigDecimal.ZERO.compareTo(new BigDecimal(mansongRule.discount)) != 0;
        boolean hasMansongGoods = !TextUtils.isEmpty(mansongRule.goodsId) && !TextUtils.isEmpty(mansongRule.mansongGoodsName);
        if (!hasDiscount && !hasMansongGoods) {
            mMansongInfoTV.setVisibility(GONE);
            mMansongInfoTV.setText(null);
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
            Glide.with(getContext())
                    .load(mansongRule.goodsImageUrl)
                    .into(mGoodsImage);
            mMansongGoodsName.setText(mansongRule.mansongGoodsName);
            // The gift area shows only for a complete gift, with both goods id and name.
            mManSongGoodsInfo.setVisibility(hasMansongGoods ? VISIBLE : GONE);
            mMansongInfoTV.setText(setTextViewSpannable(mansongRule, hasDiscount, hasMansongGoods));
            mMansongInfoTV.setVisibility(VISIBLE);
            // The listener is set even while the gift area is gone; it opens the detail screen for
            // goodsId.
            mManSongGoodsInfo.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    GoodsDetailActivity.actionNew(getContext(), mansongRule.goodsId);
                }
            });
            mDividerTopView.setVisibility(isFirst ? VISIBLE : GONE);
            mDividerBottomView.setVisibility(isLast ? VISIBLE : GONE);
        }
    }

    /**
     * Each number span covers only the number before "元". For price "100" the text is "单笔订单满100元",
     * length 9, and the span from 5 to 8 covers "100". The discount span uses the same arithmetic
     * after its own append.
     */
    private SpannableStringBuilder setTextViewSpannable(MansongRule mansongRule, boolean hasDiscount, boolean hasMansongGoods) {
        int color = getResources().getColor(R.color.ddw_goods_tag_cuxiao);
        SpannableStringBuilder textStyleData = new SpannableStringBuilder();
        textStyleData.append("单笔订单满").append(mansongRule.price + "元");
        textStyleData.setSpan(new ForegroundColorSpan(color), textStyleData.length() -
                mansongRule.price.length() - 1, textStyleData.length() - 1,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        if (hasDiscount) {
            textStyleData.append(" , ").append("立减现金").append(mansongRule.discount + "元");
            textStyleData.setSpan(new ForegroundColorSpan(color), textStyleData.length() -
                    mansongRule.discount.length() - 1, textStyleData.length() - 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        if (hasMansongGoods) {
            // Colours the last two characters, the gift word; toString().length() equals length()
            // here.
            textStyleData.append(" , ").append("送礼品");
            textStyleData.setSpan(new ForegroundColorSpan(color), textStyleData.toString().length() - 2,
                    textStyleData.toString().length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return textStyleData;
    }
}
