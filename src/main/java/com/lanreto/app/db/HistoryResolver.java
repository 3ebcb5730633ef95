/*
 * Stores and reads a search-history style list of id and content pairs through a ContentResolver,
 * on the key_value table whose schema is defined here and reused by HistoryTable. Each row gets an
 * insert time when it is converted, and queryAll orders by that time. Every operation logs and
 * swallows exceptions, returning an empty list or 0 instead.
 */
package com.lanreto.app.db;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.lanreto.app.model.History;
import com.rl01.lib.cache.IResolver;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.List;

public class HistoryResolver extends IResolver {
    private static final String ID = "_id";
    private static final String CONTENT = "content";
    private static final String TIME = "time";

    public static final String TB_NAME = "key_value";
    /**
     * Schema shared with HistoryTable: _id integer primary key, content text and time integer.
     */
    public static final StringBuffer SQL_NAME = new StringBuffer().append("CREATE TABLE IF NOT EXISTS ").append(TB_NAME).append("( ").append(ID).append(" integer primary key,").append(CONTENT).append(" text,").append(TIME).append(
            " integer );");

    private ContentResolver resolver = null;

    public HistoryResolver(Context cxt) {
        resolver = cxt.getContentResolver();
    }

    public static ContentValues toContentValues(History h) {
        ContentValues initValues = new ContentValues();
        initValues.put(ID, h.id);
        initValues.put(CONTENT, h.content);
        // The time column is always the moment of conversion, not a value carried by History, so
        // queryAll returns newest saves first.
        initValues.put(TIME, System.currentTimeMillis());
        return initValues;
    }

    /**
     * 新增数据
     * 
     */
    public void save(History item) {
        try {
            resolver.insert(getContetnUri(TB_NAME), toContentValues(item));
        } catch (Exception e) {
            logger.e(e);
        }
    }

    /**
     * 获取全部数据
     * 
     */
    public List<History> queryAll() {
        List<History> list = new ArrayList<History>();
        try {
            // Only ID and CONTENT are projected, so their column indexes are 0 and 1 below.
            Cursor cursor = resolver.query(getContetnUri(TB_NAME), new String[] { ID, CONTENT }, null, null, TIME + " desc");
            if (cursor.getCount() > 0) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    cursor.moveToPosition(i);
                    History h = new History();
                    h.id = cursor.getInt(0);
                    h.content = cursor.getString(1);
                    list.add(h);
                }
            }
            cursor.close();
        } catch (Exception e) {
            // A null cursor or any query failure lands here, and the caller gets whatever rows
            // were added before it, possibly none.
            logger.e(e);
        }

        return list;
    }

    /**
     * 删除全部数据
     */
    public int deleteAll() {
        int i = 0;
        try {
            i = resolver.delete(getContetnUri(TB_NAME), null, null);
        } catch (Exception e) {
            logger.e(e);
        }
        // Number of deleted rows, or 0 when the delete throws.
        return i;
    }

    /**
     * 删除ID
     */
    public void deleteById(int id) {
        try {
            // The id is written into the selection as a quoted value, so id 5 gives _id ='5'.
            resolver.delete(getContetnUri(TB_NAME), ID + " ='" + id + "'", null);
        } catch (Exception e) {
            logger.e(e);
        }
    }
}
