/*
 * Wraps the complaint, car selection, region, phone registration and user validation requests in
 * one Kotlin object. Each method packs its arguments into a string-keyed parameter map and passes
 * it to Net.callRx, together with an HttpApi path and the entity class to parse the body into. The
 * method returns that Observable untouched, so the caller subscribes and reads the HttpResult. No
 * state is kept between calls, so the methods can be called in any order.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.CarLifeDetail
import com.lanreto.gb.mvp.model.entity.CarModelInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesComplainInfo
import com.lanreto.gb.mvp.model.entity.CarSeriesInfo
import com.lanreto.gb.mvp.model.entity.ComplainCarInfo
import com.lanreto.gb.mvp.model.entity.ComplainDetailInfo
import com.lanreto.gb.mvp.model.entity.ComplainInfo
import com.lanreto.gb.mvp.model.entity.ComplainNewInfo
import com.lanreto.gb.mvp.model.entity.LoginUserInfo
import com.lanreto.gb.mvp.model.entity.MyComplain
import com.lanreto.gb.mvp.model.entity.ProvinceCityInfo
import com.lanreto.gb.mvp.model.entity.ProvinceInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

object ComplaintApi {

    /**
     * Getter that returns the object itself, so ComplaintApi.instance.getProvinces() and
     * ComplaintApi.getProvinces() reach the same singleton.
     */
    val instance get() = this

    /**
     * Shares the HttpApi.STATUTE_SEARCH path with getComplainCars. This call also adds
     * subContentId and parses the body as ComplainNewInfo. getComplainCars sends only page and
     * type and parses ComplainCarInfo.
     */
    fun getNewComplains(subContentId: String, type: Int, page: Int): Observable<HttpResult<ComplainNewInfo>> {
        // The key strings are exactly what Net.callRx receives, so renaming one changes the
        // request. HashMap keeps no insertion order, so the keys are not passed in the order they
        // are put.
        val map = HashMap<String, Any>()
        map["subContentId"] = subContentId
        map["page"] = page
        map["type"] = type

        return Net.callRx(HttpApi.STATUTE_SEARCH, map, ComplainNewInfo::class.java)
    }

    fun getComplainCars(type: Int, page: Int): Observable<HttpResult<ComplainCarInfo>> {
        val map = HashMap<String, Any>()
        map["page"] = page
        map["type"] = type

        return Net.callRx(HttpApi.STATUTE_SEARCH, map, ComplainCarInfo::class.java)
    }

    fun getCarSeries(brandId: String): Observable<HttpResult<CarSeriesInfo>> {
        val map = HashMap<String, Any>()
        map["brandId"] = brandId

        return Net.callRx(HttpApi.SELECT_CAR_SERIES, map, CarSeriesInfo::class.java)
    }

    fun getCarModels(serialId: String): Observable<HttpResult<CarModelInfo>> {
        val map = HashMap<String, Any>()
        map["serialId"] = serialId

        return Net.callRx(HttpApi.SEL_MODEL, map, CarModelInfo::class.java)
    }

    fun getProvinces(): Observable<HttpResult<ProvinceInfo>> {
        // An empty map is still built and passed, because Net.callRx takes a map even when this
        // request has no parameters.
        val map = HashMap<String, Any>()

        return Net.callRx(HttpApi.SEL_PROVINCE, map, ProvinceInfo::class.java)
    }

    fun getCities(provId: String): Observable<HttpResult<ProvinceCityInfo>> {
        val map = HashMap<String, Any>()
        map["provId"] = provId

        return Net.callRx(HttpApi.SEL_CITY_LIST, map, ProvinceCityInfo::class.java)
    }

    /**
     * The caller builds the whole form. The map goes to Net.callRx as given, with no keys added or
     * checked, and the response body is parsed as a String.
     */
    fun saveComplain(map: Map<String, Any>): Observable<HttpResult<String>> {

        return Net.callRx(HttpApi.SAVE_TOU_SU, map, String::class.java)
    }

    fun registerPhone(phone: String): Observable<HttpResult<String>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone

        return Net.callRx(HttpApi.REGISTER_PHONE, map, String::class.java)
    }

    fun getMyComplains(phone: String, page: Int): Observable<HttpResult<MyComplain>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["page"] = page

        return Net.callRx(HttpApi.QUERY_MY_COMPLAIN, map, MyComplain::class.java)
    }

    fun getComplainList(serial: String, page: Int): Observable<HttpResult<ComplainInfo>> {
        val map = HashMap<String, Any>()
        map["serial"] = serial
        map["page"] = page

        return Net.callRx(HttpApi.QUERY_COMPLAIN, map, ComplainInfo::class.java)
    }

    /**
     * Like saveComplain, this forwards a caller-built map unchanged, so which filters reach the
     * server depends entirely on the keys the caller supplies.
     */
    fun getSeriesComplainInfo(map: Map<String, Any>): Observable<HttpResult<CarSeriesComplainInfo>> {

        return Net.callRx(HttpApi.QUERY_COMPLAIN_SERIES, map, CarSeriesComplainInfo::class.java)
    }

    fun getComplainDetail(id: String): Observable<HttpResult<ComplainDetailInfo>> {
        val map = HashMap<String, Any>()
        // Same QUERY_COMPLAIN path as getComplainList, but with a tousuId key in place of serial
        // and page. The body is parsed as ComplainDetailInfo rather than ComplainInfo.
        map["tousuId"] = id

        return Net.callRx(HttpApi.QUERY_COMPLAIN, map, ComplainDetailInfo::class.java)
    }

    /**
     * Sends phone, code and name in one request and parses the reply as LoginUserInfo, the same
     * type UserApi.loginByCode returns from its phone and code.
     */
    fun validateUser(phone: String, code: String, name: String): Observable<HttpResult<LoginUserInfo>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["code"] = code
        map["name"] = name

        return Net.callRx(HttpApi.VALIDATE_USER, map, LoginUserInfo::class.java)
    }

    fun getCarLifeDetail(id: String): Observable<HttpResult<CarLifeDetail>> {
        val map = HashMap<String, Any>()
        map["id"] = id

        // The only call in this object that uses the Net.callRx overload with a leading Boolean,
        // passed here as true; every other method uses the three-argument form.
        return Net.callRx(true, HttpApi.QUERY_CAR_LIFE_DETAIL, map, CarLifeDetail::class.java)
    }
}
