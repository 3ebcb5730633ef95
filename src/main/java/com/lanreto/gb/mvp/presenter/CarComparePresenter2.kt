/*
 * Saves, removes and reads car model entities for a comparison screen through CarModelRepository,
 * running each repository call on the IO scheduler and switching back to the main thread. The
 * write methods ignore their result and only print errors. loadCarModelsFromDb hands the loaded
 * list to the view held in a weak reference and keeps its subscription in the inherited
 * disposables container.
 */
package com.lanreto.gb.mvp.presenter

import app.api.CarModelRepository
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import app.view.CarCompareView
import java.lang.ref.WeakReference

class CarComparePresenter2(iCarCompareAddView: WeakReference<CarCompareView>) :
    WeakViewPresenter<CarCompareView>(iCarCompareAddView) {

    fun insertCarModels(carModelEntity: List<CarModelEntity>) {
        CarModelRepository.insertAll(carModelEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
    }

    /**
     * Writes the single entity with the repository's insert, the same call
     * CarModelPresenter.saveCarModel makes.
     */
    fun updateCarModel(carModelEntity: CarModelEntity) {
        CarModelRepository.insert(carModelEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
    }

    fun deleteCarModels(carModelEntity: List<CarModelEntity>) {
        CarModelRepository.deleteAll(carModelEntity)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({}, { it.printStackTrace() })
    }

    fun loadCarModelsFromDb() {
        val subscribe = CarModelRepository.loadAll()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ carModelEntity: List<CarModelEntity> ->
                    viewRef.get()?.getCarModelFromDb(carModelEntity)
                }, { it.printStackTrace() })
        disposables.add(subscribe)
    }

}
