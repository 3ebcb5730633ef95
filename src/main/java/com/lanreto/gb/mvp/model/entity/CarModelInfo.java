/*
 * Groups CarModelEntity rows under string keys in a TreeMap, alongside a separate yearList of
 * strings.
 */
package com.lanreto.gb.mvp.model.entity;

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import java.io.Serializable;
import java.util.List;
import java.util.TreeMap;

public class CarModelInfo implements Serializable {

    /**
     * TreeMap keeps its keys in natural String order, so "2019" comes before "2020", but lexical
     * order also puts "10" before "9".
     */
    private TreeMap<String, List<CarModelEntity>> carInfoList;
    private List<String> yearList;

    public TreeMap<String, List<CarModelEntity>> getCarInfoList() {
        return carInfoList;
    }

    public List<String> getYearList() {
        return yearList;
    }

    public void setCarInfoList(TreeMap<String, List<CarModelEntity>> carInfoList) {
        this.carInfoList = carInfoList;
    }

    public void setYearList(List<String> yearList) {
        this.yearList = yearList;
    }

}
