/*
 * Lists three constants naming how a task proceeds after an error.
 */
package com.ex.sdk.android.architecture.mvp2.data.task;

/**
 * 线程运行过程中存在异常时的运行策略
 */
public enum Strategy {
    ERROR_BREAK,
    ERROR_CONTINUE,
    ERROR_RETRY
}
