/*
 * Supplies ITable with the download table's name and CREATE statement, both taken from
 * DownloadInfoResolver.
 */
package com.rl01.lib.download;

import com.rl01.lib.cache.ITable;

public class DownloadInfoTable extends ITable {
   
	@Override
	public String getTableName() {
	  return DownloadInfoResolver.TB_NAME;
	}
	@Override
	public String getTableSqlName() {
	  return DownloadInfoResolver.SQL_NAME.toString();
	}
}
