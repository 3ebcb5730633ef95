/*
 * Describes the history table by returning HistoryResolver's table name and creation SQL.
 */
package com.lanreto.app.db;

import com.rl01.lib.cache.ITable;

public class HistoryTable extends ITable {
    @Override
    public String getTableName() {
        return HistoryResolver.TB_NAME;
    }

    @Override
    public String getTableSqlName() {
        return HistoryResolver.SQL_NAME.toString();
    }
}
