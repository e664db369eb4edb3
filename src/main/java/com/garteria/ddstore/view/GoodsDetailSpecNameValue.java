/*
 * Shows one specification, such as size or color, as a label plus a group of radio buttons, one
 * per value. bind stores the spec, rebuilds the buttons and checks those whose value id appears in
 * the goods spec. It also wires each button so that, on becoming checked, it reports the spec id,
 * spec name entry and value entry to the registered listener. GoodsDetailSpec creates one of these
 * per spec name and listens to all of them.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.CompoundButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.widget.RadioButton;
import com.garteria.ddstore.widget.RadioGroup;

import java.util.Iterator;
import java.util.Map;

/**
 * 商品SKU中的规格项，比如“尺寸”，“颜色”
 */
public class GoodsDetailSpecNameValue extends RelativeLayout {

    @Bind(R.id.spec_name) TextView mSpecNameView;
    @Bind(R.id.flowLayout) RadioGroup mFlowLayout;

    private Map.Entry<String, String> mSpecName;    // 规格属性名称(ID, 值)
    private Map<String, String> mSpecValue;         // 规格值(ID, 值)
    private String mSpecId;                         // 规格属性ID

    private OnGoodsDetailSpecValueClickListener mOnGoodsDetailSpecValueClickListener;

    public GoodsDetailSpecNameValue(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailSpecNameValue(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailSpecNameValue(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailSpecNameValue(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_goods_detail_spec_name_value, this);
        ButterKnife.bind(this);
    }

    /**
     * Can be called again on the same view, since old buttons are removed before new ones are
     * added. specValue must not be null, as its entries are iterated. A value is preselected when
     * its id is a key of goodsSpec.
     */
    public void bind(
            final String specId,
            final Map.Entry<String, String> specName,
            final Map<String, String> specValue,
            Map<String, String> goodsSpec
    ) {
        this.mSpecId = specId;
        this.mSpecName = specName;
        this.mSpecValue = specValue;

        mSpecNameView.setText(specName.getValue());
        mFlowLayout.removeAllViews();

        mFlowLayout.check(0);
        for(Iterator<Map.Entry<String, String>> it = specValue.entrySet().iterator(); it.hasNext(); ) {
            final Map.Entry<String, String> specValueEntry = it.next();

            // Inflating with a null parent returns the button without layout params, so params are
            // built here. Each button gets a small right margin that spaces it from the next.
            RadioButton radioButton = (RadioButton) LayoutInflater.from(getContext())
                    .inflate(R.layout.activity_goods_detail_spec_name_value_item, null);
            radioButton.setText(specValueEntry.getValue());

            RadioGroup.LayoutParams params = new RadioGroup.LayoutParams(
                    RadioGroup.LayoutParams.WRAP_CONTENT, RadioGroup.LayoutParams.WRAP_CONTENT);
            int small = getResources().getDimensionPixelSize(R.dimen.ddw_spacing_small);
            params.setMargins(0, 0, small, 0);
            mFlowLayout.addView(radioButton, params);

            // The initial check is set before the listener is attached, so this preselection is
            // not reported as a user choice.
            radioButton.setChecked(goodsSpec.containsKey(specValueEntry.getKey()));

            radioButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                    // Only a change to checked is reported; a button being unchecked passes false
                    // and is ignored.
                    if(isChecked && mOnGoodsDetailSpecValueClickListener != null) {
                        mOnGoodsDetailSpecValueClickListener.onGoodsDetailSpecValueClickListener(specId, specName, specValueEntry);
                    }
                }
            });
        }
    }

    /**
     * 选择规格项监听器
     */
    public interface OnGoodsDetailSpecValueClickListener {
        /**
         * 单选规格项时触发的方法
         *
         * @param specId 商品属性ID
         * @param specNameEntry 商品属性值
         * @param specValueEntry 商品规格
         */
        void onGoodsDetailSpecValueClickListener(
                String specId,
                Map.Entry<String, String> specNameEntry,
                Map.Entry<String, String> specValueEntry
        );
    }

    /**
     * Only one listener is kept; a later call replaces the earlier one.
     */
    public void setOnGoodsDetailSpecValueClickListener(OnGoodsDetailSpecValueClickListener listener) {
        this.mOnGoodsDetailSpecValueClickListener = listener;
    }

}
