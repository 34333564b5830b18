/*
 * Sends the platform_tab_click statistic when a platform tab is clicked. onTabClick forwards the
 * tab to trackTabClick. trackTabClick picks a source name from the pager view's page tag and
 * builds a pingback page from it through the shared model. It attaches the clicked tab to that
 * page and sends the stat with list info and the clicked tab's filter builder.
 */
package com.lanrito.card.refactor.search.pager.pingback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.card.refactor.search.common.param.SearchTabCoordinator;
import com.lanrito.card.refactor.search.common.state.SearchBuilder;
import com.lanrito.card.refactor.search.pager.PagerContract;
import com.lanrito.card.refactor.search.statistics.PingbackParams;
import com.lanrito.card.refactor.search.statistics.SearchStatFactory;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * desc： 平台切换-埋点
 * <p>
 */

public class PlatformTabClickPingback extends SearchBuilder<PagerContract.View2, PagerContract.Presenter> {
    /**
     * Patch hook; a patch that reports a call as supported replaces the body of that method below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public PlatformTabClickPingback(PagerContract.View2 viewer, PagerContract.Presenter presenter, SearchTabCoordinator coordinator) {
        super(viewer, presenter, coordinator);
    }

    public void onTabClick(int position, PlatformTab tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), tab}, this, changeQuickRedirect, false, 21230,
                new Class[]{int.class, PlatformTab.class}, void.class).isSupported) {
            return;
        }
        trackTabClick(tab);
    }

    private void trackTabClick(PlatformTab tab) {
        if (PatchProxy.proxy(new Object[]{tab}, this, changeQuickRedirect, false, 21231, new Class[]{PlatformTab.class},
                void.class).isSupported) {
            return;
        }
        // the page source depends on which container hosts the tabs
        String source = "platform_tab";
        switch (getViewer().getPageTag()) {
            case HOME_CONTAINER_TAG:
                source = "entrance_platform";
                break;
            case SUGGEST_CONTAINER_TAG:
                source = "sug_platform";
                break;
        }
        PingbackPage sourcePage = getModel().createPage(source);
        // The page sent is the one returned after attaching the clicked tab to the source page,
        // not sourcePage itself.
        PingbackPage newPage = getModel().attachTabPage(sourcePage, tab);

        // Filter info comes from the builder for the clicked tab passed in, while list info comes
        // from the model as a whole.
        SearchStatFactory.createStat("platform_tab_click", new PingbackParams()
                .setPage(newPage)
                .setListInfo(getModel())
                .setFilterInfo(getModel().getBuilderForTab(tab))
        ).send();
    }

}
