/*
 * Shows a parameter comparison table for one car series. onCreate reads the series id from the
 * launch intent and asks the presenter to load it. onGetData, the CarSeriesParamView callback,
 * receives the loaded CarSeriesParamInfo and turns its per-car key/value maps into a CompareInfo.
 * That CompareInfo holds a header for each car type of the first year, and one row per parameter
 * label with each car's value, an all-equal flag and a pixel column width. The finished
 * CompareInfo is handed to a CarSeriesParamFragment placed in flContainer.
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
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesParamInfo
import com.lanreto.gb.mvp.model.entity.CompareInfo
import com.lanreto.gb.mvp.presenter.CarSeriesParamPresenter
import com.lanreto.gb.mvp.view.fragment.CarSeriesParamFragment
import com.lanreto.gb.utils.CarParamLoader
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CarSeriesParamView
import java.lang.ref.WeakReference

class CarSeriesParamActivity : BaseActivity<CarSeriesParamPresenter>(), CarSeriesParamView {

    private lateinit var serialId: String

    companion object {
        @JvmStatic
        fun start(context: Context, serialId: String) {
            val intent = Intent(context, CarSeriesParamActivity::class.java)
            intent.putExtra("serialId", serialId)
            context.startActivity(intent)
        }
    }

    override fun getLayoutId() = R.layout.activity_car_series_param

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing extra becomes an empty id, which is still sent to the presenter; the presenter
        // is used right after super.onCreate, so it must already be assigned by then.
        serialId = intent.getStringExtra("serialId") ?: ""
        presenter.loadCarSeriesParam(serialId)

        findViewById<QMUITopBar>(R.id.topbar).setTitle("参数配置")
        findViewById<QMUITopBar>(R.id.topbar).addLeftBackImageButton().setOnClickListener(this::onBackClick)
    }

    private fun onBackClick(view: View?) {
        finish()
    }

    override fun onGetData(carSeriesParamInfo: CarSeriesParamInfo) {

        // With no years there is no header source, so nothing is built and no fragment is shown.
        if(carSeriesParamInfo.iyearList.isEmpty()) return

        val compareInfo = CompareInfo()
        val carSeriesInfo = ArrayList<List<String>>()
        // Only the car types under the first entry of iyearList become column headers, one per car
        // with its price and catalog name.
        val yearList = carSeriesParamInfo.cartypeMap[carSeriesParamInfo.iyearList[0]] as MutableList<CarSeriesInfo.CarSeries>
        yearList.forEach { yio: CarSeriesInfo.CarSeries ->
            compareInfo.mHeadInfoArrayList.add(CompareInfo.CompareHeadInfo(yio.yiche_price, yio.catalogname))
        }

        val labelList = ArrayList<String>()
        val keyList = ArrayList<String>()
        // A label is taken the first time any car has one of its keys, walking cars and then
        // paramLabels in order; if two keys map to the same label, only the first key found is
        // kept.
        carSeriesParamInfo.autoList.forEach { yio: Map<String, String> ->
            CarParamLoader.paramLabels.forEach { (k, v) ->
                if (yio[k] != null && !labelList.contains(v)) {
                    labelList.add(v)
                    keyList.add(k)
                }
            }
        }
        // Builds one row per car with a value for every chosen key in keyList order, so position i
        // of every row belongs to labelList[i].
        carSeriesParamInfo.autoList.forEach { yio: Map<String, String> ->
            val infoList: MutableList<String> = ArrayList()
            keyList.forEach { k -> infoList.add(yio[k] ?: "") }
            carSeriesInfo.add(infoList)
        }
        val p = Paint()
        p.textSize = 13f
        for (i in labelList.indices) {
            val itemInfoList: MutableList<String> = ArrayList()
            // Each label column starts at a 55dp minimum width.
            var maxlength = ConvertUtils.dp2px(55f)
            for (myInfo in carSeriesInfo) {
                // Every car row holds one value per label; a car missing a key has an empty value
                // at that label's position.
                itemInfoList.add(myInfo[i])
                val measureText = p.measureText(myInfo[i])
                LogUtils.d(myInfo[i], measureText)
                // widen the column to fit the longest value
                var r = measureText/100*ConvertUtils.dp2px(30f)
                // Example: a value measuring 250px at 13px text, on a screen where dp2px(30) is
                // 90, gives 250/100*90 = 225, which beats the 165px minimum (55dp at that
                // density).
                if (r > maxlength) {
                    maxlength = r.toInt()
                }
            }
            val item = CompareInfo.CompareItem(labelList[i], itemInfoList, allEqual(itemInfoList),maxlength)
            compareInfo.mAllCompareItemList.add(item)
        }
        compareInfo.mParamNameList.addAll(labelList)
        // The full item list is copied into the displayed list unfiltered.
        compareInfo.mCompareItemList.addAll(compareInfo.mAllCompareItemList)

        val pFragment = CarSeriesParamFragment.newInstance()
        pFragment.setCompareInfo(compareInfo)
        // Each onGetData call replaces whatever fragment is already in flContainer.
        supportFragmentManager.beginTransaction().replace(R.id.flContainer,pFragment).commit()
    }

    /**
     * Compares each value with the one before it; an empty or one-item list counts as all equal,
     * and ["a","a","b"] returns false at index 2.
     */
    private fun allEqual(contentValues: List<String>) : Boolean {
        for (i in contentValues.indices) {
            if (i > 0 && contentValues[i] != contentValues[i - 1]) {
                return false
            }
        }
        return true
    }

    override fun initView2() {
        // The presenter holds this activity only through a WeakReference.
        presenter = CarSeriesParamPresenter(WeakReference(this))
    }
}
