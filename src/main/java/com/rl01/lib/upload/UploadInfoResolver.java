/*
 * Stores and reads upload records in one table through the Android ContentResolver, turning
 * UploadInfo objects into ContentValues on the way in and back into UploadInfo objects on the way
 * out. Every query, update and delete built here filters on the current user's id from
 * PreferUtils, and those aimed at one record also match _id, so rows of another user are not
 * touched. Reads use the ARRAYS projection, and initInfo picks columns by their position in that
 * array. Failures are caught and logged rather than thrown; update methods and
 * deleteUploadInfoById then return the row count the provider reported, or 0 when the call threw.
 */
package com.rl01.lib.upload;

import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.util.Pair;

import com.rl01.lib.cache.DBModel;
import com.rl01.lib.cache.IResolver;
import com.rl01.lib.upload.aidl.UploadInfo;
import com.rl01.lib.utils.PreferUtils;
import com.rl01.lib.utils.logger;

import java.util.ArrayList;
import java.util.List;

/**
 * @descpition 类似于数据解析
 */
public class UploadInfoResolver extends IResolver {

	/**
	 * Table name shared with UploadTable, which hands it to the cache layer as the table to
	 * create.
	 */
	public static String TB_NAME = "uploadinfo_ugc";

	/**** 数据数据库列名 ****/
	public final static String UPLOADNAME = "uploadname";

	public final static String USER_ID = "userId";

	public final static String URL = "url";
	public final static String LOCAL_URL = "localurl";
	public final static String FILE_SIZE = "filesize";
	public final static String COMPELETE_SIZE = "compeleteSize";
	public final static String PROGRESS = "progress";

	public final static String STATES = "states";
	public final static String ERROR_FLAG = "error_flag";

	public final static String CREATETIME = "createtime";

	/** 与上传进程进行交互 **/

	/**
	 * 业务数据类型
	 */
	public final static String SOURCETYPE = "sourceType";

	/**
	 * 业务数据类型对应的id
	 */
	public final static String SOURCEID = "sourceId";

	/**
	 * 业务数据对应的参数
	 */
	public final static String SOURCEPARAM = "sourceParam";

	/**
	 * 当前缩略图的本地路径
	 */
	public final static String CURPOSURL = "curPosUrl";

	/**
	 * 当前显示的缩略图hash/若头像、封面
	 */
	public final static String CURUPLOADURL = "curUploadUrl";

	/**
	 * 是否显示手机通知栏
	 */
	public final static String SHOWNOTIFY = "showNotify";

	public static final String _ID = "_id";

	/**
	 * 状态为成功时表示进度为100%
	 */
	public static final int FLAG_SUCCEED = 100;

	/**
	 * 状态为失败时为-100
	 */
	public static final int FLAG_FAILURE = -100;
	/**
	 * 文件拍摄时间
	 */
	public static final String FILECREATETIME = "fileCreateTime";

	/**
	 * 说明
	 */
	public static final String DESC = "desc";
	/**
	 * 对应图片
	 */
	public static final String IMAGE = "image";
	/**
	 * 文件类型，如图片，视频，文本
	 */
	public static final String FILETYPE = "fileType";
	/**
	 * 从服务器得到的id
	 */
	public static final String TARGETID = "targetId";

	/**
	 * Schema returned by UploadTable. The column order here differs from ARRAYS, which does no
	 * harm because every read names its columns in a projection. IF NOT EXISTS makes creating the
	 * table again do nothing, so a column added here does not change a table that already exists.
	 */
	public static final StringBuffer SQL_NAME = new StringBuffer()

	.append("CREATE TABLE IF NOT EXISTS ").append(TB_NAME).append("( ")
	// 用户ID
			.append(USER_ID).append(" text,")
			// 文件名
			.append(UPLOADNAME).append(" text,")
			// 远程URL地址
			.append(URL).append(" text,")
			// 本地URL地址
			.append(LOCAL_URL).append(" text,")
			// 文件总大小
			.append(FILE_SIZE).append(" integer,")
			// 已上传大小
			.append(COMPELETE_SIZE).append(" integer,")
			// 上传状态
			.append(STATES).append(" integer,")
			// 错误码
			.append(ERROR_FLAG).append(" integer,")
			// 创建时间戳
			.append(CREATETIME).append(" integer,")
			// 业务数据类型
			.append(SOURCETYPE).append(" integer,")
			// 业务数据对应id
			.append(SOURCEID).append(" text,")
			// 上传进度
			.append(PROGRESS).append(" float, ")
			// 业务数据参数
			.append(SOURCEPARAM).append(" text,")
			// 当前本地图片路径
			.append(CURPOSURL).append(" text,")
			// 当前上传的图片hash
			.append(CURUPLOADURL).append(" text,")
			// 是否显示通知
			.append(SHOWNOTIFY).append(" integer,")
			// 文件拍摄时间
			.append(FILECREATETIME).append(" integer,")
			// 说明、图片、服务器id、文件类型
			.append(DESC).append(" text,").append(IMAGE).append(" text,")
			.append(TARGETID).append(" text,").append(FILETYPE)
			.append(" integer,")
			// 主键
			.append(_ID).append(" integer primary key )").append(";");

	/**
	 * Taken once from the context given to the constructor and used by every method below.
	 */
	private ContentResolver resolver = null;
	/*** 所有字段 **/
	private String[] ARRAYS = new String[] { UPLOADNAME, URL, LOCAL_URL,
			FILE_SIZE, COMPELETE_SIZE, STATES, ERROR_FLAG, CREATETIME,
			PROGRESS, SOURCETYPE, SOURCEID, SOURCEPARAM, CURPOSURL,
			CURUPLOADURL, SHOWNOTIFY, _ID, FILECREATETIME, DESC, IMAGE,
			FILETYPE, TARGETID };

	public UploadInfoResolver(Context cxt) {
		resolver = cxt.getContentResolver();
	}

	/**
	 * 将UploadInfo转换为ContentValues
	 */
	private ContentValues uploadInfoToContentValues(UploadInfo info) {
		// Maps every stored field, including _id from getUploadId, so the record key comes from
		// the info rather than from the database. USER_ID is the current preference value, and
		// CREATETIME is the moment of conversion, not the info's own create time; the list queries
		// sort by this timestamp.
		ContentValues initValues = new ContentValues();

		initValues.put(USER_ID, getMyUserId());
		initValues.put(_ID, info.getUploadId());
		initValues.put(UPLOADNAME, info.getUploadName());
		initValues.put(URL, info.getUrl());
		initValues.put(LOCAL_URL, info.getLocalUrl());
		initValues.put(FILE_SIZE, info.getFileSize());
		initValues.put(COMPELETE_SIZE, info.getCompeleteSize());
		initValues.put(STATES, info.getState());
		initValues.put(ERROR_FLAG, info.getErrorFlag());
		initValues.put(CREATETIME, System.currentTimeMillis());
		initValues.put(PROGRESS, info.getProgress());
		initValues.put(SOURCETYPE, info.getSourceType());
		initValues.put(SOURCEID, info.getSourceId());
		initValues.put(SOURCEPARAM, info.getSourceParam());
		initValues.put(CURPOSURL, info.getCurPosUrl());
		initValues.put(CURUPLOADURL, info.getCurUploadUrl());
		initValues.put(SHOWNOTIFY, info.getShowNotify());

		initValues.put(FILECREATETIME, info.getFileCreateTime());
		initValues.put(DESC, info.getDesc());
		initValues.put(IMAGE, info.getImage());
		initValues.put(TARGETID, info.getTargetId());
		initValues.put(FILETYPE, info.getFileType());
		return initValues;
	}

	/**
	 * Inserts one record and returns the URI the provider reports, or null if the insert threw.
	 */
	public Uri saveUpload(UploadInfo item) {
		Uri id = null;
		try {
			id = resolver
					.insert(getContetnUri(TB_NAME),
							uploadInfoToContentValues(item));

		} catch (Exception e) {
			logger.e(e);
		}
		return id;
	}

	/**
	 * 查询所有 ！！！完成或未完成 flag : 是否完成
	 * */

	public List<UploadInfo> queryAllUploadInfo(boolean flag) {
		// With flag true only records whose state equals STATE_FINISH come back; with false, every
		// other state. Only the user id is a bound argument, and the state value is written into
		// the clause as a quoted literal. Rows come oldest first by CREATETIME.
		List<UploadInfo> result = new ArrayList<UploadInfo>();
		Cursor cursor = null;
		try {

			String where = USER_ID + " = ?";

				if (flag) {
					where += " and " + STATES
							+ " ='" +UploadInfo.STATE_FINISH + "'";
				} else {
					where += " and " + STATES + " <>'" + UploadInfo.STATE_FINISH
							+ "'";
				}
			

			cursor = resolver.query(getContetnUri(TB_NAME), ARRAYS, where,
					new String[] { String.valueOf(getMyUserId()) },
					CREATETIME + " asc");

			// The count check keeps an empty result from being read; otherwise each row is
			// converted and the cursor moved one step until it passes the last row. If an
			// exception stops the loop, the rows read so far are still returned.
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					result.add(initInfo(cursor));
					cursor.move(1);
				} while (!cursor.isAfterLast());

			}
		} catch (Exception e) {
			logger.e(e);
		} finally {
			// Closes the cursor even when the query or a row read failed; a null cursor is
			// skipped.
			if (cursor != null) {
				try {
					cursor.close();
				} catch (Exception e) {
					logger.e(e);
				}
			}
		}

		return result;
	}

	/**
	 * Reads by index, so the order of ARRAYS is binding: index 0 is UPLOADNAME, 15 is _ID, 19 is
	 * FILETYPE and 20 is TARGETID. Inserting or reordering an entry in ARRAYS means shifting these
	 * indexes to match. USER_ID is not in the projection, so it is not copied back.
	 */
	private UploadInfo initInfo(Cursor cursor) {
		UploadInfo info;
		info = new UploadInfo();
		info.setUploadName(cursor.getString(0));
		info.setUrl(cursor.getString(1));
		info.setLocalUrl(cursor.getString(2));
		info.setFileSize(cursor.getLong(3));
		info.setCompeleteSize(cursor.getLong(4));
		info.setState(cursor.getInt(5));
		info.setErrorFlag(cursor.getInt(6));
		info.setCreateTime(cursor.getLong(7));
		info.setProgress(cursor.getFloat(8));
		info.setSourceType(cursor.getString(9));
		info.setSourceId(cursor.getString(10));
		info.setSourceParam(cursor.getString(11));
		info.setCurPosUrl(cursor.getString(12));
		info.setCurUploadUrl(cursor.getString(13));
		info.setShowNotify(cursor.getInt(14));
		info.setUploadId(cursor.getString(15));

		info.setFileCreateTime(cursor.getLong(16));
		info.setDesc(cursor.getString(17));
		info.setImage(cursor.getString(18));

		info.setFileType(cursor.getInt(19));// file type
		info.setTargetId(cursor.getString(20));
		return info;

	}

	/**
	 * @param _id
	 *            列表Key
	 * @return object 1、对象，2、暂停状态
	 */
	public Pair<UploadInfo, Boolean> initUploadInfoByUploadId(String _id) {
		// Returns the record with a flag that is true when the stored state is STATE_USER_PAUSE,
		// STATE_FINISH or STATE_ERROR. The flag is set before the rewrite below, so a record
		// stored as STATE_DOWNING gives false and comes back as STATE_PAUSE; that rewrite is only
		// in the returned object, the table still holds STATE_DOWNING. A missing record or a
		// failure gives (null, false).
		UploadInfo info = null;
		boolean userPause = false;
		try {
			String where = USER_ID + " = ? and " + _ID + " = ?";

			Cursor cursor = resolver.query(getContetnUri(TB_NAME), ARRAYS,
					where, idArgs(_id), null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				info = initInfo(cursor);
				if (info.getState() == UploadInfo.STATE_USER_PAUSE
						|| info.getState() == UploadInfo.STATE_FINISH
						|| info.getState() == UploadInfo.STATE_ERROR)
					userPause = true;
			}

			// 上传中的记录恢复为暂停状态
			if (info != null && info.getState() == UploadInfo.STATE_DOWNING) {
				info.setState(UploadInfo.STATE_PAUSE);
			}
			cursor.close();

		} catch (Exception e) {
			logger.e(e);
		}

		return new Pair<UploadInfo, Boolean>(info, userPause);
	}

	/**
	 * Returns the current user's record with this _id, or null when there is none or the query
	 * failed.
	 */
	public UploadInfo queryUploadInfoByUploadId(String _id) {
		UploadInfo info = null;
		try {

			String where = USER_ID + " = ? and " + _ID + " = ?";

			Cursor cursor = resolver.query(getContetnUri(TB_NAME), ARRAYS,
					where, idArgs(_id), null);
			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				info = initInfo(cursor);
			}

			cursor.close();

		} catch (Exception e) {
			logger.e(e);
		}

		return info;
	}

	/**
	 * Lists the _id of every unfinished record of the current user, oldest first, reading only the
	 * _id column.
	 */
	public List<String> queryAllUploadId() {
		List<String> list = new ArrayList<String>();
		try {
			Cursor cursor = resolver.query(getContetnUri(TB_NAME),
					new String[] { _ID },
					USER_ID + " = ? and " + STATES
							+ " <> '" + UploadInfo.STATE_FINISH + "'",
					new String[] { String.valueOf(getMyUserId()) },
					CREATETIME + " asc"); 

			cursor.moveToFirst();
			if (cursor.getCount() > 0) {
				do {
					list.add(cursor.getString(0));
					cursor.move(1);
				} while (!cursor.isAfterLast());

			}

			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}
		return list;

	}

	/**
	 * Returns 0 both when nothing matched and when the call threw.
	 */
	public int deleteUploadInfoById(String _id) {
		int delete = 0;
		try {

			String where = USER_ID + " = ? and " + _ID + " = ?";

			delete = resolver.delete(getContetnUri(TB_NAME), where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return delete;
	}

	/**
	 * Counts matching rows with a count(*) projection instead of fetching them; an aggregate like
	 * this returns one row even when nothing matches, so the first row is read without a count
	 * check. Any failure gives false.
	 */
	public boolean isHasInfors(String _id) {
		int count = 0;
		try {
			String where = USER_ID + " = ? and " + _ID + " = ?";

			Cursor cursor = resolver.query(getContetnUri(TB_NAME),
					new String[] { "count(*) " + "AS" + " count" }, where,
					idArgs(_id), null);

			cursor.moveToFirst();
			count = cursor.getInt(0);
			cursor.close();
		} catch (Exception e) {
			logger.e(e);
		}

		return count > 0;
	}

	/**
	 * 批量保存上传信息
	 * 
	 * @param list
	 * @return
	 */
	public Uri saveInfos(List<UploadInfo> list) {
		// Queues one insert per non-null element and applies them all in a single applyBatch call
		// to the authority from DBModel; null elements are skipped. A null or empty list returns
		// before any call. The returned Uri is never assigned, so callers get null in every case,
		// success included.
		Uri id = null;
		ContentValues values = null;
		if (list == null || list.size() == 0) {
			return id;
		}
		ArrayList<ContentProviderOperation> ops = new ArrayList<ContentProviderOperation>();
		for (int i = 0; i < list.size(); i++) {
			UploadInfo infor = list.get(i);
			if (infor != null) {
				values = uploadInfoToContentValues(infor);
				ops.add(ContentProviderOperation.newInsert(
						getContetnUri(TB_NAME)).withValues(values).build());
			}
		}
		try {
			resolver.applyBatch(
					DBModel.getInstacne().getDbAuthority(), ops);
		} catch (Exception e) {
			logger.e(e);
		}

		return id;
	}

	/**
	 * 更新当前上传进度
	 */
	public int updataInfos(long compeleteSize, String _id, float progs) {
		// Writes completed size and progress together; state and file size keep their stored
		// values.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COMPELETE_SIZE, compeleteSize);
			cv.put(PROGRESS, progs);

			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	public int updataFileSize(long filesize, String _id) {
		// Changes only FILE_SIZE; completed size and progress stay as stored.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(FILE_SIZE, filesize);

			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	public int updataState(String _id, int state) {
		// Writes whatever state value it is given; updataStateToFinish and updataErrorStates are
		// fixed-value variants of the same update.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATES, state);

			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	public int updataStateToFinish(String _id) {
		// Sets STATE_FINISH only; progress and completed size are left as they are and must be
		// written separately, as handleComplete does.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATES, UploadInfo.STATE_FINISH);
			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	/**
	 * 将已上传大小置为0
	 * 
	 * @param _id
	 * @return
	 */
	public int updataCompleteToZero(String _id) {
		// Clears COMPELETE_SIZE but not PROGRESS, so the stored percentage keeps its old value
		// until the next progress write.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(COMPELETE_SIZE, 0);
			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	/**
	 * 将状态置为错误状态并记录错误码
	 * 
	 * @param _id
	 * @param errorflag
	 *            错误码
	 * @return
	 */
	public int updataErrorStates(String _id, int errorflag) {
		// State and error code go out in one update call rather than two separate writes.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATES, UploadInfo.STATE_ERROR);
			cv.put(ERROR_FLAG, errorflag);
			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	/**
	 * 将状态置为WAITING 状态，并将error_flag设置为0
	 * 
	 * @param _id
	 * @return
	 */
	public int updataResetErrorState(String _id) {
		// Undoes updataErrorStates: the record returns to STATE_WATTING with error code 0, so the
		// unfinished-record queries list it again.
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(STATES, UploadInfo.STATE_WATTING);
			cv.put(ERROR_FLAG, 0);
			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
		return update;
	}

	/**
	 * Stores the server-side target id and the file size in one update.
	 */
	public int uploadTargetIdAndFileSize(String _id, String targetId,
			long fileSize) {
		int update = 0;
		try {
			ContentValues cv = new ContentValues();
			cv.put(FILE_SIZE, fileSize);
			cv.put(TARGETID, targetId);
			String where = USER_ID + " = ? and " + _ID + " = ?";

			update = resolver.update(getContetnUri(TB_NAME), cv, where, idArgs(_id));

		} catch (Exception e) {

			logger.e(e);
		}
		return update;
	}

	/**
	 * 按_id删除当前用户的记录
	 */
	public void delete(String _id) {
		// Same filter as deleteUploadInfoById, but the deleted row count is dropped.
		try {

			String where = USER_ID + " = ? and " + _ID + " = ?";

			resolver.delete(getContetnUri(TB_NAME), where, idArgs(_id));

		} catch (Exception e) {
			logger.e(e);
		}
	}

	/**
	 * Removes every record of the current user, finished or not; rows of other users stay.
	 */
	public void deleteAll() {
		try {

			String where = USER_ID + " = ?";

			resolver.delete(getContetnUri(TB_NAME), where,
					new String[] { String.valueOf(getMyUserId()) });

		} catch (Exception e) {
			logger.e(e);
		}
	}

	/**
	 * 当前用户id
	 * */
	private String getMyUserId() {
		// Read on each call, so a change of user in preferences applies to the next query without
		// building a new resolver.
		return PreferUtils.getInstance().getUserId();
	}

	/**
	 * 当前用户id与记录_id的查询参数
	 * */
	private String[] idArgs(String _id) {
		// Bind arguments in the order of the ? marks in the clauses that use them: user id first,
		// then _id.
		return new String[] { String.valueOf(getMyUserId()),
				String.valueOf(_id) };
	}

}
