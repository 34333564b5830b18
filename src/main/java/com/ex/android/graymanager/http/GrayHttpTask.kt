/*
 * Fetches gray-release app info over HTTP. executeGrayConfigHttpTask stores the context and
 * callback in this object's shared fields, cancels any running task, builds a request carrying the
 * config's task name, and starts a new task that reports to the nested listener. The listener
 * unwraps the response envelope into AppUpdate, saves it through GrayAppInfoPrefs, and passes
 * either the result or the failure code to the stored callback. Because the fields are shared,
 * each call replaces the callback that the listener reports to.
 */
package com.ex.android.graymanager.http

import android.content.Context
import com.alibaba.fastjson.JSON
import com.ex.android.graymanager.bean.AppUpdate
import com.ex.android.graymanager.bean.GrayHttpConfig
import com.ex.sdk.android.wolverine.model.bean.RemoteData
import com.ex.android.graymanager.callback.GrayHttpCallback
import com.ex.android.graymanager.sp.GrayAppInfoPrefs
import com.ex.android.http.request.HttpRequest as HttpTaskParams
import com.ex.android.http.task.HttpRequestTask as HttpTask
import com.ex.android.http.task.callback.CacheCallback as HttpTaskStringListener
import com.ex.sdk.common.util.json.JsonUtils as FastJsonUtil

/**
 * <pre>
 *     desc: 灰度配置网络请求
 * </pre>
 */

object GrayHttpTask {

    private var httpTask: HttpTask? = null
    var callback: GrayHttpCallback? = null
    var context: Context? = null

    /**
     * 执行任务
     * */
    fun executeGrayConfigHttpTask(context: Context?, config: GrayHttpConfig, callback: GrayHttpCallback?) {
        this.callback = callback
        this.context = context

        // Cancels and drops any earlier task before the new one is created, so only the latest
        // request stays active.
        abortHttpTaskIfRunning()
        httpTask = HttpTask()
        httpTask?.setRequest(getGrayUpdateHttpParams(config))
        httpTask?.setCallback(listener)
        httpTask?.execute()
    }

    /**
     * 封装请求参数
     * */
    private fun getGrayUpdateHttpParams(config: GrayHttpConfig): HttpTaskParams<*> {
        // 请求地址
        val request = HttpTaskParams.fromHostPath(GrayUtils.getBaseUrlHttps(), "gray-task/info")
        // 添加参数
        request.addParam("app_name", config.getTaskName())
        return request
    }

    fun abortHttpTaskIfRunning() {
        // The request is cancelled only while it is running, but the reference is cleared either
        // way.
        if (httpTask != null && httpTask?.isRunning() == true) {
            httpTask?.cancelRequest()
        }
        httpTask = null
    }

    /**
     * 请求回调
     * */
    object listener : HttpTaskStringListener<AppUpdate> {

        override fun onTaskPre() {}

        /**
         * 解析请求结果
         * */
        override fun onTaskResponse(ht: HttpTask?, remoteData: String?): AppUpdate {
            // This stays null if parsing the envelope throws, and that null is then passed to the
            // second parse.
            var response: String? = null
            try {
                val appUpdateProtocol: RemoteData = JSON.parseObject(remoteData, RemoteData::class.java)
                response = appUpdateProtocol.data
            } catch (e: Exception) {
                e.printStackTrace()
            }

            val client: AppUpdate = FastJsonUtil.parseObject(response, AppUpdate::class.java)

            return client
        }

        /**
         * 是否可以缓存
         * */
        override fun onTaskSaveCache(result: AppUpdate?): Boolean {
            // Returning false keeps the parsed result out of the task's cache.
            return false
        }

        /**
         * 保存数据
         * */
        override fun onTaskSuccess(result: AppUpdate?) {
            try {
                // A non-null result with id 0 is stored as a fresh AppUpdate(), while a null
                // result or any other id is stored as received. The callback still receives the
                // original result in both cases.
                if (result != null && result.id == 0) {
                    // 数据异常
                    GrayAppInfoPrefs.getInstance(context!!)
                        .saveAppUpdate(AppUpdate())
                } else {
                    GrayAppInfoPrefs.getInstance(context!!)
                        .saveAppUpdate(result)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // This runs even when saving threw, because the catch above only logs.
            callback?.onAppInfoResult(result)

        }

        override fun onTaskFailed(failedCode: Int) {
            // The failure code is forwarded unchanged.
            callback?.onAppInfoFailed(failedCode)
        }

        override fun onTaskAbort() {}
    }
}
