/*
 * Helpers for AMap routing: conversions between the map and search coordinate types, and display
 * strings for drive, walk and bus routes. Each path helper reads a route object from the search
 * service and formats it as Chinese text. Durations are treated as seconds and distances as
 * metres. Bus titles pass each line name through MatcherBusPathTitle to drop the terminal-station
 * part.
 */
package com.garteria.ddstore.util;

import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps2d.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.DriveStep;
import com.amap.api.services.route.RouteBusLineItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class AMapUtil {
	private static final String TAG = AMapUtil.class.getSimpleName();

	public static LatLonPoint convertToLatLonPoint(LatLng latLng) {
		LatLonPoint latLonPoint = new LatLonPoint(latLng.latitude,
				latLng.longitude);
		return latLonPoint;
	}

	/**
	 * Integer codes for the three route planning modes.
	 */
	public static class RouteType {
		// 路径规划方式
		public static final int ROUTE_TYPE_BUSLINE = 1;
		public static final int ROUTE_TYPE_DRIVE = 2;
		public static final int ROUTE_TYPE_WALK = 3;
	}

	public static final class DrivePathUtils {
		/**
		 * Keeps only the first two non-empty road names. Roads "", "A", "B" and "C" give "途经 A -
		 * B". With no named road the result is just the "途经 " prefix.
		 */
		public static String getDrivePathTitle(DrivePath drivePath) {
			StringBuilder drivingRouteTitle = new StringBuilder();
			drivingRouteTitle.append("途经 ");
			List<DriveStep> driveStepList = drivePath.getSteps();
			int roadCount = 0;
			for (DriveStep driveStep : driveStepList) {
				String roadName = driveStep.getRoad();
				if (!TextUtils.isEmpty(roadName) && roadCount < 2) {
					if (roadCount == 0) {
						drivingRouteTitle.append(roadName);
					} else {
						drivingRouteTitle.append(" - " + roadName);
					}
					roadCount++;
				}
			}
			return drivingRouteTitle.toString();
		}

		public static String getDriveTime(DrivePath drivePath) {
			StringBuilder des = new StringBuilder();
			long time = drivePath.getDuration();
			// Duration is in seconds and integer division truncates. For 3725 s: 62 minutes gives
			// "1小时2分钟". Under 60 s gives "0分钟", and the hour part appears only when non-zero.
			int minutes = (int) (time / Constants.SECONDS_MINUTE);
			int hour = minutes / 60;
			int min = minutes % 60;
			if (hour > 0) {
				des.append(hour + "小时");
			}
			des.append(min + "分钟");
			return des.toString();
		}

		public static String getDriveDistance(DrivePath drivePath) {
			float dis = drivePath.getDistance();
			// Metres are divided as a float, so 2500 gives "2.5公里" and 2000 gives "2.0公里".
			String kilometerStr = dis / 1000 + "公里";
			return kilometerStr;
		}
	}

	/**
	 * Same formatting rules as DrivePathUtils, applied to walking routes.
	 */
	public static final class WalkPathUtils {
		public static String getWalkPathTitle(WalkPath walkPath) {
			StringBuilder walkRouteTitle = new StringBuilder();
			List<WalkStep> walkStepList = walkPath.getSteps();
			walkRouteTitle.append("途经 ");
			int roadCount = 0;
			for (WalkStep walkStep : walkStepList) {
				String roadName = walkStep.getRoad();
				if (!TextUtils.isEmpty(roadName) && roadCount < 2) {

					if (roadCount == 0) {
						walkRouteTitle.append(roadName);
					} else {
						walkRouteTitle.append(" - " + roadName);
					}
					roadCount++;

				}
			}
			return walkRouteTitle.toString();
		}

		public static String getWalkTime(WalkPath walkPath) {
			StringBuilder des = new StringBuilder();
			long time = walkPath.getDuration();
			int minutes = (int) (time / Constants.SECONDS_MINUTE);
			int hour = minutes / 60;
			int min = minutes % 60;
			if (hour > 0) {
				des.append(hour + "小时");
			}
			des.append(min + "分钟");
			return des.toString();
		}

		public static String getWalkDistance(WalkPath walkPath) {
			float dis = walkPath.getDistance();
			String kilometerStr = dis / 1000 + "公里";
			return kilometerStr;
		}
	}

	public static final class BusPathUtils {
		public static String getBusPathTitle(BusPath busPath) {
			StringBuilder busline = new StringBuilder();
			List<BusStep> busSteps = busPath.getSteps();
			for (BusStep busStep : busSteps) {
				RouteBusLineItem busLine = busStep.getBusLine();
				if (busLine != null) {
					// indexOf finds the step's position in the list. The separator goes before
					// every bus line except one on the first step, so lines on steps 0 and 2 give
					// "X - Y".
					if (busSteps.indexOf(busStep) != 0) {
						busline.append(" - ");
					}
					String lineIten = busLine.getBusLineName();
					Log.d(TAG, "lineIten = " + lineIten);
					busline.append(MatcherBusPathTitle(lineIten));
				}
			}
			return busline.toString();
		}

		public static String getBusTime(BusPath busPath) {
			StringBuilder des = new StringBuilder();
			long time = busPath.getDuration();
			int minutes = (int) (time / Constants.SECONDS_MINUTE);
			int hour = minutes / 60;
			int min = minutes % 60;
			if (hour > 0) {
				des.append(hour + "小时");
			}
			des.append(min + "分钟");
			return des.toString();
		}

		public static String getBusDistance(BusPath busPath) {
			// Total length counts the walking legs as well as the bus legs.
			float dis = busPath.getBusDistance() + busPath.getWalkDistance();
			String kilometerStr = dis / 1000 + "公里";
			return kilometerStr;
		}

		public static String getBusWalkDistance(BusPath busPath) {
			float dis = busPath.getWalkDistance();
			// Raw metres as a float, with no conversion: 350 gives "步行：350.0米".
			String meterStr = "步行：" + dis + "米";
			return meterStr;
		}
	}

	public static LatLng convertToLatLng(LatLonPoint latLonPoint) {
		return new LatLng(latLonPoint.getLatitude(), latLonPoint.getLongitude());
	}

	public static String MatcherBusPathTitle(String lineItenName) {
		// The pattern matches "name(start--end)", and group 1 is the part before the parenthesis,
		// so "12路(A站--B站)" gives "12路". Only the first match is used. The whole name is returned
		// when nothing matches.
		String regex = "([\\w|\\u4e00-\\u9fa5]*)\\(([\\w|\\u4e00-\\u9fa5]*)--([\\w|\\u4e00-\\u9fa5]*)\\)";
		String result = lineItenName;

		Pattern pattern = Pattern.compile(regex);
		Matcher matcher = pattern.matcher(lineItenName);
		if (matcher.find()) {
			result = matcher.group(1);
		}
		return result;
	}
}
