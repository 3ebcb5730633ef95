/*
 * Room entity for one car model, keyed by a non-null catalogid; all stored columns are strings.
 */
package com.lanreto.gb.mvp.model.db.entity;

import androidx.room.Entity;
import androidx.room.Ignore;
import androidx.room.PrimaryKey;

import androidx.annotation.NonNull;

import java.io.Serializable;

@Entity
public class CarModelEntity implements Serializable {

    @PrimaryKey
    @NonNull
    public String catalogid;
    public String fatherid;
    public String catalogname;
    public String iyear;
    public String yiche_price;
    public String serialname;
    /**
     * Room skips both flags, so they are never stored; isCheck starts true and isShowYear starts
     * false.
     */
    @Ignore
    public boolean isCheck = true;
    @Ignore
    public boolean isShowYear;
}
