package com.lanreto.gb.mvp.model.db.dao;

import android.database.Cursor;

import androidx.room.g0_2;
import androidx.room.k0_2;
import androidx.room.l_2;
import androidx.room.m_2;
import androidx.room.n0_2;
import androidx.sqlite.db.h_2;

import com.lanreto.gb.mvp.model.db.entity.CarModelEntity;

import io.reactivex.b0_2;
import io.reactivex.c_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class CarModelDaoImpl implements CarModelDao {
  private final g0_2 db;

  private final m_2<CarModelEntity> insertionAdapter;

  private final l_2<CarModelEntity> deletionAdapter;

  public CarModelDaoImpl(g0_2 __db) {
    this.db = __db;
    this.insertionAdapter = new m_2<CarModelEntity>(__db) {
      @Override
      public String d() {
        return "INSERT OR REPLACE INTO `CarModelEntity`(`catalogid`,`catalogname`,`yiche_price`,`serialname`,`fatherid`,`iyear`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void g(h_2 stmt, CarModelEntity value) {
        // A null catalogid binds NULL, but the column is NOT NULL, so the insert fails.
        if (value.catalogid == null) {
          stmt.b1(1);
        } else {
          stmt.B(1, value.catalogid);
        }
        if (value.catalogname == null) {
          stmt.b1(2);
        } else {
          stmt.B(2, value.catalogname);
        }
        if (value.yiche_price == null) {
          stmt.b1(3);
        } else {
          stmt.B(3, value.yiche_price);
        }
        if (value.serialname == null) {
          stmt.b1(4);
        } else {
          stmt.B(4, value.serialname);
        }
        if (value.fatherid == null) {
          stmt.b1(5);
        } else {
          stmt.B(5, value.fatherid);
        }
        if (value.iyear == null) {
          stmt.b1(6);
        } else {
          stmt.B(6, value.iyear);
        }
      }
    };
    this.deletionAdapter = new l_2<CarModelEntity>(__db) {
      @Override
      public String d() {
        return "DELETE FROM `CarModelEntity` WHERE `catalogid` = ?";
      }

      @Override
      public void g(h_2 stmt, CarModelEntity value) {
        if (value.catalogid == null) {
          stmt.b1(1);
        } else {
          stmt.B(1, value.catalogid);
        }
      }
    };
  }

  @Override
  public c_2 insertAll(final List<CarModelEntity> list) {
    return c_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole list is written in one transaction; one failed row rolls back all of them.
        db.c();
        try {
          insertionAdapter.h(list);
          db.z();
          return null;
        } finally {
          db.i();
        }
      }
    });
  }

  @Override
  public c_2 insert(final CarModelEntity traffic) {
    return c_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.c();
        try {
          insertionAdapter.i(traffic);
          db.z();
          return null;
        } finally {
          db.i();
        }
      }
    });
  }

  @Override
  public c_2 updateAll(final List<CarModelEntity> entityList) {
    return c_2.S(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        db.c();
        try {
          // Rows whose catalogid is missing from the table are skipped without an error.
          deletionAdapter.i(entityList);
          db.z();
          return null;
        } finally {
          db.i();
        }
      }
    });
  }

  @Override
  public b0_2<List<CarModelEntity>> getAll() {
    final k0_2 _statement = k0_2.g("SELECT * FROM CarModelEntity", 0);
    // The Observable re-queries whenever CarModelEntity changes, so subscribers get fresh lists.
    return n0_2.d(db, false, new String[] {"CarModelEntity"}, new Callable<List<CarModelEntity>>() {
      @Override
      public List<CarModelEntity> call() throws Exception {
        final Cursor _cursor = androidx.room.util.b_2.b(db, _statement, false);
        try {
          final int _cursorIndexOfCatalogid = androidx.room.util.a_2.c(_cursor, "catalogid");
          final int _cursorIndexOfCatalogname = androidx.room.util.a_2.c(_cursor, "catalogname");
          final int _cursorIndexOfYichePrice = androidx.room.util.a_2.c(_cursor, "yiche_price");
          final int _cursorIndexOfSerialname = androidx.room.util.a_2.c(_cursor, "serialname");
          final int _cursorIndexOfFatherid = androidx.room.util.a_2.c(_cursor, "fatherid");
          final int _cursorIndexOfIyear = androidx.room.util.a_2.c(_cursor, "iyear");
          // The list is sized from the cursor count; an empty table gives an empty list, never
          // null.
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
        // The statement is released only when the callable is garbage collected, since the query
        // may run many times.
        _statement.L();
      }
    });
  }

  @Override
  public int countByCatalogId(final String catalogid) {
    final k0_2 _statement = k0_2.g("SELECT COUNT(*) from CarModelEntity where catalogid = ? LIMIT 1", 1);
    int _argIndex = 1;
    if (catalogid == null) {
      _statement.b1(_argIndex);
    } else {
      _statement.B(_argIndex, catalogid);
    }
    // Blocking query: the check fails if it is called on the main thread.
    db.b();
    final Cursor _cursor = androidx.room.util.b_2.b(db, _statement, false);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        // A COUNT query always returns a row; 0 is only a fallback.
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // This one-shot statement is released right after use.
      _statement.L();
    }
  }

  @Override
  public b0_2<Integer> getCount() {
    final k0_2 _statement = k0_2.g("SELECT COUNT(*) from CarModelEntity", 0);
    return n0_2.d(db, false, new String[] {"CarModelEntity"}, new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = androidx.room.util.b_2.b(db, _statement, false);
        try {
          final Integer _result;
          if (_cursor.moveToFirst()) {
            final int _tmp;
            _tmp = _cursor.getInt(0);
            // COUNT never yields NULL, so subscribers always get a number in practice.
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
        _statement.L();
      }
    });
  }
}
