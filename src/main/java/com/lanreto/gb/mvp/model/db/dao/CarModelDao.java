/*
 * Declares the access operations on the CarModelEntity table. Writes return Completables that do
 * nothing until subscribed, and the two Observable queries re-emit when the table changes.
 * countByCatalogId returns its result directly on the calling thread.
 */
package com.lanreto.gb.mvp.model.db.dao;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import io.reactivex.Completable;

import java.util.List;

@Dao
public interface CarModelDao {
    /**
     * On a duplicate catalogid the new row replaces the old one, so the list's last entry with
     * that id wins.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insertAll(List<CarModelEntity> list);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    Completable insert(CarModelEntity carModel);

    // 按主键删除给定记录
    @Delete
    Completable deleteAll(List<CarModelEntity> entityList);

    @Query("SELECT * FROM CarModelEntity")
    io.reactivex.Observable<List<CarModelEntity>> getAll();

    /**
     * COUNT returns one row, so LIMIT 1 leaves the result unchanged; the count is 0 or 1 because
     * catalogid is the primary key.
     */
    @Query("SELECT COUNT(*) from CarModelEntity where catalogid = :catalogid LIMIT 1")
    int countByCatalogId(String catalogid);

    @Query("SELECT COUNT(*) from CarModelEntity")
    io.reactivex.Observable<Integer> getCount();
}
