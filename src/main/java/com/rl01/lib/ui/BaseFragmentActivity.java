/*
 * FragmentActivity base with the same loading-dialog handling: created in onCreate, shown only
 * when not already visible, dismissed in onDestroy.
 */
package com.rl01.lib.ui;

import android.os.Bundle;
import androidx.fragment.app.FragmentActivity;

import com.rl01.lib.dialog.LoadingDialog;

public class BaseFragmentActivity extends FragmentActivity {
	private LoadingDialog loading = null;

	@Override
	protected void onDestroy() {
		dismissLoading();
		super.onDestroy();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// showLoading before onCreate does nothing, since the dialog is still null.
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

}
