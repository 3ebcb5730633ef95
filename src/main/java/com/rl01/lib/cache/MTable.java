/*
 * One configured table: its name, CREATE statement and number, the number serving as its
 * UriMatcher code in IContentProvider.
 */
package com.rl01.lib.cache;

import com.rl01.lib.utils.logger;

/**
 * 数据库表模型
 */
public class MTable {
    public String tableName;
    public String tableSql;
    public int tableNo;

    public MTable(String tableName, String tableSql, int tableNo) {
        logger.e("-------no.-----" + tableNo);
        this.tableName = tableName;
        this.tableSql = tableSql;
        this.tableNo = tableNo;
    }

}
