/*
 * Downloads one file over HTTP into local storage, resuming from a partial temp file, and reports
 * each state change by an in-app broadcast. The constructor loads or saves the record through the
 * resolver, and startDownload starts a ThreadDownload whose run calls downloadItem. downloadItem
 * probes the size, appends to the temp file with a Range request and renames it when the stream
 * ends. pause and userPause, called from other threads, change the shared state field, which the
 * read loop checks after every chunk, and shutdown disconnects the connection. run then broadcasts
 * FINISH and calls DownloadUtil.completeById on success, or records the error.
 */
package com.rl01.lib.download;

import android.content.Intent;

import com.rl01.lib.BaseApplication;
import com.rl01.lib.http.HttpConfig;
import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.URL;

/**
 * 文件描述: 文件的下载类
 */
public class Downloader{

    /**
     * Intent action used by sendBoradcast; the keys below name the extras it carries.
     */
    public static final String ACTION_DOWNLOAD = "com.rl01.lib.action.download";
    public static final String ACTION_DOWNLOAD_FINISH = "com.rl01.lib.action.download_finish";
    public static final String STATUS = "status";
    public static final String LOCALPLAYURL = "localplayurl";
    public static final String DOWNLOADBEAN = "DOWNLOADBEAN";


    /**
     * Return codes of downloadItem: RETURN covers an already complete file, a pause, or an error;
     * NOTHING_TO_DO means the stream was read to its end.
     */
    private final static int NOTHING_TO_DO = 0x02;
    private final static int RETURN = 0x03;
    /**
     * Progress throttle in bytes: a DOWNLOADING broadcast and persisted size are sent at most once
     * per 102400 bytes read.
     */
    private final static int SEND_BROADCAST_DURTION = 100 * 1024;

    public static final float FILEPERCENTAGE = 0.05f;
    public static final int MINPREDOWNLOADSIZE = 600 * 1024;
    /**
     * Appended to the local path to name the partial file, so the final path exists only once a
     * download has finished.
     */
    public static final String FILE_SUFFIX = ".css";
    // 1 未开始, 2 下载中, 3 暂停, 4 完成, 6 用户暂停
    public int state = DownloadInfoResolver.INIT;

    /**
     * Set by pause and userPause, cleared when the read loop leaves on a pause and at the start of
     * startDownload.
     */
    private boolean lock = false;

    private DownloadInfo infos;


    private ThreadDownload thread;
    private String objectName;

    private DownloadInfoResolver resolver;

    /**
     * Prefers the record already stored under the same id, so progress and size saved earlier are
     * kept; an unknown id saves the given record.
     */
    public Downloader(String objectName, DownloadInfo infos, DownloadInfoResolver resolver){
        this.objectName = objectName;
        this.resolver = resolver;
        this.infos = resolver.queryDownloadInfoById(infos.getId());
        if(this.infos == null) {
            this.infos = infos;
            resolver.saveInfo(this.infos);
        }
    }

    public void startDownload() {
        logger.e("enter");

        // Spins while a pause has set lock but state has not yet left DOWNLOADING.
        while (lock && state == DownloadInfoResolver.DOWNLOADING){

        }
        lock = false;
        if(infos != null) {
            // Keeps a second thread from starting while this downloader is already downloading.
            if (state == DownloadInfoResolver.DOWNLOADING && !lock) return;
            state = DownloadInfoResolver.DOWNLOADING;
            thread = new ThreadDownload();
            thread.start();
        }
        logger.e("out");
    }

    /**
     * Makes up to three attempts, each with a 10-second connect timeout and a 2-second sleep after
     * a failure, so three failures cost about 6 seconds of sleep plus the timeouts. Returns the
     * Content-Length, which HttpURLConnection gives as -1 when the header is missing, or -1 after
     * all attempts fail.
     */
    private long getFileSizeForNet(String url){
        int retry = 0;
        while (retry < 3) {
            HttpURLConnection httpUrlConnection = null;
            try {
                URL httpurl = new URL(url);
                httpUrlConnection = (HttpURLConnection) httpurl.openConnection();
                httpUrlConnection.setConnectTimeout(10000);
                httpUrlConnection.setRequestMethod("GET");
                httpUrlConnection.connect();
                return httpUrlConnection.getContentLength();
            } catch (Exception e) {
                logger.e(e);
            } finally {
                try {
                    if (httpUrlConnection != null) {
                        httpUrlConnection.disconnect();
                    }
                } catch (Exception e) {
                    logger.e(e);
                }
            }
            try {
                Thread.sleep(2000);
            } catch (Exception e) {
                logger.e(e);
            }
            retry ++;
        }
        return -1;
    }

    class ThreadDownload extends Thread{


        /**
         * Set by any failure in downloadItem; run reads it to choose between the finish and error
         * paths.
         */
        private boolean error = false;

        /**
         * Set after each caught exception; run records the error only when it is set.
         */
        private boolean popError = false;

        public ThreadDownload(){

        }
        HttpURLConnection conn = null;
        // Set when pause() or userPause() stops the download from another thread: no error.
        private volatile boolean stopped = false;

        /**
         * Marks the stop as intended only when called from another thread; when the download
         * thread's own error handling calls pause, stopped stays false so the error is still
         * recorded. Disconnecting makes a blocked read throw, which ends the loop.
         */
        public void shutdown(){
            if (Thread.currentThread() != this) {
                stopped = true;
            }
            try {
                if (conn != null){
                    conn.disconnect();
                }
            } catch (Exception e){
                logger.e(e);
            }
        }

        @Override
        public void run() {
            error = false;
            String hashcode = infos.getId();
            // Clears error flags stored for this id before a new attempt.
            resolver.updataResetErrorStates(infos.getId());
            if (infos != null) {
                // Makes sure the cache directory exists before any file is written.
                File f = new File(DirUtils.getInstance().getCacheVideoPath());
                if (!f.exists()) {
                    f.mkdirs();
                }
                logger.e(objectName);
                setName(StringUtils.nullToString(infos.getInfoName()));
                int result =  downloadItem(hashcode);
                logger.e(result);
                // The finish or error path runs when downloadItem read the stream to its end, or
                // when it failed without a stop from another thread. Pauses and an already
                // complete file return RETURN with error false, so they skip both paths; their
                // broadcasts were already sent.
                if (result != RETURN || (error && !stopped)){
                    if (!error){
                        sendBoradcast(infos, DownloadInfoResolver.FINISH);
                        state = DownloadInfoResolver.FINISH;
                        logger.e("======================>"+hashcode);
                        DownloadUtil.completeById(hashcode);
                    }else {
                        if (popError){
                            resolver.updataErrorStates(infos.getId());
                            DownloadUtil.handleOtherError(hashcode);
                        }
                    }
                }
            }
        }

        /**
         * Returns RETURN or NOTHING_TO_DO as above; along the way it persists size, progress and
         * state through the resolver and sends broadcasts.
         */
        private int downloadItem(String hashcode) {
            InputStream in = null;
            FileOutputStream out = null;
            long allsize = 0;
            long tempsize = 0;
            int result = NOTHING_TO_DO;

            try {

                // A size that cannot be fetched from the network falls back to the size stored
                // earlier.
                allsize = getFileSizeForNet(infos.getUrl());
                if (allsize > 0) {
                    resolver.updataFileSize(allsize, infos.getId());
                    infos.setFileSize(allsize);
                } else {
                    allsize = infos.getFileSize();
                }

                // A size of zero or less, or unmounted storage, throws so the generic handler
                // broadcasts ERROR.
                if (allsize > 0 && DirUtils.getInstance().getMounted()) {

                    File videofile = new File(infos.getLocalUrl());
                    if (videofile.exists()) {
                        // A final file at least as large as the expected size counts as finished
                        // without any network read; a shorter one is deleted and rebuilt.
                        if (videofile.length() >= allsize) {
                            state = DownloadInfoResolver.FINISH;
                            logger.e("--0--");
                            sendBoradcast(infos, DownloadInfoResolver.FINISH);
                            resolver.updataStates(infos.getId(), DownloadInfoResolver.FINISH);
                            resolver.updateCompeleteSize(infos.getFileSize(), infos.getId());
                            return RETURN;
                        } else {
                            videofile.delete();
                        }
                    }

                    File temp = new File(infos.getLocalUrl() + FILE_SUFFIX);
                    if (!temp.exists()) {
                        temp.createNewFile();
                    }else{
                        // A temp file already as large as the whole file is dropped and restarted
                        // from zero rather than resumed.
                        if (temp.length() >= allsize && allsize > 0){
                            logger.e("------verry error-0--1-0-");

                            temp.delete();
                            temp.createNewFile();
                        }
                    }

                    resolver.updataStates(infos.getId(), DownloadInfoResolver.DOWNLOADING);
                    logger.e("--1--");
                    sendBoradcast(infos, DownloadInfoResolver.DOWNLOADING);
                    // Opened in append mode so new bytes follow the ones already saved; tempsize
                    // starts at the saved length.
                    out = new FileOutputStream(temp, true);
                    tempsize = temp.length();
                    resolver.updateCompeleteSize(tempsize, infos.getId());
                    conn = (HttpURLConnection) (new URL(infos.getUrl()).openConnection());
                    conn.setConnectTimeout(30000);
                    conn.setReadTimeout(30000);
                    conn.setRequestMethod("GET");
                    // Asks the server only for bytes from tempsize onward, e.g. 300000 bytes
                    // already saved gives "bytes=300000-". A 200 reply means the range was ignored,
                    // so the temp file is rewritten from zero; otherwise the body follows the existing bytes.
                    conn.setRequestProperty("Range", "bytes=" + tempsize + "-");
                    conn.connect();
                    logger.e("status : " + conn.getResponseCode());
                    if (tempsize > 0 && conn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                        out.close();
                        out = new FileOutputStream(temp, false);
                        tempsize = 0;
                    }
                    in = conn.getInputStream();
                    // The read buffer size follows HttpConfig's network type: 1024 bytes, 6 KiB,
                    // or 8192 bytes otherwise.
                    byte[] b = null;
                    if (HttpConfig.getNET_TYPE() == "2"){
                        b = new byte[1024];
                    }else if (HttpConfig.getNET_TYPE() == "3"){
                        b = new byte[6 * 1024];
                    }else {
                        b = new byte[8192];
                    }

                    int len = -1;
                    long sendbroadcastsize = 0;
                    while ((len = in.read(b)) != -1) {

                        out.write(b, 0, len);
                        tempsize += len;
                        infos.setCompeleteSize(tempsize);
                        logger.e("--compeleteSize---" + tempsize);

                        // The first chunk always broadcasts, because sendbroadcastsize starts at
                        // 0; after a broadcast at 8192 bytes the next comes once tempsize reaches
                        // 110592. No progress broadcast is sent once tempsize reaches allsize,
                        // which leaves the last update to the finish path.
                        if (tempsize < allsize && (sendbroadcastsize == 0 || (tempsize - sendbroadcastsize) >= SEND_BROADCAST_DURTION)){
                            sendbroadcastsize = tempsize;
                            sendBoradcast(infos, DownloadInfoResolver.DOWNLOADING);
                            resolver.updateCompeleteSize(tempsize, infos.getId());
                        }

                        // Checked after each written chunk, so a pause takes effect within one
                        // buffer. USER_PAUSE is stored as such but broadcast as PAUSE.
                        if (state == DownloadInfoResolver.PAUSE) {
                            resolver.updataStates(infos.getId(), DownloadInfoResolver.PAUSE);
                            sendBoradcast(infos, DownloadInfoResolver.PAUSE);
                            lock = false;
                            return RETURN;
                        }

                        if (state == DownloadInfoResolver.USER_PAUSE) {
                            resolver.updataStates(infos.getId(), DownloadInfoResolver.USER_PAUSE);
                            sendBoradcast(infos, DownloadInfoResolver.PAUSE);
                            lock = false;
                            return RETURN;
                        }
                    }

                    // The end of the stream marks the file finished; the temp file replaces the
                    // final path.
                    state = DownloadInfoResolver.FINISH;
                    renameFile(temp.getAbsolutePath(), infos.getLocalUrl());
                    resolver.updateCompeleteSize(tempsize, infos.getId());

                    resolver.updataStates(infos.getId(), DownloadInfoResolver.FINISH);
                } else {
                    throw new Exception(" filesize=" + allsize + " getMounted = " + DirUtils.getInstance().getMounted());
                }
            }  catch (SocketTimeoutException e){
                logger.e(e);
                logger.e(popError);
                error = true;
                pause();
                popError = true;
            }catch (SocketException e){
                logger.e(e);
                logger.e(popError);
                String msg = e.getMessage();
                // Socket errors whose message mentions a timeout are treated like
                // SocketTimeoutException: flagged as errors and paused without the -100 broadcast.
                if (msg != null && msg.contains("timeout")) {
                    error = true;
                    pause();
                    popError = true;
                }else {
                    error = true;
                    handleError(infos, tempsize);
                    popError = true;
                }
            }catch (IOException e){
                logger.e(e);
                logger.e(popError);
                error = true;
                handleError(infos, tempsize);
                popError = true;
            } catch (Exception e){
                logger.e(e);
                error = true;
                handleError(infos, tempsize);
                popError = true;
            }
            finally {
                try {


                    if (in != null) {
                        in.close();
                    }
                    if (out != null) {

                        try {
                            out.close();
                        } catch (Exception e) {
                            logger.e(e);
                        }
                    }

                    if (conn != null) {
                        conn.disconnect();
                    }
                } catch (Exception e){
                    pause();
                    logger.e(e);
                    error = true;
                }
            }

            if (error){
                result = RETURN;
                logger.e("break");
            }else {
                result = NOTHING_TO_DO;
            }
            return result;
        }

        /**
         * Sends ERROR and then pauses, so listeners receive ERROR followed by PAUSE; the state
         * stored ends as PAUSE.
         */
        private void handleError(DownloadInfo infos, long temp) {
            logger.e("--2--");
            sendBoradcast(infos, DownloadInfoResolver.ERROR);
            pause();
        }

    }

    /**
     * Can be called from any thread, including the download thread's own error handling. It stops
     * the connection, then stores and broadcasts PAUSE.
     */
    public void pause(){
        lock = true;
        if (thread != null){
            thread.shutdown();
        }
        state = DownloadInfoResolver.PAUSE;
        resolver.updataStates(infos.getId(), DownloadInfoResolver.PAUSE);
        logger.e("--3--");
        sendBoradcast(infos, DownloadInfoResolver.PAUSE);
    }

    /**
     * Like pause, but stores and broadcasts USER_PAUSE instead.
     */
    public void userPause(){
        lock = true;
        if (thread != null){
            thread.shutdown();
        }
        state = DownloadInfoResolver.USER_PAUSE;
        resolver.updataStates(infos.getId(), DownloadInfoResolver.USER_PAUSE);
        logger.e("--1--");
        sendBoradcast(infos, DownloadInfoResolver.USER_PAUSE);
    }

    /**
     * Resets only the in-memory state; nothing is persisted or broadcast.
     */
    public void reset(){
        state = DownloadInfoResolver.INIT;
    }

    public DownloadInfo getInfos(){
        return infos;
    }

    /**
     * True only while state is DOWNLOADING, not while paused or finished.
     */
    public boolean isDownloading(){
        return state == DownloadInfoResolver.DOWNLOADING;
    }

    public int getState(){
        return state;
    }

    /**
     * 发送下载状态广播
     * @param infos 下载的视频信息
     * @param state 状态
     */
    private void sendBoradcast(DownloadInfo infos ,int state){
        // The record's state is changed before it is put in the intent, so the sent bean and the
        // STATUS extra agree. The intent is limited to the application's own package.
        Intent intent = new Intent(ACTION_DOWNLOAD);
        intent.setPackage(BaseApplication.getInstance().getPackageName());
        infos.setState(state);
        intent.putExtra(DOWNLOADBEAN, infos);
        intent.putExtra(STATUS, state);
        intent.putExtra(LOCALPLAYURL, infos.getLocalUrl());
        BaseApplication.getInstance().sendBroadcast(intent);
    }

    private void renameFile(String oleFileName ,String newFileName) {
        try {

            // Deletes any file already at the target path before renaming; exceptions are logged
            // and not passed on.
            File newFile = new File(newFileName);
            if (newFile.exists()){
                newFile.delete();
            }

            File oldFile = new File(oleFileName);

            oldFile.renameTo(newFile);
        } catch (Exception e) {
            logger.e(e);
        }

    }

}
