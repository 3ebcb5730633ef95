/*
 * Its one callback has an empty default body, so implementers may skip overriding it.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.HomeIndexInfo

interface HomeIndexView:BaseView2 {

    fun showHomeIndex( indexInfo:HomeIndexInfo){

    }
}
