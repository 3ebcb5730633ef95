/*
 * Plain mutable holder for one video's id, name, thumbnail URL and duration.
 * RequestVideoInfoListener.onRequestSucceed delivers a list of these. All four values are set by
 * the constructor and each can be changed later through its setter.
 */
package com.pc.android.video.api;

public class VideoInfo {

	private int videoId;
	private String videoName;
	private String videoThumbUrl;
	private int videoDuration;
	
	public VideoInfo(int videoId, String videoName, String videoThumbUrl, int videoDuration) {
		this.videoId = videoId;
		this.videoName = videoName;
		this.videoThumbUrl = videoThumbUrl;
		this.videoDuration = videoDuration;
	}

	public int getVideoDuration() {
		return videoDuration;
	}

	public int getVideoId() {
		return videoId;
	}
	
	public String getVideoName() {
		return videoName;
	}

	public String getVideoThumbUrl() {
		return videoThumbUrl;
	}

	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}
	
	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public void setVideoThumbUrl(String videoThumbUrl) {
		this.videoThumbUrl = videoThumbUrl;
	}
}
