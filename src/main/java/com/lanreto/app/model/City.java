/*
 * Serializable city entry with an id, name, flag and optional child JSONArray.
 */
package com.lanreto.app.model;

import java.io.Serializable;

import org.json.JSONArray;

public class City implements Serializable {
	private static final long serialVersionUID = 2070779473438359234L;
	public static final int FLAG_HAS = 1;
	public static final int FLAG_NO = 2;

	public String cityName;
	public String cityId;
	public int flag;
	public boolean checked;
	public JSONArray sons;

	/**
	 * Gives a fixed default id and name; flag stays 0, which is neither FLAG_HAS nor FLAG_NO, and
	 * sons stays null.
	 */
	public City() {
		cityId = "9";
		cityName = "上海";
	}

	public City(String cityName, String cityId, int flag) {
		this.cityName = cityName;
		this.cityId = cityId;
		this.flag = flag;
	}

	public City(String cityName, String cityId, int flag, JSONArray sons) {
		this.cityName = cityName;
		this.cityId = cityId;
		this.flag = flag;
		this.sons = sons;
	}

}
