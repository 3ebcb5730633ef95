package com.lanreto.gb.mvp.model.db;

import android.content.Context;

import androidx.room.e_2;
import androidx.room.f0_2;
import androidx.room.g0_2;

import com.lanreto.gb.mvp.model.db.dao.CarModelDao;
import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

/**
 * Raising the version needs a migration, or the schema check in the generated helper fails at
 * open.
 */
@e_2(entities = {CarModelEntity.class}, version = 2, exportSchema = false)
public abstract class AppDatabase extends g0_2 {
    public static AppDatabase INSTANCE;

    public abstract CarModelDao carModelDao();

    // Uses the application context so the database does not hold an activity; the null check alone
    // does not guard against concurrent first calls.
    public static void initDatabase(Context context) {
        if (INSTANCE == null) {
            INSTANCE =
                    f0_2.a(context.getApplicationContext(), AppDatabase.class, "car.db")
                            .d();
        }
    }
}
