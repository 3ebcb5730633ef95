package app.api

import com.lanreto.gb.mvp.model.db.AppDatabase
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import io.reactivex.Completable
import io.reactivex.Observable

/**
 * Access to the locally stored car models.
 */
object CarModelRepository {
    /**
     * Every call goes through AppDatabase.INSTANCE, so the database must be set up before this
     * object is used.
     */
    fun deleteAll(mutableList: List<CarModelEntity>): Completable {
        return AppDatabase.INSTANCE.carModelDao().deleteAll(mutableList)
    }

    fun getCount(): Observable<Int> {
        return AppDatabase.INSTANCE.carModelDao().getCount()
    }

    /**
     * Unlike its neighbours, this returns a plain Int straight from the DAO rather than a wrapped
     * result.
     */
    fun countByCatalogId(catalogid: String): Int {
        return AppDatabase.INSTANCE.carModelDao().countByCatalogId(catalogid)
    }

    fun insert(carModelEntity: CarModelEntity): Completable {
        return AppDatabase.INSTANCE.carModelDao().insert(carModelEntity)
    }

    fun insertAll(mutableList: List<CarModelEntity>): Completable {
        return AppDatabase.INSTANCE.carModelDao().insertAll(mutableList)
    }

    fun loadAll(): Observable<List<CarModelEntity>> {
        return AppDatabase.INSTANCE.carModelDao().getAll()
    }
}
