/*
 * Holds brands grouped into a string-keyed map of CarBrand lists, plus a separate list of lname
 * strings. Nothing here links the two, so the code that fills them must keep the map keys and
 * lnames consistent. Each CarBrand is an entry for the indexablerv list and is indexed by its
 * lname.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

import me.yokeyword.indexablerv.IndexableEntity;

public class CarBrandInfo implements Serializable {
    private Map<String, List<CarBrand>> brandTreeInfo;
    private List<String> lnames;

    public Map<String, List<CarBrand>> getBrandTreeInfo() {
        return brandTreeInfo;
    }

    public List<String> getLnames() {
        return lnames;
    }

    public void setBrandTreeInfo(Map<String, List<CarBrand>> brandTreeInfo) {
        this.brandTreeInfo = brandTreeInfo;
    }

    public void setLnames(List<String> lnames) {
        this.lnames = lnames;
    }

    /**
     * The three IndexableEntity overrides below are how the indexablerv library reaches this
     * object's index field.
     */
    public static class CarBrand implements Serializable, IndexableEntity{
        private String catalogid;
        private String catalogname;
        private boolean firstCarBrand;
        private String lname;
        private String photo;

        public String getCatalogid() {
            return catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getLname() {
            return lname;
        }

        public String getPhoto() {
            return photo;
        }

        public boolean isFirstCarBrand() {
            return firstCarBrand;
        }

        /**
         * Empty body: any pinyin passed in is dropped and no field changes.
         */
        @Override
        public void setFieldPinyinIndexBy(String pinyin) {

        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        /**
         * Returns lname, so the index key and lname are one and the same field.
         */
        @Override
        public String getFieldIndexBy() {
            return lname;
        }

        /**
         * Overwrites lname, so a call here replaces whatever setLname stored, and the reverse.
         */
        @Override
        public void setFieldIndexBy(String indexField) {
            this.lname = indexField;
        }

        public void setFirstCarBrand(boolean firstCarBrand) {
            this.firstCarBrand = firstCarBrand;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }
    }

}
