/*
 * Builds analytics parameters for search aladdin items and search context. buildParams turns one
 * item into a key/value map, and fillStatistics adds query, tab and request fields to a
 * StatBuilder. Each method first asks PatchProxy with the shared changeQuickRedirect field. When
 * the proxy reports the call as supported, its result is returned and the method body is skipped.
 */
package com.lanrito.card.refactor.search.list.aladdin;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;

import java.util.HashMap;

public class AladdinStatHelper {
    /**
     * Shared by both methods' PatchProxy calls; when a redirect handles a call, the normal logic
     * below it does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static HashMap<String, Object> buildParams(SearchAladdinItem searchAladdinItem) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{searchAladdinItem}, (Object) null, changeQuickRedirect, true, 20649, new Class[]{SearchAladdinItem.class}, HashMap.class);
        if (proxy.isSupported) {
            return (HashMap) proxy.result;
        }
        // A null item gives an empty mutable map instead of null, so callers can still add keys.
        if (searchAladdinItem == null) {
            return new HashMap<>();
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("id", searchAladdinItem.getId());
        params.put("type", searchAladdinItem.getAladdinType());
        params.put("title", searchAladdinItem.getTitle());
        // platform_id is left out entirely when sub info is missing, while the other keys are
        // always present even if their values are null.
        if (searchAladdinItem.getSubInfo() != null) {
            params.put("platform_id", searchAladdinItem.getSubInfo().getPlatformId());
        }
        params.put("pos", searchAladdinItem.getLocalModelPos());
        params.put("load_aladdin", searchAladdinItem.getLoadAladdinAction());
        return params;
    }

    /**
     * Mutates the given builder and returns it. Every argument is dereferenced without a null
     * check, including the request's platform tab and the coordinator's column type.
     */
    public static StatBuilder fillStatistics(PingbackParams pingbackParams, StatBuilder statBuilder, SearchTabCoordinator searchTabCoordinator, SearchRequestBuilder searchRequestBuilder) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pingbackParams, statBuilder, searchTabCoordinator, searchRequestBuilder}, (Object) null, changeQuickRedirect, true, 20650, new Class[]{PingbackParams.class, StatBuilder.class, SearchTabCoordinator.class, SearchRequestBuilder.class}, StatBuilder.class);
        if (proxy.isSupported) {
            return (StatBuilder) proxy.result;
        }
        statBuilder.putExtend("platform_type", Integer.valueOf(searchRequestBuilder.getPlatformTab().id())).putExtend("search_word", (Object) searchTabCoordinator.getRemoteQuery()).putExtend("show_word", (Object) searchTabCoordinator.getDisplayQuery()).putExtend("list_type", Integer.valueOf(searchTabCoordinator.getColumnType().value()));
        // Pingback values take precedence over the request's own values
        if (pingbackParams.getWordType() != null) {
            statBuilder.putExtend("word_type", Integer.valueOf(pingbackParams.getWordType().value()));
        } else if (searchRequestBuilder.getWordType() != null) {
            statBuilder.putExtend("word_type", Integer.valueOf(searchRequestBuilder.getWordType().value()));
        }
        // query_type is filled from the request's offset, not from a query-type field.
        statBuilder.putExtend("query_type", Integer.valueOf(searchRequestBuilder.getOffset()));
        // Same precedence as word_type: with no pingback module but a request module, the
        // request's value is used; with neither, search_module is omitted.
        if (pingbackParams.getModule() != null) {
            statBuilder.putExtend("search_module", Integer.valueOf(pingbackParams.getModule().value()));
        } else if (searchRequestBuilder.getModule() != null) {
            statBuilder.putExtend("search_module", Integer.valueOf(searchRequestBuilder.getModule().value()));
        }
        // sort_type comes only from the request and is omitted when unset.
        if (searchRequestBuilder.getSortType() != null) {
            statBuilder.putExtend("sort_type", Integer.valueOf(searchRequestBuilder.getSortType().value()));
        }
        return statBuilder;
    }
}
