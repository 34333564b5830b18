/*
 * Hosts a two-tab pager (favorites and footprints) whose tab strip sits in the title bar, with the
 * analytics page and starting tab supplied by subclasses. initData reads the first-tab-hidden flag
 * and the subclass values and builds the adapter, and initTitleView builds the indicator.
 * initContentView then wires both to the pager, so it needs the other two to have run first. Tab
 * selection and the help icon send click stats, a logout event clears the adapter's cache, and
 * selectTab or refreshFirstTab let callers switch tabs from outside.
 */
package com.lanrito.card.page.user.newcart.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.rentalor.activity.ExFragment;
import com.ex.sdk.android.widget.view.pager.ExViewPager;
import com.rentalor.view.pager.indicator.TabStripIndicator;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.common.util.log.Log2;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.user.coupon.BooleanFlag;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.user.newcart.CpCartParentPagerAdapter;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车-收藏节点Fra
 */
public abstract class BaseCollectionParentFra extends CpHttpFrameVFragment<Object> implements ViewPager.OnPageChangeListener {
    /**
     * Filled in initData from the subclass, then passed to the adapter, the help page and every
     * stat event here.
     */
    protected PingbackPage collectionPingbackPage;
    private ExViewPager viewPager;
    private TabStripIndicator tabIndicator;
    private CpCartParentPagerAdapter pagerAdapter;
    private int currentPage = -1;
    /**
     * Kept in the caller's numbering; setCurrentTab turns it into a pager index.
     */
    private int initialPosition;//跳转页面的位置
    /**
     * Read only once in initData, so setCurrentTab ignores later changes to the app flag.
     */
    private boolean firstTabHidden = false;//第一个tab是否隐藏

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        setContentView(R.layout.page_cart_parent_fra_layout);
        // Registration here is paired with the unregister in onDestroy, so login events reach this
        // fragment only while it exists.
        EventBusHelper.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        firstTabHidden = CpApp.getApp().isFirstTabHidden();
        collectionPingbackPage = getCollectionPingbackPage();
        this.initialPosition = getInitialPosition();
        setPingbackPage(collectionPingbackPage);
        setPvEnabled(true);
        setBackEventEnabled(true);
        // The child fragment manager makes the tab pages nested fragments of this one.
        pagerAdapter = new CpCartParentPagerAdapter(getContext(), getChildFragmentManager(), collectionPingbackPage);
        pagerAdapter.setParentFragment(this);
        pagerAdapter.setItems(getTabTitles());
    }

    @Override
    public void initTitleView() {
        //页面上方的TabLayout样式
        getTitleView().setBackgroundResource(R.drawable.shape_cart_parent_fra_tab_bg);
        tabIndicator = new TabStripIndicator(getContext());
        tabIndicator.setShouldExpand(true);
        tabIndicator.setColorTabTextSelected(0xFF1F1F21);
        tabIndicator.setColorTabTextDefault(0xB31F1F21);
        tabIndicator.setTextSize(DensityUtils.dpToPx(getContext(), 15));
        tabIndicator.setIndicatorColor(0xFF1F1F21);
        tabIndicator.setIndicatorHeight(DensityUtils.dpToPx(getContext(), 3));
        tabIndicator.setIndicatorRoundRect(true);
        tabIndicator.setIndicatorFixWidth(DensityUtils.dpToPx(getContext(), 30));
        tabIndicator.setIndicatorMarginBottom(DensityUtils.dpToPx(getContext(), 6));
        tabIndicator.setUnderlineHoriPadding(DensityUtils.dpToPx(getContext(), 20));
        addTitleMiddleView(tabIndicator, LayoutParamsUtils.createLinearMatchParams());
        // The help icon opens the help page and then records the help click.
        addTitleRightImageView(R.mipmap.ic_cart_tab_question, view -> openHelpPage(view));
        setStatusbarView(getTitleView());
    }

    /**
     * 跳转页面-帮助说明
     */
    private void openHelpPage(View view) {
        BrowserActivity.startActivity(getActivity(), CpApp.getApp().getCartHelpUrl(), collectionPingbackPage);
        trackHelpClick();
    }

    @Override
    public void initContentView() {
        viewPager = (ExViewPager) findViewById(R.id.vpPager);
        // The adapter is attached before the starting tab is chosen and before the indicator is
        // bound, because both steps read the pager's pages.
        viewPager.setAdapter(pagerAdapter);
        viewPager.addOnPageChangeListener(this);
        // With only two tabs, a limit of 2 keeps the page that is not showing alive too.
        viewPager.setOffscreenPageLimit(2);//设置预加载页面数量
        setCurrentTab(initialPosition);
        // The indicator is created in initTitleView, which must run before this line.
        tabIndicator.setViewPager(viewPager);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        // Asks the adapter for the current tab's fragment and passes the hidden-state change on,
        // so the visible tab learns that it was shown or hidden.
        Fragment fragment = pagerAdapter.createFragment(viewPager, viewPager.getCurrentItem());
        if (fragment instanceof ExFragment) {
            ((ExFragment) fragment).onSupportShowToUserChanged(!hidden, ExFragment.SHOW_TYPE_HIDDEN);
        }
    }

    private List<String> getTabTitles() {
        List<String> list = new ArrayList<>();
        list.add("收藏夹");
        list.add("足  迹");
        return list;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountLoginChangedEvent(BooleanFlag event) {
        if (isFinishing()) {
            return;
        }
        // A false value means logged out. Cached tab pages are dropped so that logged-in data does
        // not remain.
        if (!event.isValue() && pagerAdapter != null) {// 非登录状态，清除Tab缓存
            pagerAdapter.clearCache();
        }
    }

    public void selectTab(int position) {
        // Callers may pass -1 to mean no tab, and it is ignored.
        if (position == -1) {
            return;
        }
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        setCurrentTab(position);
    }

    @Override
    public HttpRequestConfig createRequest(Object... object) {
        // This fragment makes no request of its own; the tab pages load their own data.
        return null;
    }

    @Override
    public boolean hasData(Object data) {
        return false;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        currentPage = position;
    }

    @Override
    public void onPageSelected(int position) {
        if (Log2.isEnabled()) {
            Log2.logInfo("RealTimeLog", "BaseCollectionParentFra onPageSelected position : " + position);
        }
        // The tab type is the pager index plus one, so index 0 is sent as 1 and index 1 as 2.
        StatBuilder.click("tab_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(collectionPingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(collectionPingbackPage, "tab"))
                .putExtend("type", position + 1)//类型（1:收藏夹；2:足迹）
                .send();
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (Log2.isEnabled()) {
            Log2.logInfo("RealTimeLog",
                    "BaseCollectionParentFra onPageScrollStateChanged state : " + state);
        }
    }

    public void refreshFirstTab() {
        if (isFinishing()) {
            return;
        }
        if (pagerAdapter != null) {
            // Going through selectTab with 0 always lands on pager item 0, whatever the flag says.
            this.selectTab(0);
            Fragment fragment = pagerAdapter.createFragment(viewPager, 0);
            // Only a page of the collect-list type is refreshed. Any other fragment at index 0 is
            // just selected.
            if (fragment instanceof CpCollectBaseListFra) {
                ((CpCollectBaseListFra) fragment).onRefresh();
            }
        }
    }

    /**
     * Subclasses supply the analytics page for the whole fragment. It is read once in initData.
     */
    public abstract PingbackPage getCollectionPingbackPage();

    /**
     * 埋点：帮助说明点击
     */
    private void trackHelpClick() {
        StatBuilder.click("help_click")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(collectionPingbackPage))
                .baseInfo(StatUtil.getBaseInfoForModule(collectionPingbackPage, "tab_help"))
                .send();
    }

    private void setCurrentTab(int position) {
        if (viewPager == null || pagerAdapter == null) {
            return;
        }
        // Negative positions are dropped, and so are positions above the adapter's page count.
        if (position < 0 || position > pagerAdapter.getCount()) {
            return;
        }
        // 位置大于0并且第一个tab没隐藏时，位置减一
        if (position > 0 && !firstTabHidden) {
            viewPager.setCurrentItem(position - 1);
        } else {
            viewPager.setCurrentItem(position);
        }
    }

    /**
     * Read once in initData, and applied through setCurrentTab when the content view is built.
     */
    public abstract int getInitialPosition();
}
