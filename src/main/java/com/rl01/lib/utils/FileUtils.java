/*
 * Static helpers for files: Java serialisation to and from bytes, a free-space test for update
 * downloads, recursive folder clearing, an MD5 digest, an APK install intent, and UTF-8 text
 * reading and writing. Most failures are logged and end in null or nothing written rather than an
 * exception.
 */
package com.rl01.lib.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.StatFs;

import androidx.core.content.FileProvider;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.security.MessageDigest;

public class FileUtils {
	/** Room that an update download needs. */
	private static final long APK_SPACE = 20 * 1024 * 1024L;

	public static byte[] obj2bytes(Object obj) {
		try {
			ByteArrayOutputStream bytes = new ByteArrayOutputStream();
			ObjectOutputStream out = new ObjectOutputStream(bytes);
			// Throws NotSerializableException, caught below, when obj or anything it references
			// isn't Serializable. A null obj serialises without error.
			out.writeObject(obj);
			out.close();
			return bytes.toByteArray();
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}

	public static Object bytes2obj(byte[] bytes) {
		if (bytes == null) {
			return null;
		}
		try {
			ObjectInputStream in = new ObjectInputStream(new ByteArrayInputStream(bytes));
			Object obj = in.readObject();
			in.close();
			return obj;
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}

	public static boolean canUseSdCard() {
		return DirUtils.getInstance().getMounted();
	}

	public static boolean canUpdateApk() {
		File dir = new File(DirUtils.getInstance().getDefaultDirPath());
		dir.mkdirs();
		StatFs stat = new StatFs(dir.getPath());
		// Needs more than 20 MiB (20 971 520 bytes) free on the default folder's volume; exactly
		// that much is not enough.
		return stat.getAvailableBytes() > APK_SPACE;
	}

	/**
	 * Deletes what the folder holds, the folder itself stays.
	 */
	public static void delAllFile(String path) {
		File[] files = new File(path).listFiles();
		if (files == null) {
			return;
		}
		for (File f : files) {
			// Subfolders are emptied first because File.delete removes a folder only when it is
			// empty.
			if (f.isDirectory()) {
				delAllFile(f.getPath());
			}
			f.delete();
		}
	}

	public static void deleteFile(String path) {
		new File(path).delete();
	}

	public static String getFileMD5(File file) {
		try {
			MessageDigest digest = MessageDigest.getInstance("MD5");
			InputStream in = new FileInputStream(file);
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				digest.update(buf, 0, n);
			}
			in.close();
			StringBuilder sb = new StringBuilder();
			for (byte b : digest.digest()) {
				// Each byte becomes two lowercase hex digits, giving 32 characters in all. A
				// negative byte prints its low eight bits, e.g. -1 gives ff.
				sb.append(String.format("%02x", b));
			}
			return sb.toString();
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}

	public static void installAPK(String path, Context context) {
		File file = new File(path);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		Uri uri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileProvider", file);
			intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
		} else {
			uri = Uri.fromFile(file);
		}
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
	}

	/**
	 * The file's text, null when it can't be read.
	 */
	public static String readFromFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		try {
			InputStream in = new FileInputStream(file);
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buf = new byte[8192];
			for (int n; (n = in.read(buf)) > 0; ) {
				out.write(buf, 0, n);
			}
			in.close();
			// Decoded as UTF-8, whatever the file's actual encoding.
			return out.toString("UTF-8");
		} catch (Exception e) {
			logger.e(e);
			return null;
		}
	}

	public static void writeToFile(String path, String text) {
		if (text == null) {
			return;
		}
		try {
			File file = new File(path);
			// Creates missing parent folders. A bare file name has no parent, so this line throws
			// and the catch ends the call with nothing written.
			file.getParentFile().mkdirs();
			FileOutputStream out = new FileOutputStream(file);
			out.write(text.getBytes("UTF-8"));
			out.close();
		} catch (Exception e) {
			logger.e(e);
		}
	}
}
