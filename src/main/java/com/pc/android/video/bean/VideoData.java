/*
 * Parcelable record of one video's metadata: id, name, play and thumbnail URLs, duration, size,
 * author, play count and status. It has getters, setters and two constructors. writeToParcel
 * writes the fields in a fixed order. The creator behind CREATOR must read them back in that same
 * order, or values end up in the wrong fields.
 */
package com.pc.android.video.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoData implements Parcelable {

	/** ID ，唯一标识一个视频 */
	private int videoId;
	/** 视频名 */
	private String videoName;
	/** 视频播放 地址 */
	private String videoUrl;
	/** 视频缩略图直接地址 */
	private String videoThumbUrl;
	/** 视频时长 */
	private int videoDuration;
	/** 视频大小 */
	private int videoSize ;
	/** 视频作者 */
	private String videoAuthor;
	/** 视频播放次数 */
	private int playCount;
	/** 视频状态 */
	private int videoStatus;


	public VideoData() {
	}

	/**
	 * The shorter constructor leaves name and thumbnail null and play count and status at 0.
	 */
	public VideoData(int videoId, String videoUrl ,int videoDuration, String videoAuthor,int videoSize) {
		this.videoId = videoId;
		this.videoUrl = videoUrl;
		this.videoDuration = videoDuration;
		this.videoAuthor = videoAuthor;
		this.videoSize = videoSize;
	}
	
	public VideoData(int videoId, String videoName, String videoThumbUrl,
			String videoUrl ,int videoDuration, String videoAuthor,int videoSize,int playCount,int videoStatus) {
		this.videoId = videoId;
		this.videoName = videoName;
		this.videoThumbUrl = videoThumbUrl;
		this.videoUrl = videoUrl;
		this.videoDuration = videoDuration;
		this.videoAuthor = videoAuthor;
		this.playCount = playCount;
		this.videoStatus = videoStatus;
		this.videoSize = videoSize;
	}

	public int getVideoId() {
		return videoId;
	}

	public void setVideoId(int videoId) {
		this.videoId = videoId;
	}

	public void setVideoName(String videoName) {
		this.videoName = videoName;
	}

	public String getVideoName() {
		return videoName;
	}

	public void setVideoDuration(int videoDuration) {
		this.videoDuration = videoDuration;
	}
	
	public void setVideoThumbUrl(String videoThumbUrl) {
		this.videoThumbUrl = videoThumbUrl;
	}

	public String getVideoThumbUrl() {
		return videoThumbUrl;
	}
	
	public void setVideoSize(int videoSize) {
		this.videoSize = videoSize;
	}
	
	public void setVideoUrl(String videoUrl) {
		this.videoUrl = videoUrl;
	}

	public String getVideoUrl() {
		return videoUrl;
	}
	
	public void setVideoAuthor(String videoAuthor) {
		this.videoAuthor = videoAuthor;
	}
	
	public void setPlayCount(int playCount) {
		this.playCount = playCount;
	}
	

	@Override
	public int describeContents() {
		// Returns 0 because no file descriptors are written into the parcel.
		return 0;
	}
	
	public int getVideoDuration() {
		return videoDuration;
	}
	
	public void setVideoStatus(int videoStatus) {
		this.videoStatus = videoStatus;
	}

	public String getVideoAuthor() {
		return videoAuthor;
	}

	public int getVideoSize() {
		return videoSize;
	}
	
	public int getPlayCount() {
		return playCount;
	}
	public int getVideoStatus() {
		return videoStatus;
	}
	
	/**
	 * Write order: id, name, thumbnail, URL, duration, author, play count, status, size. Size
	 * comes last even though it is declared before the author, so any reader must follow this
	 * order, not the field order.
	 */
	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeInt(videoId);
		dest.writeString(videoName);
		dest.writeString(videoThumbUrl);
		dest.writeString(videoUrl);
		dest.writeInt(videoDuration);
		dest.writeString(videoAuthor);
		dest.writeInt(playCount);
		dest.writeInt(videoStatus);
		dest.writeInt(videoSize);
	}

	/**
	 * Android finds this static CREATOR field by name when it rebuilds a VideoData from a Parcel.
	 */
	public static final Parcelable.Creator<VideoData> CREATOR = new VideoDataCreator();

}
