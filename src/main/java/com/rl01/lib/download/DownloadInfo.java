/*
 * Carries one queued download as a mutable bean whose only logic is the derived id. Being
 * Serializable, it can be written whole by Java serialisation, the payload object included. Any
 * object stored in object must therefore itself be Serializable, or writing throws
 * NotSerializableException.
 */
package com.rl01.lib.download;

import java.io.Serializable;

/**
 * One download of the queue (a row of DownloadInfoResolver's table): where from, where to, how far
 * it got and what it is for. Its id, unless one is set, is the url's hash code as text, the key
 * that DownloadService and the resolver use for a url.
 */
public class DownloadInfo implements Serializable {
	/**
	 * Fixed at 1 so that stored instances still read back after compatible field changes. Changing
	 * it makes already stored instances unreadable.
	 */
	private static final long serialVersionUID = 1L;

	private String id;
	private String url;
	private String localUrl;
	private String infoId;
	private String infoName;
	private String infoPic;
	// 1 未开始, 2 下载中, 3 暂停, 4 完成, 6 用户暂停, -100 出错
	private int state;
	private int type;
	private long fileSize;
	private long compeleteSize;
	private long updateTime;
	private int errorFlag;
	private int sort;
	private Object object;

	/**
	 * The id is computed on every call, not stored. With no id set, url "a" gives "97", its
	 * String.hashCode. Changing the url therefore changes the id, and different urls can share a
	 * hash. When both id and url are null the result is null.
	 */
	public String getId() {
		if (id == null && url != null) {
			return String.valueOf(url.hashCode());
		}
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	public String getLocalUrl() {
		return localUrl;
	}

	public void setLocalUrl(String localUrl) {
		this.localUrl = localUrl;
	}

	public String getInfoId() {
		return infoId;
	}

	public void setInfoId(String infoId) {
		this.infoId = infoId;
	}

	public String getInfoName() {
		return infoName;
	}

	public void setInfoName(String infoName) {
		this.infoName = infoName;
	}

	public String getInfoPic() {
		return infoPic;
	}

	public void setInfoPic(String infoPic) {
		this.infoPic = infoPic;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public long getFileSize() {
		return fileSize;
	}

	public void setFileSize(long fileSize) {
		this.fileSize = fileSize;
	}

	public long getCompeleteSize() {
		return compeleteSize;
	}

	public void setCompeleteSize(long compeleteSize) {
		this.compeleteSize = compeleteSize;
	}

	public long getUpdateTime() {
		return updateTime;
	}

	public void setUpdateTime(long updateTime) {
		this.updateTime = updateTime;
	}

	public void setErrorFlag(int errorFlag) {
		this.errorFlag = errorFlag;
	}

	public int getSort() {
		return sort;
	}

	/**
	 * What the download is for (the update's VersionBean); kept serialised in the table.
	 */
	public Object getObject() {
		return object;
	}

	public void setObject(Object object) {
		this.object = object;
	}
}
