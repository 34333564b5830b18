package com.lanrito.sqkb.component.core.router.stid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.bean.StidApp;

import org.junit.Test;

public class StidParamsBuilderTest {

    private static PingbackPage page() {
        return new PingbackPage()
                .setStatCurPage("detail")
                .setEntrance("home")
                .setBusiness("rebate")
                .setBid("b7")
                .setStid("s1")
                .setPos(0);
    }

    @Test
    public void paramsComeFromThePageWithAOneBasedFromPosition() {
        JSONObject app = JSON.parseObject(StidParamsBuilder.create(page()).putExtend("k", "v").toJson()).getJSONObject("app");
        assertEquals("detail", app.getString("page"));
        assertEquals("home", app.getString("entrance"));
        assertEquals("rebate", app.getString("business"));
        assertEquals("b7", app.getString("bid"));
        assertEquals("s1", app.getJSONObject("from_stid").getString("stid"));
        assertEquals(1, app.getJSONObject("from_stid").getIntValue("pos"));
        assertEquals("v", app.getJSONObject("extend").getString("k"));
    }

    @Test
    public void ofDropsTheBidOfTheSourcePage() {
        assertEquals("", StidParamsBuilder.of(page()).buildParams().getApp().getBid());
    }

    @Test
    public void aPageWithoutStidOrPositionLeavesFromStidUnset() {
        StidApp app = StidParamsBuilder.create(null).buildParams().getApp();
        assertNotNull(app);
        assertNull(app.getFrom_stid());
    }
}
