/*
 * Holds one detail record made of a single CarInfo, a list of MallFuncs entries and a nested list
 * of string maps. Each field has a getter and a setter, and there is no other logic. The outer
 * object only ties the three parts together. Both nested classes are static, so they can be built
 * and filled on their own before being passed to the outer setters. Nothing here validates, copies
 * or derives a value, so whatever a caller stores is returned unchanged, and fields never set stay
 * at Java defaults: null for references, zero for long, int and double.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.Map;

/**
 * Relies on the implicit no-argument constructor plus matching get/set pairs, the shape that
 * reflection-based bean tools expect. Adding a constructor with parameters would remove the
 * default one unless it is also declared.
 */
public class CarShopDetailInfo {

    /**
     * Null until setCarSourceVO is called, so callers reading its nested fields must check for
     * null first.
     */
    private CarInfo carSourceVO;
    /**
     * Null, not an empty list, when never set, so iterating it without a check throws
     * NullPointerException.
     */
    private List<MallFuncs> tbMallFuncs;
    /**
     * Each list element maps an outer key to an inner string-to-string map, so reading one value
     * takes two lookups, e.g. params.get(0).get(a).get(b). Either get returns null when its key is
     * absent, and the list itself may be null.
     */
    private List<Map<String, Map<String, String>>> params;


    public CarInfo getCarSourceVO() {
        return carSourceVO;
    }

    /**
     * Returns the stored reference itself, so changes made through it to the list or any inner map
     * are seen by every other holder of this object.
     */
    public List<Map<String, Map<String, String>>> getParams() {
        return params;
    }

    public List<MallFuncs> getTbMallFuncs() {
        return tbMallFuncs;
    }

    /**
     * Replaces the whole CarInfo reference; edits made later to the previously stored object no
     * longer affect this record.
     */
    public void setCarSourceVO(CarInfo carSourceVO) {
        this.carSourceVO = carSourceVO;
    }

    /**
     * Stores the caller's list as is, without copying, so later edits to that list by the caller
     * show up here too. Passing null clears the field.
     */
    public void setParams(List<Map<String, Map<String, String>>> params) {
        this.params = params;
    }

    public void setTbMallFuncs(List<MallFuncs> tbMallFuncs) {
        this.tbMallFuncs = tbMallFuncs;
    }



    /**
     * The outer class keeps a list of these with no ordering or uniqueness enforced, so duplicate
     * funcId values are allowed.
     */
    public static class MallFuncs {

        /**
         * A long that reads 0 until set; nothing here fills it in automatically.
         */
        private long addTime;
        private String carId;
        /**
         * endPay and timelimit are int and rate is double, so an absent value cannot be told apart
         * from an explicit zero, unlike the String fields, which stay null.
         */
        private int endPay;
        /**
         * Kept as a String rather than a number, so no parsing, range or format check happens
         * here. Any arithmetic needs the caller to parse it and handle a failed parse.
         */
        private String firstpay;
        private String funcId;
        private String funcName;
        private String funcNameDesc;
        private String iMallDetail;
        private String iMallIndex;
        private String isDelete;
        private double rate;
        private String rent;
        private int timelimit;



        public long getAddTime() {
            return addTime;
        }

        public String getCarId() {
            return carId;
        }

        public int getEndPay() {
            return endPay;
        }

        public String getFirstpay() {
            return firstpay;
        }

        public String getFuncId() {
            return funcId;
        }

        public String getFuncName() {
            return funcName;
        }

        public String getFuncNameDesc() {
            return funcNameDesc;
        }

        /**
         * Under JavaBeans introspection this getter yields the property name IMallDetail, because
         * a name whose first two letters are capitals keeps its case, while the field is
         * iMallDetail. Tools that match by field name and tools that match by accessor name
         * therefore use different keys; getIMallIndex below behaves the same way.
         */
        public String getIMallDetail() {
            return iMallDetail;
        }

        public String getIMallIndex() {
            return iMallIndex;
        }

        /**
         * The flag is a String, so a check has to compare it with equals against a chosen value
         * rather than test it as a boolean. It is null when unset.
         */
        public String getIsDelete() {
            return isDelete;
        }

        public double getRate() {
            return rate;
        }

        public String getRent() {
            return rent;
        }

        public int getTimelimit() {
            return timelimit;
        }


        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setCarId(String carId) {
            this.carId = carId;
        }

        public void setEndPay(int endPay) {
            this.endPay = endPay;
        }

        public void setFirstpay(String firstpay) {
            this.firstpay = firstpay;
        }

        public void setFuncId(String funcId) {
            this.funcId = funcId;
        }

        public void setFuncName(String funcName) {
            this.funcName = funcName;
        }

        public void setFuncNameDesc(String funcNameDesc) {
            this.funcNameDesc = funcNameDesc;
        }

        public void setIMallDetail(String iMallDetail) {
            this.iMallDetail = iMallDetail;
        }

        public void setIMallIndex(String iMallIndex) {
            this.iMallIndex = iMallIndex;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        /**
         * Stores any double, including negative values or NaN, with no bounds check.
         */
        public void setRate(double rate) {
            this.rate = rate;
        }

        public void setRent(String rent) {
            this.rent = rent;
        }

        /**
         * Accepts any int, including zero or negative values.
         */
        public void setTimelimit(int timelimit) {
            this.timelimit = timelimit;
        }

    }

    /**
     * Every field apart from addTime and updateTime is a String, so all other values enter and
     * leave as text and are never checked or converted here.
     */
    public static class CarInfo {

        private long addTime;
        private String brandId;
        private String brandName;
        private String carStock;
        private String catalogname;
        private String city;
        private String cityId;
        private String dealerId;
        private String dealerName;
        private String detailPic;
        private String guidePrice;
        /**
         * id is a String, and neither this class nor MallFuncs defines equals or hashCode. Two
         * objects with the same id are therefore still distinct keys in sets and maps.
         */
        private String id;
        private String isAvailable;
        private String isDelete;
        private String isHotSale;
        private String isLowFirstPay;
        private String isLowRate;
        private String isOnsale;
        private String isStage;
        private String level;
        private String modelId;
        private String newEnergy;
        private String nowPrice;
        private String phone;
        private String pic;
        private String prov;
        private String provId;
        private String salerId;
        private String serialId;
        private String serialName;
        private String serialPic;
        private String sourceBelong;
        private String sourceType;
        private String tagId;
        private String tagName;
        private String tagText;
        /**
         * Like addTime, a long left at 0 when never set, so reading 0 can mean either never set or
         * explicitly set to 0.
         */
        private long updateTime;
        private String carNum;
        private String miniCodeUrl;
        private String wxCode;



        public long getAddTime() {
            return addTime;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCarStock() {
            return carStock;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public String getId() {
            return id;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsHotSale() {
            return isHotSale;
        }

        public String getIsLowFirstPay() {
            return isLowFirstPay;
        }

        public String getIsLowRate() {
            return isLowRate;
        }

        public String getIsOnsale() {
            return isOnsale;
        }

        public String getIsStage() {
            return isStage;
        }

        public String getLevel() {
            return level;
        }

        public String getModelId() {
            return modelId;
        }

        public String getNewEnergy() {
            return newEnergy;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getProv() {
            return prov;
        }

        public String getProvId() {
            return provId;
        }

        public String getSalerId() {
            return salerId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialPic() {
            return serialPic;
        }

        public String getSourceBelong() {
            return sourceBelong;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagText() { return tagText; }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getMiniCodeUrl() {
            return miniCodeUrl;
        }

        public String getWxCode() {
            return wxCode;
        }



        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCarStock(String carStock) {
            this.carStock = carStock;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setDetailPic(String detailPic) {
            this.detailPic = detailPic;
        }

        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsHotSale(String isHotSale) {
            this.isHotSale = isHotSale;
        }

        public void setIsLowFirstPay(String isLowFirstPay) {
            this.isLowFirstPay = isLowFirstPay;
        }

        public void setIsLowRate(String isLowRate) {
            this.isLowRate = isLowRate;
        }

        public void setIsOnsale(String isOnsale) {
            this.isOnsale = isOnsale;
        }

        public void setIsStage(String isStage) {
            this.isStage = isStage;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setNewEnergy(String newEnergy) {
            this.newEnergy = newEnergy;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setProvId(String provId) {
            this.provId = provId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public void setSerialPic(String serialPic) {
            this.serialPic = serialPic;
        }

        public void setSourceBelong(String sourceBelong) {
            this.sourceBelong = sourceBelong;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        /**
         * No ordering between updateTime and addTime is enforced, so either may be the larger
         * value.
         */
        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        /**
         * Stores any string unchanged; no format check is applied to it here.
         */
        public void setMiniCodeUrl(String miniCodeUrl) {
            this.miniCodeUrl = miniCodeUrl;
        }

        public void setWxCode(String wxCode) {
            this.wxCode = wxCode;
        }
    }
}
