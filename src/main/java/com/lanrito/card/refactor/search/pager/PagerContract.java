/*
 * Declares the MVP contract for the platform pager. Callback is the model type for Presenter, and
 * Presenter binds View2 to Callback. View2 exposes the ViewPager and its adapter, the hosting
 * container view, a page tag with its setter and getter, a perform action, back-click tracking and
 * a readiness flag.
 */
package com.lanrito.card.refactor.search.pager;

import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.lanrito.card.refactor.common.mvp.Contract;
import com.lanrito.card.refactor.search.common.configuration.transfer.PerformAction;
import com.lanrito.card.refactor.search.common.configuration.ui.PageTag;
import com.lanrito.card.refactor.search.container.SearchContainerContract;
import com.lanrito.card.refactor.search.pager.adapter.SearchFragmentPagerAdapter;

/**
 * desc： 平台切换-契约类
 * <p>
 */

public interface PagerContract {


    interface Callback extends Contract.Modeler<Presenter> {


    }

    interface Presenter extends Contract.Presenter<View2, Callback> {


    }

    interface View2 extends Contract.View2<Presenter> {

        ExViewPager getViewPager();

        void setPageTag(PageTag tag);

        PageTag getPageTag();

        void onBackTrack(SearchContainerContract.View2 containerView);

        boolean trackBackClick();

        SearchFragmentPagerAdapter getPagerAdapter();

        SearchContainerContract.View2 getContainer();

        void setPerformAction(PerformAction performAction);

        boolean isReady();
    }


}
