/*
 * Maps each filter's request key to the DefaultRequest holding its selected values, so one object
 * can carry every active filter of a search. Writes go through putRequestFilterItem and
 * removeRequestFilterItem, and getRequestFilterItem reads one entry back. The map is created
 * lazily, and every accessor tolerates it being null.
 */
package com.lanrito.card.refactor.search.list.model.bean.filter;

import com.alibaba.fastjson.annotation.JSONField;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.ex.sdk.util.MapUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.Serializable;
import java.util.HashMap;
import java.util.Map;

/**
 * 过滤器支持-实体
 */

public class FilterRequest implements IKeepSource, Serializable{

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = -7354519547865057446L;

    /**
     * Unannotated, so fastjson uses the field name itself as the JSON key.
     */
    private Map<String, DefaultRequest> requestFilter;

    public Map<String, DefaultRequest> getRequestFilter() {
        return requestFilter;
    }

    public void setRequestFilter(Map<String, DefaultRequest> requestFilter) {
        this.requestFilter = requestFilter;
    }

    public void putRequestFilterItem(String key, DefaultRequest value){
        if(PatchProxy.proxy(new Object[]{key,value},this,changeQuickRedirect,false,20715,new Class[]{String.class,DefaultRequest.class},Void.TYPE).isSupported){
            return;
        }
        // The map is created before the argument check, so even an ignored put leaves
        // requestFilter non-null and empty.
        if(requestFilter == null) requestFilter = new HashMap<>();
        // An empty key or a null value is silently skipped, and an existing key is overwritten by
        // a new value.
        if(StringUtils.isEmpty(key) || value == null) return;
        requestFilter.put(key,value);
    }

    public void removeRequestFilterItem(String key){
        if(PatchProxy.proxy(new Object[]{key},this,changeQuickRedirect,false,20716,new Class[]{String.class},Void.TYPE).isSupported){
            return;
        }
        if(requestFilter != null && !StringUtils.isEmpty(key)){
            requestFilter.remove(key);
        }
    }

    /**
     * Returns null both when no map exists yet and when the key has no entry.
     */
    public DefaultRequest getRequestFilterItem(String key){
        PatchProxyResult result = PatchProxy.proxy(new Object[]{key},this,changeQuickRedirect,false,20717,new Class[]{String.class},DefaultRequest.class);
        if(result.isSupported){
            return (DefaultRequest) result.result;
        }
        if(requestFilter != null){
            return requestFilter.get(key);
        }
        return null;
    }

    /**
     * fastjson treats isXxx methods as boolean properties; serialize = false stops an extra
     * "empty" field appearing in the JSON output.
     */
    @JSONField(serialize = false)
    public boolean isEmpty(){
        PatchProxyResult result = PatchProxy.proxy(new Object[0],this,changeQuickRedirect,false,20718,new Class[0],Boolean.TYPE);
        if(result.isSupported){
            return (Boolean) result.result;
        }
        return MapUtils.isEmpty(requestFilter);
    }
}
