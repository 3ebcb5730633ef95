package com.lanreto.app.model;

/**
 * A news article of a list: title, address, picture and time.
 */
public class NewsInfo {
	private String newsTitle;
	private String newsUrl;
	private String newsImage;
	private String timeStr;

	public String getNewsTitle() {
		return newsTitle;
	}

	public String getNewsUrl() {
		return newsUrl;
	}

	public String getNewsImage() {
		return newsImage;
	}

	public String getTimeStr() {
		return timeStr;
	}
}
