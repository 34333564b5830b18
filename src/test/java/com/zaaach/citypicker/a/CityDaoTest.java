package com.zaaach.citypicker.a;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaaach.citypicker.model.City;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CityDaoTest {

    private final CityDao dao = new CityDao(RuntimeEnvironment.getApplication(),
            new CityDatabase(RuntimeEnvironment.getApplication()));

    @Test
    public void anEmptyCityListIsFilledFromTheShippedCities() {
        List<City> all = dao.getCities(CityDao.TABLE_ALL);

        assertTrue(all.size() >= 30);
        assertEquals(CityDao.readBuiltinCities(RuntimeEnvironment.getApplication()).size(), all.size());
        City first = all.get(0);
        assertEquals("110100", first.getCityId());
        assertEquals("北京", first.getCityName());
        assertEquals("beijing", first.getCityEnName());
    }

    @Test
    public void theHistoryKeepsEachCityOnceNewestFirst() {
        City beijing = new City("110100", "北京", "beijing").setCityCode("010");
        City shanghai = new City("310100", "上海", "shanghai").setCityCode("021");
        dao.saveCity(CityDao.TABLE_HISTORY, beijing);
        dao.saveCity(CityDao.TABLE_HISTORY, shanghai);
        dao.saveCity(CityDao.TABLE_HISTORY, beijing);

        List<City> history = dao.getHistoryCities(8);
        assertEquals(2, history.size());
        assertEquals("北京", history.get(0).getCityName());
        assertEquals(1, dao.getHistoryCities(1).size());
        assertTrue(dao.containsCity("021"));
        assertFalse(dao.containsCity("0755"));
    }

    @Test
    public void savingAListReplacesTheTable() {
        dao.saveCities(CityDao.TABLE_HOT, Arrays.asList(new City("1", "甲", "jia"), new City("2", "乙", "yi")));
        dao.saveCities(CityDao.TABLE_HOT, Collections.singletonList(new City("3", "丙", "bing")));
        List<City> hot = dao.getCities(CityDao.TABLE_HOT);
        assertEquals(1, hot.size());
        assertEquals("丙", hot.get(0).getCityName());
    }

    @Test
    public void citiesAreSortedByLetterWithUnknownPinyinLast() {
        List<City> cities = new ArrayList<City>(Arrays.asList(
                new City("1", "重庆", "chongqing"),
                new City("2", "某地", ""),
                new City("3", "北京", "beijing"),
                new City("4", "长沙", "changsha")));
        Collections.sort(cities, new CityDao.CityComparator());
        assertEquals("北京", cities.get(0).getCityName());
        assertEquals("长沙", cities.get(1).getCityName());
        assertEquals("重庆", cities.get(2).getCityName());
        assertEquals("某地", cities.get(3).getCityName());
    }
}
