package com.lanreto.gb

import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.SellShopInfo

/**
 * The events that screens hand each other on RxBus; an AppEvents itself is the default signal.
 */
class AppEvents {

    /** A series' images by car type, from the gallery to its pages. */
    class UserEvent(val data: Map<String, List<CarSeriesMainInfo.CarImage>>)

    /** One car type's images by name, from a gallery page to the image viewer. */
    class CarImageMapEvent(val data: Map<String, List<CarSeriesMainInfo.CarImage>>)

    /** The home page's selected tab. */
    class PageSelectedEvent(val page: Int)

    /** A shop's best cars, in rows. */
    class DataEvent(val data: List<List<CarShopInfo.BestCarBean>>)

    /** Asks the home page to load again. */
    class RefreshEvent

    /** The models of the brand chosen in a seller's shop. */
    class CarModelList(val data: List<SellShopInfo.CarModelBean>)
}
