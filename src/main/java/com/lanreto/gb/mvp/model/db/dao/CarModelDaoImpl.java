/*
 * Implements CarModelDao over a RoomDatabase. Each write method wraps its statement in a
 * Completable that, on every subscription, runs one transaction through a reusable insertion or
 * deletion adapter. getAll and getCount return RxRoom Observables that run the query at once and
 * again whenever the invalidation tracker reports a change to CarModelEntity. countByCatalogId
 * runs its query immediately on the calling thread and releases its statement at once.
 */
package com.lanreto.gb.mvp.model.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import io.reactivex.Completable;
import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarModelDaoImpl implements CarModelDao {
  private final RoomDatabase db;

  /**
   * Holds the INSERT OR REPLACE statement and binds an entity's six fields into it, reused by both
   * insert methods.
   */
  private final EntityInsertionAdapter<CarModelEntity> insertionAdapter;

  /**
   * Holds the DELETE by primary key; only catalogid from each entity is used.
   */
  private final EntityDeletionOrUpdateAdapter<CarModelEntity> deletionAdapter;

  public CarModelDaoImpl(RoomDatabase __db) {
    this.db = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CarModelEntity>(__db) {
      @Override
      public String createQuery() {
        // The column order here fixes the bind indexes 1 to 6 used in bind below.
        return "INSERT OR REPLACE INTO `CarModelEntity`(`catalogid`,`catalogname`,`yiche_price`,`serialname`,`fatherid`,`iyear`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarModelEntity value) {
        // Null fields are bound as SQL NULL; for catalogid that breaks the NOT NULL constraint and
        // the insert fails.
        if (value.catalogid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.catalogid);
        }
        if (value.catalogname == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.catalogname);
        }
        if (value.yiche_price == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.yiche_price);
        }
        if (value.serialname == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.serialname);
        }
        if (value.fatherid == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.fatherid);
        }
        if (value.iyear == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.iyear);
        }
      }
    };
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<CarModelEntity>(__db) {
      @Override
      public String createQuery() {
        // An entity whose catalogid matches no row deletes nothing and raises no error.
        return "DELETE FROM `CarModelEntity` WHERE `catalogid` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, CarModelEntity value) {
        if (value.catalogid == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.catalogid);
        }
      }
    };
  }

  @Override
  public Completable insertAll(final List<CarModelEntity> list) {
    // Nothing runs until subscription, and each new subscription runs the insert again; an
    // exception inside is delivered as the Completable's error.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list commits or none of it does: if the second of three rows throws,
        // endTransaction runs without setTransactionSuccessful and all three roll back.
        db.beginTransaction();
        try {
          insertionAdapter.insert(list);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable insert(final CarModelEntity carModel) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          insertionAdapter.insert(carModel);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll(final List<CarModelEntity> entityList) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.beginTransaction();
        try {
          // Runs the delete once per entity in the list; an empty list runs no statement and still
          // commits.
          deletionAdapter.handleMultiple(entityList);
          db.setTransactionSuccessful();
          return null;
        } finally {
          db.endTransaction();
        }
      }
    });
  }

  @Override
  public Observable<List<CarModelEntity>> getAll() {
    // Acquired once per getAll call and reused on every re-query, so it is released only in
    // finalize and not after each run.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM CarModelEntity", 0);
    // Re-runs the callable and emits a new list each time the tracker reports changes to the
    // CarModelEntity table.
    return RxRoom.createObservable(db, new String[] {"CarModelEntity"}, new Callable<List<CarModelEntity>>() {
      @Override
      public List<CarModelEntity> call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          // Column indexes are looked up by name, so the column order of SELECT * does not matter;
          // a missing column throws.
          final int _cursorIndexOfCatalogid = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogid");
          final int _cursorIndexOfCatalogname = CursorUtil.getColumnIndexOrThrow(_cursor, "catalogname");
          final int _cursorIndexOfYichePrice = CursorUtil.getColumnIndexOrThrow(_cursor, "yiche_price");
          final int _cursorIndexOfSerialname = CursorUtil.getColumnIndexOrThrow(_cursor, "serialname");
          final int _cursorIndexOfFatherid = CursorUtil.getColumnIndexOrThrow(_cursor, "fatherid");
          final int _cursorIndexOfIyear = CursorUtil.getColumnIndexOrThrow(_cursor, "iyear");
          // Sized to the row count so the list does not grow while filling; an empty table gives
          // an empty list, not null.
          final List<CarModelEntity> _result = new ArrayList<CarModelEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CarModelEntity _item;
            _item = new CarModelEntity();
            _item.catalogid = _cursor.getString(_cursorIndexOfCatalogid);
            _item.catalogname = _cursor.getString(_cursorIndexOfCatalogname);
            _item.yiche_price = _cursor.getString(_cursorIndexOfYichePrice);
            _item.serialname = _cursor.getString(_cursorIndexOfSerialname);
            _item.fatherid = _cursor.getString(_cursorIndexOfFatherid);
            _item.iyear = _cursor.getString(_cursorIndexOfIyear);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public int countByCatalogId(final String catalogid) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from CarModelEntity where catalogid = ? LIMIT 1", 1);
    int _argIndex = 1;
    // A null id binds NULL, and "catalogid = NULL" is never true in SQL, so the count comes back
    // as 0.
    if (catalogid == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, catalogid);
    }
    db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(db, _statement, false);
    try {
      final int _result;
      // If no row comes back, the result defaults to 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released here because this statement serves a single call, unlike the observable queries
      // that keep theirs.
      _statement.release();
    }
  }

  @Override
  public Observable<Integer> getCount() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) from CarModelEntity", 0);
    return RxRoom.createObservable(db, new String[] {"CarModelEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(db, _statement, false);
        try {
          final Integer _result;
          // A missing row or a NULL value gives null instead of 0; for COUNT(*) SQLite returns a
          // single non-null row, so the result is normally the row count.
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            if (_cursor.isNull(0)) {
              _result = null;
            } else {
              _result = _tmp;
            }
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
