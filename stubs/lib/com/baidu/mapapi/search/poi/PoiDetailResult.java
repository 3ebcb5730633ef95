package com.baidu.mapapi.search.poi;

import com.baidu.mapapi.search.core.SearchResult;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): the details of one place (never asked for).
 */
public class PoiDetailResult extends SearchResult {
}
