package com.ex.android.graymanager.bean;

/**
 * 灰度配置请求的参数
 */
public interface GrayHttpConfig {

    /**
     * 灰度任务名（服务器上的 app_name）
     */
    String getTaskName();
}
