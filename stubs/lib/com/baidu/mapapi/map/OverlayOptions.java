package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (see MapView): what BaiduMap.addOverlay puts on the map.
 */
public abstract class OverlayOptions {

    abstract Overlay create();
}
