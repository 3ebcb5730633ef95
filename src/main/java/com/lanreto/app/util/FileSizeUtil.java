/*
 * Adds up the size in bytes of a file, or of everything in a folder, and converts the total to the
 * requested unit.
 */
package com.lanreto.app.util;

import java.io.File;

public class FileSizeUtil {
	/**
	 * The size of a file, or of all files in a folder, in the unit given (1 B, 2 KB, 3 MB, 4 GB).
	 */
	public static double getFileOrFilesSize(String path, int sizeType) {
		long size = sizeOf(new File(path));
		switch (sizeType) {
			case 2:
				return size / 1024.0;
			case 3:
				return size / 1048576.0;
			case 4:
				return size / 1073741824.0;
			default:
				return size;
		}
	}

	private static long sizeOf(File file) {
		// Anything that is not a directory, including a missing path, gives File.length(), which
		// is 0 for a missing file. A folder that cannot be listed returns null and counts as 0.
		if (!file.isDirectory()) {
			return file.length();
		}
		long size = 0;
		File[] files = file.listFiles();
		if (files != null) {
			for (File f : files) {
				size += sizeOf(f);
			}
		}
		return size;
	}
}
