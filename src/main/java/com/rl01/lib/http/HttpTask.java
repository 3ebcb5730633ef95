/*
 * Runs one HTTP request per instance on a shared thread pool and drives an IHttp callback object
 * through its pre-execute, background, success, failure and cancel hooks, tied to an Activity,
 * Fragment or Service context. Each constructor stores its arguments and starts the task at once.
 * When caching applies, it also creates an HttpCacheTask, and the background step waits for that
 * task before it fetches. If showBufferDialog is set and the context is one of the Base UI
 * classes, a loading dialog is shown before the request and dismissed in onPostExecute. The
 * success flag set in the background step decides which result hook runs.
 */
package com.rl01.lib.http;

import android.app.Activity;
import android.app.Service;
import android.os.AsyncTask;
import androidx.fragment.app.Fragment;
import android.util.Log;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.ui.BaseActivity;
import com.rl01.lib.ui.BaseFragment;
import com.rl01.lib.ui.BaseFragmentActivity;
import com.rl01.lib.utils.logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class HttpTask extends AsyncTask<HttpBean, Integer, Void> {
	
	/**
	 * Shared by every instance. A cached pool creates threads as needed, so concurrent requests
	 * are not queued behind each other.
	 */
	public static final ExecutorService executorService = Executors.newCachedThreadPool();
	
	/**
	 * True means doHttpInBackground reported success. It stays false when the network is down,
	 * which leads onPostExecute to the failure hook.
	 */
	private boolean errorCode = false;
	private boolean showBufferDialog = true;
	private boolean bufferDialogCencalable = true;
	private HttpBean bean;
	private HttpCacheTask cacheTask;
	private IHttp task;
	private Object cxt;
	
	public HttpTask(HttpBean bean, IHttp task, Activity cxt) {
		this(bean, task, cxt, false, true);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Fragment cxt) {
		this(bean, task, cxt, false, true);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Service cxt) {
		this(bean, task, cxt, false, true);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Activity cxt, boolean flag) {
		this(bean, task, cxt, flag, true);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Fragment cxt, boolean flag) {
		this(bean, task, cxt, flag, true);
	}
	
	/**
	 * All fields are assigned before doExecute because AsyncTask runs onPreExecute on the calling
	 * thread inside executeOnExecutor, and that method reads them. Since the task starts here,
	 * callers must not execute it again.
	 */
	public HttpTask(HttpBean bean, IHttp task, Activity cxt, boolean flag, boolean bufferDialogCencalable) {
		this.bean = bean;
		this.task = task;
		this.cxt = cxt;
		this.showBufferDialog = flag;
		this.bufferDialogCencalable = bufferDialogCencalable;
		doExecute(bean);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Service cxt, boolean flag, boolean bufferDialogCencalable) {
		this.bean = bean;
		this.task = task;
		this.cxt = cxt;
		this.showBufferDialog = flag;
		this.bufferDialogCencalable = bufferDialogCencalable;
		doExecute(bean);
	}
	
	public HttpTask(HttpBean bean, IHttp task, Fragment cxt, boolean flag, boolean bufferDialogCencalable) {
		this.bean = bean;
		this.task = task;
		this.cxt = cxt;
		this.showBufferDialog = flag;
		this.bufferDialogCencalable = bufferDialogCencalable;
		doExecute(bean);
	}
	
	private void doExecute(HttpBean b) {
		// A cache reader is created only when caching is on and fresh data is not forced.
		// Otherwise cacheTask stays null and doInBackground does not wait.
		if(b.isCacheUsed() && !b.isForceToLoadNewData()) {
			cacheTask = new HttpCacheTask(b, task, cxt);
		}
		
		executeOnExecutor(executorService, b);
	}
	
	@Override
	protected void onPreExecute() {
		if(cxt != null && showBufferDialog == true) {
			if(cxt instanceof BaseActivity) {
				((BaseActivity)cxt).showLoading(bufferDialogCencalable);
		    }else if(cxt instanceof BaseFragmentActivity) {
		    	((BaseFragmentActivity)cxt).showLoading(bufferDialogCencalable);
			} else if(cxt instanceof BaseFragment) {
				((BaseFragment)cxt).showLoading(bufferDialogCencalable);
			}
		}
		
		task.onHttpPreExecute(bean, cxt);
	}

	@Override
	protected Void doInBackground(HttpBean... params) {
		boolean flag;
		// When the stored flag says offline, connectivity is queried again once through the
		// application context before the request is dropped.
		if (HttpConfig.getIS_CONNECTED()) {
			flag = true;
		} else {
			HttpConfig.getNetworkInfo(BaseApplication.getInstance());
			flag = HttpConfig.getIS_CONNECTED();
		}
		
		if (flag) {
			// the cache is read into the bean first, so that the two never fill it at once
			if (cacheTask != null) {
				try {
					cacheTask.get();
				} catch (Exception e) {
					// cancelled: there was no cache to read
				}
			}
			HttpUtil.excute(bean);
			
			// If the cache already filled the bean and fresh data was not forced, cancel(false)
			// makes AsyncTask call onCancelled instead of onPostExecute, so no result hook runs.
			if(!bean.isForceToLoadNewData() && bean.isCacheLoaded()) {
				cancel(false);
			} else {
				errorCode = task.doHttpInBackground(bean, cxt);
				
				if(errorCode) {
					Log.d("cachetrace", "loaded from network");
					// After a successful network load, the bean is marked as no longer using the
					// cache.
					bean.setCacheUsed(false);
				}
			}
		} else {
			logger.e("----network is disconnect--cancel http request--");
		}
		
		return null;
	}

	@Override
	protected void onProgressUpdate(Integer... values) {
		logger.e(values);
	}

	@Override
	protected void onCancelled() {
		task.onHttpCancelled(bean, cxt);
	}

	@Override
	protected void onPostExecute(Void result) {
		if (cxt != null) {
			boolean needRun = false;
			// Result hooks run only for a visible Fragment, a non-finishing Activity or any
			// Service. Any other context type leaves needRun false.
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
				if(errorCode) {
					task.onHttpExecuteSuccess(bean, cxt);
				} else {
					task.onHttpExecuteFailed(bean, cxt);
				}
				
				if(showBufferDialog == true) {
					if(cxt instanceof BaseActivity) {
						((BaseActivity)cxt).dismissLoading();
				    }else if(cxt instanceof BaseFragmentActivity) {
				    	((BaseFragmentActivity)cxt).dismissLoading();
					}else if(cxt instanceof BaseFragment) {
						((BaseFragment)cxt).dismissLoading();
					}
				}
			} else {
				logger.e("-------不用执行onPostExecute方法了...");
			}
		} else {
			logger.e("------cxt------is---null--");
		}
	}
}
