/*
 * Carries series records in a map from string keys to lists of SeriesInfo. Each SeriesInfo holds
 * ids, brand and series names, price bounds and endurance as strings, and several int codes. Its
 * IndexableEntity methods read and write blname, so the field the index view groups by and
 * getBlname are one value: writing through either path changes both.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

/**
 * Series grouped under string keys; each list is indexed by the alphabetical index view through
 * the IndexableEntity interface.
 */
public class NewEnergyInfo {

    /**
     * Null until setSeries stores a map; the order of its keys depends on the Map implementation
     * passed in, and the getter returns that same map.
     */
    private Map<String, List<SeriesInfo>> series;

    public Map<String, List<SeriesInfo>> getSeries() {
        return series;
    }

    public void setSeries(Map<String, List<SeriesInfo>> series) {
        this.series = series;
    }

    /**
     * One series record; strings start null and ints start 0 until set.
     */
    public static class SeriesInfo implements IndexableEntity {

        private String englishname;
        private int seriesid;
        private String series;
        private String brand;
        private int leixing;
        private String level;
        private String slname;
        /**
         * price_min and price_max are strings, so any numeric comparison needs parsing first, and
         * nothing here ensures the minimum is not above the maximum.
         */
        private String price_min;
        private String price_max;
        /**
         * endurance is kept as free text, with no unit or number format enforced.
         */
        private String endurance;
        private int car_type;
        private String compartment;
        private String benglishname;
        private String blname;
        /**
         * onsale, like leixing, car_type and brandid, is an int that reads 0 when never set.
         */
        private int onsale;
        private int brandid;
        private String iway;
        private String sphoto;
        private String swayname;
        private String photo;

        public String getBenglishname() {
            return benglishname;
        }

        public String getBlname() {
            return blname;
        }

        public String getBrand() {
            return brand;
        }

        public int getBrandid() {
            return brandid;
        }

        public int getCar_type() {
            return car_type;
        }

        public String getCompartment() {
            return compartment;
        }

        public String getEndurance() {
            return endurance;
        }

        public String getEnglishname() {
            return englishname;
        }

        public String getIway() {
            return iway;
        }

        public int getLeixing() {
            return leixing;
        }

        public String getLevel() {
            return level;
        }

        public int getOnsale() {
            return onsale;
        }

        public String getPhoto() {
            return photo;
        }

        public String getPrice_max() {
            return price_max;
        }

        public String getPrice_min() {
            return price_min;
        }

        /**
         * Returns this record's series name string; it is unrelated to the outer class's
         * getSeries, which returns the whole map.
         */
        public String getSeries() {
            return series;
        }

        public int getSeriesid() {
            return seriesid;
        }

        public String getSlname() {
            return slname;
        }

        public String getSphoto() {
            return sphoto;
        }

        public String getSwayname() {
            return swayname;
        }

        @Override
        public String getFieldIndexBy() {
            // Supplies blname as the index key, so a record whose blname was never set gives the
            // index view a null key.
            return blname;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            // Overwrites blname: after setFieldIndexBy("B"), getBlname also returns "B".
            this.blname = indexField;
        }

    @Override
    public void setFieldPinyinIndexBy(String pinyin) {

    }

    public void setBenglishname(String benglishname) {
        this.benglishname = benglishname;
    }

        /**
         * Writes the same field the index methods use, so this also changes the record's index
         * key.
         */
        public void setBlname(String blname) {
            this.blname = blname;
        }

        public void setBrand(String brand) {
            this.brand = brand;
        }

        public void setBrandid(int brandid) {
            this.brandid = brandid;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public void setCompartment(String compartment) {
            this.compartment = compartment;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public void setIway(String iway) {
            this.iway = iway;
        }

        public void setLeixing(int leixing) {
            this.leixing = leixing;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setOnsale(int onsale) {
            this.onsale = onsale;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setPrice_max(String price_max) {
            this.price_max = price_max;
        }

        public void setPrice_min(String price_min) {
            this.price_min = price_min;
        }

        /**
         * Stores the series name string only; the map of records is set through the outer class's
         * setSeries.
         */
        public void setSeries(String series) {
            this.series = series;
        }

        public void setSeriesid(int seriesid) {
            this.seriesid = seriesid;
        }

        public void setSlname(String slname) {
            this.slname = slname;
        }

        public void setSphoto(String sphoto) {
            this.sphoto = sphoto;
        }

        public void setSwayname(String swayname) {
            this.swayname = swayname;
        }
    }
}
