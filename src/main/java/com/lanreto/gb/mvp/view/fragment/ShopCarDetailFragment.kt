/*
 * Shows one remote store image stretched to the screen width, with a CarRankingPresenter attached
 * in initView.
 */
package com.lanreto.gb.mvp.view.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import com.blankj.utilcode.util.ScreenUtils
import com.lanreto.gb.R
import com.lanreto.gb.mvp.presenter.CarRankingPresenter
import com.lanreto.gb.utils.GlideImageUtils
import java.lang.ref.WeakReference

class ShopCarDetailFragment : BaseFragment<CarRankingPresenter>() {
    override fun initView() {
        this.presenter = CarRankingPresenter(WeakReference(this))
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        val layoutParam = requireView().findViewById<ImageView>(R.id.iv_shop_car_detail).layoutParams
        // The params object is changed in place, so the view takes the new size at its next layout
        // pass.
        layoutParam.width = ScreenUtils.getScreenWidth()
        // Height keeps the image's 880:1595 width-to-height ratio; a 1080-pixel-wide screen gives
        // 1080 / 880 * 1595 = 1957.5, truncated to 1957.
        layoutParam.height = (layoutParam.width / 880f * 1595).toInt()
        GlideImageUtils.loadWithDiskCache(
            activity!!,
            requireView().findViewById(R.id.iv_shop_car_detail),
            "http://images.example/upload2/20190424/shangcheng1.png"
        )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_shop_car_detail, container, false)
    }
}
