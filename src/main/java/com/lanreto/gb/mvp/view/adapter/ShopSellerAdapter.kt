/*
 * Binds a shop's seller entries, showing an avatar, a nickname and a content text, plus a contact
 * button that opens the dialer. The avatar path is first turned into a full URL by ImageUrlHelper
 * before it is loaded, whereas SellerInfoAdapter loads its picture field as given.
 */
package com.lanreto.gb.mvp.view.adapter

import android.app.Activity
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.blankj.utilcode.util.PhoneUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.utils.GlideImageUtils
import com.lanreto.gb.utils.ImageUrlHelper
import com.qmuiteam.qmui.widget.roundwidget.QMUIRoundButton

class ShopSellerAdapter(private var activity: Activity, mutableList: List<CarShopInfo.CubesDataBean>) :
    BaseListAdapter<CarShopInfo.CubesDataBean>(mutableList) {

    override fun getLayoutId(): Int = R.layout.item_shop_seller


    override fun bindItem(holder: RecyclerView.ViewHolder, data: CarShopInfo.CubesDataBean, position: Int) {
        // default_user_image is the placeholder passed in for the avatar.
        GlideImageUtils.loadWithPlaceholder(
            activity, holder.itemView.findViewById<ImageView>(R.id.ivHead),
            ImageUrlHelper.getFullUrl(data.head_pic), R.drawable.default_user_image
        )
        holder.itemView.findViewById<TextView>(R.id.tvNickName).text = data.nick_name
        holder.itemView.findViewById<TextView>(R.id.tvContent).text = data.content
        // The dialer is given the entry's ctitle value as the number.
        holder.itemView.findViewById<QMUIRoundButton>(R.id.btnContact).setOnClickListener {
            PhoneUtils.dial(data.ctitle)
        }
        holder.itemView.setOnClickListener {

        }
    }

}
