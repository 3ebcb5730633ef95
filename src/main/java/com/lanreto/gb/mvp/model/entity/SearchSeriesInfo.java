/*
 * Holds one catalog record as plain mutable fields, each with its own getter and setter. No method
 * reads another field, validates input or derives a value. The four int fields read as 0 until
 * set, and the six String fields read as null until set.
 */
package com.lanreto.gb.mvp.model.entity;

public class SearchSeriesInfo  {

    private String carzdj;
    /**
     * This is an int here, but the same-named field in SellShopInfo.CarModelBean is a String, so
     * matching the two needs a conversion such as Integer.parseInt, which throws for non-numeric
     * text.
     */
    private int catalogid;
    private String catalogname;
    private String englishname;
    private int fatherid;
    private int islive;
    private String iway;
    private int onsale;
    private String photo;
    private String reference;

    public String getCarzdj() {
        return carzdj;
    }

    public int getCatalogid() {
        return catalogid;
    }

    public String getCatalogname() {
        return catalogname;
    }

    public String getEnglishname() {
        return englishname;
    }

    public int getFatherid() {
        return fatherid;
    }

    public int getIslive() {
        return islive;
    }

    public String getIway() {
        return iway;
    }

    public int getOnsale() {
        return onsale;
    }

    public String getPhoto() {
        return photo;
    }

    public String getReference() {
        return reference;
    }

    public void setCarzdj(String carzdj) {
        this.carzdj = carzdj;
    }

    public void setCatalogid(int catalogid) {
        this.catalogid = catalogid;
    }

    public void setCatalogname(String catalogname) {
        this.catalogname = catalogname;
    }

    public void setEnglishname(String englishname) {
        this.englishname = englishname;
    }

    public void setFatherid(int fatherid) {
        this.fatherid = fatherid;
    }

    public void setIslive(int islive) {
        this.islive = islive;
    }

    public void setIway(String iway) {
        this.iway = iway;
    }

    public void setOnsale(int onsale) {
        this.onsale = onsale;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public void setReference(String reference) {
        this.reference = reference;
    }
}
