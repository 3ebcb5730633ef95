/*
 * Registers the upload table with the cache layer, using the name and CREATE statement from
 * UploadInfoResolver.
 */
package com.rl01.lib.upload;

import com.rl01.lib.cache.ITable;

public class UploadTable extends ITable {

	@Override
	public String getTableName() {
		return UploadInfoResolver.TB_NAME;
	}

	@Override
	public String getTableSqlName() {
		return UploadInfoResolver.SQL_NAME.toString();
	}

}
