/*
 * Builds the two new-energy requests: a filtered, paged list whose five arguments go into one map
 * under the same names, and the unfiltered list, read through the newEnergy property.
 */
package app.api

import com.lanreto.gb.HttpApi
import com.lanreto.gb.mvp.model.entity.ConditionNewEnergyInfo
import com.lanreto.gb.mvp.model.entity.NewEnergyInfo
import com.lanreto.networklib.HttpResult
import com.lanreto.networklib.Net
import io.reactivex.Observable

/**
 * New-energy car requests, through Net.callRx.
 */
object EnergyApi {

    val instance get() = this

    /**
     * priceSection and enduranceSection are ranges written "low-high" (empty for any).
     */
    fun getNewEnergyCondition(priceSection: String, fuelType: Int, sortType: Int, enduranceSection: String,
                              page: Int): Observable<HttpResult<ConditionNewEnergyInfo>> {
        val map = HashMap<String, Any>()
        map["priceSection"] = priceSection
        map["fuelType"] = fuelType
        map["sortType"] = sortType
        map["enduranceSection"] = enduranceSection
        map["page"] = page

        return Net.callRx(HttpApi.NEW_ENERGY_CONDITION, map, ConditionNewEnergyInfo::class.java)
    }

    /**
     * Each read of newEnergy calls Net.callRx anew with an empty map and returns a new Observable.
     */
    val newEnergy: Observable<HttpResult<NewEnergyInfo>>
        get() = Net.callRx(HttpApi.NEW_ENERGY, HashMap<String, Any>(), NewEnergyInfo::class.java)
}
