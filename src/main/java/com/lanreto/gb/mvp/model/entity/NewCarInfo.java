/*
 * Holds a list of series entries, each with a date string, carzdj text, an int catalog id, a
 * catalog name, a photo string and a boolean isShowData; all are plain fields read and written
 * through accessors.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class NewCarInfo {

    /**
     * Null until setSeriesList stores a list; the getter returns that same list.
     */
    private List<SeriesListBean> seriesList;

    public List<SeriesListBean> getSeriesList() {
        return seriesList;
    }

    public void setSeriesList(List<SeriesListBean> seriesList) {
        this.seriesList = seriesList;
    }

    public static class SeriesListBean {

        private String adddate;
        private String carzdj;
        /**
         * catalogid is an int, so an entry whose id was never set reads 0.
         */
        private int catalogid;
        private String catalogname;
        private String photo;
        /**
         * Starts false; its accessors are isShowData and setShowData, the bean form of a boolean
         * property named showData.
         */
        private boolean isShowData;

        public String getAdddate() {
            return adddate;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public int getCatalogid() {
            return catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isShowData() {
            return isShowData;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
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

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setShowData(boolean showData) {
            isShowData = showData;
        }
    }
}
