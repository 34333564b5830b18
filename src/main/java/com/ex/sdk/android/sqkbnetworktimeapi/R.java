package com.ex.sdk.android.sqkbnetworktimeapi;

public final class R {

  public static final class string {
		public static final int app_name = 0x7f100057;

    /** Private constructor to prevent instantiation */
    private string() {}
  }
}
