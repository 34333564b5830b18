/*
 * Builds a Retrofit instance from a subclass-supplied config and OkHttpClient. It starts from the
 * base URL and client, then rebuilds a copy to add the Gson converter and another to add the
 * RxJava 2 call adapter, each only when the config asks for it. The converter uses a default Gson,
 * not the one from GsonFactory.
 */
package com.ex.sdk.android.network.retrofit;

import okhttp3.OkHttpClient;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class RetrofitFactory {
    public abstract RetrofitConfig getConfig();
    public abstract OkHttpClient getClient();

    /**
     * 创建retrofit，添加返回数据格式
     */
    public Retrofit createRetrofit() {
        RetrofitConfig config = getConfig();
        if (config == null) {
            // A missing config yields null instead of an exception, so callers must check the
            // result.
            return null;
        }
        Retrofit retrofit = new Retrofit.Builder()
                .baseUrl(config.getBaseUrl())
                .client(getClient())
                .build();
        //gson返回格式
        if (config.usesGson()) {
            // newBuilder copies the existing settings, so the base URL and client carry over into
            // the rebuilt instance.
            retrofit = retrofit.newBuilder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .build();
        }
        //rxjava返回格式
        if (config.usesRxJava()) {
            retrofit = retrofit.newBuilder()
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
