/*
 * Holds one car series record as a flat, mutable bean made of forty-seven String fields and one
 * boolean, each with a plain getter and setter and no logic in between. Nothing is parsed, checked
 * or derived. A value comes back exactly as it was set, an unset String reads as null and the
 * boolean reads as false. The same package's CarSeriesInfo declares its own inner CarSeries with
 * this simple name, so code written inside that class means the inner type, not this one.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java serialization computes one from the class shape;
 * adding, removing or renaming a field or method changes it, and instances serialized before such
 * a change can no longer be read back.
 */
public class CarSeries implements Serializable {


    /**
     * Every field starts at the Java default and is changed only through its own setter. Only the
     * implicit no-argument constructor exists, so an instance is built empty and filled field by
     * field.
     */
    private String addadmin;
    private String adddate;
    private String baoyangfeiyong;
    private String bsq;
    private String byname;
    private String carSeriesPhoto;
    private String carbrandphoto;
    private String carkey;
    private String carzdj;
    private String catalogid;
    private String catalogname;
    private String chetuanphoto;
    private String country;
    private String deladmin;
    /**
     * Kept as text like every other value here, so sorting on it without parsing follows String
     * order, where "10" comes before "9" because '1' is less than '9'.
     */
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
    private String newsid;
    /**
     * The underscore is part of the name, so the accessors are getOld_catalogid and
     * setOld_catalogid, and the bean property keeps the same spelling as the field.
     */
    private String old_catalogid;
    private String old_fatherid;
    private String onsale;
    private String pailiang;
    private String path;
    private String pathlevel;
    private String pengzhuanglevel;
    private String photo;
    private String serialname;
    /**
     * Like displayorder, this is text, so any numeric ordering needs the caller to parse it first.
     */
    private String sortid;
    private String updateadmin;
    private String wayname;
    private String xiangti;
    /**
     * A price held as a String: nothing here checks that it is numeric, and comparing two of them
     * with compareTo is lexicographic, not by amount.
     */
    private String yiche_price;
    /**
     * Not computed from iway or any other field; it stays false until setFirstIWay is called.
     * Because it is a primitive, it cannot be null, so "never set" and "set to false" look the
     * same.
     */
    private boolean firstIWay;

    /**
     * Getters return the stored reference directly; since String is immutable, a caller cannot
     * change the bean through what it gets back.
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

    public String getCarkey() {
        return carkey;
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
     * A primitive boolean uses the is prefix, so the bean property seen through these accessors is
     * firstIWay, matching the field name.
     */
    public boolean isFirstIWay() {
        return firstIWay;
    }

    /**
     * Setters store the argument as given with no null check or trimming; passing null clears a
     * field back to its default.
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

    public void setCarkey(String carkey) {
        this.carkey = carkey;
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

    public void setFirstIWay(boolean firstIWay) {
        this.firstIWay = firstIWay;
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
     * Changing iway leaves firstIWay untouched, so any link between the two has to be kept in step
     * by whoever fills the bean.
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
     * The last setter follows the same rule as the rest, with the underscore kept in both the
     * method name and the property.
     */
    public void setYiche_price(String yiche_price) {
        this.yiche_price = yiche_price;
    }
}
