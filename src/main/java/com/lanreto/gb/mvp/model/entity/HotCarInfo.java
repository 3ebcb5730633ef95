package com.lanreto.gb.mvp.model.entity;

import java.util.List;

/**
 * Holder for a list of car series, the same element type FavoriteCarSeries uses.
 */
public class HotCarInfo {

    private List<CarSeries> carInfoList;

    public List<CarSeries> getCarInfoList() {
        return carInfoList;
    }

    public void setCarInfoList(List<CarSeries> carInfoList) {
        this.carInfoList = carInfoList;
    }

}
