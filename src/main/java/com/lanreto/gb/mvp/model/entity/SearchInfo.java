/*
 * Wraps a list of SearchSeriesInfo entries that stays null until setSeriesList stores one.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class SearchInfo {

    private List<SearchSeriesInfo> seriesList;

    public List<SearchSeriesInfo> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SearchSeriesInfo> seriesList) {
        this.seriesList = seriesList;
    }

}
