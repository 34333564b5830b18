package com.lanrito.card.refactor.search.common.history;

import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.product.bean.SearchKeyword;

public class KeywordUtils {

    /**
     * Lets callers read fields without null checks. A null argument yields a fresh empty keyword.
     */
    public static SearchKeyword nonNullOrNew(SearchKeyword k) {
        return k == null ? new SearchKeyword() : k;
    }

    /**
     * Two nulls compare as two empty keywords.
     */
    public static boolean isSameRemoteQuery(SearchKeyword k1, SearchKeyword k2) {
        k1 = nonNullOrNew(k1);
        k2 = nonNullOrNew(k2);
        return StringUtils.sameText(k1.getRemoteQuery(), k2.getRemoteQuery());
    }

    /**
     * Null, or both queries empty, counts as no query. Either query alone is enough.
     */
    public static boolean hasQuery(SearchKeyword k) {
        if (k == null) {
            return false;
        }
        if (StringUtils.isEmpty(k.getDisplayQuery()) && StringUtils.isEmpty(k.getRemoteQuery())) {
            return false;
        }
        return true;
    }

    /**
     * A keyword counts as changed when its remote query differs; two nulls are not a change.
     */
    public static boolean isKeywordChanged(SearchKeyword oldKeyword, SearchKeyword newKeyword) {
        return !isSameRemoteQuery(oldKeyword, newKeyword);
    }

    /**
     * Returns a keyword whose queries are never null. An empty display query shows the remote
     * query, and an empty remote query searches the display query.
     */
    public static SearchKeyword normalizeKeyword(SearchKeyword k) {
        SearchKeyword keyword = nonNullOrNew(k);
        String displayQuery = StringUtils.nullToEmpty(keyword.getDisplayQuery());
        String remoteQuery = StringUtils.nullToEmpty(keyword.getRemoteQuery());
        if (StringUtils.isEmpty(displayQuery)) {
            displayQuery = remoteQuery;
        }
        if (StringUtils.isEmpty(remoteQuery)) {
            remoteQuery = displayQuery;
        }
        return SearchKeyword.buildSearchKeyword(displayQuery, remoteQuery);
    }
}
