/*
 * Shows a car model's detail as a scrolling list: one header row at position 0, then one row per
 * seller. The activity passes in the seller list, and updateDetail clears and refills that same
 * list, stores the detail object and redraws everything. Each row at position p ≥ 1 binds
 * mutableList[p - 1]. The header is filled only after updateDetail has stored a detail object. Its
 * compare button marks the model as added, redraws and hands a CarModelEntity to the activity.
 * Seller rows open price-asking, dialing or shop screens.
 */
package com.lanreto.gb.mvp.view.adapter

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.GsonUtils
import com.blankj.utilcode.util.PhoneUtils
import com.blankj.utilcode.util.SPUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import com.lanreto.gb.mvp.model.entity.CarModelDetailInfo
import com.lanreto.gb.mvp.model.entity.SellerInfo
import com.lanreto.gb.mvp.view.activity.AskPriceActivity
import com.lanreto.gb.mvp.view.activity.CarSeriesGroupBuyActivity
import com.lanreto.gb.mvp.view.activity.CarSeriesShopActivity
import com.lanreto.gb.mvp.view.activity.CarTypeCompareActivity
import com.lanreto.gb.mvp.view.activity.CarTypeDetailActivity
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.lanreto.gb.utils.ToastUtils
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

/**
 * The seller list is shared with the caller and changed in place, so the caller's reference always
 * holds the same sellers this adapter shows.
 */
public class CarTypeDetailAdapter(
    private val activity: CarTypeDetailActivity,
    private val mutableList: MutableList<SellerInfo>
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Stays null until updateDetail runs. Until then the header row is inflated but left with its
     * layout defaults.
     */
    private var carModelDetailInfo: CarModelDetailInfo? = null

    @SuppressLint("NotifyDataSetChanged")
    public fun updateDetail(carModelDetailInfo: CarModelDetailInfo) {
        // Clearing before addAll replaces the sellers instead of appending. A second updateDetail
        // with 3 sellers leaves exactly 3 rows after the header.
        mutableList.clear()
        mutableList.addAll(carModelDetailInfo.salerInfos)
        this.carModelDetailInfo = carModelDetailInfo
        notifyDataSetChanged()
    }


    /**
     * The extra one is the header. With no sellers the count is 1, so only the header shows.
     */
    override fun getItemCount() = mutableList.size + 1

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is HeaderViewHolder) {
            // Without this guard the !! dereferences below would throw on a header bound before
            // updateDetail.
            if (carModelDetailInfo != null) {
                holder.itemView.findViewById<TextView>(R.id.modelName).text =
                    carModelDetailInfo!!.modelCar.catalogname

                holder.itemView.findViewById<TextView>(R.id.signUpCount).text =
                    carModelDetailInfo!!.groupCount.toString() + "人已报名"

                // The stored photo value is turned into a full URL before Glide loads it into the
                // header image.
                val requestUrl =
                    ImageUrlHelper.getFullUrl(carModelDetailInfo!!.carInfo.photo)
                GlideImageUtils.loadImage(
                    activity, holder.itemView.findViewById(R.id.carImage),
                    requestUrl
                )

                holder.itemView.findViewById<TextView>(R.id.price).text =
                    carModelDetailInfo!!.modelCar.yiche_price.toString() + "万"

                holder.itemView.findViewById<TextView>(R.id.guidePrice).text =
                    "指导价:"+carModelDetailInfo?.modelCar?.modelGuidePrice + "万"

                holder.itemView.findViewById<TextView>(R.id.groupBuyTitle).text =
                    carModelDetailInfo!!.carInfo.serialname + "限时团购"


                // The label and icon come from isAddCompare on every bind, so each
                // notifyDataSetChanged redraws the button to match the current flag.
                if (carModelDetailInfo!!.modelCar.isAddCompare) {
                    holder.itemView.findViewById<TextView>(R.id.addCompareButton).text =
                        "已添加"
                    holder.itemView.findViewById<TextView>(R.id.addCompareButton)
                        .setCompoundDrawablesWithIntrinsicBounds(R.drawable.icon_added, 0, 0, 0)
                } else {
                    holder.itemView.findViewById<TextView>(R.id.addCompareButton).text =
                        "对比"
                    holder.itemView.findViewById<TextView>(R.id.addCompareButton)
                        .setCompoundDrawablesWithIntrinsicBounds(
                            R.drawable.icon_compare_increase,
                            0,
                            0,
                            0
                        )
                }

                holder.itemView.findViewById<TextView>(R.id.addCompareButton).setOnClickListener {

                    val compareCount = SPUtils.getInstance().getInt("COMPARE_COUNT")
                    // Only stored counts 0 to 8 get past this check. For example, a stored 8
                    // continues and a stored 9 shows the toast, which matches its limit of nine
                    // models.
                    if (compareCount > 8) {
                        ToastUtils.show(it.context, "最多添加9款车型！")
                        return@setOnClickListener
                    }

                    // The flag is set before the redraw so the rebind shows the added label and
                    // icon. It is set before activity.addToCompare receives the entity.
                    carModelDetailInfo!!.modelCar.isAddCompare = true

                    notifyDataSetChanged()

                    // The entity takes its id, name, parent id and price from modelCar, and its
                    // series name from carInfo.
                    val pair = CarModelEntity().apply {
                        catalogid = carModelDetailInfo!!.modelCar.catalogid
                        catalogname = carModelDetailInfo!!.modelCar.catalogname
                        fatherid = carModelDetailInfo!!.modelCar.fatherid
                        serialname = carModelDetailInfo!!.carInfo.serialname
                        yiche_price = carModelDetailInfo!!.modelCar.yiche_price
                    }
                    activity.addToCompare(pair)
                }

                holder.itemView.findViewById<RelativeLayout>(R.id.groupBuyLayout).setOnClickListener {
                    // The series id comes from carInfo and the model id from modelCar.
                    CarSeriesGroupBuyActivity.start(
                        activity,
                        carModelDetailInfo!!.carInfo.catalogid,
                        carModelDetailInfo!!.modelCar.catalogid
                    )
                }

                holder.itemView.findViewById<TextView>(R.id.compareButton).setOnClickListener {
                    // The id is sent with a trailing comma, so catalogid 123 becomes "123,".
                    CarTypeCompareActivity.start(
                        activity,
                        "${carModelDetailInfo!!.modelCar.catalogid},"
                    )
                }
            }
        } else {
            // position 0 is the header, so sellers start at index 0 from position 1
            val info = mutableList[position - 1]
            // The grey default image shows while the seller picture loads.
            GlideImageUtils.loadWithPlaceholder(
                activity,
                holder.itemView.findViewById(R.id.ivHead),
                info.saler_pic,
                R.drawable.default_image_grey_bg
            )
            holder.itemView.findViewById<TextView>(R.id.tvSalerName).text = info.saler_name
            holder.itemView.findViewById<TextView>(R.id.tvSalerCity).text =
                "所在城市：${info.saler_city_name}"
            holder.itemView.findViewById<TextView>(R.id.tvSalerCompany).text = info.saler_com_name
            holder.itemView.findViewById<TextView>(R.id.tvSeriesPrice).text =
                info.series_price.toString() + "万"

            holder.itemView.findViewById<QMUIRoundButton>(R.id.btnAskPrice).setOnClickListener {
                AskPriceActivity.start(activity)
            }

            holder.itemView.findViewById<QMUIRoundButton>(R.id.btnCall).setOnClickListener {
                // Dials the number of the seller this row was bound to, captured by the closure.
                PhoneUtils.dial(info.saler_phone)
            }

            holder.itemView.setOnClickListener {
                // The whole seller object is saved as JSON under "SELL_INFO" before the shop
                // screen starts, and only saler_id is passed directly.
                SPUtils.getInstance().put("SELL_INFO", GsonUtils.toJson(info))
                CarSeriesShopActivity.start(activity, info.saler_id)
            }
        }


    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): RecyclerView.ViewHolder {
        // The HEAD type gets the header layout. Every other view type gets a seller row layout.
        if (viewType == HEAD) {
            val itemView = LayoutInflater.from(parent.context).inflate(
                R.layout.header_car_type_detail,
                parent,
                false
            )
            return HeaderViewHolder(itemView)
        }
        val itemView = LayoutInflater.from(parent.context).inflate(
            R.layout.item_car_series_sell,
            parent,
            false
        )
        return ItemViewHolder(itemView)
    }


    companion object {
        /**
         * The view-type ids only need to differ from each other. getItemViewType returns them and
         * onCreateViewHolder reads them.
         */
        const val ITEM = 0x01
        const val HEAD = 0x02
    }

    override fun getItemViewType(position: Int): Int {
        // Only position 0 is the header, so seller index = position - 1 holds for every other row.
        return if (position == 0) {
            HEAD
        } else {
            ITEM
        }
    }

    /**
     * Both holders are empty markers that tell the row kinds apart in onBindViewHolder. Views are
     * looked up with findViewById on every bind.
     */
    public inner class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }

    public inner class ItemViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

    }
}
