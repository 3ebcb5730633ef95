package com.baidu.mapapi.map;

/**
 * Stand-in for the Baidu map SDK (see MapView): a thing on the map.
 */
public abstract class Overlay {
    BaiduMap map;

    public void remove() {
        if (map != null) {
            map.remove(this);
            map = null;
        }
    }
}
