/*
 * Lets the user pick one car type name from a list supplied by the caller, and hands the choice
 * back. start puts the names into the intent and launches for a result; initView2 reads them back,
 * puts ALL_CAR_TYPES in front of them and fills a ListView. A tap returns the chosen name as the
 * CAR_NAME extra with RESULT_OK and closes the screen.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.widget.ArrayAdapter
import android.widget.ListView
import app.view.BaseView2
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

/**
 * 选择车型: the car types of a series' images, under 全部车型; the chosen one goes back as CAR_NAME.
 */
class ImageCarTypeActivity : BaseActivity<CarRankingPresenter>() {

    companion object {
        private const val CAR_TYPES = "car_types"
        const val ALL_CAR_TYPES = "全部车型"

        /** Opens the list for result 1001, which CarSeriesImageActivity reads. */
        @JvmStatic
        fun start(activity: Activity, carTypes: ArrayList<String>) {
            val intent = Intent(activity, ImageCarTypeActivity::class.java)
            intent.putStringArrayListExtra(CAR_TYPES, carTypes)
            activity.startActivityForResult(intent, 1001)
        }
    }

    override fun getLayoutId(): Int = R.layout.activity_image_car_type

    override fun initView2() {
        presenter = CarRankingPresenter(WeakReference<BaseView2>(this))
        val topBar = findViewById<QMUITopBar>(R.id.topBar)
        topBar.setTitle("选择车型")
        topBar.addLeftBackImageButton().setOnClickListener { finish() }

        // Row 0 is always ALL_CAR_TYPES, so n names from the caller give n+1 rows; e.g. [A, B]
        // shows 全部车型, A, B, and a tap on row 2 returns B.
        val names = arrayListOf(ALL_CAR_TYPES)
        // If the extra is missing, only the ALL_CAR_TYPES row is shown.
        names.addAll(intent.getStringArrayListExtra(CAR_TYPES) ?: arrayListOf())
        val listView = findViewById<ListView>(R.id.lvCarType)
        listView.adapter = ArrayAdapter(this, android.R.layout.simple_list_item_1, names)
        listView.setOnItemClickListener { _, _, position, _ ->
            setResult(Activity.RESULT_OK, Intent().putExtra("CAR_NAME", names[position]))
            finish()
        }
    }
}
