/*
 * Shows a side-by-side parameter comparison of the car models named by the modelIds extra.
 * onCreate reads the extra and asks the presenter to load the comparison data. The presenter is
 * created in initView2 and reports back through onGetData. onGetData turns the first comparison
 * group into header entries plus one row per parameter label. Each row holds one cell per model,
 * an all-equal flag and a pixel column width. The built CompareInfo is then handed to a fragment
 * placed in flContainer.
 */
package com.lanreto.gb.mvp.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Paint
import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ConvertUtils
import com.blankj.utilcode.util.LogUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarCompareParam
import com.lanreto.gb.mvp.model.entity.CompareInfo
import com.lanreto.gb.mvp.presenter.CarComparePresenter
import com.lanreto.gb.mvp.view.fragment.CarSeriesParamFragment
import com.lanreto.gb.utils.CarParamLoader
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CarCompareView2
import java.lang.ref.WeakReference

class CarTypeCompareActivity : BaseActivity<CarComparePresenter>(), CarCompareView2 {
    /**
     * Model id string read from the intent in onCreate and passed to the presenter unchanged.
     */
    private lateinit var modelIds: String

    companion object {
        /** 启动该页面的入口 */
        @JvmStatic
        fun start(context: Context, modelIds: String) {
            val intent = Intent(context, CarTypeCompareActivity::class.java)
            // The extra key must match the one read in onCreate.
            intent.putExtra("modelIds", modelIds)
            context.startActivity(intent)
        }
    }

    private fun onBackClick(view: View) {
        finish()
    }

    /**
     * Compares each element with the one before it, so an empty or one-element list gives true.
     * Blank cells count as values: ["5", ""] gives false, while ["5", "5"] gives true.
     */
    private fun allValuesEqual(list: List<String>): Boolean {
        for (i in list.indices) {
            if (i > 0 && list[i] != list[i - 1]) {
                return false
            }
        }
        return true
    }

    fun initView() {
        val title: QMUITopBar = findViewById(R.id.topBar)
        title.setTitle("参数对比")
        title.addLeftBackImageButton().setOnClickListener({ onBackClick(it) })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        modelIds = intent.getStringExtra("modelIds") ?: ""
        // The safe call skips the load if presenter is still null at this point.
        presenter?.loadCompareParams(modelIds)
        initView()
    }

    override fun onGetData(carCompareParam: CarCompareParam) {
        val info = CompareInfo()
        val modelCompareInfos = ArrayList<Map<String, String>>()
        val paramList = ArrayList<String>()
        // Only the first element of modelCompareInfos is read. Each of its map values is cast to
        // ModelInfo and becomes one column.
        with(carCompareParam.modelCompareInfos[0]) {
            for ((_, v) in this) {
                val singleCompare = v as CarCompareParam.ModelInfo
                info.mHeadInfoArrayList.add(
                    CompareInfo.CompareHeadInfo(
                        singleCompare.modelCatalogNew.yiche_price,
                        singleCompare.modelCatalogNew.catalogname
                    )
                )
                val params = LinkedHashMap<String, String>()
                // Walks the labels in CarParamLoader.paramLabels order and keeps only keys this
                // model has. paramList collects each label once, in first-seen order across
                // models, and that order becomes the row order.
                for ((key, value) in CarParamLoader.paramLabels) {
                    singleCompare.modelInfo[key]?.let { param ->
                        if (!paramList.contains(value)) {
                            paramList.add(value)
                        }
                        params[value] = param
                    }
                }
                modelCompareInfos.add(params)
            }
        }
        val paint = Paint().apply {
            textSize = 13f
        }
        for (index in paramList.indices) {
            val infoList = ArrayList<String>()
            // Width is tracked per row: it starts at 55dp in pixels and only grows to fit the
            // widest cell in that row.
            var columnWidth = ConvertUtils.dp2px(55f)
            for (list in modelCompareInfos) {
                // A model with no matched parameters still gets a blank cell, so every row has one
                // cell per column.
                if (list.isEmpty()) {
                    infoList.add("")
                    continue
                }
                // Looks up this row's parameter name in each non-empty column; a model lacking it
                // shows a blank cell.
                val cell = list[paramList[index]] ?: ""
                infoList.add(cell)
                val w = paint.measureText(cell)
                LogUtils.d(cell, w)
                // widen the column when the measured text needs more room
                val p = w / 100 * ConvertUtils.dp2px(30f)
                if (p > columnWidth) {
                    columnWidth = p.toInt()
                }
            }
            val compareItem = CompareInfo.CompareItem(
                paramList[index],
                infoList,
                allValuesEqual(infoList),
                columnWidth
            )
            info.mAllCompareItemList.add(compareItem)
        }
        info.mParamNameList.addAll(paramList)
        // mCompareItemList starts out holding the same items as mAllCompareItemList.
        info.mCompareItemList.addAll(info.mAllCompareItemList)
        val fragment = CarSeriesParamFragment.Factory.newInstance()
        fragment.setCompareInfo(info)
        // replace drops any earlier fragment in flContainer, so a repeated onGetData shows only
        // the latest result.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer, fragment).commit()
    }

    override fun initView2() {
        presenter = CarComparePresenter(WeakReference(this))
    }

    override fun getLayoutId() = R.layout.activity_car_type_compare
}
