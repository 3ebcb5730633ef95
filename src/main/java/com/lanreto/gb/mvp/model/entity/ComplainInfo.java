/*
 * Holds a list of complaint records as mutable, serializable state. Each record is a flat set of
 * private fields whose getters and setters store and return values unchanged. Both the outer class
 * and its nested types implement Serializable without declaring serialVersionUID, so the JVM
 * derives one from each class's shape. Adding, removing or retyping a field therefore makes bytes
 * serialized before the change fail to deserialize. Every object reached while serializing must
 * itself be serializable, which is why the nested DboUserMapBean implements the interface too.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * Serializing an instance also writes tousuList and each element in it. The List implementation
 * put there must therefore be serializable, or ObjectOutputStream throws NotSerializableException.
 */
public class ComplainInfo implements Serializable {


    /**
     * Null until set; stored and returned as the same reference, not a copy.
     */
    private List<Complain> tousuList;

    public List<Complain> getTousuList() {
        return tousuList;
    }

    public void setTousuList(List<Complain> tousuList) {
        this.tousuList = tousuList;
    }

    /**
     * One complaint record with 46 fields. Compared with ComplainDetailInfo.TousuListBean it lacks
     * video_url, user_id, sign, isCare, isCareUser and careNum, and its id is a long rather than
     * an int.
     */
    public static class Complain implements Serializable {

        /**
         * Because id is a long, ids past 2147483647 fit here. Narrowing one into
         * ComplainDetailInfo.TousuListBean's int id with a cast wraps, so 2147483648L becomes
         * -2147483648.
         */
        private long id;
        private String name;
        private String phone;
        /**
         * uid stays an int even though id is a long; the two are unrelated fields.
         */
        private int uid;
        private String title;
        private String content;
        private int prov;
        private int city;
        private String image;
        private int serial;
        private String serial_str;
        /**
         * problem and problemArr are kept apart: setting one never updates the other.
         */
        private String problem;
        private String sssstel;
        private String email;
        private String suqiu;
        private int state;
        private int follow;
        private int browse;
        private int support;
        private String addtime_date;
        private String addtime_month;
        /**
         * addtime_ymd_hms and the other addtime_* strings are independent of the long addtime, and
         * no method converts between them.
         */
        private String addtime_ymd_hms;
        private long addtime;
        private int detailCount;
        private String address;
        private String sex;
        private long buydate;
        private String hao;
        private String fdj;
        private String serialImg;
        private String port;
        private String imagename;
        /**
         * If this field's type did not implement Serializable, serializing a Complain with a
         * non-null dboUserMap would throw NotSerializableException. With the empty nested class,
         * the field is written as an object that carries no data.
         */
        private DboUserMapBean dboUserMap;
        private String ssssname;
        private int tousuCount;
        private String head_pic;
        private int carstate;
        private String cj;
        private String lc;
        private String addtime_str;
        private String addtime_year;
        private int replystate;
        /**
         * old_serial, serial and serial_str are separate values that nothing keeps in step.
         */
        private int old_serial;
        private int xladdress;
        private int tid;
        /**
         * Default serialization walks into this list, so its implementation and its String
         * elements are written along with the record.
         */
        private List<String> problemArr;

        /**
         * Returns the full long. Callers storing it in an int lose the upper bits.
         */
        public long getId() {
            return id;
        }

        public void setId(long id) {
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

        public int getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(int tousuCount) {
            this.tousuCount = tousuCount;
        }

        public String getHead_pic() {
            return head_pic;
        }

        public void setHead_pic(String head_pic) {
            this.head_pic = head_pic;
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

        public String getAddtime_str() {
            return addtime_str;
        }

        public void setAddtime_str(String addtime_str) {
            this.addtime_str = addtime_str;
        }

        public String getAddtime_year() {
            return addtime_year;
        }

        public void setAddtime_year(String addtime_year) {
            this.addtime_year = addtime_year;
        }

        public int getReplystate() {
            return replystate;
        }

        public void setReplystate(int replystate) {
            this.replystate = replystate;
        }

        public int getOld_serial() {
            return old_serial;
        }

        public void setOld_serial(int old_serial) {
            this.old_serial = old_serial;
        }

        public int getXladdress() {
            return xladdress;
        }

        public void setXladdress(int xladdress) {
            this.xladdress = xladdress;
        }

        public int getTid() {
            return tid;
        }

        public void setTid(int tid) {
            this.tid = tid;
        }

        public String getAddtime_ymd_hms() {
            return addtime_ymd_hms;
        }

        public void setAddtime_ymd_hms(String addtime_ymd_hms) {
            this.addtime_ymd_hms = addtime_ymd_hms;
        }

        public List<String> getProblemArr() {
            return problemArr;
        }

        public void setProblemArr(List<String> problemArr) {
            this.problemArr = problemArr;
        }

        /**
         * Implements Serializable so that Complain, which holds one, can be serialized. It
         * declares no members, so an instance records nothing but its presence.
         */
        public static class DboUserMapBean implements Serializable {
        }
    }
}
