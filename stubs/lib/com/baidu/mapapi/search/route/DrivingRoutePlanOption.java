package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): where a driving route goes from and to.
 */
public class DrivingRoutePlanOption {
    PlanNode from;
    PlanNode to;

    public DrivingRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public DrivingRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
