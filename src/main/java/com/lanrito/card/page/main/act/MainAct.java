package com.lanrito.card.page.main.act;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.onlineconfig.bean.MainTabConfig;
import com.lanrito.card.page.aframe.CpFragmentActivity;
import com.lanrito.card.page.main.act.bean.MainTabItem;
import com.lanrito.card.page.main.act.cart.CartRefresher;
import com.lanrito.card.page.main.act.event.MainActEvent;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.rentalor.ui.DelayedToggle;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.List;

/**
 * The main tab screen: a bottom bar of tabs (built from the main tab config, or the default tabs)
 * over one container in which the selected tab's fragment is shown. Other pages reach it through
 * the static start methods, which put the tab to select in the intent.
 */
public class MainAct extends CpFragmentActivity implements MainTabManager.TabListener {

    /** Intent extra: the launcher type handled by {@link MainTipManager#handleLauncherType}. */
    public static final String EXTRA_LAUNCHER_TYPE = "launcherType";
    /** Intent extra: the name of the tab to select. */
    public static final String EXTRA_TAB_NAME = "tabName";
    /** Intent extra: the sub page to open inside the selected tab (read by MainTabManager). */
    public static final String EXTRA_TAB_INDEX = "tabIndex";
    /** Intent extra: true when the launcher pages open the main screen. */
    public static final String EXTRA_FROM_LAUNCHER = "fromLauncher";
    public static final String EXTRA_PAGE = "page";

    private static final int LAUNCHER_TYPE_HOME = 2;
    private static final int LAUNCHER_TYPE_CENTER = 5;
    private static final int LAUNCHER_TYPE_TASK = 7;
    private static final int LAUNCHER_TYPE_VIP = 9;

    private static MainAct instance;

    private PingbackPage pingbackPage;
    private MainTabManager tabManager;
    private MainTipManager tipManager;
    private CartRefresher cartRefresher;
    private DelayedToggle exitToggle;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        instance = this;
        pingbackPage = PingbackPageUtil.createSimplePage("main");
        setCurrentPingbackPage(pingbackPage);
        setContentView(R.layout.page_main_act);
        setupTabs();
        EventBusHelper.register(this);
        ClipboardMonitor.getInstance().setWorking(true);
        tipManager.reportMainCreated();
        tipManager.loadMainTabConfig();
    }

    @Override
    public void initData() {
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
    }

    private void setupTabs() {
        if (tabManager != null) {
            return;
        }
        tipManager = new MainTipManager(this);
        List<MainTabConfig> tabConfigs = tipManager.getMainTabConfigs();
        View tabBar = findViewById(R.id.llMainTabBar);
        tabManager = new MainTabManager(this, tabBar, tabConfigs, pingbackPage);
        tabManager.setListener(this);
        tipManager.setTabHost(tabManager);
        cartRefresher = new CartRefresher(this).setListener(tabManager);
        cartRefresher.register();

        exitToggle = new DelayedToggle();
        exitToggle.setListener(new DelayedToggle.ToggleListener() {
            @Override
            public void onToggled(boolean toggle) {
                // The first press only shows the hint; a second press in time closes the app.
                if (toggle) {
                    ToastUtils.showToast(MainAct.this, R.string.toast_exit_tip);
                } else {
                    finish();
                }
            }
        });
        navigate(getIntent(), true);
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        navigate(intent, intent != null && intent.getBooleanExtra(EXTRA_FROM_LAUNCHER, false));
    }

    /**
     * Selects the tab the intent asks for: a launcher type first, then a tab name; with neither, a
     * launcher start (or the first start) selects the first tab.
     */
    private void navigate(Intent intent, boolean isLauncherCall) {
        if (tipManager == null) {
            return;
        }
        if (intent != null && intent.getIntExtra(EXTRA_LAUNCHER_TYPE, 0) != 0) {
            tipManager.handleLauncherType(isLauncherCall, intent);
            return;
        }
        String tabName = intent == null ? "" : intent.getStringExtra(EXTRA_TAB_NAME);
        tipManager.handleTabNavigation(isLauncherCall, tabName);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (tipManager != null) {
            tipManager.onActivityResume();
        }
    }

    @Override
    public void onBackPressed() {
        if (exitToggle != null) {
            exitToggle.toggle();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusHelper.unregister(this);
        if (tipManager != null) {
            tipManager.onDestroy();
        }
        if (instance == this) {
            instance = null;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainActEvent(MainActEvent event) {
        // Once the privacy step is passed the tab config (and its tips) can be loaded.
        if (event != null && !event.isWaiting() && tipManager != null && !isFinishing()) {
            tipManager.loadMainTabConfig();
        }
    }

    @Override
    public void onTabIndex(int index) {
    }

    @Override
    public void onTabShown(MainTabItem tabAttr, int index) {
    }

    @Override
    public boolean onTabIntercept(MainTabItem tabAttr, boolean fromUser, int index) {
        return false;
    }

    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    public MainTipManager getTabController() {
        return tipManager;
    }

    public MainTabManager getTabManager() {
        return tabManager;
    }

    public boolean hasTab(String tabName) {
        return tipManager != null && tipManager.hasTabNamed(tabName);
    }

    public boolean isCartTabEnabled() {
        return tipManager != null && tipManager.hasCartTab();
    }

    /** The task web page opens in the task tab when it exists. */
    public boolean isTabSelected() {
        return tipManager != null && tipManager.hasTaskTab();
    }

    /** The member page opens in the vip tab when it exists. */
    public boolean isTabVisible() {
        return tipManager != null && tipManager.hasVipTab();
    }

    // ---------------------------------------------------------------- static entries

    public static MainAct getInstance() {
        return instance;
    }

    public static boolean hasInstance() {
        return instance != null;
    }

    public static boolean isRunning() {
        return instance != null && !instance.isFinishing();
    }

    private static Intent newIntent(Context context) {
        Intent intent = new Intent(context, MainAct.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        return intent;
    }

    private static void startSafely(Context context, Intent intent) {
        if (context == null) {
            return;
        }
        try {
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void start(Context context) {
        if (context == null) {
            return;
        }
        startSafely(context, newIntent(context));
    }

    /** Opened by the launcher pages once they are done. */
    public static void launchMain(Activity activity) {
        if (activity == null) {
            return;
        }
        Intent intent = newIntent(activity);
        intent.putExtra(EXTRA_FROM_LAUNCHER, true);
        startSafely(activity, intent);
    }

    public static void startHome(Context context) {
        startTab(context, false, "home", null);
    }

    public static void openHomePage(Context context) {
        openTabIndex(context, LAUNCHER_TYPE_HOME);
    }

    public static void openMainPage(Context context) {
        openTabIndex(context, LAUNCHER_TYPE_CENTER);
    }

    public static void startTab(Context context, boolean fromLauncher, String tabName, PingbackPage page) {
        if (context == null) {
            return;
        }
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_FROM_LAUNCHER, fromLauncher);
        intent.putExtra(EXTRA_TAB_NAME, StringUtils.nullToEmpty(tabName));
        if (page != null) {
            intent.putExtra(EXTRA_PAGE, page);
        }
        startSafely(context, intent);
    }

    public static void openCartTab(Context context, int subIndex) {
        if (context == null) {
            return;
        }
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_TAB_NAME, "cart");
        intent.putExtra(EXTRA_TAB_INDEX, subIndex);
        startSafely(context, intent);
    }

    public static void openWebTab(Context context) {
        openTabIndex(context, LAUNCHER_TYPE_TASK);
    }

    public static void openPendingTab(Context context) {
        openTabIndex(context, LAUNCHER_TYPE_VIP);
    }

    /** Opens the tab of the given launcher type (see {@link MainTipManager#handleLauncherType}). */
    public static void openTabIndex(Context context, int launcherType) {
        if (context == null) {
            return;
        }
        Intent intent = newIntent(context);
        intent.putExtra(EXTRA_LAUNCHER_TYPE, launcherType);
        startSafely(context, intent);
    }
}
