/*
 * Builds the push-setting HTTP requests through HttpTaskFactory: one fetches the settings, and one
 * POSTs a single switch update.
 */
package com.lanrito.card.page.setting.push.request;

import com.ex.android.http.request.HttpRequest;
import com.lanrito.card.httptask.HttpTaskFactory;

public class PushRequestFactory {

    /**
     * 获取推送设置数据
     * 请求参数:{}
     */
    public static HttpRequest createPushInfoRequest() {
        return HttpTaskFactory.createRequest("setting/push/info");
    }

    /**
     * 更新推送设置开关
     * {
     * switch_id:开关id
     * status:开关状态(0,1)
     * }
     */
    public static HttpRequest createPushUpdateRequest(int switchId, int status) {
        HttpRequest request = HttpTaskFactory.newPostRequest("user/pole/pushUpdate");
        // Both ints are sent as decimal strings; e.g. switch 3 turned off becomes switch_id "3"
        // and status "0".
        request.addParam("switch_id", String.valueOf(switchId));
        request.addParam("status", String.valueOf(status));
        return request;
    }


}
