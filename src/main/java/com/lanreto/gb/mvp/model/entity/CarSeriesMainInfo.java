/*
 * Holds the data for one car series as plain mutable fields with getters and setters and no logic
 * of its own. The outer object ties together four kinds of data: a single CarInfo for the series,
 * further CarInfo entries for similar series, CarModel lists grouped under string keys, and
 * CarImage lists nested under a list index and two keys. The three nested static classes are built
 * and filled on their own. All three implement Serializable, while the outer class does not. Every
 * accessor hands out or stores the exact reference it was given, so lists and maps passed in stay
 * shared between callers.
 */
package com.lanreto.gb.mvp.model.entity;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * Every field starts as null and stays null until its setter runs, and no getter supplies a
 * default, so a reader must check each value, collections included, before using or iterating it.
 */
public class CarSeriesMainInfo {
	/**
	 * Counts and prices at this level are kept as text rather than numbers, so any caller that
	 * compares or adds them must parse them first and decide what to do with a missing or
	 * non-numeric value.
	 */
	private String applyCount;
	private CarInfo carInfo;
	/**
	 * A model list is found by its string key; looking up a key that is absent gives null from the
	 * map rather than an empty list.
	 */
	private Map<String, List<CarModel>> modelList;
	private String referencePrice;
	private String seriesIsCollect;
	private String seriesPicNum;
	/**
	 * Similar series use the same CarInfo type as the main series, so any code that accepts a
	 * CarInfo also accepts each entry here.
	 */
	private List<CarInfo> similarCars;
	/**
	 * Reaching images takes three steps: a list index, then an outer key, then an inner key, as in
	 * allModelPics.get(0).get(a).get(b). Each step can give null or fall out of range, so every
	 * level needs its own check.
	 */
	private List<Map<String, Map<String, List<CarImage>>>> allModelPics;

	/**
	 * Returns the stored list itself, not a copy, so changes a caller makes to it or to its nested
	 * maps show up in this object.
	 */
	public List<Map<String, Map<String, List<CarImage>>>> getAllModelPics() {
		return allModelPics;
	}

	public String getApplyCount() {
		return applyCount;
	}

	public CarInfo getCarInfo() {
		return carInfo;
	}

	/**
	 * The same live map the setter stored is returned, so adding or removing a key through it
	 * changes this object's grouping.
	 */
	public Map<String, List<CarModel>> getModelList() {
		return modelList;
	}

	public String getReferencePrice() {
		return referencePrice;
	}

	public String getSeriesIsCollect() {
		return seriesIsCollect;
	}

	public String getSeriesPicNum() {
		return seriesPicNum;
	}

	public List<CarInfo> getSimilarCars() {
		return similarCars;
	}

	/**
	 * Stores the reference as given, with no null check and no copy; a later change the caller
	 * makes to that list is seen here too.
	 */
	public void setAllModelPics(List<Map<String, Map<String, List<CarImage>>>> allModelPics) {
		this.allModelPics = allModelPics;
	}

	public void setApplyCount(String applyCount) {
		this.applyCount = applyCount;
	}

	public void setCarInfo(CarInfo carInfo) {
		this.carInfo = carInfo;
	}

	public void setModelList(Map<String, List<CarModel>> modelList) {
		this.modelList = modelList;
	}

	public void setReferencePrice(String referencePrice) {
		this.referencePrice = referencePrice;
	}

	public void setSeriesIsCollect(String seriesIsCollect) {
		this.seriesIsCollect = seriesIsCollect;
	}

	/**
	 * The parameter name differs from the field, but this still writes seriesPicNum, which stays a
	 * String.
	 */
	public void setSeriesPicNum(String seriesPicNu) {
		this.seriesPicNum = seriesPicNu;
	}

	public void setSimilarCars(List<CarInfo> similarCars) {
		this.similarCars = similarCars;
	}

	/**
	 * Describes one image entry. It implements Serializable, so an instance or a list of them can
	 * be written with Java serialization apart from the enclosing class. Every field is a String,
	 * ids, dates and page values included, and nothing parses or validates values on the way in.
	 */
	public static class CarImage implements Serializable {
		private String adddate;
		private String backcatalogid;
		private String catalogid;
		private String comefrom;
		private String contentpage;
		private String i_adddate;
		/**
		 * The id is text, so two ids match only by String equality on their characters; "007" and
		 * "7" count as different ids.
		 */
		private String id;
		private String inpage;
		private String isdelete;
		private String keywords;
		private String lastupdate;
		private String maxpage;
		private String old_catalogid;
		/**
		 * Kept exactly as received; nothing here joins it to a base or checks its form before a
		 * caller uses it.
		 */
		private String path;
		private String serialtype;
		private String showid;
		private String sortid;
		private String title;
		private String titleid;
		private String totopdate;
		/**
		 * Stored as free text; no setter here restricts it to a fixed set of values.
		 */
		private String type;

		public String getAdddate() {
			return adddate;
		}

		public String getBackcatalogid() {
			return backcatalogid;
		}

		public String getCatalogid() {
			return catalogid;
		}

		public String getComefrom() {
			return comefrom;
		}

		public String getContentpage() {
			return contentpage;
		}

		public String getI_adddate() {
			return i_adddate;
		}

		public String getId() {
			return id;
		}

		public String getInpage() {
			return inpage;
		}

		public String getIsdelete() {
			return isdelete;
		}

		public String getKeywords() {
			return keywords;
		}

		public String getLastupdate() {
			return lastupdate;
		}

		public String getMaxpage() {
			return maxpage;
		}

		public String getOld_catalogid() {
			return old_catalogid;
		}

		public String getPath() {
			return path;
		}

		public String getSerialtype() {
			return serialtype;
		}

		public String getShowid() {
			return showid;
		}

		public String getSortid() {
			return sortid;
		}

		public String getTitle() {
			return title;
		}

		public String getTitleid() {
			return titleid;
		}

		public String getTotopdate() {
			return totopdate;
		}

		public String getType() {
			return type;
		}

		public void setAdddate(String adddate) {
			this.adddate = adddate;
		}

		public void setBackcatalogid(String backcatalogid) {
			this.backcatalogid = backcatalogid;
		}

		public void setCatalogid(String catalogid) {
			this.catalogid = catalogid;
		}

		public void setComefrom(String comefrom) {
			this.comefrom = comefrom;
		}

		public void setContentpage(String contentpage) {
			this.contentpage = contentpage;
		}

		public void setI_adddate(String i_adddate) {
			this.i_adddate = i_adddate;
		}

		public void setId(String id) {
			this.id = id;
		}

		public void setInpage(String inpage) {
			this.inpage = inpage;
		}

		public void setIsdelete(String isdelete) {
			this.isdelete = isdelete;
		}

		public void setKeywords(String keywords) {
			this.keywords = keywords;
		}

		public void setLastupdate(String lastupdate) {
			this.lastupdate = lastupdate;
		}

		public void setMaxpage(String maxpage) {
			this.maxpage = maxpage;
		}

		public void setOld_catalogid(String old_catalogid) {
			this.old_catalogid = old_catalogid;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setSerialtype(String serialtype) {
			this.serialtype = serialtype;
		}

		public void setShowid(String showid) {
			this.showid = showid;
		}

		public void setSortid(String sortid) {
			this.sortid = sortid;
		}

		public void setTitle(String title) {
			this.title = title;
		}

		public void setTitleid(String titleid) {
			this.titleid = titleid;
		}

		public void setTotopdate(String totopdate) {
			this.totopdate = totopdate;
		}

		public void setType(String type) {
			this.type = type;
		}

	}

	/**
	 * Carries the descriptive fields of one series and serves both the main series and each
	 * similar car. Like CarImage, it implements Serializable and stores every value, prices
	 * included, as a String.
	 */
	public static class CarInfo implements Serializable {
		private String addadmin;
		private String adddate;
		private String baoyangfeiyong;
		private String bsq;
		private String byname;
		private String carbrandphoto;
		private String carbzl;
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
		 * minprice and maxprice are separate strings, and nothing checks that the minimum is not
		 * above the maximum. A price range built from them must parse both and handle either one
		 * being null or not a number.
		 */
		private String maxprice;
		private String minprice;
		private String newsid;
		private String old_catalogid;
		private String old_fatherid;
		private String onsale;
		/**
		 * pailiang is text here but an int in CarModel, so copying it between the two types needs
		 * a parse, and that parse can fail.
		 */
		private String pailiang;
		private String path;
		private String pathlevel;
		private String pengzhuanglevel;
		private String photo;
		private String score;
		private String serialname;
		private String sortid;
		private String updateadmin;
		private String wayname;
		private String xiangti;
		/**
		 * Text here, while CarModel keeps a field of the same name as a double, so moving a value
		 * between the two types needs a parse in one direction and a format in the other.
		 */
		private String yiche_price;

		public String getAddadmin() {
			return addadmin;
		}

		public String getAdddate() {
			return adddate;
		}

		public String getBaoyangfeiyong() {
			return baoyangfeiyong;
		}

		public String getBsq() {
			return bsq;
		}

		public String getByname() {
			return byname;
		}

		public String getCarbrandphoto() {
			return carbrandphoto;
		}

		public String getCarbzl() {
			return carbzl;
		}

		public String getCarkey() {
			return carkey;
		}

		public String getCaryh() {
			return caryh;
		}

		public String getCarzdj() {
			return carzdj;
		}

		public String getCatalogid() {
			return catalogid;
		}

		public String getCatalogname() {
			return catalogname;
		}

		public String getChetuanphoto() {
			return chetuanphoto;
		}

		public String getCountry() {
			return country;
		}

		public String getDeladmin() {
			return deladmin;
		}

		public String getDisplacementUnit() {
			return displacementUnit;
		}

		public String getDisplayorder() {
			return displayorder;
		}

		public String getEnglishname() {
			return englishname;
		}

		public String getFactorytel() {
			return factorytel;
		}

		public String getFadongji() {
			return fadongji;
		}

		public String getFatherid() {
			return fatherid;
		}

		public String getGuanurl() {
			return guanurl;
		}

		public String getHotlevel() {
			return hotlevel;
		}

		public String getIsdelete() {
			return isdelete;
		}

		public String getIshaverelation() {
			return ishaverelation;
		}

		public String getIslive() {
			return islive;
		}

		public String getIway() {
			return iway;
		}

		public String getIyear() {
			return iyear;
		}

		public String getJibie() {
			return jibie;
		}

		public String getLastupdate() {
			return lastupdate;
		}

		public String getLeixing() {
			return leixing;
		}

		public String getLname() {
			return lname;
		}

		public String getMadein() {
			return madein;
		}

		public String getMaincatalogid() {
			return maincatalogid;
		}

		public String getMaxprice() {
			return maxprice;
		}

		public String getMinprice() {
			return minprice;
		}

		public String getNewsid() {
			return newsid;
		}

		public String getOld_catalogid() {
			return old_catalogid;
		}

		public String getOld_fatherid() {
			return old_fatherid;
		}

		public String getOnsale() {
			return onsale;
		}

		public String getPailiang() {
			return pailiang;
		}

		public String getPath() {
			return path;
		}

		public String getPathlevel() {
			return pathlevel;
		}

		public String getPengzhuanglevel() {
			return pengzhuanglevel;
		}

		public String getPhoto() {
			return photo;
		}

		public String getScore() {
			return score;
		}

		public String getSerialname() {
			return serialname;
		}

		public String getSortid() {
			return sortid;
		}

		public String getUpdateadmin() {
			return updateadmin;
		}

		public String getWayname() {
			return wayname;
		}

		public String getXiangti() {
			return xiangti;
		}

		public String getYiche_price() {
			return yiche_price;
		}

		public void setAddadmin(String addadmin) {
			this.addadmin = addadmin;
		}

		public void setAdddate(String adddate) {
			this.adddate = adddate;
		}

		public void setBaoyangfeiyong(String baoyangfeiyong) {
			this.baoyangfeiyong = baoyangfeiyong;
		}

		public void setBsq(String bsq) {
			this.bsq = bsq;
		}

		public void setByname(String byname) {
			this.byname = byname;
		}

		public void setCarbrandphoto(String carbrandphoto) {
			this.carbrandphoto = carbrandphoto;
		}

		public void setCarbzl(String carbzl) {
			this.carbzl = carbzl;
		}

		public void setCarkey(String carkey) {
			this.carkey = carkey;
		}

		public void setCaryh(String caryh) {
			this.caryh = caryh;
		}

		public void setCarzdj(String carzdj) {
			this.carzdj = carzdj;
		}

		public void setCatalogid(String catalogid) {
			this.catalogid = catalogid;
		}

		public void setCatalogname(String catalogname) {
			this.catalogname = catalogname;
		}

		public void setChetuanphoto(String chetuanphoto) {
			this.chetuanphoto = chetuanphoto;
		}

		public void setCountry(String country) {
			this.country = country;
		}

		public void setDeladmin(String deladmin) {
			this.deladmin = deladmin;
		}

		public void setDisplacementUnit(String displacementUnit) {
			this.displacementUnit = displacementUnit;
		}

		public void setDisplayorder(String displayorder) {
			this.displayorder = displayorder;
		}

		public void setEnglishname(String englishname) {
			this.englishname = englishname;
		}

		public void setFactorytel(String factorytel) {
			this.factorytel = factorytel;
		}

		public void setFadongji(String fadongji) {
			this.fadongji = fadongji;
		}

		public void setFatherid(String fatherid) {
			this.fatherid = fatherid;
		}

		public void setGuanurl(String guanurl) {
			this.guanurl = guanurl;
		}

		public void setHotlevel(String hotlevel) {
			this.hotlevel = hotlevel;
		}

		public void setIsdelete(String isdelete) {
			this.isdelete = isdelete;
		}

		public void setIshaverelation(String ishaverelation) {
			this.ishaverelation = ishaverelation;
		}

		public void setIslive(String islive) {
			this.islive = islive;
		}

		public void setIway(String iway) {
			this.iway = iway;
		}

		public void setIyear(String iyear) {
			this.iyear = iyear;
		}

		public void setJibie(String jibie) {
			this.jibie = jibie;
		}

		public void setLastupdate(String lastupdate) {
			this.lastupdate = lastupdate;
		}

		public void setLeixing(String leixing) {
			this.leixing = leixing;
		}

		public void setLname(String lname) {
			this.lname = lname;
		}

		public void setMadein(String madein) {
			this.madein = madein;
		}

		public void setMaincatalogid(String maincatalogid) {
			this.maincatalogid = maincatalogid;
		}

		public void setMaxprice(String maxprice) {
			this.maxprice = maxprice;
		}

		public void setMinprice(String minprice) {
			this.minprice = minprice;
		}

		public void setNewsid(String newsid) {
			this.newsid = newsid;
		}

		public void setOld_catalogid(String old_catalogid) {
			this.old_catalogid = old_catalogid;
		}

		public void setOld_fatherid(String old_fatherid) {
			this.old_fatherid = old_fatherid;
		}

		public void setOnsale(String onsale) {
			this.onsale = onsale;
		}

		public void setPailiang(String pailiang) {
			this.pailiang = pailiang;
		}

		public void setPath(String path) {
			this.path = path;
		}

		public void setPathlevel(String pathlevel) {
			this.pathlevel = pathlevel;
		}

		public void setPengzhuanglevel(String pengzhuanglevel) {
			this.pengzhuanglevel = pengzhuanglevel;
		}

		public void setPhoto(String photo) {
			this.photo = photo;
		}

		public void setScore(String score) {
			this.score = score;
		}

		public void setSerialname(String serialname) {
			this.serialname = serialname;
		}

		public void setSortid(String sortid) {
			this.sortid = sortid;
		}

		public void setUpdateadmin(String updateadmin) {
			this.updateadmin = updateadmin;
		}

		public void setWayname(String wayname) {
			this.wayname = wayname;
		}

		public void setXiangti(String xiangti) {
			this.xiangti = xiangti;
		}

		public void setYiche_price(String yiche_price) {
			this.yiche_price = yiche_price;
		}

	}

	/**
	 * One model entry inside a series. Unlike the other two nested classes, it mixes types: whole
	 * numbers are int, one price is a double, the rest are String, and two boolean flags hold
	 * per-item state next to the data. Primitive fields start at 0, 0.0 or false when they are
	 * never set.
	 */
	public static class CarModel implements Serializable {
		private String byname;
		/**
		 * An int that is never set reads as 0, so 0 cannot be told apart from an absent value. The
		 * same holds for disp, islive, iyear, mid, onsale, pailiang and sid.
		 */
		private int car_type;
		private String color;
		private int disp;
		private String displa;
		private String displa_unit;
		private String gearbox;
		private String guar;
		private String headerStr;// 列表头
		/**
		 * islive and onsale are ints here but Strings in CarInfo, so a check written against one
		 * type does not carry over to the other unchanged.
		 */
		private int islive;
		private int iyear;
		private String jibie;
		private String jiegou;
		private String lastupdate;
		private int mid;
		private String model;
		private String oil_wear;
		private int onsale;
		private int pailiang;
		private String price_cs;
		private String price_yh;
		private String series;
		private boolean isAddCompare;// 是否已经添加到对比中
		private boolean isShowHeader;// 是否显示列表头
		private int sid;
		/**
		 * A double, so a price such as 0.1 is not held exactly in binary; 0.1 + 0.2 gives
		 * 0.30000000000000004. Rounding belongs wherever the value is formatted or compared.
		 */
		private double yiche_price;

		public String getByname() {
			return byname;
		}

		public int getCar_type() {
			return car_type;
		}

		public String getColor() {
			return color;
		}

		public int getDisp() {
			return disp;
		}

		public String getDispla() {
			return displa;
		}

		public String getDispla_unit() {
			return displa_unit;
		}

		public String getGearbox() {
			return gearbox;
		}

		public String getGuar() {
			return guar;
		}

		public String getHeaderStr() {
			return headerStr;
		}

		public int getIslive() {
			return islive;
		}

		public int getIyear() {
			return iyear;
		}

		public String getJibie() {
			return jibie;
		}

		public String getJiegou() {
			return jiegou;
		}

		public String getLastupdate() {
			return lastupdate;
		}

		public int getMid() {
			return mid;
		}

		public String getModel() {
			return model;
		}

		public String getOil_wear() {
			return oil_wear;
		}

		public int getOnsale() {
			return onsale;
		}

		public int getPailiang() {
			return pailiang;
		}

		public String getPrice_cs() {
			return price_cs;
		}

		public String getPrice_yh() {
			return price_yh;
		}

		public String getSeries() {
			return series;
		}

		public int getSid() {
			return sid;
		}

		public double getYiche_price() {
			return yiche_price;
		}

		/**
		 * Under JavaBeans naming, isAddCompare and setAddCompare describe a property called
		 * addCompare, while the field itself is named isAddCompare. A tool that maps by field name
		 * and one that maps by property name therefore see different names.
		 */
		public boolean isAddCompare() {
			return isAddCompare;
		}

		public boolean isShowHeader() {
			return isShowHeader;
		}

		/**
		 * Writes only the flag that isAddCompare() reports; it changes no other field of the
		 * model.
		 */
		public void setAddCompare(boolean addCompare) {
			isAddCompare = addCompare;
		}

		public void setByname(String byname) {
			this.byname = byname;
		}

		public void setCar_type(int car_type) {
			this.car_type = car_type;
		}

		public void setColor(String color) {
			this.color = color;
		}

		public void setDisp(int disp) {
			this.disp = disp;
		}

		public void setDispla(String displa) {
			this.displa = displa;
		}

		public void setDispla_unit(String displa_unit) {
			this.displa_unit = displa_unit;
		}

		public void setGearbox(String gearbox) {
			this.gearbox = gearbox;
		}

		public void setGuar(String guar) {
			this.guar = guar;
		}

		public void setHeaderStr(String headerStr) {
			this.headerStr = headerStr;
		}

		public void setIslive(int islive) {
			this.islive = islive;
		}

		public void setIyear(int iyear) {
			this.iyear = iyear;
		}

		public void setJibie(String jibie) {
			this.jibie = jibie;
		}

		public void setJiegou(String jiegou) {
			this.jiegou = jiegou;
		}

		public void setLastupdate(String lastupdate) {
			this.lastupdate = lastupdate;
		}

		public void setMid(int mid) {
			this.mid = mid;
		}

		public void setModel(String model) {
			this.model = model;
		}

		public void setOil_wear(String oil_wear) {
			this.oil_wear = oil_wear;
		}

		public void setOnsale(int onsale) {
			this.onsale = onsale;
		}

		public void setPailiang(int pailiang) {
			this.pailiang = pailiang;
		}

		public void setPrice_cs(String price_cs) {
			this.price_cs = price_cs;
		}

		public void setPrice_yh(String price_yh) {
			this.price_yh = price_yh;
		}

		public void setSeries(String series) {
			this.series = series;
		}

		/**
		 * Writes isShowHeader, which has the same field-versus-property naming split as
		 * isAddCompare.
		 */
		public void setShowHeader(boolean showHeader) {
			isShowHeader = showHeader;
		}

		public void setSid(int sid) {
			this.sid = sid;
		}

		/**
		 * Takes a double directly; a whole number passed in is widened, so 15 is stored and read
		 * back as 15.0.
		 */
		public void setYiche_price(double yiche_price) {
			this.yiche_price = yiche_price;
		}

	}

}
