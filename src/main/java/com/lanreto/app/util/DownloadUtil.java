/*
 * Registers a DownloadReceiver on the given context when constructed and unregisters it in
 * destory, so every instance needs its destory call or the receiver stays registered. The context
 * is told of completions only if it implements the listener interface.
 */
package com.lanreto.app.util;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.lanreto.app.receiver.DownloadReceiver;
import com.lanreto.app.service.DownloadService;

/**
 * Downloads for a screen: starts each download in DownloadService and, while the screen lives
 * (until destory), tells it of the finished files when it listens (DownloadReceiver.OnReceiveListener).
 */
public class DownloadUtil {
	private final Context context;
	private final DownloadReceiver receiver;

	public DownloadUtil(Context context) {
		this.context = context;
		receiver = new DownloadReceiver(context instanceof DownloadReceiver.OnReceiveListener ? (DownloadReceiver.OnReceiveListener) context : null);
		IntentFilter filter = new IntentFilter(DownloadReceiver.ACTION_DOWNLOAD_COMPLETED);
		// From API 33 on, the flag can be given; NOT_EXPORTED keeps out broadcasts from other
		// apps. The download broadcast is sent within the package, so it still arrives.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
		} else {
			context.registerReceiver(receiver, filter);
		}
	}

	public void newDownload(DownloadService.Download download) {
		Intent intent = new Intent(context, DownloadService.class);
		intent.putExtra(DownloadService.EXTRA_DOWNLOAD, download);
		context.startService(intent);
	}

	public void destory() {
		context.unregisterReceiver(receiver);
	}
}
