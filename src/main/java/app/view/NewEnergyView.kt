/*
 * One callback hands NewEnergyInfo to the implementing view.
 */
package app.view

import com.lanreto.gb.mvp.model.entity.NewEnergyInfo

interface NewEnergyView : BaseView {
    fun onGetNewEnergy(hotBrandInfo: NewEnergyInfo)
}
