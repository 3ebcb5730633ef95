/*
 * Holds a list of lname strings beside a map from string keys to lists of Province records.
 * Province implements IndexableEntity with lname as its index field, so setFieldIndexBy and
 * setLname write the same value. The outer class and Province implement Serializable so the whole
 * structure can be serialized, provided the map and list instances are serializable too.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

public class ProvinceInfo implements Serializable {

    /**
     * Stored apart from the lname of each Province; nothing here keeps the two in step.
     */
    private List<String> lnames;
    /**
     * Provinces grouped under string keys, each list indexed through IndexableEntity by lname.
     */
    private Map<String, List<Province>> provTreeInfo;

    public List<String> getLnames() {
        return lnames;
    }

    public void setLnames(List<String> lnames) {
        this.lnames = lnames;
    }

    public Map<String, List<Province>> getProvTreeInfo() {
        return provTreeInfo;
    }

    public void setProvTreeInfo(Map<String, List<Province>> provTreeInfo) {
        this.provTreeInfo = provTreeInfo;
    }

    public static class Province implements IndexableEntity, Serializable {

        private String catalogid;
        private String catalogname;

        /**
         *    索引字段
         */
        private String lname;

        /**
         * Starts false and changes only through setFirstName.
         */
        private boolean isFirstName;

        /**
         * The only constructor takes catalogname, so every Province built with new starts with a
         * name while catalogid and lname stay null until set.
         */
        public Province(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getCatalogid() {
            return catalogid;
        }

        @Override
        public String getFieldIndexBy() {
            return lname;
        }

        @Override
        public void setFieldIndexBy(String indexField) {
            lname = indexField;
        }

        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public boolean isFirstName() {
            return isFirstName;
        }

        public void setFirstName(boolean firstName) {
            isFirstName = firstName;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }
    }

}
