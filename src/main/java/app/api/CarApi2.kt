/*
 * Builds the home, brand, filter, ranking, search, price, shop and inquiry requests. Each method
 * fills a HashMap with the server's parameter names, starting from pageMap when the list is paged,
 * then passes it with an HttpApi endpoint and the result class to Net.callRx and returns that
 * Observable. Requests without parameters send an empty map rather than none. Only the two brand
 * lists use the overload with a Boolean first argument.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.CarBrandInfo
import com.lanreto.gb.mvp.model.entity.CarPriceDownInfo
import com.lanreto.gb.mvp.model.entity.CarSellRankInfo
import com.lanreto.gb.mvp.model.entity.CarShopDetailInfo
import com.lanreto.gb.mvp.model.entity.CarShopInfo
import com.lanreto.gb.mvp.model.entity.ConditionSeriesInfo
import com.lanreto.gb.mvp.model.entity.HomeComplainInfo
import com.lanreto.gb.mvp.model.entity.HomeInfo
import com.lanreto.gb.mvp.model.entity.HomeNewCarInfo
import com.lanreto.gb.mvp.model.entity.HomeNewEnergyInfo
import com.lanreto.gb.mvp.model.entity.HomeVideoInfo
import com.lanreto.gb.mvp.model.entity.HotBrandInfo
import com.lanreto.gb.mvp.model.entity.HotCarInfo
import com.lanreto.gb.mvp.model.entity.NewCarInfo
import com.lanreto.gb.mvp.model.entity.SearchInfo
import com.lanreto.gb.mvp.model.entity.ShopAdInfo
import com.lanreto.gb.mvp.model.entity.SplashInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

/**
 * Home, brand, ranking, search, shop and inquiry requests, each through Net.callRx. The brand lists
 * rarely change: with cache set (or force not set) an answer already received is used again.
 */
object CarApi2 {

    /**
     * Returns the object itself, for callers that reach it as CarApi2.instance.
     */
    val instance get() = this

    fun getSplashInfo(): Observable<HttpResult<SplashInfo>> {
        return Net.callRx(HttpApi.SPLASH, HashMap<String, Any>(), SplashInfo::class.java)
    }

    fun getHomeInfo(page: Int): Observable<HttpResult<HomeInfo>> {
        // The five home tabs differ only in endpoint and result class; each sends just the page
        // key.
        return Net.callRx(HttpApi.HOME_INFO, pageMap(page), HomeInfo::class.java)
    }

    fun getNewCarInfo(page: Int): Observable<HttpResult<HomeNewCarInfo>> {
        return Net.callRx(HttpApi.HOME_NEW_CAR, pageMap(page), HomeNewCarInfo::class.java)
    }

    fun getNewEnergyInfo(page: Int): Observable<HttpResult<HomeNewEnergyInfo>> {
        return Net.callRx(HttpApi.HOME_NEW_ENERGY, pageMap(page), HomeNewEnergyInfo::class.java)
    }

    fun getComplainInfo(page: Int): Observable<HttpResult<HomeComplainInfo>> {
        return Net.callRx(HttpApi.HOME_COMPLAIN, pageMap(page), HomeComplainInfo::class.java)
    }

    fun getVideoInfo(page: Int): Observable<HttpResult<HomeVideoInfo>> {
        return Net.callRx(HttpApi.HOME_VIDEO, pageMap(page), HomeVideoInfo::class.java)
    }

    fun getCarBrands(cache: Boolean): Observable<HttpResult<CarBrandInfo>> {
        return Net.callRx(cache, HttpApi.CAR_BRANDS, HashMap<String, Any>(), CarBrandInfo::class.java)
    }

    fun getHotBrands(): Observable<HttpResult<HotBrandInfo>> {
        return Net.callRx(HttpApi.HOT_BRANDS, HashMap<String, Any>(), HotBrandInfo::class.java)
    }

    fun getConditionBrand(force: Boolean): Observable<HttpResult<CarBrandInfo>> {
        // force is inverted before being passed, so getConditionBrand(true) passes false, as
        // getCarBrands(false) does, and getConditionBrand(false) passes true.
        return Net.callRx(!force, HttpApi.CONDITION_BRAND, HashMap<String, Any>(), CarBrandInfo::class.java)
    }

    /**
     * level, price and output are indexes of the condition tags, 0 meaning any.
     */
    fun getConditionSeries(level: Int, price: Int, output: Int, page: Int, brandId: String,
                           sortType: Int): Observable<HttpResult<ConditionSeriesInfo>> {
        // Starting from pageMap means the map ends with six keys: page plus the five added below.
        // The Int values stay Ints in the map, and Net.callRx decides how they are written.
        val map = pageMap(page)
        map["level"] = level
        map["price"] = price
        map["output"] = output
        map["brandId"] = brandId
        map["sortType"] = sortType

        return Net.callRx(HttpApi.CONDITION_SERIES, map, ConditionSeriesInfo::class.java)
    }

    /**
     * A property, not a stored value: every read of newCar calls Net.callRx again and returns a
     * new Observable.
     */
    val newCar: Observable<HttpResult<NewCarInfo>>
        get() = Net.callRx(HttpApi.NEW_CAR, HashMap<String, Any>(), NewCarInfo::class.java)

    fun getHotCars(): Observable<HttpResult<HotCarInfo>> {
        return Net.callRx(HttpApi.HOT_CARS, HashMap<String, Any>(), HotCarInfo::class.java)
    }

    fun searchSeries(seriesName: String, page: Int): Observable<HttpResult<SearchInfo>> {
        // pageMap comes first, so a search carries both the page and the text typed.
        val map = pageMap(page)
        map["seriesName"] = seriesName

        return Net.callRx(HttpApi.SEARCH_SERIES, map, SearchInfo::class.java)
    }

    fun getSellRank(): Observable<HttpResult<CarSellRankInfo>> {
        return Net.callRx(HttpApi.SELL_RANK, HashMap<String, Any>(), CarSellRankInfo::class.java)
    }

    fun getCarPrices(cityName: String): Observable<HttpResult<CarPriceDownInfo>> {
        // The three city requests send only cityName, passed as given with no trimming.
        val map = HashMap<String, Any>()
        map["cityName"] = cityName

        return Net.callRx(HttpApi.PRICE_DOWN, map, CarPriceDownInfo::class.java)
    }

    fun getShopAd(cityName: String): Observable<HttpResult<ShopAdInfo>> {
        val map = HashMap<String, Any>()
        map["cityName"] = cityName

        return Net.callRx(HttpApi.SHOP_AD, map, ShopAdInfo::class.java)
    }

    fun getShopInfo(cityName: String): Observable<HttpResult<CarShopInfo>> {
        val map = HashMap<String, Any>()
        map["cityName"] = cityName

        return Net.callRx(HttpApi.SHOP_INFO, map, CarShopInfo::class.java)
    }

    fun getCarShopDetail(id: String): Observable<HttpResult<CarShopDetailInfo>> {
        val map = HashMap<String, Any>()
        // The key is id here, while CarApi's detail requests use carId.
        map["id"] = id

        return Net.callRx(HttpApi.CAR_SHOP_DETAIL, map, CarShopDetailInfo::class.java)
    }

    fun submitInquiry(seriesId: String, modelId: String, username: String, userphone: String,
                      provName: String, cityName: String): Observable<HttpResult<String>> {
        // Name and phone go out under username and userphone, unlike CarApi.carInquiry, which uses
        // name and phone and sends no province or city.
        val map = HashMap<String, Any>()
        map["seriesId"] = seriesId
        map["modelId"] = modelId
        map["username"] = username
        map["userphone"] = userphone
        map["provName"] = provName
        map["cityName"] = cityName

        return Net.callRx(HttpApi.SUBMIT_INQUIRY, map, String::class.java)
    }

    /**
     * Gives a new map on each call, so callers can add their own keys without touching another
     * request's map.
     */
    private fun pageMap(page: Int): HashMap<String, Any> {
        val map = HashMap<String, Any>()
        map["page"] = page
        return map
    }
}
