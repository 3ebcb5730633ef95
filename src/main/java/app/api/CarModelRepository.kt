package app.api

import com.lanreto.gb.mvp.model.db.AppDatabase
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity
import io.reactivex.b0
import io.reactivex.c

/**
 * Access to the locally stored car models.
 */
object CarModelRepository {
    /**
     * Every call goes through AppDatabase.sInstance, so the database must be set up before this
     * object is used.
     */
    fun deleteAll(mutableList: List<CarModelEntity>): c {
        return AppDatabase.sInstance.carModelDao.deleteAll(mutableList)
    }

    fun getCount(): b0<Int> {
        return AppDatabase.sInstance.carModelDao.getCount()
    }

    /**
     * Unlike its neighbours, this returns a plain Int straight from the DAO rather than a wrapped
     * result.
     */
    fun deleteByCatalogId(catalogid: String): Int {
        return AppDatabase.sInstance.carModelDao.deleteByCatalogId(catalogid)
    }

    fun insert(carModelEntity: CarModelEntity): c {
        return AppDatabase.sInstance.carModelDao.insert(carModelEntity)
    }

    fun insertAll(mutableList: List<CarModelEntity>): c {
        return AppDatabase.sInstance.carModelDao.insertAll(mutableList)
    }

    fun loadAll(): b0<List<CarModelEntity>> {
        return AppDatabase.sInstance.carModelDao.loadAll()
    }
}
