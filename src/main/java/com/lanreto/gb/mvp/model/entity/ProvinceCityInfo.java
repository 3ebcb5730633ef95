/*
 * Holds a list of ProvinceCity records, each with string ids, names, a link, a path level, a
 * delete flag and a class value that Gson maps from the JSON key named in its annotation. Every
 * field is a String, so unset values read as null and any numeric or flag meaning needs parsing by
 * callers.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

import com.google.gson.annotations.SerializedName;

/**
 * The wrapper is not Serializable while ProvinceCity is, so single records can go through Java
 * serialization but the wrapper cannot.
 */
public class ProvinceCityInfo {

    private List<ProvinceCity> data;

    public List<ProvinceCity> getData() {
        return data;
    }

    public void setData(List<ProvinceCity> data) {
        this.data = data;
    }


    public static class ProvinceCity implements Serializable {

        private String id;
        /**
         * id and fatherid are strings, so comparing them needs equals rather than ==.
         */
        private String fatherid;
        // JSON key "class" is a Java keyword
        @SerializedName("class")
        private String classX;
        private String href;
        private String pathlevel;
        private String name;
        private String isdelete;
        private String lname;
        private String englishname;

        public String getId() {
            return id;
        }

        public String getFatherid() {
            return fatherid;
        }

        /**
         * The Java name classX can change freely; only the SerializedName value fixes the JSON key
         * Gson reads and writes.
         */
        public String getClassX() {
            return classX;
        }

        public String getHref() {
            return href;
        }

        public String getPathlevel() {
            return pathlevel;
        }

        public String getName() {
            return name;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getLname() {
            return lname;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        public void setClassX(String classX) {
            this.classX = classX;
        }

        public void setHref(String href) {
            this.href = href;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

    }

}
