/*
 * Holds one page of results: five int counters (page, pageSize, pages, newTousuCount, type) and a
 * list of ParamListBean entries whose seventeen fields are all Strings. Values go in and out
 * through plain getters and setters, with no computation, defaults or checks. The outer class and
 * the nested entry type both implement Serializable, so an instance and its list can be written
 * with Java serialization as long as the List implementation is serializable. Without a declared
 * serialVersionUID, changing any field set changes the derived one.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

public class ComplainNewInfo implements Serializable {


    /**
     * newTousuCount, page, pageSize, pages and type are ints that read 0 until set. Nothing checks
     * that page lies between 1 and pages or that pageSize is positive.
     */
    private int newTousuCount;
    private int page;
    private int pageSize;
    /**
     * Stored as given, not derived. With pageSize 10 and 25 entries in paramList, getPages still
     * returns whatever setPages last stored rather than 3.
     */
    private int pages;
    private int type;
    /**
     * Null until set; the stored reference is returned uncopied, so it is shared with the caller
     * that set it.
     */
    private List<ParamListBean> paramList;

    public int getNewTousuCount() {
        return newTousuCount;
    }

    public void setNewTousuCount(int newTousuCount) {
        this.newTousuCount = newTousuCount;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getPages() {
        return pages;
    }

    public void setPages(int pages) {
        this.pages = pages;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public List<ParamListBean> getParamList() {
        return paramList;
    }

    public void setParamList(List<ParamListBean> paramList) {
        this.paramList = paramList;
    }

    /**
     * All seventeen fields are Strings, including id, sortid and isdelete, and each reads null
     * until set. Implements Serializable because the outer class holds a list of these and default
     * serialization writes each element.
     */
    public static class ParamListBean implements Serializable {

        private String adddate;
        private String bold;
        private String clink;
        private String clink_back;
        private String color;
        private String content;
        private String ctitle;
        /**
         * id is a String here, unlike the numeric ids in the complaint classes. Compare two ids
         * with equals, since == tests object identity.
         */
        private String id;
        private String isad;
        private String isdelete;
        private String link;
        private String link_back;
        private String pic;
        private String sid;
        /**
         * As text, sortid orders by characters rather than by number: "10" sorts before "9". Parse
         * it first when numeric order is needed.
         */
        private String sortid;
        private String sync_id;
        private String title;

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getBold() {
            return bold;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public String getClink() {
            return clink;
        }

        public void setClink(String clink) {
            this.clink = clink;
        }

        public String getClink_back() {
            return clink_back;
        }

        public void setClink_back(String clink_back) {
            this.clink_back = clink_back;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public String getCtitle() {
            return ctitle;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getIsad() {
            return isad;
        }

        public void setIsad(String isad) {
            this.isad = isad;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getLink() {
            return link;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public String getLink_back() {
            return link_back;
        }

        public void setLink_back(String link_back) {
            this.link_back = link_back;
        }

        public String getPic() {
            return pic;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getSync_id() {
            return sync_id;
        }

        public void setSync_id(String sync_id) {
            this.sync_id = sync_id;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }
}
