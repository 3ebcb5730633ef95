/*
 * Runs download tasks in the background and tracks one running id at a time. The ids waiting their
 * turn are held in an ordered list. Commands arrive as intents whose ACTION_TYPE integer selects a
 * handler in onStartCommand, or as two broadcasts that pause everything or start the next queued
 * task. Three pieces of shared state hold the picture together: downloaders maps each id to its
 * Downloader, waitList orders the ids waiting to run, and currentDownloadId names the running task
 * or is null when idle. Task records persist through DownloadInfoResolver, and onCreate rebuilds
 * the map and queue from it.
 */
package com.rl01.lib.download;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.IBinder;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.http.HttpConfig;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class DownloadService extends Service {
	// 下载队列
	private Map<String, Downloader> downloaders = Collections.synchronizedMap(new LinkedHashMap<String, Downloader>());
	// 下载等待列表
	private List<String> waitList = Collections.synchronizedList(new ArrayList<String>());
	// 添加变量，用于区分启动服务的目的
	public static final String ACTION_TYPE = "action_type";
	// 设置下载地址
	public static final int ACTION_TYPE_SETDOWNLOADURL = 1;
	// 指定开始某个下载
	public static final int ACTION_TYPE_STARTDOWNLOAD = 2;
	// 指定停止某个下载
	public static final int ACTION_TYPE_USERTOPAUSE = 3;
	// 开始网络自动下载
	public static final int ACTION_TYPE_STARTDOWNLOAD2 = 4;
	// 自动停止
	public static final int ACTION_TYPE_PAUSEDOWNLOAD = 5;
	// 删除下载
	public static final int ACTION_TYPE_DELETEBYID = 6;
	// 下载完成
	public static final int ACTION_TYPE_COMPLETEBYID = 7;
	// 全部停止
	public static final int ACTION_TYPE_PAUSEALL = 8;
	// 全部清空
	public static final int ACTION_TYPE_DELETEALL = 9;
	// 特殊下载失败处理
	public static final int ACTION_TYPE_HANDLEOTHERERROR = 10;
	// 广播(用于停止)
	public static final String DOWNLOAD_PASUE = BaseApplication.getPackName() + ".action.Download_fdas";
	// 广播通知开始
	public static final String DOWNLOAD_START = BaseApplication.getPackName() + ".action.DOWNLOAD_START_fdas";
	// 当前下载的
	private String currentDownloadId;
	// 当前Service的名字
	private String objectName;
	// DownloadInfo的操作类
	private DownloadInfoResolver resolver;

	// downloadInfo
	public static final String DOWNLOAD_INFO = "download_info";

	// downloadId
	public static final String DOWNLOAD_ID = "download_id";

	public static final String DOWNLOAD_FLAG = "download_flag";

	// 特殊下载失败的视频Id
	private String firstErrorVideoId = "";

	@Override
	public IBinder onBind(Intent intent) {
		// Binding is not supported; the service is driven only through startService intents and
		// its broadcast receiver.
		return null;
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// This identity string is handed to every Downloader created here.
		objectName = this.toString();
		resolver = new DownloadInfoResolver(BaseApplication.getInstance());
		// Rebuilds tasks from the database without queueing those already finished or paused by
		// the user.
		init(false);
		IntentFilter filter = new IntentFilter(DOWNLOAD_PASUE);
		filter.addAction(DOWNLOAD_START);
		// Registered after init so a pause or start broadcast always finds the rebuilt map and
		// queue.
		registerReceiver(receiver, filter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		unregisterReceiver(receiver);
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		try {
			// A sticky restart can deliver a null intent, which is ignored here.
			if (intent != null) {
				// An intent without ACTION_TYPE reads as -1, matches no branch and is only logged.
				int actionType = intent.getIntExtra(ACTION_TYPE, -1);
				if (actionType == ACTION_TYPE_SETDOWNLOADURL)
					setDownloadUrl((DownloadInfo) intent.getSerializableExtra(DOWNLOAD_INFO));
				else if (actionType == ACTION_TYPE_STARTDOWNLOAD)
					startDownload(intent.getStringExtra(DOWNLOAD_ID));
				else if (actionType == ACTION_TYPE_USERTOPAUSE)
					userToPause(intent.getStringExtra(DOWNLOAD_ID));
				else if (actionType == ACTION_TYPE_STARTDOWNLOAD2)
					startDownload();
				else if (actionType == ACTION_TYPE_PAUSEDOWNLOAD)
					pauseDownload(intent.getStringExtra(DOWNLOAD_ID));
				else if (actionType == ACTION_TYPE_DELETEBYID)
					deleteById(intent.getStringExtra(DOWNLOAD_ID));
				else if (actionType == ACTION_TYPE_COMPLETEBYID)
					completeById(intent.getStringExtra(DOWNLOAD_ID));
				else if (actionType == ACTION_TYPE_PAUSEALL)
					pauseAll();
				else if (actionType == ACTION_TYPE_DELETEALL)
					deleteAll();
				else if (actionType == ACTION_TYPE_HANDLEOTHERERROR)
					handleOtherError(intent.getStringExtra(DOWNLOAD_ID));
				else
					logger.e(intent);
			}
		} catch (Exception e) {
			// A failing handler is logged and swallowed, so one bad command does not end the
			// service.
			logger.e(e);
		}
		return START_STICKY;
	}

	/**
	 * 设置新的下载任务
	 * 
	 * @param info
	 */
	public void setDownloadUrl(DownloadInfo info) {
		Downloader downloader = new Downloader(objectName, info, resolver);
		Intent unZipBroadcast = new Intent("com.rl01.lib.action.download");
		unZipBroadcast.setPackage(BaseApplication.getInstance().getPackageName());
		// The state is set before the broadcast so receivers see the task as INIT.
		info.setState(DownloadInfoResolver.INIT);
		unZipBroadcast.putExtra("DOWNLOADBEAN", info);
		unZipBroadcast.putExtra("status", 1);
		sendBroadcast(unZipBroadcast);
		// An existing Downloader under the same id is replaced.
		downloaders.put(downloader.getInfos().getId(), downloader);
		/**
		 * 加入等待列表
		 */
		if (!waitList.contains(info.getId()))
			waitList.add(downloader.getInfos().getId());
	}

	/**
	 * 指定开始某一个下载
	 * 
	 * @param hashcode
	 */
	public void startDownload(String hashcode) {
		// With no connection or no usable SD card the request is dropped, not queued.
		if (!HttpConfig.getIS_CONNECTED())
			return;
		if (!FileUtils.canUseSdCard())
			return;
		if (currentDownloadId == null) {
			if (downloaders.containsKey(hashcode)) {
				// Starts the thread first, then records the id as running and takes it off the
				// queue.
				threadStart(hashcode);
				currentDownloadId = hashcode;
				if (waitList.contains(hashcode))
					waitList.remove(hashcode);
			} else {
				logger.e("------downloaders-----not---contain----");
			}
		} else {
			/**
			 * 如果有下载正在进行,暂停其他的下载
			 */
			pauseDownload(currentDownloadId);
			// pauseDownload has just requeued the running id, so the queue is non-empty and the
			// recursive call finds currentDownloadId null. Example: "A" runs and "B" is requested;
			// A is paused and appended, then B starts.
			if (!waitList.isEmpty()) {
				/**
				 * 开始新的下载
				 */
				startDownload(hashcode);
			}
		}
	}

	/**
	 * 暂停某一个下载
	 * 
	 * @param hashcode
	 */
	public void userToPause(String hashcode) {
		// Unlike pauseDownload, the id is dropped from the queue, so automatic starts skip it
		// until it is requested again; no other task is started.
		if (downloaders.containsKey(hashcode))
			downloaders.get(hashcode).userPause();
		waitList.remove(hashcode);
		if (currentDownloadId != null && currentDownloadId.equals(hashcode)) {
			currentDownloadId = null;
		}
	}

	/**
	 * 开始下载
	 */
	private void threadStart(String hashcode) {
		Downloader dt = getDownloader(hashcode);
		if (dt != null) {
			dt.startDownload();
		}
	}

	/**
	 * 根据hashcode获取具体的下载内容
	 */
	public Downloader getDownloader(String hashcode) {
		// Returns null for an unknown id, which threadStart treats as nothing to start.
		return downloaders.containsKey(hashcode) ? downloaders.get(hashcode) : null;
	}

	/**
	 * 当有下载任务且无下载任务正在执行
	 * 
	 * @return
	 */
	private boolean canStart() {
		boolean can = (waitList.size() > 0 && currentDownloadId == null);
		return can;
	}

	/**
	 * 开始下载
	 */
	public void startDownload() {
		if (!HttpConfig.getIS_CONNECTED())
			return;
		if (FileUtils.canUseSdCard() && canStart()) {
			if (waitList.size() > 0) {
				// startDownload(id) removes this head from the queue when it starts it.
				startDownload(waitList.get(0));
			}
		}
	}

	/**
	 * 暂停某一个下载
	 * 
	 * @param hashcode
	 */
	public void pauseDownload(String hashcode) {
		// Only the running task is appended back to the queue; pausing a task that is not running
		// leaves the queue unchanged.
		if (currentDownloadId != null && currentDownloadId.equals(hashcode)) {
			currentDownloadId = null;
			if (!waitList.contains(hashcode))
				waitList.add(hashcode);
		}
		if (downloaders.containsKey(hashcode))
			downloaders.get(hashcode).pause();
	}

	/**
	 * 删除某一个下载任务
	 * 
	 * @param hashCode
	 */
	public void deleteById(String hashCode) {
		// 暂停该下载任务
		if (downloaders.containsKey(hashCode))
			downloaders.get(hashCode).pause();
		// 获取DownloadInfo的实体内容并删除该文件
		DownloadInfo info = resolver.queryDownloadInfoById(hashCode);
		// With no stored record no files are deleted, but the database row, queue entry and map
		// entry are still cleared.
		if (info != null) {
			if (info.getUrl() != null) {
				String localurl = DownloadUtil.getLocalUrl(info.getUrl());
				FileUtils.deleteFile(localurl);
				// The companion file with the ".css" suffix is removed along with the main file.
				FileUtils.deleteFile(localurl + ".css");
			}
		}
		// 删除数据库中中 中该下载任务相关信息
		resolver.deleteById(hashCode);
		if (currentDownloadId != null && currentDownloadId.equals(hashCode))
			currentDownloadId = null;
		if (waitList.contains(hashCode))
			waitList.remove(hashCode);
		if (downloaders.containsKey(hashCode))
			downloaders.remove(hashCode);
	}

	/**
	 * 删除某一个下载任务
	 * 
	 * @param videoId
	 */
	public void deleteAPK(String videoId) {
		// 获取DownloadInfo的实体内容
		DownloadInfo info = (DownloadInfo)resolver.queryDownloadInfoByVideoId2(videoId).first;
		if (info != null) {
			if (info.getUrl() != null) {
				// The key is the decimal String.hashCode of the URL. For example, "abc" gives
				// 96354, so the key is "96354".
				String hashCode = info.getUrl().hashCode() + "";
				// 暂停该下载任务
				if (downloaders.containsKey(hashCode))
					downloaders.get(hashCode).pause();
				String localurl = DownloadUtil.getLocalUrl(info.getUrl());
				FileUtils.deleteFile(localurl);
				FileUtils.deleteFile(localurl + ".css");
				// A cache file named by the key alone is deleted as well.
				FileUtils.deleteFile(DirUtils.getInstance().getCacheVideoPath() + hashCode);
				// 删除数据库中中 中该下载任务相关信息
				resolver.deleteById(hashCode);
				if (currentDownloadId != null && currentDownloadId.equals(hashCode))
					currentDownloadId = null;
				if (waitList.contains(hashCode))
					waitList.remove(hashCode);
				if (downloaders.containsKey(hashCode))
					downloaders.remove(hashCode);

			}
		}
	}

	/**
	 * 某个下载任务完成
	 * 
	 * @param hashCode
	 */
	public void completeById(String hashCode) {
		try {
			logger.e("completeByVideoId" + hashCode);
			// Completing any task clears the id recorded by handleOtherError.
			firstErrorVideoId = "";
			if (currentDownloadId != null && currentDownloadId.equals(hashCode))
				currentDownloadId = null;
			if (downloaders.containsKey(hashCode)) {
				// A task the resolver reports as finished leaves the queue; otherwise it is
				// appended so it runs again later.
				if (resolver.isDownloadFinish(hashCode)) {
					if (waitList.contains(hashCode))
						waitList.remove(hashCode);
				} else {
					if (!waitList.contains(hashCode))
						waitList.add(hashCode);
				}
				// The queue head starts at once, without the network and SD-card checks that
				// startDownload applies.
				if (waitList.size() > 0) {
					String vId = waitList.get(0);
					if (vId != null) {
						Downloader curDown = downloaders.get(vId);
						// The Downloader is reset before its thread starts.
						curDown.reset();
						threadStart(vId);
						currentDownloadId = vId;
						waitList.remove(vId);
						logger.e("start downloading" + vId);
					}
				}
			}
			// 发送广播，通知某个下载完成了
			Intent intent = new Intent("com.rl01.lib.action.download_finish");
			// The finish broadcast goes out even when the id was unknown.
			intent.setPackage(BaseApplication.getInstance().getPackageName());
			BaseApplication.getInstance().sendBroadcast(intent);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	/**
	 * With addForPause true, finished and user-paused tasks are queued as well; every stored id
	 * gets a Downloader either way.
	 */
	public void init(boolean addForPause) {

		List<String> videolist = resolver.queryAllId();
		logger.e("-------------------" + videolist);
		for (String i : videolist) {
			DownloadInfo temp = resolver.queryDownloadInfoById(i);
			Downloader dl = new Downloader(objectName, temp, resolver);
			if (temp.getState() == DownloadInfoResolver.FINISH || temp.getState() == DownloadInfoResolver.USER_PAUSE) {
				if (addForPause)
					waitList.add(i);
			} else {
				waitList.add(i);
			}
			downloaders.put(i, dl);
		}
	}

	/**
	 * 获取某一个下载项的状态值
	 */
	public int getState(String videoId) {
		// Unknown ids report -2.
		return (downloaders != null && downloaders.containsKey(videoId)) ? downloaders.get(videoId).getState() : -2;
	}

	/**
	 * 获取当前的Resorlver
	 * 
	 * @return
	 */
	public DownloadInfoResolver getResolver() {
		return resolver;
	}

	/**
	 * 当前ID的某个是否正在下载
	 * 
	 * @param hashcode
	 * @return
	 */
	public boolean isDownloading(String hashcode) {
		return (currentDownloadId != null && currentDownloadId.equals(hashcode));
	}

	/**
	 * 当前是否有下载任务正在执行
	 * 
	 * @return
	 */
	public boolean hasDownloading() {
		return (currentDownloadId != null);
	}

	/**
	 * 全部暂停
	 */
	public void pauseAll() {
		if (currentDownloadId != null) {
			if (downloaders.containsKey(currentDownloadId)) {
				final Downloader dt = downloaders.get(currentDownloadId);
				dt.pause();
			}
			if (!waitList.contains(currentDownloadId)) {
				// The interrupted task goes to the front so the next automatic start resumes it
				// first.
				waitList.add(0, currentDownloadId);
			}
			currentDownloadId = null;
		}
	}

	private void deleteAllDB() {
		resolver.deleteAll();
	}

	/**
	 * 删除所有数据
	 */
	public void deleteAll() {
		// Stops the running task before its Downloader is dropped from the map.
		pauseAll();
		/**
		 * 删除下载队列
		 */
		downloaders.clear();
		/**
		 * 删除等待列表
		 */
		waitList.clear();
		/**
		 * 删除数据库存储
		 */
		deleteAllDB();
	}

	/**
	 * 判断给定的下载任务是什么完成了
	 * 
	 * @param hashcode
	 * @return
	 */
	public boolean isDownloadFinish(String hashcode) {
		return resolver.isDownloadFinish(hashcode);
	}

	/**
	 * 如果错误发生处理这个错误
	 * 
	 * @param what
	 */
	public void handleError(int what) {
		// 下载任务的id是字符串形式的hashcode
		String hashcode = String.valueOf(what);
		// The int is turned into its decimal string key; for example, 96354 becomes "96354". After
		// the pause and cleanup, the next queued task is started.
		if (downloaders.containsKey(hashcode)) {
			downloaders.get(hashcode).pause();
		}
		if (currentDownloadId != null && currentDownloadId.equals(hashcode)) {
			currentDownloadId = null;
		}
		if (waitList.contains(hashcode))
			waitList.remove(hashcode);
		startDownload();
	}

	/**
	 * 特殊下载失败处理
	 */
	public void handleOtherError(String hashcode) {
		try {
			// Any network type other than "0" takes the retry path.
			String netWorkType = HttpConfig.getNetworkInfo(BaseApplication.getInstance());
			if (!"0".equals(netWorkType)) {
				firstErrorVideoId = hashcode;
				if (downloaders.containsKey(hashcode)) {
					downloaders.get(hashcode).pause();
				}
				if (currentDownloadId != null && currentDownloadId.equals(hashcode)) {
					currentDownloadId = null;
				}
				if (waitList != null && !waitList.isEmpty() && firstErrorVideoId != waitList.get(0)) {
					if (waitList.contains(hashcode))
						waitList.remove(hashcode);
					waitList.add(hashcode);
					startDownload();
				}

			} else {
				if (downloaders.containsKey(hashcode)) {
					downloaders.get(hashcode).pause();
				}
				if (currentDownloadId != null && currentDownloadId.equals(hashcode)) {
					currentDownloadId = null;
				}
				if (waitList.contains(hashcode))
					waitList.remove(hashcode);
				// The task goes to the front of the queue without starting, so it is the first
				// resumed by a later start.
				waitList.add(0, hashcode);
			}
		} catch (Exception e) {
			logger.e(e);
		}
	}

	/**
	 * A pause broadcast stops and requeues the running task; a start broadcast runs
	 * startDownload(), which keeps its network and SD-card checks.
	 */
	private BroadcastReceiver receiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			if (DOWNLOAD_PASUE.equals(intent.getAction())) {
				pauseAll();
			} else if (DOWNLOAD_START.equals(intent.getAction())) {
				startDownload();
			}
		}
	};
}
