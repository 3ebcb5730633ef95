/*
 * Lists the models of the series named in the intent, grouped by year, and returns the tapped
 * model to whichever screen started this one. CarModelPresenter2 delivers the data to getCarMode,
 * which flattens it into models for CarModelAdapter. A tap sends the entity back under
 * CAR_MODEL_INFO with RESULT_OK.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarModelInfo
import com.lanreto.gb.mvp.presenter.CarModelPresenter2
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import app.view.CarModelInfoListener
import java.lang.ref.WeakReference

/**
 * 文件： CarModelActivity
 *
 * 描述： 车型选择，按年款分组
 */
class CarModelActivity : BaseActivity<CarModelPresenter2>(), CarModelInfoListener {

    companion object {
        const val CAR_MODEL_INFO = "car_model_info"
        private const val SERIAL_ID = "serialId"

        /**
         * The chosen model comes back under the given request code as "car_model_info".
         */
        fun start(activity: Activity, code: Int, serialId: String) {
            val intent = Intent(activity, CarModelActivity::class.java)
            intent.putExtra(SERIAL_ID, serialId)
            activity.startActivityForResult(intent, code)
        }
    }

    private val models: MutableList<CarModelEntity> = arrayListOf()
    private lateinit var modelAdapter: CarModelAdapter

    override fun getLayoutId(): Int {
        return R.layout.activity_car_model
    }

    override fun initView2() {
        presenter = CarModelPresenter2(WeakReference(this))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initView runs before the load because modelAdapter is lateinit and getCarMode uses it.
        initView()
        presenter?.getCarModels(intent.getStringExtra(SERIAL_ID) ?: "")
    }

    fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("选择车型")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener { finish() }

        findViewById<RecyclerView>(R.id.recyclerView).layoutManager = LinearLayoutManager(this)
        modelAdapter = CarModelAdapter(models)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = modelAdapter
    }

    /**
     * Models follow the order of yearList; the first model of each year shows the year.
     */
    override fun getCarMode(carModelInfo: CarModelInfo) {
        models.clear()
        // A null yearList gives an empty list, and a year with no entry in carInfoList is skipped.
        for (year in carModelInfo.yearList ?: emptyList()) {
            val yearModels = carModelInfo.carInfoList?.get(year) ?: continue
            // The flag is set on the entity itself, so it travels with it when returned. For
            // example, years A and B with 3 and 2 models give five rows, with the year shown on
            // rows 0 and 3.
            if (yearModels.isNotEmpty()) yearModels[0].isShowYear = true
            models.addAll(yearModels)
        }
        modelAdapter.notifyDataSetChanged()
    }

    private fun onModelClick(carModelEntity: CarModelEntity) {
        val intent = Intent()
        intent.putExtra(CAR_MODEL_INFO, carModelEntity)
        // The entity goes back as an extra that callers read with getSerializableExtra under
        // car_model_info.
        setResult(Activity.RESULT_OK, intent)
        finish()
    }

    inner class CarModelAdapter(list: List<CarModelEntity>) : BaseListAdapter<CarModelEntity>(list) {

        override fun getLayoutId(): Int = R.layout.item_car_model

        override fun bindItem(holder: RecyclerView.ViewHolder, data: CarModelEntity, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tvYear).text = data.iyear + "款"
            // Row views are reused, so visibility is set both ways; otherwise a recycled row would
            // keep another model's year.
            holder.itemView.findViewById<TextView>(R.id.tvYear).visibility =
                    if (data.isShowYear) View.VISIBLE else View.GONE
            holder.itemView.findViewById<TextView>(R.id.tvCatalogName).text = data.catalogname
            holder.itemView.findViewById<TextView>(R.id.tvPrice).text = "指导价：" + data.yiche_price + "万"
            // Rebinding replaces the listener, so a tap always returns the model currently bound
            // to the row.
            holder.itemView.setOnClickListener { onModelClick(data) }
        }
    }
}
