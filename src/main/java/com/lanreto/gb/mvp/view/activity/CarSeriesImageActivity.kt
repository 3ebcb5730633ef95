/*
 * Shows a car series' images in tabbed pages, one fragment per tab title, with a title bar that
 * narrows the images to one car type. Data comes in through onGetData as a nested map of car type
 * to inner keys to image lists. Each type's inner lists are flattened into allImagesByType, which
 * is posted on RxBus as a UserEvent. Picking a type from the popup or from the result under
 * request code 1001 rebuilds that map and posts it again, and each page change posts the current
 * map. onCreate must fill the tab titles and fragments before initView, because the pager adapter
 * reads both.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.appcompat.widget.ListPopupWindow
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ScreenUtils
import com.lanreto.gb.R
import com.lanreto.gb.AppEvents
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.presenter.CarSeriesPicPresenter
import com.lanreto.gb.mvp.view.adapter.TabTitleAdapter
import com.lanreto.gb.mvp.view.fragment.CarSeriesImageFragment
import com.lanreto.gb.utils.RxBus
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CarSeriesPicView
import java.lang.ref.WeakReference
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.ViewPagerHelper
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

/**
 * 车系图片页
 */
class CarSeriesImageActivity: BaseActivity<CarSeriesPicPresenter>(),
    CarSeriesPicView {

    // Tab 标题
    private lateinit var mTabTitles: Array<String>

    private lateinit var popupWindow: ListPopupWindow
    private lateinit var titleView: TextView

    /**
     * The flattened images for each car type; this same map object is passed to every RxBus post
     * and is cleared when a single type is chosen.
     */
    private val allImagesByType = mutableMapOf<String, MutableList<CarSeriesMainInfo.CarImage>>()

    /**
     * Car type names in the order onGetData met them; popup positions index into this list.
     */
    private val carTypes = arrayListOf<String>()

    /**
     * The unflattened source kept from onGetData, so any type can be flattened again later.
     */
    private var imagesBySeriesAndType = mapOf<String, Map<String, List<CarSeriesMainInfo.CarImage>>>()

    // 勾选的车型种类
    private var selectedType = -1

    // Tab 对应的 Fragment
    private val fragments = mutableListOf<CarSeriesImageFragment>()

    override fun initView2() {
        presenter = CarSeriesPicPresenter(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Resets the stored car type position to 0 each time this screen is created.
        SPUtils.getInstance().put(
            "CAR_TYPE_SELECT_POSITION",
            0
        )
        mTabTitles = resources.getStringArray(R.array.tab_series_car_image)
        mTabTitles.let {
            for (i in it.indices) {
                // Fragment numbers start at 1, so three titles give fragments 1, 2 and 3.
                fragments.add(CarSeriesImageFragment.newInstance(i + 1))
            }
        }

        // A value of -1 means the caller gave no starting tab.
        selectedType = intent.getIntExtra("type", -1)
        // 初始化顶部导航
        initView()
        initPopupWindow()

        // The extra must be a valid tab index, because it is used to index fragments directly. For
        // example, type 2 opens page 2 and passes car type 3 to that fragment.
        if (selectedType != -1) {
            val ctViewPager = findViewById<ViewPager>(R.id.mViewpager)
            ctViewPager.currentItem = selectedType
            fragments[selectedType].setCarType(selectedType + 1)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_car_series_image

    override fun onGetData(list: List<Map<String, Map<String, List<CarSeriesMainInfo.CarImage>>>>) {
        if (list.isNotEmpty()) {
            // Only the first map in the list is used.
            imagesBySeriesAndType = list[0]

            // 对车型颜色进行展开处理
            for (typeItem in imagesBySeriesAndType) {
                carTypes.add(typeItem.key) // 车型添加
                // Merges every inner list under this type into one list. For example, a type "A"
                // with {"red": [x, y], "blue": [z]} becomes [x, y, z].
                val colors = mutableListOf<CarSeriesMainInfo.CarImage>()
                for (colorItem in typeItem.value) {
                    colors.addAll(colorItem.value)
                }
                allImagesByType[typeItem.key] = colors
            }

            RxBus.INSTANCE.postSignal(AppEvents.UserEvent(allImagesByType))
        }
        LogUtils.d(list)
    }

    /**
     * 初始化弹出窗口
     */
    private fun initPopupWindow() {
        popupWindow = ListPopupWindow(this)

        val adapter = ArrayAdapter<String>(this, android.R.layout.simple_list_item_1)
        // The adapter gets a copy of carTypes as it is when the popup is built, and later
        // additions to carTypes do not reach it.
        adapter.addAll(carTypes)

        popupWindow.setAdapter(adapter)
        popupWindow.setWidth(ScreenUtils.getScreenWidth())
        popupWindow.setModal(true)
        popupWindow.setAnchorView(findViewById(R.id.topBar))
        popupWindow.setBackgroundDrawable(BitmapDrawable())

        popupWindow.setOnDismissListener { }

        popupWindow.setOnItemClickListener {
                _, _, position, _ ->
            popupWindow.dismiss()

            // This is a local String, the chosen type's name, and it hides the Int field of the
            // same name.
            val selectedType = carTypes[position]
            titleView.text = selectedType

            // The map is cleared so that the post carries only the chosen type.
            allImagesByType.clear()

            val colors = imagesBySeriesAndType[selectedType]
            val senseImages = mutableListOf<CarSeriesMainInfo.CarImage>()
            // A name with no entry in the source map still gets an empty list, so subscribers see
            // the key.
            colors?.let {
                for (color in colors) {
                    senseImages.addAll(color.value)
                }
            }
            allImagesByType[selectedType] = senseImages
            RxBus.INSTANCE.postSignal(AppEvents.UserEvent(allImagesByType))
        }
    }

    private fun initView() {

        titleView = TextView(this)
        titleView.ellipsize = TextUtils.TruncateAt.END
        titleView.maxWidth = ConvertUtils.dp2px(150.0f)
        titleView.text = "全部车型"
        titleView.isSingleLine = true
        titleView.textSize = 17.0f
        titleView.setCompoundDrawablesWithIntrinsicBounds(
            0, 0, R.drawable.icon_down_black, 0)
        titleView.compoundDrawablePadding = ConvertUtils.dp2px(3.0f)

        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setCenterView(titleView)
        titleView.setOnClickListener {
            // Hands the current type names to the type picker. The choice comes back through
            // onActivityResult.
            ImageCarTypeActivity.start(this, carTypes)
        }
        topBar.addLeftBackImageButton().setOnClickListener {
            finish()
        }

        // 初始化 ViewPager
        val ctViewPager = findViewById<ViewPager>(R.id.mViewpager)
        ctViewPager.adapter = ImagePagerAdapter(supportFragmentManager)

        val commonNavigator = CommonNavigator(this)
        // Sets the scroll pivot of the tab strip.
        commonNavigator.scrollPivotX = 20.0f
        commonNavigator.adapter = TabTitleAdapter(
            findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.mViewpager),
            mTabTitles
        )
        findViewById<MagicIndicator>(R.id.magicIndicator).navigator = commonNavigator
        // Binds the indicator to the pager so that taps on the tabs and swipes on the pager stay
        // in step.
        ViewPagerHelper.bind(findViewById<MagicIndicator>(R.id.magicIndicator),
            findViewById<ViewPager>(R.id.mViewpager)
        )

        ctViewPager.addOnPageChangeListener(object: ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                // Posts the same map again on every page change, so the newly shown page gets the
                // current filter.
                RxBus.INSTANCE.postSignal(AppEvents.UserEvent(allImagesByType))
            }

        })
    }

    companion object {
        /**
         * 跳转到车系图片页
         * @param activity 上下文
         * @param type 初始选中的 Tab 位置
         */
        @JvmStatic
        fun start(
            activity: Activity,
            type: Int
        ) {
            val intent = Intent(activity, CarSeriesImageActivity::class.java)
            intent.putExtra("type", type)
            activity.startActivity(intent)
        }
    }

    /**
     * 图片页适配器
     */
    inner class ImagePagerAdapter(fm: FragmentManager)
        : FragmentPagerAdapter(fm) {

        /**
         * The fragments are created in onCreate and are only handed out here, so the index matches
         * the tab order.
         */
        override fun getItem(position: Int): Fragment = fragments[position]

        override fun getCount(): Int = mTabTitles.size

        override fun getPageTitle(position: Int): CharSequence {
            return mTabTitles[position]
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK && data != null) {
            when (requestCode) {
                1001 -> {
                    // A missing extra turns into an empty name, which falls into the single-type
                    // branch and posts one empty list under that name.
                    val selectType = data.getStringExtra("CAR_NAME") ?: ""
                    // For "全部车型", each type's entry is rebuilt from the source without clearing
                    // first. Any entry left by an earlier single-type choice is therefore
                    // overwritten, and together the entries cover every type again.
                    if (selectType == "全部车型") {
                        for (item in imagesBySeriesAndType) {
                            val senseImages = mutableListOf<CarSeriesMainInfo.CarImage>()
                            for (senseI in item.value) {
                                senseImages.addAll(senseI.value)
                            }

                            allImagesByType[item.key] = senseImages
                        }
                    } else {
                        // The single-type path has the same rules as the popup click: clear the
                        // map, flatten the one type, and use an empty list when the type is not
                        // found.
                        allImagesByType.clear()
                        val colors = imagesBySeriesAndType[selectType]
                        val senseImages = mutableListOf<CarSeriesMainInfo.CarImage>()
                        colors?.let {
                            for (color in colors) {
                                senseImages.addAll(color.value)
                            }
                        }
                        allImagesByType[selectType] = senseImages
                    }




                    // 修改标题
                    titleView.text = selectType

                    // Posts the rebuilt map only after the title shows the chosen name.
                    RxBus.INSTANCE.postSignal(AppEvents.UserEvent(allImagesByType))
                }
            }
        }
    }

}
