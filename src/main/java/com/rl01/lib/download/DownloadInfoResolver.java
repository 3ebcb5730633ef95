/*
 * Stores and reads download records through an Android ContentResolver, in one table whose schema
 * SQL_NAME builds. Writes go through toContentValues, which turns a DownloadInfo into a row. Reads
 * select a fixed column array and map each cursor row back by position, either into a DownloadInfo
 * via initDownloadInfo or into JSON via initDownloadInfoToJson. Every query, update and delete is
 * limited to rows whose userId equals MYUSERID, the same value toContentValues writes, and most
 * single-record operations key on the _id column. The public query, update and delete methods log
 * any exception and return a default (null, 0, false, NO_EXIST or an empty collection) instead of
 * throwing.
 */
package com.rl01.lib.download;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.DatabaseUtils;
import android.net.Uri;
import android.util.Pair;

import com.rl01.lib.cache.IResolver;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadInfoResolver extends IResolver {
	
	// 表头的字段名称
	public static final String _ID          = "_id";
	public static final String LOCAL_URL    = "localurl";
	public static final String FILE_SIZE    = "filesize";    // 文件大小
	public static final String COMPELETE_SIZE = "compeleteSize";  	// 下载大小
	public static final String URL          = "url" ;  // URL地址信息
	public static final String STATES       = "states";
	public static final String USER_ID       = "userId";
	public static final String OBJECT       = "object";
	public static final String TYPE       = "type";
	public static final String ERROR_FLAG       = "error_flag";
	public static final String INFONAME       = "videoname";// 视频名
	public static final String INFOPIC       = "picurl";// 封面图片
	public static final String INFOID       = "infoid";// 视频id
	public static final String SORT       = "sort";// 下载顺位
	public static final String UPDATETIME = "updatetime";
	//
	public static final int DOWNLOADING     = 2;
	public static final int PAUSE           = 3;
	public static final int ERROR           = -100;
	/**
	 * queryAllDownloadInfo, isDownloadFinish, selectUnReadCount and the JSON list filter all treat
	 * exactly this value as finished, and every other state as unfinished.
	 */
	public static final int FINISH          = 4;
	public static final int INIT            = 1;
	public static final int USER_PAUSE      = 6;      // user flag
	/**
	 * Never written by this class; queryDownloadStateById returns it when no row matches or the
	 * query fails.
	 */
	public static final int NO_EXIST        = -2;
	
	/**
	 * toContentValues writes FLAG_SUCCEED into error_flag on every save; updataErrorStates sets
	 * FLAG_FAILURE and updataResetErrorStates sets it back.
	 */
	public static final int FLAG_SUCCEED = 100;//成功
	public static final int FLAG_FAILURE = -100;//失败
	
	/**
	 * The order is fixed because initDownloadInfo reads these columns by index 0 to 12, so any
	 * reordering or insertion here must be mirrored there.
	 */
	private static final String[] queryColumns      = {
		COMPELETE_SIZE, 
		URL, 
		STATES,
		FILE_SIZE,
		LOCAL_URL,    	  
		INFOPIC, 
		UPDATETIME,
		TYPE,
		OBJECT,
		ERROR_FLAG,
		INFONAME,
		_ID,
		INFOID
	};
	/**
	 * Read by position in initDownloadInfoToJson, e.g. index 0 (filesize) becomes "total" and
	 * index 1 (compeleteSize) becomes "curPos", so both must change together.
	 */
	private static final String[] csjson = {FILE_SIZE,COMPELETE_SIZE,URL,LOCAL_URL,
	    STATES,UPDATETIME,ERROR_FLAG,OBJECT,INFOID,INFONAME,INFOPIC};
	
	/**
	 * Not final, but SQL_NAME copies its value once when the class initializes, so reassigning it
	 * later changes the queried table without changing the CREATE statement.
	 */
	public static String TB_NAME = "downloadinfo";
	
	/**
	 * _id is the text primary key identifying each record; sort orders the list queries and is
	 * written by toContentValues but never read back into a DownloadInfo.
	 */
	public static final StringBuffer SQL_NAME =  new StringBuffer()
	.append("CREATE TABLE IF NOT EXISTS ")
	.append(TB_NAME)
	.append("( ")
	.append(USER_ID).append(" text, ")
	.append(STATES).append(" integer, ")
	.append(FILE_SIZE).append(" integer, ")
	.append(COMPELETE_SIZE).append(" text, ")
	.append(LOCAL_URL).append(" text, ")  
	.append(SORT).append(" integer, ")
	.append(URL).append(" text, ")
	.append(INFONAME).append(" text, ")
	.append(INFOPIC).append(" text, ")  
	.append(INFOID).append(" text, ")
	.append(TYPE).append(" integer, ")  
	.append(OBJECT).append(" blob, ")  
	.append(ERROR_FLAG).append(" integer, ")
	.append(UPDATETIME).append(" long, ")
	.append(_ID).append(" text primary key )")
	.append(";");
	/**
	 * Owner value written into userId on save and required by every WHERE clause here, so rows
	 * with any other userId are neither returned nor changed by these methods.
	 */
	private static final String      MYUSERID  = "t0";
	private ContentResolver resolver = null;
	public DownloadInfoResolver(Context cxt){
		resolver = cxt.getContentResolver();
	}
	// 转义为SQL字符串字面量（含引号）
	private static String quote(String value){
		// sqlEscapeString wraps the text in single quotes and doubles inner quotes, e.g. ab'c
		// becomes 'ab''c'; String.valueOf turns a null argument into the text null, so a null id
		// never matches SQL NULL.
		return DatabaseUtils.sqlEscapeString(String.valueOf(value));
	}
	/**
	 * Each column comes from the DownloadInfo except userId, which is always MYUSERID, and
	 * error_flag, which is always reset to FLAG_SUCCEED; the object is stored as a blob through
	 * FileUtils.obj2bytes.
	 */
	public static ContentValues toContentValues(DownloadInfo info){
		ContentValues initValues = new ContentValues();
		initValues.put(TYPE, info.getType());
		initValues.put(USER_ID, MYUSERID);
		initValues.put(INFOID, info.getInfoId());
		initValues.put(INFONAME, info.getInfoName());
		initValues.put(INFOPIC, info.getInfoPic());
		initValues.put(COMPELETE_SIZE, info.getCompeleteSize());
		initValues.put(URL, info.getUrl());
		initValues.put(FILE_SIZE, info.getFileSize());
		initValues.put(STATES, info.getState());
		initValues.put(LOCAL_URL, info.getLocalUrl());
		initValues.put(_ID, info.getId());
		initValues.put(SORT, info.getSort());
		initValues.put(UPDATETIME, info.getUpdateTime());
		initValues.put(ERROR_FLAG, FLAG_SUCCEED);
		initValues.put(OBJECT, FileUtils.obj2bytes(info.getObject()));
		return initValues;
	}
	/**
	 * 保存下载记录
	 * @param item DownloadInfo DownloadInfo
	 * @return uri 返回新增下载记录
	 */
	public Uri saveUpload(DownloadInfo item){
		Uri id = null;
		try {
			// Returns the Uri the provider gives for the new row, or null when insert throws;
			// saveInfo performs the same insert.
			id = resolver.insert(getContetnUri(TB_NAME), toContentValues(item));
		} catch (Exception e) {
			logger.e(e);
		}
		return id;
	}
	/**
	 * Reads strictly by queryColumns position, so the cursor must come from a query using
	 * queryColumns and already be on a row.
	 */
	private void initDownloadInfo(DownloadInfo index,Cursor cursor){
		index.setCompeleteSize(cursor.getLong(0));
		index.setUrl(cursor.getString(1));
		index.setState(cursor.getInt(2));
		index.setFileSize(cursor.getLong(3));
		
		String local = cursor.getString(4);
		// An empty stored path falls back to one derived from the URL, which is why setUrl has to
		// run before this step.
		if(StringUtils.isNull(local)){
			local = DownloadUtil.getLocalUrl(index.getUrl());
		}
		index.setLocalUrl(local);
		index.setInfoPic(cursor.getString(5));
		index.setUpdateTime(cursor.getLong(6));
		index.setType(cursor.getInt(7));
		index.setObject(FileUtils.bytes2obj(cursor.getBlob(8)));
		index.setErrorFlag(cursor.getInt(9));
		index.setInfoName(cursor.getString(10));
		index.setId(cursor.getString(11));
		index.setInfoId(cursor.getString(12));
	}
	/**
	 * 根据ID查询下载信息
	 * @param hashcode String
	 * @return DownloadInfo 1个下载对象
	 */
	public DownloadInfo queryDownloadInfoById(String hashcode){
		Cursor cursor;
		DownloadInfo index = null;
		try {
			String where = new StringBuffer().append(USER_ID).append(" = '").append(MYUSERID)
					.append("' and ")
					.append(_ID).append(" = ").append(quote(hashcode)).toString();
			// The primary key lets at most one row match; null is returned when none does or the
			// query fails.
			cursor = resolver.query(getContetnUri(TB_NAME), queryColumns, where,null,_ID+" asc");
			cursor.moveToFirst();
			
			if(cursor.getCount()>0){
				index  = new DownloadInfo();
				initDownloadInfo(index, cursor);
			}
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}

		return index;
	}
	/**
	 * 查询离线下载状态
	 */
	public int queryDownloadStateById(String hashcode){
		Cursor cursor;
		// Stays NO_EXIST both when no row matches and when the query throws, so callers cannot
		// tell these apart.
		int state = NO_EXIST;
		try {
			String where = new StringBuffer().append(USER_ID).append(" = '").append(MYUSERID)
					.append("' and ")
					.append(_ID).append(" = ").append(quote(hashcode)).toString();
			String[] stateColumns = {STATES};
			cursor = resolver.query(getContetnUri(TB_NAME), stateColumns, where,null,null);
			cursor.moveToFirst();
			if(cursor.getCount()>0){
				state = cursor.getInt(0);
			}
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}

		return state;
	}
	/**
	 * 根据视频ID查询下载信息
	 * @param videoId String
	 * @return 下载对象及是否为用户暂停
	 */
	public Pair<DownloadInfo,Boolean> queryDownloadInfoByVideoId2(String videoId){
		Cursor cursor;
		DownloadInfo index = null;
		boolean userPause = false;
		try {
			String where = new StringBuffer().append(USER_ID).append(" = '").append(MYUSERID)
					.append("' and ")
					.append(INFOID).append(" = ").append(quote(videoId)).toString();
			// Several records can share one infoid; only the first by ascending _id is mapped.
			cursor = resolver.query(getContetnUri(TB_NAME), queryColumns, where,null,_ID+" asc");
			cursor.moveToFirst();
			if(cursor.getCount()>0){
				index  = new DownloadInfo();
				initDownloadInfo(index, cursor);
				// The flag is true only for USER_PAUSE (6), not for PAUSE (3); with no match the
				// pair is (null, false).
				if(index.getState() == USER_PAUSE){
					// 用户暂停
					userPause = true;
				}
			}
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}
		Pair<DownloadInfo,Boolean> result = new Pair<DownloadInfo, Boolean>(index, userPause);
		return result;
	}
	
	
	/**
	 * 根据下载请求id,查询该请求已经下载完成的数据
	 * @param url	下载请求地址
	 * @return
	 */
	public long queryCompeleteSizeByUrlHashcode(String url) {
		
		long len = 0;
		if(url == null) {
			return len;
		}
		
		// Here the _id is the decimal text of the URL's String.hashCode, e.g. a hash of -12345
		// matches _id '-12345'; an int needs no escaping, so quote is not used.
		int hc = url.hashCode() ;
		String where = new StringBuffer().append(USER_ID).append(" = '").append(MYUSERID)
				.append("' and ")
				.append(_ID).append(" = '").append(hc).append("'").toString();
		
		Cursor cursor = null ;
		try {
			cursor = resolver.query(getContetnUri(TB_NAME),new String[]{COMPELETE_SIZE}, where,null,null);
			cursor.moveToFirst();
			// The result stays 0 for a null URL, no matching row or a failed query.
			if(cursor.getCount()>0){
				len = cursor.getLong(0);
			}
		} catch(Exception e) {
			logger.e(e);
		}finally {
			if(cursor != null) {
				try {
					cursor.close() ;
				} catch (Exception e) {
					logger.e(e);
				}
			}
		}
		
		return len ;
	}
	
	/**
	 * 根据下载状态取得相应的下载数据，true为下载完成的，false相反
	 * @param status  boolean
	 * @return List<DownloadInfo> 下载对象集合
	 */
	public List<DownloadInfo> queryAllDownloadInfo(boolean status){
		Cursor cursor = null;
		List<DownloadInfo> result = new ArrayList<DownloadInfo>();
		try {
			String where = new StringBuffer().append(USER_ID).append(" = '").append(MYUSERID).append("' and ")
							.append(STATES).append((status)?" = ":" <> ").append(FINISH).toString();
			cursor = resolver.query(getContetnUri(TB_NAME), queryColumns, where,null,SORT+" asc");
			cursor.moveToFirst();
			
			if(cursor.getCount()>0){
				DownloadInfo index;
				do{
					index  = new DownloadInfo();
					initDownloadInfo(index, cursor);
					result.add(index);
					// The loop is entered only when the count is positive, so the first row is
					// already current and each pass advances by one until past the end.
					cursor.move(1);
				}while(!cursor.isAfterLast());
			}
		} catch (Exception e) {
			logger.e(e);
		}finally{
			if(cursor != null){
				try {
					cursor.close();
				} catch (Exception e) {
					logger.e(e);
				}
			}
		}
		return result;
	}
	
	
	public boolean isDownloadFinish(String hashcode) {
		boolean result = false;
		Cursor cursor = null;
		try {
			String[] columns = {STATES};
			// MessageFormat turns doubled quotes into single ones, giving userId = 't0' and _id =
			// followed by the already-quoted id.
			String where = MessageFormat.format("{0} = ''{1}'' and {2} = {3}", USER_ID,MYUSERID,_ID,quote(hashcode));
			cursor = resolver.query(getContetnUri(TB_NAME),columns, where,null,null);
			cursor.moveToFirst();
			
			if(cursor.getCount() > 0){
				int states = cursor.getInt(0);
				// The result is also false when no row exists or the query fails, not only for
				// unfinished states.
				if(states == FINISH)
					result = true;
				else
					result = false;
			}
		} catch (Exception e) {
			logger.e(e);
		}finally{
			if(cursor != null){
				try {
					cursor.close();
				} catch (Exception e) {
					logger.e(e);
				}
			}
		}
		return result;
	}
	
	public List<String> queryAllId(){
		Cursor cursor = null;
		List<String> list = new ArrayList<String>();
		try {
			String[] columns = {_ID};
			String where = MessageFormat.format("{0} = ''{1}''", USER_ID,MYUSERID);
			// Returns ids of finished and unfinished rows alike, in ascending sort order.
			cursor = resolver.query(getContetnUri(TB_NAME),columns, where,null,SORT+" asc");
			cursor.moveToFirst();
			if(cursor.getCount()>0){
				do{
					list.add(cursor.getString(0));
					cursor.move(1);
				}while(!cursor.isAfterLast());
			}
		} catch (Exception e) {
			logger.e(e);
		}finally{
			if(cursor != null){
				try {
					cursor.close();
				} catch (Exception e) {
					logger.e(e);
				}
			}
		}
		return list;
	}
	/**
	 * 查询下载数量
	 * @return
	 */
	public int selectUnReadCount() {
		int count = 0;
		try {
			String where = MessageFormat.format("{0}= ''{1}'' and {2} <> ''{3}''", USER_ID,MYUSERID,STATES,FINISH);
			// Counts unfinished rows through a count(*) projection; a count query yields a single
			// row, so 0 here means no unfinished rows or a thrown exception.
			Cursor cursor = resolver.query(getContetnUri(TB_NAME), new String[]{"count(*) as count"}, where,null,null);
			cursor.moveToFirst();
			count = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}
		return count;
	}
	
	/**
	 * 检查是否存在该下载记录
	 * @param hashcode
	 * @return
	 */
	public boolean isHasInfors(String hashcode){
		boolean flag = false;
		try {
			Cursor cursor = resolver.query(getContetnUri(TB_NAME), new String[]{_ID},MessageFormat.format("{0} = ''{1}'' and {2} = {3}", 
					USER_ID,MYUSERID,_ID,quote(hashcode)), null, null);
			cursor.moveToFirst();
			// true means at least one row with this _id exists for MYUSERID.
			if(cursor.getCount()>0){
				flag = true;
			}
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}
		return flag;
	}
	
	/**
	 * 保存info数据
	 * @param info
	 */
	public Uri saveInfo(DownloadInfo info){
		Uri id = null;
		try {
			id = resolver.insert(getContetnUri(TB_NAME), toContentValues(info));
		} catch (Exception e) {
			logger.e(e);
		}
		return id;
	}
	
	/**
	 * 更新下载进度
	 * @param completeSize
	 * @param urlHashCode
	 * @return
	 */
	public int updateCompeleteSize(long completeSize,String urlHashCode) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COMPELETE_SIZE, completeSize);
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(urlHashCode));
			// Returns the provider's count of changed rows, 0 when no _id matched or the update
			// threw; the other single-column updaters below follow the same pattern.
			update = resolver.update(getContetnUri(TB_NAME), cv, where, null);
		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}
	/**
	 * 更新文件大小
	 * @param filesize
	 * @param urlHashCode
	 * @return 
	 */
	public int updataFileSize(long filesize,String urlHashCode) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(FILE_SIZE, filesize);
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(urlHashCode));
			update = resolver.update(getContetnUri(TB_NAME), cv, where, null);
		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}
	/**更新下载状态**/
	public int updataStates(String urlHashCode,int state) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATES, state);
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(urlHashCode));
			update = resolver.update(getContetnUri(TB_NAME), cv, where, null);
		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}
	/**更新错误标识**/
	public int updataErrorStates(String urlHashCode) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			// Marks the row as failed without touching its states column.
			cv.put(ERROR_FLAG, FLAG_FAILURE);
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(urlHashCode));
			update = resolver.update(getContetnUri(TB_NAME), cv, where, null);
		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}
	
	public int updataResetErrorStates(String urlHashCode) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(ERROR_FLAG, FLAG_SUCCEED);
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(urlHashCode));
			update = resolver.update(getContetnUri(TB_NAME), cv, where, null);
		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}
	
	/**
	 * 删除某一个下载条信息
	 * @param hashcode
	 */
	public void deleteById(String hashcode){
		try {
			String where = MessageFormat.format("{0}=''{1}'' and {2}={3}", USER_ID,MYUSERID,_ID,quote(hashcode));
			// Removes only the matching row of MYUSERID and reports nothing back.
			resolver.delete(getContetnUri(TB_NAME), where, null);
		} catch (Exception e) {
			logger.e(e);
		}
	}
	
	/**
	 * 删除所有下载记录
	 */
	public void deleteAll(){
		try {
			// Clears every row of MYUSERID while rows with other userId values remain.
			resolver.delete(getContetnUri(TB_NAME), USER_ID + " = '" + MYUSERID + "'", null);
		} catch (Exception e) {
			logger.e(e);
		}
	}
	
	public JSONObject queryDownloadInfoToJsonByUrl(String hashcode){
		Cursor cursor = null;
		JSONObject obj = null;
		try{
			String where = new StringBuilder()
			.append(USER_ID).append(" = '").append(MYUSERID).append("'")
			.append(" and ").append(_ID).append("=").append(quote(hashcode))
			.toString();
			cursor = resolver.query(getContetnUri(TB_NAME), csjson, where,null,SORT + " asc");
			cursor.moveToFirst();
			if(cursor.getCount()>0){
				// The body runs exactly once, so only the first matching row is converted; obj
				// stays null when none match.
				do{
					obj = initDownloadInfoToJson(cursor);
				}while(false);
			}
		}catch(Exception e){
			logger.e(e);
		}finally{
			if(cursor != null){
				try{
					cursor.close();
				}catch(Exception e2){
					cursor = null;
					logger.e(e2);
				}
			}
		}
		return obj;
	}	
	
	public JSONArray queryDownloadInfoToJsonByContentId(String contentId){
		Cursor cursor = null;
		JSONArray array = new JSONArray();
		try{
			String where = new StringBuilder()
			.append(USER_ID).append(" = '").append(MYUSERID).append("'")
			.append(" and ").append(INFOID).append("=").append(quote(contentId))
			.toString();
			// Unlike the by-id variant, every row sharing this infoid is converted, in ascending
			// sort order.
			cursor = resolver.query(getContetnUri(TB_NAME), csjson, where,null,SORT + " asc");
			cursor.moveToFirst();
			if(cursor.getCount()>0){
				do{
					array.put(initDownloadInfoToJson(cursor));
					cursor.move(1);
				}while(!cursor.isAfterLast());
			}
		}catch(Exception e){
			logger.e(e);
		}finally{
			if(cursor != null){
				try{
					cursor.close();
				}catch(Exception e2){
					cursor = null;
					logger.e(e2);
				}
			}
		}
		return array;
	}
	
	public JSONArray queryAllDownloadInfoToJson(String status) {
		JSONArray array = new JSONArray();
		Cursor cursor = null;
		try {
			String where = new StringBuilder()
						.append(USER_ID).append(" = '").append(MYUSERID).append("'")
						.toString();
			// "2" means finished only and "3" means unfinished only. Any other value returns every
			// row.
			if ("2".equals(status)) {
				where += " and states = " + FINISH;
			} else if ("3".equals(status)) {
				where += " and states <> " + FINISH;
			}
			cursor = resolver.query(getContetnUri(TB_NAME), csjson, where,null,SORT + " asc");
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					// If converting a row throws, the catch ends the loop and the rows already
					// added stay in the returned array.
					array.put(initDownloadInfoToJson(cursor));
					cursor.move(1);
				} while(!cursor.isAfterLast());
			}
		} catch (Exception e) {
			logger.e(e);
		} finally {
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e2) {
					cursor = null;
					logger.e(e2);
				}
			}
		}
		return array;
	}
	
	private JSONObject initDownloadInfoToJson(Cursor cursor) throws JSONException{
		JSONObject obj = new JSONObject();
		// Keys follow csjson positions: total is filesize, curPos is compeleteSize, and params is
		// the deserialized object blob rendered with toString.
		obj.put("total", cursor.getLong(0));
		obj.put("curPos", cursor.getLong(1));
		obj.put("url", cursor.getString(2));
		obj.put("localUrl", cursor.getString(3));
		obj.put("state",cursor.getInt(4));
		obj.put("updatetime", cursor.getLong(5));
		obj.put("error", cursor.getInt(6));
		obj.put("params", FileUtils.bytes2obj(cursor.getBlob(7)).toString());//opts
		obj.put("contentId", cursor.getString(8));//id
		obj.put("contentName", cursor.getString(9));//名称
		obj.put("contentPic", cursor.getString(10));
		return obj;
	}
}
