// Plain stand-in for AMap's WalkRouteResult: the one path the stand-in RouteSearch works out.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class WalkRouteResult {

	private final List<Path> paths;

	WalkRouteResult(Path path) {
		paths = Collections.singletonList(path);
	}

	public List<Path> getPaths() {
		return paths;
	}
}
