/*
 * Declares one callback, onGetMyComplain, that passes a MyComplain to implementers.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.MyComplain

interface MyComplainView:BaseView2 {
    fun onGetMyComplain(myComplain: MyComplain)
}
