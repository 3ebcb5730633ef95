/*
 * Builds and starts the car series, model, comparison, seller and inquiry requests. Every method
 * follows one pattern: a fresh HashMap receives the arguments under the exact key names sent to
 * the server, and Net.callRx gets that map with an HttpApi endpoint and the class the answer's
 * data is read into. The object keeps no state between calls, so the methods may be called in any
 * order, and each call returns its own Observable.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.CarCompareParam
import com.lanreto.gb.mvp.model.entity.CarModelDetailInfo
import com.lanreto.gb.mvp.model.entity.CarSellInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesMainInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesParamInfo
import com.lanreto.gb.mvp.model.entity.CarTypeShopDetailInfo
import com.lanreto.gb.mvp.model.entity.SellShopInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

/**
 * Series, model and seller requests; like ComplaintApi, each builds a request map for Net.callRx.
 */
object CarApi {

    /**
     * Returns the object itself, so CarApi.instance.getSeriesInfo(id) and CarApi.getSeriesInfo(id)
     * reach the same method.
     */
    val instance get() = this

    fun getSeriesInfo(seriesId: String): Observable<HttpResult<CarSeriesMainInfo>> {
        val map = HashMap<String, Any>()
        // The map key, not the parameter name, is what the server sees; getCarSeriesParam and
        // getCarSellInfo send the same seriesId key to other endpoints.
        map["seriesId"] = seriesId

        return Net.callRx(HttpApi.SERIES_INFO, map, CarSeriesMainInfo::class.java)
    }

    fun getCarSeriesParam(seriesId: String): Observable<HttpResult<CarSeriesParamInfo>> {
        val map = HashMap<String, Any>()
        map["seriesId"] = seriesId

        return Net.callRx(HttpApi.SERIES_PARAM, map, CarSeriesParamInfo::class.java)
    }

    /**
     * modelIds is the models' ids joined by commas.
     */
    fun getCompareParams(modelIds: String): Observable<HttpResult<CarCompareParam>> {
        val map = HashMap<String, Any>()
        map["modelIds"] = modelIds

        return Net.callRx(HttpApi.COMPARE_PARAMS, map, CarCompareParam::class.java)
    }

    fun getCarModelDetail(carId: String): Observable<HttpResult<CarModelDetailInfo>> {
        val map = HashMap<String, Any>()
        map["carId"] = carId

        return Net.callRx(HttpApi.MODEL_DETAIL, map, CarModelDetailInfo::class.java)
    }

    fun getCarSellInfo(seriesId: String): Observable<HttpResult<CarSellInfo>> {
        val map = HashMap<String, Any>()
        map["seriesId"] = seriesId

        return Net.callRx(HttpApi.SELL_INFO, map, CarSellInfo::class.java)
    }

    fun carInquiry(seriesId: String, modelId: String, name: String, phone: String): Observable<HttpResult<String>> {
        // All four values are sent as given, since nothing here checks an empty name or phone, and
        // the answer's data is read as a plain String.
        val map = HashMap<String, Any>()
        map["seriesId"] = seriesId
        map["modelId"] = modelId
        map["name"] = name
        map["phone"] = phone

        return Net.callRx(HttpApi.CAR_INQUIRY, map, String::class.java)
    }

    fun getCarTypeShopDetail(carId: String): Observable<HttpResult<CarTypeShopDetailInfo>> {
        val map = HashMap<String, Any>()
        map["carId"] = carId

        return Net.callRx(HttpApi.CAR_TYPE_SHOP_DETAIL, map, CarTypeShopDetailInfo::class.java)
    }

    fun getSellShopInfo(salerId: String): Observable<HttpResult<SellShopInfo>> {
        val map = HashMap<String, Any>()
        map["salerId"] = salerId

        return Net.callRx(HttpApi.SELL_SHOP, map, SellShopInfo::class.java)
    }
}
