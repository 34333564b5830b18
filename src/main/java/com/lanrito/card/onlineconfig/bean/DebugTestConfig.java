/*
 * Holds two plain string fields with getters and setters. Both stay null until set, and neither
 * setter checks its value.
 */
package com.lanrito.card.onlineconfig.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

/**
 * 测试账号配置
 */
public class DebugTestConfig implements IKeepSource {
    public static ChangeQuickRedirect changeQuickRedirect;
    //固定的device_id
    private String device_id;
    //固定的taobao_user_id
    private String taobao_user_id;

    public String getDevice_id() {
        return device_id;
    }

    public void setDevice_id(String device_id) {
        this.device_id = device_id;
    }


    public String getTaobao_user_id() {
        return taobao_user_id;
    }

    public void setTaobao_user_id(String taobao_user_id) {
        this.taobao_user_id = taobao_user_id;
    }
}
