/*
 * Holds a user profile together with several counts and two lists, one of CareTousuListsBean items
 * and one of CareUserListsBean items. UserInfoBean and CareUserListsBean declare the same fifteen
 * String fields but are unrelated types, so neither can be assigned to the other. Every member is
 * a plain field behind a getter and setter, with no checks, conversion or copying. Counts, lengths
 * and lists therefore stay exactly as set, and nothing keeps them in step with each other.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class UserInfo {

    /**
     * caresCount, fansCount and zanCount are ints that read 0 until set, so an unset count cannot
     * be told apart from a real count of zero.
     */
    private int caresCount;
    private int fansCount;
    /**
     * isCare is an int here and defaults to 0, while the flags in UserInfoBean, such as isdelete
     * and islock, are Strings that default to null.
     */
    private int isCare;
    /**
     * tousuLength and userCaresLength are stored separately from careTousuLists and careUserLists.
     * Nothing sets them from the list sizes, so a length of 5 beside a list of 3 items is kept as
     * given.
     */
    private int tousuLength;
    private int userCaresLength;
    /**
     * Null until setUserInfo is called, so getUserInfo().getNickname() throws NullPointerException
     * on an instance that was never filled.
     */
    private UserInfoBean userInfo;
    private int zanCount;
    /**
     * Both lists are null until set, so each needs a null check before it is read or iterated.
     */
    private List<CareTousuListsBean> careTousuLists;
    private List<CareUserListsBean> careUserLists;

    public List<CareTousuListsBean> getCareTousuLists() {
        return careTousuLists;
    }

    public List<CareUserListsBean> getCareUserLists() {
        return careUserLists;
    }

    public int getCaresCount() {
        return caresCount;
    }

    public int getFansCount() {
        return fansCount;
    }

    public int getIsCare() {
        return isCare;
    }

    public int getTousuLength() {
        return tousuLength;
    }

    public int getUserCaresLength() {
        return userCaresLength;
    }

    public UserInfoBean getUserInfo() {
        return userInfo;
    }

    public int getZanCount() {
        return zanCount;
    }

    /**
     * Stores the given reference without a copy, so later edits to that list show through
     * getCareTousuLists. Passing null makes the getter return null again.
     */
    public void setCareTousuLists(List<CareTousuListsBean> careTousuLists) {
        this.careTousuLists = careTousuLists;
    }

    public void setCareUserLists(List<CareUserListsBean> careUserLists) {
        this.careUserLists = careUserLists;
    }

    public void setCaresCount(int caresCount) {
        this.caresCount = caresCount;
    }

    public void setFansCount(int fansCount) {
        this.fansCount = fansCount;
    }

    /**
     * Accepts any int with no range check.
     */
    public void setIsCare(int isCare) {
        this.isCare = isCare;
    }

    public void setTousuLength(int tousuLength) {
        this.tousuLength = tousuLength;
    }

    public void setUserCaresLength(int userCaresLength) {
        this.userCaresLength = userCaresLength;
    }

    /**
     * Replaces the nested profile as a whole; passing null makes later getUserInfo calls return
     * null.
     */
    public void setUserInfo(UserInfoBean userInfo) {
        this.userInfo = userInfo;
    }

    public void setZanCount(int zanCount) {
        this.zanCount = zanCount;
    }

    /**
     * Every profile field is a String, including time values such as addtime and lastlogintime and
     * flags such as isdelete and islock. Any parsing into numbers or dates has to happen outside
     * this class.
     */
    public static class UserInfoBean {

        private String addtime;
        private String emailaddress;
        private String headpic;
        private String id;
        private String isdelete;
        private String islock;
        private String lastlogintime;
        private String mobileversion;
        private String nickname;
        private String openid;
        private String phone;
        private String sign;
        private String usercity;
        private String username;
        private String userprov;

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

    /**
     * One item in careTousuLists. careNum is a String, so reading it as a count needs parsing. The
     * field head_pic keeps its underscore, unlike headpic in the user beans, so its accessors are
     * getHead_pic and setHead_pic.
     */
    public static class CareTousuListsBean {
        private String careNum;
        private String head_pic;
        private String id;
        private String image;
        private String indexImage;
        private String name;
        private String title;
        /**
         * Stored as text with no format check; null when unset.
         */
        private String videoUrl;

        public String getCareNum() {
            return careNum;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public String getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getIndexImage() {
            return indexImage;
        }

        public String getName() {
            return name;
        }

        public String getTitle() {
            return title;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setCareNum(String careNum) {
            this.careNum = careNum;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setIndexImage(String indexImage) {
            this.indexImage = indexImage;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }
    }

    /**
     * Has the same fields and accessors as UserInfoBean but is a separate class. Turning a
     * UserInfoBean into one of these, or back, means copying all fifteen fields one by one.
     */
    public static class CareUserListsBean {

        private String addtime;
        private String emailaddress;
        private String headpic;
        /**
         * id is a String in both user beans and in CareTousuListsBean. Matching an entry against
         * getUserInfo().getId() therefore needs equals rather than ==.
         */
        private String id;
        private String isdelete;
        private String islock;
        private String lastlogintime;
        private String mobileversion;
        private String nickname;
        private String openid;
        private String phone;
        private String sign;
        private String usercity;
        private String username;
        private String userprov;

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
