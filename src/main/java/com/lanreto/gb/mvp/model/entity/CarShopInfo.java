/*
 * Holds ten lists of nested records, with one getter and one setter per list and no other logic.
 * Four of the lists (hot sale, low first pay, new energy, low rate) share the BestCarBean element
 * type. Banners, best choice, cube data and the three check lists each have their own nested
 * class. There is no constructor that fills anything, so every list stays null until its setter
 * runs, and callers must check for null as well as for an empty list. Setters store the list
 * reference they are given, so later changes to that list show through the getter.
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;

/**
 * Each private field is reached only through its accessor pair. A new section therefore needs a
 * field plus both a getter and a setter with matching names.
 */
public class CarShopInfo {

    /**
     * Elements are BannersBean records holding only a String id and a picture string. The list
     * keeps whatever order the setter was given, since nothing here sorts it.
     */
    private List<BannersBean> banners;
    /**
     * Uses BestChoiceBean rather than BestCarBean. The two share most field names, but
     * BestChoiceBean lacks isHotSale, isLowFirstPay and isLowRate. Entries cannot move between
     * this list and the four BestCarBean lists without being copied field by field.
     */
    private List<BestChoiceBean> bestChoice;
    /**
     * First of four lists typed to BestCarBean. Which list an entry sits in depends only on which
     * setter filled it; nothing here checks an entry's isHotSale, isLowFirstPay or isLowRate value
     * against the list that holds it.
     */
    private List<BestCarBean> hotSaleList;
    private List<BestCarBean> lowFirstPayList;
    private List<BestCarBean> newEnergyList;
    /**
     * Every CubesDataBean field is a String, including sortid. The list keeps the order it was
     * given, because nothing here sorts by that field.
     */
    private List<CubesDataBean> cubesData;
    private List<BestCarBean> lowRateList;
    // 车价
    private List<PriceCheckBean> priceCheck;
    // 车级
    private List<LevelCheckBean> levelCheck;
    /**
     * BrandCheckBean ids are int, while BannersBean ids are String. A brand id that was never set
     * therefore reads as 0 rather than null.
     */
    private List<BrandCheckBean> brandCheck;
    /**
     * Returns the stored reference itself, not a copy, so a caller that modifies the list changes
     * this object's state. Returns null until setBanners has been called.
     */
    public List<BannersBean> getBanners() {
        return banners;
    }

    public List<BestChoiceBean> getBestChoice() {
        return bestChoice;
    }

    /**
     * The accessors are ordered alphabetically by name, getters first and then setters, rather
     * than in field order. Each getter returns its field unchanged.
     */
    public List<BrandCheckBean> getBrandCheck() {
        return brandCheck;
    }

    public List<CubesDataBean> getCubesData() {
        return cubesData;
    }

    /**
     * Returns null, not an empty list, when hot sale data was never set, and callers that iterate
     * must handle that case.
     */
    public List<BestCarBean> getHotSaleList() {
        return hotSaleList;
    }

    public List<LevelCheckBean> getLevelCheck() {
        return levelCheck;
    }

    public List<BestCarBean> getLowFirstPayList() {
        return lowFirstPayList;
    }

    public List<BestCarBean> getLowRateList() {
        return lowRateList;
    }

    public List<BestCarBean> getNewEnergyList() {
        return newEnergyList;
    }

    /**
     * PriceCheckBean has the same shape as LevelCheckBean, an int id plus a String type, yet the
     * two are separate classes. Code handling both needs an overload or a copy step.
     */
    public List<PriceCheckBean> getPriceCheck() {
        return priceCheck;
    }

    /**
     * Stores the argument unchanged. Passing null is accepted and makes getBanners return null
     * again. The list is not copied, so the caller and this object share it.
     */
    public void setBanners(List<BannersBean> banners) {
        this.banners = banners;
    }

    /**
     * An empty list and null are both stored as given, and they stay distinguishable to anyone
     * calling getBestChoice.
     */
    public void setBestChoice(List<BestChoiceBean> bestChoice) {
        this.bestChoice = bestChoice;
    }

    public void setBrandCheck(List<BrandCheckBean> brandCheck) {
        this.brandCheck = brandCheck;
    }

    public void setCubesData(List<CubesDataBean> cubesData) {
        this.cubesData = cubesData;
    }

    public void setHotSaleList(List<BestCarBean> hotSaleList) {
        this.hotSaleList = hotSaleList;
    }

    public void setLevelCheck(List<LevelCheckBean> levelCheck) {
        this.levelCheck = levelCheck;
    }

    public void setLowFirstPayList(List<BestCarBean> lowFirstPayList) {
        this.lowFirstPayList = lowFirstPayList;
    }

    public void setLowRateList(List<BestCarBean> lowRateList) {
        this.lowRateList = lowRateList;
    }

    public void setNewEnergyList(List<BestCarBean> newEnergyList) {
        this.newEnergyList = newEnergyList;
    }

    /**
     * Like every other setter here, this does a single field assignment and nothing else. The
     * order in which the ten setters are called therefore does not matter.
     */
    public void setPriceCheck(List<PriceCheckBean> priceCheck) {
        this.priceCheck = priceCheck;
    }



    /**
     * Two-field record, and both fields are null on a new instance because no constructor sets
     * them.
     */
    public static class BannersBean {
        private String id;
        /**
         * Kept as a raw String; nothing here checks its format or whether it is empty.
         */
        private String pic;

        public String getId() {
            return id;
        }

        public String getPic() {
            return pic;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }
    }

    /**
     * Flat record of 36 fields. Only addTime and updateTime are long; the rest are String. Flags
     * such as isAvailable, isDelete, isOnsale and isStage are Strings, so tests on them are string
     * comparisons, and a missing value is null rather than false. Number-like values such as
     * guidePrice, nowPrice, carNum and carStock are also Strings and must be parsed before
     * arithmetic, with null and non-numeric text handled by the caller.
     */
    public static class BestChoiceBean {
        /**
         * A long field, so when unset it reads 0, not null. A stored 0 cannot be told apart from a
         * time that was never set.
         */
        private long addTime;
        private String brandId;
        private String brandName;
        private String carNum;
        private String carStock;
        private String catalogname;
        private String city;
        private String cityId;
        private String dealerId;
        private String dealerName;
        private String detailPic;
        /**
         * Held as a String, so comparing two prices with compareTo orders them as text. For
         * example, "9".compareTo("10") is positive, which puts 9 after 10; parse to a number
         * first.
         */
        private String guidePrice;
        private String id;
        /**
         * Like the other is-prefixed fields, this is a String, so a test must call equals on the
         * expected text. Its getter is named getIsAvailable, not the boolean isX form.
         */
        private String isAvailable;
        private String isDelete;
        private String isOnsale;
        private String isStage;
        private String level;
        private String modelId;
        private String newEnergy;
        private String nowPrice;
        private String phone;
        private String pic;
        private String prov;
        private String provId;
        private String salerId;
        private String serialId;
        private String serialName;
        private String serialPic;
        private String sourceBelong;
        private String sourceType;
        private String tagId;
        private String tagName;
        private String tagText;
        /**
         * Same 0-when-unset behaviour as addTime. Nothing here compares the two times or keeps
         * them in order.
         */
        private long updateTime;
        private String wxCode;

        public long getAddTime() {
            return addTime;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarStock() {
            return carStock;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public String getId() {
            return id;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsOnsale() {
            return isOnsale;
        }

        public String getIsStage() {
            return isStage;
        }

        public String getLevel() {
            return level;
        }

        public String getModelId() {
            return modelId;
        }

        public String getNewEnergy() {
            return newEnergy;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getProv() {
            return prov;
        }

        public String getProvId() {
            return provId;
        }

        public String getSalerId() {
            return salerId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialPic() {
            return serialPic;
        }

        public String getSourceBelong() {
            return sourceBelong;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagText() {
            return tagText;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWxCode() {
            return wxCode;
        }

        /**
         * Accepts any long, including negative values, and does not check it against updateTime.
         */
        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setCarStock(String carStock) {
            this.carStock = carStock;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setDetailPic(String detailPic) {
            this.detailPic = detailPic;
        }

        /**
         * Stores the text exactly as given; any trimming or numeric validation is left to the
         * caller.
         */
        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsOnsale(String isOnsale) {
            this.isOnsale = isOnsale;
        }

        public void setIsStage(String isStage) {
            this.isStage = isStage;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setNewEnergy(String newEnergy) {
            this.newEnergy = newEnergy;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setProvId(String provId) {
            this.provId = provId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public void setSerialPic(String serialPic) {
            this.serialPic = serialPic;
        }

        public void setSourceBelong(String sourceBelong) {
            this.sourceBelong = sourceBelong;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWxCode(String wxCode) {
            this.wxCode = wxCode;
        }
    }

    /**
     * Three-field record. Only id is primitive, so it is the one field that can never be null.
     */
    public static class BrandCheckBean {
        private String brandName;
        private int id;
        private String picUrl;

        public String getBrandName() {
            return brandName;
        }

        public int getId() {
            return id;
        }

        public String getPicUrl() {
            return picUrl;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setPicUrl(String picUrl) {
            this.picUrl = picUrl;
        }
    }
    /**
     * Twenty String fields, several in snake_case: clink_back, head_pic, link_back, nick_name and
     * sync_id. Their accessors keep the underscore, for example getClink_back and setHead_pic.
     * Renaming a field without its accessors, or the reverse, breaks the name pairing that
     * bean-style access relies on.
     */
    public static class CubesDataBean {
        private String adddate;
        private String bold;
        /**
         * clink and clink_back are independent fields with separate accessors, so setting one
         * never touches the other. The same holds for link and link_back.
         */
        private String clink;
        private String clink_back;
        private String color;
        private String content;
        private String ctitle;
        private String head_pic;
        private String id;
        private String isad;
        /**
         * Spelled isdelete here but isDelete in the car records, so this accessor is getIsdelete.
         * Code reading both kinds of record must call differently named methods.
         */
        private String isdelete;
        private String link;
        private String link_back;
        private String nick_name;
        private String pic;
        private String sid;
        /**
         * A String, so sorting by it as text puts "10" before "9". Parse it before comparing
         * numerically.
         */
        private String sortid;
        private String sync_id;
        private String title;
        private String type;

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
     * Has the same fields as BestChoiceBean plus isHotSale, isLowFirstPay and isLowRate, 39 in
     * all. There is no shared parent class or interface, so a change to a common field must be
     * made in both classes.
     */
    public static class BestCarBean {

        private long addTime;
        private String brandId;
        private String brandName;
        private String carNum;
        private String carStock;
        private String catalogname;
        private String city;
        private String cityId;
        private String dealerId;
        private String dealerName;
        private String detailPic;
        private String guidePrice;
        private String id;
        private String isAvailable;
        private String isDelete;
        /**
         * First of the three flags that BestChoiceBean lacks. Like the other flags, they are null
         * when unset, and their getters return them without interpretation.
         */
        private String isHotSale;
        private String isLowFirstPay;
        private String isLowRate;
        private String isOnsale;
        private String isStage;
        private String level;
        private String modelId;
        private String newEnergy;
        private String nowPrice;
        private String phone;
        private String pic;
        private String prov;
        private String provId;
        private String salerId;
        private String serialId;
        private String serialName;
        private String serialPic;
        private String sourceBelong;
        private String sourceType;
        private String tagId;
        private String tagName;
        private String tagText;
        private long updateTime;
        private String wxCode;

        public long getAddTime() {
            return addTime;
        }

        public String getBrandId() {
            return brandId;
        }

        public String getBrandName() {
            return brandName;
        }

        public String getCarNum() {
            return carNum;
        }

        public String getCarStock() {
            return carStock;
        }

        public String getCatalogname() {
            return catalogname;
        }

        public String getCity() {
            return city;
        }

        public String getCityId() {
            return cityId;
        }

        public String getDealerId() {
            return dealerId;
        }

        public String getDealerName() {
            return dealerName;
        }

        public String getDetailPic() {
            return detailPic;
        }

        public String getGuidePrice() {
            return guidePrice;
        }

        public String getId() {
            return id;
        }

        public String getIsAvailable() {
            return isAvailable;
        }

        public String getIsDelete() {
            return isDelete;
        }

        public String getIsHotSale() {
            return isHotSale;
        }

        public String getIsLowFirstPay() {
            return isLowFirstPay;
        }

        public String getIsLowRate() {
            return isLowRate;
        }

        public String getIsOnsale() {
            return isOnsale;
        }

        public String getIsStage() {
            return isStage;
        }

        public String getLevel() {
            return level;
        }

        public String getModelId() {
            return modelId;
        }

        public String getNewEnergy() {
            return newEnergy;
        }

        public String getNowPrice() {
            return nowPrice;
        }

        public String getPhone() {
            return phone;
        }

        public String getPic() {
            return pic;
        }

        public String getProv() {
            return prov;
        }

        public String getProvId() {
            return provId;
        }

        public String getSalerId() {
            return salerId;
        }

        public String getSerialId() {
            return serialId;
        }

        public String getSerialName() {
            return serialName;
        }

        public String getSerialPic() {
            return serialPic;
        }

        public String getSourceBelong() {
            return sourceBelong;
        }

        public String getSourceType() {
            return sourceType;
        }

        public String getTagId() {
            return tagId;
        }

        public String getTagName() {
            return tagName;
        }

        public String getTagText() {
            return tagText;
        }

        public long getUpdateTime() {
            return updateTime;
        }

        public String getWxCode() {
            return wxCode;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public void setBrandId(String brandId) {
            this.brandId = brandId;
        }

        public void setBrandName(String brandName) {
            this.brandName = brandName;
        }

        public void setCarNum(String carNum) {
            this.carNum = carNum;
        }

        public void setCarStock(String carStock) {
            this.carStock = carStock;
        }

        public void setCatalogname(String catalogname) {
            this.catalogname = catalogname;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public void setCityId(String cityId) {
            this.cityId = cityId;
        }

        public void setDealerId(String dealerId) {
            this.dealerId = dealerId;
        }

        public void setDealerName(String dealerName) {
            this.dealerName = dealerName;
        }

        public void setDetailPic(String detailPic) {
            this.detailPic = detailPic;
        }

        public void setGuidePrice(String guidePrice) {
            this.guidePrice = guidePrice;
        }

        public void setId(String id) {
            this.id = id;
        }

        public void setIsAvailable(String isAvailable) {
            this.isAvailable = isAvailable;
        }

        public void setIsDelete(String isDelete) {
            this.isDelete = isDelete;
        }

        public void setIsHotSale(String isHotSale) {
            this.isHotSale = isHotSale;
        }

        public void setIsLowFirstPay(String isLowFirstPay) {
            this.isLowFirstPay = isLowFirstPay;
        }

        public void setIsLowRate(String isLowRate) {
            this.isLowRate = isLowRate;
        }

        public void setIsOnsale(String isOnsale) {
            this.isOnsale = isOnsale;
        }

        public void setIsStage(String isStage) {
            this.isStage = isStage;
        }

        public void setLevel(String level) {
            this.level = level;
        }

        public void setModelId(String modelId) {
            this.modelId = modelId;
        }

        public void setNewEnergy(String newEnergy) {
            this.newEnergy = newEnergy;
        }

        public void setNowPrice(String nowPrice) {
            this.nowPrice = nowPrice;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        public void setPic(String pic) {
            this.pic = pic;
        }

        public void setProv(String prov) {
            this.prov = prov;
        }

        public void setProvId(String provId) {
            this.provId = provId;
        }

        public void setSalerId(String salerId) {
            this.salerId = salerId;
        }

        public void setSerialId(String serialId) {
            this.serialId = serialId;
        }

        public void setSerialName(String serialName) {
            this.serialName = serialName;
        }

        public void setSerialPic(String serialPic) {
            this.serialPic = serialPic;
        }

        public void setSourceBelong(String sourceBelong) {
            this.sourceBelong = sourceBelong;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public void setTagId(String tagId) {
            this.tagId = tagId;
        }

        public void setTagName(String tagName) {
            this.tagName = tagName;
        }

        public void setTagText(String tagText) {
            this.tagText = tagText;
        }

        public void setUpdateTime(long updateTime) {
            this.updateTime = updateTime;
        }

        public void setWxCode(String wxCode) {
            this.wxCode = wxCode;
        }
    }

    /**
     * Pairs an int id with a String type. The id reads 0 and the type reads null until they are
     * set.
     */
    public static class PriceCheckBean {
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

    /**
     * Matches PriceCheckBean field for field but is a separate class, so an instance of one cannot
     * be stored in the other's list.
     */
    public static class LevelCheckBean {
        private int id;
        private String type;

        public int getId() {
            return id;
        }

        public String getType() {
            return type;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setType(String type) {
            this.type = type;
        }
    }

}
