/*
 * Wraps the Universal Image Loader singleton and adds a routine that shrinks and rotates large
 * photos. init must run before any display or cache call, because every other method goes through
 * ImageLoader.getInstance(). All displayImage overloads end in the four-argument one, with either
 * the shared default options or options built per call by getOptions. adjustOritation reads a
 * photo's bounds and EXIF rotation, decodes it subsampled, applies one scale-and-rotate matrix and
 * writes the result to the cache photo directory. It returns the new path, or the original path
 * when the file is small, needs no change or fails.
 */
package com.rl01.lib.image;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.widget.ImageView;

import com.nostra13.universalimageloader.cache.disc.impl.UnlimitedDiscCache;
import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.nostra13.universalimageloader.utils.L;
import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Locale;

public class IImage {
	public static final String EXTRA_IMAGE_URL = "image_url";
	/**
	 * Shared defaults used by the overloads that take no options: memory and disk caching both on,
	 * and one placeholder drawable for loading and for empty URIs, looked up once when the class
	 * loads.
	 */
	private static DisplayImageOptions options = new DisplayImageOptions.Builder()
			.showImageOnLoading(BaseApplication.getChildDrawableId("default_image")) //
			.showImageForEmptyUri(BaseApplication.getChildDrawableId("default_image")) //
			.cacheInMemory(true) //
			.cacheOnDisk(true) //
			.build();

	public static void init(Application app) {
		// Turns off the library's own logging before configuring it.
		L.writeLogs(false);
		// Runs loads below normal thread priority, keeps one decoded size per URI in memory, names
		// disk files by MD5 of the URI with no size limit on that cache, and serves the newest
		// queued request first.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(app) //
				.threadPriority(Thread.NORM_PRIORITY - 2) //
				.denyCacheImageMultipleSizesInMemory() //
				.diskCacheFileNameGenerator(new Md5FileNameGenerator()) //
				.tasksProcessingOrder(QueueProcessingType.LIFO) //
				.diskCache(new UnlimitedDiscCache(new File(DirUtils
						.getInstance().getCachePhotoPath())))//
				.build();
		ImageLoader.getInstance().init(config);
	}

	/**
	 * Builds new options on every call; unlike the shared defaults these skip the memory cache and
	 * rely on the disk cache only.
	 */
	public static DisplayImageOptions getOptions(int defaultRes, int emptyRes,
			ImageScaleType type) {
		DisplayImageOptions options = new DisplayImageOptions.Builder()
				.showImageOnLoading(defaultRes) //
				.showImageForEmptyUri(emptyRes) //
				.cacheInMemory(false) //
				.cacheOnDisk(true) //
				.imageScaleType(type) //
				.build();
		return options;
	}

	public static void displayImage(String uri, ImageView imageView) {
		displayImage(uri, imageView, options);
	}

	public static void displayImage(String uri, ImageView imageView,
			DisplayImageOptions options) {
		displayImage(uri, imageView, options, null);
	}

	public static void displayImage(String uri, ImageView imageView,
			ImageLoadingListener listener) {
		displayImage(uri, imageView, options, listener);
	}

	public static void displayImage(String uri, ImageView imageView,
			DisplayImageOptions options, ImageLoadingListener listener) {
		ImageLoader.getInstance().displayImage(uri, imageView, options,
				listener);
	}

	/**
	 * default resource for exactly
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void displayImage(String uri, ImageView imageView,
			int defautRes) {
		// The one resource serves as both the loading and the empty-URI placeholder, and the image
		// is scaled EXACTLY to the view.
		DisplayImageOptions options = getOptions(defautRes, defautRes,
				ImageScaleType.EXACTLY);
		displayImage(uri, imageView, options);
	}

	/**
	 * default resource for exactly
	 * 
	 * @param uri
	 * @param imageView
	 */
	public static void displayImage(String uri, ImageView imageView,
			int defautRes, ImageLoadingListener listener) {
		DisplayImageOptions options = getOptions(defautRes, defautRes,
				ImageScaleType.EXACTLY);
		displayImage(uri, imageView, options, listener);
	}

	public static void clearMemoryCache() {
		ImageLoader.getInstance().clearMemoryCache();
	}

	public static void clearDiscCache() {
		ImageLoader.getInstance().clearDiskCache();
	}

	public static void cancelDisplayTask(ImageView imageView) {
		ImageLoader.getInstance().cancelDisplayTask(imageView);
	}

	public static void pause() {
		ImageLoader.getInstance().pause();
	}

	public static void resume() {
		ImageLoader.getInstance().resume();
	}

	public static void stop() {
		ImageLoader.getInstance().stop();
	}

	/**
	 * 适配手机
	 * 
	 * @param oldPath
	 * @param quality
	 *            质量
	 */
	public static String adjustOritation(String oldPath, int quality) {
		// Lowercased only for the extension test; any path not ending in .png is re-encoded as
		// JPEG.
		String tempu = oldPath.toLowerCase(Locale.getDefault());
		boolean isJpg = true;
		String endWith = ".jpg";
		if (tempu.endsWith(".png")) {
			isJpg = false;
			endWith = ".png";
		}
		try {
			File o = new File(oldPath);
			// Files of 300 KiB (307200 bytes) or less are returned untouched, and so is a missing
			// file, whose length reads as 0.
			if (o.length() > 300 * 1024l) {// 超过300k
				logger.e("------chang--image----");
				BitmapFactory.Options options1 = new BitmapFactory.Options();
				// Only fills outWidth and outHeight without allocating pixels, so bm stays null
				// until the second decode.
				options1.inJustDecodeBounds = true;
				options1.inTempStorage = new byte[16 * 1024];
				Bitmap bm = BitmapFactory.decodeFile(oldPath, options1);
				boolean needChange = false;
				Matrix m = new Matrix();
				float resize = calculateSize(options1);
				logger.e("---resize----" + resize);
				int sample = 1;
				// Picks the largest power of two that does not shrink below the target. For
				// 3000x4000 portrait, resize is 0.24: 0.48 and 0.96 pass, giving sample 4, and
				// 1.92 stops it. The decode then yields 750x1000 and the matrix applies 0.96,
				// ending at 720x960.
				while (resize * sample * 2 <= 1) {
					sample *= 2;
				}
				options1.inSampleSize = sample;
				// resize of 1 means the image is already within limits, so no scale is added to
				// the matrix.
				if (resize != 1) {
					needChange = true;
					m.postScale(resize * sample, resize * sample);
				}
				int digree = getImageDigree(oldPath);
				logger.e("---digree----" + digree);
				if (digree != 0) {
					needChange = true;
					m.postRotate(digree);
				}

				// With no scale and no rotation, nothing is written and the original path is
				// returned.
				if (needChange) {
					// Decode subsampled by a power of two; the matrix applies the remaining
					// scale afterwards.
					options1.inJustDecodeBounds = false;
					bm = BitmapFactory.decodeFile(oldPath, options1);
					logger.e("--size-1--" + bm.getByteCount());
					String newPath = DirUtils.getInstance().getCachePhotoPath()
							+ System.currentTimeMillis() + endWith;
					logger.e("-1--w--h--" + bm.getWidth() + "--"
							+ bm.getHeight());
					// One pass applies the leftover scale and the rotation together, with
					// filtering on.
					bm = Bitmap.createBitmap(bm, 0, 0, bm.getWidth(),
							bm.getHeight(), m, true);
					logger.e("-2--w--h--" + bm.getWidth() + "--"
							+ bm.getHeight());
					bitmapToFile(bm, newPath, isJpg, quality);
					oldPath = newPath;
				}
			} else {
				logger.e("------old--image----");
			}
		} catch (Exception e) {
			// Any failure is only logged; oldPath is replaced only after the new file is written,
			// so the caller still gets a usable path.
			logger.e(e);
		}
		return oldPath;
	}

	/**
	 * Portrait images (height above width) are limited to 720 wide; landscape and square ones to
	 * 1280 high. For 1080x1920, 720/1080 gives about 0.667; within limits the result is 1.
	 */
	private static float calculateSize(BitmapFactory.Options options) {
		float size = 1;

		float h = options.outHeight;
		float w = options.outWidth;
		if (h > w) {
			if (w > 720) {
				size = 720 / w;
			}
		} else {
			if (h > 1280) {
				size = 1280 / h;
			}
		}
		return size;
	}

	private static void bitmapToFile(Bitmap bm, String newPath, boolean isJpg,
			int quality) throws Exception {
		logger.e("--size-2--" + bm.getByteCount());
		if (isJpg) {
			FileOutputStream out = new FileOutputStream(newPath);
			// Quality affects only the JPEG branch; PNG encoding is lossless and ignores it.
			bm.compress(Bitmap.CompressFormat.JPEG, quality, out);
			out.flush();
			out.close();
		} else {
			FileOutputStream out = new FileOutputStream(newPath);
			bm.compress(Bitmap.CompressFormat.PNG, quality, out);
			out.flush();
			out.close();
		}
		logger.e("--size-3--" + new File(newPath).length());

	}

	/**
	 * 读取图片旋转角度
	 * 
	 * @return 角度
	 */
	public static int getImageDigree(String imgpath) {
		// Returns clockwise degrees from the EXIF orientation tag. Only the three plain rotations
		// map; flips, undefined tags and unreadable files give 0.
		int digree = 0;
		ExifInterface exif = null;
		try {
			exif = new ExifInterface(imgpath);
		} catch (IOException e) {
			e.printStackTrace();
			exif = null;
		}
		if (exif != null) {
			// 读取图片中相机方向信息
			int ori = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
					ExifInterface.ORIENTATION_UNDEFINED);
			switch (ori) {
			case ExifInterface.ORIENTATION_ROTATE_90:
				digree = 90;
				break;
			case ExifInterface.ORIENTATION_ROTATE_180:
				digree = 180;
				break;
			case ExifInterface.ORIENTATION_ROTATE_270:
				digree = 270;
				break;
			default:
				digree = 0;
				break;

			}
		}
		return digree;
	}

}
