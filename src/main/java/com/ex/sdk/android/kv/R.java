package com.ex.sdk.android.kv;

public final class R {

    public static final class string {

        public static final int app_name = 2131755095;

        private string() {
            // hide
        }
    }
}
