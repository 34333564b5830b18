/*
 * Builds the two temporary-account HTTP requests, one per endpoint path passed to the inherited
 * createRequest. Each method puts its fields into a map, turns the map into JSON, passes that
 * string through StringResolver.resolve and attaches the result as the single data parameter. Any
 * exception in that step is swallowed, so the request is still returned, only without a data
 * parameter. Neither method sends anything; TempAuthTasks executes the requests.
 */
package com.lanrito.card.bu.user.tempauth.api;

import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.common.util.json.JsonUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bitmap.StringResolver;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.common.CardConstants;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import java.util.HashMap;
import java.util.Map;

public class TempAuthRequests extends HttpTaskFactory {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建临时账号绑定选择请求
     *
     * @param bindType 选择的绑定类型
     * @return 请求
     */
    public static HttpRequest buildChooseBindRequest(String bindType) {
        // A supported PatchProxy result is returned in place of a newly built request.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{bindType}, null, changeQuickRedirect, true, 5315, new Class[]{String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = createRequest("uc/temporary/choose_bind");
        // Object values, because the map mixes the caller's bind type with device and account
        // values read at call time from DeviceIdManager and AliAuthHelper.
        Map<String, Object> dataMap = new HashMap<>();
        dataMap.put("client_id", CardConstants.appVersion);
        dataMap.put("device_id", DeviceIdManager.getInstance().getDeviceId());
        dataMap.put("bind_type", bindType);
        dataMap.put("taobao_id", AliAuthHelper.getUserId());
        dataMap.put("taobao_open_id", AliAuthHelper.getOpenId());
        dataMap.put("taobao_name", AliAuthHelper.getCachedToken());
        // If serializing or resolving throws, the data param is left off and the request is still
        // returned as built.
        try {
            request.addParam("data", StringResolver.resolve(JsonUtils.toJsonString(dataMap)));
        } catch (Exception ignore) {
        }
        return request;
    }

    /**
     * 创建临时账号资产请求
     *
     * @param oldUserId          旧用户id
     * @return 请求
     */
    public static HttpRequest buildAssetsRequest(String oldUserId) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{oldUserId}, null, changeQuickRedirect, true, 5316, new Class[]{String.class}, HttpRequest.class);
        if (result.isSupported) {
            return (HttpRequest) result.result;
        }
        HttpRequest request = createRequest("uc/temporary/assets");
        Map<String, String> dataMap = new HashMap<>();
        // oldUserId is stored as given; a null value reaches toJsonString unchanged.
        dataMap.put("old_user_id", oldUserId);
        try {
            request.addParam("data", StringResolver.resolve(JsonUtils.toJsonString(dataMap)));
        } catch (Exception ignore) {
        }
        return request;
    }
}
