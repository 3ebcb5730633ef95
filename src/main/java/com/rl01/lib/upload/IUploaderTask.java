/*
 * Uploads one local file in resumable chunks and reports to an Uploader. run calls
 * sendDataToServer, which first gets an upload session from getUploadUrl; that request is skipped
 * when mItem already holds both URLs. It then asks the server where to resume with getCurPos, and
 * POSTs byte ranges from that offset until the server's code says done or failed. State lives in
 * mItem (URLs, status code, sizes). conn holds the active chunk request, so cancelTask or
 * deleteTask called from another thread can break it off.
 */
package com.rl01.lib.upload;

import android.util.Pair;

import com.rl01.lib.http.HttpBean;
import com.rl01.lib.http.HttpConfig;
import com.rl01.lib.http.HttpUtil;
import com.rl01.lib.upload.aidl.UploadInfo;
import com.rl01.lib.utils.FileUtils;
import com.rl01.lib.utils.JsonUtils;
import com.rl01.lib.utils.PreferUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

import org.json.JSONObject;

/**
 * 简单网络IO处理类
 */
public class IUploaderTask implements Runnable {
    /**
     * Server code meaning the step succeeded; FILE_UPLOADED below instead ends the task as
     * complete.
     */
    private static final String SUCCESS_CODE = "UP-00000";

    private static final String FILE_UPLOADED = "UP-00013";

    public static final String getUploadUrl = "ugc/getUploadUrl.msp";
    
    private static final String CLIENT_TYPE = "2";

    private UploadInfo mItem;

    private Uploader uploader;

    /**
     * Either flag stops the chunk loop at its next check; cancelTask and deleteTask differ only in
     * which flag they set.
     */
    public boolean mIsCanceled = false;

    public boolean mIsDeled = false;

    /**
     * Chunk size in bytes; starts at 204800 and is reset from the network type before each upload
     * loop.
     */
    private int middle = 1024 * 200;

    /**
     * Current chunk connection, kept in a field so cancel and delete can disconnect it while a
     * write or read is blocked.
     */
    private HttpURLConnection conn = null;

    public IUploaderTask(Uploader uploader, UploadInfo mItem) {
        this.uploader = uploader;
        this.mItem = mItem;
    }

    /**
     * Every request is a POST with an octet-stream body, a closed connection and 60-second connect
     * and read timeouts; the position query reuses these settings without writing a body.
     */
    private HttpURLConnection getUploadConnection(String reqUrl) throws Exception {
        logger.e(reqUrl);
        URL url = new URL(reqUrl);
        HttpURLConnection mHttpConn = (HttpURLConnection) url.openConnection();
        mHttpConn.setDoOutput(true);
        mHttpConn.setUseCaches(false);
        mHttpConn.setRequestMethod("POST");
        mHttpConn.setRequestProperty("Content-Type", "application/octet-stream");
        mHttpConn.setRequestProperty("User-Agent", "android");
        mHttpConn.setRequestProperty("Connection", "Close");
        mHttpConn.setReadTimeout(1000 * 60);
        mHttpConn.setConnectTimeout(1000 * 60);
        mHttpConn.setDoInput(true);
        return mHttpConn;
    }

    private boolean getUploadUrl() {
        try {
            logger.d("----getUploadUrl----init--");
            // Both URLs already set means a session exists from an earlier run, so the upload
            // resumes without a new request.
            if (StringUtils.notNull(mItem.getCurUploadUrl()) && StringUtils.notNull(mItem.getCurPosUrl())) {
                logger.e("init is finish...");
                return true;
            }
            else {
                File file = new File(mItem.getLocalUrl());
                // 获得实例
                HttpBean bean = new HttpBean();
                bean.setBaseUrl(mItem.getUrl());
                bean.setPost(false);
                bean.getmPostData().put("fileTitle", mItem.getUploadName());
                bean.getmPostData().put("fileDesc", mItem.getDesc());
                bean.getmPostData().put("fileName", file.getName());
                bean.getmPostData().put("fileCreateTime", mItem.getFileCreateTime());
                // The MD5 is computed over the whole file before the request is sent.
                bean.getmPostData().put("fileMd5", FileUtils.getFileMD5(file));
                bean.getmPostData().put("fileSize", mItem.getFileSize());
                bean.getmPostData().put("userId", PreferUtils.getInstance().getUserId());
                bean.getmPostData().put("clientType", CLIENT_TYPE);
                bean.getmPostData().put("fileType", mItem.getFileType());
                logger.e("--------------- mItem.getFileType()------------------------" + mItem.getFileType());
                HttpUtil.excute(bean);
                JSONObject json = bean.getResponseJson();
                if (json != null) {
                    logger.e(json.toString());
                    String code = JsonUtils.getString(json, "code");
                    logger.e("-----getDownloadUrl--code:---" + code);
                    if (SUCCESS_CODE.equals(code)) {
                        // The response gives a base URL, a parameter string and an id. With base
                        // "B/" and parameter "k=v", the upload URL becomes
                        // "B/fileUpload.msp?k=v&clientType=2", and the position URL is built the
                        // same way with getLastUploadPos.msp.
                        String baseUrl = JsonUtils.getString(json, "URL");
                        String baseParam = JsonUtils.getString(json, "PARAM");
                        String id = JsonUtils.getString(json, "ID");
                        mItem.setTargetId(id);
                        mItem.setCurPosUrl(baseUrl + "getLastUploadPos.msp?" + baseParam + "&clientType=2");
                        mItem.setCurUploadUrl(baseUrl + "fileUpload.msp?" + baseParam + "&clientType=2");
                        // The stored size is reset to the file's current length and reported with
                        // the target id through updateInfo. The method returns false on a missing
                        // response, a different code or any exception.
                        mItem.setFileSize(file.length());
                        uploader.updateInfo(mItem.getTargetId(), mItem.getFileSize());
                        return true;
                    }
                }
            }
        }
        catch (Exception e) {
            logger.e(e);
        }
        return false;
    }

    /**
     * Asks the server for START and END and stores its code in mItem; returns null if the request
     * or the JSON parsing fails.
     */
    private Pair<Long, Long> getCurPos() {
        Pair<Long, Long> pair = null;
        try {
            logger.d("----getCurPos----init--");
            String httpUri = mItem.getCurPosUrl();
            HttpURLConnection client = getUploadConnection(httpUri);
            InputStream is = client.getInputStream();
            String rStr = convertStreamToString(is);
            logger.e(rStr);
            JSONObject obj = new JSONObject(rStr);
            mItem.setCurStatus(JsonUtils.getString(obj, "code"));
            long start = JsonUtils.getLong(obj, "START");
            long end = JsonUtils.getLong(obj, "END");
            logger.e(start);
            logger.e(end);
            logger.e(mItem.getCurStatus());
            pair = new Pair<Long, Long>(start, end);
        }
        catch (Exception e) {
            logger.e(e);
        }

        return pair;
    }

    private void sendDataToServer() throws Exception {
        final File file = new File(mItem.getLocalUrl());
        if (file.exists()) {
            if (uploader != null) {
                uploader.handleStart();
            }
            boolean flag = getUploadUrl();
            if (!flag) {
                if (uploader != null) {
                    uploader.handleError();
                }
            }
            else {
                final Pair<Long, Long> pair = getCurPos();
                long start = pair.first;
                long end = pair.second;
                logger.e("start uploading");
                // Only SUCCESS_CODE from the position query starts sending data; FILE_UPLOADED
                // completes without sending, and any other code is an error.
                if (SUCCESS_CODE.equals(mItem.getCurStatus())) {
                    RandomAccessFile randFile = new RandomAccessFile(file, "r");
                    // chunk size depends on the network type
                    if ("2".equals(HttpConfig.getNET_TYPE())) {
                        // NET_TYPE "2" gives 30720-byte chunks, "3" gives 102400, and anything
                        // else gives 204800.
                        middle = 1024 * 30;
                    }
                    else if ("3".equals(HttpConfig.getNET_TYPE())) {
                        middle = 1024 * 100;
                    }
                    else {
                        middle = 1024 * 200;
                    }
                    byte[] buffer = new byte[middle];
                    OutputStream ops = null;
                    while (!mIsCanceled && !mIsDeled) {
                        logger.e(start);
                        // Each pass seeks to the last offset the server accepted, so a rejected
                        // chunk is never followed by the next one.
                        randFile.seek(start);
                        int length = randFile.read(buffer);
                        if (length != -1) {
                            long end2 = (start + length);
                            // The range goes in the query string. From 0 with a full 204800-byte
                            // read, it is startPos=0&endPos=204800, and that endPos becomes the
                            // next start.
                            String getPosUrl = mItem.getCurUploadUrl() + "&startPos=" + start + "&endPos=" + end2;
                            conn = getUploadConnection(getPosUrl);
                            conn.connect();
                            try {
                                logger.d("----write----");
                                ops = conn.getOutputStream();
                                ops.write(buffer, 0, length);
                                ops.flush();
                                logger.d("----write---end-");
                                logger.d("----read----");
                                InputStream is = conn.getInputStream();
                                String uStr = convertStreamToString(is);
                                logger.d("----read----end-");
                                JSONObject uobj = new JSONObject(uStr);
                                mItem.setCurStatus(JsonUtils.getString(uobj, "code"));
                                logger.d("---status----" + mItem.getCurStatus());
                                if (SUCCESS_CODE.equals(mItem.getCurStatus())) {
                                    // Example: a 500000-byte file in 204800-byte chunks sends
                                    // 0–204800, 204800–409600, then 409600–500000 (a 90400-byte
                                    // read). start then reaches 500000, no longer below
                                    // getFileSize, and the task completes.
                                    start = end2;
                                    if (uploader != null) {
                                        uploader.handleProgress(end2);
                                    }

                                    // 校验长度
                                    if (start >= mItem.getFileSize()) {
                                        if (uploader != null) {
                                            uploader.handleComplete();
                                        }
                                        break;
                                    }
                                }
                                else if (FILE_UPLOADED.equals(mItem.getCurStatus())) {
                                    // FILE_UPLOADED in mid-loop also ends the upload, keeping the
                                    // server's ID as the source id.
                                    mItem.setSourceId(JsonUtils.getString(uobj, "ID"));
                                    if (uploader != null) {
                                        uploader.handleComplete();
                                    }
                                    break;
                                }
                                else {
                                    if (uploader != null) {
                                        uploader.handleError();
                                    }
                                    break;
                                }
                            }
                            catch (Exception e) {
                                logger.e(e);
                                // Any failure inside a chunk is rethrown as a plain IOException
                                // once finally has closed the stream and disconnected; run then
                                // reports it through handleError.
                                throw new IOException();
                            }
                            finally {
                                if (ops != null)
                                    ops.close();
                                if (conn != null)
                                    conn.disconnect();
                            }
                        }
                        else {
                            // A read of -1 means start is at or past the end of the file, and the
                            // loop reports that as an error.
                            if (uploader != null) {
                                uploader.handleError();
                            }
                            break;
                        }
                    }
                    if (randFile != null) {
                        try {
                            randFile.close();
                        }
                        catch (Exception e) {
                            logger.e(e);
                        }
                    }
                }
                else if (FILE_UPLOADED.equals(mItem.getCurStatus())) {
                    if (uploader != null) {
                        uploader.handleComplete();
                    }
                }
                else {
                    if (uploader != null) {
                        uploader.handleError();
                    }
                }
            }

        }
        else {
            if (uploader != null) {
                uploader.handleError();
            }
        }
    }

    /**
     * Joins all lines with no separators, so line breaks are dropped. The stream is always closed,
     * and after a read error whatever was read so far is returned.
     */
    public String convertStreamToString(InputStream is) {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        StringBuilder sb = new StringBuilder();

        String line = null;
        try {
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        }
        catch (Exception e1) {
            logger.e(e1);
        }
        finally {
            try {
                is.close();
            }
            catch (Exception e3) {
                logger.e(e3);
            }
        }
        return sb.toString();
    }

    /**
     * 取消任务
     */
    public void cancelTask() {
        // Setting the flag first makes the loop stop at its next check; disconnecting breaks off a
        // chunk request in progress.
        this.mIsCanceled = true;
        try {
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }

        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    public void deleteTask() {
        // Same steps as cancelTask, but sets mIsDeled, which the loop treats the same way.
        this.mIsDeled = true;
        try {
            if (conn != null) {
                conn.disconnect();
                conn = null;
            }

        }
        catch (Exception e) {
            logger.e(e);
        }
    }

    @Override
    public void run() {
        try {
            // Any exception escaping sendDataToServer, such as the IOException from a failed
            // chunk, ends the task with handleError.
            this.sendDataToServer();
        }
        catch (Exception e) {
            logger.e(e);
            if (uploader != null) {
                uploader.handleError();
            }
        }
    }

}
