/*
 * Shows the car series of one brand as a list and sends a tapped series on to the next screen.
 * onCreate reads the brand id and a mode from the launching intent, builds the list, then asks the
 * presenter to load. The presenter replies through getCarSeries, which refills the list that the
 * adapter already holds and refreshes it. When a RESULT_OK comes back to this screen, it is passed
 * to this screen's caller.
 */
package com.lanreto.gb.mvp.view.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.CarSeriesInfoView
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo.CarSeries
import com.lanreto.gb.mvp.presenter.CarSeriesPresenter2
import com.lanreto.gb.mvp.view.adapter.CarSeriesAdapter
import com.lanreto.gb.mvp.view.adapter.wrap.EmptyWrapperAdapter
import com.qmuiteam.qmui.widget.QMUITopBar
import java.lang.ref.WeakReference

class CarSeriesActivity : BaseActivity<CarSeriesPresenter2>(), CarSeriesInfoView {

    /**
     * Backing list handed to the adapter in initView; getCarSeries clears and refills this same
     * list instead of replacing it, so notifyDataSetChanged shows the new rows.
     */
    private val mutableList: MutableList<CarSeries> = mutableListOf()
    /**
     * Mode taken from the launching intent. With 0, which is also the default when the extra is
     * absent, a tap opens the model screen under request code 1002. Any other value opens the
     * series main screen.
     */
    private var mType: Int = 0

    /**
     * The tapped series' catalogid is the only value passed to the next screen.
     */
    fun itemClick(carSeries: CarSeries) {
        if (mType == 0) {
            CarModelActivity.start(this, 1002, carSeries.catalogid)
        } else {
            CarSeriesMainActivity.start(this, carSeries.catalogid)
        }

    }

    override fun getLayoutId(): Int = R.layout.activity_car_series

    override fun initView2() {
        presenter = CarSeriesPresenter2(WeakReference(this))
    }

    private fun initView() {
        findViewById<QMUITopBar>(R.id.topBar).setTitle("车系")
        findViewById<QMUITopBar>(R.id.topBar).addLeftBackImageButton().setOnClickListener(this::finishOnClick)
        val linearLayoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.recyclerView).setLayoutManager(linearLayoutManager)
        // The adapter is wrapped so that an empty list shows the empty_list layout rather than a
        // blank view.
        rvEmptyWrapper = EmptyWrapperAdapter(CarSeriesAdapter(this, mutableList))
        rvEmptyWrapper.setEmptyLayoutId(R.layout.empty_list)
        findViewById<RecyclerView>(R.id.recyclerView).adapter = rvEmptyWrapper
    }

    private fun finishOnClick(view: View) {
        finish()
    }

    /**
     * A RESULT_OK that comes back, from any request code, is passed up as RESULT_OK, and this
     * screen then closes; any other result code leaves this screen open.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != Activity.RESULT_OK) return
        setResult(Activity.RESULT_OK, data)
        finish()
    }

    /**
     * Presenter callback. It writes through rvEmptyWrapper, which is lateinit and set in initView,
     * so it must not arrive before initView has run. A null seriesTreeInfo leaves the list empty,
     * and the empty layout shows.
     */
    override fun getCarSeries(carSeriesInfo: CarSeriesInfo) {
        mutableList.clear()
        val list = mutableListOf<CarSeries>()
        carSeriesInfo.seriesTreeInfo?.run {
            // Each group sets its own flag. For a group of A (onsale "3"), B and C, B is flagged,
            // and after the filter below only B and C are listed, with B marked as first.
            for (entry in entries) {
                // the first shown series of each group is flagged
                entry.value.firstOrNull { it.onsale != "3" }?.isFirstIWay = true
                list.addAll(entry.value)
            }
        }
        // series whose onsale status is "3" are not shown
        mutableList.addAll(list.filter { it.onsale != "3" })
        rvEmptyWrapper.notifyDataSetChanged()
    }

    private lateinit var rvEmptyWrapper: EmptyWrapperAdapter
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing intent or extra gives an empty brand id, which is still sent to the presenter.
        val brandId = intent?.getStringExtra(BRAND_ID) ?: ""
        mType = intent.getIntExtra(CAR_SERIES_TYPE, 0)
        // initView has to come before the load call, since the presenter's reply uses
        // rvEmptyWrapper.
        initView()
        presenter?.loadCarSeries(brandId)
    }

    companion object {
        private const val BRAND_ID = "brandId"
        private const val CAR_SERIES_TYPE = "type"

        /**
         * Opens this screen for a result under the caller's request code; type becomes mType.
         */
        fun start(activity: Activity, code: Int, brandId: String, type: Int) {
            val intent = Intent(activity, CarSeriesActivity::class.java)
            intent.putExtra(BRAND_ID, brandId)
            intent.putExtra(CAR_SERIES_TYPE, type)
            activity.startActivityForResult(intent, code)
        }
    }
}
