/*
 * Frames a fragment page in three layers added to its decor view: the caller's content view, a
 * centered tip text view for empty and error messages, and a small loading indicator.
 * setContentView builds the layers first and then runs the init hooks in a fixed order. The show
 * and hide methods toggle each layer, and tipIcon records whether the current tip carries an icon,
 * which decides whether a tap on it reloads. The fragment also sends a common_pv event when it
 * becomes visible and a back_click event on exit. It owns a main-thread Handler whose pending
 * messages are dropped in onDestroy.
 */
package com.lanrito.card.page.aframe;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoLoader;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.analysis.statistics.bean.StatEventInfo;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

/**
 * 核心框架类，视图由以下3个元素构成，依次添加到decor视图中。
 * <p/>
 * <table border="0" align="center" cellspacing="0" cellpadding="4">
 * <tr><td colspan="3" align="center"><b>视图元素构成</b></td></tr> <tr><td>序号</td><td>名称</td><td>参数描述</td></tr>
 * <tr><td>01</td><td>View(container)</td><td>自定义主视图内容容器，见{@link #setContentView(View)}</td></tr> <tr><td>02</td><td>tipView</td><td>用于显示提示语类控件，如出错、加载内容等</td></tr>
 * <tr><td>03</td><td>pageLoadingView</td><td>加载过程视图<i>loading</i></td></tr>
 * </table>
 */
public abstract class CpHttpFrameVFragment<T>
        extends CpHttpFrameBaseFragment<T> {

    /**
     * Read by each PatchProxy.proxy guard in this class; a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    // 根容器布局
    private View rootView;
    // 提示视图
    private CpTextView tipView;
    // 加载滚动视图
    private SqkbPageLoadingView loadingView;
    // 提示视图图标
    private int tipIcon;
    // 网络错误时视图图标
    private int networkErrorIcon;
    // 网络错误时显示文字
    private int networkErrorText;
    // 数据端错误文字
    private int dataErrorText;
    // 数据端错误图标
    private int dataErrorIcon;
    // 数据为空时显示的文字
    private int emptyText;
    // 数据为空时显示的icon
    private int emptyIcon;
    // 当前页面埋点配置
    private PingbackPage pingbackPage;
    // 是否启用返回事件埋点
    private boolean backEventEnabled;
    // 是否启用pv事件埋点
    private boolean pvEnabled;
    // 退出埋点是否已触发
    private boolean exitTracked;

    @Override
    public void setContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 7232, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content always fills the frame through match-parent params.
        setupFrame(contentView, LayoutParamsUtils.createFrameMatchParams());
    }

    /**
     * buildViews runs first, so rootView, tipView and loadingView already exist when the init
     * hooks run; onInitCallbackFinish comes last, after the status bar is set up.
     */
    private void setupFrame(View contentView, FrameLayout.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{contentView, params}, this, changeQuickRedirect, false, 7234, new Class[]{View.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        buildViews(contentView, params);
        initData();
        initTitleView();
        initContentView();
        initStatusBar();
        onInitCallbackFinish();
    }

    /** 构建视图 */
    public void buildViews(View contentView, FrameLayout.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{contentView, params}, this, changeQuickRedirect, false, 7235, new Class[]{View.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before it is added, so showContent and showLoading toggle exactly this view.
        rootView = contentView;
        // Layers are added in a fixed order: content, then tip, then loading.
        getExDecorView().addLayerView(rootView, params);
        // 提示信息视图初始
        tipView = new CpTextView(getActivity());
        // Leaves 13dp between the icon, which showTip places above the text, and the text itself.
        tipView.setCompoundDrawablePadding(DensityUtils.dpToPx(contentView.getContext(), 13.0f));
        tipView.setTextColor(0xFF999999);
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        // Stays INVISIBLE until showTip runs.
        tipView.setVisibility(View.INVISIBLE);
        // Taps go through onRetryClick, so a subclass can override it or onRetry to change what a
        // tap does.
        tipView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7255, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                onRetryClick();
            }
        });
        getExDecorView().addLayerView(tipView, LayoutParamsUtils.createFrameGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 页面加载滚动视图初始化
        loadingView = new SqkbPageLoadingView(getActivity());
        // The loading view is 46dp wide and 8dp high, centered in the frame.
        getExDecorView().addLayerView(loadingView,
                LayoutParamsUtils.createFrameGravityParams(DensityUtils.dpToPx(contentView.getContext(), 46.0f),
                        DensityUtils.dpToPx(contentView.getContext(), 8.0f),
                        Gravity.CENTER));

        // 绑定网络、服务端错误显示图标/文字
        networkErrorIcon = R.drawable.core_ic_page_tip_network_none;
        networkErrorText = R.string.page_tip_network_none;
        dataErrorIcon = R.drawable.core_ic_page_tip_failure;
        dataErrorText = R.string.page_tip_data_error;
    }

    /** 获得根视图 */
    public View getRootView() {
        return rootView;
    }

    /**
     * 设置根视图
     *
     * @param contentView 内容试图
     */
    public void setRootView(View contentView) {
        // Only changes which view showContent and showLoading toggle; the view is not added to the
        // decor.
        rootView = contentView;
    }

    /**
     * 返回提示视图
     */
    public TextView getTipView() {
        return tipView;
    }

    /**
     * 开启加载效果
     */
    @Override
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7236, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Starts the loading animation despite the method name; it is skipped while isFinishing()
        // is true or before buildViews has created loadingView.
        if (!isFinishing() && loadingView != null) {
            loadingView.startLoading();
        }
    }

    /** 关闭加载滚动视图动画 */
    @Override
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7237, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    /** 显示内容视图 */
    @Override
    public void showContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7238, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Pairs with showLoading, which hides the same rootView.
        ViewUtils.setVisible(rootView);
    }

    /** 视图由<b>正常状态</b>至加载的过度状态 */
    @Override
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7239, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only hides the content, and INVISIBLE keeps its layout space; the animation itself is
        // started by hideContent and stopped by hideLoading.
        ViewUtils.setInvisible(rootView);
    }

    /** 展示空时提示信息 */
    @Override
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7240, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the empty resources left at 0, this shows a tip with no icon and empty text, and
        // because tipIcon becomes 0, tapping it will not reload.
        showTip(emptyIcon, emptyText);
    }

    /**
     * 隐藏空提示信息
     */
    @Override
    public void hideEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7241, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipView == null)
            return;
        // Unlike hideError, this clears only the icon and keeps the text.
        ViewUtils.setInvisible(tipView);
        tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 错误提示
     */
    @Override
    public void onError2(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 7242, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int icon;
        int text;
        // Code -2 picks the network-error pair and every other code picks the data-error pair; for
        // example, -2 shows the no-network icon and text, while 500 shows the data-error ones.
        if (code == -2) { // 网络错误提示
            icon = networkErrorIcon;
            text = networkErrorText;
        } else {
            icon = dataErrorIcon;
            text = dataErrorText;
        }
        showTip(icon, text);
    }

    /**
     * 显示提示信息, 0表示不显示对应的图标或文字
     *
     * @param iconId 提示图标
     * @param textId 显示文字
     */
    public void showTip(int iconId, int textId) {
        // tipIcon is recorded before any view call, so retry follows the requested icon even if a
        // later call throws. Any Throwable, including one raised while loading the drawable or
        // when tipView does not exist yet, is swallowed: the Fresco memory cache is cleared, a GC
        // is requested, and a debug line is logged only if Log2 is enabled.
        if (PatchProxy.proxy(new Object[]{iconId, textId}, this, changeQuickRedirect, false, 7243, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            this.tipIcon = iconId;
            if (this.tipIcon == 0) {
                tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Arguments run left, top, right, bottom, so the icon sits above the text.
                tipView.setCompoundDrawablesWithIntrinsicBounds(0, iconId, 0, 0);
            }
            if (textId == 0) {
                // Id 0 is never passed to setText(int), which would fail to find a resource for
                // it.
                tipView.setText("");
            } else {
                tipView.setText(textId);
            }
            ViewUtils.setVisible(tipView);
        } catch (Throwable e) {
            FrescoLoader.clearMemoryCache();
            System.gc();
            if (Log2.isEnabled()) {
                Log2.logDebug(simpleTag(), "showFailed error: " + e.getMessage());
            }
        }
    }

    /**
     * 隐藏错误提示
     */
    @Override
    public void hideError() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipView == null) {
            return;
        }
        // Clears the icon and text but leaves tipIcon as it was, so a later retry still reflects
        // the last tip shown.
        ViewUtils.setInvisible(tipView);
        tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tipView.setText("");
    }

    /**
     * The tip view was tapped; by default {@link #onRetry()}. Pages that reload in their own way
     * override one of the two.
     */
    public void onRetryClick() {
        onRetry();
    }

    /** Loads again after a failure; by default the last load is retried. */
    public void onRetry() {
        retry();
    }

    /**
     * 刷新或获取内容数据
     */
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7245, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // 没有提示图标时不刷新数据
        if (tipIcon == 0) {
            return;
        }
        // 无网络时刷新无效
        if (NetworkUtils.isNetworkUnavailable(getContext())) {
            ToastUtils.showToast(getContext(), R.string.toast_network_none);
            return;
        }
        // 重载或加载数据
        if (getLoading()) {
            reload();
        } else {
            load();
        }
    }

    /**
     * 设置空数据提示时显示的icon
     */
    public void setEmptyIcon(int emptyIcon) {
        this.emptyIcon = emptyIcon;
    }

    /**
     * 设置数据为空时显示的文字
     */
    public void setEmptyText(int emptyText) {
        this.emptyText = emptyText;
    }

    /**
     * 设置当前页面的埋点
     */
    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    /**
     * 获取当前页面的埋点
     */
    public PingbackPage getPingbackPage() {
        return pingbackPage;
    }

    /**
     * 当fragment的显示状态改变时触发
     *
     * @param showToUser 是否显示给用户
     */
    @Override
    public void onSupportShowToUserChangedAfter(boolean showToUser, int fragType) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showToUser ? (byte) 1 : (byte) 0), Integer.valueOf(fragType)}, this, changeQuickRedirect, false, 7246, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The parent runs first; then every transition to visible sends a page view, if enabled.
        super.onSupportShowToUserChangedAfter(showToUser, fragType);
        if (showToUser) {
            trackPageView();
        }
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Fires only when back tracking is on and the host is finishing; exitTracked is set first
        // so onDestroy does not send a second event.
        if (backEventEnabled && isFinishing()) {
            exitTracked = true;
            trackBackClick();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7248, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Drops queued messages so none reach onMessage after destruction.
        clearHandler();

        // Covers a destroy that was not preceded by a finishing pause, such as when isFinishing()
        // was false at pause time.
        if (backEventEnabled && !exitTracked) {
            trackBackClick();
        }
    }

    /** 埋点back返回事件 */
    private void trackBackClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7249, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When no base info is returned, nothing is sent.
        StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(getPingbackPage(), "");
        if (baseInfo != null) {
            // The event is built before onBackTrack, so overrides can add fields to the same
            // builder before it is sent.
            StatBuilder builder = StatBuilder.click().eventName("back_click").sessionId(PingbackPageUtil.getSessionOrEmpty(getPingbackPage())).baseInfo(baseInfo);
            onBackTrack(builder);
            builder.send();
        }
    }

    /**
     * back返回事件触发时添加其他上传参数
     */
    public void onBackTrack(StatBuilder builder) {

    }

    /**
     * 设置是否需要触发back返回事件
     */
    public void setBackEventEnabled(boolean isBackEventEnabled) {
        this.backEventEnabled = isBackEventEnabled;
    }

    /** 埋点common_pv事件 */
    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7250, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // pvEnabled starts false, so no page view is sent until setPvEnabled(true).
        if (pvEnabled) {
            StatEventInfo.BaseInfo baseInfo = StatUtil.getBaseInfoForModule(getPingbackPage(), "");
            if (baseInfo != null) {
                StatBuilder builder = StatBuilder.pv().eventName("common_pv").sessionId(PingbackPageUtil.getSessionOrEmpty(getPingbackPage())).baseInfo(baseInfo);
                onTrackPageView(builder);
                builder.send();
            }
        }
    }

    /**
     * common_pv事件触发时添加其他参数
     */
    public void onTrackPageView(StatBuilder builder) {

    }

    /**
     * 设置是否需要触发common_pv事件
     */
    public void setPvEnabled(boolean isPvEnabled) {
        this.pvEnabled = isPvEnabled;
    }

    /** 当前Fragment绑定的handler */
    private Handler handler;

    /**
     * 获取当前fragment绑定的handler
     */
    public Handler getHandler() {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7251, new Class[0], Handler.class);
        if (patchProxyResult.isSupported) {
            return (Handler) patchProxyResult.result;
        }
        // Created lazily on the first call and bound to the main looper, so onMessage always runs
        // on the main thread, and only while isFinishing() is false.
        if (this.handler == null) {
            this.handler = new Handler(Looper.getMainLooper()) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void handleMessage(Message msg) {
                    if (PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 7256, new Class[]{Message.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!isFinishing()) {
                        CpHttpFrameVFragment.this.onMessage(msg);
                    }
                }
            };
        }

        return this.handler;
    }

    /** 清理handler里面的消息队列 */
    public void clearHandler() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7252, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (this.handler != null) {
            // A null token removes every pending callback and message; the handler stays usable
            // afterwards.
            this.handler.removeCallbacksAndMessages(null);
        }
    }

    /**
     * Receives messages from getHandler(); does nothing unless overridden.
     */
    public void onMessage(Message msg) {

    }
}
