/*
 * Fragment base with helpers that act through the host activity and do nothing when the fragment
 * is detached. Dialogs are DialogFragments tagged by their numeric id, so a show first dismisses
 * any dialog with the same tag. Toasts go through a Handler: message 1 carries text, message 2 a
 * string resource.
 */
package com.rl01.lib.ui;

import android.content.BroadcastReceiver;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import android.view.KeyEvent;
import android.widget.Toast;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

public class IFragment extends Fragment {

	public String getMyString(int id) {
		return BaseApplication.getInstance().getString(id);
	}

	/**
	 * Subclasses supply the dialog by overriding onCreateDialog; a null result shows nothing. The
	 * args are never null, since an empty Bundle replaces null.
	 */
	public void showCssDialog(int id, Bundle b) {
		try {
			dismissCssDialog(id);
			if (getCssActivity() != null) {
				FragmentTransaction ft = getCssActivity()
						.getSupportFragmentManager().beginTransaction();
				DialogFragment df = onCreateDialog(id, b == null ? new Bundle()
						: b);
				logger.e(df);
				if (df != null) {
					df.show(ft, id + "");
				}
			}
		} catch (Exception e) {
			logger.e(e);
		}
	}

	public void dismissCssDialog(int id) {
		try {
			if (getCssActivity() != null) {
				FragmentManager fm = getCssActivity()
						.getSupportFragmentManager();
				DialogFragment df = (DialogFragment) fm.findFragmentByTag(id
						+ "");
				if (df != null) {
					df.dismiss();
				}
			}
		} catch (Exception e) {
			logger.e(e);
		}
	}

	/**
	 * Default gives no dialog, so showCssDialog is a no-op until overridden.
	 */
	protected DialogFragment onCreateDialog(int id, Bundle b) {
		return null;
	}

	/**
	 * Posting through the handler lets showMsg be called from any thread. Messages that arrive
	 * after the fragment is detached are dropped.
	 */
	private Handler handler = new Handler() {
		@Override
		public void handleMessage(Message msg) {

			if (getCssActivity() == null) {
				return;
			}
			if (msg.what == 1) {
				// A duration of 0 is Toast.LENGTH_SHORT.
				Toast.makeText(getCssActivity(),
						StringUtils.nullToString((String) msg.obj), 0).show();
			} else if (msg.what == 2) {
				int r = (Integer) msg.obj;
				// A resource id of 0 means no message, so nothing is shown.
				if (r != 0) {
					Toast.makeText(getCssActivity(), r, Toast.LENGTH_SHORT).show();
				}
			}
		}
	};

	protected void showMsg(String msg) {
		handler.sendMessage(handler.obtainMessage(1, msg));
	}

	protected void showMsg(int msg) {
		handler.sendMessage(handler.obtainMessage(2, msg));
	}

	/**
	 * 广播相关
	 * 
	 * @param receiver
	 */

	public void unregisterReceiver(BroadcastReceiver receiver) {
		if (getCssActivity() != null && receiver != null) {
			getCssActivity().unregisterReceiver(receiver);
		}
	}

	public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
		if (getCssActivity() != null && receiver != null) {
			getCssActivity().registerReceiver(receiver, filter);
		}
	}

	public FragmentActivity getCssActivity() {
		return getActivity();
	}

	public boolean onKeyUp(int keyCode, KeyEvent event) {
		return true;
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// Lets this fragment add items to the host's options menu.
		setHasOptionsMenu(true);
	}

}
