/*
 * Wraps Glide image loading in static helpers, each building RequestOptions for one look or
 * caching rule and starting a load into an ImageView or a caller-supplied Bitmap target. The
 * ImageView helpers first pass the context through isContextAlive and quietly skip the load for a
 * null or destroyed Activity context. The two target helpers skip that check and bind the request
 * to App.sApplication, so the load follows the application's lifetime rather than a screen's. Most
 * helpers cache both source and decoded images on disk (ALL); loadNoAnimate and loadIntoTarget
 * turn disk caching off, and loadWithDiskCache lets Glide choose.
 */
package com.lanreto.gb.utils;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.widget.ImageView;

import com.blankj.utilcode.util.ConvertUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.target.CustomViewTarget;

import android.graphics.Bitmap;
import com.lanreto.gb.App;

import java.io.File;

public class GlideImageUtils {

    /**
     * Static helpers only; the private constructor blocks instantiation.
     */
    private GlideImageUtils(){}

    /**
     * A non-Activity context, such as the Application, counts as alive whenever it is non-null.
     */
    private static boolean isContextAlive(Context context) {
        if (context == null) {
            return false;
        }
        // Activity.isDestroyed exists only from API 17, so on older devices a non-null Activity
        // always counts as alive.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            if (context instanceof Activity && ((Activity) context).isDestroyed()) {
                return false;
            }
        }
        return true;
    }

    /**
     * 加载图片带默认图
     *
     * @param imageResouce     要加载的图片
     * @param defaultResouce   默认图片
     */
    public static void loadWithPlaceholder(Context context, ImageView imageView, String imageResouce, int defaultResouce) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // The placeholder shows until the image arrives, and centerCrop scales the image to fill
        // the view, cropping whichever dimension overflows.
        RequestOptions options = new RequestOptions()
                .placeholder(defaultResouce)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(imageResouce)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 Gif
     *
     * @param imageResouce     要加载的图片
     */
    public static void loadGif(Context context, ImageView imageView, String imageResouce) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        // asGif must come before load so the request decodes an animated GIF rather than a still
        // bitmap.
        Glide.with(context)
                .asGif()
                .load(imageResouce)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载 File
     *
     * @param imageResouce     要加载的图片
     */
    public static void loadFile(Context context, ImageView imageView, File imageResouce) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(imageResouce)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片无占位图
     *
     * @param imageResouce  要加载的图片
     */
    public static void loadImage(Context context, ImageView imageView, String imageResouce) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // No placeholder is set, so the view stays empty until the image is set.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(imageResouce)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片带错误图
     *
     * @param imageResouce  要加载的图片
     * @param errorResouse  错误图片
     */
    public static void loadWithError(Context context, ImageView imageView, String imageResouce, int errorResouse) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // The error drawable is shown only when the load fails; nothing is set for the loading
        // period.
        RequestOptions options = new RequestOptions()
                .error(errorResouse)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
        Glide.with(context)
                .load(imageResouce)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片并指定大小
     *
     * @param mUrl            要加载的图片
     * @param placeholderId   默认图片
     * @param targetWidth     指定宽度
     * @param targetHeight    指定高度
     */
    public static void loadResized(Context context, ImageView imageView, String mUrl, int targetWidth, int targetHeight, int placeholderId) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // override asks for a decode sized to targetWidth by targetHeight pixels instead of the
        // view's measured size.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .override(targetWidth, targetHeight)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(mUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片，不使用动画
     *
     * @param mUrl              要加载的图片
     * @param placeholderId     默认图片
     */
    public static void loadNoAnimate(Context context, ImageView imageView, String mUrl, int placeholderId) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // dontAnimate shows the result without the crossfade, and DiskCacheStrategy.NONE makes
        // every load fetch the source again instead of reading the disk cache; the memory cache is
        // left on.
        RequestOptions options = RequestOptions.placeholderOf(placeholderId)
                .dontAnimate()
                .diskCacheStrategy(DiskCacheStrategy.NONE);

        Glide.with(context)
                .load(mUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 加载图片到 Target
     *
     * @param simpleTarget      目标
     * @param mUrl              要加载的图片
     */
    public static void loadIntoTarget(CustomTarget<Bitmap> simpleTarget, String mUrl) {
        // There is no context check here. The target receives the Bitmap through its own
        // callbacks, and because the request is application-scoped, it is not cancelled when a
        // screen goes away.
        RequestOptions options = new RequestOptions()
                .diskCacheStrategy(DiskCacheStrategy.NONE);
        Glide.with(App.sApplication)
                .asBitmap()
                .load(mUrl)
                .apply(options)
                .into(simpleTarget);
    }

    /**
     * 加载图片到 Target
     *
     * @param simpleTarget      目标
     * @param mUrl              要加载的图片
     * @param placeholderId     默认图片
     */
    public static void loadIntoTargetWithPlaceholder(CustomViewTarget<?, Bitmap> simpleTarget, String mUrl, int placeholderId) {
        // Unlike loadIntoTarget, this one caches on disk and gives the view target a placeholder
        // while it loads.
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(App.sApplication)
                .asBitmap()
                .load(mUrl)
                .apply(options)
                .into(simpleTarget);
    }

    /**
     * 使用磁盘缓存
     *
     * @param mUrl          要加载的图片
     */
    public static void loadWithDiskCache(Context context, ImageView imageView, String mUrl) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // AUTOMATIC lets Glide decide, per data source, what to write to the disk cache.
        RequestOptions options = RequestOptions.diskCacheStrategyOf(DiskCacheStrategy.AUTOMATIC);

        Glide.with(context)
                .load(mUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用圆角
     *
     * @param mUrl          要加载的图片
     */
    public static void loadRounded(Context context, ImageView imageView, String mUrl) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        // CenterCrop runs before RoundedCorners so the corners are cut on the cropped image that
        // fills the view; 5dp is converted to pixels by screen density, giving 15px at density 3.
        RequestOptions options = new RequestOptions()
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5.0F)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide.with(context)
                .load(mUrl)
                .apply(options)
                .into(imageView);
    }

    /**
     * 使用圆角 带占位图
     *
     * @param mUrl              要加载的图片
     * @param placeholderId     默认图片
     */
    public static void loadRoundedWithPlaceholder(Context context, ImageView imageView, String mUrl, int placeholderId) {
        if (!GlideImageUtils.isContextAlive(context)) {
            return;
        }
        RequestOptions options = new RequestOptions()
                .placeholder(placeholderId)
                .transform(new CenterCrop(), new RoundedCorners(ConvertUtils.dp2px(5.0F)))
                .diskCacheStrategy(DiskCacheStrategy.ALL);

        Glide
                .with(context)
                .load(mUrl)
                .placeholder(placeholderId)
                .apply(options)
                .into(imageView);
    }

}
