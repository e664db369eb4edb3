/*
 * Lists the steps of a route result from the AMap route SDK (walk, drive or bus) in a ListView
 * whose rows cannot be clicked. Each bindXData call installs a new MyAdapter that holds one path
 * and a mode. getCount and getView compare that mode against the RouteType constants to choose
 * which path field to read, so the mode must match the type of path that was passed in. Bus rows
 * get their text from busInfoData, which joins each step's summed walking distance with its
 * bus-line text. Drive and walk rows show each step's instruction.
 */
package com.garteria.ddstore.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.services.route.BusPath;
import com.amap.api.services.route.BusStep;
import com.amap.api.services.route.DrivePath;
import com.amap.api.services.route.RouteBusWalkItem;
import com.amap.api.services.route.WalkPath;
import com.amap.api.services.route.WalkStep;
import com.garteria.ddstore.R;
import com.garteria.ddstore.util.AMapUtil.RouteType;

import java.util.ArrayList;
import java.util.List;

public class MapRoutePathView extends LinearLayout{
	/**
	 * Found once in bindView and reused by every bindXData call; each call swaps in a new adapter
	 * and discards the old one.
	 */
	private ListView mListVeiw;
	public MapRoutePathView(Context context) {
		super(context);
		bindView(context);
	}

	public MapRoutePathView(Context context, AttributeSet attrs) {
		super(context, attrs);
		bindView(context);
	}

	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public MapRoutePathView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		bindView(context);
	}

	@TargetApi(Build.VERSION_CODES.LOLLIPOP)
	public MapRoutePathView(Context context, AttributeSet attrs,
                            int defStyleAttr, int defStyleRes) {
		super(context, attrs, defStyleAttr, defStyleRes);
		bindView(context);
	}

	private void bindView(Context context) {
		inflate(context, R.layout.map_route_result_listview, this);
		mListVeiw = findViewById(R.id.route_info);

	}
	
	/**
	 * If the mode names a route type other than walk, getCount reads a different path field, which
	 * is null in this adapter, and the list ends up empty.
	 */
	public void bindWalkData(WalkPath walkPath, int mode) {
		mListVeiw.setAdapter(new MyAdapter(walkPath, mode));
	}
	public void bindDriveData(DrivePath drivePath, int mode) {
		mListVeiw.setAdapter(new MyAdapter(drivePath, mode));
	}
	public void bindBusData(BusPath busPath, int mode) {
		mListVeiw.setAdapter(new MyAdapter(busPath, mode));
	}
	
	/**
	 * 公交路段详情
	 */
	private String getBusLineData(BusStep busStep) {
		// A null result means the step has no bus line; busInfoData replaces it with a fixed
		// arrival text, so null here marks the final leg.
		String str = null;
		if (busStep.getBusLine() == null) {
			return str;
		}
		String departureStopName = busStep.getBusLine()
				.getDepartureBusStation().getBusStationName();
		String arrivalStopName = busStep.getBusLine().getArrivalBusStation()
				.getBusStationName();
		int stationCount = busStep.getBusLine().getPassStationNum();

		// The passed-station count is increased by one before it is shown; for example,
		// getPassStationNum 3 is displayed as 4 stations.
		str = "从" + departureStopName + " 出发经过" + (stationCount + 1) + "站到达" +
				arrivalStopName;
		return str;
	}
	
	/**
	 * Produces one string per bus step, in step order. If the path has null steps, the result is
	 * an empty list rather than null.
	 */
	public ArrayList<String> busInfoData(BusPath busPath) {
		ArrayList<String> busDatas = new ArrayList<String>();
		String busData = null;
		float footData = 0;
		List<BusStep> busSteps = busPath.getSteps();

		if ( busSteps == null) {
			return busDatas;
		}
		for (BusStep busStep : busSteps) {
			// The distance is reset for each step so that one leg's walking metres do not carry
			// over into the next leg's text.
			footData = 0;
			String buslineData = getBusLineData(busStep);
			RouteBusWalkItem routeBusWalkItem = busStep.getWalk();
			if(routeBusWalkItem != null) {
				List<WalkStep> walkSteps = busStep.getWalk().getSteps();
				// A walk without steps adds no distance; the step's text is still listed.
				if ( walkSteps != null) {
					for (WalkStep walkStep : walkSteps) {
						footData += walkStep.getDistance();
					}
				}
			}
			
			
			if(buslineData == null) {
				buslineData = "到达目的地";
			}
			// A nonzero distance (the step's walk steps summed) adds a walking prefix. For example,
			// 120.0 gives "步行120.0米" followed by the bus line text.
			if (footData == 0) {
				
				busDatas.add(buslineData);
			}else {
				busData = "步行"+footData+"米"+buslineData;
				busDatas.add(busData);
			}
			
		}
		return busDatas;
	}
	
	
	class MyAdapter extends BaseAdapter {
		private BusPath busPath;
		private WalkPath walkPath;
		private DrivePath drivePath;
		
		int mode = 0;
		public MyAdapter(BusPath busPath, int mode) {
			this.mode = mode;
			this.busPath =busPath;
		}
		public MyAdapter(DrivePath drivePath , int mode) {
			this.mode = mode;
			this.drivePath = drivePath;
		}
		public MyAdapter(WalkPath walkPath, int mode) {
			this.mode = mode;
			this.walkPath = walkPath;
		}
		
		@Override
		public int getCount() {
			int size= 0;
			if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
				if (busPath != null) {
					size = busPath.getSteps().size();
				}
				
			}else if(mode == RouteType.ROUTE_TYPE_DRIVE) {
				if (drivePath != null) {
					size = drivePath.getSteps().size();
				}
			}else if(mode == RouteType.ROUTE_TYPE_WALK) {
				if (walkPath != null) {
					size = walkPath.getSteps().size();
				}
			}
			
			return size;
		}

		@Override
		public Object getItem(int position) {
			return position;
		}

		@Override
		public long getItemId(int position) {
			return position;
		}
		@Override
		public boolean isEnabled(int position) {
		    return false;
		}
		@Override
		public boolean areAllItemsEnabled() {
		    return false;
		}
		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			ViewHolder holder;
			// Recycled row views reuse the holder stored in their tag, so findViewById runs only
			// when a new row is inflated.
			if (convertView == null) {
				convertView = View.inflate(getContext(), R.layout.map_item_route_result_listview, null);
				holder = new ViewHolder();
				holder.routeModeTV = convertView.findViewById(R.id.route_mode);
				holder.routeDocTV = convertView.findViewById(R.id.route_doc);
				convertView.setTag(holder);
			}else {
				holder = (ViewHolder) convertView.getTag();
			}
			if (mode == RouteType.ROUTE_TYPE_BUSLINE) {
				// busInfoData rebuilds the whole bus list on each call, and this row takes the
				// entry at its own position.
				holder.routeDocTV.setText(busInfoData(busPath).get(position));
				// The last step gets the walk icon and every earlier step gets the bus icon; with
				// 3 steps, position 2 shows walk.
				if (position ==  busPath.getSteps().size()-1) {
					holder.setRouteModeImage(R.drawable.map_ic_map_route_type_walk);
				}else {
					holder.setRouteModeImage(R.drawable.map_ic_map_route_type_bus);
				}
				
			}else if(mode == RouteType.ROUTE_TYPE_DRIVE){
				holder.routeDocTV.setText(drivePath.getSteps().get(position).getInstruction());
				holder.setRouteModeImage(R.drawable.map_ic_map_route_type_drive);
			}else if (mode == RouteType.ROUTE_TYPE_WALK) {
				holder.routeDocTV.setText(walkPath.getSteps().get(position).getInstruction());
				holder.setRouteModeImage(R.drawable.map_ic_map_route_type_walk);
			}
			
			return convertView;
		}
		
		/**
		 * Caches a row's two TextViews. The travel-mode icon is drawn as a compound drawable on
		 * routeModeTV rather than in a separate ImageView.
		 */
		class ViewHolder{
			TextView routeModeTV;
			TextView routeDocTV;
			public void setRouteModeImage(int resId) {
				// The zeros for top, right and bottom clear any drawables there, so only the
				// start-side icon remains.
				routeModeTV.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
			}
		}
		
	}
}
