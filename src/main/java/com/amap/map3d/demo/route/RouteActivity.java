/*
 * Shows a map with two fixed points, a start and a hospital, and fetches a drive, bus or walk
 * route between them from the route search service. onCreate sets up the map, markers and icons,
 * registers this activity as the search listener, and then calls onClick on the drive icon so a
 * drive search starts as soon as the screen opens. Each icon tap resets all three icons,
 * highlights the tapped one and starts one asynchronous query. The matching callback passes the
 * first returned path, or null on any other error code, to showPath, which fills the two text
 * lines. The MapView receives each of the activity's lifecycle steps.
 */
package com.amap.map3d.demo.route;

import java.util.Locale;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.route.BusRouteResult;
import com.amap.api.services.route.DriveRouteResult;
import com.amap.api.services.route.Path;
import com.amap.api.services.route.RouteSearch;
import com.amap.api.services.route.RouteSearch.OnRouteSearchListener;
import com.amap.api.services.route.WalkRouteResult;
import com.amap.map3d.demo.util.ToastUtil;
import com.obtenex.jfb.R;

/**
 * 查找路线：起点到医院的驾车、公交、步行路线
 */
public class RouteActivity extends Activity implements OnClickListener,
		OnRouteSearchListener {

	/**
	 * Error code the route callbacks report on success; with any other code no path is read and
	 * the code is shown in a toast.
	 */
	private static final int SUCCESS = 1000;

	/**
	 * Both points are fixed: the markers and every query use exactly these two.
	 */
	private final LatLonPoint mStartPoint = new LatLonPoint(39.908700, 116.397500);// 起点
	private final LatLonPoint mEndPoint = new LatLonPoint(39.939000, 116.443000);// 医院

	private MapView mapView;
	private AMap aMap;
	private RouteSearch mRouteSearch;

	private ImageView mDrive, mBus, mWalk;
	private TextView firstline, secondline;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.route_activity);
		mapView = (MapView) findViewById(R.id.route_map);
		// The MapView must get onCreate before getMap is called and markers are added; its later
		// lifecycle steps are passed on below.
		mapView.onCreate(savedInstanceState);
		aMap = mapView.getMap();
		// Markers take the map's LatLng type, so each search point is converted first.
		aMap.addMarker(new MarkerOptions().position(toLatLng(mStartPoint)));
		aMap.addMarker(new MarkerOptions().position(toLatLng(mEndPoint)));

		mDrive = (ImageView) findViewById(R.id.route_drive);
		mBus = (ImageView) findViewById(R.id.route_bus);
		mWalk = (ImageView) findViewById(R.id.route_walk);
		firstline = (TextView) findViewById(R.id.firstline);
		secondline = (TextView) findViewById(R.id.secondline);
		mDrive.setOnClickListener(this);
		mBus.setOnClickListener(this);
		mWalk.setOnClickListener(this);

		// The listener is set before onClick(mDrive) starts the first query, so that query's
		// answer reaches the callbacks below.
		mRouteSearch = new RouteSearch(this);
		mRouteSearch.setRouteSearchListener(this);
		// Opening the screen acts like a tap on the drive icon: that icon is highlighted and a
		// drive search starts.
		onClick(mDrive);
	}

	private static LatLng toLatLng(LatLonPoint point) {
		return new LatLng(point.getLatitude(), point.getLongitude());
	}

	@Override
	public void onClick(View v) {
		// All three icons go back to normal first, so only the tapped mode ends up highlighted.
		mDrive.setImageResource(R.drawable.route_drive_normal);
		mBus.setImageResource(R.drawable.route_bus_normal);
		mWalk.setImageResource(R.drawable.route_walk_normal);
		RouteSearch.FromAndTo fromAndTo = new RouteSearch.FromAndTo(mStartPoint, mEndPoint);
		// Views other than the three icons fall to default and start no search, though the icons
		// have still been reset.
		switch (v.getId()) {
		case R.id.route_drive:
			mDrive.setImageResource(R.drawable.route_drive_select);
			mRouteSearch.calculateDriveRouteAsyn(new RouteSearch.DriveRouteQuery(fromAndTo));
			break;
		case R.id.route_bus:
			mBus.setImageResource(R.drawable.route_bus_select);
			mRouteSearch.calculateBusRouteAsyn(new RouteSearch.BusRouteQuery(fromAndTo));
			break;
		case R.id.route_walk:
			mWalk.setImageResource(R.drawable.route_walk_select);
			mRouteSearch.calculateWalkRouteAsyn(new RouteSearch.WalkRouteQuery(fromAndTo));
			break;
		default:
			break;
		}
	}

	@Override
	public void onDriveRouteSearched(DriveRouteResult result, int errorCode) {
		// On success only the first returned path is shown; on failure null makes showPath toast
		// the code.
		showPath(errorCode == SUCCESS ? result.getPaths().get(0) : null, errorCode);
	}

	@Override
	public void onBusRouteSearched(BusRouteResult result, int errorCode) {
		showPath(errorCode == SUCCESS ? result.getPaths().get(0) : null, errorCode);
	}

	@Override
	public void onWalkRouteSearched(WalkRouteResult result, int errorCode) {
		showPath(errorCode == SUCCESS ? result.getPaths().get(0) : null, errorCode);
	}

	private void showPath(Path path, int errorCode) {
		if (path == null) {
			ToastUtil.show(this, getString(R.string.error_other) + errorCode);
			return;
		}
		// Duration is divided by 60 and rounded to whole minutes: 1530 gives 25.5, which rounds to
		// 26.
		firstline.setText("时长：" + Math.round(path.getDuration() / 60.0) + "分钟");
		// Distance is divided by 1000 and printed with one decimal, so 4567 shows as 4.6;
		// Locale.CHINA fixes the decimal point whatever the device locale is.
		secondline.setText(String.format(Locale.CHINA, "距离：%.1f公里", path.getDistance() / 1000));
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Pause, save and destroy are passed on in the same way, because the MapView depends on
		// the activity's lifecycle calls.
		mapView.onResume();
	}

	@Override
	protected void onPause() {
		super.onPause();
		mapView.onPause();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		mapView.onSaveInstanceState(outState);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		mapView.onDestroy();
	}
}
