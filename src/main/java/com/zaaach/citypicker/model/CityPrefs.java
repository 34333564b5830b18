package com.zaaach.citypicker.model;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 城市列表的更新时间（毫秒），用来判断本地城市库是否需要从服务器刷新
 */
public class CityPrefs {

    private static final String PREFS = "city_picker";
    private static final String KEY_UPDATE_TIME = "update_time";

    public static long getUpdateTime(Context context) {
        return prefs(context).getLong(KEY_UPDATE_TIME, 0L);
    }

    public static void setUpdateTime(Context context, long time) {
        prefs(context).edit().putLong(KEY_UPDATE_TIME, time).apply();
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
