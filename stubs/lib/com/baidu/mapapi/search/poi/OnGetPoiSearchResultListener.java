package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK (see map.MapView).
 */
public interface OnGetPoiSearchResultListener {

    void onGetPoiResult(PoiResult result);

    void onGetPoiDetailResult(PoiDetailResult result);
}
