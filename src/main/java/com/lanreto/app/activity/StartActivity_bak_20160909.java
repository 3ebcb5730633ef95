/*
 * Runs the launch screen: it applies the saved push setting, shows a start image at once if a
 * start-page URL is already known, and requests the server's URL configuration. When the request
 * succeeds, it parses the response, adds the start-page URL to the server URL table, and stores
 * that table in both HttpConstants and preferences. Success, or failure while a start-page URL is
 * still known, posts a delayed message to the handler; failure with no known URL shows dialog 1,
 * whose button retries. The handler starts the location service, then opens the main tabs or, for
 * a version not yet marked used, the guide built from that version's drawables.
 */
package com.lanreto.app.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.widget.ImageView;

import com.lanreto.app.cache.MyPrefer;
import com.lanreto.app.http.HttpConstants;
import com.lanreto.app.http.MyHttp;
import com.lanreto.app.http.MyHttpBean;
import com.lanreto.app.service.BackgroundService;
import com.lanreto.app.util.Constants;
import com.lanreto.app.util.ImgUtil;
import com.lanreto.gb.R;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;

public class StartActivity_bak_20160909 extends TopActivity {
	private ImageView startImg = null;
	/**
	 * Set only when onCreate already loaded a start image, so the success callback skips reloading
	 * it and waits a shorter time.
	 */
	private boolean isStartImgShowed = false;

	private String versionName; // 应用版本
	private int versionCode;

	/**
	 * Receives the delayed message posted by the HTTP callbacks; the delay gives the start image
	 * time to stay on screen before this activity finishes.
	 */
	private Handler handler = new Handler(){
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			//启动定位服务
			Intent intent = new Intent(StartActivity_bak_20160909.this, BackgroundService.class);
			intent.setAction(Constants.ACTION_START_LOCATION);
			startService(intent);
			// This call also runs getVersionInfo, which fills in the versionCode that the drawable
			// pattern below depends on.
			if(isNewVersionUsed()){
				Intent intent2 = new Intent(StartActivity_bak_20160909.this, MainTabActivity.class);
				startActivity(intent2);
				finish();
			}else{
				// Ten slots are enough because the pattern below allows only one digit, so an
				// index is always 0 to 9.
				int[] imgIdsTemp = new int[10];
				int maxIndex = -1;
				R.drawable drawableInstance = new R.drawable();//实例化一个R类中的drawable  
				Field[] fields = R.drawable.class.getDeclaredFields();//通过反射获取该类中的所有属性，返回一个数组     
				for (int i = 0; i<fields.length; i++) {
					String fieldName = fields[i].getName();
					// For example, with versionCode 23 the names newversion_23_0 to
					// newversion_23_9 match, and split("_")[2] gives the digit as the slot index.
					if(fieldName.matches("^newversion_"+versionCode+"_[0-9]{1,1}$")){
						int index = Integer.parseInt(fieldName.split("_")[2]);
						if(index > maxIndex){
							maxIndex = index;
						}
						try {
							imgIdsTemp[index] = R.drawable.class.getDeclaredField(fieldName).getInt(drawableInstance);
						} catch (IllegalAccessException e) {
							e.printStackTrace();
						} catch (NoSuchFieldException e) {
							e.printStackTrace();
						}
					}
				}
				// Only slots 0 to maxIndex are copied. For example, drawables with indices 0, 1
				// and 2 give an array of length 3, and a skipped index leaves 0 in its slot.
				if(maxIndex>-1){
					int[] imgIds = new int[maxIndex+1];
					for(int i=0;i<maxIndex+1;i++){
						imgIds[i] = imgIdsTemp[i];
					}
					Intent intent2 = new Intent(StartActivity_bak_20160909.this, NewVersionGuideActivity.class);
					intent2.putExtra("imgIds",imgIds);
					intent2.putExtra("versionCode",versionCode);
					startActivity(intent2);
					finish();
				}else{
					Intent intent2 = new Intent(StartActivity_bak_20160909.this, MainTabActivity.class);
					startActivity(intent2);
					finish();
				}
			}
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main);
		startImg = (ImageView) findViewById(R.id.start_img);
		//umeng推送
		boolean isMsgPushEnable = MyPrefer.getInstance().isMsgPushEnable();
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		if(isMsgPushEnable){
			mPushAgent.enable(new IUmengRegisterCallback() {
				@Override
				public void onRegistered(String registrationId) {
					Log.e("AppLog", "device_token=" + registrationId);
				}
			});
		}else{
			mPushAgent.disable();
		}
		// A URL already present here is shown before the configuration request returns.
		String startImgUrl = HttpConstants.get("getLoadPage");
		if(StringUtils.notNull(startImgUrl)){
			isStartImgShowed = true;
			new ImgUtil().loadWithoutDefault(startImgUrl,startImg);
		}
		initHttpUrlStore(this);
	}

	public void getVersionInfo() {
		try {
			// 获取PackageManager的实例
			PackageManager manager = getPackageManager();
			// getPackageName()是当前应用的包名
			PackageInfo info = manager.getPackageInfo(getPackageName(), 0);
			versionName = info.versionName;
			versionCode = info.versionCode;

		} catch (Exception e) {
			logger.e(e);
			// If the package lookup fails, versionCode 0 is used, so the scan looks for drawables
			// named newversion_0_N.
			versionName = "1.0";
			versionCode = 0;
		}
	}

	private boolean isNewVersionUsed() {
		getVersionInfo();
		MyPrefer prefer = MyPrefer.getInstance();
		return prefer.isNewVersionUsed(versionCode);
	}

	@Override
	protected Dialog onCreateDialog(int id, Bundle args) {
		Dialog dialog;
		// Id 1 is the dialog the failure callback shows when no start-page URL is known; its
		// button sends the same request again.
		if (id == 1) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			builder.setMessage(R.string.start_error);
			builder.setPositiveButton(R.string.start_error_btn, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					initHttpUrlStore(StartActivity_bak_20160909.this);
				}
			});
			builder.setCancelable(true);
			dialog = builder.create();
		} else {
			dialog = super.onCreateDialog(id, args);
		}
		return dialog;
	}

	private void initHttpUrlStore(Activity cxt) {
		MyHttpBean bean = new MyHttpBean();
		bean.setIsGsonUsed(true);
		bean.setBaseUrl("http://app1.example:8680/che/forApp_appconfig/appconfig");

		MyHttp http = new MyHttp() {
			@Override
			public void onHttpExecuteFailed(HttpBean bean, Object cxt) {
				super.onHttpExecuteFailed(bean, cxt);
				// A start-page URL that is still known means the app can carry on after 500 ms
				// despite the failed request.
				String url = HttpConstants.get("getLoadPage");
				if(StringUtils.notNull(url)){
					handler.sendEmptyMessageDelayed(1,500);
				}else{
					showRlDialog(1, null);
				}
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean bean, Object cxt) {
				// If no image is shown yet, it loads one from the URL just stored and waits 1000
				// ms; otherwise it waits 200 ms.
				if(!isStartImgShowed){
					new ImgUtil().load(HttpConstants.get("getLoadPage"), startImg);
					handler.sendEmptyMessageDelayed(1,1000);
				}else{
					handler.sendEmptyMessageDelayed(1,200);
				}
			}

			@Override
			public boolean doHttpInBackground(HttpBean bean, Object cxt) {
				// Parses only when the base call reports success. A parse error is logged, but
				// flag stays true, so the success callback still runs with the old URL table.
				boolean flag = super.doHttpInBackground(bean, cxt);
				if (flag) {
					try {
						JsonObject dataJson = bean.getResponseGson().get("dataList").getAsJsonObject();
						String getLoadPage = dataJson.get("getLoadPage").getAsString();
						// The getLoadPage string from dataList is copied into the getSeverUrl
						// object, and that merged object becomes the whole URL table.
						dataJson = dataJson.get("getSeverUrl").getAsJsonObject();
						dataJson.addProperty("getLoadPage", getLoadPage);
						HttpConstants.set(dataJson);
						MyPrefer.getInstance().saveHttpUrls(dataJson);
					} catch (Exception e) {
						logger.e(e);
					}
				}
				return flag;
			}
		};
		new HttpTask(bean, http, cxt, false, true);
	}
}
