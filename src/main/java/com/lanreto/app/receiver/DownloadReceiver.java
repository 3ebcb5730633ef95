/*
 * Receives the completion broadcast and forwards the file path to the listener given when it was
 * constructed.
 */
package com.lanreto.app.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Hears DownloadService tell that a download is done and passes the file on to its listener
 * (registered by DownloadUtil for the screen that downloads).
 */
public class DownloadReceiver extends BroadcastReceiver {
	public static final String ACTION_DOWNLOAD_COMPLETED = "com.lanreto.app.action.DOWNLOAD_COMPLETED";
	public static final String EXTRA_FILE_PATH = "file_path";

	public interface OnReceiveListener {
		void onDownloadCompleted(String filePath);
	}

	private final OnReceiveListener listener;

	public DownloadReceiver(OnReceiveListener listener) {
		this.listener = listener;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// The action is checked here as well as by the filter that registers the receiver. A null
		// listener, which DownloadUtil passes when its context does not listen, makes the receiver
		// do nothing.
		if (listener != null && ACTION_DOWNLOAD_COMPLETED.equals(intent.getAction())) {
			listener.onDownloadCompleted(intent.getStringExtra(EXTRA_FILE_PATH));
		}
	}
}
