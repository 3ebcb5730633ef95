/*
 * Both statics stay null until Android attaches the base context, so a static getter called before
 * then returns null, and getChildDrawableId fails. The skin theme is kept in a private preferences
 * file, so it survives restarts. The finish flag is a plain field that lasts only as long as the
 * process.
 */
package com.rl01.lib;

import android.app.Application;
import android.content.Context;

import com.rl01.lib.image.IImage;

/**
 * Base application of the library: keeps the process-wide instance and package name that the
 * library reads statically, the stored skin theme and the "finish every activity" flag that
 * BaseActivity checks on resume. A program's application class extends it (directly or through
 * CheApplication) and calls super.onCreate first.
 */
public class BaseApplication extends Application {
	/**
	 * Appended to the package name to form the preferences file's name, e.g.
	 * com.example.app__baseapplication.
	 */
	private static final String PREFER_NAME = "__baseapplication";
	private static final String KEY_SKIN = "skin_res";

	private static BaseApplication instance;
	private static String packName;

	private boolean needFinishActivity = false;

	/**
	 * The statics are set here, not in onCreate: Android creates the content providers (the
	 * library's CoreDBProvider reads them) between the two.
	 */
	@Override
	protected void attachBaseContext(Context base) {
		super.attachBaseContext(base);
		instance = this;
		packName = getPackageName();
	}

	@Override
	public void onCreate() {
		super.onCreate();
		// Nothing else in the library starts the image loader.
		IImage.init(this);
	}

	public static BaseApplication getInstance() {
		return instance;
	}

	public static String getPackName() {
		return packName;
	}

	/**
	 * Looks a drawable of the host program up by name; 0 when there is none.
	 */
	public static int getChildDrawableId(String name) {
		return instance.getResources().getIdentifier(name, "drawable", packName);
	}

	/**
	 * The stored skin theme, -1 when none was chosen.
	 */
	public int getSkinRes() {
		return getSharedPreferences(packName + PREFER_NAME, Context.MODE_PRIVATE).getInt(KEY_SKIN, -1);
	}

	public void storeSkinRes(int res) {
		// commit writes to disk before returning, on the calling thread.
		getSharedPreferences(packName + PREFER_NAME, Context.MODE_PRIVATE).edit().putInt(KEY_SKIN, res).commit();
	}

	public boolean isNeedFinishActivity() {
		return needFinishActivity;
	}

	public void setNeedFinishActivity(boolean needFinishActivity) {
		this.needFinishActivity = needFinishActivity;
	}
}
