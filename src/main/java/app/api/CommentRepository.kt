/*
 * Forwards comment, like and follow requests to the network layer without changing them. Each
 * function passes the caller's parameter map unchanged to Net.callRx, along with one HttpApi
 * endpoint constant and the class to parse the response into, and returns the resulting
 * Observable.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.CommentInfo
import com.lanreto.gb.mvp.model.entity.MyComment
import com.lanreto.gb.mvp.model.entity.SubCommentInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

/**
 * Network calls for comments, likes and follows.
 */
object CommentRepository {
    /**
     * The response type is Any, so callers get an HttpResult with no typed payload.
     */
    fun careUser(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(HttpApi.CARE_USER, map, Any::class.java)
    }

    fun careVideo(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(HttpApi.CARE_VIDEO, map, Any::class.java)
    }

    /**
     * Unlike most calls here, this map accepts null values.
     */
    fun addComment(map: Map<String, Any?>): Observable<HttpResult<Any>> {
        return Net.callRx(HttpApi.COMMENT_ADD, map, Any::class.java)
    }

    fun getFloorComments(map: Map<String, Any?>): Observable<HttpResult<CommentInfo>> {
        return Net.callRx(HttpApi.FLOOR_PAGE_COMMENTS, map, CommentInfo::class.java)
    }

    fun getMyComments(map: Map<String, Any>): Observable<HttpResult<MyComment>> {
        return Net.callRx(HttpApi.MY_COMMENTS, map, MyComment::class.java)
    }

    fun getSubFloorComments(map: Map<String, Any>): Observable<HttpResult<SubCommentInfo>> {
        return Net.callRx(HttpApi.SUB_FLOOR_COMMENTS, map, SubCommentInfo::class.java)
    }

    /**
     * Like careUser, this returns an untyped HttpResult.
     */
    fun supportOpinion(map: Map<String, Any>): Observable<HttpResult<Any>> {
        return Net.callRx(HttpApi.SUPPORT_OR_OPPOSE, map, Any::class.java)
    }
}
