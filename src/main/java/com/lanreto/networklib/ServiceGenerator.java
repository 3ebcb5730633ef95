/*
 * Shares one OkHttpClient among all services, with 15 s to connect and 30 s to read. Each call to
 * createService or createRxService builds a fresh Retrofit from builder(), which reads
 * NetWorkLib's base address at that moment. The Rx variant adds the RxJava 2 adapter so that
 * service methods can return Observables.
 */
package com.lanreto.networklib;

import com.lanreto.networklib.convert.StringConverterFactory;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import okhttp3.Headers;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit clients against NetWorkLib's base address; every request carries
 * NetWorkLib's current headers.
 */
public class ServiceGenerator {

  private static final OkHttpClient sClient = new OkHttpClient.Builder()
      .connectTimeout(15, TimeUnit.SECONDS)
      .readTimeout(30, TimeUnit.SECONDS)
      .addInterceptor(chain -> {
        Request.Builder builder = chain.request().newBuilder();
        Headers headers = NetWorkLib.getHeaders();
        for (int i = 0; i < headers.size(); i++) {
          // header replaces any header of the same name already on the request, so NetWorkLib's
          // values take precedence. The headers are read on every request, so setHeaders applies
          // to all requests sent after it.
          builder.header(headers.name(i), headers.value(i));
        }
        return chain.proceed(builder.build());
      })
      .build();

  private static Retrofit.Builder builder() {
    return new Retrofit.Builder()
        .baseUrl(NetWorkLib.getBaseUrl())
        .client(sClient)
        // a Call's callbacks come on the main thread, as Retrofit sets it on Android (it does not
        // take the Robolectric host for Android)
        .callbackExecutor(new Handler(Looper.getMainLooper())::post)
        .addConverterFactory(StringConverterFactory.create());
  }

  public static <S> S createService(Class<S> serviceClass) {
    return builder().build().create(serviceClass);
  }

  public static <S> S createRxService(Class<S> serviceClass) {
    return builder().addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(serviceClass);
  }
}
