/*
 * Holds a list of complaint records as plain mutable state. Each record is a flat set of private
 * fields, exposed only through matching getter and setter pairs. No method here computes, checks
 * or converts anything: a value that is set is the value read back. Every reference passes through
 * uncopied, so callers share the list and its elements with whoever set them. Unset int and long
 * fields read as 0 and unset object fields read as null, so there is no way to tell an absent
 * value from a real zero. Unlike ComplainInfo, neither this class nor its nested types implement
 * Serializable.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

public class ComplainDetailInfo {

    /**
     * Null until setTousuList is called, so code that iterates the result of getTousuList must
     * check for null first.
     */
    private List<TousuListBean> tousuList;

    /**
     * Returns the stored reference, not a copy, so changes made through the returned list are seen
     * by this object and by anyone else holding it.
     */
    public List<TousuListBean> getTousuList() {
        return tousuList;
    }

    /**
     * Accepts null or an empty list without complaint. The reference is kept, so later changes to
     * the passed list show through getTousuList.
     */
    public void setTousuList(List<TousuListBean> tousuList) {
        this.tousuList = tousuList;
    }

    /**
     * One complaint record with 52 fields. It carries six fields that ComplainInfo.Complain lacks:
     * video_url, user_id, sign, isCare, isCareUser and careNum. Its id is an int here, where
     * Complain uses a long. Nothing relates any two fields to each other.
     */
    public static class TousuListBean {

        /**
         * As an int, id holds at most 2147483647. A value taken from ComplainInfo.Complain's long
         * id needs a cast, and the cast wraps: (int) 2147483648L becomes -2147483648.
         */
        private int id;
        private String name;
        private String phone;
        /**
         * uid is an int while user_id further down is a String. The class stores both
         * independently and never checks that they agree.
         */
        private int uid;
        private String title;
        private String content;
        private int prov;
        private int city;
        private String image;
        private String video_url;
        /**
         * serial, serial_str and old_serial are separate fields; setting one never updates the
         * others, so a caller changing one must change the rest itself.
         */
        private int serial;
        private String serial_str;
        /**
         * problem and problemArr at the end of the list are independent. Setting one leaves the
         * other untouched, so a caller that needs both must set both.
         */
        private String problem;
        private String sssstel;
        private String email;
        private String suqiu;
        private int state;
        private int follow;
        private int browse;
        private int support;
        /**
         * None of the addtime_* strings is derived from the long addtime. Changing addtime does
         * not refresh addtime_date, addtime_month, addtime_str, addtime_year or addtime_ymd_hms.
         */
        private String addtime_date;
        private String addtime_month;
        private String addtime_str;
        /**
         * A long rather than an int, read back as 0 when never set.
         */
        private long addtime;
        private int detailCount;
        private String head_pic;
        private int replystate;
        private int carstate;
        private String cj;
        private String lc;
        private int xladdress;
        private int tousuCount;
        private String user_id;
        private String address;
        private String sex;
        /**
         * buydate is also a long, and reads 0 when never set.
         */
        private long buydate;
        private String sign;
        private String hao;
        private String fdj;
        private String serialImg;
        private String port;
        private String imagename;
        /**
         * Typed as the nested DboUserMapBean, which declares no members. The field can therefore
         * only tell a reader whether an object was set, never any content inside it.
         */
        private DboUserMapBean dboUserMap;
        private String ssssname;
        /**
         * isCare, isCareUser and careNum are ints with no bound checks, and nothing ties careNum
         * to either of the other two.
         */
        private int isCare;
        private int isCareUser;
        private int careNum;
        private String addtime_year;
        private String addtime_ymd_hms;
        private int old_serial;
        private int tid;
        /**
         * Null until set; the setter stores the caller's list as is and the getter hands back that
         * same list.
         */
        private List<String> problemArr;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getProv() {
            return prov;
        }

        public void setProv(int prov) {
            this.prov = prov;
        }

        public int getCity() {
            return city;
        }

        public void setCity(int city) {
            this.city = city;
        }

        public String getImage() {
            return image;
        }

        public void setImage(String image) {
            this.image = image;
        }

        public String getVideo_url() {
            return video_url;
        }

        public void setVideo_url(String video_url) {
            this.video_url = video_url;
        }

        public int getSerial() {
            return serial;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        public String getSerial_str() {
            return serial_str;
        }

        public void setSerial_str(String serial_str) {
            this.serial_str = serial_str;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public String getSssstel() {
            return sssstel;
        }

        public void setSssstel(String sssstel) {
            this.sssstel = sssstel;
        }

        public String getEmail() {
            return email;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public String getSuqiu() {
            return suqiu;
        }

        public void setSuqiu(String suqiu) {
            this.suqiu = suqiu;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getBrowse() {
            return browse;
        }

        public void setBrowse(int browse) {
            this.browse = browse;
        }

        public int getSupport() {
            return support;
        }

        public void setSupport(int support) {
            this.support = support;
        }

        public String getAddtime_date() {
            return addtime_date;
        }

        public void setAddtime_date(String addtime_date) {
            this.addtime_date = addtime_date;
        }

        public String getAddtime_month() {
            return addtime_month;
        }

        public void setAddtime_month(String addtime_month) {
            this.addtime_month = addtime_month;
        }

        public String getAddtime_str() {
            return addtime_str;
        }

        public void setAddtime_str(String addtime_str) {
            this.addtime_str = addtime_str;
        }

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public int getDetailCount() {
            return detailCount;
        }

        public void setDetailCount(int detailCount) {
            this.detailCount = detailCount;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
        }

        public int getReplystate() {
            return replystate;
        }

        public void setReplystate(int replystate) {
            this.replystate = replystate;
        }

        public int getCarstate() {
            return carstate;
        }

        public void setCarstate(int carstate) {
            this.carstate = carstate;
        }

        public String getCj() {
            return cj;
        }

        public void setCj(String cj) {
            this.cj = cj;
        }

        public String getLc() {
            return lc;
        }

        public void setLc(String lc) {
            this.lc = lc;
        }

        public int getXladdress() {
            return xladdress;
        }

        public void setXladdress(int xladdress) {
            this.xladdress = xladdress;
        }

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }

        public String getUser_id() {
            return user_id;
        }

        public void setUser_id(String user_id) {
            this.user_id = user_id;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public String getSex() {
            return sex;
        }

        public void setSex(String sex) {
            this.sex = sex;
        }

        public long getBuydate() {
            return buydate;
        }

        public void setBuydate(long buydate) {
            this.buydate = buydate;
        }

        public String getSign() {
            return sign;
        }

        public void setSign(String sign) {
            this.sign = sign;
        }

        public String getHao() {
            return hao;
        }

        public void setHao(String hao) {
            this.hao = hao;
        }

        public String getFdj() {
            return fdj;
        }

        public void setFdj(String fdj) {
            this.fdj = fdj;
        }

        public String getSerialImg() {
            return serialImg;
        }

        public void setSerialImg(String serialImg) {
            this.serialImg = serialImg;
        }

        public String getPort() {
            return port;
        }

        public void setPort(String port) {
            this.port = port;
        }

        public String getImagename() {
            return imagename;
        }

        public void setImagename(String imagename) {
            this.imagename = imagename;
        }

        public DboUserMapBean getDboUserMap() {
            return dboUserMap;
        }

        public void setDboUserMap(DboUserMapBean dboUserMap) {
            this.dboUserMap = dboUserMap;
        }

        public String getSsssname() {
            return ssssname;
        }

        public void setSsssname(String ssssname) {
            this.ssssname = ssssname;
        }

        public int getIsCare() {
            return isCare;
        }

        public void setIsCare(int isCare) {
            this.isCare = isCare;
        }

        public int getIsCareUser() {
            return isCareUser;
        }

        public void setIsCareUser(int isCareUser) {
            this.isCareUser = isCareUser;
        }

        public int getCareNum() {
            return careNum;
        }

        public void setCareNum(int careNum) {
            this.careNum = careNum;
        }

        public String getAddtime_year() {
            return addtime_year;
        }

        public void setAddtime_year(String addtime_year) {
            this.addtime_year = addtime_year;
        }

        public String getAddtime_ymd_hms() {
            return addtime_ymd_hms;
        }

        public void setAddtime_ymd_hms(String addtime_ymd_hms) {
            this.addtime_ymd_hms = addtime_ymd_hms;
        }

        public int getOld_serial() {
            return old_serial;
        }

        public void setOld_serial(int old_serial) {
            this.old_serial = old_serial;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public List<String> getProblemArr() {
            return problemArr;
        }

        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        /**
         * Declares no fields or methods, so an instance carries no data; code reading
         * getDboUserMap can only test the result for null.
         */
        public static class DboUserMapBean {
        }
    }
}
