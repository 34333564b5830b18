/*
 * Handles a hot-word selection in the search container, deciding between routing away and running
 * a keyword search. matchHotWord compares a typed keyword with the hot words of a tab pager, and
 * on the first match hands the word to onHotWordSelected. That method dispatches by word type.
 * Words passing typeIsWebView or typeIsTaoBao either open their extend target or fall back to a
 * title search. Every other word becomes a keyword search whose request builder gets a word type
 * and module. In each search path the keyword is written to the model before switchTab is called,
 * and each dispatch branch reports through its own SearchStatisticsPresenter.
 */
package com.lanrito.card.refactor.search.container.presenter;

import com.ex.sdk.util.ListUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.bu.trade.TradeLauncher;
import com.lanrito.card.bu.trade.TradeParamsBuilder;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.Collection;
import java.util.List;

/**
 * 热词的点击，埋点，展示路由的中介者
 */
public class HotWordPresenter extends AbstractSearchBuilder<
        HotWordPresenter,
        SearchContainerContract.View2,
        SearchContainerContract.Presenter
        >{
    public static ChangeQuickRedirect changeQuickRedirect;


    /**
     * Statistics helper built over the same view and presenter; every branch of onHotWordSelected
     * reports through it.
     */
    private final SearchStatisticsPresenter statistics;

    public HotWordPresenter(SearchContainerContract.View2 baseView, SearchContainerContract.Presenter basePresenter, SearchTabCoordinator tabCoordinator) {
        super(baseView, basePresenter, tabCoordinator);
        this.statistics = new SearchStatisticsPresenter(baseView,basePresenter);
    }


    /**
     * 根据当前热词和关键词判断是否热词跳转
     *
     * @param platformTab  当前平台
     * @param keyword      搜索关键词
     * @param module       来源模块
     * @param searchSource 来源
     * @param technology     坐标
     * @return true: 热词匹配，false：无匹配
     */
    public boolean matchHotWord(PlatformTab platformTab, String keyword, SearchModule module, String searchSource, int technology) {
        // When PatchProxy reports the call as supported, its boxed Boolean result replaces the
        // body below.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{platformTab, keyword, module, searchSource, Integer.valueOf(technology)}, this, changeQuickRedirect, false, 20394, new Class[]{PlatformTab.class, String.class, SearchModule.class, String.class, Integer.TYPE}, Boolean.TYPE);
        if(patchProxyResult.isSupported) {
            return (Boolean) patchProxyResult.result;
        }
        // The list is read from the pager of the tab given by the caller, while onHotWordSelected
        // later acts on the viewer's current tab.
        List<HotWord> hotWords = getPresenter().getTabPager(platformTab).getHotWords();

        // With no hot words there is no match, so the caller goes on with its own plain search.
        if(ListUtils.isEmpty((Collection) hotWords)){
            return  false;
        }
        // Only the first matching hot word is acted on; later words with the same title are
        // ignored, and null entries are skipped.
        for (HotWord hotWord : hotWords) {
            if(hotWord ==null){
                continue;
            }
            // A match runs the full selection flow before returning true, so the caller must not
            // start a second search for the same keyword.
            if(StringUtils.sameText((CharSequence) keyword,(CharSequence) hotWord.getTitle())){
                onHotWordSelected(hotWord,module,searchSource,technology);
                return true;
            }
        }
        return false;
    }


    /**
     * 热词点击跳转
     * @param hotWord  关键词
     * @param module 模块
     * @param searchSource 来源
     * @param technology 坐标
     */
    public void onHotWordSelected(HotWord hotWord,SearchModule module, String searchSource,int technology){
        if(PatchProxy.proxy(new Object[]{hotWord, module, searchSource, Integer.valueOf(technology)}, this, changeQuickRedirect, false, 20395, new Class[]{HotWord.class, SearchModule.class, String.class,Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null word changes nothing: no keyword update, no tab switch, no statistic.
        if (hotWord == null) {
            return;
      }
        PlatformTab currentTab = getViewer().getCurrentTab();
        // The value from getQueryrecStra is stored on the current tab's pager before branching, so
        // all three paths leave it set.
        getPresenter().getTabPager(getViewer().getCurrentTab()).setQueryrecStra(hotWord.getQueryrecStra());
        // Checks run in order: web view, then typeIsTaoBao, then keyword search. A word passing
        // both of the first two checks takes the web-view path.
        if (hotWord.typeIsWebView()) {
            handleWebViewWord(currentTab,hotWord,module,searchSource,technology);
        } else if (hotWord.typeIsTaoBao()) {
            handleTaobaoWord(currentTab,hotWord,module,searchSource);
        } else {
            // Recommend maps to WORD_RECOMMEND, common to WORD_OPER, anything else to WORD_NORMAL;
            // the type goes both to the request builder and into the expose statistic.
            SearchWordType wordType;
            if (hotWord.typeIsRecommend()) {
                wordType = SearchWordType.WORD_RECOMMEND;
            } else if (hotWord.typeIsCommon()) {
                wordType = SearchWordType.WORD_OPER;
            } else {
                wordType = SearchWordType.WORD_NORMAL;
            }
            // Local keyword words search by their subtitle instead of their title.
            String title = hotWord.isLocalKeyWord() ? hotWord.getSubtitle() : hotWord.getTitle();
            // The second updateKeyword argument is 1 only when the source is exactly "search_bar",
            // else 2; searchSource must be non-null because equals is called on it.
            int i = searchSource.equals(
                    "search_bar"
            ) ? 1 : 2;
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(title), i);
            // Word type and module are written after the keyword update and before switchTab, onto
            // the builder of the viewer's current tab.
            applySearchType(wordType, module);
            getPresenter().switchTab(true,currentTab,1);

            // The page is built from the source and the position argument, then attached at -1
            // before the expose statistic is sent.
            PingbackPage attachedPage = getModel().createPageAt(searchSource,technology);

            PingbackPage searchPage = attachedPage;
            searchPage = getModel().attachPageAt(searchPage, -1);
            statistics.trackHotWordExpose(hotWord,wordType,module,searchPage);
        }
    }


    /**
     * A non-empty extend routes away through UrlRouter, with the word's bid, position and stid and
     * the given channel written onto the page. Otherwise a non-empty title becomes a keyword
     * search on the current tab. With both empty nothing is routed, but the click statistic is
     * still sent.
     */
    private void handleWebViewWord(PlatformTab currentTab, HotWord hotWord, SearchModule module, String searchSource, int technology) {
        if(PatchProxy.proxy(new Object[]{currentTab, hotWord, module, searchSource, Integer.valueOf(technology)}, this, changeQuickRedirect, false, 20396, new Class[]{PlatformTab.class, HotWord.class, SearchModule.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        PingbackPage attachedPage = getModel().createPage(searchSource);
        PingbackPage searchPage = attachedPage;
        searchPage = getModel().attachPageAt(searchPage, -1);
        if(!StringUtils.isEmpty(hotWord.getExtend())){
            searchPage.setBid(hotWord.getBid());
            searchPage.setPos(hotWord.getLocalModelPos());
            searchPage.setStid(hotWord.getStid());
            searchPage.setChannel(technology);

            // The page is attached a second time after its fields are set, and this result is what
            // routing and the click statistic receive.
            searchPage = getModel().attachPageAt(searchPage,-1);

            UrlRouter.routeWithAuth(PingbackBuilder.create(getViewer().getActivity2(),hotWord,searchPage));
            // The viewer is refreshed after the route starts, since no tab switch happens on this
            // branch.
            getViewer().refresh();
        }else if(!StringUtils.isEmpty((CharSequence) hotWord.getTitle())){
            getModel().createPage(searchSource);

            int i = searchSource.equals(
                    "search_bar"
            ) ? 1 : 2;
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(hotWord.getTitle()), i);
            getPresenter().switchTab(true,currentTab,1);
        }
        statistics.trackHotWordClick(hotWord,module,searchPage);

    }
    /**
     * Same shape as handleWebViewWord: a non-empty extend is opened through TradeLauncher, else a
     * non-empty title becomes a keyword search. The show statistic is sent in every case,
     * including when both fields are empty.
     */
    private void handleTaobaoWord(PlatformTab currentTab, HotWord hotWord, SearchModule module, String searchSource) {
        if(PatchProxy.proxy(new Object[]{currentTab, hotWord, module, searchSource}, this, changeQuickRedirect, false, 20397, new Class[]{PlatformTab.class, HotWord.class, SearchModule.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        PingbackPage attachedPage = getModel().createPage(searchSource);
        PingbackPage searchPage = attachedPage;
        searchPage = getModel().attachPageAt(searchPage, -1);
        if(!StringUtils.isEmpty(hotWord.getExtend())){
            TradeLauncher.getInstance().openUrl(TradeParamsBuilder.create(getViewer().getActivity2(),hotWord.getExtend()));
            getViewer().refresh();
        }else if(!StringUtils.isEmpty((CharSequence) hotWord.getTitle())){
            int i = searchSource.equals(
                    "search_bar"
            ) ? 1 : 2;
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(hotWord.getTitle()), i);
            getPresenter().switchTab(true,currentTab,1);
        }
        statistics.trackHotWordShow(hotWord,searchPage,module);
    }
    /**
     * Applies the word type and module to the current tab's request builder. A missing builder
     * makes this a no-op, and a null type or module leaves that field unchanged.
     */
    private void applySearchType(SearchWordType searchWordType,SearchModule module){
        if(PatchProxy.proxy(new Object[]{searchWordType,module}, this, changeQuickRedirect, false, 20398, new Class[]{SearchWordType.class, SearchModule.class}, Void.TYPE).isSupported) {
            return;
        }
        SearchRequestBuilder builder = getModel().getBuilderForTab(getViewer().getCurrentTab());
        if (builder != null) {
            if (searchWordType != null) {
                builder.setWordType(searchWordType);
            }
            if (module != null) {
                builder.setModule(module);
            }
        }
    }


}
