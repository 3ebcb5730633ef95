/*
 * Reads one comment from its JSON object when constructed, using JsonUtils to take each key. After
 * that only the support count can change, through setSupport, so a screen can update a comment in
 * place.
 */
package com.lanreto.app.model;

import com.rl01.lib.utils.JsonUtils;

import org.json.JSONObject;

/**
 * One comment of a news article, read from the server's comment list.
 */
public class NewsCommentInfo {
	private int commentId;
	private String username;
	private String content;
	private String adddateStr;
	private int support;

	public NewsCommentInfo(JSONObject json) {
		commentId = JsonUtils.getInt(json, "commentId");
		username = JsonUtils.getString(json, "username");
		content = JsonUtils.getString(json, "content");
		// Kept as the server's text under the key adddate and not parsed into a date.
		adddateStr = JsonUtils.getString(json, "adddate");
		support = JsonUtils.getInt(json, "support");
	}

	public int getCommentId() {
		return commentId;
	}

	public String getUsername() {
		return username;
	}

	public String getContent() {
		return content;
	}

	public String getAdddateStr() {
		return adddateStr;
	}

	public int getSupport() {
		return support;
	}

	public void setSupport(int support) {
		this.support = support;
	}
}
