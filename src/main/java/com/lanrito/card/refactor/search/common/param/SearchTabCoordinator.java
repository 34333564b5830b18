/*
 * Shares search state across the platform tabs of one search page: one request builder per
 * platform, the current keyword, the pingback page and list layout settings. A keyword change goes
 * through updateKeyword, which resets every builder and posts a SearchMarkerEvent before storing
 * the new keyword. The page methods derive pages from the shared pingback page and hand a search
 * builder to SearchSpidManager's updateSpid, withSource or withPosition. getBuilderForTab lets
 * callers reach any platform's builder by tab.
 */
package com.lanrito.card.refactor.search.common.param;

import androidx.annotation.NonNull;

import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.builder.BaseSearchBuilder;
import com.lanrito.card.refactor.search.common.builder.DefaultSearchBuilder;
import com.lanrito.card.refactor.search.common.spid.SearchSpidManager;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.history.KeywordUtils;
import com.lanrito.card.refactor.search.event.SearchMarkerEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.List;

/**
 * <p>描述：标签共享数据中心
 */
public class SearchTabCoordinator {
    private final JdSearchBuilder jdBuilder;
    private final TbSearchBuilder tbBuilder;
    private final PddSearchBuilder pddBuilder;
    private final PriceCompareSearchBuilder priceCompareBuilder;
    private final SearchSpidManager pingbackHelper;
    private SearchKeyword keyword;
    private PingbackPage pingbackPage;
    private List<PlatformTab> tabs;
    /**
     * Layout defaults to DOUBLE_LINE; columnCount stays 0 until updateKeyword or setColumnCount
     * sets it.
     */
    private ListColumnType columnType = ListColumnType.DOUBLE_LINE;
    private int columnCount;

    public SearchTabCoordinator(JdSearchBuilder jdBuilder,
                                TbSearchBuilder tbBuilder,
                                PddSearchBuilder pddBuilder,
                                PriceCompareSearchBuilder priceCompareBuilder,
                                SearchSpidManager pingbackHelper) {
        this.jdBuilder = jdBuilder;
        this.tbBuilder = tbBuilder;
        this.pddBuilder = pddBuilder;
        this.priceCompareBuilder = priceCompareBuilder;
        this.pingbackHelper = pingbackHelper;
    }

    /**
     * 更新关键词
     */
    public void updateKeyword(SearchKeyword keyword, int columnType) {
        // Compares against the stored keyword, so this check must run before setKeyword replaces
        // it. On a change the builders are reset and the columnType argument is stored as the
        // column count. An unchanged keyword is still stored, normalized, without a reset.
        if (KeywordUtils.isKeywordChanged(this.keyword, keyword)) {
            resetSearch();
            setColumnCount(columnType);
        }
        setKeyword(keyword);
    }

    /**
     * 应用关键词
     */
    public void applyKeyword(SearchKeyword keyword, int columnCount) {
        // Stores the keyword without the change check, so the builders keep their current state.
        setKeyword(KeywordUtils.normalizeKeyword(keyword));
    }

    /**
     * 获取关键词对象
     */
    @NonNull
    public SearchKeyword getKeyword() {
        // Normalized on read as well as on write, so getRemoteQuery and getDisplayQuery always
        // pass through the same KeywordUtils rules.
        return KeywordUtils.normalizeKeyword(keyword);
    }

    /**
     * 获取远程查询参数,返回安全值
     */
    @NonNull
    public String getRemoteQuery() {
        return getKeyword().getRemoteQuery();
    }

    /**
     * 获取显示文案,返回安全值
     */
    @NonNull
    public String getDisplayQuery() {
        return getKeyword().getDisplayQuery();
    }

    public SearchTabCoordinator setKeyword(SearchKeyword keyword) {
        this.keyword = KeywordUtils.normalizeKeyword(keyword);
        return this;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public SearchTabCoordinator setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        return this;
    }

    public List<PlatformTab> getTabs() {
        return tabs;
    }

    public SearchTabCoordinator setTabs(List<PlatformTab> tabs) {
        this.tabs = tabs;
        return this;
    }

    public ListColumnType getColumnType() {
        return columnType;
    }

    public SearchTabCoordinator setColumnType(ListColumnType columnType) {
        this.columnType = columnType;
        return this;
    }

    public SearchTabCoordinator setColumnCount(int columnCount) {
        this.columnCount = columnCount;
        return this;
    }

    public PingbackPage createPage(String moduleId) {
        // Every page-creation method starts from the page given to setPingbackPage, with the
        // module id applied as the stat model.
        return PingbackPageUtil.copyPageWithStatModel(pingbackPage, moduleId);
    }

    public PingbackPage createPageAt(String moduleId, int position) {
        return PingbackPageUtil.copyPageWithChannel(createPage(moduleId), position);
    }

    public PingbackPage createPageForTab(String moduleId, PlatformTab platformTab) {
        return createTabPage(moduleId, platformTab, null);
    }

    public PingbackPage createTabPage(String moduleId, PlatformTab platformTab, BaseSearchBuilder baseSearchBuilder) {
        // A caller's builder is modified: it keeps its own platform tab if it has one, but its
        // pingback page is always replaced by the new page. Without a builder, a default one
        // carrying both the page and the tab is built, so updateSpid always receives both.
        PingbackPage newPage = createPage(moduleId);
        if (baseSearchBuilder == null) {
            baseSearchBuilder = new DefaultSearchBuilder()
                    .setPingbackPage(newPage)
                    .setPlatformTab(platformTab);
        } else {
            if (baseSearchBuilder.getPlatformTab() == null) {
                baseSearchBuilder.setPlatformTab(platformTab);
            }
            baseSearchBuilder.setPingbackPage(newPage);
        }
        pingbackHelper.updateSpid(baseSearchBuilder);
        return newPage;
    }

    public PingbackPage attachTabPage(PingbackPage pingbackPage, PlatformTab platformTab) {
        return pingbackHelper.withSource(pingbackPage, new DefaultSearchBuilder()
                .setIndex(-1)
                .setPlatformTab(platformTab));
    }

    public PingbackPage attachTabPageWithParams(PingbackPage pingbackPage,
                                                PlatformTab platformTab,
                                                BaseSearchBuilder baseSearchBuilder) {
        // Unlike createTabPage, this overwrites any platform tab already on the caller's builder
        // before handing it to withSource.
        return pingbackHelper.withSource(pingbackPage, baseSearchBuilder.setPlatformTab(platformTab));
    }


    public PingbackPage attachPageAt(PingbackPage pingbackPage, int position) {
        return pingbackHelper.withPosition(pingbackPage, position);

    }


    public void resetSearch() {
        // All four builders are reset before the event is posted on RxBus, so the reset is done by
        // the time the event goes out.
        getJdBuilder().resetDefaults();
        getPddBuilder().resetDefaults();
        getPriceCompareBuilder().resetDefaults();
        getTbBuilder().resetDefaults();
        RxBus.INSTANCE.postEvent(new SearchMarkerEvent());
    }

    public SearchSpidManager getPingbackHelper() {
        return pingbackHelper;
    }

    public JdSearchBuilder getJdBuilder() {
        return jdBuilder;
    }

    public TbSearchBuilder getTbBuilder() {
        return tbBuilder;
    }

    public PddSearchBuilder getPddBuilder() {
        return pddBuilder;
    }

    public PriceCompareSearchBuilder getPriceCompareBuilder() {
        return priceCompareBuilder;
    }

    public SearchRequestBuilder getBuilderForTab(PlatformTab platformTab) {
        // PDD, PRICE_COMPARE and JD map to their own builders; TB and any other tab fall through
        // to the TB builder. A null tab throws NullPointerException from the enum switch.
        switch (platformTab) {
            case PDD:
                return getPddBuilder();
            case PRICE_COMPARE:
                return getPriceCompareBuilder();
            case JD:
                return getJdBuilder();
            default:
                return getTbBuilder();
        }
    }
}
