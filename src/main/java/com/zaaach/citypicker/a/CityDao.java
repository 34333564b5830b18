package com.zaaach.citypicker.a;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.alibaba.fastjson.JSON;
import com.zaaach.citypicker.model.City;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * 城市库的读写：全部城市（all_citys）、热门城市（hot_citys）、历史访问（history_citys）。
 * 全部城市为空时，从应用自带的城市列表（assets/city_picker/cities.json）读入。
 */
public class CityDao {

    public static final String TABLE_ALL = "all_citys";
    public static final String TABLE_HOT = "hot_citys";
    public static final String TABLE_HISTORY = "history_citys";

    static final String BUILTIN_CITIES = "city_picker/cities.json";

    private final Context context;
    private final CityDatabase database;

    CityDao(Context context, CityDatabase database) {
        this.context = context.getApplicationContext();
        this.database = database;
    }

    /**
     * 读取一张表的全部城市，按存入顺序
     */
    public synchronized List<City> getCities(String table) {
        List<City> cities = query(table, -1);
        if (cities.isEmpty() && TABLE_ALL.equals(table)) {
            List<City> builtin = readBuiltinCities(context);
            if (!builtin.isEmpty()) {
                saveCities(TABLE_ALL, builtin);
                cities = query(table, -1);
            }
        }
        return cities;
    }

    /**
     * 最近选过的城市，最新的在前
     *
     * @param limit 最多条数
     */
    public synchronized List<City> getHistoryCities(int limit) {
        return query(TABLE_HISTORY, limit);
    }

    /**
     * 历史访问中是否有该城市（按城市 id 或区号）
     */
    public synchronized boolean containsCity(String cityCode) {
        if (cityCode == null || cityCode.length() == 0) {
            return false;
        }
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = database.getWritableDb();
            cursor = db.rawQuery("SELECT id FROM " + TABLE_HISTORY + " WHERE c_id = ? OR c_code = ? LIMIT 1",
                    new String[]{cityCode, cityCode});
            return cursor.moveToFirst();
        } finally {
            database.closeCursorAndDatabase(cursor, db);
        }
    }

    /**
     * 存入一个城市；表中已有的同一城市先删除，所以它总是最新的一条
     */
    public synchronized void saveCity(String table, City city) {
        if (city == null) {
            return;
        }
        SQLiteDatabase db = database.getWritableDb();
        db.beginTransaction();
        try {
            db.delete(table, "c_id = ? AND c_name = ?",
                    new String[]{nullToEmpty(city.getCityId()), nullToEmpty(city.getCityName())});
            db.insert(table, null, toValues(city));
            db.setTransactionSuccessful();
        } finally {
            database.endTransactionAndClose(db);
        }
    }

    /**
     * 用新的列表替换整张表
     */
    public synchronized void saveCities(String table, List<City> cities) {
        SQLiteDatabase db = database.getWritableDb();
        db.beginTransaction();
        try {
            db.delete(table, null, null);
            if (cities != null) {
                for (City city : cities) {
                    if (city != null) {
                        db.insert(table, null, toValues(city));
                    }
                }
            }
            db.setTransactionSuccessful();
        } finally {
            database.endTransactionAndClose(db);
        }
    }

    private List<City> query(String table, int limit) {
        List<City> cities = new ArrayList<City>();
        SQLiteDatabase db = null;
        Cursor cursor = null;
        try {
            db = database.getWritableDb();
            // The history is read newest first, the other tables in the order they were stored.
            String order = TABLE_HISTORY.equals(table) ? "id DESC" : "id ASC";
            cursor = db.query(table, null, null, null, null, null, order, limit > 0 ? String.valueOf(limit) : null);
            while (cursor.moveToNext()) {
                cities.add(fromCursor(cursor));
            }
        } finally {
            database.closeCursorAndDatabase(cursor, db);
        }
        return cities;
    }

    private static ContentValues toValues(City city) {
        ContentValues values = new ContentValues();
        values.put("c_id", city.getCityId());
        values.put("c_name", city.getCityName());
        values.put("c_en_name", city.getCityEnName());
        values.put("p_id", city.getProvinceId());
        values.put("p_name", city.getProvinceName());
        values.put("p_en_name", city.getProvinceEnName());
        values.put("c_code", city.getCityCode());
        values.put("c_adcode", city.getCityAdCode());
        return values;
    }

    private static City fromCursor(Cursor cursor) {
        return new City()
                .setCityId(cursor.getString(cursor.getColumnIndexOrThrow("c_id")))
                .setCityName(cursor.getString(cursor.getColumnIndexOrThrow("c_name")))
                .setCityEnName(cursor.getString(cursor.getColumnIndexOrThrow("c_en_name")))
                .setProvinceId(cursor.getString(cursor.getColumnIndexOrThrow("p_id")))
                .setProvinceName(cursor.getString(cursor.getColumnIndexOrThrow("p_name")))
                .setProvinceEnName(cursor.getString(cursor.getColumnIndexOrThrow("p_en_name")))
                .setCityCode(cursor.getString(cursor.getColumnIndexOrThrow("c_code")))
                .setCityAdCode(cursor.getString(cursor.getColumnIndexOrThrow("c_adcode")));
    }

    /**
     * 应用自带的城市列表；读不到时为空列表
     */
    static List<City> readBuiltinCities(Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(BUILTIN_CITIES);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                out.write(buffer, 0, read);
            }
            List<City> cities = JSON.parseArray(out.toString("UTF-8"), City.class);
            return cities == null ? new ArrayList<City>() : cities;
        } catch (Exception e) {
            return new ArrayList<City>();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignore) {
                }
            }
        }
    }

    private static String nullToEmpty(String s) {
        return s == null ? "" : s;
    }

    /**
     * 按分组字母、再按拼音排序，排序后同一字母的城市连在一起
     */
    public static class CityComparator implements Comparator<City> {

        @Override
        public int compare(City c1, City c2) {
            String s1 = c1 == null ? "#" : c1.getSection();
            String s2 = c2 == null ? "#" : c2.getSection();
            // "#" (no pinyin) goes after the letters.
            if (!s1.equals(s2)) {
                if ("#".equals(s1)) {
                    return 1;
                }
                if ("#".equals(s2)) {
                    return -1;
                }
                return s1.compareTo(s2);
            }
            String p1 = c1 == null ? "" : nullToEmpty(c1.getCityEnName()).toLowerCase();
            String p2 = c2 == null ? "" : nullToEmpty(c2.getCityEnName()).toLowerCase();
            return p1.compareTo(p2);
        }
    }
}
