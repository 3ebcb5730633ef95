/*
 * Shows a car series' images of one type, grouped under car names. newInstance stores the type,
 * and the presenter passes images keyed by car name to onGetData, which filters them into the
 * lists behind a vertical list of names, each row holding a three-column grid of thumbnails.
 * Tapping a thumbnail posts the unfiltered map on RxBus and opens CarImageViewActivity at that
 * image's position among all filtered images.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.view.CarImageView
import com.lanreto.gb.R
import com.lanreto.gb.AppEvents.CarImageMapEvent
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo.CarImage
import com.lanreto.gb.mvp.presenter.UserEventPresenter
import com.lanreto.gb.mvp.view.activity.CarImageViewActivity
import com.lanreto.gb.mvp.view.adapter.BaseListAdapter
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.RxBus
import java.lang.ref.WeakReference

class CarSeriesImageFragment : BaseFragment<UserEventPresenter>(), CarImageView {

    override fun initView() {
        this.presenter = UserEventPresenter(WeakReference(this))
        // The presenter delivers the last images as it starts, before onActivityCreated: filter them by this page's type.
        carType = arguments?.getInt("type") ?: carType
    }

    /**
     * Every image that passed the type filter, flattened across car names in map iteration order;
     * mutableListUrl holds their full URLs at the same positions.
     */
    private val mutableListImage: MutableList<CarImage> = mutableListOf()
    //车款图片url
    private val mutableListUrl: MutableList<String> = mutableListOf()
    private val mutableListCarName: MutableList<String> = mutableListOf()
    /**
     * Filtered images for each listed name; CarNameAdapter reads it with !!, so each name added to
     * mutableListCarName must also get an entry here.
     */
    private val mapCarImage: MutableMap<String, List<CarImage>> = mutableMapOf()

    //筛选的图片类型
    private var carType: Int = 1

    fun setupRecyclerView() {
        val recyclerView: RecyclerView = requireView().findViewById(R.id.rv_car_series_image)

        recyclerView.layoutManager = LinearLayoutManager(activity)
        recyclerView.adapter = CarNameAdapter(mutableListCarName)
        recyclerView.adapter?.notifyDataSetChanged()
    }

    /**
     * Changes the filter only for later onGetData calls; onActivityCreated overwrites it from the
     * "type" argument when arguments are set.
     */
    fun setCarType(type: Int) {
        carType = type
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        if (arguments != null) {
            carType = requireArguments().getInt("type")
        }
        setupRecyclerView()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_car_series_image, container, false)
    }

    private lateinit var carImagesByName: Map<String, List<CarImage>>

    /**
     * Example with carType 1: {"A": [image of type "1", image of type "2"], "B": [image of type
     * "2"]} gives names ["A"], one image and one URL, and mapCarImage["A"] holding only the type
     * "1" image, while carImagesByName keeps the whole map.
     */
    override fun onGetData(map: Map<String, List<CarImage>>) {
        mutableListImage.clear()
        mutableListUrl.clear()
        mutableListImage.clear()
        mutableListCarName.clear()
        carImagesByName = map
        for (entry in map) {
            val extras = entry.value.filter {
                it.type == carType.toString()
            }
            if (extras.isNotEmpty()) {
                mutableListCarName.add(entry.key)
                mutableListImage.addAll(extras)
                mapCarImage[entry.key] = entry.value.filter {
                    it.type == carType.toString()
                }
            }
        }
        for (carImage in mutableListImage) {
            val formatPicUrl = ImageUrlHelper.getFullUrl(carImage.path)
            mutableListUrl.add(formatPicUrl)
        }
        // If the view does not exist yet, the lists are still filled and setupRecyclerView binds
        // them later.
        view?.findViewById<RecyclerView>(R.id.rv_car_series_image)?.adapter?.notifyDataSetChanged()
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

    inner class CarNameAdapter(data: MutableList<String>) :
        BaseListAdapter<String>(data) {
        override fun getLayoutId(): Int = R.layout.item_image_series
        override fun bindItem(holder: RecyclerView.ViewHolder, item: String, position: Int) {
            holder.itemView.findViewById<TextView>(R.id.tv_car_name).text = item
            // Each name row nests its own three-column grid of that car's filtered images.
            holder.itemView.findViewById<RecyclerView>(R.id.rv_car_image).layoutManager =
                GridLayoutManager(activity, 3)
            holder.itemView.findViewById<RecyclerView>(R.id.rv_car_image).adapter = CarImageAdapter(
                mapCarImage[item]!!,
                item
            )
        }

    }

    inner class CarImageAdapter(
        data: List<CarImage>, var carName: String
    ) : BaseListAdapter<CarImage>(data) {
        override fun getLayoutId(): Int = R.layout.item_car_series_image
        override fun bindItem(holder: RecyclerView.ViewHolder, item: CarImage, position: Int) {
            // Thumbnails load a 450 by 300 resized URL, while the click handler looks up the full
            // URL of the same path.
            GlideImageUtils.loadImage(
                activity, holder.itemView.findViewById(R.id.iv_car_image), ImageUrlHelper.getResizedImageUrl(item.path, 450, 300)
            )
            holder.itemView.setOnClickListener {
                // 发送新的 CarImageMapEvent
                RxBus.INSTANCE.postSignal(CarImageMapEvent(carImagesByName))
                // The start position is the first index of this image's full URL in
                // mutableListUrl, counted across all names, so it is -1 when absent and the first
                // match when two images share a path.
                CarImageViewActivity.start(
                    activity!!, carName, mutableListUrl.indexOf(
                        ImageUrlHelper.getFullUrl(
                            item.path
                        )
                    ),carType
                )
            }
        }

    }

    companion object {
        /**
         * Stores the type under "type", which initView and onActivityCreated read back; without
         * arguments carType stays 1.
         */
        fun newInstance(type: Int): CarSeriesImageFragment {
            val fragment = CarSeriesImageFragment()
            val bundle = Bundle()
            bundle.putInt("type", type)
            fragment.arguments = bundle
            return fragment
        }
    }

}
