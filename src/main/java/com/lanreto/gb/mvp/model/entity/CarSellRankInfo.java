/*
 * Holds a ranking as a list of SaleOrderBean entries; no field holds a rank number, so position in
 * the list is the only order kept here. Each bean carries ids for brand, series, city, item and
 * provider, strings for name, picture, price title, score, sales and slogan, and integer price
 * fields.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class CarSellRankInfo {
    /**
     * Null until setSaleOrder runs; the getter returns that same list, so edits made by callers
     * change this object's contents.
     */
    private List<SaleOrderBean> saleOrder;

    public List<SaleOrderBean> getSaleOrder() {
        return saleOrder;
    }

    public void setSaleOrder(List<SaleOrderBean> saleOrder) {
        this.saleOrder = saleOrder;
    }

    /**
     * Flat bean made of independent getter/setter pairs; no field depends on another.
     */
    public static class SaleOrderBean {

        /**
         * Integer ids are 0 when never set, so 0 cannot be told apart from "not set".
         */
        private int brandId;
        private int businessFlag;
        private int carSourceType;
        private int cityId;
        private int cpsType;
        /**
         * isAdItem is an int, not a boolean; callers decide which values count as an ad.
         */
        private int isAdItem;
        private int itemId;
        private String name;
        private String picUrl;
        /**
         * price and productPrice are separate ints with no relation enforced; priceTitle is a
         * separate string.
         */
        private int price;
        private String priceTitle;
        private int productPrice;
        private int providerId;
        /**
         * score stays a String, so ranking by it needs parsing.
         */
        private String score;
        private int seriesId;
        /**
         * showSale is a String, so a sales figure here needs parsing before any arithmetic.
         */
        private String showSale;
        private String slogan;

        public int getBrandId() {
            return brandId;
        }

        public int getBusinessFlag() {
            return businessFlag;
        }

        public int getCarSourceType() {
            return carSourceType;
        }

        public int getCityId() {
            return cityId;
        }

        public int getCpsType() {
            return cpsType;
        }

        public int getIsAdItem() {
            return isAdItem;
        }

        public int getItemId() {
            return itemId;
        }

        public String getName() {
            return name;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public int getPrice() {
            return price;
        }

        public String getPriceTitle() {
            return priceTitle;
        }

        public int getProductPrice() {
            return productPrice;
        }

        public int getProviderId() {
            return providerId;
        }

        public String getScore() {
            return score;
        }

        public int getSeriesId() {
            return seriesId;
        }

        public String getShowSale() {
            return showSale;
        }

        public String getSlogan() {
            return slogan;
        }

        public void setBrandId(int brandId) {
            this.brandId = brandId;
        }

        public void setBusinessFlag(int businessFlag) {
            this.businessFlag = businessFlag;
        }

        public void setCarSourceType(int carSourceType) {
            this.carSourceType = carSourceType;
        }

        public void setCityId(int cityId) {
            this.cityId = cityId;
        }

        public void setCpsType(int cpsType) {
            this.cpsType = cpsType;
        }

        public void setIsAdItem(int isAdItem) {
            this.isAdItem = isAdItem;
        }

        public void setItemId(int itemId) {
            this.itemId = itemId;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }

        /**
         * Any int is accepted, including negatives; there is no range check.
         */
        public void setPrice(int price) {
            this.price = price;
        }

        public void setPriceTitle(String priceTitle) {
            this.priceTitle = priceTitle;
        }

        public void setProductPrice(int productPrice) {
            this.productPrice = productPrice;
        }

        public void setProviderId(int providerId) {
            this.providerId = providerId;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSeriesId(int seriesId) {
            this.seriesId = seriesId;
        }

        public void setShowSale(String showSale) {
            this.showSale = showSale;
        }

        /**
         * Like every setter here, it stores the argument as is, so null reaches getSlogan
         * unchanged.
         */
        public void setSlogan(String slogan) {
            this.slogan = slogan;
        }
    }
}
