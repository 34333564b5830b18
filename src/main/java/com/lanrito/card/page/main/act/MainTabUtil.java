/*
 * Turns main-screen tab settings into tab items, builds the bottom tab views and maps each tab to
 * the fragment it shows. Settings go through convertConfigs, which filters them by name against a
 * fixed set and fills in default titles and icons, or falls back to three built-in tabs.
 * addTabViews then adds one MainTabActionView per item to a LinearLayout and tags the view with
 * its item. findTabView, indexOfTab and findTabAttr all depend on that tag. newFragment picks a
 * fragment class from the tab name, and setTabFragment/getTabFragment keep that fragment as a
 * second tag on the same view.
 */
package com.lanrito.card.page.main.act;

import android.content.Context;
import android.content.Intent;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.page.hotel.main.view.HotelMainFragment;
import com.lanrito.card.page.main.act.bean.MainTabItem;
import com.lanrito.card.page.main.act.view.MainTabActionView;
import com.lanrito.card.page.main.home.card.MainHomeNewestFraCard;
import com.lanrito.card.page.main.home.guide.TitleSearchGuideFragment;
import com.lanrito.card.page.main.mall.card.MainMallFragment;
import com.lanrito.card.page.main.rec.MainRecFra;
import com.lanrito.card.page.main.vip.MainWebVipFra;
import com.lanrito.card.page.main.web.MainWebFra;
import com.lanrito.card.page.main.web.MainWebTaskFra;
import com.lanrito.card.page.user.follow.model.bean.FpParams;
import com.lanrito.card.page.user.follow.ui.MainFollowProductFra;
import com.lanrito.card.page.user.newcart.MainCollectionParentFra;
import com.lanrito.card.refactor.user.viewer.UserCenterFragment;
import com.lanrito.card.view.ScaleTouchListener;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：主页tab公共方法
 */
public class MainTabUtil {
    /**
     * Each method passes this static field to PatchProxy.proxy together with its own id and
     * parameter types. When the returned result reports isSupported, the method returns that
     * result, or just returns for void methods, and skips the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 自定义tab转换成tab底图和图标，配置为空时使用默认tab
     *
     * @param tabConfigs 配置
     */
    public static List<MainTabItem> convertConfigs(List<MainTabConfig> tabConfigs) {
        // If the proxy result is supported, its value is returned as is, and neither the filtering
        // nor the default fallback runs.
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabConfigs}, null, changeQuickRedirect, true, 11214, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        List<MainTabItem> tabs = buildTabList(tabConfigs);
        // buildTabList returns null for a null or empty config list, and an empty list when every
        // entry is unknown. Both cases fall back to the defaults, so a non-empty list is returned
        // unless the proxy takes over.
        if (CollectionUtils.isEmpty(tabs)) {
            return defaultTabs();
        }
        return tabs;
    }

    /**
     * 默认tab
     */
    private static List<MainTabItem> defaultTabs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 11215, new Class[0], List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // Positions 0, 3 and 4 are fixed here and do not follow the list order. Each tab's normal
        // and selected icon is the same selector drawable.
        List<MainTabItem> tabs = new ArrayList<>();
        tabs.add(createTab(0, "首页", R.drawable.selector_page_main_act_tab_home, R.drawable.selector_page_main_act_tab_home, "home"));
        tabs.add(createTab(3, "收藏", R.drawable.selector_page_main_act_tab_collect, R.drawable.selector_page_main_act_tab_collect, "collect"));
        tabs.add(createTab(4, "我的", R.drawable.selector_page_main_act_tab_user, R.drawable.selector_page_main_act_tab_user, "center"));
        return tabs;
    }

    /**
     * 构建tab列表
     *
     * @param configs 配置
     */
    private static List<MainTabItem> buildTabList(List<MainTabConfig> configs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{configs}, null, changeQuickRedirect, true, 11216, new Class[]{List.class}, List.class);
        if (result.isSupported) {
            return (List) result.result;
        }
        // A null return is how convertConfigs tells that no configs were given, as distinct from
        // configs that were all rejected.
        if (CollectionUtils.isEmpty(configs)) {
            return null;
        }
        List<MainTabItem> tabs = new ArrayList<>();
        // The position comes from the index in the config list, not from the output list, so
        // skipped entries leave gaps. For example, configs [home, foo, center] give tabs at
        // positions 0 and 2.
        for (int i = 0; i < configs.size(); i++) {
            MainTabItem tab = createTabFromConfig(i, configs.get(i));
            if (tab != null) {
                tabs.add(tab);
            }
        }
        return tabs;
    }

    /**
     * 创建tab
     */
    public static MainTabItem createTab(int index, String title, int normalIcon, int selectedIcon,
            String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), title, new Integer(normalIcon), new Integer(selectedIcon), name}, null, changeQuickRedirect, true, 11217, new Class[]{Integer.TYPE, String.class, Integer.TYPE, Integer.TYPE, String.class}, MainTabItem.class);
        if (result.isSupported) {
            return (MainTabItem) result.result;
        }
        // A fresh MainTabConfig is built here and carries only the name and title. Any other
        // config field keeps whatever value the bean's default constructor gives it.
        MainTabConfig item = new MainTabConfig();
        item.setName(name);
        item.setTitle(title);
        MainTabItem tab = new MainTabItem();
        tab.setTabPosition(index);
        tab.setNormalIcon(normalIcon);
        tab.setSelectedIcon(selectedIcon);
        tab.setConfig(item);
        return tab;
    }

    /**
     * 根据配置创建Tab，未知tab返回null
     */
    public static MainTabItem createTabFromConfig(int index, MainTabConfig config) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(index), config}, null, changeQuickRedirect, true, 11218, new Class[]{Integer.TYPE, MainTabConfig.class}, MainTabItem.class);
        if (result.isSupported) {
            return (MainTabItem) result.result;
        }
        // A null config, or a name outside isKnownTab, yields null, and buildTabList then leaves
        // that entry out.
        if (config == null) {
            return null;
        }
        if (!isKnownTab(config.getName())) {
            return null;
        }
        // This writes the default title into the caller's config object itself. Names with no
        // entry in getTabTitle, such as web, task, fullweb or lottieweb, still end up with an
        // empty title.
        if (StringUtils.isEmpty(config.getTitle())) {
            config.setTitle(getTabTitle(config));
        }
        MainTabItem tab = new MainTabItem();
        tab.setTabPosition(index);
        // getTabIcon ignores its flag, so the normal and selected icons always receive the same
        // id. For example, "hotel" gets 0 for both.
        tab.setNormalIcon(getTabIcon(config, false));
        tab.setSelectedIcon(getTabIcon(config, true));
        tab.setConfig(config);
        return tab;
    }

    /**
     * 添加tab到容器中
     */
    public static void addTabViews(LinearLayout layout, List<MainTabItem> tabs,
            MainTabActionView.TabActionListener listener) {
        if (PatchProxy.proxy(new Object[]{layout, tabs, listener}, null, changeQuickRedirect, true, 11219, new Class[]{LinearLayout.class, List.class, MainTabActionView.TabActionListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null layout or an empty list adds nothing. Views already in the layout are not removed
        // first, so calling this twice adds a second set of tabs.
        if (layout == null || CollectionUtils.isEmpty(tabs)) {
            return;
        }
        for (int i = 0; i < tabs.size(); i++) {
            MainTabItem tab = tabs.get(i);
            // createTabView has already added the view to the layout. It is tagged with its item
            // here, and only after this tag is set can the find and index lookups below see it.
            MainTabActionView tabView = createTabView(layout, tab);
            if (tabView != null) {
                setTabAttr(tabView, tab);
                tabView.setListener(listener);
                // Each tab view gets its own ScaleTouchListener instance along with the shared
                // action listener.
                tabView.setOnTouchListener(new ScaleTouchListener());
            }
        }
    }

    /**
     * 创建底部tab控件
     */
    private static MainTabActionView createTabView(LinearLayout layout, MainTabItem tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layout, tab}, null, changeQuickRedirect, true, 11220, new Class[]{LinearLayout.class, MainTabItem.class}, MainTabActionView.class);
        if (result.isSupported) {
            return (MainTabActionView) result.result;
        }
        if (tab == null) {
            return null;
        }
        // The view is created from the layout's own context and added at the end with
        // horizontal-center gravity, so child order matches list order.
        MainTabActionView mta = MainTabActionView.create(layout.getContext());
        layout.addView(mta, LayoutParamsUtils.createLinearGravityParams(Gravity.CENTER_HORIZONTAL));
        // Icon type is set only when the item has a config. Items from createTab always have one.
        if (tab.getConfig() != null) {
            mta.setIconType(tab.getConfig().getIcon_type());
        }
        mta.setActionTitle(tab.getTitle());
        mta.setActionTitleColorStateResId(R.color.selector_page_main_act_menu_text);
        // A "lottieweb" tab only initialises its animation view and gets neither the remote icons
        // nor a static icon resource.
        if ("lottieweb".equals(tab.getName())) {
            mta.initLottieView();
        } else {
            // The placeholder check below reads hasIconUrl after setIcons has run. If the item's
            // icon resource id is 0, the placeholder mipmap is shown even when no icon URL is
            // present.
            mta.setIcons(tab.getIcon(), tab.getIconGray(), tab.getSelectedBg(), tab.getSelectedIcon(), tab.getSelectedRefresh());
            // 有远程图标时先显示占位图
            mta.setActionIconResId(!mta.hasIconUrl() && tab.getIconResId() != 0 ? tab.getIconResId()
                    : R.mipmap.ic_page_main_act_tab_ph);
        }
        // Only the "collect" tab switches its red tip to the number style.
        if ("collect".equals(tab.getName())) {
            mta.setRedTipNumStyle(true);
        }
        // The selected state is refreshed last, after the title, colours and icons have been set.
        mta.refreshSelectedState();
        return mta;
    }

    // 获取tab属性
    public static MainTabItem getTabAttr(View tabView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabView}, null, changeQuickRedirect, true, 11221, new Class[]{View.class}, MainTabItem.class);
        if (result.isSupported) {
            return (MainTabItem) result.result;
        }
        // This returns null for a null view or for a view that setTabAttr never tagged, such as
        // one not added through addTabViews.
        return tabView == null ? null
                : (MainTabItem) tabView.getTag(R.id.mtav_tag_attr);
    }

    // 设置tab属性
    public static void setTabAttr(View tabView, MainTabItem tabAttr) {
        if (PatchProxy.proxy(new Object[]{tabView, tabAttr}, null, changeQuickRedirect, true, 11222, new Class[]{View.class, MainTabItem.class}, Void.TYPE).isSupported) {
            return;
        }
        if (tabView == null || tabAttr == null) {
            return;
        }
        // The item is stored under the mtav_tag_attr key. All the name-based lookups in this class
        // read that same key.
        tabView.setTag(R.id.mtav_tag_attr, tabAttr);
    }

    // 获取tab的fragment
    public static Fragment getTabFragment(View tabView) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tabView}, null, changeQuickRedirect, true, 11223, new Class[]{View.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        return tabView == null ? null
                : (Fragment) tabView.getTag(R.id.mtav_tag_fragment);
    }

    // tab设置fragment
    public static void setTabFragment(View tabView, Fragment fragment) {
        if (PatchProxy.proxy(new Object[]{tabView, fragment}, null, changeQuickRedirect, true, 11224, new Class[]{View.class, Fragment.class}, Void.TYPE).isSupported) {
            return;
        }
        // Passing a null fragment is allowed and clears a fragment stored earlier. Only a null
        // view is ignored.
        if (tabView != null) {
            tabView.setTag(R.id.mtav_tag_fragment, fragment);
        }
    }

    /**
     * 根据tab name
     * 找tab
     */
    public static MainTabActionView findTabView(LinearLayout layout, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layout, name}, null, changeQuickRedirect, true, 11225, new Class[]{LinearLayout.class, String.class}, MainTabActionView.class);
        if (result.isSupported) {
            return (MainTabActionView) result.result;
        }
        if (layout == null || StringUtils.isEmpty(name)) {
            return null;
        }
        // This is a linear scan in child order, so when two tabs share a name, the first one wins.
        for (int i = 0; i < layout.getChildCount(); i++) {
            View itemView = layout.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            MainTabItem tabAttr = (MainTabItem) itemView.getTag(R.id.mtav_tag_attr);
            if (tabAttr != null && name.equals(tabAttr.getName())) {
                // The cast assumes any child that carries a tab tag is a MainTabActionView, which
                // holds for views added by addTabViews.
                return (MainTabActionView) itemView;
            }
        }
        return null;
    }

    /**
     * 获取首页tab view
     */
    public static MainTabActionView getFirstTabView(LinearLayout layTabs) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layTabs}, null, changeQuickRedirect, true, 11226, new Class[]{LinearLayout.class}, MainTabActionView.class);
        if (result.isSupported) {
            return (MainTabActionView) result.result;
        }
        // The first child is returned whatever its tab name is. A null or empty layout gives null.
        return layTabs == null || layTabs.getChildCount() <= 0 ? null
                : (MainTabActionView) layTabs.getChildAt(0);
    }

    /**
     * 获取Tab在容器中的位置
     */
    public static int indexOfTab(LinearLayout layTabs, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layTabs, name}, null, changeQuickRedirect, true, 11227, new Class[]{LinearLayout.class, String.class}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // Unlike findTabView, this reads layTabs and name without checking them for null first.
        for (int i = 0; i < layTabs.getChildCount(); i++) {
            View itemView = layTabs.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            MainTabItem tabAttr = (MainTabItem) itemView.getTag(R.id.mtav_tag_attr);
            if (tabAttr != null && name.equals(tabAttr.getName())) {
                return i;
            }
        }
        // A return of -1 means no child carries a tag with this name. A match gives the child's
        // index in the layout.
        return -1;
    }

    /**
     * 查找容器中的tab attr
     */
    public static MainTabItem findTabAttr(LinearLayout layTabs, String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{layTabs, name}, null, changeQuickRedirect, true, 11228, new Class[]{LinearLayout.class, String.class}, MainTabItem.class);
        if (result.isSupported) {
            return (MainTabItem) result.result;
        }
        // This uses the same scan as indexOfTab but returns the stored item rather than its index.
        for (int i = 0; i < layTabs.getChildCount(); i++) {
            View itemView = layTabs.getChildAt(i);
            if (itemView == null) {
                continue;
            }
            MainTabItem tabAttr = (MainTabItem) itemView.getTag(R.id.mtav_tag_attr);
            if (tabAttr != null && name.equals(tabAttr.getName())) {
                return tabAttr;
            }
        }
        return null;
    }

    /**
     * 是不是已知tab
     */
    private static boolean isKnownTab(String name) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{name}, null, changeQuickRedirect, true, 11229, new Class[]{String.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (StringUtils.isEmpty(name)) {
            return false;
        }
        // There are 17 accepted names, and the match is exact and case-sensitive, so "Home" is
        // rejected.
        if ("home".equals(name) || "search".equals(name) || "center".equals(name) || "collect".equals(name) || "web".equals(name) || "task".equals(name) || "vip".equals(name) || "cart".equals(name) || "recommend".equals(name) || "follow".equals(name) || "title_search_guide".equals(
                name) || "fullweb".equals(name) || "hotel".equals(name) || "lottieweb".equals(
                name) || "earn_money".equals(name) || "nj_vip".equals(name) || "mall".equals(
                name)) {
            return true;
        }
        return false;
    }

    /**
     * 获取tab图标
     */
    private static int getTabIcon(MainTabConfig tab, boolean tag) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab, new Byte(tag ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 11230, new Class[]{MainTabConfig.class, Boolean.TYPE}, Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A return of 0 means no local icon. "hotel", "web", "fullweb", "lottieweb",
        // "title_search_guide" and any other unmatched name all end here or at the explicit 0
        // below.
        if (tab == null) {
            return 0;
        }
        // The boolean parameter is never read below, so both calls from createTabFromConfig get
        // the same drawable.
        if ("home".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_home;
        }
        if ("search".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_search;
        }
        if ("center".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_user;
        }
        if ("collect".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_collect;
        }
        if ("recommend".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_rec;
        }
        if ("cart".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_cart;
        }
        if ("task".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_task;
        }
        if ("follow".equals(tab.getName())) {
            // The "follow" tab returns the same drawable as "task".
            return R.drawable.selector_page_main_act_tab_task;
        }
        if ("hotel".equals(tab.getName())) {
            return 0;
        }
        if ("earn_money".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_earn_money;
        }
        if ("vip".equals(tab.getName()) || "nj_vip".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_vip;
        }
        if ("mall".equals(tab.getName())) {
            return R.drawable.selector_page_main_act_tab_mall;
        }
        return 0;
    }

    /**
     * 获取tab title
     */
    private static String getTabTitle(MainTabConfig tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{tab}, null, changeQuickRedirect, true, 11231, new Class[]{MainTabConfig.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty string is returned for a null config and for known names that are not listed
        // here. createTabFromConfig then stores that empty string as the title.
        if (tab == null) {
            return "";
        }
        if ("home".equals(tab.getName())) {
            return "首页";
        }
        if ("search".equals(tab.getName())) {
            return "找券";
        }
        if ("center".equals(tab.getName())) {
            return "我的";
        }
        if ("collect".equals(tab.getName())) {
            return "收藏";
        }
        if ("recommend".equals(tab.getName())) {
            return "推荐";
        }
        if ("cart".equals(tab.getName())) {
            return "购物车";
        }
        if ("follow".equals(tab.getName())) {
            return "关注";
        }
        if ("title_search_guide".equals(tab.getName())) {
            return "省钱攻略";
        }
        if ("hotel".equals(tab.getName())) {
            return "酒店";
        }
        if ("earn_money".equals(tab.getName())) {
            return "赚钱";
        }
        if ("vip".equals(tab.getName())) {
            return "会员";
        }
        if ("nj_vip".equals(tab.getName())) {
            return "特权";
        }
        if ("mall".equals(tab.getName())) {
            return "省钱商城";
        }
        return "";
    }

    /**
     * 按需创建tab fragment，多类型来源
     */
    public static Fragment newFragment(Context activity, Intent intent, MainTabItem tab) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, intent, tab}, null, changeQuickRedirect, true, 11232, new Class[]{Context.class, Intent.class, MainTabItem.class}, Fragment.class);
        if (result.isSupported) {
            return (Fragment) result.result;
        }
        // The fragment is chosen by tab name alone. Known names without a branch here, such as
        // "search" or "fullweb", fall through to null, so callers must handle a null result.
        if (tab == null) {
            return null;
        }
        if ("home".equals(tab.getName())) {
            return MainHomeNewestFraCard.newInstance(activity);
        }
        if ("center".equals(tab.getName())) {
            return UserCenterFragment.newInstance(activity);
        }
        if ("collect".equals(tab.getName())) {
            // The tab index is read from the intent with a default of 0, and the intent must not
            // be null for "collect" or "cart".
            int tabIndex = intent.getIntExtra("tabIndex", 0);
            // -1 is written back so that the value is used only once. If the intent carries
            // tabIndex=2, the first call opens sub-tab 2, and later calls on the same intent read
            // -1 rather than the default 0.
            intent.putExtra("tabIndex", -1);
            return MainCollectionParentFra.newInstance(activity, tabIndex);
        }
        if ("web".equals(tab.getName())) {
            return MainWebFra.newInstance(activity, tab.getUrl());
        }
        if ("task".equals(tab.getName())) {
            return MainWebTaskFra.newInstance(activity, tab.getUrl());
        }
        // "vip" and "nj_vip" share one fragment class and differ only in the URL carried by the
        // item.
        if ("vip".equals(tab.getName()) || "nj_vip".equals(tab.getName())) {
            return MainWebVipFra.newInstance(activity, tab.getUrl());
        }
        if ("recommend".equals(tab.getName())) {
            return MainRecFra.newInstance(activity);
        }
        if ("title_search_guide".equals(tab.getName())) {
            // The guide page is created without its second argument and marked as opened from the
            // home screen.
            TitleSearchGuideFragment guideFragment = TitleSearchGuideFragment.newInstance(activity,
                    null);
            guideFragment.setFromHome(true);
            return guideFragment;
        }
        if ("cart".equals(tab.getName())) {
            int tabIndex = intent.getIntExtra("tabIndex", 0);
            intent.putExtra("tabIndex", -1);
            return MainCollectionParentFra.newInstance(activity, tabIndex);
        }
        if ("follow".equals(tab.getName())) {
            return MainFollowProductFra.newInstance(activity, new FpParams());
        }
        if ("hotel".equals(tab.getName())) {
            return HotelMainFragment.newInstance(activity);
        }
        // "lottieweb" shows the same web fragment as "web". Only its tab view differs, through the
        // animation set up in createTabView.
        if ("lottieweb".equals(tab.getName())) {
            return MainWebFra.newInstance(activity, tab.getUrl());
        }
        if ("earn_money".equals(tab.getName())) {
            return MainWebTaskFra.newInstance(activity, tab.getUrl());
        }
        if ("mall".equals(tab.getName())) {
            return MainMallFragment.newInstance(activity);
        }
        // Any name not matched above gives null, and no fragment is created.
        return null;
    }
}
