package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): a place that the place search found.
 */
public class PoiInfo {
    public String name;
    public String city;
    public LatLng location;
}
