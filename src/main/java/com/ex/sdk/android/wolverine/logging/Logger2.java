package com.ex.sdk.android.wolverine.logging;

public interface Logger2 {

    /**
     * 补丁应用时打印日志
     *
     * @param md5
     * @param appVersion
     * @param deviceId
     */
    void logInfo(String md5, String appVersion, String deviceId);

    /**
     * 补丁下载状态
     *
     * @param md5
     * @param appVersion
     * @param deviceId
     * @param requestStatus ：1，下载成功；2，下载失败
     */
    void logWithLevel(String md5, String appVersion, String deviceId, int requestStatus);

    /**
     * 补丁获取时打印日志
     *
     * @param md5
     * @param appVersion
     * @param deviceId
     */
    void logError(String md5, String appVersion, String deviceId);

}
