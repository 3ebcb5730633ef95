/*
 * Wraps a list of user records, each a DataBean with the same fifteen String fields that
 * LoginUserInfo has, minus token. Unlike LoginUserInfo, neither the outer class nor DataBean
 * implements Serializable, so these objects can't be passed where Java serialization is required.
 * DataBean and LoginUserInfo are unrelated types, so converting between them means copying each
 * field.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class MyAttentionInfo {

    /**
     * data is null until setData runs, and the setter keeps the passed list itself, so an empty
     * list and a missing list are different states that callers may need to tell apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Every field, including id and the time fields addtime and lastlogintime, is text, so
     * comparing or sorting by them needs explicit parsing, because string order puts "10" before
     * "9".
     */
    public static class DataBean {
        private String id;
        private String addtime;
        private String emailaddress;
        private String headpic;
        private String isdelete;
        private String islock;
        private String lastlogintime;
        private String mobileversion;
        private String nickname;
        private String openid;
        private String phone;
        private String sign;
        private String username;
        private String userprov;
        private String usercity;

        /**
         * Getters return the field unchanged, or null if the matching setter was never called.
         */
        public String getAddtime() {
            return addtime;
        }

        public String getEmailaddress() {
            return emailaddress;
        }

        public String getHeadpic() {
            return headpic;
        }

        public String getId() {
            return id;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public String getIslock() {
            return islock;
        }

        public String getLastlogintime() {
            return lastlogintime;
        }

        public String getMobileversion() {
            return mobileversion;
        }

        public String getNickname() {
            return nickname;
        }

        public String getOpenid() {
            return openid;
        }

        public String getPhone() {
            return phone;
        }

        public String getSign() {
            return sign;
        }

        public String getUsercity() {
            return usercity;
        }

        public String getUsername() {
            return username;
        }

        public String getUserprov() {
            return userprov;
        }

        /**
         * Setters overwrite the field with the given value, null included.
         */
        public void setAddtime(String addtime) {
            this.addtime = addtime;
        }

        public void setEmailaddress(String emailaddress) {
            this.emailaddress = emailaddress;
        }

        public void setHeadpic(String headpic) {
            this.headpic = headpic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public void setIslock(String islock) {
            this.islock = islock;
        }

        public void setLastlogintime(String lastlogintime) {
            this.lastlogintime = lastlogintime;
        }

        public void setMobileversion(String mobileversion) {
            this.mobileversion = mobileversion;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public void setOpenid(String openid) {
            this.openid = openid;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public void setUsercity(String usercity) {
            this.usercity = usercity;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public void setUserprov(String userprov) {
            this.userprov = userprov;
        }
    }
}
