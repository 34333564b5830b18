package com.ex.android.graymanager.bean;

/**
 * 灰度升级请求参数，任务名即应用名
 */
public class GrayUpdateParams implements GrayHttpConfig {

    private String appName;

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    @Override
    public String getTaskName() {
        return appName;
    }
}
