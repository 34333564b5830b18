/*
 * Reports whether a page is in the middle of being destroyed.
 */
package com.ex.android.http.lifecycle;

public interface Finishable {

    /**
     * 获取页面是否正在销毁
     *
     * @return true表示正在销毁
     */
    boolean isFinishing();
}
