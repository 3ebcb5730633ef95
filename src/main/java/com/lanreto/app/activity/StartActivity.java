/*
 * Launch screen that sets up push messaging, loads the server address table and then routes to
 * either a new-version guide or the main screen. onCreate starts the table request. Its parser
 * stores the table in HttpConstants and preferences, and success, or failure with a saved table,
 * posts message 0 to the handler. The handler starts the location service, checks the current
 * version code against preferences and, for an unseen version, collects guide images from drawable
 * fields named with that code. If the request fails with no saved table, dialog 1 offers a retry
 * that runs the same request again.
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
import com.lanreto.gb.R;
import com.lanreto.gb.mvp.view.activity.MainActivity;
import com.google.gson.JsonObject;
import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpTask;
import com.rl01.lib.utils.logger;
import com.umeng.message.IUmengRegisterCallback;
import com.umeng.message.PushAgent;

import java.lang.reflect.Field;

public class StartActivity extends TopActivity {

    private ImageView startImg = null;
    private boolean isStartImgShowed = false;
    private String versionName = null;
    private int versionCode;
    /**
     * Any message routes the same way; only 0 is ever sent, and every path finishes this activity.
     */
    private Handler handler = new Handler(){
    	@Override
    	public void handleMessage(Message msg) {
    		super.handleMessage(msg);
    		Intent itt = new Intent(StartActivity.this, BackgroundService.class);
			itt.setAction(Constants.ACTION_START_LOCATION);
			startService(itt);
			
			// isNewVersionUsed also loads versionCode, so it must run before the field scan below
			// builds its name pattern.
			if(!isNewVersionUsed()){
				
                // Holds ids by page index; the pattern allows a single digit, so indices 0 to 9
                // always fit this size.
                int[] imgIdsTemp = new int[10];
                int maxIndex = -1;
                
                final R.drawable drawable = new R.drawable();
                final Field[] fields = R.drawable.class.getDeclaredFields();
                for (int i = 0; i < fields.length; i++) {
                    String fieldName = fields[i].getName();
                    // e.g. with versionCode 12, newversion_12_0 and newversion_12_2 match, while
                    // newversion_12_10 or newversion_11_0 do not.
                    if (fieldName.matches("^newversion_" + versionCode + "_[0-9]{1,1}$")) {
                        // The third underscore-separated part is the page index, e.g.
                        // newversion_12_2 gives 2.
                        int index = Integer.parseInt(fieldName.split("_")[2]);
                        if (index > maxIndex) {
                            maxIndex = index;
                        }
                        try {
                            imgIdsTemp[index] = R.drawable.class.getDeclaredField(fieldName).getInt(drawable);
                        } catch (IllegalAccessException e) {
                            e.printStackTrace();
                        } catch (NoSuchFieldException e) {
                            e.printStackTrace();
                        }                        
                    }
                }
                // No matching drawable means no guide pages, so the main screen opens directly
                // even for an unseen version.
                if (maxIndex > -1) {
                    // For pages 0 and 2 the copy is [id0, 0, id2], three entries long.
                    int[] imgIds = new int[maxIndex + 1];
                    // 只取到最大索引为止，缺失的索引保持为0
                    for (int i = 0; i < maxIndex + 1; i++) {
                        imgIds[i] = imgIdsTemp[i];
                    }

                    itt = new Intent(StartActivity.this, NewVersionGuideActivity.class);
                    itt.putExtra("imgIds", imgIds);
                    itt.putExtra("versionCode", versionCode);
                    startActivity(itt);
                    finish();
                } else {
                    itt = new Intent(StartActivity.this, MainActivity.class);
                    startActivity(itt);
                    finish();
                }
			}
			else{
				itt = new Intent(StartActivity.this, MainActivity.class);
		        startActivity(itt);
		        finish();
			}
    	}
    };
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        
        startImg = (ImageView) findViewById(R.id.start_img);
        
        // 友盟推送
		boolean isMsgPushEnable = MyPrefer.getInstance().isMsgPushEnable();
		PushAgent mPushAgent = PushAgent.getInstance(this);
		mPushAgent.onAppStart();
		// Push is registered or turned off according to the preference the settings screen saves.
		if (isMsgPushEnable) {
			mPushAgent.enable(new IUmengRegisterCallback() {

				@Override
				public void onRegistered(String registrationId) {
					Log.e("apptag", "device_token=" + registrationId);
				}
			});
		} else {
			mPushAgent.disable();
		}
		
        // The main screen opens once the URL table is there (the handler), so its requests find
        // their addresses.
        initHttpUrlStore(this);
    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
    	super.onActivityResult(requestCode, resultCode, data);
    	// Any returning child ends this launch screen.
    	finish();
    }

    public void getVersionInfo() {
        try {
            PackageManager manager = this.getPackageManager();
            PackageInfo info;
            info = manager.getPackageInfo(this.getPackageName(), 0);
            versionName = info.versionName;
            versionCode = info.versionCode;
        } catch (Exception e) {
            logger.e(e);
            // If package info cannot be read, the version falls back to "1.0" and code 0, so the
            // guide scan looks for newversion_0_ names.
            versionName = "1.0";
            versionCode = 0;
        }
    }
    
    private boolean isNewVersionUsed() {
        getVersionInfo();
        // The handler opens the guide scan only when this returns false.
        return MyPrefer.getInstance().isNewVersionUsed(versionCode);
    }

    @Override
    protected Dialog onCreateDialog(int id, Bundle args) {
        // Shown by the failed table request when no table was saved earlier; its button repeats
        // that request.
        if (id == 1) {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            builder.setMessage(R.string.start_error);
            builder.setPositiveButton(R.string.start_error_btn, new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int whichButton) {
                    initHttpUrlStore(StartActivity.this);
                }
            });
            builder.setCancelable(true);
            return builder.create();
        }
        return super.onCreateDialog(id, args);
    }
    
    private void initHttpUrlStore(Activity cxt) {
		MyHttpBean mHttpBean = new MyHttpBean();
		mHttpBean.setIsGsonUsed(true);
		mHttpBean.setBaseUrl(HttpConstants.getConfigUrl());
		MyHttp myHttp = new MyHttp() {

			@Override
			public boolean doHttpInBackground(HttpBean httpBean, Object cxt) {
				boolean flag = super.doHttpInBackground(httpBean, cxt);
				if (flag) {
				    try {
				        // Expects dataList holding getLoadPage and a getSeverUrl object;
				        // getLoadPage is copied into that object so one table holds both.
				        JsonObject dataJson = httpBean.getResponseGson().get("dataList").getAsJsonObject();
				        String getLoadPage = dataJson.get("getLoadPage").getAsString();
				        dataJson = dataJson.get("getSeverUrl").getAsJsonObject();
				        dataJson.addProperty("getLoadPage", getLoadPage);
				        
	                    // Set in memory for this run and saved for later starts, which the failure
	                    // path falls back on.
	                    HttpConstants.set(dataJson);
	                    MyPrefer.getInstance().saveHttpUrls(dataJson);
				    } catch (Exception e) {
				        logger.e(e);
				    }
				}
				return flag;
			}

			@Override
			public void onHttpExecuteFailed(HttpBean httpBean, Object cxt) {
				// Without a table from an earlier start there is nothing to go on with: retry.
				if (MyPrefer.getInstance().getHttpUrls() != null) {
					handler.sendEmptyMessage(0);
				} else {
					showRlDialog(1, null);
				}
			}

			@Override
			public void onHttpExecuteSuccess(HttpBean httpBean, Object cxt) {
				handler.sendEmptyMessage(0);
			}
			
		};
		new HttpTask(mHttpBean, myHttp, cxt, false, true);
	}
}
