/*
 * Subclasses supply a table's name and CREATE SQL; DBModel instantiates them reflectively.
 */
package com.rl01.lib.cache;

/**
 * 数据库表接口
 */
public abstract class ITable {
    public abstract String getTableName();
    public abstract String getTableSqlName();

}
