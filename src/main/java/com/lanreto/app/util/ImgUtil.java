/*
 * Wraps the library's IImage display calls and sends every finished load to onLoadingComplete,
 * which subclasses override. One listener instance serves all the loads of an ImgUtil.
 */
package com.lanreto.app.util;

import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;
import com.rl01.lib.image.IImage;

/**
 * Loads a picture from its address into a view through the library's image loader; subclasses
 * hear when it is there.
 */
public class ImgUtil {
	/**
	 * Caches in memory and on disk but sets no images for loading, for an empty address or for a
	 * failed load.
	 */
	private static final DisplayImageOptions WITHOUT_DEFAULT = new DisplayImageOptions.Builder()
			.cacheInMemory(true)
			.cacheOnDisk(true)
			.build();

	private final SimpleImageLoadingListener listener = new SimpleImageLoadingListener() {
		@Override
		public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
			ImgUtil.this.onLoadingComplete(imageUri, view, loadedImage);
		}
	};

	/**
	 * Shows the default image while loading and for an empty address.
	 */
	public void load(String url, ImageView view) {
		IImage.displayImage(url, view, listener);
	}

	public void loadWithoutDefault(String url, ImageView view) {
		IImage.displayImage(url, view, WITHOUT_DEFAULT, listener);
	}

	/**
	 * Does nothing here. It is called from the loader's callback with the address, the view and
	 * the bitmap.
	 */
	protected void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {
	}
}
