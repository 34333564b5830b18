/*
 * Builds and sends the search container's statistics. Most methods take a pingback page, attach it
 * at -1, and fill PingbackParams with the model's list info and the current tab's request builder
 * as filter info. They then send a search click stat through SearchStatFactory, tagged with an
 * extend "type": 2 for a hot-word expose, 3 for a search-word show, 1 for a submitted keyword, and
 * none for hot-word click and show. trackGuideClick and trackSwitchClick send named stats instead,
 * and trackSearchNoAction sends a monitor event built directly with StatBuilder.
 */
package com.lanrito.card.refactor.search.container.presenter;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.ListColumnType;
import com.lanrito.card.refactor.search.common.entrance.SearchEntranceConfig;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchStatFactory;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 统计中介者
 * 搜索页面的统计通过该中介者执行
 */
public class SearchStatisticsPresenter extends SearchBuilder<SearchContainerContract.View2, SearchContainerContract.Presenter> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public SearchStatisticsPresenter(SearchContainerContract.View2 baseViewer, SearchContainerContract.Presenter basePresenter) {
        // The search bar comes from the view's attached presenter, so that presenter must be set
        // before construction.
        super(baseViewer, basePresenter, baseViewer.getAttachedPresenter().getSearchBar());
    }

    /**
     * 引导点击埋点
     */
    public void trackGuideClick() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20385, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // The guide click is reported against a new page named "guide", not the model's current
        // page.
        PingbackPage attachedPage = getModel().createPage("guide");

        SearchStatFactory.createStat("guide_click",
                new PingbackParams()
                        .setPage(attachedPage)
                        .setListInfo(getModel())
                        .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
        ).send();
    }

    /**
     * 列表布局切换点击埋点
     * @param columnType 切换后的列表布局
     */
    public void trackSwitchClick(ListColumnType columnType) {

        if(PatchProxy.proxy(new Object[]{columnType}, this, changeQuickRedirect, false, 20386, new Class[]{ListColumnType.class}, Void.TYPE).isSupported) {
            return;
        }
        // Unlike trackGuideClick, this uses the model's existing page rather than creating one.
        PingbackPage attachedPage = getModel().getPingbackPage();

        // The same column type value is sent under both extend keys.
        SearchStatFactory.createStat(
                "switch_click",
                new PingbackParams()
                        .setPage(attachedPage)
                        .setListInfo(getModel())
                        .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
        ).putExtend("list_type", columnType).putExtend("switch_type", columnType).send();
    }

    public void trackHotWordExpose(HotWord hotWord, SearchWordType wordType, SearchModule module, PingbackPage pingbackPage) {
        if(PatchProxy.proxy(new Object[]{hotWord, wordType, module, pingbackPage}, this, changeQuickRedirect, false, 20387, new Class[]{HotWord.class, SearchWordType.class, SearchModule.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // The page is attached here whatever the caller did; onHotWordSelected passes one it has
        // already attached once.
        PingbackPage page = getModel().attachPageAt(pingbackPage, -1);
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(page).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setWordType(wordType).setModule(module).setSourceTag(hotWord.getStid())).putExtend("type",2).send();
    }

    public void trackHotWordClick(HotWord hotWord, SearchModule module, PingbackPage pingbackPage) {
        if(PatchProxy.proxy(new Object[]{hotWord, module, pingbackPage}, this, changeQuickRedirect, false, 20388, new Class[]{HotWord.class, SearchModule.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        PingbackPage searchPage = pingbackPage;
        searchPage = getModel().attachPageAt(searchPage, -1);
        // A non-empty extend means the word was routed to a target instead of searched, so the
        // stat is marked WORD_H5; otherwise no word type is set.
        if(!StringUtils.isEmpty(hotWord.getExtend())){
            SearchStatFactory.searchClickStat(new PingbackParams().setPage(searchPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setWordType(SearchWordType.WORD_H5).setModule(module).setSourceTag(hotWord.getStid())).send();
        }else{
            SearchStatFactory.searchClickStat(new PingbackParams().setPage(searchPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setModule(module).setSourceTag(hotWord.getStid())).send();
        }

    }

    public void trackHotWordShow(HotWord hotWord, PingbackPage pingbackPage,SearchModule module) {
        if(PatchProxy.proxy(new Object[]{hotWord, pingbackPage,module}, this, changeQuickRedirect, false, 20389, new Class[]{HotWord.class, PingbackPage.class,SearchModule.class}, Void.TYPE).isSupported) {
            return;
        }
        PingbackPage searchPage = pingbackPage;
        searchPage = getModel().attachPageAt(searchPage, -1);

        // No word type and no extend type are added, which tells this stat apart from expose (2)
        // and search-word (3) reports.
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(searchPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setModule(module).setSourceTag(hotWord.getStid())).send();

    }

    public void trackSearchWordShow(SearchWord searchWord, PingbackPage pingbackPage) {
        if(PatchProxy.proxy(new Object[]{searchWord, pingbackPage}, this, changeQuickRedirect, false, 20390, new Class[]{SearchWord.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null word sends nothing.
        if(searchWord == null){
            return;
        }
        PingbackPage searchPage = pingbackPage;
        searchPage = getModel().attachPageAt(searchPage, -1);

        StatBuilder builder = SearchStatFactory.searchClickStat(new PingbackParams().setPage(searchPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setSourceTag(searchWord.getStid())).putExtend("type",3);
        // The trace id is added only when the word carries a non-empty one; otherwise the builder
        // keeps whatever default it has.
        if(!StringUtils.isEmpty((CharSequence) searchWord.getLocalApiTraceId())){
            builder.traceId(searchWord.getLocalApiTraceId());
        }
        builder.send();
    }

    //上报点击搜索埋点
    public void trackSearchWordClick(String keyword, SearchModule searchModule, String sourceTag, PingbackPage pingbackPage) {

        if (PatchProxy.proxy(new Object[]{keyword, searchModule, sourceTag, pingbackPage}, this, changeQuickRedirect, false, 20391, new Class[]{String.class, SearchModule.class, String.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }

        // When called from onSearchSubmit, sourceTag is the location string, not a stid as in the
        // hot-word reports.
        PingbackPage searchPage = pingbackPage;

        searchPage = getModel().attachPageAt(searchPage, -1);
        SearchStatFactory.searchClickStat(new PingbackParams().setPage(searchPage).setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .setModule(searchModule).setSourceTag(sourceTag)).putExtend("type",1).send();

    }

    public void trackSearchNoAction(SearchEntranceConfig entranceConfig){

        if (PatchProxy.proxy(new Object[]{entranceConfig}, this, changeQuickRedirect, false, 20392, new Class[]{SearchEntranceConfig.class}, Void.TYPE).isSupported) {
            return ;
        }
        // A null config sends nothing.
        if(entranceConfig ==null){
            return;
        }
        // Each flag check becomes 1 or 0: "sug" reads flag 16 and "main" reads flag 32. The
        // session id and base info both come from the model's own pingback page.
        StatBuilder.monitor().eventName("search_no_action")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(getModel().getPingbackPage()))
                .baseInfo(StatUtil.getBaseInfo(getModel().getPingbackPage()))
                .putExtend("sug",entranceConfig.hasFlag(16)?1:0)
                .putExtend("main",entranceConfig.hasFlag(32)?1:0)
                .send();
    }

}
