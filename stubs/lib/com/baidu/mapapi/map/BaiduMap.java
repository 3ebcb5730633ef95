package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Baidu map SDK (see MapView): the things on the map and the place and zoom it
 * shows (Beijing's centre at zoom 12 until told otherwise).
 */
public class BaiduMap {

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    final List<Overlay> overlays = new ArrayList<>();
    LatLng center = new LatLng(39.915, 116.404);
    float zoom = 12;
    OnMarkerClickListener markerClickListener;
    private final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.create();
        overlay.map = this;
        overlays.add(overlay);
        changed();
        return overlay;
    }

    public void clear() {
        for (Overlay overlay : overlays) {
            overlay.map = null;
        }
        overlays.clear();
        changed();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        // Takes effect at once, unlike Baidu's map, which animates to the new place and zoom.
        center = update.target;
        zoom = update.zoom;
        changed();
    }

    void remove(Overlay overlay) {
        overlays.remove(overlay);
        changed();
    }

    void changed() {
        view.invalidate();
    }
}
