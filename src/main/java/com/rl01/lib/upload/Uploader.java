/*
 * Drives one upload record: it keeps the UploadInfo in memory, starts an IUploaderTask on a new
 * thread, and turns each lifecycle event into a change of the in-memory info, a write through
 * UploadInfoResolver and a call to the optional listener. The three-argument constructor makes
 * sure a row exists before anything else runs, inserting the given info or loading it when none
 * was given. The lock flag and the state together decide whether startDownload may launch a task;
 * pause and userPause set lock and cancel the running task.
 */
package com.rl01.lib.upload;

import com.rl01.lib.upload.aidl.UploadInfo;
import com.rl01.lib.utils.logger;

public class Uploader {

	private UploadInfo info = null;

	private UploadInfoResolver resolver = null;

	private boolean lock = false;

	private String uploadId;

	private IUploaderTask task = null;

	private UploadListener listener = null;

	public Uploader(UploadInfoResolver resolver) {
		this.resolver = resolver;
	}

	public void setUploadListener(UploadListener listener) {
		this.listener = listener;
	}

	public Uploader(UploadInfoResolver resolver, UploadInfo info, String uploadId) {
		this(resolver);
		this.info = info;
		this.uploadId = uploadId;
		getUploaderInforsAndInit();
	}

	/**
	 * isFirst returns true when a row already exists. With no row the passed info is inserted;
	 * with a row and no info, the info is loaded from it, and a passed info is kept without
	 * saving.
	 */
	private void getUploaderInforsAndInit() {

		if (!isFirst(uploadId)) {
			resolver.saveUpload(info);
		} else {
			if (info == null) {
				info = resolver.queryUploadInfoByUploadId(uploadId);
			}
		}
	}

	private boolean isFirst(String uploadId) {
		return resolver.isHasInfors(uploadId);
	}

	public void startDownload() {
		logger.e("enter");
		// Spins while a pause has set lock and the state still reads STATE_DOWNING; pause and
		// userPause change the state right after setting lock, so the wait normally ends at once.
		while (lock && info.getState() == UploadInfo.STATE_DOWNING) {}
		lock = false;
		logger.e("1");
		if (info != null) {
			logger.e("2");
			/** 防止重复执行上传操作 **/
			if (info.getState() == UploadInfo.STATE_DOWNING && !lock) {
				logger.e("3");
				return;
			}
			logger.e("4");
			// Marking the state before the thread starts makes a second startDownload call return
			// early instead of launching a second task.
			info.setState(UploadInfo.STATE_DOWNING);
			task = new IUploaderTask(Uploader.this, info);
			new Thread(task).start();
		} else {
			logger.e("5");
		}
		logger.e("out");
	}

	/**
	 * 处理上传进度
	 * @param progress 已上传的大小
	 */
	public void handleProgress(final long progress) {
		logger.e("-----upload-----progress : " + progress + "/ " + info.getFileSize());
		info.setCompeleteSize(progress);
		try {
			// Percent of the file sent: 512 of 2048 bytes gives 512 * 100 / 2048 = 25.0.
			info.setProgress((info.getCompeleteSize() * 100.0f) / info.getFileSize());
		} catch (Exception e) {
			info.setProgress(0.0f);
		}
		
		if (listener != null) {
			listener.uploading(info);
		}
		// The caller is the upload's own thread (IUploaderTask), so the progress is written there, in
		// order: a write on a thread of its own could land after handleComplete's.
		resolver.updataInfos(progress, info.getUploadId(), info.getProgress());
	}

	public void handleError() {
		// The error code is always 1 here; the state is written twice, once alone and once
		// together with the code.
		info.setState(UploadInfo.STATE_ERROR);
		info.setErrorFlag(1);
		resolver.updataState(info.getUploadId(), UploadInfo.STATE_ERROR);
		resolver.updataErrorStates(info.getUploadId(), 1);

		if (listener != null) {
			listener.error(info);
		}
	}

	public void handleComplete() {
		// Completion is stored as the full file size and 100 percent, so the final record does not
		// depend on the last progress event.
		info.setCompeleteSize(info.getFileSize());
		info.setProgress(100);
		info.setState(UploadInfo.STATE_FINISH);
		resolver.updataInfos(info.getFileSize(), info.getUploadId(), info.getProgress());
		resolver.updataState(info.getUploadId(), UploadInfo.STATE_FINISH);

		if (listener != null) {
			listener.complete(info);
		}

	}

	public void handleStart() {
		// Only the stored state changes; the in-memory state is set by startDownload.
		resolver.updataState(info.getUploadId(), UploadInfo.STATE_DOWNING);

		if (listener != null) {
			listener.start(info);
		}

	}

	public void pause() {
		// STATE_PAUSE is not one of the states initUploadInfoByUploadId reports with a true flag,
		// so the record stays open to automatic resumption.
		lock = true;
		info.setState(UploadInfo.STATE_PAUSE);
		resolver.updataState(info.getUploadId(), UploadInfo.STATE_PAUSE);
		if (task != null) {// 调用task取消操作
			task.cancelTask();
		}

	}

	/**
	 * 用户暂停，不进行自动上传.
	 */
	public void userPause() {
		// STATE_USER_PAUSE is one of the states initUploadInfoByUploadId reports with a true flag.
		lock = true;
		info.setState(UploadInfo.STATE_USER_PAUSE);
		resolver.updataState(info.getUploadId(), UploadInfo.STATE_USER_PAUSE);
		if (task != null) {// 调用task取消操作
			task.cancelTask();
		}
	}

	public void updateInfo(String targetId, long fileSize) {
		// Keeps memory and table in step for file size and target id.
		info.setFileSize(fileSize);
		info.setTargetId(targetId);
		resolver.uploadTargetIdAndFileSize(info.getUploadId(), targetId,
				fileSize);
	}

	public interface UploadListener {
		void uploading(UploadInfo info);

		void complete(UploadInfo info);

		void start(UploadInfo info);

		void error(UploadInfo info);
	}

	public UploadInfo getInfo() {
		return info;
	}

	public void setInfo(UploadInfo info) {
		this.info = info;
	}

	public String getUploadId() {
		return uploadId;
	}

	public void setUploadId(String uploadId) {
		this.uploadId = uploadId;
	}
}
