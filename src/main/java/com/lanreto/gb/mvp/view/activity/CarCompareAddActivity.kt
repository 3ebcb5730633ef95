/*
 * Shows the compare list held in the database. CarComparePresenter2 loads it into models, which
 * CompareAddAdapter displays, and the buttons act on the entries whose isCheck is set. A model
 * picked through CarBrandActivity comes back in onActivityResult and is handed to the presenter to
 * store.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.TextView
import android.widget.Toast
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.CarCompareView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.presenter.CarComparePresenter2
import com.lanreto.gb.mvp.view.adapter.CompareAddAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * The local compare list, kept in the database: add a model through the brand picker, remove the
 * ticked ones, or compare the ticked ones.
 */
class CarCompareAddActivity : BaseActivity<CarComparePresenter2>(), CarCompareView {

    companion object {
        /**
         * Request code that tags the brand picker's reply, so that onActivityResult accepts only
         * that reply.
         */
        private const val ADD_MODEL = 1101

        fun start(activity: Activity) {
            activity.startActivity(Intent(activity, CarCompareAddActivity::class.java))
        }
    }

    private val models = mutableListOf<CarModelEntity>()

    override fun getLayoutId(): Int = R.layout.activity_car_compare_add

    override fun initView2() {
        presenter = CarComparePresenter2(WeakReference(this))
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle("车型对比")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }
        findViewById<RecyclerView>(R.id.recyclerView).apply {
            layoutManager = LinearLayoutManager(this@CarCompareAddActivity)
            adapter = CompareAddAdapter(models)
        }
        findViewById<TextView>(R.id.btnAddModel).setOnClickListener { CarBrandActivity.start(this, ADD_MODEL) }
        findViewById<TextView>(R.id.btnDelete).setOnClickListener {
            presenter.deleteCarModels(models.filter { it.isCheck })
        }
        findViewById<TextView>(R.id.btnCompare).setOnClickListener {
            val checked = models.filter { it.isCheck }
            // Comparing needs at least two ticked models; with zero or one, a toast is shown and
            // nothing opens.
            if (checked.size < 2) {
                Toast.makeText(this, "请至少选择两款车型", Toast.LENGTH_SHORT).show()
            } else {
                // The ticked models' catalogid values are joined with commas, e.g. ids 12 and 34
                // give "12,34".
                CarTypeCompareActivity.start(this, checked.joinToString(",") { it.catalogid })
            }
        }
        presenter.loadCarModelsFromDb()
    }

    override fun getCarModelFromDb(carModelEntity: List<CarModelEntity>) {
        // models is refilled in place because the adapter set in initView2 holds this same list.
        models.clear()
        models.addAll(carModelEntity)
        findViewById<RecyclerView>(R.id.recyclerView).adapter?.notifyDataSetChanged()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val model = data?.getSerializableExtra("car_model_info")
        // The is check also fails on a null extra, so a missing result or one of another type is
        // ignored.
        if (requestCode == ADD_MODEL && resultCode == RESULT_OK && model is CarModelEntity) {
            presenter.updateCarModel(model)
        }
    }
}
