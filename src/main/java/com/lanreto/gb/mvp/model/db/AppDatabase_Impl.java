package com.lanreto.gb.mvp.model.db;

import androidx.room.f_2;
import androidx.room.g0_2;
import androidx.room.j0_2;
import androidx.room.x_2;
import androidx.sqlite.db.c_2;
import androidx.sqlite.db.d_2;

import com.lanreto.gb.mvp.model.db.dao.CarModelDao;
import com.lanreto.gb.mvp.model.db.dao.CarModelDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Generated Room implementation; the hash strings must match the entity definition or open fails.
 */
public final class AppDatabase_Impl extends AppDatabase {
  private volatile CarModelDao _carModelDao;

  @Override
  protected d_2 h(f_2 configuration) {
    // Version 2 here must equal the version declared on AppDatabase.
    final j0_2 _openCallback = new j0_2(configuration, new j0_2.a_2(2) {
      @Override
      public void a(c_2 _db) {
        _db.A("CREATE TABLE IF NOT EXISTS `CarModelEntity` (`catalogid` TEXT NOT NULL, `catalogname` TEXT, `yiche_price` TEXT, `serialname` TEXT, `fatherid` TEXT, `iyear` TEXT, PRIMARY KEY(`catalogid`))");
        _db.A("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Room stores the identity hash at row 42 and compares it on each open to detect schema
        // changes.
        _db.A("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f22e7f89cda35a025a9fe90cff511d45')");
      }

      @Override
      public void b(c_2 _db) {
        // Drops the table during destructive migration; all cached car models are lost.
        _db.A("DROP TABLE IF EXISTS `CarModelEntity`");
      }

      @Override
      protected void c(c_2 _db) {
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((g0_2.b_2) AppDatabase_Impl.this.h.get(_i)).a(_db);
          }
        }
      }

      @Override
      public void d(c_2 _db) {
        // The field is set before the registered callbacks run, so they see an open database.
        AppDatabase_Impl.this.a = _db;
        AppDatabase_Impl.this.s(_db);
        if (AppDatabase_Impl.this.h != null) {
          for (int _i = 0, _size = AppDatabase_Impl.this.h.size(); _i < _size; _i++) {
            ((g0_2.b_2) AppDatabase_Impl.this.h.get(_i)).b(_db);
          }
        }
      }

      @Override
      public void e(c_2 _db) {
      }

      @Override
      public void f(c_2 _db) {
        androidx.room.util.b_2.a(_db);
      }

      @Override
      protected void g(c_2 _db) {
        final HashMap<String, androidx.room.util.f_2.a_2> _columnsCarModelEntity = new HashMap<String, androidx.room.util.f_2.a_2>(6);
        _columnsCarModelEntity.put("catalogid", new androidx.room.util.f_2.a_2("catalogid", "TEXT", true, 1));
        _columnsCarModelEntity.put("catalogname", new androidx.room.util.f_2.a_2("catalogname", "TEXT", false, 0));
        _columnsCarModelEntity.put("yiche_price", new androidx.room.util.f_2.a_2("yiche_price", "TEXT", false, 0));
        _columnsCarModelEntity.put("serialname", new androidx.room.util.f_2.a_2("serialname", "TEXT", false, 0));
        _columnsCarModelEntity.put("fatherid", new androidx.room.util.f_2.a_2("fatherid", "TEXT", false, 0));
        _columnsCarModelEntity.put("iyear", new androidx.room.util.f_2.a_2("iyear", "TEXT", false, 0));
        final HashSet<androidx.room.util.f_2.b_2> _foreignKeysCarModelEntity = new HashSet<androidx.room.util.f_2.b_2>(0);
        final HashSet<androidx.room.util.f_2.d_2> _indicesCarModelEntity = new HashSet<androidx.room.util.f_2.d_2>(0);
        final androidx.room.util.f_2 _infoCarModelEntity = new androidx.room.util.f_2("CarModelEntity", _columnsCarModelEntity, _foreignKeysCarModelEntity, _indicesCarModelEntity);
        final androidx.room.util.f_2 _existingCarModelEntity = androidx.room.util.f_2.a(_db, "CarModelEntity");
        // If a migration leaves columns or key flags different from the entity, opening throws
        // instead of running on a mismatched table.
        if (!_infoCarModelEntity.equals(_existingCarModelEntity)) {
          throw new IllegalStateException("Migration didn't properly handle CarModelEntity(com.lanreto.gb.mvp.model.db.entity.CarModelEntity).\n"
                  + " Expected:\n" + _infoCarModelEntity + "\n"
                  + " Found:\n" + _existingCarModelEntity);
        }
      }
    }, "f22e7f89cda35a025a9fe90cff511d45", "769ce4da206bea766e857c9ca12d0aa4");
    final d_2.b_2 _sqliteConfig = d_2.b_2.a(configuration.b)
        .c(configuration.c)
        .b(_openCallback)
        .a();
    final d_2 _helper = configuration.a.a(_sqliteConfig);
    return _helper;
  }

  @Override
  protected x_2 g() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new x_2(this, _shadowTablesMap, _viewTables, "CarModelEntity");
  }

  @Override
  public void d() {
    super.a();
    final c_2 _db = super.m().c();
    try {
      super.c();
      // Deletes inside a transaction and commits only if it succeeds; the finally block always
      // ends it.
      _db.A("DELETE FROM `CarModelEntity`");
      super.z();
    } finally {
      super.i();
      // The checkpoint writes WAL contents back to the main file before VACUUM reclaims space.
      _db.I0("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped while one is still open.
      if (!_db.o1()) {
        _db.A("VACUUM");
      }
    }
  }

  @Override
  public CarModelDao carModelDao() {
    // Double-checked lazy creation; the volatile field makes the DAO visible to other threads once
    // it is built.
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
