package com.baidu.mapapi.search.poi;

/**
 * Stand-in for the Baidu map SDK (see map.MapView): what to look for in which city, and which
 * page (from 0) of the places found.
 */
public class PoiCitySearchOption {
    String city = "";
    String keyword = "";
    int pageNum;

    public PoiCitySearchOption city(String city) {
        this.city = city;
        return this;
    }

    public PoiCitySearchOption keyword(String keyword) {
        this.keyword = keyword;
        return this;
    }

    public PoiCitySearchOption pageNum(int pageNum) {
        this.pageNum = pageNum;
        return this;
    }
}
