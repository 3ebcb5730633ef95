/*
 * Holds parameter data for car series with plain getters and setters. Its maps are TreeMaps, so
 * keys iterate in ascending String order, where "10" sorts before "9".
 */
package com.lanreto.gb.mvp.model.entity;

import java.util.List;
import java.util.TreeMap;

public class CarSeriesParamInfo {
	/**
	 * Each list entry is its own sorted map from text to text.
	 */
	private List<TreeMap<String, String>> autoList;
	private TreeMap<String, List<CarSeriesInfo.CarSeries>> cartypeMap;
	private List<String> iyearList;

	public List<TreeMap<String, String>> getAutoList() {
		return autoList;
	}

	public TreeMap<String, List<CarSeriesInfo.CarSeries>> getCartypeMap() {
		return cartypeMap;
	}

	public List<String> getIyearList() {
		return iyearList;
	}

	public void setAutoList(List<TreeMap<String, String>> autoList) {
		this.autoList = autoList;
	}

	public void setCartypeMap(TreeMap<String, List<CarSeriesInfo.CarSeries>> cartypeMap) {
		this.cartypeMap = cartypeMap;
	}

	public void setIyearList(List<String> iyearList) {
		this.iyearList = iyearList;
	}

}
