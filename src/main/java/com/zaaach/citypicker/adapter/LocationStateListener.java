/*
 * Callbacks for location state changes, externally supplied location results and retrying
 * location.
 */
package com.zaaach.citypicker.adapter;

import com.zaaach.citypicker.model.City;

public interface LocationStateListener {
    /**
     * 定位状态变化回调
     * @param state 当前的定位状态
     */
    void onStateChanged(int state);

    /**
     * 外部设置定位结果
     */
    void onLocationResult(int state, City locatedCity);

    /**
     * 恢复定位
     */
    void onRetry();
}
