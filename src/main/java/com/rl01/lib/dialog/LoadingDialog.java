/*
 * Shows a title-less modal dialog with a transparent window background that displays a progress
 * message; the constructor inflates the loading layout, and both text setters update its progress
 * TextView.
 */
package com.rl01.lib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.TextView;

import com.rl01.lib.base.R;
import com.rl01.lib.utils.logger;

public class LoadingDialog extends Dialog{

	
	public LoadingDialog(Context context) {
		super(context, R.style.dialogTheme);
		this.setCanceledOnTouchOutside(true);
		// Must come before setContentView, since Android refuses window feature requests once
		// content is set.
		this.requestWindowFeature(Window.FEATURE_NO_TITLE);
		this.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

		setContentView(R.layout.dialog_loading);
		
	}
	
	public void setRLText(String msg){
		((TextView)findViewById(R.id.progress)).setText(msg);
		((TextView)findViewById(R.id.progress)).invalidate();
	}
	
	/**
	 * Resource-id overload: lookup failures, such as an unknown string id, are logged instead of
	 * thrown, unlike the String overload.
	 */
	public void setRLText(int msg){
		try {
			((TextView)findViewById(R.id.progress)).setText(msg);
			((TextView)findViewById(R.id.progress)).invalidate();
		} catch (Exception e) {
			logger.e(e);
		}
		
	}
	
}
