package com.rentalor.sync;

import com.ex.android.http.lifecycle.HttpRequestQueue;

import java.util.ArrayList;
import java.util.List;

/**
 * 同步状态的请求队列：按 what 发请求（见 HttpRequestQueue），并把状态变化分发给登记的监听者。
 *
 * @param <T> 监听者类型
 * @param <K> 状态值类型
 */
public abstract class SyncTaskManager<T, K> extends HttpRequestQueue {

    private final List<T> listeners = new ArrayList<T>();

    public void addListener(T listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(T listener) {
        listeners.remove(listener);
    }

    /**
     * 分发一次状态：请求发出时（success 为 true，先按成功显示）和失败时（false，恢复原状态）各调用一次。
     * 分发的是监听者列表的副本，监听者在回调中增删自己不影响本次分发。
     */
    protected void dispatchState(boolean success, String tag, K value) {
        if (listeners.isEmpty()) {
            return;
        }
        notifyListeners(new ArrayList<T>(listeners), tag, value);
    }

    /**
     * 把状态通知给监听者
     */
    public abstract void notifyListeners(List<T> listeners, String tag, K value);
}
