/*
 * Bundles one model's detail: the series info, the model, similar series, a seller list and a
 * group count.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class CarModelDetailInfo {
    /**
     * Lists and objects stay null until set, and the getters return the stored references
     * unchanged.
     */
    private List<CarSeries> similarCars;
    private List<SellerInfo> salerInfos;
    /**
     * groupCount is a String, so numeric use needs parsing and a fallback for bad text.
     */
    private String groupCount;
    private CarSeries carInfo;
    /**
     * modelCar is a CarModel, distinct from the CarSeries held in carInfo.
     */
    private CarModel modelCar;

    public CarSeries getCarInfo() {
        return carInfo;
    }

    public String getGroupCount() {
        return groupCount;
    }

    public CarModel getModelCar() {
        return modelCar;
    }

    public List<SellerInfo> getSalerInfos() {
        return salerInfos;
    }

    public List<CarSeries> getSimilarCars() {
        return similarCars;
    }

    public void setCarInfo(CarSeries carInfo) {
        this.carInfo = carInfo;
    }

    public void setGroupCount(String groupCount) {
        this.groupCount = groupCount;
    }

    public void setModelCar(CarModel modelCar) {
        this.modelCar = modelCar;
    }

    public void setSalerInfos(List<SellerInfo> salerInfos) {
        this.salerInfos = salerInfos;
    }

    public void setSimilarCars(List<CarSeries> similarCars) {
        this.similarCars = similarCars;
    }
}
