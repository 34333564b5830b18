package com.ex.sdk.android.vangogh.common.resource;

import android.content.Context;

import androidx.annotation.WorkerThread;

/**
 * <p>description：资源加载
 *
 * @param <RESOURCE> 资源
 */
public interface ResourceLoader<RESOURCE> {

    /**
     * 根据 model 加载对应的 RESOURCE 资源
     *
     * @param model 模型
     */
    @WorkerThread
    RESOURCE load(Context context, String model);
}
