// Plain stand-in for AMap's DriveRouteResult: the one path the stand-in RouteSearch works out.
package com.amap.api.services.route;

import java.util.Collections;
import java.util.List;

public class DriveRouteResult {

	private final List<Path> paths;

	DriveRouteResult(Path path) {
		paths = Collections.singletonList(path);
	}

	public List<Path> getPaths() {
		return paths;
	}
}
