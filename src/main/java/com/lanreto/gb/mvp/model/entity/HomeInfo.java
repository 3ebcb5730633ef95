/*
 * Groups the data for one screen of lists: picture news and video news as NewsBean lists, plus two
 * lists of nested records, SubDataBean and SubDataAdBean, that carry the same twenty String
 * fields. Each field is read and written only through its plain getter and setter, and nothing
 * here checks, converts or copies values. A list field is null until its setter runs. Setters keep
 * the very list passed in, so later changes made through the caller's reference show up through
 * the getter.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class HomeInfo {
    /**
     * picNewsList and videoNewsList share the NewsBean element type, so the same item-handling
     * code can serve both, but they are separate fields that may point to different lists or to
     * none.
     */
    private List<NewsBean> picNewsList;
    /**
     * subData and subDataAd hold different nested types even though both types declare identical
     * fields, so a SubDataBean can't be placed in subDataAd, and a record moved from one list to
     * the other must be copied field by field.
     */
    private List<SubDataBean> subData;
    private List<SubDataAdBean> subDataAd;
    private List<NewsBean> videoNewsList;

    public List<NewsBean> getPicNewsList() {
        return picNewsList;
    }

    public List<SubDataBean> getSubData() {
        return subData;
    }

    public List<SubDataAdBean> getSubDataAd() {
        return subDataAd;
    }

    public List<NewsBean> getVideoNewsList() {
        return videoNewsList;
    }

    /**
     * Stores the reference as given; passing null clears the list, and getPicNewsList then returns
     * null, so callers must check before iterating.
     */
    public void setPicNewsList(List<NewsBean> picNewsList) {
        this.picNewsList = picNewsList;
    }

    public void setSubData(List<SubDataBean> subData) {
        this.subData = subData;
    }

    public void setSubDataAd(List<SubDataAdBean> subDataAd) {
        this.subDataAd = subDataAd;
    }

    public void setVideoNewsList(List<NewsBean> videoNewsList) {
        this.videoNewsList = videoNewsList;
    }

    /**
     * Every field is a String, including ones with number-like or flag-like names such as id,
     * sortid, isad and isdelete. No parsing happens here, so a caller that compares or orders by
     * them must convert them first; otherwise string order puts "10" before "9".
     */
    public static class SubDataAdBean {
        private String adddate;
        private String bold;
        private String clink;
        /**
         * Fields with a _back suffix (clink_back, link_back) sit beside clink and link as separate
         * values, and nothing here ties one to the other or falls back between them.
         */
        private String clink_back;
        private String color;
        private String content;
        private String ctitle;
        private String head_pic;
        private String id;
        private String isad;
        private String isdelete;
        private String link;
        private String link_back;
        private String nick_name;
        private String pic;
        private String sid;
        /**
         * sortid is kept as text, so sorting by it as a number needs a parse, and an empty or
         * non-numeric value would make Integer.parseInt throw NumberFormatException.
         */
        private String sortid;
        private String sync_id;
        private String title;
        private String type;

        /**
         * Getters in this class return the stored value unchanged, or null when the matching
         * setter has not run.
         */
        public String getAdddate() {
            return adddate;
        }

        public String getBold() {
            return bold;
        }

        public String getClink() {
            return clink;
        }

        public String getClink_back() {
            return clink_back;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getId() {
            return id;
        }

        public String getIsad() {
            return isad;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getLink() {
            return link;
        }

        public String getLink_back() {
            return link_back;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPic() {
            return pic;
        }

        public String getSid() {
            return sid;
        }

        public String getSortid() {
            return sortid;
        }

        public String getSync_id() {
            return sync_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * Setters overwrite the field with no check, so an empty string and null are both kept as
         * given.
         */
        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setClink(String clink) {
            this.clink = clink;
        }

        public void setClink_back(String clink_back) {
            this.clink_back = clink_back;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsad(String isad) {
            this.isad = isad;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLink_back(String link_back) {
            this.link_back = link_back;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public void setSync_id(String sync_id) {
            this.sync_id = sync_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Declares the same twenty String fields, in the same order, as SubDataAdBean but shares no
     * code or supertype with it, so a change to one class's fields must be repeated in the other
     * by hand if the two are to stay alike.
     */
    public static class SubDataBean {
        private String adddate;
        private String bold;
        private String clink;
        private String clink_back;
        private String color;
        private String content;
        private String ctitle;
        private String head_pic;
        private String id;
        private String isad;
        private String isdelete;
        private String link;
        private String link_back;
        private String nick_name;
        private String pic;
        private String sid;
        /**
         * As in SubDataAdBean, sortid, isad and isdelete are text and are not interpreted by this
         * class.
         */
        private String sortid;
        private String sync_id;
        private String title;
        private String type;

        /**
         * Returns the stored value or null; no default is supplied.
         */
        public String getAdddate() {
            return adddate;
        }

        public String getBold() {
            return bold;
        }

        public String getClink() {
            return clink;
        }

        public String getClink_back() {
            return clink_back;
        }

        public String getColor() {
            return color;
        }

        public String getContent() {
            return content;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getId() {
            return id;
        }

        public String getIsad() {
            return isad;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getLink() {
            return link;
        }

        public String getLink_back() {
            return link_back;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getPic() {
            return pic;
        }

        public String getSid() {
            return sid;
        }

        public String getSortid() {
            return sortid;
        }

        public String getSync_id() {
            return sync_id;
        }

        public String getTitle() {
            return title;
        }

        public String getType() {
            return type;
        }

        /**
         * Stores the given value as is; calling a setter twice keeps only the last value.
         */
        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setClink(String clink) {
            this.clink = clink;
        }

        public void setClink_back(String clink_back) {
            this.clink_back = clink_back;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsad(String isad) {
            this.isad = isad;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLink_back(String link_back) {
            this.link_back = link_back;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public void setSync_id(String sync_id) {
            this.sync_id = sync_id;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
