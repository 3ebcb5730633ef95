/*
 * Holds one dealer as shown in a list: its name, its brand and brand icon, its address, its phone,
 * its distance from the user and its coordinates as text. Everything but the id is set once in the
 * constructor and is only read afterwards.
 */
package com.lanreto.app.model;

/**
 * A dealer of the dealer list; the distance is in metres.
 */
public class Dealer {
	/**
	 * Null until setDealerId is called, because the constructor does not take an id.
	 */
	private String dealerId;
	private String dealerName;
	private String brandName;
	private String brandIcon;
	private String dealerAddress;
	private String phoneNum;
	private int curDistance;
	private String longitude;
	private String latitude;

	public Dealer(String dealerName, String brandName, String brandIcon, String dealerAddress, String phoneNum, int curDistance,
			String longitude, String latitude) {
		this.dealerName = dealerName;
		this.brandName = brandName;
		this.brandIcon = brandIcon;
		this.dealerAddress = dealerAddress;
		this.phoneNum = phoneNum;
		this.curDistance = curDistance;
		this.longitude = longitude;
		this.latitude = latitude;
	}

	public String getDealerId() {
		return dealerId;
	}

	public void setDealerId(String dealerId) {
		this.dealerId = dealerId;
	}

	public String getDealerName() {
		return dealerName;
	}

	public String getBrandName() {
		return brandName;
	}

	public String getBrandIcon() {
		return brandIcon;
	}

	public String getDealerAddress() {
		return dealerAddress;
	}

	public String getPhoneNum() {
		return phoneNum;
	}

	public int getCurDistance() {
		return curDistance;
	}
}
