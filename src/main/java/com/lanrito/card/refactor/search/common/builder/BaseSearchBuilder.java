/*
 * Holds the search context every builder subclass shares: list index, keyword, pingback page and
 * platform tab. Each setter stores its value and returns this cast to T, so chained calls keep the
 * concrete subclass type. For example, new PageNoBuilder().setKeyword(k).setPageNo(2) compiles
 * because setKeyword returns PageNoBuilder.
 */
package com.lanrito.card.refactor.search.common.builder;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * T should be the subclass itself; the cast in each setter is unchecked, so a mismatched T fails
 * only at the caller's assignment.
 */
public abstract class BaseSearchBuilder<T extends BaseSearchBuilder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Starts at -1, so an unset index can be told apart from position 0.
     */
    private int index = -1;
    private String keyword;
    private PingbackPage pingbackPage;
    private PlatformTab platformTab;

    public int getIndex() {
        return index;
    }

    public T setIndex(int index) {
        this.index = index;
        return (T) this;
    }

    public String getKeyword() {
        return keyword;
    }

    public T setKeyword(String keyword) {
        this.keyword = keyword;
        return (T) this;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public T setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        return (T) this;
    }

    public PlatformTab getPlatformTab() {
        return platformTab;
    }

    public T setPlatformTab(PlatformTab platformTab) {
        this.platformTab = platformTab;
        return (T) this;
    }
}
