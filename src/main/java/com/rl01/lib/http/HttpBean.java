/*
 * Serializable holder passed through one HTTP request. It carries the request inputs (URL, POST
 * and header maps, an upload file, the method flag) and receives the response, as JSONObject, Gson
 * JsonObject or text depending on responseDataType and isGsonUsed. HttpTask and HttpCacheTask
 * share it across threads and coordinate through its cache flags. isCacheUsed allows a cache
 * lookup, isCacheLoaded records that cached data was applied, and forceToLoadNewData makes the
 * network result win.
 */
package com.rl01.lib.http;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpBean implements Serializable {
	private static final long serialVersionUID = -3621073717516223092L;
	
	/** 排重的唯一标识 */
	private int uniqueType;
	
	/** 需要通过post来发送的键值对的Map */
	private Map<String, Object> mPostData = new HashMap<String, Object>();
	/** 需要通过post来发送的文件 */
	private File file;
	/**
	 * Form key for the upload file. It is always set together with the file by setFileAndFileKey.
	 */
	private String fileKey;
	/** 需要通过header来发送的键值对的Map */
	private Map<String, Object> mHeaderData = new HashMap<String, Object>();
	/** 请求接口响应的数据 */
	private JSONObject responseJson;
	/**
	 * Filled when responseDataType is not 1. HttpCacheTask shows this for cached data.
	 */
	private String responsetext;
	/** Restful请求相关的数据 */
	private Map<String, Object> otherData = new HashMap<String, Object>();
	/** 指定的请求接口的地址 */
	private String baseUrl;
	/** 是否是POST请求方式 */
	private boolean isPost = true;
	private String dataCode;
	private String dataMsg;
	/** 响应数据类型，1为JSON数据（由isGsonUsed决定用JsonObject还是JSONObject），其他为文本 */
	private int responseDataType = 1;
	/**
	 * Filled instead of responseJson when responseDataType is 1 and isGsonUsed is true.
	 */
	private JsonObject responseGson;
	private boolean isGsonUsed = false;
	/**
	 * HttpTask starts a cache lookup only when this is true, and resets it to false after a
	 * successful network load.
	 */
	private boolean isCacheUsed = false;
	/**
	 * One-way flag with no reset. HttpCacheTask sets it on a hit, and HttpTask then cancels its
	 * own network callbacks unless forceToLoadNewData is set.
	 */
	private boolean isCacheLoaded = false;
	/**
	 * One-way. When set, HttpTask skips the cache task and always delivers the network result.
	 */
	private boolean forceToLoadNewData = false;
	
	public boolean isGsonUsed() {
		return isGsonUsed;
	}
	
	public void setIsGsonUsed(boolean isGsonUsed) {
		this.isGsonUsed = isGsonUsed;
	}
	
	public JsonObject getResponseGson() {
		return responseGson;
	}
	
	public void setResponseGson(JsonObject responseGson) {
		this.responseGson = responseGson;
	}
	
	public boolean isCacheUsed() {
		return isCacheUsed;
	}
	
	/**
	 * Shorthand for setCacheUsed(true).
	 */
	public void setCacheUsed() {
		isCacheUsed = true;
	}
	
	public void setCacheUsed(boolean status) {
		isCacheUsed = status;
	}
	
	public boolean isCacheLoaded() {
		return isCacheLoaded;
	}

	public void setCacheLoaded() {
		this.isCacheLoaded = true;
	}

	public boolean isForceToLoadNewData() {
		return forceToLoadNewData;
	}

	public void setForceToLoadNewData() {
		this.forceToLoadNewData = true;
	}
	
	public void setFileAndFileKey(String key, File file) {
		this.fileKey = key;
		this.file = file;
	}
	
	public String getFileKey() {
		return fileKey;
	}

	public File getFile() {
		return file;
	}

	public String getDataCode() {
		return dataCode;
	}

	public void setDataCode(String dataCode) {
		this.dataCode = dataCode;
	}

	public String getDataMsg() {
		return dataMsg;
	}

	public void setDataMsg(String dataMsg) {
		this.dataMsg = dataMsg;
	}

	public int getResponseDataType() {
		return responseDataType;
	}

	public void setResponseDataType(int responseDataType) {
		this.responseDataType = responseDataType;
	}

	public Map<String, Object> getmPostData() {
		return mPostData;
	}
	
	public void setmPostData(Map<String, Object> args) {
		// Stores the caller's map itself, so later changes to that map affect this bean.
		this.mPostData = args;
	}
	
	/**
	 * No setter exists, so callers add headers by mutating the returned map.
	 */
	public Map<String, Object> getmHeaderData() {
		return mHeaderData;
	}
	
	/**
	 * Returns the live map, so it is filled the same way as the header map.
	 */
	public Map<String, Object> getOtherData() {
		return otherData;
	}

	public int getUniqueType() {
		return uniqueType;
	}

	public void setUniqueType(int uniqueType) {
		this.uniqueType = uniqueType;
	}

	public JSONObject getResponseJson() {
		return responseJson;
	}

	public void setResponseJson(JSONObject responseJson) {
		this.responseJson = responseJson;
	}

	public String getResponsetext() {
		return responsetext;
	}

	public void setResponsetext(String responsetext) {
		this.responsetext = responsetext;
	}

	public String getBaseUrl() {
		return baseUrl;
	}
	
	public void setBaseUrl(String baseUrl) {
		this.baseUrl = baseUrl;
	}

	public boolean isPost() {
		return isPost;
	}

	public void setPost(boolean isPost) {
		this.isPost = isPost;
	}
}
