/*
 * Seller list plus a separate salerNum count.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class CarSellInfo {
    private List<SellerInfo> salerInfos;
    /**
     * Stored apart from salerInfos, so it can differ from the list's size; nothing here keeps them
     * in step.
     */
    private int salerNum;

    public List<SellerInfo> getSalerInfos() {
        return salerInfos;
    }

    public int getSalerNum() {
        return salerNum;
    }

    public void setSalerInfos(List<SellerInfo> salerInfos) {
        this.salerInfos = salerInfos;
    }

    public void setSalerNum(int salerNum) {
        this.salerNum = salerNum;
    }
}
