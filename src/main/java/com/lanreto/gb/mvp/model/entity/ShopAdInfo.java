/*
 * Wraps a list of banner records behind one field. MallBannerBean holds twenty String fields with
 * plain getters and setters and no logic. Its field names match
 * SplashInfo.StartPageForAndroidMapBean, yet the two are separate types, so a value of one cannot
 * be assigned to the other without copying field by field. The list is null until set.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class ShopAdInfo {

    /**
     * Null until setMallBanner runs. Callers that iterate over it need a null check, since an
     * empty list and an unset list are different states here.
     */
    private List<MallBannerBean> mallBanner;

    public List<MallBannerBean> getMallBanner() {
        return mallBanner;
    }

    /**
     * Keeps the caller's list itself, so adding a banner to that list later makes getMallBanner
     * report it too; with three entries size() is 3, and it becomes 4 after one add.
     */
    public void setMallBanner(List<MallBannerBean> mallBanner) {
        this.mallBanner = mallBanner;
    }

    /**
     * Static nested, so it can be constructed on its own without a ShopAdInfo instance. All its
     * fields are String, so fields such as isdelete, isad and sortid hold text and need parsing
     * before numeric or boolean use.
     */
    public static class MallBannerBean {

        private String adddate;
        private String sid;
        private String isdelete;
        private String bold;
        private String ctitle;
        private String title;
        private String nick_name;
        private String sync_id;
        private String pic;
        private String content;
        private String link;
        private String link_back;
        private String head_pic;
        private String id;
        private String color;
        /**
         * Text, so ordering banners by it as strings puts "10" before "2"; parse with
         * Integer.parseInt first for numeric order.
         */
        private String sortid;
        private String isad;
        private String type;
        private String clink;
        private String clink_back;

        /**
         * Each getter returns its field as stored, or null if it was never set.
         */
        public String getAdddate() {
            return adddate;
        }

        public String getSid() {
            return sid;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getBold() {
            return bold;
        }

        public String getCtitle() {
            return ctitle;
        }

        public String getTitle() {
            return title;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getSync_id() {
            return sync_id;
        }

        public String getPic() {
            return pic;
        }

        public String getContent() {
            return content;
        }

        public String getLink() {
            return link;
        }

        public String getLink_back() {
            return link_back;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getId() {
            return id;
        }

        public String getColor() {
            return color;
        }

        public String getSortid() {
            return sortid;
        }

        public String getIsad() {
            return isad;
        }

        public String getType() {
            return type;
        }

        public String getClink() {
            return clink;
        }

        public String getClink_back() {
            return clink_back;
        }

        /**
         * Each setter overwrites its field with the argument as given, including null.
         */
        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setBold(String bold) {
            this.bold = bold;
        }

        public void setCtitle(String ctitle) {
            this.ctitle = ctitle;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setNick_name(String nick_name) {
            this.nick_name = nick_name;
        }

        public void setSync_id(String sync_id) {
            this.sync_id = sync_id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public void setLink(String link) {
            this.link = link;
        }

        public void setLink_back(String link_back) {
            this.link_back = link_back;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setColor(String color) {
            this.color = color;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public void setIsad(String isad) {
            this.isad = isad;
        }

        public void setType(String type) {
            this.type = type;
        }

        public void setClink(String clink) {
            this.clink = clink;
        }

        public void setClink_back(String clink_back) {
            this.clink_back = clink_back;
        }
    }
}
