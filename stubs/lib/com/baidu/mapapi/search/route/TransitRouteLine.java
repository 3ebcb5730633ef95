package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.RouteLine;
import com.baidu.mapapi.search.core.RouteNode;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): a transit route.
 */
public class TransitRouteLine extends RouteLine {

    TransitRouteLine(RouteNode starting, RouteNode terminal, double speed) {
        super(starting, terminal, speed);
    }
}
