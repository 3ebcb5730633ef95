package app.view

import com.lanreto.gb.mvp.model.entity.CarSeriesComplainInfo

/**
 * One callback carries the full CarSeriesComplainInfo.
 */
interface CarSeriesComplainListener : BaseView {
    fun onGetCarSeriesComplain(carSeriesComplainInfo: CarSeriesComplainInfo)
}
