/*
 * Holds one user's profile fields and a token, all as Strings, behind plain getters and setters.
 * It implements Serializable, so a whole instance, token included, can be written out and read
 * back with Java serialization. Nothing here validates or parses any value. Flag-like fields such
 * as isdelete and islock, and time fields such as addtime and lastlogintime, stay as raw text for
 * callers to interpret.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;

public class LoginUserInfo implements Serializable{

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
     * token is set apart from the profile fields and is the one field that
     * MyAttentionInfo.DataBean, which otherwise declares the same fields, lacks. It is not
     * transient, so it is included whenever an instance is serialized.
     */
    private String token;

    /**
     * Getters return the stored String, or null when it is unset; none of them supplies a default.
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

    public String getToken() {
        return token;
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
     * Setters store the value without checks, so a later setter call simply replaces the earlier
     * value.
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

    public void setToken(String token) {
        this.token = token;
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
