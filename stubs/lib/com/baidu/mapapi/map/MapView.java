package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.baidu.mapapi.model.LatLng;

/**
 * Stand-in for the Baidu map SDK (not served by a registry; its map, search and routes need its
 * native engine and Baidu's servers): a plain view that draws the map's markers and lines on an
 * empty ground around the place it shows, and tells the map's listener which marker a tap hit.
 * Its place search (search.poi) finds the places given to it, its route search (search.route)
 * plans the straight way between two places.
 */
public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;
        setBackgroundColor(Color.rgb(0xee, 0xeb, 0xe3));
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Empty here, where Baidu's MapView pauses and resumes its map's drawing with the activity.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        // Only takes the overlays off, where Baidu's onDestroy also frees its map.
        map.clear();
    }

    private static double mercator(double latitude) {
        return Math.log(Math.tan(Math.PI / 4 + Math.toRadians(latitude) / 2));
    }

    /** Where the place is in the view, at the map's zoom (the world is 256 x 2^zoom dp wide). */
    private PointF point(LatLng place) {
        double world = 256 * Math.pow(2, map.zoom) * density;
        return new PointF((float) (getWidth() / 2.0 + (place.longitude - map.center.longitude) / 360 * world),
                (float) (getHeight() / 2.0 + (mercator(map.center.latitude) - mercator(place.latitude)) / (2 * Math.PI) * world));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Unlike Baidu's MapView, no map is drawn beneath the markers and lines, only the plain
        // background colour.
        super.onDraw(canvas);
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Polyline) {
                Path path = new Path();
                for (LatLng place : ((Polyline) overlay).points) {
                    PointF p = point(place);
                    if (path.isEmpty()) {
                        path.moveTo(p.x, p.y);
                    } else {
                        path.lineTo(p.x, p.y);
                    }
                }
                paint.setStyle(Paint.Style.STROKE);
                paint.setStrokeWidth(4 * density);
                paint.setColor(Color.rgb(0x2f, 0x7f, 0xd8));
                canvas.drawPath(path, paint);
            } else {
                Marker marker = (Marker) overlay;
                PointF p = point(marker.position);
                Drawable icon = marker.getIcon() == null ? null : marker.getIcon().drawable(getContext());
                if (icon != null) {
                    int w = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : (int) (20 * density);
                    int h = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : (int) (20 * density);
                    icon.setBounds((int) p.x - w / 2, (int) p.y - h, (int) p.x + w / 2, (int) p.y);
                    icon.draw(canvas);
                } else {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.RED);
                    canvas.drawCircle(p.x, p.y, 6 * density, paint);
                }
            }
        }
    }

    /** A tap on a marker (within 24 dp of its place, the last drawn first) goes to the map's listener. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only a finger's lifting is handled: dragging and pinching neither move nor zoom this
        // map, unlike Baidu's.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            performClick();
            for (int i = map.overlays.size() - 1; i >= 0; i--) {
                Overlay overlay = map.overlays.get(i);
                if (overlay instanceof Marker && map.markerClickListener != null) {
                    PointF p = point(((Marker) overlay).position);
                    if (Math.hypot(p.x - event.getX(), p.y - 12 * density - event.getY()) < 24 * density) {
                        map.markerClickListener.onMarkerClick((Marker) overlay);
                        break;
                    }
                }
            }
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
