package com.ex.android.http.task;

/**
 * 异步请求任务的状态
 */
public enum Status {
    /**
     * 尚未执行
     */
    PENDING,
    /**
     * 正在执行
     */
    RUNNING,
    /**
     * 已结束（完成或取消）
     */
    FINISHED
}
