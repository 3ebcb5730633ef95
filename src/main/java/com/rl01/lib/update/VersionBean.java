/*
 * Holds an offered update read-only. With no setters and no constructor arguments, its fields are
 * set only by means that write private fields directly, such as deserialisation.
 */
package com.rl01.lib.update;

import java.io.Serializable;

/**
 * A version of the program that the server offers: where its APK is, its size (0 when unknown),
 * name and description, and how it is offered: flag 1 the user may update, 2 must update.
 */
public class VersionBean implements Serializable {
	private static final long serialVersionUID = 1L;

	private String url;
	private long size;
	private String versionName;
	private int flag;
	private String desc;

	public String getUrl() {
		return url;
	}

	public long getSize() {
		return size;
	}

	public String getVersionName() {
		return versionName;
	}

	public int getFlag() {
		return flag;
	}

	public String getDesc() {
		return desc;
	}
}
