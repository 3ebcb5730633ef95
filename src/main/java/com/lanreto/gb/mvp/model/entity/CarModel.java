/*
 * Holds one car model's identifiers, its name and two price strings as received. Only the
 * isAddCompare row flag has a setter; the loaded fields are read-only here.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;

/**
 * One car model as the model detail and the shop's model page read it; isAddCompare is row state
 * (already in the local compare list), not loaded data.
 */
public class CarModel implements Serializable {

    private String catalogid;
    private String catalogname;
    private String fatherid;
    private String yiche_price;
    private String modelGuidePrice;
    /**
     * Starts false and is not transient, so it is serialized along with the loaded fields whenever
     * the object is.
     */
    private boolean isAddCompare;

    public String getCatalogid() {
        return catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getFatherid() {
        return fatherid;
    }

    public String getYiche_price() {
        return yiche_price;
    }

    public String getModelGuidePrice() {
        return modelGuidePrice;
    }

    public boolean isAddCompare() {
        return isAddCompare;
    }

    public void setAddCompare(boolean addCompare) {
        isAddCompare = addCompare;
    }
}
