/*
 * Pairs a list of iway strings with a map from String keys to lists of series rows, and declares
 * those rows as its own inner CarSeries bean. The inner bean has every field name of the top-level
 * CarSeries in this package plus carbzl, caryh, displacementUnit, maxprice, minprice and score;
 * its boolean field, however, is named isFirstIWay. Because the member class shadows the package
 * class, every CarSeries written in this file is the inner one. No code here relates the list to
 * the map, checks values or copies collections.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * No serialVersionUID is declared, so the class shape sets the computed one. Serializing an
 * instance also writes every inner CarSeries in the map, and each of those points back to its
 * enclosing CarSeriesInfo.
 */
public class CarSeriesInfo implements Serializable {


    /**
     * Kept by reference: setIways keeps the caller's list itself, so later edits to that list show
     * through getIways. The field stays null until it is set.
     */
    private List<String> iways;
    /**
     * The element type is the inner CarSeriesInfo.CarSeries, a different type from the top-level
     * CarSeries, so lists of the top-level bean cannot be placed here without converting them. The
     * iteration order of keys depends on the Map implementation handed to the setter.
     */
    private Map<String, List<CarSeries>> seriesTreeInfo;

    public List<String> getIways() {
        return iways;
    }

    /**
     * Returns the live map, so callers that modify it change this object's state.
     */
    public Map<String, List<CarSeries>> getSeriesTreeInfo() {
        return seriesTreeInfo;
    }

    public void setIways(List<String> iways) {
        this.iways = iways;
    }

    /**
     * No copy and no null check are made; after passing null, getSeriesTreeInfo returns null, so
     * callers that iterate over the result must guard against it.
     */
    public void setSeriesTreeInfo(Map<String, List<CarSeries>> seriesTreeInfo) {
        this.seriesTreeInfo = seriesTreeInfo;
    }


    /**
     * A non-static inner class, so its implicit constructor takes the enclosing CarSeriesInfo as a
     * hidden argument and there is no true no-argument constructor. Code outside must write
     * info.new CarSeries(), and serializing one also writes out that enclosing instance with its
     * map and list.
     */
    public class CarSeries implements Serializable {


        /**
         * All String fields start as null and change only through their setters.
         */
        private String addadmin;
        private String adddate;
        private String baoyangfeiyong;
        private String bsq;
        private String byname;
        private String carSeriesPhoto;
        private String carbrandphoto;
        /**
         * One of the six fields that the top-level CarSeries lacks; the others are caryh,
         * displacementUnit, maxprice, minprice and score.
         */
        private String carbzl;
        private String carkey;
        private String caryh;  //车油耗
        private String carzdj;
        private String catalogid;
        private String catalogname;
        private String chetuanphoto;
        private String country;
        private String deladmin;
        private String displacementUnit; //排量单位
        private String displayorder;
        private String englishname;
        private String factorytel;
        private String fadongji;
        private String fatherid;
        private String guanurl;
        private String hotlevel;
        private String isdelete;
        private String ishaverelation;
        private String islive;
        private String iway;
        private String iyear;
        private String jibie;
        private String lastupdate;
        private String leixing;
        private String lname;
        private String madein;
        private String maincatalogid;
        /**
         * Nothing keeps minprice at or below maxprice. As Strings, compareTo ranks "9.5" after
         * "12.8" because '9' is greater than '1', so a range check must parse both values first.
         */
        private String maxprice;  //最高价格
        private String minprice;  //最低价格
        private String newsid;
        private String old_catalogid;
        private String old_fatherid;
        private String onsale;
        private String pailiang;
        private String path;
        private String pathlevel;
        private String pengzhuanglevel;
        private String photo;
        /**
         * Text like the prices, so ordering by it without parsing gives String order rather than
         * numeric order.
         */
        private String score;  //评分
        private String serialname;
        private String sortid;
        private String updateadmin;
        private String wayname;
        private String xiangti;
        private String yiche_price;
        /**
         * The field is named isFirstIWay, while the accessors isFirstIWay and setFirstIWay
         * describe a bean property named firstIWay. Tools that read fields see one name and tools
         * that go through accessors see the other. It defaults to false.
         */
        private boolean isFirstIWay;


        /**
         * Getters return the stored reference with no copying or defaulting, so a field that was
         * never set comes back null.
         */
        public String getAddadmin() {
            return addadmin;
        }

        public String getAdddate() {
            return adddate;
        }

        public String getBaoyangfeiyong() {
            return baoyangfeiyong;
        }

        public String getBsq() {
            return bsq;
        }

        public String getByname() {
            return byname;
        }

        public String getCarSeriesPhoto() {
            return carSeriesPhoto;
        }

        public String getCarbrandphoto() {
            return carbrandphoto;
        }

        public String getCarbzl() {
            return carbzl;
        }

        public String getCarkey() {
            return carkey;
        }

        public String getCaryh() {
            return caryh;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getChetuanphoto() {
            return chetuanphoto;
        }

        public String getCountry() {
            return country;
        }

        public String getDeladmin() {
            return deladmin;
        }

        public String getDisplacementUnit() {
            return displacementUnit;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public String getEnglishname() {
            return englishname;
        }

        public String getFactorytel() {
            return factorytel;
        }

        public String getFadongji() {
            return fadongji;
        }

        public String getFatherid() {
            return fatherid;
        }

        public String getGuanurl() {
            return guanurl;
        }

        public String getHotlevel() {
            return hotlevel;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getIshaverelation() {
            return ishaverelation;
        }

        public String getIslive() {
            return islive;
        }

        public String getIway() {
            return iway;
        }

        public String getIyear() {
            return iyear;
        }

        public String getJibie() {
            return jibie;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public String getLeixing() {
            return leixing;
        }

        public String getLname() {
            return lname;
        }

        public String getMadein() {
            return madein;
        }

        public String getMaincatalogid() {
            return maincatalogid;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public String getMinprice() {
            return minprice;
        }

        public String getNewsid() {
            return newsid;
        }

        public String getOld_catalogid() {
            return old_catalogid;
        }

        public String getOld_fatherid() {
            return old_fatherid;
        }

        public String getOnsale() {
            return onsale;
        }

        public String getPailiang() {
            return pailiang;
        }

        public String getPath() {
            return path;
        }

        public String getPathlevel() {
            return pathlevel;
        }

        public String getPengzhuanglevel() {
            return pengzhuanglevel;
        }

        public String getPhoto() {
            return photo;
        }

        public String getScore() {
            return score;
        }

        public String getSerialname() {
            return serialname;
        }

        public String getSortid() {
            return sortid;
        }

        public String getUpdateadmin() {
            return updateadmin;
        }

        public String getWayname() {
            return wayname;
        }

        public String getXiangti() {
            return xiangti;
        }

        public String getYiche_price() {
            return yiche_price;
        }

        /**
         * The method name equals the field name, but by bean rules it maps to the property
         * firstIWay, not isFirstIWay.
         */
        public boolean isFirstIWay() {
            return isFirstIWay;
        }

        /**
         * Setters accept any value, including null, and do no validation or trimming.
         */
        public void setAddadmin(String addadmin) {
            this.addadmin = addadmin;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setBaoyangfeiyong(String baoyangfeiyong) {
            this.baoyangfeiyong = baoyangfeiyong;
        }

        public void setBsq(String bsq) {
            this.bsq = bsq;
        }

        public void setByname(String byname) {
            this.byname = byname;
        }

        public void setCarSeriesPhoto(String carSeriesPhoto) {
            this.carSeriesPhoto = carSeriesPhoto;
        }

        public void setCarbrandphoto(String carbrandphoto) {
            this.carbrandphoto = carbrandphoto;
        }

        public void setCarbzl(String carbzl) {
            this.carbzl = carbzl;
        }

        public void setCarkey(String carkey) {
            this.carkey = carkey;
        }

        public void setCaryh(String caryh) {
            this.caryh = caryh;
        }

        public void setCarzdj(String carzdj) {
            this.carzdj = carzdj;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setChetuanphoto(String chetuanphoto) {
            this.chetuanphoto = chetuanphoto;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public void setDeladmin(String deladmin) {
            this.deladmin = deladmin;
        }

        public void setDisplacementUnit(String displacementUnit) {
            this.displacementUnit = displacementUnit;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public void setFactorytel(String factorytel) {
            this.factorytel = factorytel;
        }

        public void setFadongji(String fadongji) {
            this.fadongji = fadongji;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        /**
         * The parameter name differs from the field, so no this prefix is needed. If the parameter
         * were renamed to isFirstIWay, this line would assign the parameter to itself and the
         * field would never change.
         */
        public void setFirstIWay(boolean firstIWay) {
            isFirstIWay = firstIWay;
        }

        public void setGuanurl(String guanurl) {
            this.guanurl = guanurl;
        }

        public void setHotlevel(String hotlevel) {
            this.hotlevel = hotlevel;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setIshaverelation(String ishaverelation) {
            this.ishaverelation = ishaverelation;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        /**
         * Setting iway does not update isFirstIWay; any agreement between them is left to the code
         * that fills the bean.
         */
        public void setIway(String iway) {
            this.iway = iway;
        }

        public void setIyear(String iyear) {
            this.iyear = iyear;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setMadein(String madein) {
            this.madein = madein;
        }

        public void setMaincatalogid(String maincatalogid) {
            this.maincatalogid = maincatalogid;
        }

        /**
         * Stores the value without comparing it to minprice, so the pair can arrive in either
         * order.
         */
        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public void setOld_catalogid(String old_catalogid) {
            this.old_catalogid = old_catalogid;
        }

        public void setOld_fatherid(String old_fatherid) {
            this.old_fatherid = old_fatherid;
        }

        public void setOnsale(String onsale) {
            this.onsale = onsale;
        }

        public void setPailiang(String pailiang) {
            this.pailiang = pailiang;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public void setPengzhuanglevel(String pengzhuanglevel) {
            this.pengzhuanglevel = pengzhuanglevel;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public void setSerialname(String serialname) {
            this.serialname = serialname;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public void setUpdateadmin(String updateadmin) {
            this.updateadmin = updateadmin;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }

        public void setXiangti(String xiangti) {
            this.xiangti = xiangti;
        }

        /**
         * Like every setter here, this stores the argument as given, and the underscore stays in
         * the property name.
         */
        public void setYiche_price(String yiche_price) {
            this.yiche_price = yiche_price;
        }
    }
}
