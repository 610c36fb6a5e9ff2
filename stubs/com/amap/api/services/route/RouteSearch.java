// Plain stand-in for AMap's RouteSearch: a route server can't be reached here, so the answer is
// worked out from the input, the straight-line (great-circle) distance between the two points
// and a duration from a fixed speed per mode. It answers on the main thread like the real one:
// code 1000 with one path, or an error code and no result when a point is missing.
package com.amap.api.services.route;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.services.core.LatLonPoint;

public class RouteSearch {

	private static final int CODE_SUCCESS = 1000;
	private static final int CODE_INVALID_PARAMS = 1901;

	// metres per second
	private static final double WALK_SPEED = 5 / 3.6;
	private static final double BUS_SPEED = 20 / 3.6;
	private static final double DRIVE_SPEED = 40 / 3.6;

	private static final double EARTH_RADIUS = 6371000;

	public interface OnRouteSearchListener {
		void onBusRouteSearched(BusRouteResult result, int errorCode);

		void onDriveRouteSearched(DriveRouteResult result, int errorCode);

		void onWalkRouteSearched(WalkRouteResult result, int errorCode);
	}

	public static class FromAndTo {
		final LatLonPoint from, to;

		public FromAndTo(LatLonPoint from, LatLonPoint to) {
			this.from = from;
			this.to = to;
		}
	}

	public static class DriveRouteQuery {
		final FromAndTo fromAndTo;

		public DriveRouteQuery(FromAndTo fromAndTo) {
			this.fromAndTo = fromAndTo;
		}
	}

	public static class BusRouteQuery {
		final FromAndTo fromAndTo;

		public BusRouteQuery(FromAndTo fromAndTo) {
			this.fromAndTo = fromAndTo;
		}
	}

	public static class WalkRouteQuery {
		final FromAndTo fromAndTo;

		public WalkRouteQuery(FromAndTo fromAndTo) {
			this.fromAndTo = fromAndTo;
		}
	}

	private final Handler handler = new Handler(Looper.getMainLooper());
	private OnRouteSearchListener listener;

	public RouteSearch(Context context) {
	}

	public void setRouteSearchListener(OnRouteSearchListener listener) {
		this.listener = listener;
	}

	public void calculateDriveRouteAsyn(DriveRouteQuery query) {
		final Path path = path(query.fromAndTo, DRIVE_SPEED);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onDriveRouteSearched(path == null ? null : new DriveRouteResult(path), code(path));
			}
		});
	}

	public void calculateBusRouteAsyn(BusRouteQuery query) {
		final Path path = path(query.fromAndTo, BUS_SPEED);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onBusRouteSearched(path == null ? null : new BusRouteResult(path), code(path));
			}
		});
	}

	public void calculateWalkRouteAsyn(WalkRouteQuery query) {
		final Path path = path(query.fromAndTo, WALK_SPEED);
		handler.post(new Runnable() {
			@Override
			public void run() {
				listener.onWalkRouteSearched(path == null ? null : new WalkRouteResult(path), code(path));
			}
		});
	}

	private static int code(Path path) {
		return path == null ? CODE_INVALID_PARAMS : CODE_SUCCESS;
	}

	private static Path path(FromAndTo fromAndTo, double speed) {
		if (fromAndTo == null || fromAndTo.from == null || fromAndTo.to == null) {
			return null;
		}
		double lat1 = Math.toRadians(fromAndTo.from.getLatitude());
		double lat2 = Math.toRadians(fromAndTo.to.getLatitude());
		double dLat = lat2 - lat1;
		double dLon = Math.toRadians(fromAndTo.to.getLongitude() - fromAndTo.from.getLongitude());
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
				+ Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
		double distance = 2 * EARTH_RADIUS * Math.asin(Math.sqrt(a));
		return new Path((float) distance, Math.round(distance / speed));
	}
}
