/*
 * Sends a view statistic for the search guide page. trackGuideView creates a pingback page named
 * "guide" from the model. It fills the parameters with the model's list info and the filter info
 * of the pager for the viewer's current tab, then sends "search_guide_view". The constructor reads
 * the search bar through the view's attached presenter, so that presenter must be set before
 * construction.
 */
package com.lanrito.card.refactor.search.container.presenter;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 引导页的展示中介者
 */
public class GuideViewPresenter extends SearchBuilder<SearchContainerContract.View2, SearchContainerContract.Presenter> {
    public static ChangeQuickRedirect changeQuickRedirect;



    public GuideViewPresenter(SearchContainerContract.View2 baseViewer, SearchContainerContract.Presenter basePresenter) {
        super(baseViewer, basePresenter, baseViewer.getAttachedPresenter().getSearchBar());
    }

    public void trackGuideView(){
        // When PatchProxy reports the call as supported, the body is skipped and nothing is sent
        // here.
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 20393, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        PingbackPage attachedPage = getModel().createPage("guide");

        SearchPingback.createStatistics("search_guide_view",
                new PingbackParams()
                        .setPage(attachedPage)
                        .setListInfo(getModel())
                        .setFilterInfo(getPresenter().getTabPager(getViewer().getCurrentTab()))
        ).send();
    }
}
