/*
 * Carries comparison data as a list of string-keyed maps. Each map value is a ModelInfo that pairs
 * a CarSeriesInfo.CarSeries with a string-to-string map.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.Map;

public class CarCompareParam {
    private List<Map<String,ModelInfo>> modelCompareInfos;

    public List<Map<String, ModelInfo>> getModelCompareInfos() {
        return modelCompareInfos;
    }

    public void setModelCompareInfos(List<Map<String, ModelInfo>> modelCompareInfos) {
        this.modelCompareInfos = modelCompareInfos;
    }

    /**
     * Plain holder with no validation; both fields stay null until their setters run.
     */
    public static class ModelInfo{
        private CarSeriesInfo.CarSeries modelCatalogNew;
        private Map<String, String> modelInfo;

        public CarSeriesInfo.CarSeries getModelCatalogNew() {
            return modelCatalogNew;
        }

        public Map<String, String> getModelInfo() {
            return modelInfo;
        }

        public void setModelCatalogNew(CarSeriesInfo.CarSeries modelCatalogNew) {
            this.modelCatalogNew = modelCatalogNew;
        }

        public void setModelInfo(Map<String, String> modelInfo) {
            this.modelInfo = modelInfo;
        }
    }


}
