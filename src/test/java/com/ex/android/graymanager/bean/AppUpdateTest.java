package com.ex.android.graymanager.bean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;

import org.junit.Test;

public class AppUpdateTest {

    private static AppUpdate update(int type, String version, String url) {
        AppUpdate update = new AppUpdate();
        update.setUpdate_type(type);
        update.setUpdate_version(version);
        update.setUpdate_url(url);
        return update;
    }

    @Test
    public void anUpdateIsOfferedOnlyWithATypeAVersionAndAPackage() {
        assertTrue(update(2, "5.1.0", "https://dl.example.test/app.apk").isUpdateEnable());
        assertTrue(update(1, "5.1.0", "https://dl.example.test/app.apk").isUpdateEnable());
        assertFalse(update(0, "5.1.0", "https://dl.example.test/app.apk").isUpdateEnable());
        assertFalse(update(2, "", "https://dl.example.test/app.apk").isUpdateEnable());
        assertFalse(update(2, "5.1.0", null).isUpdateEnable());
    }

    @Test
    public void theServersAnswerIsReadFromItsJson() {
        AppUpdate update = JSON.parseObject("{\"id\":7,\"update_version\":\"5.2.0\",\"update_url\":\"u\","
                + "\"update_message\":\"m\",\"update_type\":2}", AppUpdate.class);
        assertEquals(7, update.getId());
        assertEquals("5.2.0", update.getUpdate_version());
        assertEquals(2, update.getUpdate_type());
        assertEquals("m", update.getUpdate_message());
    }
}
