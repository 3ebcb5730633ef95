/*
 * Groups one seller's contact record with car model records filed under string keys, as two
 * independent fields on one holder. SalerInfoBean and CarModelBean are static nested classes, so
 * each can be created and filled without an outer SellShopInfo instance and then attached through
 * the setters. Nothing links a model list to the seller or checks keys, and every value is stored
 * and returned as given. Both outer fields stay null until their setters run, so readers must
 * check before use.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.Map;

public class SellShopInfo {

    /**
     * Null until setSalerInfo runs; the getter hands back this same object, so changes made
     * through it show up in this holder.
     */
    private SalerInfoBean salerInfo;
    /**
     * Each key maps to a whole list of CarModelBean, so one lookup yields many models. For a
     * standard Map, get on an absent key returns null rather than an empty list, and iteration
     * order is whatever the supplied Map implementation keeps.
     */
    private Map<String, List<CarModelBean>> brandMap;
    /**
     * Returns the stored map itself, not a copy, so callers that add or remove entries change what
     * later readers of this holder see.
     */
    public Map<String, List<CarModelBean>> getBrandMap() {
        return brandMap;
    }

    public SalerInfoBean getSalerInfo() {
        return salerInfo;
    }
    /**
     * Keeps the caller's map reference. With a map holding two models under key "A",
     * getBrandMap().get("A").size() is 2, and adding a third model to that list afterwards makes
     * it 3 here too.
     */
    public void setBrandMap(Map<String, List<CarModelBean>> brandMap) {
        this.brandMap = brandMap;
    }

    /**
     * Replaces the whole seller record at once; passing null clears it, and getSalerInfo then
     * returns null.
     */
    public void setSalerInfo(SalerInfoBean salerInfo) {
        this.salerInfo = salerInfo;
    }

    /**
     * Seller contact data that mixes int and String fields: city_id, com_id and gender are int and
     * read as 0 until set, and the other six are String and read as null.
     */
    public static class SalerInfoBean {

        private String pic;
        /**
         * This is an int here but a String in SellerInfo.saler_city_id, so copying between the two
         * classes needs String.valueOf one way and Integer.parseInt the other.
         */
        private int city_id;
        private int com_id;
        /**
         * No range check is made and any int is stored. An unset value reads as 0, which cannot be
         * told apart from a 0 that was set on purpose.
         */
        private int gender;
        private String city_name;
        private String name;
        private String phone;
        /**
         * Unlike com_id, this is kept as free text, and no fixed set of values is enforced here.
         */
        private String com_type;
        private String com_name;

        public String getPic() {
            return pic;
        }

        /**
         * Stores the string as given; an empty or null value is accepted and no format check is
         * applied.
         */
        public void setPic(String pic) {
            this.pic = pic;
        }

        public int getCity_id() {
            return city_id;
        }

        public void setCity_id(int city_id) {
            this.city_id = city_id;
        }

        public int getCom_id() {
            return com_id;
        }

        public void setCom_id(int com_id) {
            this.com_id = com_id;
        }

        public int getGender() {
            return gender;
        }

        public void setGender(int gender) {
            this.gender = gender;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        /**
         * Stores the value as a String, so leading zeros or a plus sign survive where an int field
         * would lose them.
         */
        public void setPhone(String phone) {
            this.phone = phone;
        }

        public String getCom_type() {
            return com_type;
        }

        public void setCom_type(String com_type) {
            this.com_type = com_type;
        }

        public String getCom_name() {
            return com_name;
        }

        public void setCom_name(String com_name) {
            this.com_name = com_name;
        }
    }

    /**
     * Car model record in which all 53 fields are String, including ones that share names with int
     * fields in SearchSeriesInfo, such as catalogid, fatherid, islive and onsale.
     */
    public static class CarModelBean {
        private String addadmin;
        private String adddate;
        private String baoyangfeiyong;
        private String bsq;
        private String byname;
        private String carbrandphoto;
        private String carbzl;
        private String carkey;
        private String caryh;
        private String carzdj;
        /**
         * Kept as a String, so numeric comparison or sorting needs parsing first; compared as
         * text, "10" sorts before "9".
         */
        private String catalogid;
        private String catalogname;
        private String chetuanphoto;
        private String country;
        private String deladmin;
        private String displacementUnit;
        private String displayorder;
        private String englishname;
        private String factorytel;
        private String fadongji;
        /**
         * This is a String here, while SearchSeriesInfo.fatherid is an int. Comparing them needs
         * Integer.parseInt on this value, which throws NumberFormatException for null or
         * non-numeric text.
         */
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
         * maxprice and minprice are both free text, and nothing checks that the minimum is below
         * the maximum. Any numeric comparison must parse each value first; parsing "12.5" needs
         * Double.parseDouble, since Integer.parseInt rejects the decimal point.
         */
        private String maxprice;
        private String minprice;
        private String modelGuidePrice;
        private String newsid;
        /**
         * old_catalogid and old_fatherid are separate fields beside catalogid and fatherid. No
         * setter copies one into the other, so each field changes only when its own setter is
         * called.
         */
        private String old_catalogid;
        private String old_fatherid;
        private String onsale;
        private String pailiang;
        private String path;
        /**
         * Stored as text, so any numeric use needs parsing; an unset value is null, not 0.
         */
        private String pathlevel;
        private String pengzhuanglevel;
        private String photo;
        /**
         * Text, not a number: "4.5" and "4.50" are unequal under String.equals, so compare parsed
         * values when numeric equality matters.
         */
        private String score;
        private String serialname;
        private String sortid;
        private String updateadmin;
        private String wayname;
        private String xiangti;
        private String yiche_price;

        /**
         * Getters return the stored reference directly and never substitute a default, so each
         * returns null for a field whose setter has not run.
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

        public String getModelGuidePrice() {
            return modelGuidePrice;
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
         * Setters store their argument unchanged, with no trimming or validation, and a later call
         * overwrites the earlier value.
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

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public void setModelGuidePrice(String modelGuidePrice) {
            this.modelGuidePrice = modelGuidePrice;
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
         * Like every other setter in the class, this one only assigns its field.
         */
        public void setYiche_price(String yiche_price) {
            this.yiche_price = yiche_price;
        }
    }
}
