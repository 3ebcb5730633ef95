/*
 * Shows an about screen whose version label is filled from the installed package's version name,
 * falling back to "1.0" when the lookup throws.
 */
package com.lanreto.app.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.lanreto.app.widget.HsgbTextView;
import com.lanreto.gb.R;
import com.rl01.lib.utils.logger;

public class AboutActivity extends TopActivity {

	private HsgbTextView version;

	/**
	 * Opens the about screen; the current version's settings open it too.
	 */
	public static void start(Context context) {
		context.startActivity(new Intent(context, AboutActivity.class));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.about);
		setMyTitle(R.string.title_about);

		version = (HsgbTextView) findViewById(R.id.version);

		// The version string resource is a format pattern, and the looked-up name fills its
		// placeholder.
		version.setText(String.format(getString(R.string.version), getVersion()));
	}

	public String getVersion() {
		String version = "1.0";
		try {
			PackageManager manager = this.getPackageManager();
			// Flag 0 requests no extra package details, since only versionName is read.
			PackageInfo info = manager.getPackageInfo(this.getPackageName(), 0);
			version = info.versionName;
		} catch (Exception e) {
			logger.e(e);
		}
		return version;
	}

}
