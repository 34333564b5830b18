/*
 * Runs the bottom tab bar of the main screen. It builds tab views from the config list, turns each
 * tab click into a switch of the fragment shown in flMainFraContainer, and tracks the selected tab
 * view and the fragment on screen. Selecting a tab by name triggers the tab view's own click
 * handling, so programmatic and user selection take the same route. A TabListener can veto a
 * switch and is told which tab is shown. The badge helpers find tab views by name and set the
 * style and number of their red tips.
 */
package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.rentalor.ui.ViewBasedActivity;
import com.lanrito.card.R;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.onlineconfig.bean.Dot;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.page.main.act.bean.MainTabItem;
import com.lanrito.card.page.main.act.view.MainTabActionView;
import com.lanrito.card.page.user.newcart.MainCollectionParentFra;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class MainTabManager extends ViewBasedActivity
        implements CartTipView.Listener2, MainTabActionView.TabActionListener {

    /**
     * Fragment from the last showFragment call. The next switch hides it, and tap callbacks reach
     * it when it implements CartTipView.
     */
    private Fragment currentFragment;
    /**
     * Changes only after switchTab succeeds. A vetoed tab, a "fullweb" tab or a tab with no
     * fragment stays unselected.
     */
    private MainTabActionView selectedAction; // 当前选中的tabAction
    private LinearLayout tabContainer;
    private TabListener listener;
    private PingbackPage pingbackPage;

    /**
     * Callbacks to the owner of the tab bar. They are optional, and every call site checks
     * listener for null first.
     */
    public interface TabListener {

        void onTabIndex(int index);

        void onTabShown(MainTabItem tabAttr, int index);

        /**
         * Returning true cancels the switch: no fragment is shown and the selection does not move.
         */
        boolean onTabIntercept(MainTabItem tabAttr, boolean fromUser, int index);
    }

    /**
     * initView reads initBean back as args[0] and casts it to the config list.
     */
    public MainTabManager(MainAct parentActivity, View contentView, List<MainTabConfig> initBean, PingbackPage pingbackPage) {
        super(parentActivity, contentView, initBean);

        this.pingbackPage = pingbackPage;
    }

    @Override
    public void initView(View contentView, Object... args) {
        // The container must be a LinearLayout whose children are the tab views. getTabCount
        // relies on its child count.
        tabContainer = (LinearLayout) contentView;

        List<MainTabConfig> tabConfigs = (List<MainTabConfig>) args[0];
        List<MainTabItem> tabList = MainTabUtil.convertConfigs(tabConfigs);
        MainTabUtil.addTabViews(tabContainer, tabList, this);
    }

    public void setListener(TabListener listener) {
        this.listener = listener;
    }

    /**
     * Triggers the click handling of the first tab view, so the first tab gets selected or
     * reselected.
     */
    public void refreshSelectedTab() {
        MainTabActionView action = MainTabUtil.getFirstTabView(tabContainer);
        if (action != null) {
            action.performTabClick();
        }
    }

    public void onVisibilityChanged(boolean isVisibleToUser) {

    }

    public void selectHome() {
        selectTabByName("home");
    }

    public void selectSearch() {
        selectTabByName("search");
    }

    public void selectCenter() {
        selectTabByName("center");
    }

    public void selectCollect() {
        selectTabByName("collect");
    }

    public void selectCollectTab() {
        selectTabByName("collect");
    }

    public void selectTask(){
        selectTabByName("task");
    }

    public void selectVip(){
        selectTabByName("vip");
    }

    /**
     * Returns false when no tab view has that name; nothing is clicked in that case.
     */
    public boolean selectTab(String tabName){
        return selectTabByName(tabName);
    }

    /**
     * Always uses the numeric badge style, so num is shown as a count.
     */
    public void setCollectRedTip(int num) {
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, "collect");
        if (action != null) {
            action.setRedTipNumStyle(true);
            action.setRedTipNum(num);
        }
    }

    /**
     * 获取收藏tab的状态
     * @return 如果获取状态成功、并且有小红点则返回true、否则返回false
     */
    public boolean isCollectRedTipShown(){
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, "collect");
        return action != null && action.hasRedTip();
    }

    public void onPageShow(){

    }

    public void onPageHide(){

    }

    /**
     * Example: a dot of type 1 with value 3 and num 2 gives a numeric badge of 5; a dot of type 0
     * and num 2 gives 1 + 2 = 3, and num > 0 switches the badge to numeric. The badge changes only
     * once the tab's fragment exists as a UserCenterFragment. It is cleared to 0 while that
     * fragment reports isSupportShowToUser.
     */
    public void setCenterRedTip(int num) {
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, "center");
        if (action == null) {
            return;
        }
        int redTipFiled = 0;
        Dot dot = FlowCounter.getInstance().getDot();
        if (dot != null) {
            if (1 == dot.getTab_dot_type()) {
                action.setRedTipNumStyle(true);
                redTipFiled = dot.getTab_value();
            } else if (0 == dot.getTab_dot_type()) {
                action.setRedTipNumStyle(false);
                redTipFiled = 1;
            }
        }
        if (num > 0) {
            action.setRedTipNumStyle(true);
        }
        redTipFiled += num;

        Fragment tabFragment = MainTabUtil.getTabFragment(action);
        if (tabFragment instanceof UserCenterFragment) {
            if (redTipFiled > 0 && !((UserCenterFragment) tabFragment).isSupportShowToUser()) {
                action.setRedTipNum(redTipFiled);
            } else {
                action.setRedTipNum(0);
            }
        }
    }

    public int getCollectTabIndex() {
        return MainTabUtil.indexOfTab(tabContainer, "collect");
    }

    public int getTabIndex(String tabName) {
        return MainTabUtil.indexOfTab(tabContainer, tabName);
    }

    /**
     * Returns -1 when the tab or its config is missing.
     */
    public int getTabIconType(String tabName){
        MainTabItem tabAttr = MainTabUtil.findTabAttr(tabContainer, tabName);
        return tabAttr != null && tabAttr.getConfig() != null ? tabAttr.getConfig().getIcon_type() : -1;
    }

    public int getTabCount(){
        return tabContainer != null ? tabContainer.getChildCount() : 0;
    }

    /**
     * Type 1 shows tab_value as a number; any other type shows a plain dot with count 1. The tab's
     * page is also marked for refresh.
     */
    public void updateDot(String tabName, Dot dot) {
        if (tabName == null || dot == null) {
            return;
        }
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, tabName);
        if (action == null) {
            return;
        }
        if (1 == dot.getTab_dot_type()) {
            action.setRedTipNumStyle(true);
            action.setRedTipNum(dot.getTab_value());
        } else {
            action.setRedTipNumStyle(false);
            action.setRedTipNum(1);
        }
        action.setNeedToRefreshPage(true);
    }

    public void refreshTab(String tabName) {
        if (tabName == null) {
            return;
        }
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, tabName);
        if (action == null) {
            return;
        }
        action.setNeedToRefreshPage(true);
    }

    public boolean hasRedTip(String tabName) {
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, tabName);
        return action != null && action.hasRedTip();
    }

    public void invalidateTab(String tabName) {
        MainTabActionView action = MainTabUtil.findTabView(tabContainer, tabName);
        if (action != null) {
            action.hideRedTip();
        }
    }

    /**
     * A click on the selected tab counts as a reselect. Any other tab is selected only if
     * switchTab returns true, and then the old tab is deselected before the new one is marked.
     */
    @Override
    public void onTabClick(View tabView, boolean fromUser, int index) {
        if (!(tabView instanceof MainTabActionView)) {
            return;
        }

        if (selectedAction == tabView) { // 再次点击当前选中的tab
            notifyTabReselected(tabView, index);
        } else if (switchTab(tabView, fromUser, index)) {
            if (selectedAction != null) {
                selectedAction.setActionSelected(false);
            }
            selectedAction = (MainTabActionView) tabView;
            selectedAction.setActionSelected(true);
        }
    }

    @Override
    public void onTabLongPress(View tabView) {

    }

    /**
     * Hides the current fragment's tip, then reports the tab as shown with fromUser false, so
     * onTabDoubleTap is not triggered here.
     */
    private void notifyTabReselected(View tabView, int index) {
        if (tabView == null) {
            return;
        }
        if (currentFragment instanceof CartTipView) {
            ((CartTipView) currentFragment).onTipHidden();
        }
        showTabView(tabView, index, false);
    }

    /**
     * index comes from the caller; it is passed on unchanged, not computed from tabName.
     */
    public void showTab(String tabName, int index, boolean fromUser) {
        MainTabActionView tabView = MainTabUtil.findTabView(tabContainer, tabName);
        if (tabView != null) {
            showTabView(tabView, index, fromUser);
        }
    }

    /**
     * Notifies only while the tab is still in the container. With fromUser true it also runs the
     * double-tap handling, which acts only when this tab is the selected one.
     */
    private void showTabView(View tabView, int index, boolean fromUser) {
        MainTabItem tabAttr = MainTabUtil.getTabAttr(tabView);
        if (listener != null && tabAttr != null && getTabIndex(tabAttr.getName()) != -1) {
            listener.onTabShown(tabAttr, index);
            if (fromUser) {
                onTabDoubleTap(tabView);
            }
        }
    }

    @Override
    public void onTabDoubleTap(View tabView) {
        // Forwards the double tap to the current fragment only when it belongs to the selected
        // tab.
        if (selectedAction == tabView
                && currentFragment instanceof CartTipView) {
            ((CartTipView) currentFragment).onTipShown();
        }
    }

    @Override
    public void onIndexSelected(int index) {
        if (listener != null) {
            listener.onTabIndex(index);
        }
    }

    /**
     * Fragments are created lazily on first selection and cached on the tab view. A "fullweb" tab
     * routes its URL instead and returns false, so the selection stays put. An existing
     * MainCollectionParentFra receives the intent's "tabIndex" extra, which is then reset to -1 so
     * it is used only once.
     */
    private boolean switchTab(View tabView, boolean fromUser, int index) {
        MainTabItem tabAttr = MainTabUtil.getTabAttr(tabView);
        if (tabAttr == null) {
            return false;
        }

        if (interceptTab(tabAttr, fromUser, index)) {
            return false;
        }

        Fragment tabFragment = MainTabUtil.getTabFragment(tabView);
        Activity activity = getActivity();
        Intent intent = activity != null ? activity.getIntent() : null;
        boolean created = false;
        if (tabFragment == null) {
            if (!handleFullWebTab(tabAttr)) {
                tabFragment = MainTabUtil.newFragment(activity, intent, tabAttr);
                created = true;
                // A fresh fragment whose tab has a badge count of 0 gets onDataCached, with this
                // manager passed as the argument.
                if (tabAttr.getBadgeCount() == 0 && tabFragment instanceof CartTipView){
                    ((CartTipView) tabFragment).onDataCached(this);
                }
            }
        } else {
            if (tabFragment instanceof MainCollectionParentFra && intent != null) {
                ((MainCollectionParentFra) tabFragment).selectTab(intent.getIntExtra("tabIndex", -1));
                intent.putExtra("tabIndex", -1);
            }
        }
        if (tabFragment == null) {
            return false;
        }
        // The new fragment is attached to its tab view only after the transaction is queued. Later
        // clicks then find it and take the show branch instead of adding it again.
        showFragment(tabFragment, created);
        if (created) {
            MainTabUtil.setTabFragment(tabView, tabFragment);
        }
        return true;
    }

    private boolean handleFullWebTab(MainTabItem tabAttr) {
        if (tabAttr != null && "fullweb".equals(tabAttr.getName())) {
            UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), tabAttr.getUrl(), pingbackPage));
            return true;
        }
        return false;
    }

    private boolean interceptTab(MainTabItem tabAttr, boolean fromUser, int index) {
        boolean intercepted = false;
        if (tabAttr != null && listener != null) {
            intercepted = listener.onTabIntercept(tabAttr, fromUser, index);
        }
        return intercepted;
    }

    /**
     * A new fragment is added to the container; an existing one is only shown. The previous
     * fragment is hidden in the same transaction. commitAllowingStateLoss lets this run after the
     * activity state is saved, at the cost of the change not surviving a restore.
     */
    private void showFragment(Fragment tabFragment, boolean tabCreated) {
        // The hosting activity must be a MainAct, or this cast throws.
        FragmentTransaction transaction = ((MainAct) getActivity()).getSupportFragmentManager().beginTransaction();
        if (tabCreated) {
            transaction.add(R.id.flMainFraContainer, tabFragment);
        } else {
            transaction.show(tabFragment);
        }
        if (currentFragment != null) {
            transaction.hide(currentFragment);
        }
        transaction.commitAllowingStateLoss();
        currentFragment = tabFragment;
    }

    /**
     * Reuses the normal click handling, so interception and fragment switching apply just as for a
     * user tap.
     */
    private boolean selectTabByName(String name) {
        MainTabActionView tabView = MainTabUtil.findTabView(tabContainer, name);
        if (tabView != null) {
            tabView.performTabClick();
            return true;
        }
        return false;
    }
}
