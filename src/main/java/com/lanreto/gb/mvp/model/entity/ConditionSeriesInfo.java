/*
 * Holds one page of series price entries: a page count and a list of CarPriceMapBean records, each
 * a flat set of 22 fields. Plain getters and setters store and return those fields unchanged. No
 * method computes, validates or relates fields, and neither class implements Serializable.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class ConditionSeriesInfo {


    /**
     * Stored as set and not derived from the size of carPriceMap, so the two can disagree.
     */
    private int pages;
    /**
     * Holds a List, not a Map, kept in the order the setter received it; null until set.
     */
    private List<CarPriceMapBean> carPriceMap;

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public List<CarPriceMapBean> getCarPriceMap() {
        return carPriceMap;
    }

    public void setCarPriceMap(List<CarPriceMapBean> carPriceMap) {
        this.carPriceMap = carPriceMap;
    }

    /**
     * Mixes int ids, String names and prices, and double displacement values. Each type keeps its
     * own default when unset: 0, null and 0.0.
     */
    public static class CarPriceMapBean {

        /**
         * brandid and seriesid are ints, while brand and series are Strings. The class keeps each
         * id and name pair independently and never checks that they match.
         */
        private int brandid;
        private String series;
        private String benglishname;
        /**
         * onsale and leixing are ints that read 0 when never set, which looks the same as a real
         * 0.
         */
        private int onsale;
        /**
         * price_min and price_max are Strings, so ordering them as text misleads: "12.5" sorts
         * before "9.8". Parse them to numbers before comparing; nothing here checks that price_min
         * does not exceed price_max.
         */
        private String price_min;
        private int leixing;
        private String brand;
        private String photo;
        private String price_max;
        /**
         * displa_min and displa_max are doubles that read 0.0 when unset, the same as a real 0.0.
         * Nothing checks that displa_min is at most displa_max.
         */
        private double displa_min;
        private int seriesid;
        private String compartment;
        private double displa_max;
        private String level;
        /**
         * car_type and carzdj have the same types as the same-named fields in
         * ConditionNewEnergyInfo.NewEnergySeriesListBean (int and String), so values copy across
         * without conversion.
         */
        private int car_type;
        private String carzdj;
        private String englishname;
        private String blname;
        private String slname;
        private String iway;
        private String swayname;
        /**
         * sphoto and photo are separate Strings; setting one leaves the other unchanged.
         */
        private String sphoto;

        public int getBrandid() {
            return brandid;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public String getSeries() {
            return series;
        }

        public void setSeries(String series) {
            this.series = series;
        }

        public String getBenglishname() {
            return benglishname;
        }

        public void setBenglishname(String benglishname) {
            this.benglishname = benglishname;
        }

        public int getOnsale() {
            return onsale;
        }

        public void setOnsale(int onsale) {
            this.onsale = onsale;
        }

        public String getPrice_min() {
            return price_min;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        public int getLeixing() {
            return leixing;
        }

        public void setLeixing(int leixing) {
            this.leixing = leixing;
        }

        public String getBrand() {
            return brand;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getPrice_max() {
            return price_max;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public double getDispla_min() {
            return displa_min;
        }

        public void setDispla_min(double displa_min) {
            this.displa_min = displa_min;
        }

        public int getSeriesid() {
            return seriesid;
        }

        public void setSeriesid(int seriesid) {
            this.seriesid = seriesid;
        }

        public String getCompartment() {
            return compartment;
        }

        public void setCompartment(String compartment) {
            this.compartment = compartment;
        }

        public double getDispla_max() {
            return displa_max;
        }

        public void setDispla_max(double displa_max) {
            this.displa_max = displa_max;
        }

        public String getLevel() {
            return level;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public int getCar_type() {
            return car_type;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public void setCarzdj(String carzdj) {
            this.carzdj = carzdj;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public String getBlname() {
            return blname;
        }

        public void setBlname(String blname) {
            this.blname = blname;
        }

        public String getSlname() {
            return slname;
        }

        public void setSlname(String slname) {
            this.slname = slname;
        }

        public String getIway() {
            return iway;
        }

        public void setIway(String iway) {
            this.iway = iway;
        }

        public String getSwayname() {
            return swayname;
        }

        public void setSwayname(String swayname) {
            this.swayname = swayname;
        }

        public String getSphoto() {
            return sphoto;
        }

        public void setSphoto(String sphoto) {
            this.sphoto = sphoto;
        }
    }
}
