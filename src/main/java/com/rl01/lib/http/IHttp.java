package com.rl01.lib.http;

/**
 * Callback contract for an HTTP task. One method runs in the background and the others are
 * expected on the UI thread.
 */
public interface IHttp {
    /**
     * Runs on the main UI thread before background execution.
     * 
     * @param bean
     * @param tag
     */

    public void onHttpPreExecute(HttpBean bean, Object tag);

    /**
     * Run in the background, Used to execute the necessary data
     * 
     * @param bean
     * @param tag
     */

    public boolean doHttpInBackground(HttpBean bean, Object tag);

    /**
     * Runs on the main UI thread after background execution.
     * 
     * @param bean
     * @param tag
     */

    public void onHttpExecuteSuccess(HttpBean bean, Object tag);

    /**
     * Runs on the main UI thread after background execution.
     * 
     * @param bean
     * @param tag
     */

    public void onHttpExecuteFailed(HttpBean bean, Object tag);

    /**
     * Runs on the main UI thread if the task is cancelled before it completes.
     * Overridden by the implementation. Note that the system calls this callback
     * to indicate cancellation after the background method returns. You must
     * make sure that your implementation of doHttpInBackground() checks
     * regularly that the task has not been cancelled.
     * 
     * @param bean
     * @param tag
     */

    public void onHttpCancelled(HttpBean bean, Object tag);

    /**
     * Runs on the main UI thread after progress update.
     * 
     * @param bean
     * @param progress
     * @param tag
     */

    public void onHttpProgressUpdate(HttpBean bean, Integer progress, Object tag);

}
