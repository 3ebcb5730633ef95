/*
 * Holds a seller's contact details and a series price as eleven String fields, with one getter and
 * one setter each and nothing else. Because every field is a String, Serializable lets an instance
 * go through Java object serialization. Every field reads as null until set.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;

public class SellerInfo implements Serializable {

    private String saler_pic;
    /**
     * saler_city_id, saler_gender and saler_com_id are Strings here but int in
     * SellShopInfo.SalerInfoBean. Filling one class from the other needs String.valueOf or
     * Integer.parseInt, and a 0 from the int side becomes the text "0", never null.
     */
    private String saler_city_id;
    private String saler_gender;
    private String saler_id;
    private String saler_name;
    private String saler_phone;
    private String saler_com_type;
    private String saler_com_name;
    /**
     * series_price has no counterpart in SalerInfoBean, so it stays null when an instance is
     * filled only from that bean's fields.
     */
    private String series_price;
    private String saler_city_name;
    private String saler_com_id;


    public String getSaler_pic() {
        return saler_pic;
    }

    public String getSaler_city_id() {
        return saler_city_id;
    }

    public String getSaler_gender() {
        return saler_gender;
    }

    public String getSaler_id() {
        return saler_id;
    }

    public String getSaler_name() {
        return saler_name;
    }

    public String getSaler_phone() {
        return saler_phone;
    }

    public String getSaler_com_type() {
        return saler_com_type;
    }

    public String getSaler_com_name() {
        return saler_com_name;
    }

    public String getSeries_price() {
        return series_price;
    }

    public String getSaler_city_name() {
        return saler_city_name;
    }

    public String getSaler_com_id() {
        return saler_com_id;
    }

    public void setSaler_pic(String saler_pic) {
        this.saler_pic = saler_pic;
    }

    public void setSaler_city_id(String saler_city_id) {
        this.saler_city_id = saler_city_id;
    }

    public void setSaler_gender(String saler_gender) {
        this.saler_gender = saler_gender;
    }

    public void setSaler_id(String saler_id) {
        this.saler_id = saler_id;
    }

    public void setSaler_name(String saler_name) {
        this.saler_name = saler_name;
    }

    public void setSaler_phone(String saler_phone) {
        this.saler_phone = saler_phone;
    }

    public void setSaler_com_type(String saler_com_type) {
        this.saler_com_type = saler_com_type;
    }

    public void setSaler_com_name(String saler_com_name) {
        this.saler_com_name = saler_com_name;
    }

    public void setSeries_price(String series_price) {
        this.series_price = series_price;
    }


    public void setSaler_city_name(String saler_city_name) {
        this.saler_city_name = saler_city_name;
    }

    public void setSaler_com_id(String saler_com_id) {
        this.saler_com_id = saler_com_id;
    }



}
