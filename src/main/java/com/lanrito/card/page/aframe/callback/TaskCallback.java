/*
 * Callback for a task's start, its typed result, or its failure code and message.
 */
package com.lanrito.card.page.aframe.callback;

public interface TaskCallback<T>{
    void onTaskPre();
    void onTaskResult(T data);
    void onTaskFailed(int errCode, String errMsg);
}
