package com.zaaach.citypicker.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HistoryCity;
import com.zaaach.citypicker.model.HotCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CitySectionTest {

    private final List<City> list = Arrays.asList(
            new HistoryCity(), new HotCity(),
            new City("1", "北京", "beijing"), new City("2", "保定", "baoding"),
            new City("3", "成都", "chengdu"), new City("4", "某地", null));

    @Test
    public void aSectionIsFoundAtItsFirstCity() {
        assertEquals(0, CityListAdapter.findSectionPosition(list, "历史"));
        assertEquals(1, CityListAdapter.findSectionPosition(list, "热门"));
        assertEquals(2, CityListAdapter.findSectionPosition(list, "B"));
        assertEquals(4, CityListAdapter.findSectionPosition(list, "C"));
        assertEquals(5, CityListAdapter.findSectionPosition(list, "#"));
        assertEquals(-1, CityListAdapter.findSectionPosition(list, "Z"));
    }
}
