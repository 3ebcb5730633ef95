package com.baidu.mapapi.search.route;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): where a transit route goes from and to, in which city.
 */
public class TransitRoutePlanOption {
    PlanNode from;
    PlanNode to;
    /**
     * Kept but never read here, unlike the SDK's transit search, which looks within this city.
     */
    String city;

    public TransitRoutePlanOption city(String city) {
        this.city = city;
        return this;
    }

    public TransitRoutePlanOption from(PlanNode from) {
        this.from = from;
        return this;
    }

    public TransitRoutePlanOption to(PlanNode to) {
        this.to = to;
        return this;
    }
}
