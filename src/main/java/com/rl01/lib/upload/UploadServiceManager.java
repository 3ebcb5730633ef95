/*
 * Gives the app one access point to the upload service, which is reached through an AIDL
 * interface. The single instance is created on the first getInstance call with the application
 * context and binds UploadService at once; uploadService stays null until onServiceConnected runs.
 * Each public method forwards to the service and catches any exception, including the
 * NullPointerException raised while no service is bound, logging it and returning false, null or
 * nothing.
 */
package com.rl01.lib.upload;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.upload.aidl.IUploadService;
import com.rl01.lib.upload.aidl.UploadInfo;
import com.rl01.lib.upload.aidl.UploadService;
import com.rl01.lib.utils.logger;

import java.util.List;

public class UploadServiceManager {
	private static UploadServiceManager manager = null;
	private Context context;
	private IUploadService uploadService;
	
	/**
	 * Created lazily, and the first call only starts the bind, so a call made right after it still
	 * finds no service.
	 */
	public static UploadServiceManager getInstance() {
		if (manager == null) {
			manager = new UploadServiceManager(BaseApplication.getInstance().getApplicationContext());
		}
		return manager;
	}

	private UploadServiceManager(Context context) {
		this.context = context;
		
		// 绑定服务
		Intent intent = new Intent(context, UploadService.class);
		context.bindService(intent, sConnect, Context.BIND_AUTO_CREATE);
	}

	private ServiceConnection sConnect = new ServiceConnection() {

		@Override
		public void onServiceDisconnected(ComponentName name) {
			logger.e( "onServiceDisconnected() called");
			// On disconnect the manager drops the old proxy and binds again. Calls made before
			// onServiceConnected runs again fail and are only logged.
			uploadService = null;
			context.unbindService(sConnect);
			context.bindService(new Intent(context, UploadService.class), sConnect, Context.BIND_AUTO_CREATE);
		}

		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			logger.e( "onServiceConnected() called");
			// The stub turns the binder into a proxy; calls reach the service from here on.
			uploadService = IUploadService.Stub.asInterface(service);
		}
	};

	
	/**
	 * 功能 描述 :创建上传任务，供各个项目调用并进行之后的上传调用
	 * 
	 * @param info
	 *            上传信息
	 * @return
	 */
	public boolean createUploadInfo(UploadInfo info) {
		// Creates the task, then starts it by its upload id. True only means createUploadInfo went
		// through: upload catches its own failure, so true can come back when starting failed.
		try {
			uploadService.createUploadInfo(info);
			upload(info.getUploadId());
			return true;
		} catch (Exception e) {
			logger.e(e);
			return false;
		}
	}

	public boolean startAllUpload() {
		try {
			uploadService.startAllUpload();
			return true;
		} catch (Exception e) {
			logger.e(e);
			return false;
		}
	}

	/**
	 * False also covers an unbound service or a failed call, not only an id that is not uploading.
	 */
	public boolean isUpLoading(String id) {
		try {
			return uploadService.isUpLoading(id);
		} catch (Exception e) {
			logger.e(e);
			return false;
		}
	}
	public boolean hasUpLoading() {
		try {
			return uploadService.hasUploading();
		} catch (Exception e) {
			logger.e(e);
			return false;
		}
	}

	/**
	 * Returns null, not an empty list, when the call fails or no service is bound.
	 */
	public List<UploadInfo> getUploadInfoList() {
		try {
			return uploadService.getUploadInfoList();
		} catch (Exception e) {
			logger.e(e);
		}
		return null;
	}

	public void pause(String id,boolean user) {
		try {
			uploadService.pause(id,user);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	public void pauseAllUpload(boolean user) {
		try {
			uploadService.pauseAllUpload(user);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	public void delete(String id) {
		try {
			uploadService.delete(id);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	public void deleteAll() {
		try {
			uploadService.deleteAll();
		} catch (Exception e) {
			logger.e(e);
		}
	}
	
	public void upload(String uploadId) {
		try {
			uploadService.upload(uploadId);
		} catch (Exception e) {
			logger.e(e);
		}
		
	}

	public UploadInfo getUploadInfo(String id) {
		try {
			return uploadService.getInfo(id);
		} catch (Exception e) {
			logger.e(e);
		}
		return null;
	}
	
}
