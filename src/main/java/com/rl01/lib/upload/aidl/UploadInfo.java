/*
 * A mutable bean handed between the program and the service as a Parcelable. writeToParcel writes
 * the thirteen strings, four longs, four ints and the float in one fixed order. CREATOR reads them
 * back in exactly that order into a new object, so the two lists must always change together. Null
 * strings travel as null, and only these fields cross.
 */
package com.rl01.lib.upload.aidl;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One upload (a row of UploadInfoResolver's table), handed between the program and UploadService:
 * the file, where it goes (url asks the server where to send it, which fills curPosUrl and
 * curUploadUrl), how far it got and what it belongs to. Its states are those of the download
 * queue.
 */
public class UploadInfo implements Parcelable {
	public static final int STATE_WATTING = 1;
	/**
	 * The running state: the service counts only this state as uploading, and startAllUpload skips
	 * uploads in it.
	 */
	public static final int STATE_DOWNING = 2;
	public static final int STATE_PAUSE = 3;
	public static final int STATE_FINISH = 4;
	/**
	 * Kept apart from STATE_PAUSE. startAllUpload resumes STATE_PAUSE and STATE_ERROR uploads but
	 * never STATE_USER_PAUSE ones.
	 */
	public static final int STATE_USER_PAUSE = 6;
	/**
	 * Also the state the service assumes for an uploader whose info is null, so startAllUpload
	 * restarts such an uploader.
	 */
	public static final int STATE_ERROR = -100;
	private String uploadId;
	private String uploadName;
	private String url;
	private String localUrl;
	private String desc;
	private String image;
	private String sourceType;
	private String sourceId;
	private String sourceParam;
	private String curPosUrl;
	private String curUploadUrl;
	private String targetId;
	private String curStatus;
	private long fileSize;
	private long compeleteSize;
	private long fileCreateTime;
	private long createTime;
	/**
	 * Holds one of the STATE_ constants. The service reads it to decide which uploads to start,
	 * pause or count as running.
	 */
	private int state;
	private int errorFlag;
	private int showNotify;
	private int fileType;
	/**
	 * A field of its own: nothing here derives it from compeleteSize and fileSize, so changing
	 * those does not change it.
	 */
	private float progress;

	/**
	 * CREATOR uses this constructor before filling the fields directly. Fields start as null, 0
	 * and 0f, so state 0 matches no STATE_ constant until it is set.
	 */
	public UploadInfo() {
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}

	public String getUploadName() {
		return uploadName;
	}

	public void setUploadName(String uploadName) {
		this.uploadName = uploadName;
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

	public String getDesc() {
		return desc;
	}

	public void setDesc(String desc) {
		this.desc = desc;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getSourceType() {
		return sourceType;
	}

	public void setSourceType(String sourceType) {
		this.sourceType = sourceType;
	}

	public String getSourceId() {
		return sourceId;
	}

	public void setSourceId(String sourceId) {
		this.sourceId = sourceId;
	}

	public String getSourceParam() {
		return sourceParam;
	}

	public void setSourceParam(String sourceParam) {
		this.sourceParam = sourceParam;
	}

	public String getCurPosUrl() {
		return curPosUrl;
	}

	public void setCurPosUrl(String curPosUrl) {
		this.curPosUrl = curPosUrl;
	}

	public String getCurUploadUrl() {
		return curUploadUrl;
	}

	public void setCurUploadUrl(String curUploadUrl) {
		this.curUploadUrl = curUploadUrl;
	}

	public String getTargetId() {
		return targetId;
	}

	public void setTargetId(String targetId) {
		this.targetId = targetId;
	}

	public String getCurStatus() {
		return curStatus;
	}

	public void setCurStatus(String curStatus) {
		this.curStatus = curStatus;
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

	public long getFileCreateTime() {
		return fileCreateTime;
	}

	public void setFileCreateTime(long fileCreateTime) {
		this.fileCreateTime = fileCreateTime;
	}

	public void setCreateTime(long createTime) {
		this.createTime = createTime;
	}

	public int getState() {
		return state;
	}

	public void setState(int state) {
		this.state = state;
	}

	public int getErrorFlag() {
		return errorFlag;
	}

	public void setErrorFlag(int errorFlag) {
		this.errorFlag = errorFlag;
	}

	public int getShowNotify() {
		return showNotify;
	}

	public void setShowNotify(int showNotify) {
		this.showNotify = showNotify;
	}

	public int getFileType() {
		return fileType;
	}

	public void setFileType(int fileType) {
		this.fileType = fileType;
	}

	public float getProgress() {
		return progress;
	}

	public void setProgress(float progress) {
		this.progress = progress;
	}

	@Override
	public int describeContents() {
		// 0 means none of the written fields is a file descriptor.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// Order matters. A field moved here but not in createFromParcel shifts every later read,
		// and neighbours of the same type then silently swap values.
		dest.writeString(uploadId);
		dest.writeString(uploadName);
		dest.writeString(url);
		dest.writeString(localUrl);
		dest.writeString(desc);
		dest.writeString(image);
		dest.writeString(sourceType);
		dest.writeString(sourceId);
		dest.writeString(sourceParam);
		dest.writeString(curPosUrl);
		dest.writeString(curUploadUrl);
		dest.writeString(targetId);
		dest.writeString(curStatus);
		dest.writeLong(fileSize);
		dest.writeLong(compeleteSize);
		dest.writeLong(fileCreateTime);
		dest.writeLong(createTime);
		dest.writeInt(state);
		dest.writeInt(errorFlag);
		dest.writeInt(showNotify);
		dest.writeInt(fileType);
		// flags is not read, so the same bytes are written for a return value and for an argument.
		dest.writeFloat(progress);
	}

	public static final Parcelable.Creator<UploadInfo> CREATOR = new Parcelable.Creator<UploadInfo>() {
		@Override
		public UploadInfo createFromParcel(Parcel in) {
			// Fields are set directly rather than through the setters, so the object comes back
			// exactly as written, nulls included.
			UploadInfo info = new UploadInfo();
			info.uploadId = in.readString();
			info.uploadName = in.readString();
			info.url = in.readString();
			info.localUrl = in.readString();
			info.desc = in.readString();
			info.image = in.readString();
			info.sourceType = in.readString();
			info.sourceId = in.readString();
			info.sourceParam = in.readString();
			info.curPosUrl = in.readString();
			info.curUploadUrl = in.readString();
			info.targetId = in.readString();
			info.curStatus = in.readString();
			info.fileSize = in.readLong();
			info.compeleteSize = in.readLong();
			info.fileCreateTime = in.readLong();
			info.createTime = in.readLong();
			info.state = in.readInt();
			info.errorFlag = in.readInt();
			info.showNotify = in.readInt();
			info.fileType = in.readInt();
			// The last value written is read last. A new field must be appended at the same place
			// in both lists.
			info.progress = in.readFloat();
			return info;
		}

		@Override
		public UploadInfo[] newArray(int size) {
			// Returns an array of nulls of the requested size, as Parcel's array readers require.
			return new UploadInfo[size];
		}
	};
}
