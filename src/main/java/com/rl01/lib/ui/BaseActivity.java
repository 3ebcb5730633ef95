/*
 * Base activity that applies the stored skin theme in onCreate and keeps a loading dialog that it
 * dismisses in onDestroy. It reports resume and pause to CountUtils. On each resume it either
 * finishes when the application asks for it or recreates itself if the skin changed.
 */
package com.rl01.lib.ui;

import android.app.Activity;
import android.os.Bundle;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.dialog.LoadingDialog;
import com.rl01.lib.utils.CountUtils;
import com.rl01.lib.utils.logger;

public class BaseActivity extends Activity {
	private LoadingDialog loading = null;

	/**
	 * Theme applied in onCreate, or -1 if none; compared against the stored skin on resume.
	 */
	private int myTheme = -1;

	@Override
	protected void onDestroy() {
		// Dismissed before super so the dialog window is not left attached to a destroyed
		// activity.
		dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Set right after super.onCreate so the theme is in place before a subclass inflates its
		// views.
		myTheme = SkinChange.activitySetTheme(this);
		loading = new LoadingDialog(this);
	}

	public void showLoading() {
		showLoading(true);
	}

	public void showLoading(boolean canCancel) {
		if (loading != null && !loading.isShowing()) {
			loading.setCancelable(canCancel);
			loading.setCanceledOnTouchOutside(canCancel);
			loading.show();
		}
	}

	public void dismissLoading() {
		if (loading.isShowing()) {
			loading.dismiss();
		}
	}

	public void showRlDialog(int id, Bundle args) {
		try {
			// Removing first makes showDialog build the dialog again through onCreateDialog with
			// the new args instead of reusing a cached one.
			dismissRlDialog(id);
			showDialog(id, args);
		} catch (Exception e) {
			logger.e(e);
		}
	}

	public void dismissRlDialog(int id) {
		try {
			removeDialog(id);
		} catch (Exception e) {
			logger.e(e);
		}
	}


	@Override
	protected void onResume() {
		super.onResume();
		CountUtils.onResume(this);
		
		try {
			BaseApplication app = (BaseApplication)this.getApplication();
			// Subclasses override canFinishCurrentActivityOnResume to return false and stay open
			// when the application flags activities to finish.
			if(app != null && app.isNeedFinishActivity() && canFinishCurrentActivityOnResume() ){
				this.finish();
			}else{
				SkinChange.resumeTheme(this, myTheme);
			}
		} catch (Exception e) {
			logger.e(e);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
		CountUtils.onPause(this);
	}

	protected boolean canFinishCurrentActivityOnResume(){
		return true;
	}
}
