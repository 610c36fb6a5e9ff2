// Plain stand-in for AMap's MarkerOptions: only the position of the marker.
package com.amap.api.maps.model;

public class MarkerOptions {

	private LatLng position;

	public MarkerOptions position(LatLng position) {
		this.position = position;
		return this;
	}

	public LatLng getPosition() {
		return position;
	}
}
