/*
 * Adapts a network callback that receives T into this package's TaskCallback that receives R. Each
 * event is forwarded to the wrapped callback, and results pass through convertResult first. With a
 * null wrapped callback, events reach no listener, but the superclass start hook and convertResult
 * still run.
 */
package com.lanrito.card.page.aframe.callback;

/**
 * Description: 用于将请求结果类型转为数据层所需的返回类型
 */

public abstract class TaskResultConverter<T, R> extends com.lanrito.sqkb.component.core.net.http.callback.TaskCallback<T> {
    private TaskCallback<R> callback;

    public TaskResultConverter(Class<?> cls, TaskCallback<R> callback) {
        super(cls);
        this.callback = callback;
    }

    @Override
    public void onTaskPre() {
        super.onTaskPre();
        if (callback != null)
            callback.onTaskPre();
    }

    @Override
    public void onTaskResult(T data) {
        // Conversion runs before the null check, so it executes even when nothing will receive its
        // output.
        R needData = convertResult(data);
        if (callback != null) {
            callback.onTaskResult(needData);
        }
    }

    @Override
    public void onTaskFailed(int errCode, String errMsg) {
        if (callback != null) {
            callback.onTaskFailed(errCode, errMsg);
        }
    }

    public abstract R convertResult(T data);
}
