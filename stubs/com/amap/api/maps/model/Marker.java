// Plain stand-in for AMap's Marker: a marker kept by the stand-in AMap, not drawn.
package com.amap.api.maps.model;

public class Marker {

	private final LatLng position;

	public Marker(LatLng position) {
		this.position = position;
	}

	public LatLng getPosition() {
		return position;
	}
}
