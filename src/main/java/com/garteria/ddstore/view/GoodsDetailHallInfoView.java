/*
 * Card that shows the hall and shop behind a goods item and opens map navigation to the hall when
 * tapped. init inflates the store location layout, binds the fields and registers this view as the
 * root's click listener. bind stores the detail data and then either hides the card or fills the
 * hall name, address and shop name. onClick later reads the same stored data, so a tap navigates
 * only after bind has received data with hall info.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.garteria.ddstore.R;
import com.garteria.ddstore.activity.MapNavigationActivity;
import com.garteria.ddstore.data.datas.DatasGoodsDetail;

public class GoodsDetailHallInfoView extends RelativeLayout implements View.OnClickListener {

    @Bind(R.id.hall_name)
    TextView mHallNameTV;
    @Bind(R.id.hall_area_info_address)
    TextView mHallAreaInfoAddressTV;
    @Bind(R.id.shop_name)
    TextView mShopNameTV;
    @Bind(R.id.root)
    View mRootView;

    /**
     * Set on every bind, including calls that hide the card, and read back by onClick.
     */
    DatasGoodsDetail mDatasGoodsDetail;

    public GoodsDetailHallInfoView(Context context) {
        super(context);
        init(context);
    }

    public GoodsDetailHallInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public GoodsDetailHallInfoView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public GoodsDetailHallInfoView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context);
    }

    private void init(Context context) {
        inflate(context, R.layout.activity_goods_detail_store_location, this);
        ButterKnife.bind(this);
        mRootView.setOnClickListener(this);
    }

    public void bind(DatasGoodsDetail datas) {
        mDatasGoodsDetail = datas;
        // If the hall or the shop info is missing, the whole card is hidden rather than showing
        // partial text.
        if (datas == null || datas.hallInfo == null || datas.shopInfo == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);

        mHallNameTV.setText(datas.hallInfo.hallName);
        mHallAreaInfoAddressTV.setText(getAreaInfoAddress(datas));
        mShopNameTV.setText(datas.shopInfo.shopName);
    }

    /**
     * Starts with the province, then adds city, zone and street address, each with a leading space
     * and only when non-empty. For example, "Zhejiang", "Hangzhou", an empty zone and "1 Main Rd"
     * give "Zhejiang Hangzhou 1 Main Rd". The province is appended unconditionally, so a null
     * province appears as "null".
     */
    private String getAreaInfoAddress(DatasGoodsDetail datas) {
        DatasGoodsDetail.HallInfo hallInfo = datas.hallInfo;
        StringBuilder sb = new StringBuilder();
        sb.append(hallInfo.hallProvince);
        if (!TextUtils.isEmpty(hallInfo.hallCity)) {
            sb.append(' ');
            sb.append(hallInfo.hallCity);
        }
        if (!TextUtils.isEmpty(hallInfo.hallZone)) {
            sb.append(' ');
            sb.append(hallInfo.hallZone);
        }
        if (!TextUtils.isEmpty(hallInfo.hallAddress)) {
            sb.append(' ');
            sb.append(hallInfo.hallAddress);
        }
        return sb.toString();
    }

    @Override
    public void onClick(View v) {
        if (mDatasGoodsDetail == null || mDatasGoodsDetail.hallInfo == null) {
            return;
        }
        DatasGoodsDetail.HallInfo hallInfo = mDatasGoodsDetail.hallInfo;
        // The coordinates are parsed from strings, so null or non-numeric hallLat or hallLng
        // values make parseDouble throw before navigation starts.
        double lat = Double.parseDouble(hallInfo.hallLat);
        double lng = Double.parseDouble(hallInfo.hallLng);
        // The same joined address that the card displays is passed on, together with the city, as
        // the navigation destination details.
        MapNavigationActivity.action(getContext(), lat, lng, hallInfo.hallName, getAreaInfoAddress(mDatasGoodsDetail), hallInfo.hallCity);
    }
}
