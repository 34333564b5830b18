/*
 * Sends view-time pingback events for the search home screen. Each track method builds a
 * PingbackPage named after a screen element and usually ties it to the viewer's current tab
 * through the model. It then attaches list and filter info from the model, adds extension fields
 * such as word type and search module, and sends the event. The class keeps no state of its own:
 * every call reads the current tab from the viewer and the page and filter builders from the model
 * that the SearchBuilder base holds, so each event reflects whichever tab is showing when it is
 * sent.
 */
package com.lanrito.card.refactor.search.home.pingback;

import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.bu.oper.bean.HotWord;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchModule;
import com.lanrito.card.refactor.search.common.configuration.statistics.SearchWordType;
import com.lanrito.card.refactor.search.common.builder.DefaultSearchBuilder;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.home.SearchHomeContract;
import com.lanrito.card.refactor.search.home.model.ui.HomeSearchData;
import com.lanrito.card.refactor.search.home.model.ui.HotWordGroup;
import com.lanrito.card.refactor.search.home.model.ui.OperHolder;
import com.lanrito.card.refactor.search.home.model.ui.OperInfo;
import com.lanrito.card.refactor.search.home.model.ui.SearchWordGroup;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.Collection;

/**
 * 搜索埋点统计
 *
 */

public class HomeTrackPresenter extends SearchBuilder<SearchHomeContract.View2, SearchHomeContract.Presenter> {


    /**
     * The viewer, presenter and tab coordinator go to SearchBuilder, and every getModel, getViewer
     * and getPresenter call below depends on them.
     */
    public HomeTrackPresenter(SearchHomeContract.View2 viewer, SearchHomeContract.Presenter presenter, SearchTabCoordinator param) {
        super(viewer, presenter, param);
    }

    public void trackSearchBarRecWord(String word, SearchWordGroup group) {
        // An empty word or a null group sends nothing, since the trace id and stid are both read
        // from the group.
        if (StringUtils.isEmpty((CharSequence) word) || group == null) {
            return;
        }
        PingbackPage pingbackPage = getModel().createPage("searchbar_rec_word");
        // The group's subtitle is sent as the trace id and its title as stid, while word type and
        // module are fixed to the recommendation values.
        SearchPingback.buildSearchWordView(
                getModel().attachTabPage(pingbackPage, getViewer().getCurrentTab()),
                getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .traceId(group.getSubtitle())
                .putExtend("search_word", (Object) word)
                .putExtend("word_type", SearchWordType.WORD_RECOMMEND)
                .putExtend("search_module", SearchModule.SEARCH_MODULE_REC_WORD)
                .putExtend("stid", (Object) group.getTitle()).send();
    }

    public void trackBiaosouGuideView(OperHolder holder) {
        PingbackPage pingbackPage = getModel().createPage("biaosou_guide");
        // Filter info here comes from the presenter's tab for the current tab, not from the
        // model's per-tab builder used by the other methods, and the page is not attached to the
        // tab.
        SearchPingback.createStatistics("biaosou_guide_view", new PingbackParams().setPage(pingbackPage)
                .setListInfo(getModel())
                .setFilterInfo(getPresenter().getTab(getViewer().getCurrentTab()))).send();
    }

    public void trackHistoryTagView() {
        PingbackPage pingbackPage = getModel().createPage("his_tag");
        // History tag exposure carries only the search module, with no word type, trace id or
        // stid.
        SearchPingback.buildSearchWordView(
                getModel().attachTabPage(pingbackPage, getViewer().getCurrentTab()),
                getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()))
                .putExtend("search_module", SearchModule.SEARCH_MODULE_HISTORY).send();
    }

    public void trackHotTagView(HotWordGroup group, HomeSearchData data) {
        PingbackPage pingbackPage = getModel().createPage("hot_tag");
        StatBuilder builder = SearchPingback.buildSearchWordView(
                getModel().attachTabPage(pingbackPage, getViewer().getCurrentTab()),
                getModel(), getModel().getBuilderForTab(getViewer().getCurrentTab()));

        // word_type is built as a comma-joined list with a trailing comma. For example, data with
        // search words and hot words plus a group of two hot words, the first a web view, gives
        // the values of WORD_RECOMMEND, WORD_OPER, WORD_H5 and WORD_OPER, each followed by a
        // comma.
        StringBuilder stringBuilder = new StringBuilder();

        if (data != null) {
            if (!ListUtils.isEmpty((Collection) data.getSearchWords())) {
                stringBuilder.append(SearchWordType.WORD_RECOMMEND.value()).append(",");
                // The trace id and stid come from the home data only when recommended search words
                // exist, and stid is left out when the keyword is empty.
                builder.traceId(data.getHint());
                String stid = data.getKeyword();
                if (!StringUtils.isEmpty((CharSequence) stid)) {
                    builder.putExtend("stid", (Object) stid);
                }
            }
            if (!ListUtils.isEmpty((Collection) data.getHotWords())) {
                stringBuilder.append(SearchWordType.WORD_OPER.value()).append(",");
            }
        }
        if (group != null && !ListUtils.isEmpty((Collection) group.getHotWords())) {
            for (HotWord word : group.getHotWords()) {
                // Each hot word adds its own entry, so a group of n words adds n entries even when
                // the types repeat.
                if (word.typeIsWebView()) {
                    stringBuilder.append(SearchWordType.WORD_H5.value()).append(",");
                } else {
                    stringBuilder.append(SearchWordType.WORD_OPER.value()).append(",");
                }
            }
        }

        // With null data and an empty group nothing is appended, so word_type is sent as an empty
        // string rather than left out.
        builder.putExtend("word_type", (Object) stringBuilder.toString()).putExtend("search_module", SearchModule.SEARCH_MODULE_HOT).send();
    }

    public void trackEntrancePicView(OperInfo holder) {
        // Without a holder and its oper no event is sent.
        if (holder != null && holder.getOper() != null) {
            PingbackPage pingbackPage = getModel().createPage("entrance_pic");
            Oper oper = holder.getOper();
            // Only a non-empty spid ties the page to the current tab, with the spid as keyword;
            // otherwise the bare entrance_pic page is sent.
            if (!StringUtils.isEmpty((CharSequence) oper.getSpid())) {
                pingbackPage = getModel().attachTabPageWithParams(pingbackPage, getViewer().getCurrentTab(),
                        new DefaultSearchBuilder().setKeyword(oper.getSpid()));
            }
            SearchPingback.buildOperView(new PingbackParams().setPage(pingbackPage).setListInfo(getModel())
                    .setFilterInfo(getModel().getBuilderForTab(getViewer().getCurrentTab()))
                    .setOper(oper)).send();
        }
    }
}
