/*
 * Turns taps and lifecycle events on the search result list into new searches, screen launches and
 * tracking reports. Item clicks enter through dispatchItemClick, which picks a handler from the
 * item's ListDataMark and payload type. The re-search handlers write the word type, module and
 * keyword into the model's request state for the current tab, post a SearchRxConfig on RxBus to
 * start the search, and then build a PingbackPage for the report. The navigation handlers build a
 * PingbackPage first, open a detail, browser or routed screen, and then report. Every report,
 * including those from onResume, onPause and onDestroy, goes through the one ListPingbackTracker
 * held in listHelper.
 */
package com.lanrito.card.refactor.search.list.presenter;

import android.view.View;
import android.widget.TextView;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.ad.AdJumper;
import com.lanrito.card.page.ad.bean.AdPramas;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.coupon.apdk.navigation.CouponParamsBuilder;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.page.search.main.brand.SearchAladdinCardItemDetailAct;
import com.lanrito.card.page.search.main.brand.params.AladdinDetailParams;
import com.lanrito.card.page.shop.bean.SearchParams;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.card.refactor.common.base.adapter.CommonListAdapter;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.common.configuration.params.SearchSortType;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.builder.PageNoBuilder;
import com.lanrito.card.refactor.search.common.builder.QueryCorrectBuilder;
import com.lanrito.card.refactor.search.common.builder.SortModeBuilder;
import com.lanrito.card.refactor.search.common.builder.UiModelBuilder;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.helper.CouponChannelResolver;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.list.helper.FilterRequestUtils;
import com.lanrito.card.refactor.search.list.pingback.ListPingbackTracker;
import com.lanrito.card.refactor.search.list.model.bean.common.HorizontalRecWord;
import com.lanrito.card.refactor.search.list.model.bean.common.LessResultRecItem;
import com.lanrito.card.refactor.search.list.model.bean.common.QueryCorrect;
import com.lanrito.card.refactor.search.list.model.bean.common.SearchAladdinItem;
import com.lanrito.card.refactor.search.list.model.ui.SearchWordInfo;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMark;
import com.lanrito.card.refactor.search.list.model.ui.common.ListDataMarkManager;
import com.lanrito.card.refactor.search.list.mvp.SearchListContract;
import com.lanrito.card.refactor.search.event.PlatformTabEvent;
import com.lanrito.card.refactor.search.event.SearchRxConfig;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.net.URLEncoder;

/**
 * Each handler relies on the inherited getModel, getViewer, getPresenter and getContext2
 * accessors, and getViewer().getCurrentTab() decides which tab's request builder and tracking page
 * an action uses.
 */
public class SearchListPresenter extends AbstractSearchBuilder<SearchListPresenter, SearchListContract.ListView2, SearchListContract.View2> {
    /**
     * Static hook read by each PatchProxy.proxy guard below; when the proxy reports a call as
     * supported, that method returns before running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built from the same viewer, presenter and tab coordinator that are passed to the superclass,
     * so its reports and this class read the same tab state.
     */
    private final ListPingbackTracker listHelper;
    private final SearchEntranceConfig entranceConfig;

    /**
     * entranceConfig is read through getPresenter() only after super(...) has run with the same
     * presenter argument.
     */
    public SearchListPresenter(SearchListContract.ListView2 viewer, SearchListContract.View2 presenter, SearchTabCoordinator tabManager) {
        super(viewer, presenter, tabManager);
        this.listHelper = new ListPingbackTracker(viewer, presenter, tabManager);
        this.entranceConfig = getPresenter().getEntranceConfig();
    }

    /**
     * Re-searches with a tapped horizontal recommendation word: it tags the request as a normal
     * word from the relation module, resets the model's search and applies the query with mode 2.
     * holder must not be null, because its penetrate data is copied onto the current tab's
     * builder. The click is reported on a "rel_word" page; position is taken but never read here.
     */
    public void searchRelatedWord(String query, int position, String type, HorizontalRecWord holder) {
        // The arguments are boxed into an Object array, with a matching Class array, so the hook
        // can match this signature; the same guard shape opens every method below.
        if (PatchProxy.proxy(new Object[]{query, new Integer(position), type, holder}, this, changeQuickRedirect, false, 20652, new Class[]{String.class, Integer.TYPE, String.class, HorizontalRecWord.class}, Void.TYPE).isSupported) {
            return;
        }
        searchClickBuilder(SearchWordType.WORD_NORMAL, SearchModule.SEARCH_MODULE_RELATION);
        getModel().resetSearch();
        getModel().applyKeyword(SearchKeyword.buildSearchKeyword(query), 2);
        SearchRequestBuilder requestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        requestBuilder.setPenetrateData(holder.getPenetrateData());
        // Starts the new search through any RxBus subscriber to SearchRxConfig; this event is
        // marked not cancellable, while handleQueryCorrect posts one without that setting.
        RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getActivity2()).setCancelable(false));
        PingbackPage pingbackPage = getModel().createPageForTab("rel_word", getViewer().getCurrentTab());
        listHelper.reportHorizontalRecClick(pingbackPage, type, holder);
    }

    /**
     * Routes a list click on itemType first and on the payload type second. Query-correct rows are
     * handled only when the payload really is a QueryCorrect. Both recommended-word marks share
     * one handler. Any other mark falls to the default branch, where a Coupon payload is checked
     * before an Oper payload, and any other payload is ignored. A null itemType makes the enum
     * switch throw NullPointerException.
     */
    public void dispatchItemClick(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20653, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (itemType) {
            case UI_QUERY_CORRECT:
                if (dataContainer.getPayload() instanceof QueryCorrect) {
                    handleQueryCorrect(adapter, viewHolder, itemType, clickView, page, dataContainer);
                }
                break;
            case CP_SPECIAL_LIST_REC_WORD:
            case CP_NORMAL_LIST_REC_WORD:
                handleListRelWord(adapter, viewHolder, itemType, clickView, page, dataContainer);
                break;
            case UI_LESS_RESULT_TIPS:
                handleLessResultClick(adapter, viewHolder, itemType, clickView, page, dataContainer);
                break;
            default:
                // Payload type, not the mark, decides between the coupon and oper handlers in this
                // branch.
                if (dataContainer.getPayload() instanceof Coupon) {
                    handleCouponClick(adapter, viewHolder, itemType, clickView, page, dataContainer);
                } else if (dataContainer.getPayload() instanceof Oper) {
                    handleOperClick(adapter, viewHolder, itemType, clickView, page, dataContainer);
                }
                break;
        }
    }

    /**
     * Hides the empty view and the filter bar without requesting new data.
     */
    public void refreshList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20654, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getViewer().setEmptyVisible(false);
        getPresenter().setFilterVisible(false);
    }

    /**
     * Unlike refreshList, this asks the presenter to refresh its view after hiding the empty view.
     */
    public void reloadList() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20655, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        getViewer().setEmptyVisible(false);
        getPresenter().refreshView();
    }

    /**
     * Opens an in-app browser page whose query parameter is the remote query of the current search
     * state, URL-encoded, and tags the launch with that state's PingbackPage.
     */
    public void openAlimamaSearch() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage page = getPresenter().getSearchState().getPingbackPage();
        BrowserActivity.startActivity(getViewer().getActivity2(), String.format("https://ai.m.taobao.com/search.html?q=%s&pid=YOUR_ALIMAMA_PID", URLEncoder.encode(getPresenter().getSearchState().getRemoteQuery())), "搜索结果", "alimama", "", page);
    }

    /**
     * Re-searches with a word from the few-results tips. The word comes from the clicked view's
     * tag, not from the row payload. If the tag does not convert to LessResultRecItem, the cast
     * yields null and the click is ignored without a report. The module here is the list relation
     * recommendation module, and the page name is "rec_word_List".
     */
    private void handleLessResultClick(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20657, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        LessResultRecItem lessResultRecItem = (LessResultRecItem) TypeConverter.cast(clickView.getTag(), LessResultRecItem.class);
        if (lessResultRecItem != null) {
            searchClickBuilder(SearchWordType.WORD_NORMAL, SearchModule.SEARCH_MODULE_LIST_RELATION_REC);
            getModel().resetSearch();
            getModel().applyKeyword(SearchKeyword.buildSearchKeyword(lessResultRecItem.getWord()), 2);
            RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getActivity2()).setCancelable(false));
            PingbackPage pingbackPage = getModel().createPageForTab("rec_word_List", getViewer().getCurrentTab());
            listHelper.reportLessResultRecClick(pingbackPage, lessResultRecItem);
        }
    }

    /**
     * Only reports the chosen sort type; no request state changes in this method.
     */
    public void changeSortType(SearchSortType sortType) {
        if (PatchProxy.proxy(new Object[]{sortType}, this, changeQuickRedirect, false, 20658, new Class[]{SearchSortType.class}, Void.TYPE).isSupported) {
            return;
        }
        listHelper.reportSortChange(sortType);
    }

    /**
     * Tapping the tab that is already current does nothing. Otherwise a PlatformTabEvent carries
     * the new tab to RxBus subscribers. The tracking page is then built from
     * getViewer().getCurrentTab(), and the tapped tab goes to the report as its own argument.
     */
    public void switchPlatformTab(PlatformTab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 20659, new Class[]{PlatformTab.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tab != getViewer().getCurrentTab()) {
            RxBus.INSTANCE.postEvent(new PlatformTabEvent(tab));
            PingbackPage page = getModel().createPageForTab("btm_guide_float", getViewer().getCurrentTab());
            listHelper.reportPlatformTab(page, tab);
        }
    }

    /**
     * Opens the detail screen for the context's Aladdin card and returns quietly when no card is
     * present. The detail params combine the card, the coordinator's remote query, and the current
     * tab builder's strategy, word type and module values. They also carry the search params, a
     * tracking page and the current platform id.
     */
    public void openAladdinDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20660, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        SearchAladdinItem aladdinItem = getContext2().getAladdinItem();
        if (aladdinItem == null) {
            return;
        }
        SearchTabCoordinator coordinator = getPresenter().getSearchState();
        // The tracking page number is the card's Aladdin type, so a card of type 4 is tracked as
        // page 4; the page is then attached through attachPageAt with index -1.
        PingbackPage page = coordinator.attachPageAt(coordinator.createTabPage("aladdin", getViewer().getCurrentTab(), new PageNoBuilder().setPlatformTab(getViewer().getCurrentTab()).setPageNo(aladdinItem.getAladdinType())), -1);
        SearchRequestBuilder builder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        SearchParams searchParams = getContext2().getSearchParams();
        AladdinDetailParams params = new AladdinDetailParams();
        // Maps the card type to a detail type: Aladdin type 1 becomes 0 and type 4 becomes 2,
        // while any other type leaves params at whatever type AladdinDetailParams starts with.
        if (aladdinItem.getAladdinType() == 1) {
            params.setType(0);
        } else if (aladdinItem.getAladdinType() == 4) {
            params.setType(2);
        }
        SearchAladdinCardItemDetailAct.start(getViewer().getActivity2(), params.setSearchAladdinItem(aladdinItem).setSearchKey(coordinator.getRemoteQuery()).setSearchStra(builder.getSearchStra()).setWordType(builder.getWordType().value()).setWordModelType(builder.getModule().value()).setSearchParams(searchParams).setPage(page).setPlatformType(getViewer().getCurrentTab().id()).setWithCorrect("1"));
        // setStatSource returns the tracker, so the context is attached as stat source before the
        // Aladdin click is reported.
        listHelper.setStatSource(getContext2()).reportAladdinClick(aladdinItem);
    }

    /**
     * Reports the current tab's filter request, serialized to JSON, together with position; when
     * the presenter has no builder for the current tab, nothing is reported.
     */
    public void loadSearchWords(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 20661, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder builder = getPresenter().getTab(getViewer().getCurrentTab());
        if (builder != null) {
            String filterkey = FilterRequestUtils.toJson(builder.getFilterRequest());
            listHelper.reportSearchWord(filterkey, position);
        }
    }

    /**
     * Handles a tap on the query-correction row. Type 1 searches the suggested correctQuery as a
     * guided conversion. Type 2 searches the user's own query as a forced conversion. For example,
     * a type 2 row with query "abc" re-searches "abc". In both cases the original query is stored
     * on the builder with auto-correct turned off. Unlike the other re-search handlers, this one
     * calls updateKeyword and never resetSearch.
     */
    private void handleQueryCorrect(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20662, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder builder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        QueryCorrect queryCorrect = (QueryCorrect) TypeConverter.cast(dataContainer.getPayload(), QueryCorrect.class);
        String correct = null;
        if (queryCorrect.getType() == 1) {
            searchClickBuilder(SearchWordType.WORD_GUIDE_CONVERT, SearchModule.SEARCH_MODULE_QUERY_CORRECT);
            correct = queryCorrect.getCorrectQuery();
        } else if (queryCorrect.getType() == 2) {
            searchClickBuilder(SearchWordType.WORD_FORCE_CONVERT, SearchModule.SEARCH_MODULE_QUERY_CORRECT);
            correct = queryCorrect.getQuery();
        }
        getModel().updateKeyword(SearchKeyword.buildSearchKeyword(correct), 2);
        builder.setOriginalQuery(queryCorrect.getQuery());
        builder.setAutoCorrect(false);
        // The correction's stid becomes from_spid on the model's page before the search event is
        // posted.
        getModel().getPingbackPage().setFrom_spid(queryCorrect.getStid());
        RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getActivity2()));
        // The correction page is built through QueryCorrectBuilder, so the QueryCorrect row
        // travels with the report page.
        PingbackPage correctPage = getModel().createTabPage("correct", getViewer().getCurrentTab(), new QueryCorrectBuilder().setQueryCorrect(queryCorrect));
        listHelper.reportQueryCorrect(correctPage, queryCorrect);
    }

    /**
     * Re-searches with a recommended word shown inside the list. Rows whose payload is not
     * SearchWordInfo are ignored. The word comes from the clicked view's tag through a direct
     * String cast, which throws ClassCastException for a non-String tag.
     */
    private void handleListRelWord(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20663, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        if (dataContainer.getPayload() instanceof SearchWordInfo) {
            SearchWordInfo searchWordInfo = (SearchWordInfo) TypeConverter.cast(dataContainer.getPayload(), SearchWordInfo.class);
            String relWord = (String) clickView.getTag();
            getModel().resetSearch();
            getModel().applyKeyword(SearchKeyword.buildSearchKeyword(relWord), 2);
            // Here word type and module come from the row's SearchWordInfo and are set after the
            // keyword is applied; searchClickBuilder keeps the builder's existing values for any
            // null.
            searchClickBuilder(searchWordInfo.getWordType(), searchWordInfo.getModule());
            // The row's session id goes out as penetrate data on the current tab's builder.
            getModel().getBuilderForTab(getViewer().getCurrentTab()).setPenetrateData(searchWordInfo.getSessionId());
            RxBus.INSTANCE.postEvent(new SearchRxConfig(getViewer().getActivity2()).setCancelable(false));
            PingbackPage tempPage = getModel().createTabPage("list_rel_word", getViewer().getCurrentTab(), new UiModelBuilder().setUiModel(searchWordInfo));
            listHelper.reportListExposure(tempPage, (SearchWordInfo) dataContainer.getPayload());
        }
    }

    /**
     * Opens the right detail screen for a clicked coupon and reports it. The "pos" extra becomes
     * the coupon's model position and is also written into the context's search params. The
     * channel comes from CouponChannelResolver, except that a local oper coupon always uses 54305.
     * A "search_word_obj" extra supplies queryType, which stays 0 when the extra is absent.
     */
    private void handleCouponClick(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20664, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        Coupon couponInfo = (Coupon) TypeConverter.cast(dataContainer.getPayload(), Coupon.class);
        couponInfo.setLocalModelPos(TypeConverter.asInt(dataContainer.getExtra("pos")));
        int channelId = CouponChannelResolver.resolveChannel(couponInfo, getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()), getPresenter().getEntranceConfig());
        // Uses the "statistics_module_name" extra as the page module when present, otherwise
        // "list".
        String moduleName = TypeConverter.asString(dataContainer.getExtra("statistics_module_name"), "list");
        if (couponInfo.isLocalOper()) {
            channelId = 54305;
        }
        PingbackPage basePage = getModel().createPageAt(moduleName, channelId);
        // The builder from the presenter must exist for the current tab, since its search mode and
        // sort type are read next without a null check.
        SearchRequestBuilder builder = getPresenter().getTab(getViewer().getCurrentTab());
        // The sort builder records mode, sort type and the coupon's model position as index. For
        // example, a coupon at pos 7 is tracked with index 7 on the attached tab page.
        SortModeBuilder sort = new SortModeBuilder().setMode(builder.getSearchMode()).setSortType(builder.getSortType()).setIndex(couponInfo.getLocalModelPos());
        PingbackPage pingbackPage = getModel().attachTabPageWithParams(basePage, getViewer().getCurrentTab(), sort.setPingbackPage(basePage));
        SearchWord word = (SearchWord) TypeConverter.cast(dataContainer.getExtra("search_word_obj"), SearchWord.class);
        int queryType = 0;
        if (word != null) {
            queryType = word.getQueryRecType();
        }

        getContext2().getSearchParams().setPos(couponInfo.getLocalModelPos());

        // The routes are checked in a fixed order: local search activity, searchAttrType 1,
        // searchAttrType 2, the next two platform flags, then the generic dispatch.
        if (couponInfo.isLocalSearchActivityType()) {
            UrlRouter.routeUrl(PingbackBuilder.create(getViewer().getActivity2(), couponInfo.getJumpUrl(), pingbackPage));
        } else if (couponInfo.getSearchAttrType() == 1) {
            // With searchAttrType 1 but no seckill attribute, no screen opens, yet the click is
            // still reported below.
            if (couponInfo.getHseckillAttr() != null) {
                pingbackPage = PingbackPageUtil.copyPageWithChannel(pingbackPage, channelId);
                HseckillEvent hkill = couponInfo.getHseckillAttr().getEvent();
                CouponNavigator.openHSeckillDetailWithParams(getViewer().getActivity2(), couponInfo, hkill, couponInfo.getLocalModelPos(), pingbackPage, 0, getViewer().getCurrentTab().id(), couponInfo.getSearchAttrType(), getContext2().getSearchParams());
            }
        } else if (couponInfo.getSearchAttrType() == 2) {
            // For searchAttrType 2, the page is replaced by a copy that carries channelId, and
            // that copy is also the one reported at the end. Activity type 30 opens the knock
            // detail and 35 opens the V3 one, each passing the type as a string such as "35". Any
            // other activity type opens nothing.
            pingbackPage = PingbackPageUtil.copyPageWithChannel(pingbackPage, channelId);
            if (30 == couponInfo.getActivityType()) {
                CouponNavigator.openKnockDetail(getViewer().getActivity2(), couponInfo.getCouponIdStr(), couponInfo.getStid(), pingbackPage, String.valueOf(30), String.valueOf(couponInfo.getActId()), couponInfo.getLocalModelPos(), getViewer().getCurrentTab().id(), couponInfo.getSearchAttrType(), getContext2().getSearchParams());
            } else if (35 == couponInfo.getActivityType()) {
                CouponNavigator.openKnockV3Detail(getViewer().getActivity2(), couponInfo.getCouponIdStr(), couponInfo.getStid(), pingbackPage, String.valueOf(35), String.valueOf(couponInfo.getActId()), couponInfo.getLocalModelPos(), getViewer().getCurrentTab().id(), couponInfo.getSearchAttrType(), getContext2().getSearchParams());
            }
        } else if (couponInfo.isJD()) {
            // Pass-through data is serialized to JSON, and a null result becomes an empty string;
            // this branch and the next pass getLocalListPos rather than the model position.
            CouponNavigator.openJPCouponDetail(getViewer().getActivity2(), couponInfo, getViewer().getCurrentTab().id(), couponInfo.getLocalListPos(), pingbackPage, channelId, getContext2().getSearchParams(), StringUtils.nullToEmpty(JsonUtils.toJsonString(couponInfo.getPassThrough())), queryType);
        } else if (couponInfo.isPDD()) {
            CouponNavigator.openJPCouponDetailRouted(getViewer().getActivity2(), couponInfo, getViewer().getCurrentTab().id(), couponInfo.getLocalListPos(), pingbackPage, channelId, getContext2().getSearchParams(), StringUtils.nullToEmpty(JsonUtils.toJsonString(couponInfo.getPassThrough())), queryType);
        } else {
            CouponNavigator.dispatchCouponClick(new CouponParamsBuilder().setActivity(getViewer().getActivity2()).setCoupon(couponInfo).setPosition(couponInfo.getLocalModelPos()).setHasOrder(couponInfo.getHasOrder()).setSearchParams(getContext2().getSearchParams()).setPlatformId(getViewer().getCurrentTab().id()).setPassThrough(StringUtils.nullToEmpty(JsonUtils.toJsonString(couponInfo.getPassThrough()))).setPage(pingbackPage).setQueryRecType(queryType));
        }

        listHelper.reportCouponClick(pingbackPage, couponInfo, dataContainer, queryType);
    }

    /**
     * Opens a clicked operation slot and reports it. The "pos" extra sets the oper's model
     * position, and the tracking page is a copy of the model's page that carries the channel,
     * module name and that position. CPC ads go through AdJumper with ad parameters. Other opers
     * get a page that also carries the oper's bid and are routed with authentication through
     * UrlRouter.
     */
    private void handleOperClick(CommonListAdapter<ListDataMarkManager, ListDataMark> adapter, ExRvItemViewHolderBase viewHolder, ListDataMark itemType, View clickView, int page, ListDataMarkManager dataContainer) {
        if (PatchProxy.proxy(new Object[]{adapter, viewHolder, itemType, clickView, new Integer(page), dataContainer}, this, changeQuickRedirect, false, 20665, new Class[]{CommonListAdapter.class, ExRvItemViewHolderBase.class, ListDataMark.class, View.class, Integer.TYPE, ListDataMarkManager.class}, Void.TYPE).isSupported) {
            return;
        }
        Oper oper = (Oper) TypeConverter.cast(dataContainer.getPayload(), Oper.class);
        oper.setLocalModelPos(TypeConverter.asInt(dataContainer.getExtra("pos")));
        PingbackPage basePage = getModel().getPingbackPage();
        String moduleName = TypeConverter.asString(dataContainer.getExtra("statistics_module_name"), "list");
        PingbackPage pingbackPage;
        // An oper without its own channel falls back to channel 54305
        int attachChannelId = oper.getAttachChannelId();
        if (oper.isCpcAd()) {
            PingbackPage copyPage = PingbackPageUtil.copyPageWithChannelModel(basePage, (attachChannelId == 0 ? 54305 : attachChannelId), moduleName);
            pingbackPage = getModel().getPingbackHelper().withPosition(copyPage, oper.getLocalModelPos());
            // The position is written into the shared search params before they are attached to
            // the ad parameters.
            getContext2().getSearchParams().setPos(oper.getLocalModelPos());
            AdPramas AdPramas = new AdPramas();
            AdPramas.setSearchParams(getContext2().getSearchParams());
            // An oper without CPC ad info sends an empty stid.
            AdPramas.setStid(oper.getCpcAdInfo() == null ? "" : oper.getCpcAdInfo().getStid());
            AdPramas.setPosition(oper.getLocalModelPos());
            AdPramas.setSortType(getModel().getBuilderForTab(getViewer().getCurrentTab()).getSortType().value());
            AdPramas.setListType(getModel().getColumnType().value());
            AdJumper.jump(getViewer().getActivity2(), oper, AdPramas, pingbackPage);
            // The same ad parameters are stored on the context after the jump.
            getContext2().setAdParams(AdPramas);
        } else {
            PingbackPage copyPage = PingbackPageUtil.copyPageWithChannelModelBid(basePage, (attachChannelId == 0 ? 54305 : attachChannelId), moduleName, oper.getBid());
            pingbackPage = getModel().getPingbackHelper().withPosition(copyPage, oper.getLocalModelPos());
            PingbackBuilder builder = new PingbackBuilder();
            builder.setActivity(getViewer().getActivity2()).setOper(oper).setPage(pingbackPage);
            UrlRouter.routeWithAuth(builder);
        }
        listHelper.setStatSource(getContext2()).reportOperClick(pingbackPage, oper);
    }


    /**
     * Writes the search origin onto the current tab's builder. A missing builder makes this a
     * no-op, and a null wordType or module keeps the value already on the builder. The re-search
     * handlers call it to tag the next request with where its word came from.
     */
    private void searchClickBuilder(SearchWordType wordType, SearchModule module) {
        if (PatchProxy.proxy(new Object[]{wordType, module}, this, changeQuickRedirect, false, 20666, new Class[]{SearchWordType.class, SearchModule.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder requestBuilder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        if (requestBuilder != null) {
            if (wordType != null) {
                requestBuilder.setWordType(wordType);
            }
            if (module != null) {
                requestBuilder.setModule(module);
            }
        }

    }

    /**
     * Reports a page view each time the list resumes.
     */
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listHelper.reportPageView();
    }

    /**
     * Reports the search detail each time the list pauses.
     */
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20668, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listHelper.reportSearchDetail();
    }

    /**
     * Reports the filter request when the list is destroyed.
     */
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20669, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        listHelper.reportFilterRequest();
    }

    /**
     * Only hands tvMoreProduct to the tracker's reportAladdinMoreClick; no other view work happens
     * here.
     */
    public void bindHeaderView(TextView tvMoreProduct) {
        if (PatchProxy.proxy(new Object[]{tvMoreProduct}, this, changeQuickRedirect, false, 20670, new Class[]{TextView.class}, Void.TYPE).isSupported) {
            return;
        }
        listHelper.reportAladdinMoreClick(tvMoreProduct);
    }

    /**
     * Opens the Aladdin URL at once for a logged-in session. Otherwise it shows a login dialog and
     * opens the same captured item only when login succeeds, so a cancelled login opens nothing.
     * The login request carries a copy of the model's current page.
     */
    public void onAladdinClick(final SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20671, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            openAladdinUrl(item);
        } else {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getViewer().getActivity2(), new LoginCallback2() {
                // The anonymous callback has its own static hook, so its guard is separate from
                // the presenter's.
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20675, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    openAladdinUrl(item);
                }

                @Override
                public void onLoginFinish() {
                    super.onLoginFinish();
                }
            }, PingbackPageUtil.copyPage(getModel().getPingbackPage())));
        }
    }

    /**
     * Ignores a null item. Otherwise it opens the item's URL in the in-app browser on an "aladdin"
     * page whose page number is the Aladdin type. This path reports without calling setStatSource
     * first.
     */
    private void openAladdinUrl(SearchAladdinItem item) {
        if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 20672, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (item != null) {
            PingbackPage basePage = getModel().createPage("aladdin");
            PingbackPage tempPage = getModel().attachTabPageWithParams(basePage, getViewer().getCurrentTab(), new PageNoBuilder().setPageNo(item.getAladdinType()));
            BrowserActivity.startActivity(getViewer().getActivity2(), item.getUrl(), tempPage);
            listHelper.reportAladdinClick(item);
        }
    }

    /**
     * Does nothing for a null item or an empty URL. A loadAladdinAction of 1 opens the URL in the
     * in-app browser with the viewer's context and an "aladdin" page created at 0 with the Aladdin
     * type as page number. Any other value hands the URL to TradeLauncher. In both cases the click
     * is reported with the context as stat source.
     */
    public void handleAladdinAction(SearchAladdinItem aladdinItem) {
        if (PatchProxy.proxy(new Object[]{aladdinItem}, this, changeQuickRedirect, false, 20673, new Class[]{SearchAladdinItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (aladdinItem == null || StringUtils.isEmpty((CharSequence) aladdinItem.getUrl())) {
            return;
        }
        PingbackPage basePage = getModel().createPageAt("aladdin", 0);
        PingbackPage tempPage = getModel().attachTabPageWithParams(basePage, getViewer().getCurrentTab(), new PageNoBuilder().setPageNo(aladdinItem.getAladdinType()));
        if (aladdinItem.getLoadAladdinAction() == 1) {
            BrowserActivity.startActivity(getViewer().getContext(), aladdinItem.getUrl(), tempPage);
        } else {
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getViewer().getActivity2(), aladdinItem.getUrl()));
        }
        listHelper.setStatSource(getContext2()).reportAladdinClick(aladdinItem);
    }
}
