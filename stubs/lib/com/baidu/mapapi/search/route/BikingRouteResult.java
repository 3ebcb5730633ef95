package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): cycling routes (never asked for).
 */
public class BikingRouteResult extends SearchResult {
}
