/*
 * Concrete provider taking its authority, database name, version and tables from the DBModel
 * singleton, which parses its XML configuration on first access.
 */
package com.rl01.lib.cache;

import android.database.sqlite.SQLiteDatabase;

import java.util.List;

/**
 * 核心数据库，数据库信息取自DBModel
 */
public class CoreDBProvider extends IContentProvider {

	@Override
	public String getAuthority() {
		return DBModel.getInstacne().getDbAuthority();
	}

	@Override
	public String getDBName() {
		return DBModel.getInstacne().getDbName();
	}

	@Override
	public int getDBVersion() {
		return DBModel.getInstacne().getDbVersion();
	}

	@Override
	public List<MTable> getTables() {
		return DBModel.getInstacne().getTables();
	}

	@Override
	protected boolean preUpgrade(SQLiteDatabase database, String tableName) {
		// Every table is dropped and recreated on upgrade.
		return true;
	}

	@Override
	protected void overUpgrade(SQLiteDatabase database) {
		
	}

	
}
