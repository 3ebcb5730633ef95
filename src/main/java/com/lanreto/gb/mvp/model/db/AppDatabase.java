/*
 * A Room database with one entity table, reached through the static INSTANCE that initDatabase
 * fills from the application context.
 */
package com.lanreto.gb.mvp.model.db;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.lanreto.gb.mvp.model.db.dao.CarModelDao;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

@Database(entities = {CarModelEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends RoomDatabase {
    public static AppDatabase INSTANCE;

    public abstract CarModelDao carModelDao();

    // Calls after the first keep the existing instance; callers of INSTANCE depend on App.onCreate
    // having run this first.
    public static void initDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    Room.databaseBuilder(context.getApplicationContext(), AppDatabase.class, "car.db")
                            .build();
        }
    }
}
