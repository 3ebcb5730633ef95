/*
 * Bundles a car series, a car model and a key-sorted String map of model details; all three are
 * null until set.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.Map;
import java.util.TreeMap;

public class CarTypeShopDetailInfo {

    private CarSeries carInfo;
    private CarModel modelCar;

    public CarSeries getCarInfo() {
        return carInfo;
    }

    public CarModel getModelCar() {
        return modelCar;
    }

    public Map<String,String> getModelInfo() {
        return modelInfo;
    }

    public void setCarInfo(CarSeries carInfo) {
        this.carInfo = carInfo;
    }

    public void setModelCar(CarModel modelCar) {
        this.modelCar = modelCar;
    }

    /**
     * Requires a TreeMap, so getModelInfo iterates keys in ascending String order, for example "A"
     * before "B".
     */
    public void setModelInfo(TreeMap<String,String> modelInfo) {
        this.modelInfo = modelInfo;
    }

    private TreeMap<String ,String> modelInfo;

}
