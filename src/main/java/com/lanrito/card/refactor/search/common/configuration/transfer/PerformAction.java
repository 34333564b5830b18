/*
 * Event names that can carry extra key/value data. Because enum constants are singletons, the map
 * on each constant is shared by every sender and receiver. Values stay between events until a key
 * is overwritten.
 */
package com.lanrito.card.refactor.search.common.configuration.transfer;

import com.ex.sdk.util.MapUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;
import java.util.Map;

/**
 * 作用 ： 进行事件传输，可携带额外参数
 */
public enum PerformAction {
    ACTION_EDIT_CHANGED, ACTION_PERFORM_LIST_SEARCH_REFRESH;

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Each constant gets its own map at class load, but all users of that constant share it.
     */
    private Map<String, Object> extraValue = new HashMap<>();

    public PerformAction putExtraValue(String key, Object value) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key, value}, this, changeQuickRedirect, false, 20291, new Class[]{String.class, Object.class}, PerformAction.class);
        if (result.isSupported) {
            return (PerformAction) result.result;
        }
        // Recreates the map if it is null; put then overwrites any earlier value under the same
        // key.
        if (extraValue == null) {
            extraValue = new HashMap<>();
        }
        extraValue.put(key, value);
        return this;
    }

    public Object getExtraValue(String key) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key}, this, changeQuickRedirect, false, 20292, new Class[]{String.class}, Object.class);
        if (result.isSupported) {
            return result.result;
        }
        // An empty map and an absent key both yield null, so callers cannot tell a stored null
        // from a missing entry.
        if (MapUtils.isEmpty(extraValue)) {
            return null;
        }
        return extraValue.get(key);
    }
}
