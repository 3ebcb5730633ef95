/*
 * Groups the user account requests: verification codes, login, profile reads and edits, followed
 * and favourite lists, and car series collecting. Each method returns the Observable from Net
 * directly, and the caller subscribes and unpacks the HttpResult. The object holds no state, so
 * calls do not depend on each other's order.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.FavoriteCarSeries
import com.lanreto.gb.mvp.model.entity.LoginUserInfo
import com.lanreto.gb.mvp.model.entity.MyAttentionInfo
import com.lanreto.gb.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.gb.mvp.model.entity.MyFavoriteInfo
import com.lanreto.gb.mvp.model.entity.UserInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import com.cyravan.bean.UpdateAPKItem
import io.reactivex.Observable

/**
 * Requests go through Net.callRx with a parameter map, except the version check, which is a plain
 * GET.
 */
object UserApi {

    /**
     * Returns this same object, so UserApi.instance and UserApi are interchangeable.
     */
    val instance get() = this

    fun sendVerifyCode(phone: String): Observable<HttpResult<Any>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone

        // The body is requested as Any, so no entity type is mapped from the reply and callers get
        // only the HttpResult wrapper around an untyped value.
        return Net.callRx(HttpApi.SEND_MSG, map, Any::class.java)
    }

    fun getAttentions(page: Int): Observable<HttpResult<MyAttentionInfo>> {
        val map = HashMap<String, Any>()
        map["page"] = page

        return Net.callRx(HttpApi.SELECT_CAR_ATTENTION, map, MyAttentionInfo::class.java)
    }

    fun getFavorites(page: Int, type: Int, userId: String?): Observable<HttpResult<MyFavoriteInfo>> {
        // The Any? value type lets a null userId go into the map as a null entry instead of being
        // left out. How that null is sent is decided inside Net.callRx.
        val map = HashMap<String, Any?>()
        map["page"] = page
        map["type"] = type
        map["userId"] = userId

        return Net.callRx(HttpApi.SELECT_CAR_FAVORITE, map, MyFavoriteInfo::class.java)
    }

    /**
     * Sends the same keys as getFavorites to the same SELECT_CAR_FAVORITE path; only the class the
     * body is parsed into differs. The method the caller picks decides the entity, while type is
     * passed through as given.
     */
    fun getFavoriteCarLife(page: Int, type: Int, userId: String?):
            Observable<HttpResult<MyFavoriteCarLifeInfo>> {
        val map = HashMap<String, Any?>()
        map["page"] = page
        map["type"] = type
        map["userId"] = userId

        return Net.callRx(HttpApi.SELECT_CAR_FAVORITE, map, MyFavoriteCarLifeInfo::class.java)
    }

    fun getSelfInfo(userId: String): Observable<HttpResult<UserInfo>> {
        val map = HashMap<String, Any>()
        map["userId"] = userId

        return Net.callRx(HttpApi.GET_SELF_INFO, map, UserInfo::class.java)
    }

    fun getLatestAppVersion(): Observable<HttpResult<UpdateAPKItem>> {

        // The path and query string are fixed here rather than taken from HttpApi, so no request
        // map is sent; the host is the server's (HttpApi.BASE_URL, a setting).
        return Net.callRxGet("findCar/invite/getNewAppForConsumption?type=Android",
                UpdateAPKItem::class.java)
    }

    /**
     * Unlike ComplaintApi.validateUser, this sends only phone and code, with no name, to DO_LOGIN.
     */
    fun loginByCode(phone: String, code: String): Observable<HttpResult<LoginUserInfo>> {
        val map = HashMap<String, Any>()
        map["phone"] = phone
        map["code"] = code

        return Net.callRx(HttpApi.DO_LOGIN, map, LoginUserInfo::class.java)
    }

    /**
     * Forwards a caller-built property map to CHANGE_USER_PROPERTIES unchanged, with no keys added
     * or validated, and reads the reply body as Any.
     */
    fun changeUser(map: Map<String, Any>): Observable<HttpResult<Any>> {

        return Net.callRx(HttpApi.CHANGE_USER_PROPERTIES, map, Any::class.java)
    }

    /**
     * seriesIsCollect is sent as the Int given; its value is not checked here.
     */
    fun collectCarSeries(seriesId: String, seriesIsCollect: Int): Observable<HttpResult<Any>> {
        val map = HashMap<String, Any>()
        map["seriesId"] = seriesId
        map["seriesIsCollect"] = seriesIsCollect

        return Net.callRx(HttpApi.APP_USER_COLLECT_CAR_SERIES, map, Any::class.java)
    }

    fun getFavoriteCarSeries(): Observable<HttpResult<FavoriteCarSeries>> {
        // The map stays empty, so this method adds no parameters. The reply is parsed as
        // FavoriteCarSeries.
        val map = HashMap<String, Any>()

        return Net.callRx(HttpApi.APP_USER_FAVORITE_CAR_SERIES, map, FavoriteCarSeries::class.java)
    }
}
