/*
 * The lazily created singleton holds no state, so every path is recomputed on each call and
 * follows storage being mounted or removed. initFolder creates the three cache folders with all
 * their parents.
 */
package com.rl01.lib.utils;

import android.os.Environment;

import com.rl01.lib.BaseApplication;

import java.io.File;

/**
 * The library's folders, under the program's own external files folder (its internal files
 * folder when no storage is mounted). Every path ends with "/".
 */
public class DirUtils {
	private static DirUtils instance;

	public static DirUtils getInstance() {
		if (instance == null) {
			instance = new DirUtils();
		}
		return instance;
	}

	public boolean getMounted() {
		return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
	}

	public String getDefaultDirPath() {
		// getExternalFilesDir can return null even when storage is mounted, which is why the
		// internal folder is checked as a second fallback.
		File dir = getMounted() ? BaseApplication.getInstance().getExternalFilesDir(null) : null;
		if (dir == null) {
			dir = BaseApplication.getInstance().getFilesDir();
		}
		return dir.getPath() + "/";
	}

	public String getCacheHttpPath() {
		return getDefaultDirPath() + "cache/http/";
	}

	public String getCachePhotoPath() {
		return getDefaultDirPath() + "cache/photo/";
	}

	public String getCacheVideoPath() {
		return getDefaultDirPath() + "cache/video/";
	}

	public void initFolder() {
		// mkdirs also creates cache/ and the default folder. A folder that already exists is left
		// as it is.
		new File(getCacheHttpPath()).mkdirs();
		new File(getCachePhotoPath()).mkdirs();
		new File(getCacheVideoPath()).mkdirs();
	}
}
