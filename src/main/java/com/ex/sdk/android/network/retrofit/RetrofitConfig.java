/*
 * Tells RetrofitFactory the base URL and whether to add Gson conversion and RxJava 2 call
 * adaptation.
 */
package com.ex.sdk.android.network.retrofit;

public interface RetrofitConfig {
  String getBaseUrl();

  boolean usesGson();
  boolean usesRxJava();
}
