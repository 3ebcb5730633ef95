/*
 * onPageSelected passes the tab index, and the five show methods match CarApi2's getHomeInfo,
 * getNewCarInfo, getNewEnergyInfo, getComplainInfo and getVideoInfo by their result types.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.HomeComplainInfo
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.mvp.model.entity.HomeNewCarInfo
import com.lanreto.gb.mvp.model.entity.HomeNewEnergyInfo
import com.lanreto.gb.mvp.model.entity.HomeVideoInfo

/**
 * One page of the home tabs: which tab was selected, and each tab's data.
 */
interface HomeInfoView : BaseView2 {
    fun onPageSelected(page: Int)
    fun showHomeInfo(homeInfo: HomeInfo)
    fun showNewCarInfo(newCarInfo: HomeNewCarInfo)
    fun showNewEnergyInfo(newEnergyInfo: HomeNewEnergyInfo)
    fun showComplainInfo(complainInfo: HomeComplainInfo)
    fun showVideoInfo(videoInfo: HomeVideoInfo)
}
