package com.baidu.mapapi.overlayutil;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.RouteLine;

import java.util.Arrays;

/**
 * Stand-in for the route overlays of the Baidu map's sample code (overlayutil, which apps copy
 * into their sources; see map.MapView): draws a route as a line from its start to its end, and
 * moves the map to show the whole of it.
 */
public class RouteOverlay<L extends RouteLine> {
    private final BaiduMap map;
    private L line;
    private Overlay overlay;

    public RouteOverlay(BaiduMap map) {
        this.map = map;
    }

    public void setData(L line) {
        this.line = line;
    }

    public void addToMap() {
        removeFromMap();
        if (line != null) {
            // Only a straight line between the route's ends, where the Baidu sample draws each
            // step of the route and puts markers at its start and end.
            overlay = map.addOverlay(new PolylineOptions().points(Arrays.asList(
                    line.getStarting().getLocation(), line.getTerminal().getLocation())));
        }
    }

    public void removeFromMap() {
        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }
    }

    /** Centres the map between the route's ends, zoomed so that about 300 dp hold the route. */
    public void zoomToSpan() {
        if (line == null) {
            return;
        }
        LatLng a = line.getStarting().getLocation();
        LatLng b = line.getTerminal().getLocation();
        double span = Math.max(Math.abs(a.latitude - b.latitude), Math.abs(a.longitude - b.longitude));
        float zoom = (float) Math.max(3, Math.min(19, Math.log(300 * 360 / (256 * Math.max(span, 1e-6))) / Math.log(2)));
        map.animateMapStatus(MapStatusUpdateFactory.newLatLngZoom(
                new LatLng((a.latitude + b.latitude) / 2, (a.longitude + b.longitude) / 2), zoom));
    }
}
