/*
 * Each kind has its own entity and callback, so either list can arrive without a type check.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.MyFavoriteCarLifeInfo
import com.lanreto.gb.mvp.model.entity.MyFavoriteInfo

/**
 * The user's favourites, of either kind.
 */
interface FavoriteView : BaseView2 {
    fun showFavoriteInfo(myFavoriteInfo: MyFavoriteInfo)
    fun showFavoriteCarLife(myFavoriteCarLifeInfo: MyFavoriteCarLifeInfo)
}
