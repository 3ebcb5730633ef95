/*
 * Adds to BaseView2 one callback, which receives the models as database entities.
 */
package app.view

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity

/**
 * Receives the models kept in the local compare list.
 */
interface CarCompareView : BaseView2 {
    fun getCarModelFromDb(carModelEntity: List<CarModelEntity>)
}
