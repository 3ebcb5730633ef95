/*
 * Declares Retrofit endpoints that take a full URL per call through @Url instead of a relative
 * path. GET and form-encoded POST return the body as a String, and downloadFile returns the raw
 * body. postForm sends the multipart data built by UploadFileManager.
 */
package com.lanreto.networklib.client;

import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HeaderMap;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.PartMap;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;

public interface ApiClient {

  /**
   * get 请求
   * 回调成可以接受String
   * @param url url
   * @param params get方式的参数
   * @param headers Map
   * @return Call 自己做异步处理
   */
  @GET
  Call<String> get(@Url String url, @QueryMap Map<String, Object> params,
                   @HeaderMap Map<String, Object> headers);


  /**
   * post 请求
   * 回调成可以接受String
   * @param url url
   * @param params Field方式的参数
   * @param headers Map
   * @return Call 自己做异步处理
   */
  @FormUrlEncoded
  @POST
  Call<String> post(@Url String url,
                    @FieldMap Map<String, Object> params,
                    @HeaderMap Map<String, Object> headers);


  @Streaming
  @GET
  Call<ResponseBody> downloadFile(@Url String fileUrl);

  /**
   * 上传包括From Data和文件
   * @param url url
   * @param parts parts
   * @param params Map
   * @param headers Map
   * @return Call 自己做异步处理
   */
  @Multipart
  @POST
  Call<String> postForm(@Url String url,
                        @Part List<MultipartBody.Part> parts,
                        @PartMap Map<String, RequestBody> params,
                        @HeaderMap Map<String, Object> headers);



}
