package com.ex.android.graymanager.callback

import com.ex.android.graymanager.bean.AppUpdate

/**
 * <pre>
 *     desc: 网络请求回调
 * </pre>
 */

interface GrayHttpCallback {

    /**
     * 请求结果
     * */
    fun onAppInfoResult(appUpdate: AppUpdate?)

    /**
     * 失败回调
     * */
    fun onAppInfoFailed(i: Int)
}
