/*
 * Turns user search actions in the container into a keyword update on the model, a tab switch
 * through the parent presenter, and a statistic. Hot-word handling is delegated to a
 * HotWordPresenter. A submitted keyword is first offered to it, so text equal to a hot word takes
 * the hot-word route instead of a plain search. Statistics go through a SearchStatisticsPresenter,
 * and both helpers are constructed from the view and presenter passed in here.
 */
package com.lanrito.card.refactor.search.container.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.page.product.bean.SearchKeyword;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchRequestBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.AbstractSearchBuilder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.home.model.bean.SearchWord;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 搜索页的主导航器<br>
 * 负责管理所有的搜索行为。
 */
public class SearchPresenter extends AbstractSearchBuilder<
        SearchPresenter,
        SearchContainerContract.View2,
        SearchContainerContract.Presenter
        >{
    public static ChangeQuickRedirect changeQuickRedirect;

    //<editor-fold desc="Variables">
    private final HotWordPresenter hotWordPresenter;
    private final SearchStatisticsPresenter statistics;
    //</editor-fold>


    //<editor-fold desc="Constructor">
    public SearchPresenter(SearchContainerContract.View2 baseView, SearchContainerContract.Presenter basePresenter, SearchTabCoordinator tabCoordinator) {
        super(baseView, basePresenter, tabCoordinator);
        // SearchStatisticsPresenter's constructor reads the search bar through
        // baseView.getAttachedPresenter(), which must therefore be non-null when this constructor
        // runs.
        this.statistics = new SearchStatisticsPresenter(baseView, basePresenter);
        this.hotWordPresenter = new HotWordPresenter(baseView,basePresenter,tabCoordinator);
    }
    //</editor-fold>


    /**
     * 更新Tab并跳转到目标位置
     *
     * @param needAsync 是否需要异步请求
     * @param position  标签坐标
     */
    public void updateTab(boolean needAsync, int position) {
        if (PatchProxy.proxy(new Object[]{new Byte(needAsync ? (byte) 1 : (byte) 0), Integer.valueOf(position)}, this, changeQuickRedirect, false, 20381, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Switches to the given position within the viewer's current tab; the keyword in the model
        // is left as it is.
        getPresenter().switchTab(needAsync, getViewer().getCurrentTab(), position);
    }


    /**
     * 点击搜索词
     *
     * @param searchWord  点击的关键词
     * @param pingbackPage 上个页面
     */
    public void onSearchWordClick(SearchWord searchWord, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{searchWord, pingbackPage}, this, changeQuickRedirect, false, 20382, new Class[]{SearchWord.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null word is ignored entirely, including its statistic.
        if (searchWord != null) {
            // The word's stid is written onto the model's own pingback page before the keyword
            // update and tab switch.
            getModel().getPingbackPage().setStid(searchWord.getStid());
            String keyword = searchWord.getSearchWord();
            PlatformTab tab = getViewer().getCurrentTab();
            // The second argument is 1, the same value HotWordPresenter uses for the "search_bar"
            // source; switchTab then targets position 1.
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 1);
            getPresenter().switchTab(true, tab, 1);
            statistics.trackSearchWordShow(searchWord, pingbackPage);
        }
    }



    /**
     * 搜索关键词提交
     *
     * @param keyword     关键词
     * @param position    需要滚动的坐标
     * @param module      所属模块
     * @param location    来源位置
     * @param channel     来源坐标
     * @param pingbackPage 来源页面
     */
    public void onSearchSubmit(String keyword, int position, SearchModule module, String location, int channel, PingbackPage pingbackPage) {
        Object[] objArr = {keyword, Integer.valueOf(position), module, location, Integer.valueOf(channel), pingbackPage};
        ChangeQuickRedirect changeQuickRedirect2 = changeQuickRedirect;
        Class[] clsArr = new Class[6];
        clsArr[0] = String.class;
        clsArr[1] = Integer.TYPE;
        clsArr[2] = SearchModule.class;
        clsArr[3] = String.class;
        clsArr[4] = Integer.TYPE;
        clsArr[5] = PingbackPage.class;
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect2, false, 20383, clsArr, Void.TYPE).isSupported) {
            return;
        }
        // If the keyword equals a hot word of the current tab, matchHotWord has already run the
        // whole hot-word flow and nothing else happens here. Otherwise the text becomes a plain
        // search at the requested position.
        if(!hotWordPresenter.matchHotWord(getViewer().getCurrentTab(),keyword,module,location,channel)){
            getModel().updateKeyword(SearchKeyword.buildSearchKeyword(keyword), 1);
            getPresenter().switchTab(true,getViewer().getCurrentTab(),position);
            // A builder must exist for the current tab at this point; module and WORD_NORMAL are
            // written to it after switchTab has been called.
            SearchRequestBuilder builder = getModel().getBuilderForTab(getViewer().getCurrentTab());
            builder.setModule(module);
            builder.setWordType(SearchWordType.WORD_NORMAL);
            // The location argument is reported as the source tag of the click statistic.
            statistics.trackSearchWordClick(keyword,module,location,pingbackPage);
        }
    }



    /**
     * 热词点击
     *
     * @param hotWord    热词
     * @param module     所属模块
     * @param localName  来源位置
     * @param localModelPos 来源坐标
     */
    public void onHotWordClick(HotWord hotWord, SearchModule module, String localName, int localModelPos) {
        if (PatchProxy.proxy(new Object[]{hotWord, module, localName, Integer.valueOf(localModelPos)}, this, changeQuickRedirect, false, 20384, new Class[]{HotWord.class, SearchModule.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Passes straight through: localName becomes the search source and localModelPos the
        // position used for createPageAt and the web route's channel.
        hotWordPresenter.onHotWordSelected(hotWord,module,localName,localModelPos);
    }
}
