package com.zaaach.citypicker.adapter.decoration;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.zaaach.citypicker.model.City;
import com.zaaach.citypicker.model.HotCity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SectionItemDecorationTest {

    @Test
    public void aHeaderIsDrawnAboveTheFirstCityOfEachLetterOnly() {
        List<City> list = Arrays.asList(new HotCity(),
                new City("1", "北京", "beijing"), new City("2", "保定", "baoding"),
                new City("3", "成都", "chengdu"));
        assertFalse(SectionItemDecoration.isSectionStart(list, 0));
        assertTrue(SectionItemDecoration.isSectionStart(list, 1));
        assertFalse(SectionItemDecoration.isSectionStart(list, 2));
        assertTrue(SectionItemDecoration.isSectionStart(list, 3));
        assertFalse(SectionItemDecoration.isSectionStart(list, 4));
    }
}
