/*
 * Serves a request from the encrypted disk cache on a background thread. The cache file is named
 * by HttpUtil's MD5 of the bean, and the same name is the decryption password. On a hit, the
 * decoded data is put into the bean in the shape its response type asks for, and the bean is
 * marked as cache-loaded. IHttp.doHttpInBackground then runs, followed by onHttpExecuteSuccess if
 * the host is still alive. On a miss, the task cancels itself.
 */
package com.rl01.lib.http;

import android.app.Activity;
import android.app.Service;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.google.gson.JsonParser;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

public class HttpCacheTask extends AsyncTask<HttpBean, Integer, Void> {
	
	private HttpBean bean;
	private IHttp task;
	private Object cxt;
	private boolean isSuccess;
	
	public HttpCacheTask(HttpBean bean, IHttp task, Object cxt) {
		this.bean = bean;
		this.task = task;
		this.cxt = cxt;
		
		// Starting in the constructor means creating the object is enough. AsyncTask rejects a
		// second execute.
		executeOnExecutor(HttpTask.executorService, bean);
	}
	
	@Override
	protected void onPreExecute() {
		task.onHttpPreExecute(bean, cxt);
	}

	@Override
	protected Void doInBackground(HttpBean... params) {
		String fileName = HttpUtil.getBeanUrlMD5(bean);
		String cache = FileUtils.readFromFile(DirUtils.getInstance().getCacheHttpPath() + fileName);
		// Decryption runs only on non-empty text. A failed decryption returns null, which is then
		// treated as a miss.
		cache = StringUtils.notNull(cache) ? CacheEncryption.decryptUTF8(cache, fileName) : cache;
		
		// Cached data is used only if the bean allows caching and something was actually read.
		if(bean.isCacheUsed() && StringUtils.notNull(cache)) {
			Log.d("cachetrace", "loaded from cache");
			isSuccess = true;
			// Set before the callback so HttpTask, running in parallel, can see the hit.
			bean.setCacheLoaded();
			
			if(bean.getResponseDataType() == 1) {
				if(bean.isGsonUsed()) {
					bean.setResponseGson(new JsonParser().parse(StringUtils.nullToString(cache)).getAsJsonObject());
				} else {
					bean.setResponseJson(JsonUtils.string2JSONObject(cache));
				}
			} else {
				bean.setResponsetext(cache);
			}
			
			task.doHttpInBackground(bean, cxt);
		} else {
			isSuccess = false;
			// After cancel, AsyncTask calls the empty onCancelled instead of onPostExecute, so a
			// miss sends no callback.
			cancel(false);
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		logger.e(values);
	}

	@Override
	protected void onCancelled() {
		
	}

	@Override
	protected void onPostExecute(Void result) {
		// Callbacks go only to a host that is still alive: a visible Fragment, a non-finishing
		// Activity, or a Service. Any other host type is skipped.
		if (cxt != null) {
			boolean needRun = false;
			if (cxt instanceof Fragment) {
				needRun = ((Fragment) cxt).isVisible();
			} else if (cxt instanceof Activity) {
				if (!((Activity) cxt).isFinishing()) {
					needRun = true;
				} else {
					needRun = false;
				}
			} else if (cxt instanceof Service) {
				needRun = true;
			}
			if (needRun == true) {
				if(isSuccess) {
					task.onHttpExecuteSuccess(bean, cxt);
				} else {
					task.onHttpExecuteFailed(bean, cxt);
				}
			} else {
				logger.e("-------不用执行onPostExecute方法了...");
			}
		} else {
			logger.e("------cxt------is---null--");
		}
	}
}
