/*
 * Settings screen that toggles push messages, measures and clears the default cache directory,
 * opens feedback and about screens, logs out, and checks for a newer app version. Cache work runs
 * on plain threads that report back through the handler with MSG_FILE_SIZE or MSG_CLEAR_CACHE, so
 * views are only touched in handleMessage. The version check sends the app signature digest to the
 * checkVersion address. The response parser fills checkUpdateState and downloadUrl, which the
 * success callback, the dialog's update button and onDownloadCompleted then read. The dialog and
 * the DownloadUtil are built together on the first update hit and reused, and onDestroy releases
 * the DownloadUtil only if it was made.
 */
package com.lanreto.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.lanreto.app.alipay.Base64;
import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.receiver.DownloadReceiver;
import com.lanreto.app.service.DownloadService;
import com.lanreto.app.util.ApkInstallUtil;
import com.lanreto.app.util.DownloadUtil;
import com.lanreto.app.util.FileSizeUtil;
import com.lanreto.app.util.SignatureUtil;
import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.app.widget.MaterialDialog;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.image.IImage;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.UIUtils;
import com.umeng.message.PushAgent;

import java.io.File;

public class SettingActivity extends TopActivity implements View.OnClickListener, DownloadReceiver.OnReceiveListener {
	private ImageView receiveMsgBt;
	private HsgbTextView cacheSize;
	private LinearLayout clearCache, feedback, about, checkUpdate;
	private HsgbTextView logout;
	private static final int MSG_FILE_SIZE = 1, MSG_CLEAR_CACHE = 2;
	
	/**
	 * Last state from the version response; only 2 is treated as an update with a download
	 * address, anything else, including the initial 0, counts as no new version.
	 */
	private int checkUpdateState = 0;
	private String downloadUrl;
	private MaterialDialog confirmDialog;
	/**
	 * Created together with confirmDialog, so it stays null until an update has been offered;
	 * onDestroy checks for that.
	 */
	private DownloadUtil downloadUtil;
	
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			if(msg.what == MSG_FILE_SIZE){
				// The size arrives in KB as a boxed Long; -1 means the measuring thread could not
				// produce a value.
				long size = (Long) msg.obj;
				if (size == -1) {
					cacheSize.setText(getString(R.string.label_computing));
				} else {
					// Below 1024 KB the raw count is shown; otherwise it is divided into MB with
					// two decimals, e.g. 2560 KB gives "2.50MB".
					if (size < 1024) {
						cacheSize.setText(size + "KB");
					} else {
						cacheSize.setText(String.format("%1.2f", size / 1024f) + "MB");
					}
				}
			}else if(msg.what == MSG_CLEAR_CACHE){
				UIUtils.showToast(R.string.setup_clean_success);
				cacheSize.setText("0KB");
				
				// Closes the loading indicator that onClick opened before the clearing thread
				// started.
				dismissLoading();
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting);
		setMyTitle(R.string.setting);

		receiveMsgBt = (ImageView) findViewById(R.id.receive_msg_bt);
		receiveMsgBt.setOnClickListener(this);
		// The toggle's selected state mirrors the stored push preference and is flipped in
		// onClick.
		receiveMsgBt.setSelected(MyPrefer.getInstance().isMsgPushEnable());
		clearCache = (LinearLayout) findViewById(R.id.clear_cache);
		clearCache.setOnClickListener(this);
		cacheSize = (HsgbTextView) findViewById(R.id.cache_size);
		feedback = (LinearLayout) findViewById(R.id.feedback);
		feedback.setOnClickListener(this);
		about = (LinearLayout) findViewById(R.id.about);
		about.setOnClickListener(this);
		checkUpdate = (LinearLayout) findViewById(R.id.check_update);
		checkUpdate.setOnClickListener(this);
		logout = (HsgbTextView) findViewById(R.id.logout);
		logout.setOnClickListener(this);

		// 根据是否登录检测 隐藏退出按钮
		JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
		// Logout is hidden when there is no stored login or it lacks a uid; the feedback entry
		// uses the same test.
		if (loginInfo == null || loginInfo.get("uid") == null) {
			logout.setVisibility(View.GONE);
		}

		// 获取缓存大小
		getCacheSize();
	}
	
	private void checkVersion(){
        // Signature digest of the installed package, sent so the server can decide whether a newer
        // build applies.
        String md5 = SignatureUtil.get(this, "MD5");
        
		MyHttpBean mHttpBean = new MyHttpBean();
		mHttpBean.setIsGsonUsed(true);
		// The digest is wrapped in a JSON-like object and Base64-encoded into the data query
		// parameter; myHttp receives the Gson-parsed response.
		mHttpBean.setBaseUrl(HttpConstants.get("checkVersion") + "?data="
		        + Base64.encodeUTF8("{'md5': '" + md5 + "'}"));
		new HttpTask(mHttpBean, myHttp, this);
		
	}

	/**
	 * 获取缓存大小
	 */
	private void getCacheSize() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				final String cachePath = DirUtils.getInstance().getDefaultDirPath();
				// Stays -1 if measuring throws, which the handler shows as the computing label.
				long size = -1;
				try {
					// 2: 以KB为单位
					size = (long) FileSizeUtil.getFileOrFilesSize(cachePath, 2);
				} catch (Exception e) {
					e.printStackTrace();
				}
				// Posted to the handler so the text view is only updated on the thread that owns
				// it.
				handler.sendMessage(handler.obtainMessage(MSG_FILE_SIZE, size));
			}
		}).start();
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.receive_msg_bt:
			// The new state is read from the view before it is applied, then passed on to enable
			// or disable push.
			boolean newStatus = !receiveMsgBt.isSelected();
			receiveMsgBt.setSelected(newStatus);
			receiveMsgChange(newStatus);
			break;
		case R.id.clear_cache:
			// 清除缓存
			showLoading();
			new Thread(new Runnable() {
				@Override
				public void run() {
					// Image caches are cleared before the directory is wiped; the handler then
					// shows 0KB without measuring again.
					IImage.clearMemoryCache();
        		    IImage.clearDiscCache();
					FileUtils.delAllFile(DirUtils.getInstance().getDefaultDirPath());
					
					handler.sendMessage(handler.obtainMessage(MSG_CLEAR_CACHE));
				}
			}).start();
			break;
		case R.id.feedback:
			// 意见反馈
			JsonObject loginInfo = MyPrefer.getInstance().getLoginInfo();
			if (loginInfo != null && loginInfo.get("uid") != null) {
				Intent feedbackItt = new Intent(this, FeedbackActivity.class);
				// Only reached when uid is present, so getAsString has a value to read.
				feedbackItt.putExtra("uid", loginInfo.get("uid").getAsString());
				startActivity(feedbackItt);
			} else {
				Toast.makeText(this, "您还未登录！", Toast.LENGTH_LONG).show();
			}
			break;
		case R.id.about:
			// 关于我们
			Intent aboutItt = new Intent(this, AboutActivity.class);
			startActivity(aboutItt);
			break;
		case R.id.check_update:
		    checkVersion();
			break;
		case R.id.logout:
			// 退出登录
			logout();

			// Returns the launching intent with hasLogout set, using REQUEST_CODE_SETTING as the
			// result code, so the caller can react once this screen finishes.
			Intent itt = getIntent();
			itt.putExtra("hasLogout", true);
			setResult(UserCenterActivity.REQUEST_CODE_SETTING, itt);

			// Stored user fields are blanked after the result is set and before finish.
			MyPrefer.getInstance().setUserInfo("", "", "");
			finish();
			break;
		}
	}

	private void receiveMsgChange(boolean newStatus) {
		PushAgent mPushAgent = PushAgent.getInstance(this);
		if (newStatus) {
			mPushAgent.enable();
		} else {
			mPushAgent.disable();
		}

		// The preference is saved after the push agent is switched, so the next launch restores
		// the same choice.
		MyPrefer.getInstance().setMsgPushStatus(newStatus);
	}

	MyHttp myHttp = new MyHttp() {
		@Override
		public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
			boolean result = super.doHttpInBackground(httpBean, cxt);
			if (result) {
				// Parsing happens here, before the success callback, so onHttpExecuteSuccess only
				// reads checkUpdateState; a response without state keeps the previous value.
				if (httpBean.getResponseGson().get("state") != null) {
					checkUpdateState = httpBean.getResponseGson().get("state").getAsInt();
					if(checkUpdateState == 2){
						downloadUrl = httpBean.getResponseGson().get("downloadurl").getAsString();
					}
				}
			}
			return result;
		}

		@Override
		public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
			// e.g. a response with state 2 and a downloadurl opens the dialog; any other state
			// shows the no-new-version toast.
			if(checkUpdateState == 2){
				// Built only once; later checks reuse this dialog with its first message and
				// listener.
				if (confirmDialog == null) {
					confirmDialog = new MaterialDialog(SettingActivity.this);
					confirmDialog.setDialogTitle("检测到新的版本");
					if(httpBean.getResponseGson().has("describe")){
					    confirmDialog.setDialogMessage(Html.fromHtml(httpBean.getResponseGson().get("describe").getAsString().replaceAll("\n", "<br>")));
					}
					confirmDialog.setDialogNegative("取消", null);
					confirmDialog.setDialogPositive("更新", new View.OnClickListener() {

						@Override
						public void onClick(View arg0) {
							// 已下载则直接安装，否则开始下载
							
							String[] arrays = downloadUrl.split("/");
					        String downloadName = arrays[arrays.length - 1];
					        File apkFile = new File(DirUtils.getInstance().getDefaultDirPath() + "/ChinaCar/gb/"
					                + downloadName);
					        if (apkFile.exists()) {
					            ApkInstallUtil.install(SettingActivity.this, apkFile.getAbsolutePath());
					        } else {
					            // Downloads into the same subfolder the existence check looks in;
					            // completion arrives in onDownloadCompleted.
					            downloadUtil.newDownload(new DownloadService.Download(
					            		downloadUrl, "/ChinaCar/gb/"));
					            confirmDialog.dismiss();
					        }
							
						}
					});
					downloadUtil = new DownloadUtil(SettingActivity.this);
					
				}
				confirmDialog.show();
			}else{
				Toast.makeText(SettingActivity.this, "无新版本信息", Toast.LENGTH_LONG).show();
			}
			
		}

		@Override
		public void onHttpExecuteFailed(HttpBean httpBean, Object cxt) {
			Toast.makeText(SettingActivity.this, "无新版本信息", Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onDownloadCompleted(String filePath) {
		try {
			String[] arrays = downloadUrl.split("/");
			String downloadName = arrays[arrays.length - 1];
			arrays = filePath.split("/");
			// Installs only when the finished file name without .apk begins with the expected
			// name: for downloadUrl .../gb_3.apk and file .../gb_3.apk the match is at index 0,
			// while other.apk gives -1 and is ignored.
			if (arrays[arrays.length - 1].replace(".apk", "").indexOf(downloadName.replace(".apk", "")) == 0) {
				ApkInstallUtil.install(SettingActivity.this, filePath);
			}

		} catch (Exception e) {
			// Any failure while matching, for example when no version check has set downloadUrl,
			// is logged instead of ending the activity.
			Log.e("apptag", e.getMessage());
		}
	}

	@Override
	protected void onDestroy() {
		if (downloadUtil != null) {
			downloadUtil.destory();
		}
		super.onDestroy();
	}
}
