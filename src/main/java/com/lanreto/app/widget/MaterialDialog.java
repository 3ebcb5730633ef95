/*
 * Collects the title, the message and the button texts through setters, then builds the
 * AlertDialog on the first show and reuses it afterwards, so setters called after that first show
 * have no effect. Buttons are built with null listeners, and their click handlers are replaced
 * only once the dialog is showing, because getButton returns no views before then.
 */
package com.lanreto.app.widget;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A title, a message and two buttons. A button without a listener closes the dialog; a button's
 * listener decides itself whether to close it.
 */
public class MaterialDialog {
	private final Context context;
	private String title;
	private CharSequence message;
	private String negative, positive;
	private View.OnClickListener negativeListener, positiveListener;
	private AlertDialog dialog;

	public MaterialDialog(Context context) {
		this.context = context;
	}

	public void setDialogTitle(String title) {
		this.title = title;
	}

	public void setDialogMessage(CharSequence message) {
		this.message = message;
	}

	public void setDialogNegative(String text, View.OnClickListener listener) {
		negative = text;
		negativeListener = listener;
	}

	public void setDialogPositive(String text, View.OnClickListener listener) {
		positive = text;
		positiveListener = listener;
	}

	public void show() {
		if (dialog == null) {
			AlertDialog.Builder builder = new AlertDialog.Builder(context).setTitle(title).setMessage(message);
			// A button is added only when its text was set. A null text leaves no button, and bind
			// then finds none and returns.
			if (negative != null) {
				builder.setNegativeButton(negative, null);
			}
			if (positive != null) {
				builder.setPositiveButton(positive, null);
			}
			dialog = builder.create();
			dialog.setOnShowListener(new DialogInterface.OnShowListener() {
				@Override
				public void onShow(DialogInterface d) {
					bind(AlertDialog.BUTTON_NEGATIVE, negativeListener);
					bind(AlertDialog.BUTTON_POSITIVE, positiveListener);
				}
			});
		}
		dialog.show();
	}

	/**
	 * Replacing the button's own click listener removes AlertDialog's automatic dismiss, which is
	 * why a null listener dismisses the dialog explicitly here.
	 */
	private void bind(int which, final View.OnClickListener listener) {
		View button = dialog.getButton(which);
		if (button == null) {
			return;
		}
		button.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (listener == null) {
					dismiss();
				} else {
					listener.onClick(v);
				}
			}
		});
	}

	public void dismiss() {
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
