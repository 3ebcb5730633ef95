/*
 * Builds multipart upload requests from a mixed parameter map and sends them through a shared
 * client, returning either a Retrofit Call or an Observable. File values become parts whose bodies
 * report bytes written, and other values become text form fields. Every file part in one upload
 * reports to a single listener. That listener keeps the latest byte count per file in a shared
 * map, sums it against the total size of all files, and posts a whole-number percentage to the
 * main thread. The clients and the main-thread Handler are created once, when the class loads, and
 * every upload uses them.
 */
package com.lanreto.networklib;

import android.os.Handler;
import android.os.Looper;
import android.webkit.MimeTypeMap;

import androidx.annotation.NonNull;

import com.lanreto.networklib.client.ApiClient;
import com.lanreto.networklib.client.RxApiClient;
import com.lanreto.networklib.gson.GsonUtils;
import com.lanreto.networklib.upload.CountingRequestBody;
import com.lanreto.networklib.upload.UploadCallbacks;

import io.reactivex.Observable;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;

public class UploadFileManager {

  private static final String TAG = "UploadFileManager";

  /**
   * Bound to the main looper so progress callbacks reach the UI thread whichever thread writes the
   * request bodies.
   */
  private static Handler mHandler = new Handler(Looper.getMainLooper());
  private static ApiClient sApiClient = ServiceGenerator.createService(ApiClient.class);
  private static RxApiClient sRxApiClient = ServiceGenerator.createRxService(RxApiClient.class);

  /**
   * 私有化构造函数
   */
  private UploadFileManager() { }


  /**
   * 创建带进度的RequestBody
   * @param file 文件
   * @param mimeType mimeType
   * @param progressMap 进度集合
   * @param totalLength 总上传文件大小
   * @param listener CountingRequestBody.Listener
   * @return RequestBody
   */
  private static RequestBody createCountingRequestBody(File file, String mimeType,
                                                       Map<String, Long> progressMap,
                                                       Long totalLength,
                                                       final CountingRequestBody.Listener listener) {
    // Falls back to application/octet-stream when no MIME type was found; progressMap and
    // totalLength are accepted but not used here.
    RequestBody requestBody = RequestBody.create(
            MediaType.parse(mimeType != null ? mimeType : "application/octet-stream"), file);

    // 重新封装requestBody
    return new CountingRequestBody(file, requestBody, listener);
  }

  /**
   * 转换non form字符串为RequestBody
   * @param descriptionString String
   * @return RequestBody
   */
  @NonNull
  private static RequestBody createPartFromString(String descriptionString) {
    // Text values are sent with the multipart/form-data media type as plain form fields.
    return RequestBody.create(MultipartBody.FORM, descriptionString);
  }

  /**
   * 获取文件的MIME Type
   * @param filePath 文件路径
   * @return MediaType
   */
  private static MediaType getMimeType(String filePath) {
    // The extension is taken from the path string, so a path with no recognized extension leaves
    // mimeType null.
    String extension = MimeTypeMap.getFileExtensionFromUrl(filePath);
    String mimeType = null;
    if (extension != null) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    return MediaType.parse(mimeType);
  }

  /**
   * 获取文件的MIME Type
   * @param url 文件路径
   * @return MIME Type 字符串
   */
  private static String getMimeTypeStr(String url) {
    String extension = MimeTypeMap.getFileExtensionFromUrl(url);
    String mimeType = null;
    if (extension != null) {
      mimeType = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
    }
    // May return null, which createCountingRequestBody turns into octet-stream.
    return mimeType;
  }

  /**
   * 根据文件准备需要上传的文件Parts
   * @param fileList 文件列表
   * @param keys 文件参数列表
   * @param uploadCallbacks UploadCallbacks
   * @return List Part
   */
  private static List<MultipartBody.Part> prepareFileParts(List<File> fileList,
                                                           List<String> keys,
                                                           final UploadCallbacks uploadCallbacks) {
    List<MultipartBody.Part> fileParts = new ArrayList<>();
    // A concurrent map is used because progress is written from whichever thread writes each body
    // while the values are copied for summing; there is one entry per reported tag.
    final Map<String, Long> progressMap = new ConcurrentHashMap<>();

    // 计算总上传文件大小
    Long totalLen = 0L;
    // Total bytes across all files, e.g. files of 300 and 700 bytes give 1000; this is the
    // denominator for the percentage.
    for (int i = 0; i < fileList.size(); i++) {
      totalLen = totalLen + fileList.get(i).length();
    }
    final Long finalTotalLength = totalLen;
    CountingRequestBody.Listener listener = new CountingRequestBody.Listener() {

      @Override
      public void onRequestProgress(String tag, final long bytesWritten, final long contentLength) {

        // The put replaces the previous count for the same tag, so the sum reflects each file's
        // latest position rather than accumulated increments.
        progressMap.put(tag, bytesWritten);

        List<Long> progressList = new ArrayList<>(progressMap.values());
        Long totalUploadBytes = 0L;
        for (int i = 0; i < progressList.size(); i++) {
          totalUploadBytes = totalUploadBytes + progressList.get(i);
        }
        // With file A done at 300 and file B at 200 of 700, this gives 500 / 1000 * 100 = 50; a
        // zero total gives NaN or infinity from the double division instead of throwing.
        final double progress = totalUploadBytes * 1.0 / finalTotalLength * 100;

        mHandler.post(new Runnable() {
          @Override
          public void run() {
            if (uploadCallbacks != null) {
              uploadCallbacks.onProgressUpdate((int) progress);
            }
          }
        });
      }
    };

    // keys.get(i) must correspond to fileList.get(i); the key is the form field name and the
    // file's own name is sent as the part filename.
    for (int i = 0; i < fileList.size(); i++) {
      File file = fileList.get(i);
      RequestBody fileBody = createCountingRequestBody(file, getMimeTypeStr(file.getAbsolutePath()),
              progressMap, totalLen, listener);
      String keyName = file.getName();
      // 添加到文件集合中
      fileParts.add(MultipartBody.Part.createFormData(keys.get(i), keyName, fileBody));
    }
    return fileParts;
  }

  /**
   * 上传From Data和文件
   * 上传文件将包含进度信息
   * @param url url
   * @param params 包含文件和参数的Map
   * @param headers headers Map
   * @param callbacks UploadCallbacks
   */
  public static Call<String> uploadForm(String url, Map<String, Object> params,
                                        Map<String, Object> headers,
                                        final UploadCallbacks callbacks) {
    Map<String, RequestBody> partMap = new HashMap<>();
    List<File> files = new ArrayList<>();
    List<String> keys = new ArrayList<>();
    // Files go to fileParts, and a non-empty list whose first item is a File is expanded into one
    // part per item under the same key. Other lists are sent as one JSON text field, empty lists
    // are dropped, Strings are sent as-is and any other value is sent as JSON.
    for (Map.Entry<String, Object> m : params.entrySet()) {
      if (m.getValue() instanceof File) {
        files.add((File) m.getValue());
        keys.add(m.getKey());
      } else if (m.getValue() instanceof List) {
        List list = (List)m.getValue();
        if (list.size() > 0) {
          if (list.get(0) instanceof File) {
            for (int i = 0; i < list.size(); i++) {
              files.add((File)list.get(i));
              keys.add(m.getKey());
            }
          } else {
            RequestBody descBody = createPartFromString(GsonUtils.toJson(m.getValue()));
            partMap.put(m.getKey(), descBody);

          }
        }
      } else {
        RequestBody descBody = createPartFromString(m.getValue() instanceof String
            ? (String) m.getValue() : GsonUtils.toJson(m.getValue()));
        partMap.put(m.getKey(), descBody);
      }
    }
    List<MultipartBody.Part> fileParts = prepareFileParts(files, keys, callbacks);
    // The Call is returned without being executed, so progress only starts once the caller
    // executes or enqueues it.
    return sApiClient.postForm(url, fileParts, partMap, headers);
  }

  /**
   * 上传From Data和文件-rx
   * @param url url
   * @param params 包含文件和参数的Map
   * @param headers headers Map
   * @param callbacks UploadCallbacks
   */
  public static Observable<String> uploadRxForm(String url, Map<String, Object> params,
                                                Map<String, Object> headers,
                                                final UploadCallbacks callbacks) {
    Map<String, RequestBody> partMap = new HashMap<>();
    List<File> files = new ArrayList<>();
    List<String> keys = new ArrayList<>();
    // Unlike uploadForm, lists are not expanded, and every non-File value is cast to String, so
    // any other non-null type throws ClassCastException.
    for (Map.Entry<String, Object> m : params.entrySet()) {
      if (m.getValue() instanceof File) {
        files.add((File) m.getValue());
        keys.add(m.getKey());
      } else {
        RequestBody descBody = createPartFromString((String) m.getValue());
        partMap.put(m.getKey(), descBody);
      }
    }
    List<MultipartBody.Part> fileParts = prepareFileParts(files, keys, callbacks);
    return sRxApiClient.postRxForm(url, fileParts, partMap, headers);
  }

}
