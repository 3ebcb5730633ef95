/*
 * Holds a nested data record as a tree of plain mutable objects: a top-level holder with four int
 * ids, one count kept as text and five lists, each list typed to one of the static nested bean
 * classes below. Values go in only through setters and come out only through getters. No method
 * computes, validates or copies anything, so each read returns exactly the last value written, and
 * an unset field reads as null, 0 or 0L. All six classes implement Serializable, so Java
 * serialization can write the whole tree when each list instance assigned is itself serializable.
 * There is no required call order.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the serialization runtime
 * derives one from each class's structure. Adding, removing or retyping a field changes that
 * derived value, and bytes written before the change then fail to read back with
 * InvalidClassException.
 */
public class HomeIndexInfo implements Serializable {
    /**
     * The four int ids read 0 when never set, so an id that was left unset cannot be told apart
     * from one explicitly set to 0.
     */
    private int resolvedHotId;
    private int resolvedNewId;
    private int thisMonthNewId;
    private int thisMonthHotId;
    /**
     * Each list field keeps whatever reference its setter received. The declared List type is not
     * Serializable by itself, so serializing this object works only if the concrete list, for
     * example ArrayList, is serializable; its elements are the nested beans below, which are.
     */
    private List<TouSuNewHeadlinesBean> touSuNewHeadlines;
    /**
     * The count is held as text, not as a number. Arithmetic needs a parse such as
     * Integer.parseInt, which throws NumberFormatException for null or non-digit text. A plain
     * String comparison orders "10" before "9", because '1' sorts below '9'.
     */
    private String tousuCount;
    private List<NewNewsListBean> newNewsList;
    private List<CarLifesBean> carLifes;
    /**
     * The brand and serial list elements are distinct classes with the same field set. A list of
     * one therefore cannot be passed to the other's setter, even when the data inside looks alike.
     */
    private List<BrandTopNBean> brandTopN;
    private List<SerialTopNBean> serialTopN;

    /**
     * Returns the raw field, with no fallback: 0 if setResolvedHotId was never called.
     */
    public int getResolvedHotId() {
        return resolvedHotId;
    }

    public void setResolvedHotId(int resolvedHotId) {
        this.resolvedHotId = resolvedHotId;
    }

    public int getResolvedNewId() {
        return resolvedNewId;
    }

    public void setResolvedNewId(int resolvedNewId) {
        this.resolvedNewId = resolvedNewId;
    }

    public int getThisMonthNewId() {
        return thisMonthNewId;
    }

    public void setThisMonthNewId(int thisMonthNewId) {
        this.thisMonthNewId = thisMonthNewId;
    }

    public int getThisMonthHotId() {
        return thisMonthHotId;
    }

    public void setThisMonthHotId(int thisMonthHotId) {
        this.thisMonthHotId = thisMonthHotId;
    }

    /**
     * Returns the stored list itself, not a copy, and null if the setter was never called. Adding
     * to or clearing the returned list changes what this object holds and what a later
     * serialization writes.
     */
    public List<TouSuNewHeadlinesBean> getTouSuNewHeadlines() {
        return touSuNewHeadlines;
    }

    /**
     * Stores the caller's reference, so later edits the caller makes to that list show through the
     * getter. Passing null clears the field without error.
     */
    public void setTouSuNewHeadlines(List<TouSuNewHeadlinesBean> touSuNewHeadlines) {
        this.touSuNewHeadlines = touSuNewHeadlines;
    }

    /**
     * Returns null when unset. Calling a method on the result without a null check throws
     * NullPointerException.
     */
    public String getTousuCount() {
        return tousuCount;
    }

    public void setTousuCount(String tousuCount) {
        this.tousuCount = tousuCount;
    }

    /**
     * Shares the same list instance with every caller, as the other list getters do. Two parts of
     * a program holding this result see each other's changes.
     */
    public List<NewNewsListBean> getNewNewsList() {
        return newNewsList;
    }

    public void setNewNewsList(List<NewNewsListBean> newNewsList) {
        this.newNewsList = newNewsList;
    }

    public List<CarLifesBean> getCarLifes() {
        return carLifes;
    }

    public void setCarLifes(List<CarLifesBean> carLifes) {
        this.carLifes = carLifes;
    }

    /**
     * Null until set. An empty list and a missing list are therefore different states that callers
     * may need to handle separately.
     */
    public List<BrandTopNBean> getBrandTopN() {
        return brandTopN;
    }

    public void setBrandTopN(List<BrandTopNBean> brandTopN) {
        this.brandTopN = brandTopN;
    }

    public List<SerialTopNBean> getSerialTopN() {
        return serialTopN;
    }

    /**
     * Replaces the whole list reference. Nothing merges the new list with the previous one, which
     * stays unchanged in whatever else still refers to it.
     */
    public void setSerialTopN(List<SerialTopNBean> serialTopN) {
        this.serialTopN = serialTopN;
    }

    /**
     * Static nested, so an instance holds no reference to a HomeIndexInfo and can be created, kept
     * or serialized on its own. Its adddate is the only field that is not a String: it is a long
     * and reads 0L when unset.
     */
    public static class TouSuNewHeadlinesBean implements Serializable {
        /**
         * title 投诉标题内容
         * sid 车系ID 0无车系ID
         * id 帖子ID
         */

        private long adddate;
        /**
         * Every remaining field is free text. The setters accept any value, including null or an
         * empty string, so no format or range is enforced inside this class.
         */
        private String bold;
        private String clink;
        private String color;
        private String content;
        private String ctitle;
        /**
         * Here id is text while NewNewsListBean.id is an int, so matching the two needs a
         * conversion. Integer.parseInt("0123") gives 123, which equals an int 123, but
         * "0123".equals(String.valueOf(123)) is false. The direction of conversion therefore
         * changes the result.
         */
        private String id;
        /**
         * isad and isdelete are text, so any test must use equals, for example
         * "1".equals(isdelete). Using == on two Strings compares references and can be false for
         * equal text.
         */
        private String isad;
        private String isdelete;
        private String link;
        private String pic;
        /**
         * To test sid against a fixed value, write the literal first, as in "0".equals(sid). That
         * form returns false on null, whereas sid.equals("0") throws NullPointerException when sid
         * is null.
         */
        private String sid;
        private String title;

        /**
         * Returns 0L when never set, which cannot be told apart from an explicit zero timestamp.
         */
        public long getAdddate() {
            return adddate;
        }

        public void setAdddate(long adddate) {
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

        /**
         * Stores the text as given. Surrounding spaces or leading zeros are kept, and these affect
         * any later equals check against another id.
         */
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

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Unlike TouSuNewHeadlinesBean, this class keeps id and serial as int and addtime as long. All
     * three read 0 when unset. Only content, problem and title are text here.
     */
    public static class NewNewsListBean implements Serializable {
        /**
         * id 新闻ID
         * title 新闻内容
         * serial 车系
         */

        private long addtime;
        private String content;
        /**
         * An int holds at most 2147483647. A larger source value reaches setId only after
         * narrowing; for example, (int) 2147483648L becomes -2147483648, silently yielding a
         * negative id.
         */
        private int id;
        private String problem;
        /**
         * serial is an int while the catalog ids in the two top-N beans are Strings. A comparison
         * between them needs String.valueOf(serial) or a parse of the other side, with the
         * leading-zero effect shown for TouSuNewHeadlinesBean.id.
         */
        private int serial;
        private String title;

        public long getAddtime() {
            return addtime;
        }

        public void setAddtime(long addtime) {
            this.addtime = addtime;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public int getId() {
            return id;
        }

        /**
         * No check is made, so zero and negative ids are stored the same as positive ones.
         */
        public void setId(int id) {
            this.id = id;
        }

        public String getProblem() {
            return problem;
        }

        public void setProblem(String problem) {
            this.problem = problem;
        }

        public int getSerial() {
            return serial;
        }

        public void setSerial(int serial) {
            this.serial = serial;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Only createTime and updateTime are long, and both read 0L when unset. Every other field is a
     * String, including dimensions and counts. Nothing orders the two times, so updateTime can
     * hold a value earlier than createTime.
     */
    public static class CarLifesBean implements Serializable{
        /**
         * id 帖子ID
         * headPic 车友头像
         * userName 车友名字
         * title 帖子标题
         * sourceId 版权源ID
         * imageUrl 首图
         * imageWidth 首图宽度
         * imageHight 首图高度
         * videoUrl 视频链接
         * videoWidth 视频宽度
         * videoHight 视频高度
         * oldVideoUrl 海量返回的视频链接
         * isCare 是否关注
         * careNum 关注总数
         * createTime 发表时间
         * updateTime 更新时间
         * isDelete 删除标记
         * videoDuration 视频时长
         */

        private String careNum;
        private long createTime;
        private String headPic;
        private String id;
        /**
         * Dimensions are text, so a caller deriving an aspect ratio must parse both.
         * Double.parseDouble("1080") / Double.parseDouble("720") gives 1.5. A height of "0" gives
         * Infinity under double division, but integer division throws ArithmeticException.
         */
        private String imageHight;
        private String imageUrl;
        private String imageWidth;
        /**
         * isCare and isDelete accept any text. Tests on them need equals with the literal first to
         * stay null-tolerant.
         */
        private String isCare;
        private String isDelete;
        /**
         * oldVideoUrl and videoUrl are independent fields. Setting one never fills or clears the
         * other, so either may be null while the other holds a value.
         */
        private String oldVideoUrl;
        private String sourceId;
        private String title;
        private long updateTime;
        private String userName;
        /**
         * The duration is kept as text, and this class fixes no format for it. Sorting or summing
         * durations needs a parse chosen by the caller.
         */
        private String videoDuration;
        /**
         * The video dimensions follow the same parsing rules as imageHight and imageWidth: null,
         * empty or non-numeric text fails the parse.
         */
        private String videoHight;
        private String videoUrl;
        private String videoWidth;

        /**
         * The object never updates this value itself. Changing it means reading, parsing and
         * writing back: "41" parses to 41, plus one is 42, and setCareNum("42") stores the new
         * text.
         */
        public String getCareNum() {
            return careNum;
        }

        public void setCareNum(String careNum) {
            this.careNum = careNum;
        }

        public long getCreateTime() {
            return createTime;
        }

        public void setCreateTime(long createTime) {
            this.createTime = createTime;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        /**
         * May return null. Double.parseDouble(null) throws NullPointerException, while
         * Integer.parseInt(null) throws NumberFormatException, so the exception to catch depends
         * on the parse used.
         */
        public String getImageHight() {
            return imageHight;
        }

        public void setImageHight(String imageHight) {
            this.imageHight = imageHight;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getImageWidth() {
            return imageWidth;
        }

        public void setImageWidth(String imageWidth) {
            this.imageWidth = imageWidth;
        }

        public String getIsCare() {
            return isCare;
        }

        public void setIsCare(String isCare) {
            this.isCare = isCare;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public String getOldVideoUrl() {
            return oldVideoUrl;
        }

        public void setOldVideoUrl(String oldVideoUrl) {
            this.oldVideoUrl = oldVideoUrl;
        }

        public String getSourceId() {
            return sourceId;
        }

        public void setSourceId(String sourceId) {
            this.sourceId = sourceId;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        /**
         * Returns 0L if setUpdateTime was never called, independent of createTime.
         */
        public long getUpdateTime() {
            return updateTime;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getVideoDuration() {
            return videoDuration;
        }

        public void setVideoDuration(String videoDuration) {
            this.videoDuration = videoDuration;
        }

        public String getVideoHight() {
            return videoHight;
        }

        public void setVideoHight(String videoHight) {
            this.videoHight = videoHight;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(String videoWidth) {
            this.videoWidth = videoWidth;
        }
    }

    /**
     * Carries 53 fields, all String, and no other state. Even names that sound numeric, such as
     * maxprice or tousuCount, hold text, and unset fields read null. Its field names and order
     * match SerialTopNBean exactly, yet the two share no supertype besides Serializable. Code that
     * handles both must be written once for each type.
     */
    public static class BrandTopNBean implements Serializable{
        /**
         * 品牌热销榜
         * displayorder 品牌ID
         * catalogname 车系名称
         * tousuCount 投诉量
         * isdelete （0：禁售只展现，1：正常售卖）
         * carkey （0：已停售，1：在售）
         * carbrandphoto 图片链接
         */

        private String addadmin;
        /**
         * Here adddate is a String, while in TouSuNewHeadlinesBean a field of the same name is a
         * long. Copying between them needs a conversion: Long.parseLong("1500") gives 1500L, and
         * String.valueOf(1500L) gives "1500".
         */
        private String adddate;
        private String baoyangfeiyong;
        private String bsq;
        private String byname;
        private String carbrandphoto;
        private String carbzl;
        /**
         * carkey accepts any text, including "", "2" or null. No setter restricts it to a fixed
         * set of values, so readers must handle unexpected ones.
         */
        private String carkey;
        private String caryh;
        private String carzdj;
        /**
         * catalogid and old_catalogid are separate fields. Setting one does not copy into or check
         * against the other.
         */
        private String catalogid;
        private String catalogname;
        private String chetuanphoto;
        private String country;
        private String deladmin;
        private String displacementUnit;
        /**
         * displayorder is text, so sorting a list by it with String.compareTo puts "10" before
         * "2". Parse it first to get numeric order.
         */
        private String displayorder;
        private String englishname;
        private String factorytel;
        private String fadongji;
        /**
         * fatherid and old_fatherid are independent in the same way as the catalog id pair.
         * Neither setter touches the other field.
         */
        private String fatherid;
        private String guanurl;
        private String hotlevel;
        /**
         * isdelete is unchecked text. Compare it with the literal first, as in
         * "1".equals(isdelete), so that a null value yields false instead of an exception.
         */
        private String isdelete;
        private String ishaverelation;
        private String islive;
        private String iway;
        private String iyear;
        private String jibie;
        private String lastupdate;
        private String leixing;
        private String lname;
        private String madein;
        private String maincatalogid;
        /**
         * Nothing ensures minprice is at most maxprice. Comparing them as text misleads:
         * "9.8".compareTo("12.5") is positive because '9' sorts after '1', although 9.8 is less
         * than 12.5.
         */
        private String maxprice;
        private String minprice;
        private String newsid;
        private String old_catalogid;
        private String old_fatherid;
        private String onsale;
        private String pailiang;
        private String path;
        private String pathlevel;
        private String pengzhuanglevel;
        private String photo;
        private String score;
        private String serialname;
        private String sortid;
        /**
         * This per-entry count is unrelated in code to HomeIndexInfo.tousuCount. Summing these
         * values does not have to match the top-level text.
         */
        private String tousuCount;
        private String updateadmin;
        private String wayname;
        private String xiangti;
        /**
         * The underscore stays in the bean property name. Introspection of getYiche_price reports
         * a property called yiche_price, just as getOld_catalogid yields old_catalogid.
         */
        private String yiche_price;

        /**
         * Like every getter in this class, it returns the raw field, and null until the matching
         * setter runs.
         */
        public String getAddadmin() {
            return addadmin;
        }

        public void setAddadmin(String addadmin) {
            this.addadmin = addadmin;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getBaoyangfeiyong() {
            return baoyangfeiyong;
        }

        public void setBaoyangfeiyong(String baoyangfeiyong) {
            this.baoyangfeiyong = baoyangfeiyong;
        }

        public String getBsq() {
            return bsq;
        }

        public void setBsq(String bsq) {
            this.bsq = bsq;
        }

        public String getByname() {
            return byname;
        }

        public void setByname(String byname) {
            this.byname = byname;
        }

        public String getCarbrandphoto() {
            return carbrandphoto;
        }

        public void setCarbrandphoto(String carbrandphoto) {
            this.carbrandphoto = carbrandphoto;
        }

        public String getCarbzl() {
            return carbzl;
        }

        public void setCarbzl(String carbzl) {
            this.carbzl = carbzl;
        }

        public String getCarkey() {
            return carkey;
        }

        public void setCarkey(String carkey) {
            this.carkey = carkey;
        }

        public String getCaryh() {
            return caryh;
        }

        public void setCaryh(String caryh) {
            this.caryh = caryh;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public void setCarzdj(String carzdj) {
            this.carzdj = carzdj;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getChetuanphoto() {
            return chetuanphoto;
        }

        public void setChetuanphoto(String chetuanphoto) {
            this.chetuanphoto = chetuanphoto;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDeladmin() {
            return deladmin;
        }

        public void setDeladmin(String deladmin) {
            this.deladmin = deladmin;
        }

        public String getDisplacementUnit() {
            return displacementUnit;
        }

        public void setDisplacementUnit(String displacementUnit) {
            this.displacementUnit = displacementUnit;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public String getFactorytel() {
            return factorytel;
        }

        public void setFactorytel(String factorytel) {
            this.factorytel = factorytel;
        }

        public String getFadongji() {
            return fadongji;
        }

        public void setFadongji(String fadongji) {
            this.fadongji = fadongji;
        }

        public String getFatherid() {
            return fatherid;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        public String getGuanurl() {
            return guanurl;
        }

        public void setGuanurl(String guanurl) {
            this.guanurl = guanurl;
        }

        public String getHotlevel() {
            return hotlevel;
        }

        public void setHotlevel(String hotlevel) {
            this.hotlevel = hotlevel;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getIshaverelation() {
            return ishaverelation;
        }

        public void setIshaverelation(String ishaverelation) {
            this.ishaverelation = ishaverelation;
        }

        public String getIslive() {
            return islive;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public String getIway() {
            return iway;
        }

        public void setIway(String iway) {
            this.iway = iway;
        }

        public String getIyear() {
            return iyear;
        }

        public void setIyear(String iyear) {
            this.iyear = iyear;
        }

        public String getJibie() {
            return jibie;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getMadein() {
            return madein;
        }

        public void setMadein(String madein) {
            this.madein = madein;
        }

        public String getMaincatalogid() {
            return maincatalogid;
        }

        public void setMaincatalogid(String maincatalogid) {
            this.maincatalogid = maincatalogid;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        /**
         * A price read here is text. Arithmetic on it needs a parse, which throws on null, empty
         * or non-numeric values.
         */
        public String getMinprice() {
            return minprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getOld_catalogid() {
            return old_catalogid;
        }

        public void setOld_catalogid(String old_catalogid) {
            this.old_catalogid = old_catalogid;
        }

        public String getOld_fatherid() {
            return old_fatherid;
        }

        public void setOld_fatherid(String old_fatherid) {
            this.old_fatherid = old_fatherid;
        }

        public String getOnsale() {
            return onsale;
        }

        public void setOnsale(String onsale) {
            this.onsale = onsale;
        }

        public String getPailiang() {
            return pailiang;
        }

        public void setPailiang(String pailiang) {
            this.pailiang = pailiang;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPathlevel() {
            return pathlevel;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public String getPengzhuanglevel() {
            return pengzhuanglevel;
        }

        public void setPengzhuanglevel(String pengzhuanglevel) {
            this.pengzhuanglevel = pengzhuanglevel;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSerialname() {
            return serialname;
        }

        public void setSerialname(String serialname) {
            this.serialname = serialname;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        public String getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(String tousuCount) {
            this.tousuCount = tousuCount;
        }

        public String getUpdateadmin() {
            return updateadmin;
        }

        public void setUpdateadmin(String updateadmin) {
            this.updateadmin = updateadmin;
        }

        public String getWayname() {
            return wayname;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }

        public String getXiangti() {
            return xiangti;
        }

        public void setXiangti(String xiangti) {
            this.xiangti = xiangti;
        }

        public String getYiche_price() {
            return yiche_price;
        }

        public void setYiche_price(String yiche_price) {
            this.yiche_price = yiche_price;
        }
    }

    /**
     * Mirrors BrandTopNBean field for field and method for method, all String. An edit to one
     * class does not reach the other, and a BrandTopNBean cannot be cast to this type. Converting
     * between them means copying each of the 53 fields through matching getter and setter pairs.
     */
    public static class SerialTopNBean implements Serializable{
        /**
         * 车系热销榜
         * catalogid 车系id
         * catalogname 车系名称
         * tousuCount 投诉量
         * photo 图片链接
         * minprice 厂商指导价
         * isdelete （0 停售并且保留，1 在售车型，2 禁售车型）
         * carkey （0 停售，1 有车型在售）
         * yiche_price 易车报价
         */

        private String addadmin;
        private String adddate;
        private String baoyangfeiyong;
        private String bsq;
        private String byname;
        private String carbrandphoto;
        private String carbzl;
        /**
         * As in the brand bean, carkey takes any text. Readers see exactly what was set, with no
         * mapping of unknown values.
         */
        private String carkey;
        private String caryh;
        private String carzdj;
        private String catalogid;
        private String catalogname;
        private String chetuanphoto;
        private String country;
        private String deladmin;
        private String displacementUnit;
        private String displayorder;
        private String englishname;
        private String factorytel;
        private String fadongji;
        private String fatherid;
        private String guanurl;
        private String hotlevel;
        /**
         * isdelete accepts any string, including values outside the set a reader expects. Handle
         * the unknown case explicitly instead of assuming it cannot occur.
         */
        private String isdelete;
        private String ishaverelation;
        private String islive;
        private String iway;
        private String iyear;
        private String jibie;
        private String lastupdate;
        private String leixing;
        private String lname;
        private String madein;
        private String maincatalogid;
        private String maxprice;
        /**
         * minprice and yiche_price are separate text fields. Neither is derived from the other, so
         * one may be null while the other is set.
         */
        private String minprice;
        private String newsid;
        private String old_catalogid;
        private String old_fatherid;
        private String onsale;
        private String pailiang;
        private String path;
        private String pathlevel;
        private String pengzhuanglevel;
        /**
         * photo, carbrandphoto and chetuanphoto are three independent fields. None is filled from
         * another, so a reader wanting a fallback image must choose among them itself.
         */
        private String photo;
        private String score;
        private String serialname;
        private String sortid;
        private String tousuCount;
        private String updateadmin;
        private String wayname;
        private String xiangti;
        private String yiche_price;

        public String getAddadmin() {
            return addadmin;
        }

        public void setAddadmin(String addadmin) {
            this.addadmin = addadmin;
        }

        public String getAdddate() {
            return adddate;
        }

        public void setAdddate(String adddate) {
            this.adddate = adddate;
        }

        public String getBaoyangfeiyong() {
            return baoyangfeiyong;
        }

        public void setBaoyangfeiyong(String baoyangfeiyong) {
            this.baoyangfeiyong = baoyangfeiyong;
        }

        public String getBsq() {
            return bsq;
        }

        public void setBsq(String bsq) {
            this.bsq = bsq;
        }

        public String getByname() {
            return byname;
        }

        public void setByname(String byname) {
            this.byname = byname;
        }

        public String getCarbrandphoto() {
            return carbrandphoto;
        }

        public void setCarbrandphoto(String carbrandphoto) {
            this.carbrandphoto = carbrandphoto;
        }

        public String getCarbzl() {
            return carbzl;
        }

        public void setCarbzl(String carbzl) {
            this.carbzl = carbzl;
        }

        public String getCarkey() {
            return carkey;
        }

        public void setCarkey(String carkey) {
            this.carkey = carkey;
        }

        public String getCaryh() {
            return caryh;
        }

        public void setCaryh(String caryh) {
            this.caryh = caryh;
        }

        public String getCarzdj() {
            return carzdj;
        }

        public void setCarzdj(String carzdj) {
            this.carzdj = carzdj;
        }

        public String getCatalogid() {
            return catalogid;
        }

        public void setCatalogid(String catalogid) {
            this.catalogid = catalogid;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public String getChetuanphoto() {
            return chetuanphoto;
        }

        public void setChetuanphoto(String chetuanphoto) {
            this.chetuanphoto = chetuanphoto;
        }

        public String getCountry() {
            return country;
        }

        public void setCountry(String country) {
            this.country = country;
        }

        public String getDeladmin() {
            return deladmin;
        }

        public void setDeladmin(String deladmin) {
            this.deladmin = deladmin;
        }

        public String getDisplacementUnit() {
            return displacementUnit;
        }

        public void setDisplacementUnit(String displacementUnit) {
            this.displacementUnit = displacementUnit;
        }

        public String getDisplayorder() {
            return displayorder;
        }

        public void setDisplayorder(String displayorder) {
            this.displayorder = displayorder;
        }

        public String getEnglishname() {
            return englishname;
        }

        public void setEnglishname(String englishname) {
            this.englishname = englishname;
        }

        public String getFactorytel() {
            return factorytel;
        }

        public void setFactorytel(String factorytel) {
            this.factorytel = factorytel;
        }

        public String getFadongji() {
            return fadongji;
        }

        public void setFadongji(String fadongji) {
            this.fadongji = fadongji;
        }

        public String getFatherid() {
            return fatherid;
        }

        public void setFatherid(String fatherid) {
            this.fatherid = fatherid;
        }

        public String getGuanurl() {
            return guanurl;
        }

        public void setGuanurl(String guanurl) {
            this.guanurl = guanurl;
        }

        public String getHotlevel() {
            return hotlevel;
        }

        public void setHotlevel(String hotlevel) {
            this.hotlevel = hotlevel;
        }

        public String getIsdelete() {
            return isdelete;
        }

        public void setIsdelete(String isdelete) {
            this.isdelete = isdelete;
        }

        public String getIshaverelation() {
            return ishaverelation;
        }

        public void setIshaverelation(String ishaverelation) {
            this.ishaverelation = ishaverelation;
        }

        public String getIslive() {
            return islive;
        }

        public void setIslive(String islive) {
            this.islive = islive;
        }

        public String getIway() {
            return iway;
        }

        public void setIway(String iway) {
            this.iway = iway;
        }

        public String getIyear() {
            return iyear;
        }

        public void setIyear(String iyear) {
            this.iyear = iyear;
        }

        public String getJibie() {
            return jibie;
        }

        public void setJibie(String jibie) {
            this.jibie = jibie;
        }

        public String getLastupdate() {
            return lastupdate;
        }

        public void setLastupdate(String lastupdate) {
            this.lastupdate = lastupdate;
        }

        public String getLeixing() {
            return leixing;
        }

        public void setLeixing(String leixing) {
            this.leixing = leixing;
        }

        public String getLname() {
            return lname;
        }

        public void setLname(String lname) {
            this.lname = lname;
        }

        public String getMadein() {
            return madein;
        }

        public void setMadein(String madein) {
            this.madein = madein;
        }

        public String getMaincatalogid() {
            return maincatalogid;
        }

        public void setMaincatalogid(String maincatalogid) {
            this.maincatalogid = maincatalogid;
        }

        public String getMaxprice() {
            return maxprice;
        }

        public void setMaxprice(String maxprice) {
            this.maxprice = maxprice;
        }

        public String getMinprice() {
            return minprice;
        }

        public void setMinprice(String minprice) {
            this.minprice = minprice;
        }

        public String getNewsid() {
            return newsid;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getOld_catalogid() {
            return old_catalogid;
        }

        public void setOld_catalogid(String old_catalogid) {
            this.old_catalogid = old_catalogid;
        }

        public String getOld_fatherid() {
            return old_fatherid;
        }

        public void setOld_fatherid(String old_fatherid) {
            this.old_fatherid = old_fatherid;
        }

        public String getOnsale() {
            return onsale;
        }

        public void setOnsale(String onsale) {
            this.onsale = onsale;
        }

        public String getPailiang() {
            return pailiang;
        }

        public void setPailiang(String pailiang) {
            this.pailiang = pailiang;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getPathlevel() {
            return pathlevel;
        }

        public void setPathlevel(String pathlevel) {
            this.pathlevel = pathlevel;
        }

        public String getPengzhuanglevel() {
            return pengzhuanglevel;
        }

        public void setPengzhuanglevel(String pengzhuanglevel) {
            this.pengzhuanglevel = pengzhuanglevel;
        }

        public String getPhoto() {
            return photo;
        }

        public void setPhoto(String photo) {
            this.photo = photo;
        }

        public String getScore() {
            return score;
        }

        public void setScore(String score) {
            this.score = score;
        }

        public String getSerialname() {
            return serialname;
        }

        public void setSerialname(String serialname) {
            this.serialname = serialname;
        }

        public String getSortid() {
            return sortid;
        }

        public void setSortid(String sortid) {
            this.sortid = sortid;
        }

        /**
         * Returns the count as text, or null if unset. Ranking entries by it needs a numeric
         * parse, not String ordering.
         */
        public String getTousuCount() {
            return tousuCount;
        }

        public void setTousuCount(String tousuCount) {
            this.tousuCount = tousuCount;
        }

        public String getUpdateadmin() {
            return updateadmin;
        }

        public void setUpdateadmin(String updateadmin) {
            this.updateadmin = updateadmin;
        }

        public String getWayname() {
            return wayname;
        }

        public void setWayname(String wayname) {
            this.wayname = wayname;
        }

        public String getXiangti() {
            return xiangti;
        }

        public void setXiangti(String xiangti) {
            this.xiangti = xiangti;
        }

        public String getYiche_price() {
            return yiche_price;
        }

        /**
         * Stores the value without trimming or checking, so a price like " 12.5" keeps its leading
         * space. Double.parseDouble trims surrounding whitespace, but Integer.parseInt would
         * reject it.
         */
        public void setYiche_price(String yiche_price) {
            this.yiche_price = yiche_price;
        }
    }
}
