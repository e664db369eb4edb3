/*
 * Header summary for one route result. For a walk, drive or bus path it shows a title, a time and
 * a distance, each produced by the matching AMapUtil helper. It also holds a panel image whose
 * resource the caller sets. Every constructor inflates the layout and looks up the four child
 * views, so the bind methods can be called right after construction.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.WalkPath;
import com.garteria.ddstore.R;
import com.garteria.ddstore.util.AMapUtil;

public class MapRouteTitleView extends LinearLayout {
	TextView timeTv;
	TextView distanceTV;
	ImageView panelIV;
	private TextView routeTitle;

	public MapRouteTitleView(Context context) {
		super(context);
		initView(context);
	}

	public MapRouteTitleView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MapRouteTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MapRouteTitleView(Context context, AttributeSet attrs,
                             int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		initView(context);
	}

	/**
	 * Looks up the four children by id after inflating; the layout must contain route_title, time,
	 * distance and open_panel.
	 */
	public void initView(final Context context) {
		inflate(context, R.layout.map_route_result_title_view, this);
		routeTitle = findViewById(R.id.route_title);
		timeTv = findViewById(R.id.time);
		distanceTV = findViewById(R.id.distance);
		panelIV = findViewById(R.id.open_panel);
	}

	/**
	 * Each bind method sets all three texts, so switching route types fully replaces the previous
	 * values; the panel image is not changed.
	 */
	public void bindWalkData(WalkPath walkPath) {
		routeTitle.setText(AMapUtil.WalkPathUtils.getWalkPathTitle(walkPath));
		timeTv.setText(AMapUtil.WalkPathUtils.getWalkTime(walkPath));
		distanceTV.setText(AMapUtil.WalkPathUtils.getWalkDistance(walkPath));

	}

	public void bindDriveData(DrivePath drivePath) {
		routeTitle.setText(AMapUtil.DrivePathUtils.getDrivePathTitle(drivePath));
		timeTv.setText(AMapUtil.DrivePathUtils.getDriveTime(drivePath));
		distanceTV.setText(AMapUtil.DrivePathUtils.getDriveDistance(drivePath));
	}

	public void bindBusData(BusPath busPath) {
		routeTitle.setText(AMapUtil.BusPathUtils.getBusPathTitle(busPath));
		timeTv.setText(AMapUtil.BusPathUtils.getBusTime(busPath));
		distanceTV.setText(AMapUtil.BusPathUtils.getBusDistance(busPath));
	}
	
	/**
	 * Left for the caller to call, typically to switch the open or close icon; none of the bind
	 * methods set this image.
	 */
	public void setPanelIV(int resId) {
		panelIV.setImageResource(resId);
	}

}
