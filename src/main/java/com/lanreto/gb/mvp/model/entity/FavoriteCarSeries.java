/*
 * Holds a list of CarSeries objects behind a getter and setter; the list stays null until it is
 * set.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class FavoriteCarSeries {

    private List<CarSeries> seriesList;

    public List<CarSeries> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<CarSeries> seriesList) {
        this.seriesList = seriesList;
    }

}
