/*
 * Rx counterpart of ApiClient with the same request shapes; each call returns an Observable that
 * performs the request when subscribed.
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
import retrofit2.http.Url;

import io.reactivex.Observable;

import java.util.List;
import java.util.Map;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public interface RxApiClient {

  /**
   * get 请求 Rx版本
   * 回调成可以接受String
   * @param url url
   * @param headers Map
   * @return Observable
   */
  @GET
  Observable<String> getRx(@Url String url,
                   @HeaderMap Map<String, Object> headers);


  /**
   * post 请求
   * 回调成可以接受String
   * @param url url
   * @param params Field方式的参数
   * @param headers Map
   * @return Observable
   */
  @FormUrlEncoded
  @POST
  Observable<String> postRx(@Url String url,
                    @FieldMap Map<String, Object> params,
                    @HeaderMap Map<String, Object> headers);

  /**
   * 上传包括From Data和文件
   * @param url url
   * @param parts parts
   * @param params Map
   * @param headers Map
   * @return Observable
   */
  @Multipart
  @POST
  Observable<String> postRxForm(@Url String url,
                        @Part List<MultipartBody.Part> parts,
                        @PartMap Map<String, RequestBody> params,
                        @HeaderMap Map<String, Object> headers);

}
