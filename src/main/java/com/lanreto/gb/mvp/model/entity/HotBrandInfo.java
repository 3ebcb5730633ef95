/*
 * Holds a list of brand records, each a HotBrandsBean of eight String fields. The outer class and
 * the nested bean both implement Serializable, so an instance can go through Java serialization as
 * long as the List implementation it holds is serializable too; otherwise writing it fails with
 * NotSerializableException.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

public class HotBrandInfo implements Serializable {

    private List<HotBrandsBean> hotBrands;

    public List<HotBrandsBean> getHotBrands() {
        return hotBrands;
    }

    public void setHotBrands(List<HotBrandsBean> hotBrands) {
        this.hotBrands = hotBrands;
    }

    public static class HotBrandsBean implements Serializable{
        private String id;
        private String carid;
        private String type;
        /**
         * Gson maps the JSON key "class" onto classX through this annotation, because class is a
         * Java keyword and can't be a field name. Renaming classX is harmless, but removing the
         * annotation makes Gson look for a "classX" key and leave the field null.
         */
        @SerializedName("class")
        private String classX;
        private String carname;
        private String photo;
        private String addtime;
        private String isdelete;

        public String getAddtime() {
            return addtime;
        }

        public String getCarid() {
            return carid;
        }

        public String getCarname() {
            return carname;
        }

        public String getClassX() {
            return classX;
        }

        public String getId() {
            return id;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getPhoto() {
            return photo;
        }

        public String getType() {
            return type;
        }

        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setCarid(String carid) {
            this.carid = carid;
        }

        public void setCarname(String carname) {
            this.carname = carname;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
