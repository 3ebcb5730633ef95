/*
 * Generic ContentProvider that exposes one SQLite table per URI path. onCreate asks the subclass
 * for its tables, registers authority/tableName against each table number in a UriMatcher, and
 * hands the name-to-CREATE-SQL map to a SQLiteOpenHelper. Every CRUD call then turns its URI back
 * into a table name through getType. Writes notify observers of the URI, and upgrades drop and
 * recreate tables as the subclass's preUpgrade decides.
 */
package com.rl01.lib.cache;

import android.content.ContentProvider;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteConstraintException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * <p>
 * 说    明: 核心基类，核心应用API基类
 * <br> 这个核心基类用于响应自己程序以及业务模块的数据库请求
 * <br> 使用核心基类，数据库名称不能相同，否则成为同一个对象
 * <p>
 */

public abstract class IContentProvider extends ContentProvider {

    /**
     * These three maps are static, so all instances of any subclass in a process share and add to
     * them.
     */
    private static UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);//对应Uri
    private static HashMap<String, String> name2sqls = new HashMap<String, String>();//对应表名的SQL语句
    private static HashMap<Integer, String> no2names = new HashMap<Integer, String>();//对应Uri编号的表名

    private DatabaseHelper dbHelper;//数据库操作辅助类

    @Override
    public boolean onCreate() {
        for (MTable mt : getTables()) {
            name2sqls.put(mt.tableName, mt.tableSql);
            no2names.put(mt.tableNo, mt.tableName);
            // 关联uri，表编号即UriMatcher.match方法的返回值
            uriMatcher.addURI(IContentProvider.this.getAuthority(), mt.tableName, mt.tableNo);
        }
        dbHelper = new DatabaseHelper(getContext(), getDBName(), null, getDBVersion(), name2sqls);
        return dbHelper != null;
    }

    @Override
    public String getType(Uri uri) {
        // The value is the table name, not a MIME type, and each CRUD method uses it as the table
        // to act on; an unregistered URI matches NO_MATCH (-1), which has no entry unless a table
        // uses that number, so the exception below is thrown.
        String type = no2names.get(uriMatcher.match(uri));
        if (type == null) {
            throw new IllegalArgumentException("Unknown URI " + uri);
        }
        return type;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection,
                        String[] selectionArgs, String sortOrder) {
        // Unlike the write methods, query catches nothing, so an unknown URI's exception reaches
        // the caller.
        SQLiteDatabase db = dbHelper.getReadableDatabase();
        // selectionArgs are bound to the selection's "?" (UploadInfoResolver), as in delete and update
        Cursor c = db.query(getType(uri), projection, selection, selectionArgs,
                null, null, sortOrder);
        return c;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        try {
            long rowID = -1;
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            try {
                // CONFLICT_REPLACE deletes any row that violates a unique or primary key
                // constraint before inserting, so inserting an existing key overwrites that row.
                rowID = db.insertWithOnConflict(getType(uri), null, values,
                        SQLiteDatabase.CONFLICT_REPLACE);
            } catch (SQLiteConstraintException cex) {
                logger.e(cex);
            }
            if (rowID != -1) {
                Uri rowUri = ContentUris.withAppendedId(uri, rowID);
                getContext().getContentResolver().notifyChange(rowUri, null);
                return rowUri;
            }
        } catch (Exception ex) {
            logger.e(ex);
        }
        // Reached when the insert failed or threw; the caller gets its own URI back with no ID
        // appended and no change notification.
        return uri;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            count = db.delete(getType(uri), selection, selectionArgs);
            if (count != -1) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception ex) {
            logger.e(ex);
            // A failure, including an unknown URI, is logged and reported as zero rows affected;
            // update behaves the same way.
            count = 0;
        }
        return count;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection,
                      String[] selectionArgs) {
        int count = 0;
        try {
            SQLiteDatabase db = dbHelper.getWritableDatabase();
            count = db.update(getType(uri), values, selection, selectionArgs);
            if (count != -1) {
                getContext().getContentResolver().notifyChange(uri, null);
            }
        } catch (Exception ex) {
            logger.e(ex);
            count = 0;
        }
        return count;
    }

    /**
     * Applies the operations as one ContentResolver batch on the given authority; an empty list is
     * skipped and any failure is only logged, so callers cannot tell whether it succeeded.
     */
    public static void doBatch(ContentResolver cr, String auth, ArrayList<ContentProviderOperation> operations) {
        try {
            logger.e("----------doBatch---------" + operations.size());
            if (operations.size() > 0) {
                cr.applyBatch(auth, operations); //批量更新
            }
        } catch (Exception ex) {
            logger.e(ex);
        }
    }

    // %%%%%%%%%%%% 子类需要实现的几种方法 %%%%%%%%%%%%%
    public abstract String getAuthority();

    public abstract String getDBName();

    public abstract int getDBVersion();

    public abstract List<MTable> getTables();

    /**
     * 升级时决定是否删除并重建表，子类可以覆盖
     */
    protected boolean preUpgrade(SQLiteDatabase database, String tableName) {
        // By default every table is dropped and recreated on upgrade, losing its rows.
        return true;
    }

    /**
     * 升级执行后调用，子类可以覆盖
     */
    protected void overUpgrade(SQLiteDatabase database) {

    }

    // %%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%%

    /**
     * 数据库辅助类
     */
    private class DatabaseHelper extends SQLiteOpenHelper {
        /**
         * Table name to CREATE statement, the same static name2sqls map filled in onCreate.
         */
        private Map<String, String> sqls;

        public DatabaseHelper(Context context,
                              String dbName, SQLiteDatabase.CursorFactory factory,
                              int version, Map<String, String> sqls) {
            super(context, dbName, null, version);
            this.sqls = sqls;
        }

        @Override
        public void onCreate(SQLiteDatabase database) {
            vCreate(database, true);
        }

        private void vCreate(SQLiteDatabase database, boolean create) {
            logger.d("------database---------onCreate----------");
            if (sqls != null && sqls.size() > 0) {
                // Iterates the entries: keys are the table names, values are the CREATE
                // statements; onUpgrade iterates the keys.
                for (Map.Entry<String, String> entry : sqls.entrySet()) {
                    String tableName = entry.getKey();
                    // create is true on first creation, when every statement runs, and false
                    // during upgrade, when only tables that preUpgrade approves are recreated;
                    // statements run in HashMap order, not configuration order.
                    if (create) {
                        database.execSQL(entry.getValue());
                    } else {
                        if (preUpgrade(database, tableName)) {
                            database.execSQL(entry.getValue());
                        }
                    }
                }
            }
        }

        @Override
        public void onUpgrade(SQLiteDatabase database, int oldVersion, int newVersion) {
            logger.d("------database---------onUpgrade----------" + oldVersion + " / " + newVersion);
            // preUpgrade is called twice per table, once here and once in vCreate; a table it
            // declines both times keeps its data, and if the two answers differ a table can be
            // dropped without being recreated.
            if (newVersion > oldVersion) {
                if (sqls != null && sqls.size() > 0) {
                    for (String tableName : sqls.keySet()) {
                        if (preUpgrade(database, tableName)) {
                            database.execSQL("DROP TABLE IF EXISTS  " + tableName);
                        }
                    }
                }
                vCreate(database, false);
                overUpgrade(database);
            }
        }
    }
}
