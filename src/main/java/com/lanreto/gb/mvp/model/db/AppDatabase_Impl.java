/*
 * A concrete Room database for AppDatabase. createOpenHelper gives Room its schema callbacks:
 * create, drop, open, pre-migrate and validate. createInvalidationTracker registers the single
 * table so observable queries re-run on change. clearAllTables empties that table, and carModelDao
 * creates the DAO once and then reuses it. The schema, version and column list here must stay in
 * step with CarModelEntity and the version 2 declared on AppDatabase, or opening the database
 * fails validation.
 */
package com.lanreto.gb.mvp.model.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.lanreto.gb.mvp.model.db.dao.CarModelDao;
import com.lanreto.gb.mvp.model.db.dao.CarModelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unsynchronised first check in carModelDao sees a DAO that is fully built.
   */
  private volatile CarModelDao _carModelDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 2, the same as the @Database annotation on AppDatabase.
    final RoomOpenHelper _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // catalogid is the primary key and the only NOT NULL column, so REPLACE inserts match
        // existing rows by catalogid.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `CarModelEntity` (`catalogid` TEXT NOT NULL, `catalogname` TEXT, `yiche_price` TEXT, `serialname` TEXT, `fatherid` TEXT, `iyear` TEXT, PRIMARY KEY(`catalogid`))");
        // The master table records the schema identity hash so Room can check at open whether the
        // stored schema matches this code; the same hash is passed below.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f22e7f89cda35a025a9fe90cff511d45')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity table; the master table is kept.
        _db.execSQL("DROP TABLE IF EXISTS `CarModelEntity`");
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database handle and the invalidation tracker are set up before user callbacks, so
        // those callbacks already see change tracking in place.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            ((RoomDatabase.Callback) mCallbacks.get(_i)).onOpen(_db);
          }
        }
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // Builds the expected table shape: catalogid is non-null with primary key position 1,
        // while 0 marks the other columns as outside the key.
        final HashMap<String, TableInfo.Column> _columnsCarModelEntity = new HashMap<String, TableInfo.Column>(6);
        _columnsCarModelEntity.put("catalogid", new TableInfo.Column("catalogid", "TEXT", true, 1));
        _columnsCarModelEntity.put("catalogname", new TableInfo.Column("catalogname", "TEXT", false, 0));
        _columnsCarModelEntity.put("yiche_price", new TableInfo.Column("yiche_price", "TEXT", false, 0));
        _columnsCarModelEntity.put("serialname", new TableInfo.Column("serialname", "TEXT", false, 0));
        _columnsCarModelEntity.put("fatherid", new TableInfo.Column("fatherid", "TEXT", false, 0));
        _columnsCarModelEntity.put("iyear", new TableInfo.Column("iyear", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCarModelEntity = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCarModelEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCarModelEntity = new TableInfo("CarModelEntity", _columnsCarModelEntity, _foreignKeysCarModelEntity, _indicesCarModelEntity);
        final TableInfo _existingCarModelEntity = TableInfo.read(_db, "CarModelEntity");
        // Any difference from the table read from disk, in columns, types, nullability, keys or
        // indices, aborts the open with both shapes in the message.
        if (!_infoCarModelEntity.equals(_existingCarModelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CarModelEntity(com.lanreto.gb.mvp.model.db.entity.CarModelEntity).\n"
                  + " Expected:\n" + _infoCarModelEntity + "\n"
                  + " Found:\n" + _existingCarModelEntity);
        }
      }
    }, "f22e7f89cda35a025a9fe90cff511d45", "769ce4da206bea766e857c9ca12d0aa4");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper factory comes from the configuration; the open callback runs on create, upgrade
    // and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // No shadow tables or views are set; only CarModelEntity is watched for changes.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "CarModelEntity");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, because the delete and VACUUM below block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `CarModelEntity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends; VACUUM runs only if no outer transaction is still open,
      // because SQLite refuses VACUUM inside a transaction.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CarModelDao carModelDao() {
    // The fast path reads without a lock; the synchronized block checks again so two threads
    // cannot each create a DAO.
    if (_carModelDao != null) {
      return _carModelDao;
    } else {
      synchronized(this) {
        if(_carModelDao == null) {
          _carModelDao = new CarModelDaoImpl(this);
        }
        return _carModelDao;
      }
    }
  }
}
