/*
 * Turns a FilterRequest's filter map into a JSON string, and tests whether a request holds any
 * filters at all. toJson walks the request's entry set. It keeps a price filter as a one-element
 * PriceRequest array and any other filter as its item collection, and it returns an empty string
 * when nothing is left. Both methods first offer the call to PatchProxy.proxy and use its result
 * instead of their own body when it reports isSupported.
 */
package com.lanrito.card.refactor.search.list.helper;

import com.alibaba.fastjson.JSON;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.list.model.bean.filter.DefaultRequest;
import com.lanrito.card.refactor.search.list.model.bean.filter.FilterRequest;
import com.lanrito.card.refactor.search.list.model.bean.filter.PriceRequest;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

public class FilterRequestUtils {
    /**
     * Redirect handle shared by every method in this class; each passes it to PatchProxy.proxy
     * together with its own numeric id.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 获取json通过所有的requestFilter
     *
     * @param filterRequest FilterRequest
     * @return String
     */
    public static String toJson(FilterRequest filterRequest) {
        // When the proxy reports isSupported, its result is returned as is and none of the
        // conversion below runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filterRequest}, null, changeQuickRedirect, true, 21215, new Class[]{FilterRequest.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // A null or empty request yields an empty string, not null and not "{}".
        if (filterRequest != null && !filterRequest.isEmpty()) {
            Map<String, Object> requestFilters = new HashMap<>();
            Set<Map.Entry<String, DefaultRequest>> filter = filterRequest.getRequestFilter().entrySet();
            Iterator<Map.Entry<String, DefaultRequest>> iterator = filter.iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, DefaultRequest> entry = iterator.next();
                // Entries with an empty key are skipped but stay in the request's map.
                if (StringUtils.isEmpty(entry.getKey())) {
                    continue;
                }
                DefaultRequest value = entry.getValue();
                // 特殊处理
                if (value instanceof PriceRequest) {
                    requestFilters.put(entry.getKey(), new PriceRequest[]{(PriceRequest) value});
                } else {
                    // Removal goes through the iterator, which avoids a
                    // ConcurrentModificationException. It deletes the filter from the caller's own
                    // request, so this call changes its argument.
                    if (CollectionUtils.isEmpty(value.getItem())) {
                        iterator.remove();
                        continue;
                    }
                    requestFilters.put(entry.getKey(), value.getItem());
                }
            }
            // Example: a request whose only filter has an empty item list loses that entry above,
            // leaves requestFilters empty, and gets "" back here.
            if (MapUtils.isEmpty(requestFilters)) {
                return "";
            }
            return JSON.toJSONString(requestFilters);
        } else {
            return "";
        }
    }

    /**
     * 是否空的request
     *
     * @param filterRequest FilterRequest
     * @return boolean
     */
    public static boolean isEmptyRequest(FilterRequest filterRequest) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{filterRequest}, null, changeQuickRedirect, true, 21216, new Class[]{FilterRequest.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // Null counts as empty, so callers need no separate null check.
        return filterRequest == null || filterRequest.isEmpty();
    }
}
