/*
 * Holds a list of series entries, each with seven fields read and written through plain getters
 * and setters that store values unchanged. Nothing is computed or validated, and neither class
 * implements Serializable.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class ConditionNewEnergyInfo {

    /**
     * Null until set; the getter returns the same reference the setter stored.
     */
    private List<NewEnergySeriesListBean> newEnergySeriesList;

    public List<NewEnergySeriesListBean> getNewEnergySeriesList() {
        return newEnergySeriesList;
    }

    public void setNewEnergySeriesList(List<NewEnergySeriesListBean> newEnergySeriesList) {
        this.newEnergySeriesList = newEnergySeriesList;
    }

    /**
     * catalogid, fatherid and car_type are ints that read 0 when never set. endurance, carzdj,
     * photo and catalogname are Strings that read null when never set. Nothing validates any of
     * them.
     */
    public static class NewEnergySeriesListBean {

        private int catalogid;
        private int fatherid;
        private int car_type;
        /**
         * endurance is a String, so comparing two values needs parsing first: as text, "1000"
         * sorts before "450".
         */
        private String endurance;
        private String carzdj;
        private String photo;
        private String catalogname;

        public int getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(int catalogid) {
            this.catalogid = catalogid;
        }

        public int getFatherid() {
            return fatherid;
        }

        public void setFatherid(int fatherid) {
            this.fatherid = fatherid;
        }

        public int getCar_type() {
            return car_type;
        }

        public void setCar_type(int car_type) {
            this.car_type = car_type;
        }

        public String getEndurance() {
            return endurance;
        }

        public void setEndurance(String endurance) {
            this.endurance = endurance;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public void setCarzdj(String carzdj) {
            this.carzdj = carzdj;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }
    }
}
