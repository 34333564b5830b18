package com.zaaach.citypicker.a;

import android.content.Context;

/**
 * 城市库的唯一入口
 */
public class CityDbManager {

    private static volatile CityDbManager instance;

    private final CityDao cityDao;

    private CityDbManager(Context context) {
        Context app = context.getApplicationContext();
        cityDao = new CityDao(app, new CityDatabase(app));
    }

    public static CityDbManager getInstance(Context context) {
        if (instance == null) {
            synchronized (CityDbManager.class) {
                if (instance == null) {
                    instance = new CityDbManager(context);
                }
            }
        }
        return instance;
    }

    public CityDao getCityDao() {
        return cityDao;
    }
}
