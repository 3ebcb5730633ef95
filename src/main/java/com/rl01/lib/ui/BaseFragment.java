/*
 * Fragment base that owns a loading dialog built in onCreate from the host activity and dismissed
 * in onDestroy. showLoading shows it only when it exists and is not already visible.
 */
package com.rl01.lib.ui;

import android.os.Bundle;
import androidx.fragment.app.Fragment;

import com.rl01.lib.dialog.LoadingDialog;

public class BaseFragment extends Fragment {
	private LoadingDialog loading = null;

	@Override
	public void onDestroy() {
		dismissLoading();
		super.onDestroy();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Built against the host activity; showLoading called before this point does nothing
		// because of its null check.
		loading = new LoadingDialog(getActivity());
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
