package com.lanreto.gb.mvp.model.db.dao;

import androidx.room.b0_2;
import androidx.room.d_2;
import androidx.room.h_2;
import androidx.room.v_2;

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import io.reactivex.c_2;

import java.util.List;

/**
 * All writes return Completable, so nothing runs until the caller subscribes.
 */
@d_2
public interface CarModelDao {
    // 0x1表示冲突时替换掉
    @v_2(onConflict = 0x1)
    c_2 insertAll(List<CarModelEntity> list);

    @v_2(onConflict = 0x1)
    c_2 insert(CarModelEntity traffic);

    // 按主键删除给定记录
    @h_2
    c_2 updateAll(List<CarModelEntity> entityList);

    @b0_2("SELECT * FROM CarModelEntity")
    io.reactivex.b0_2<List<CarModelEntity>> getAll();

    /**
     * COUNT returns one row, so the result is 0 or 1 because catalogid is the primary key.
     */
    @b0_2("SELECT COUNT(*) from CarModelEntity where catalogid = :catalogid LIMIT 1")
    int countByCatalogId(String catalogid);

    @b0_2("SELECT COUNT(*) from CarModelEntity")
    io.reactivex.b0_2<Integer> getCount();
}
