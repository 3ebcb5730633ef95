/*
 * Callbacks through which a view receives a CarModelEntity and a success message string.
 */
package app.view

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity

interface AskPriceView : BaseView {
    fun onGetCarModel(carModelEntity: CarModelEntity)
    fun onSuccess(msg: String)
}
