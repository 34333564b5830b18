package com.lanrito.sqkb.component.core.router.stid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.bean.StidParams;

import org.junit.Test;

import java.util.HashMap;

public class StidHelperTest {

    @Test
    public void categoryParamsKeepTheIdAsTextAndAddSubcategoryOnlyWhenGiven() {
        HashMap<String, Object> cate = StidHelper.createCategory(12, "女装");
        assertEquals("12", cate.get("cate_id"));
        assertEquals("女装", cate.get("cate_title"));
        assertFalse(cate.containsKey("subcate_id"));

        HashMap<String, Object> sub = StidHelper.createCategory(12, "女装", 3, "");
        assertEquals(3, sub.get("subcate_id"));
        assertEquals("", sub.get("subcate_title"));
    }

    @Test
    public void categoryWithoutTitleOrWithNegativeIdGivesNoParams() {
        assertNull(StidHelper.createCategory(-1, "女装"));
        assertNull(StidHelper.createCategory(5, ""));
    }

    @Test
    public void putExtendWritesIntoTheParamsApp() {
        StidParams params = StidParamsBuilder.create(new PingbackPage()).buildParams();
        StidHelper.putExtend(params, "word", "tea");
        assertEquals("tea", params.getApp().getExtend().get("word"));
    }
}
