/*
 * Holds the database configuration read from the XML resource ci_db_config. A database element
 * gives authority, name and version, and each table element names an ITable subclass that is
 * instantiated by reflection to get its table name and CREATE SQL. The result is a lazily built
 * singleton that CoreDBProvider and IResolver read.
 */
package com.rl01.lib.cache;

import android.content.res.XmlResourceParser;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.utils.ResUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import org.xmlpull.v1.XmlPullParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 数据库模型
 */
public class DBModel {

	private String dbName;
	private String dbAuthority;
	private int dbVersion;
	private List<MTable> tables;

	private static DBModel model = null;

	public static DBModel getInstacne() {
		if (model == null) {
			// Parsing happens on the first call; a failed parse still yields a model holding
			// whatever was read before the error.
			model = DBModel.getITabBeans();
		}
		return model;
	}

	private DBModel() {
		tables = new ArrayList<MTable>();
	}

	public String getDbName() {
		return dbName;
	}

	public void setDbName(String dbName) {
		this.dbName = dbName;
	}

	public String getDbAuthority() {
		return dbAuthority;
	}

	public void setDbAuthority(String dbAuthority) {
		this.dbAuthority = dbAuthority;
	}

	public int getDbVersion() {
		return dbVersion;
	}

	public void setDbVersion(int dbVersion) {
		this.dbVersion = dbVersion;
	}

	public List<MTable> getTables() {
		return tables;
	}

	public void setTable(String packName, String className, int index) {
		try {
			if (StringUtils.notNull(className)) {
				// className must name an ITable subclass with an accessible no-argument
				// constructor; any failure is logged and that table is skipped.
				Class clazz = Class.forName(className);
				ITable table = (ITable) clazz.newInstance();
				// index becomes the table number that IContentProvider uses as this table's
				// UriMatcher code.
				MTable mTable = new MTable(table.getTableName(), table.getTableSqlName(), index);
				this.tables.add(mTable);
			}
		} catch (Exception e) {
			logger.e("table not found: " + className);
		}
	}

	private static DBModel getITabBeans() {
		logger.e("-----start---parse---plugins----");
		DBModel model = new DBModel();
		try {
			XmlResourceParser parser = BaseApplication.getInstance().getResources()
					.getXml(ResUtils.getRes(BaseApplication.getInstance()).getResXmlID("ci_db_config"));
			int eventType = parser.getEventType();
			while ((eventType = parser.next()) != XmlPullParser.END_DOCUMENT) {
				switch (eventType) {
					case XmlPullParser.START_TAG:
						// 开始元素事件， 配置信息开始
						if (parser.getName().equals("database")) {
							model.setDbAuthority(parser.getAttributeValue(null, "authority"));
							model.setDbName(parser.getAttributeValue(null, "name"));
							// A missing or non-numeric version throws here, and the catch below
							// ends parsing.
							model.setDbVersion(Integer.parseInt(parser.getAttributeValue(null, "version")));
						} else if (parser.getName().equals("table")) {
							model.setTable(parser.getAttributeValue(null, "package"), parser.getAttributeValue(null, "classname"), Integer.parseInt(parser.getAttributeValue(null, "index")));
						}
						break;
				}
				// 每轮额外前进一个事件
				parser.next();
			}
			parser.close();
		} catch (Exception e) {
			logger.e(e);
		}

		return model;
	}
}
