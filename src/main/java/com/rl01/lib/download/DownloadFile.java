/*
 * Copies remote files to local paths and reads local files into memory. getConfigImageUrl maps an
 * image URL onto a file name in the photo cache. downloadConfigImage skips the transfer when a
 * local copy already matches the server's reported size, while downLoadFile always replaces the
 * target. fileToByteArray loads a whole local file into a byte array. Failures are logged and
 * reported as false, a false pair or null rather than thrown.
 */
package com.rl01.lib.download;

import android.util.Pair;

import com.rl01.lib.utils.DirUtils;
import com.rl01.lib.utils.StringUtils;
import com.rl01.lib.utils.logger;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class DownloadFile {
    public static String getConfigImageUrl(final String image) {
        String result = "";
        if (image != null && image.contains("/")) {
            result = DirUtils.getInstance().getCachePhotoPath() + image.substring(image.lastIndexOf("/"));
        }
        return result;
    }

    /**
     * Returns (success, server-reported length); the length stays 0 whenever the result is a
     * failure.
     */
    public static Pair<Boolean, Long> downloadConfigImage(final String pImage_url, final String pFile_path) {
        Pair<Boolean, Long> result;
        result = new Pair<Boolean, Long>(false, 0l);
        if (!StringUtils.isNull(pImage_url) && !StringUtils.isNull(pFile_path)) {
            File file = new File(pFile_path);
            URL Url;
            byte[] buf;
            int ByteRead;
            long len = 0;
            URLConnection url_connection = null;
            try {
                Url = new URL(pImage_url);
                url_connection = Url.openConnection();
                url_connection.setConnectTimeout(10000);
                url_connection.setReadTimeout(30000);
                // getContentLength gives -1 when the server sends no length, so the size check
                // after the transfer passes for any completed read.
                len = url_connection.getContentLength();
            } catch (Exception e) {
                logger.e(e);
            }
            try {
                // a local copy with the server's size counts as already downloaded
                if (file.exists() && len == file.length() && len != 0) {
                    result = new Pair<Boolean, Long>(true, len);
                } else {
                    // Reached with a null connection when the URL failed to parse or open; the
                    // resulting NullPointerException is caught below and the file deleted.
                    InputStream url_input;
                    try {
                        url_input = url_connection.getInputStream();
                    } catch (IOException e) {
                        // Opened before the old copy is removed, so a failed connection keeps it.
                        logger.e(e);
                        return result;
                    }
                    // The old copy is replaced only once the stream is open; a failure while
                    // writing lands in the catch, which deletes the partial file.
                    file.delete();
                    file.createNewFile();
                    FileOutputStream file_stream = new FileOutputStream(file);
                    buf = new byte[1024];

                    while ((ByteRead = url_input.read(buf)) != -1) {
                        file_stream.write(buf, 0, ByteRead);
                        file_stream.flush();
                    }
                    file_stream.close();
                    url_input.close();
                    // A short transfer, e.g. 500 bytes of an expected 1000, leaves the result
                    // false but does not delete the file.
                    if (len <= file.length()) {
                        result = new Pair<Boolean, Long>(true, len);
                    }
                }
            } catch (Exception e) {
                logger.e(e);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return result;
    }

    /**
     * Unlike downloadConfigImage it never reuses a local copy: the target is deleted and recreated
     * before connecting, so a failed connection loses any earlier copy and the catch removes the
     * empty file.
     */
    public static boolean downLoadFile(final String pImage_url, final String pFile_path) {
        boolean result = false;
        if (!StringUtils.isNull(pImage_url) && !StringUtils.isNull(pFile_path)) {
            File file = new File(pFile_path);
            try {

                if (file.exists()) {
                    file.delete();
                }
                file.createNewFile();

                if (file.exists() && file.canRead() && file.canWrite()) {
                    URL url = new URL(pImage_url);
                    URLConnection url_connection = url.openConnection();
                    url_connection.setConnectTimeout(10000);
                    url_connection.setReadTimeout(30000);
                    InputStream url_input = url_connection.getInputStream();
                    // Read after the stream opens; -1 here, meaning unknown length, makes the
                    // final check succeed for any completed transfer.
                    int len = url_connection.getContentLength();
                    FileOutputStream file_stream = new FileOutputStream(file);
                    final byte[] buf = new byte[1024];

                    int ByteRead;

                    while ((ByteRead = url_input.read(buf)) != -1) {
                        file_stream.write(buf, 0, ByteRead);
                        file_stream.flush();
                    }

                    file_stream.close();
                    url_input.close();

                    logger.e("len from server : " + len + "---len from file :　" + file.length());
                    if (len <= file.length()) {
                        result = true;
                    }
                } else {
                    logger.e("---------can't write the testpaper plugin file-------");
                }

            } catch (Exception e) {
                logger.e(e);
                if (file.exists()) {
                    file.delete();
                }
            }
        }
        return result;
    }

    /**
     * The argument is opened as a local file path; a missing file throws FileNotFoundException,
     * caught below, so the method returns null.
     */
    public static byte[] fileToByteArray(final String url) {
        byte[] buf = null;
        try {

            InputStream url_input = new FileInputStream(url);
            ByteArrayOutputStream file_stream = new ByteArrayOutputStream();

            int byte_read;
            byte[] buff = new byte[2048];

            try {
                while ((byte_read = url_input.read(buff)) != -1) {
                    file_stream.write(buff, 0, byte_read);

                    file_stream.flush();
                }

            } catch (IOException e) {
                // Returns null, but only after the finally block has closed both streams.
                logger.e("::::::::::::::::::::::: error : " + e.getMessage());
                return buf;
            } finally {
                if (file_stream != null)
                    file_stream.close();
                if (url_input != null)
                    url_input.close();
            }

            // Reached only after a full read; an empty file yields an empty array, not null.
            return file_stream.toByteArray();

        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return buf;

    }
}
