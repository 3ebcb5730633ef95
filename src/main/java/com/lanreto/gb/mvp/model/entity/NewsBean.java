/*
 * Holds one news record as plain string fields read and written through paired getters and
 * setters, with only the default constructor. Every field, including ids, counts, flags and dates,
 * is a String, so any numeric or boolean meaning has to be parsed by the caller, and an unset
 * field reads as null. Nothing links related fields, such as the five grade ids or the top and
 * sink flags with their times.
 */
package com.lanreto.gb.mvp.model.entity;

public class NewsBean {

    /**
     * adddate, i_adddate, savedate, lastupdate, toptime and sinktime all hold dates as strings; no
     * format is enforced, so comparing or sorting them requires parsing to a date type.
     */
    private String adddate;
    private String addadmin;
    private String shorttitle;
    private String description;
    private String newscatalogid;
    private String sortid;
    private String titlephoto;
    /**
     * isphoto, isdelete, islook, iswap, isimgnews, isoriginal and ismultpagelink are strings, not
     * booleans, so tests must compare with equals rather than == and must allow null.
     */
    private String isphoto;
    private String isdelete;
    private String carcatalogid;
    private String serialid;
    private String islook;
    private String toptime;
    /**
     * totop and tosink are stored apart from toptime and sinktime; setting a flag does not set its
     * time.
     */
    private String totop;
    private String tosink;
    private String sinktime;
    private String deladmin;
    private String newseditor;
    private String savedate;
    /**
     * id is a String, so comparing two records' ids needs equals; parsing it to a number throws
     * NumberFormatException when it is null or not numeric.
     */
    private String id;
    private String updateadmin;
    private String lastupdate;
    /**
     * newskeywords is one string, not a list; splitting it into separate keywords is left to the
     * caller.
     */
    private String newskeywords;
    private String newstitle;
    private String i_adddate;
    private String isoriginal;
    /**
     * old_carcatalogid is a separate field beside carcatalogid; neither setter updates the other.
     */
    private String old_carcatalogid;
    private String areaid;
    private String relink;
    /**
     * supportnum and commentnum are counts held as strings: Integer.parseInt("12") gives 12, while
     * null or non-digit text such as "abc" throws NumberFormatException, so callers should guard
     * before parsing.
     */
    private String supportnum;
    private String commentnum;
    /**
     * chktitlephoto and chkdescription are separate from titlephoto and description; setting one
     * leaves its partner unchanged.
     */
    private String chktitlephoto;
    private String chkdescription;
    /**
     * gradeid1 to gradeid5 are five independent fields rather than a list, so code handling all
     * grades must call each getter in turn.
     */
    private String gradeid1;
    private String gradeid2;
    private String gradeid3;
    private String gradeid4;
    private String gradeid5;
    /**
     * carslevel is held as a string with no set of allowed values checked here.
     */
    private String carslevel;
    private String iswap;
    private String isimgnews;
    /**
     * pricedown is a string too; any arithmetic on it needs parsing first.
     */
    private String pricedown;
    private String ismultpagelink;

    public String getAdddate() {
        return adddate;
    }

    /**
     * Stores the string as given; like every setter here, it accepts null and performs no trimming
     * or format check.
     */
    public void setAdddate(String adddate) {
        this.adddate = adddate;
    }

    public String getAddadmin() {
        return addadmin;
    }

    public void setAddadmin(String addadmin) {
        this.addadmin = addadmin;
    }

    public String getShorttitle() {
        return shorttitle;
    }

    public void setShorttitle(String shorttitle) {
        this.shorttitle = shorttitle;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    public String getNewscatalogid() {
        return newscatalogid;
    }

    public void setNewscatalogid(String newscatalogid) {
        this.newscatalogid = newscatalogid;
    }

    public String getSortid() {
        return sortid;
    }

    public void setSortid(String sortid) {
        this.sortid = sortid;
    }

    public String getTitlephoto() {
        return titlephoto;
    }

    public void setTitlephoto(String titlephoto) {
        this.titlephoto = titlephoto;
    }

    public String getIsphoto() {
        return isphoto;
    }

    public void setIsphoto(String isphoto) {
        this.isphoto = isphoto;
    }

    public String getIsdelete() {
        return isdelete;
    }

    public void setIsdelete(String isdelete) {
        this.isdelete = isdelete;
    }

    public String getCarcatalogid() {
        return carcatalogid;
    }

    public void setCarcatalogid(String carcatalogid) {
        this.carcatalogid = carcatalogid;
    }

    public String getSerialid() {
        return serialid;
    }

    public void setSerialid(String serialid) {
        this.serialid = serialid;
    }

    public String getIslook() {
        return islook;
    }

    public void setIslook(String islook) {
        this.islook = islook;
    }

    public String getToptime() {
        return toptime;
    }

    public void setToptime(String toptime) {
        this.toptime = toptime;
    }

    public String getTotop() {
        return totop;
    }

    public void setTotop(String totop) {
        this.totop = totop;
    }

    public String getTosink() {
        return tosink;
    }

    public void setTosink(String tosink) {
        this.tosink = tosink;
    }

    public String getSinktime() {
        return sinktime;
    }

    public void setSinktime(String sinktime) {
        this.sinktime = sinktime;
    }

    public String getDeladmin() {
        return deladmin;
    }

    public void setDeladmin(String deladmin) {
        this.deladmin = deladmin;
    }

    public String getNewseditor() {
        return newseditor;
    }

    public void setNewseditor(String newseditor) {
        this.newseditor = newseditor;
    }

    public String getSavedate() {
        return savedate;
    }

    public void setSavedate(String savedate) {
        this.savedate = savedate;
    }

    public String getId() {
        return id;
    }

    /**
     * Replaces only the id; every other field keeps its value.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getUpdateadmin() {
        return updateadmin;
    }

    public void setUpdateadmin(String updateadmin) {
        this.updateadmin = updateadmin;
    }

    public String getLastupdate() {
        return lastupdate;
    }

    public void setLastupdate(String lastupdate) {
        this.lastupdate = lastupdate;
    }

    public String getNewskeywords() {
        return newskeywords;
    }

    public void setNewskeywords(String newskeywords) {
        this.newskeywords = newskeywords;
    }

    public String getNewstitle() {
        return newstitle;
    }

    public void setNewstitle(String newstitle) {
        this.newstitle = newstitle;
    }

    public String getI_adddate() {
        return i_adddate;
    }

    public void setI_adddate(String i_adddate) {
        this.i_adddate = i_adddate;
    }

    public String getIsoriginal() {
        return isoriginal;
    }

    public void setIsoriginal(String isoriginal) {
        this.isoriginal = isoriginal;
    }

    public String getOld_carcatalogid() {
        return old_carcatalogid;
    }

    public void setOld_carcatalogid(String old_carcatalogid) {
        this.old_carcatalogid = old_carcatalogid;
    }

    public String getAreaid() {
        return areaid;
    }

    public void setAreaid(String areaid) {
        this.areaid = areaid;
    }

    public String getRelink() {
        return relink;
    }

    public void setRelink(String relink) {
        this.relink = relink;
    }

    public String getSupportnum() {
        return supportnum;
    }

    /**
     * Takes the count as text, so a number must be converted first; for example String.valueOf(5)
     * stores "5".
     */
    public void setSupportnum(String supportnum) {
        this.supportnum = supportnum;
    }

    public String getCommentnum() {
        return commentnum;
    }

    public void setCommentnum(String commentnum) {
        this.commentnum = commentnum;
    }

    public String getChktitlephoto() {
        return chktitlephoto;
    }

    public void setChktitlephoto(String chktitlephoto) {
        this.chktitlephoto = chktitlephoto;
    }

    public String getChkdescription() {
        return chkdescription;
    }

    public void setChkdescription(String chkdescription) {
        this.chkdescription = chkdescription;
    }

    public String getGradeid1() {
        return gradeid1;
    }

    /**
     * Sets only gradeid1; the other four grade fields keep their values.
     */
    public void setGradeid1(String gradeid1) {
        this.gradeid1 = gradeid1;
    }

    public String getGradeid2() {
        return gradeid2;
    }

    public void setGradeid2(String gradeid2) {
        this.gradeid2 = gradeid2;
    }

    public String getGradeid3() {
        return gradeid3;
    }

    public void setGradeid3(String gradeid3) {
        this.gradeid3 = gradeid3;
    }

    public String getGradeid4() {
        return gradeid4;
    }

    public void setGradeid4(String gradeid4) {
        this.gradeid4 = gradeid4;
    }

    public String getGradeid5() {
        return gradeid5;
    }

    public void setGradeid5(String gradeid5) {
        this.gradeid5 = gradeid5;
    }

    public String getCarslevel() {
        return carslevel;
    }

    public void setCarslevel(String carslevel) {
        this.carslevel = carslevel;
    }

    public String getIswap() {
        return iswap;
    }

    public void setIswap(String iswap) {
        this.iswap = iswap;
    }

    public String getIsimgnews() {
        return isimgnews;
    }

    public void setIsimgnews(String isimgnews) {
        this.isimgnews = isimgnews;
    }

    public String getPricedown() {
        return pricedown;
    }

    public void setPricedown(String pricedown) {
        this.pricedown = pricedown;
    }

    public String getIsmultpagelink() {
        return ismultpagelink;
    }

    /**
     * Stores the flag string as given; a later read returns exactly this value, null included.
     */
    public void setIsmultpagelink(String ismultpagelink) {
        this.ismultpagelink = ismultpagelink;
    }
}
