/*
 * Runs downloads on a single worker thread, so requests queue and finish in the order they were
 * started. Each download is written to a .tmp file beside its target and is renamed to the real
 * name only after the whole body has been read. A failed download therefore leaves no half-written
 * file under the real name, and the completion broadcast is sent only when the rename succeeds.
 */
package com.lanreto.app.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.lanreto.app.receiver.DownloadReceiver;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Downloads files one after another: each Download is fetched into its folder (under the
 * program's own folder, DirUtils), named as the address ends, and then told with
 * DownloadReceiver.ACTION_DOWNLOAD_COMPLETED and the file's path.
 */
public class DownloadService extends Service {
	public static final String EXTRA_DOWNLOAD = "download";

	/**
	 * A file to download: its address and the folder to keep it in.
	 */
	public static class Download implements Serializable {
		private static final long serialVersionUID = 1L;

		private final String url;
		private final String dir;

		public Download(String url, String dir) {
			this.url = url;
			this.dir = dir;
		}
	}

	/**
	 * One thread serves the whole life of the service. onDestroy shuts it down, which lets queued
	 * downloads finish but accepts no new ones.
	 */
	private final ExecutorService executor = Executors.newSingleThreadExecutor();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		final Download download = intent == null ? null : (Download) intent.getSerializableExtra(EXTRA_DOWNLOAD);
		if (download != null) {
			executor.execute(new Runnable() {
				@Override
				public void run() {
					download(download);
				}
			});
		}
		// If the system kills the service it does not recreate it, so a lost download is not
		// retried.
		return START_NOT_STICKY;
	}

	private void download(Download download) {
		File dir = new File(DirUtils.getInstance().getDefaultDirPath(), download.dir);
		// The file name is whatever follows the last slash of the address: a/b/app.apk gives
		// app.apk, and a/b/app.apk?v=2 gives app.apk?v=2.
		File file = new File(dir, download.url.substring(download.url.lastIndexOf('/') + 1));
		File temp = new File(dir, file.getName() + ".tmp");
		dir.mkdirs();
		try {
			HttpURLConnection conn = (HttpURLConnection) new URL(download.url).openConnection();
			conn.setConnectTimeout(30000);
			conn.setReadTimeout(30000);
			InputStream in = conn.getInputStream();
			OutputStream out = new FileOutputStream(temp);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			out.close();
			in.close();
			conn.disconnect();
			// Any older file with the same name is removed before the rename, so that the rename
			// does not fail because the target already exists.
			file.delete();
			if (temp.renameTo(file)) {
				sendBroadcast(new Intent(DownloadReceiver.ACTION_DOWNLOAD_COMPLETED).setPackage(getPackageName())
						.putExtra(DownloadReceiver.EXTRA_FILE_PATH, file.getAbsolutePath()));
			}
		} catch (Exception e) {
			logger.e(e);
			temp.delete();
		}
	}

	@Override
	public void onDestroy() {
		executor.shutdown();
		super.onDestroy();
	}
}
