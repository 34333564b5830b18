package com.ex.sdk.android.app.init;

import android.app.Application;

/**
 * sdk初始化
 *
 */
public interface SdkInitializer {

    /**
     * 获取优先级，用作子线程初始化的延迟毫秒数
     */
    int getPriority();

    /**
     * attach Application
     */
    void attach(Application app);

    /**
     * run as sub thread
     */
    void initInBackground(Application app);

    /**
     * run as main thread
     */
    void initOnMainThread(Application app);

}
