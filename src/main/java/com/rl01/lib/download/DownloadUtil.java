/*
 * Gives callers static entry points to DownloadService. Each command builds an explicit intent for
 * the service, sets ACTION_TYPE plus DOWNLOAD_ID or DOWNLOAD_INFO where the command needs one, and
 * passes it to startService on the application context. The work happens later, when
 * onStartCommand handles the intent, so these calls return before any download state changes. Two
 * string helpers derive a file name and a local cache path from the part of a URL after its last
 * slash.
 */
package com.rl01.lib.download;

import android.content.Intent;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.DirUtils;

public class DownloadUtil {

	/**
	 * The service marks the task INIT and queues it, but does not start it.
	 */
	public static void setDownloadUrl(DownloadInfo info) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_INFO, info);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_SETDOWNLOADURL);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * If another task is running, the service pauses and requeues it before starting this one.
	 */
	public static void startDownload(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_STARTDOWNLOAD);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * The task is removed from the queue, so automatic starts skip it.
	 */
	public static void userToPause(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_USERTOPAUSE);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * Starts the queue head only when nothing is running and the network and SD card are
	 * available.
	 */
	public static void startDownload() {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_STARTDOWNLOAD2);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * The task is requeued only if it was the running one.
	 */
	public static void pauseDownload(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_PAUSEDOWNLOAD);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * Deletes the task's files, database row and in-memory state.
	 */
	public static void deleteById(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_DELETEBYID);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * Sent when a task ends; the service then starts the queue head and broadcasts that a download
	 * finished.
	 */
	public static void completeById(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_COMPLETEBYID);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * The running task is put at the front of the queue.
	 */
	public static void pauseAll() {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_PAUSEALL);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * Clears the map, the queue and the database.
	 */
	public static void deleteAll() {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_DELETEALL);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	/**
	 * What the service does depends on the network type it reads when handling the intent.
	 */
	public static void handleOtherError(String hashcode) {
		Intent intent = new Intent(BaseApplication.getInstance(), DownloadService.class);
		intent.putExtra(DownloadService.DOWNLOAD_ID, hashcode);
		intent.putExtra(DownloadService.ACTION_TYPE, DownloadService.ACTION_TYPE_HANDLEOTHERERROR);
		intent.setPackage(BaseApplication.getInstance().getPackageName());
		BaseApplication.getInstance().startService(intent);
	}

	public static String getLocalUrl(String url) {
		if (url == null)
			return "";
		if (url.contains("/")) {
			String localurl = DirUtils.getInstance().getCacheVideoPath() + url.substring(url.lastIndexOf("/") + 1);
			return localurl;
		}
		return "";
	}

	public static String getFileName(String url) {
		if (url == null)
			return "";
		if (url.contains("/")) {
			String localurl = url.substring(url.lastIndexOf("/") + 1);
			return localurl;
		}
		return "";
	}
}
