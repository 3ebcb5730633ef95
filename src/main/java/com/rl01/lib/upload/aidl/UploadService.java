/*
 * Keeps one Uploader per upload id in an insertion-ordered map, filled from the table in onCreate
 * and by createUploadInfo, and answers binder calls from that map. Lists and start-all follow
 * insertion order. Deleting user-pauses a running upload, then drops both its Uploader and its
 * row.
 */
package com.rl01.lib.upload.aidl;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.rl01.lib.upload.UploadInfoResolver;
import com.rl01.lib.upload.Uploader;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Uploads files for the program (bound through UploadServiceManager): one Uploader a file, kept in
 * UploadInfoResolver's table, so that the unfinished uploads are known again when the service
 * starts. An upload's state is read back from that table.
 */
public class UploadService extends Service {
	private UploadInfoResolver resolver;
	/**
	 * Wrapped so that single puts, gets and removes are atomic. The loops below copy the values or
	 * keys first, because walking the view itself is safe only while holding the map's lock.
	 */
	private final Map<String, Uploader> uploaders = Collections.synchronizedMap(new LinkedHashMap<String, Uploader>());

	@Override
	public void onCreate() {
		super.onCreate();
		resolver = new UploadInfoResolver(this);
		// an upload that was going when the service stopped is taken as paused
		for (String id : resolver.queryAllUploadId()) {
			uploaders.put(id, new Uploader(resolver, resolver.initUploadInfoByUploadId(id).first, id));
		}
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	private boolean isUploading(Uploader uploader) {
		return uploader != null && uploader.getInfo() != null && uploader.getInfo().getState() == UploadInfo.STATE_DOWNING;
	}

	private final IUploadService.Stub binder = new IUploadService.Stub() {

		@Override
		public void createUploadInfo(UploadInfo info) {
			// Only queues the upload; nothing starts until startAllUpload or upload is called. A
			// repeated id replaces the earlier Uploader in the map.
			info.setState(UploadInfo.STATE_WATTING);
			uploaders.put(info.getUploadId(), new Uploader(resolver, info, info.getUploadId()));
		}

		/**
		 * Starts each upload that is neither done nor paused by the user.
		 */
		@Override
		public void startAllUpload() {
			for (Uploader uploader : new ArrayList<Uploader>(uploaders.values())) {
				int state = uploader.getInfo() == null ? UploadInfo.STATE_ERROR : uploader.getInfo().getState();
				// Running uploads are skipped so none is started twice. Waiting, paused, errored
				// and info-less uploads all start.
				if (state != UploadInfo.STATE_FINISH && state != UploadInfo.STATE_USER_PAUSE && state != UploadInfo.STATE_DOWNING) {
					uploader.startDownload();
				}
			}
		}

		@Override
		public boolean isUpLoading(String id) {
			return isUploading(uploaders.get(id));
		}

		@Override
		public boolean hasUploading() {
			for (Uploader uploader : new ArrayList<Uploader>(uploaders.values())) {
				if (isUploading(uploader)) {
					return true;
				}
			}
			return false;
		}

		@Override
		public List<UploadInfo> getUploadInfoList() {
			List<UploadInfo> list = new ArrayList<UploadInfo>();
			for (Uploader uploader : new ArrayList<Uploader>(uploaders.values())) {
				if (uploader.getInfo() != null) {
					list.add(uploader.getInfo());
				}
			}
			return list;
		}

		@Override
		public void pause(String id, boolean user) {
			Uploader uploader = uploaders.get(id);
			if (isUploading(uploader)) {
				// An upload that isn't running is left as it is, so a waiting upload can still be
				// started by startAllUpload after a pause request.
				if (user) {
					uploader.userPause();
				} else {
					uploader.pause();
				}
			}
		}

		@Override
		public void pauseAllUpload(boolean user) {
			for (String id : new ArrayList<String>(uploaders.keySet())) {
				pause(id, user);
			}
		}

		@Override
		public void delete(String id) {
			// Pausing as the user comes first, so a running upload is paused before its Uploader
			// and row are dropped. An unknown id passes the first two steps with no effect.
			pause(id, true);
			uploaders.remove(id);
			resolver.delete(id);
		}

		@Override
		public void deleteAll() {
			pauseAllUpload(true);
			uploaders.clear();
			resolver.deleteAll();
		}

		@Override
		public void upload(String uploadId) {
			Uploader uploader = uploaders.get(uploadId);
			if (uploader != null && !isUploading(uploader)) {
				uploader.startDownload();
			}
		}

		@Override
		public UploadInfo getInfo(String id) {
			// Answers from the table rather than from the map.
			return resolver.queryUploadInfoByUploadId(id);
		}
	};
}
