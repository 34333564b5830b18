/*
 * Sends the platform_tab_view statistic for a search word. trackTabView builds a pingback page
 * from the word and joins the ids of every tab the model holds into a platform_type extension. It
 * takes filter info from the builder of the container's current tab, so the pager view must
 * already return a container when this is called.
 */
package com.lanrito.card.refactor.search.pager.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchPingback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

/**
 * desc： 平台切换-埋点
 * <p>
 */

public class PlatformTabViewPingback
        extends SearchBuilder<PagerContract.View2, PagerContract.Presenter> {
    public static ChangeQuickRedirect changeQuickRedirect;


    public PlatformTabViewPingback(PagerContract.View2 view, PagerContract.Presenter presenter, SearchTabCoordinator coordinator) {
        super(view, presenter, coordinator);
    }


    public void trackTabView(String searchWord) {
        if (PatchProxy.proxy(new Object[]{searchWord}, this, changeQuickRedirect, false, 21232, new Class[]{String.class},
                void.class).isSupported) {
            return;
        }
        PingbackPage page = getModel().createPage(searchWord);
        List<PlatformTab> tabs = getModel().getTabs();
        // comma-separated ids of all shown tabs
        StringBuilder idBuilder = new StringBuilder();
        // Each id is followed by a comma, so tabs with ids 1 and 3 give "1,3,", and an empty tab
        // list sends no ids at all.
        for (PlatformTab tab : tabs) {
            idBuilder.append(tab.id()).append(",");
        }

        // Unlike the click pingback, this goes through SearchPingback.createStatistics and adds
        // the joined tab ids as an extend field before sending.
        SearchPingback.createStatistics("platform_tab_view",
                new PingbackParams()
                        .setPage(page)
                        .setListInfo(getModel())
                        .setFilterInfo(getModel().getBuilderForTab(getViewer().getContainer().getCurrentTab()))
        )
                .putExtend("platform_type", (Object) idBuilder.toString())
                .send();
    }
}
