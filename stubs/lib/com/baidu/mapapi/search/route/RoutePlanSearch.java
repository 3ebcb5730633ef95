package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;
import com.baidu.mapapi.search.core.SearchResult;

import java.util.List;

/**
 * Stand-in for the Baidu map SDK's route search (see map.MapView): with no roads to follow it
 * plans one route, the straight way from the start to the end, its time at the speed of the way
 * of going (on foot 1.2 m/s, by bus or metro 5 m/s, by car 8 m/s: a city's averages); a start or
 * end missing, or both the same place, finds none. It answers on the main thread as the SDK does.
 */
public class RoutePlanSearch {
    private static final double WALKING = 1.2;
    private static final double TRANSIT = 5;
    private static final double DRIVING = 8;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    private interface Factory<L> {
        L make(RouteNode starting, RouteNode terminal, double speed);
    }

    /** Plans the straight way (none when an end is missing or both are one place), then answers. */
    private <L extends RouteLine> boolean plan(PlanNode from, PlanNode to, double speed, SearchResult result,
                                               List<L> lines, Factory<L> line, Runnable answer) {
        boolean found = from != null && to != null && from.location != null && to.location != null
                && from.location.distanceTo(to.location) >= 1;
        result.error = found ? SearchResult.ERRORNO.NO_ERROR : SearchResult.ERRORNO.RESULT_NOT_FOUND;
        if (found) {
            lines.add(line.make(new RouteNode(from.location), new RouteNode(to.location), speed));
        }
        handler.post(() -> {
            if (listener != null) {
                answer.run();
            }
        });
        // Always true, even when no route is found; the SDK's search returns whether the request
        // could be sent, and the outcome reaches the listener only through the result's error.
        return true;
    }

    public boolean walkingSearch(WalkingRoutePlanOption option) {
        WalkingRouteResult result = new WalkingRouteResult();
        return plan(option.from, option.to, WALKING, result, result.lines, WalkingRouteLine::new,
                () -> listener.onGetWalkingRouteResult(result));
    }

    public boolean transitSearch(TransitRoutePlanOption option) {
        TransitRouteResult result = new TransitRouteResult();
        return plan(option.from, option.to, TRANSIT, result, result.lines, TransitRouteLine::new,
                () -> listener.onGetTransitRouteResult(result));
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteResult result = new DrivingRouteResult();
        return plan(option.from, option.to, DRIVING, result, result.lines, DrivingRouteLine::new,
                () -> listener.onGetDrivingRouteResult(result));
    }

    public void destroy() {
        listener = null;
    }
}
