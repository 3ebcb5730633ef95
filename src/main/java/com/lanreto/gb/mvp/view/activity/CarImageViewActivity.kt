/*
 * Full-screen pager over one category of a series' images. The intent carries the starting title,
 * position and category. RxEventPresenter then delivers the image map to onGetData, which filters
 * it into the parallel lists images and carNames and builds the pager. Each page change, and the
 * first display, runs showPosition to set the title and the counter.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import app.view.CarImageView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo.CarImage
import com.lanreto.gb.mvp.presenter.RxEventPresenter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 图片预览: the images of one category of a series, page by page, from the CarImageMapEvent that the
 * gallery posts; it opens on the image tapped, titled with its car type.
 */
class CarImageViewActivity : BaseActivity<RxEventPresenter>(), CarImageView {

    companion object {
        private const val CAR_NAME = "car_name"
        private const val CAR_TYPE = "car_type"

        /**
         * @param index the image's position among all the shown images of the category
         * @param carType the image category (CarImage.type)
         */
        @JvmStatic
        fun start(activity: Activity, carName: String, index: Int, carType: Int) {
            activity.startActivity(Intent(activity, CarImageViewActivity::class.java)
                .putExtra(CAR_NAME, carName).putExtra(PHOTO_POSITION, index).putExtra(CAR_TYPE, carType))
        }
    }

    private val images = mutableListOf<CarImage>()
    /**
     * Parallel to images: carNames[i] is the car type name of images[i].
     */
    private val carNames = mutableListOf<String>()

    override fun getLayoutId(): Int = R.layout.activity_car_image_view

    override fun initView2() {
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle(intent.getStringExtra(CAR_NAME) ?: "")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        // The listener is added before any adapter exists, so every later page change updates the
        // title and counter.
        findViewById<ViewPager>(R.id.vpPhoto).addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                showPosition(position)
            }
        })
        presenter = RxEventPresenter(WeakReference(this))
    }

    /** The images are laid out in the gallery's order: by car type, then as listed, of this category only. */
    override fun onGetData(map: Map<String, List<CarImage>>) {
        images.clear()
        carNames.clear()
        // The category is compared as a string because CarImage.type is one, e.g. extra 2 matches
        // type "2". Without the extra, category 1 is used.
        val carType = intent.getIntExtra(CAR_TYPE, 1).toString()
        // Map iteration order fixes the page order, so the index passed to start counts only this
        // category's images, in that same order.
        for ((name, list) in map) {
            for (image in list) {
                if (image.type == carType) {
                    images.add(image)
                    carNames.add(name)
                }
            }
        }
        val viewPager = findViewById<ViewPager>(R.id.vpPhoto)
        viewPager.adapter = PhotoAdapter()
        // Clamped to the last page, e.g. index 7 with 5 images opens page 4. With no images, maxOf
        // keeps the range at 0..0, since coerceIn throws when the maximum is below the minimum.
        val position = intent.getIntExtra(PHOTO_POSITION, 0).coerceIn(0, maxOf(images.size - 1, 0))
        viewPager.currentItem = position
        showPosition(position)
    }

    private fun showPosition(position: Int) {
        // With no images nothing is set, so the title from the intent stays.
        if (position < images.size) {
            findViewById<QMUITopBar>(R.id.topBar).setTitle(carNames[position])
            // Shown one-based, e.g. position 2 of 5 images reads 3/5.
            findViewById<TextView>(R.id.tvPhotoIndex).text = "${position + 1}/${images.size}"
        }
    }

    inner class PhotoAdapter : PagerAdapter() {
        override fun getCount(): Int = images.size

        /**
         * instantiateItem returns the ImageView itself as the page key, so identity decides the
         * match.
         */
        override fun isViewFromObject(view: View, `object`: Any): Boolean = view === `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val imageView = ImageView(container.context)
            imageView.scaleType = ImageView.ScaleType.FIT_CENTER
            GlideImageUtils.loadImage(this@CarImageViewActivity, imageView, ImageUrlHelper.getFullUrl(images[position].path))
            container.addView(imageView)
            return imageView
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            container.removeView(`object` as View)
        }
    }
}
