/*
 * Holds a list of DataBean records, each carrying text, contact details, counters, a timestamp in
 * several forms and a nested DboUserMapBean. Every type here is a plain value holder: getters
 * return the stored field and setters store the argument unchanged, with no checks and no link
 * between fields. MyComplain, DataBean and DboUserMapBean all implement Serializable, so a whole
 * record graph can be written with Java serialization as long as the list instances placed in it
 * are serializable too. Unset references read as null and unset numbers as 0.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance reaches every DataBean in data and each one's dboUserMap, so those types
 * implement Serializable as well; a non-serializable class anywhere in that graph would raise
 * NotSerializableException.
 */
public class MyComplain implements Serializable {

    /**
     * Null until setData is called; it then holds the very list passed in, so an empty list and a
     * missing one are different states that callers must tell apart.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        // Returns the stored reference, not a copy, so adding or removing items through the result
        // changes this object.
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Each instance is one record; string and list fields start as null and the int and long
     * fields start as 0 until a setter fills them.
     */
    public static class DataBean implements Serializable {

        private String address;
        /**
         * addtime is kept as a long next to five string forms (addtime_date, addtime_month,
         * addtime_str, addtime_year, addtime_ymd_hms); they are separate fields, so nothing keeps
         * them consistent if only one is changed.
         */
        private long addtime;
        private String addtime_date;
        private String addtime_month;
        private String addtime_str;
        private String addtime_year;
        private String addtime_ymd_hms;
        private int browse;
        /**
         * buydate is a long like addtime but has no string forms here, so any display text for it
         * must be built by the caller.
         */
        private long buydate;
        private int careNum;
        private String cj;
        private String content;
        /**
         * Holds an instance of the static type declared at the end of this class; that type must
         * stay Serializable or serializing a DataBean with a non-null value here fails.
         */
        private DboUserMapBean dboUserMap;
        private int detailCount;
        private String email;
        private String fdj;
        private int follow;
        private String hao;
        private String head_pic;
        private int id;
        private String image;
        private String imagename;
        /**
         * isCare and isCareUser are ints rather than booleans, so callers test them against
         * numbers; a record whose values were never set reads 0 for both.
         */
        private int isCare;
        private int isCareUser;
        private String jibie;
        private String lc;
        private int model;
        private String name;
        /**
         * old_serial and serial are independent ints, and serial_str and serialImg are separate
         * strings; setting serial changes none of the others.
         */
        private int old_serial;
        private String phone;
        private String port;
        private String problem;
        /**
         * problemArr is a separate list from the problem string; neither setter derives one from
         * the other, so a record may carry one, both or neither.
         */
        private List<String> problemArr;
        private int replystate;
        private int serial;
        private String serialImg;
        private String serial_str;
        private String sex;
        private String source;
        private String ssssname;
        private String sssstel;
        /**
         * state and replystate are plain ints with no range enforced here; any int a setter
         * receives is stored as is.
         */
        private int state;
        private int support;
        private String suqiu;
        private String title;
        private int tousuCount;
        private int user_id;
        private int xladdress;

        public String getAddress() {
            return address;
        }

        public long getAddtime() {
            return addtime;
        }

        public String getAddtime_date() {
            return addtime_date;
        }

        public String getAddtime_month() {
            return addtime_month;
        }

        public String getAddtime_str() {
            return addtime_str;
        }

        public String getAddtime_year() {
            return addtime_year;
        }

        public String getAddtime_ymd_hms() {
            return addtime_ymd_hms;
        }

        public int getBrowse() {
            return browse;
        }

        public long getBuydate() {
            return buydate;
        }

        public int getCareNum() {
            return careNum;
        }

        public String getCj() {
            return cj;
        }

        public String getContent() {
            return content;
        }

        public DboUserMapBean getDboUserMap() {
            return dboUserMap;
        }

        public int getDetailCount() {
            return detailCount;
        }

        public String getEmail() {
            return email;
        }

        public String getFdj() {
            return fdj;
        }

        public int getFollow() {
            return follow;
        }

        public String getHao() {
            return hao;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public int getId() {
            return id;
        }

        public String getImage() {
            return image;
        }

        public String getImagename() {
            return imagename;
        }

        public int getIsCare() {
            return isCare;
        }

        public int getIsCareUser() {
            return isCareUser;
        }

        public String getJibie() {
            return jibie;
        }

        public String getLc() {
            return lc;
        }

        public int getModel() {
            return model;
        }

        public String getName() {
            return name;
        }

        public int getOld_serial() {
            return old_serial;
        }

        public String getPhone() {
            return phone;
        }

        public String getPort() {
            return port;
        }

        public String getProblem() {
            return problem;
        }

        /**
         * Returns the stored list itself, or null when none was set, so callers iterating it
         * should check for null first.
         */
        public List<String> getProblemArr() {
            return problemArr;
        }

        public int getReplystate() {
            return replystate;
        }

        public int getSerial() {
            return serial;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public String getSerial_str() {
            return serial_str;
        }

        public String getSex() {
            return sex;
        }

        public String getSource() {
            return source;
        }

        public String getSsssname() {
            return ssssname;
        }

        public String getSssstel() {
            return sssstel;
        }

        public int getState() {
            return state;
        }

        public int getSupport() {
            return support;
        }

        public String getSuqiu() {
            return suqiu;
        }

        public String getTitle() {
            return title;
        }

        public int getTousuCount() {
            return tousuCount;
        }

        public int getUser_id() {
            return user_id;
        }

        public int getXladdress() {
            return xladdress;
        }

        /**
         * Every setter below stores its argument without validation, so null strings, negative
         * counts and out-of-range codes are all accepted.
         */
        public void setAddress(String address) {
            this.address = address;
        }

        /**
         * Changes only the long field; addtime_str and the other string forms keep their old
         * values unless their own setters are called too.
         */
        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public void setAddtime_date(String addtime_date) {
            this.addtime_date = addtime_date;
        }

        public void setAddtime_month(String addtime_month) {
            this.addtime_month = addtime_month;
        }

        public void setAddtime_str(String addtime_str) {
            this.addtime_str = addtime_str;
        }

        public void setAddtime_year(String addtime_year) {
            this.addtime_year = addtime_year;
        }

        public void setAddtime_ymd_hms(String addtime_ymd_hms) {
            this.addtime_ymd_hms = addtime_ymd_hms;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public void setBuydate(long buydate) {
            this.buydate = buydate;
        }

        public void setCareNum(int careNum) {
            this.careNum = careNum;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public void setContent(String content) {
            this.content = content;
        }

        /**
         * Stores the reference given, so two records set with the same DboUserMapBean share that
         * one object.
         */
        public void setDboUserMap(DboUserMapBean dboUserMap) {
            this.dboUserMap = dboUserMap;
        }

        public void setDetailCount(int detailCount) {
            this.detailCount = detailCount;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setFdj(String fdj) {
            this.fdj = fdj;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public void setHao(String hao) {
            this.hao = hao;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }

        public void setIsCareUser(int isCareUser) {
            this.isCareUser = isCareUser;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public void setModel(int model) {
            this.model = model;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setOld_serial(int old_serial) {
            this.old_serial = old_serial;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        /**
         * Keeps the caller's list rather than a copy, so later changes to it show through
         * getProblemArr; that list must itself be serializable for the record to serialize.
         */
        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        public void setReplystate(int replystate) {
            this.replystate = replystate;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public void setSource(String source) {
            this.source = source;
        }

        public void setSsssname(String ssssname) {
            this.ssssname = ssssname;
        }

        public void setSssstel(String sssstel) {
            this.sssstel = sssstel;
        }

        public void setState(int state) {
            this.state = state;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public void setSuqiu(String suqiu) {
            this.suqiu = suqiu;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }

        public void setUser_id(int user_id) {
            this.user_id = user_id;
        }

        public void setXladdress(int xladdress) {
            this.xladdress = xladdress;
        }

        /**
         * Implements Serializable so that holding an instance in dboUserMap does not stop a
         * DataBean from being serialized.
         */
        public static class DboUserMapBean implements Serializable {
        }
    }
}
