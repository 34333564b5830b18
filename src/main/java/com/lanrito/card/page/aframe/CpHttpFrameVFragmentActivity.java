/*
 * Gives an activity the same three-layer frame as the fragment variant: the caller's content view,
 * a centered tip view and a loading indicator, added to the decor view by setContentView, which
 * then runs the init hooks. setContentFragment instead makes a FrameLayout the decor content and
 * adds the given fragment into it. showLoading and hideLoading drive the animation, while
 * hideContent and showContent2 toggle the content. showTip, showError and showEmpty fill in the
 * tip, and resetState combines these before a new load. A tap on the tip calls retry, which calls
 * the subclass's reload only when the tip has an icon and the network is available.
 */
package com.lanrito.card.page.aframe;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.fragment.app.Fragment;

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
import com.lanrito.sqkb.component.core.view.loading.SqkbPageLoadingView;

/**
 * Activity基类。该类允许在子类Activity中添加子<tt>Fragment</tt>,所以作为主容器存在。<br>
 * <i>与之相对</i>的是{@linkplain CpHttpFrameVFragment}
 */
public abstract class CpHttpFrameVFragmentActivity
        extends CpFragmentActivity {

    /**
     * Read by each PatchProxy.proxy guard in this class; a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private View contentView;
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

    @Override
    public void setContentView(View contentView) {
        if (PatchProxy.proxy(new Object[]{contentView}, this, changeQuickRedirect, false, 7257, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content always fills the frame through match-parent params.
        setupFrame(contentView, LayoutParamsUtils.createFrameMatchParams());
    }

    @Override
    public Fragment setContentFragment(Fragment fragment) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{fragment}, this, changeQuickRedirect, false, 7258, new Class[]{Fragment.class}, Fragment.class);
        if (patchProxyResult.isSupported) {
            return (Fragment) patchProxyResult.result;
        }
        // The container gets a fixed id because addFragment locates it by that id; both must use
        // the same value.
        FrameLayout container = new FrameLayout(this);
        container.setId(R.id.ex_decor_view_fragment_container_act);
        getExDecorView().setContentView(container);
        // 创建并添加子fragment
        addFragment(R.id.ex_decor_view_fragment_container_act, fragment);
        return fragment;
    }

    private void setupFrame(View contentView, FrameLayout.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{contentView, params}, this, changeQuickRedirect, false, 7260, new Class[]{View.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // buildViews runs first, so the tip and loading views exist before any init hook runs.
        buildViews(contentView, params);
        initData();
        initTitleView();
        initContentView();
        initStatusBar();
    }

    /** 构建视图 */
    public void buildViews(View contentView, FrameLayout.LayoutParams params) {
        if (PatchProxy.proxy(new Object[]{contentView, params}, this, changeQuickRedirect, false, 7261, new Class[]{View.class, FrameLayout.LayoutParams.class}, Void.TYPE).isSupported) {
            return;
        }
        // The content view's context is used for the dp conversions below.
        Context context = contentView.getContext();
        this.contentView = contentView;
        getExDecorView().addLayerView(contentView, params);
        // 提示信息视图初始
        tipView = new CpTextView(this);
        tipView.setCompoundDrawablePadding(DensityUtils.dpToPx(context, 13.0f));
        tipView.setTextColor(0xFF999999);
        tipView.setGravity(Gravity.CENTER_HORIZONTAL);
        tipView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14.0f);
        tipView.setVisibility(View.INVISIBLE);
        // A tap goes through onTipClick to retry, so it is handled by the same rules as an
        // explicit retry.
        tipView.setOnClickListener((v) -> onTipClick(v));
        getExDecorView().addLayerView(tipView, LayoutParamsUtils.createFrameGravityParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));

        // 页面加载滚动视图初始化
        loadingView = new SqkbPageLoadingView(this);
        // The loading view is 46dp wide and 8dp high, centered in the frame.
        getExDecorView().addLayerView(loadingView,
                LayoutParamsUtils.createFrameGravityParams(DensityUtils.dpToPx(context, 46.0f),
                        DensityUtils.dpToPx(context, 8.0f),
                        Gravity.CENTER));

        // 绑定网络、服务端错误显示图标/文字
        networkErrorIcon = R.drawable.core_ic_page_tip_network_none;
        networkErrorText = R.string.page_tip_network_none;
        dataErrorIcon = R.drawable.core_ic_page_tip_failure;
        dataErrorText = R.string.page_tip_data_error;
    }

    /**
     * 加载数据，点击提示进行重试时回调。
     */
    public abstract void reload();

    private void onTipClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 7273, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // 刷新或获取内容数据
        retry();
    }

    /**
     * 设置主内容视图
     *
     * @param contentView 内容视图
     */
    public void setFrameContentView(View contentView) {
        // Only changes which view showContent2 and hideContent toggle; the view is not added to
        // the decor.
        this.contentView = contentView;
    }

    /**
     * 开启加载效果
     */
    public void showLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7262, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Skipped while the activity is finishing or before buildViews has created loadingView.
        if (!isFinishing() && loadingView != null) {
            loadingView.startLoading();
        }
    }

    /** 关闭加载滚动视图动画 */
    public void hideLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7263, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (loadingView != null) {
            loadingView.stopLoading();
        }
    }

    /** 显示内容视图 */
    public void showContent2() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7264, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setVisible(contentView);
    }

    /** 视图由<b>正常状态</b>至加载的过度状态 */
    public void hideContent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7265, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // INVISIBLE keeps the content's layout space while the loading view shows on top.
        ViewUtils.setInvisible(contentView);
    }

    /**
     * 展示空时提示信息
     */
    public void showEmpty() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7266, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With the empty resources left at 0, the tip shows no icon and no text, and it cannot be
        // tapped to reload.
        showTip(emptyIcon, emptyText);
    }

    /**
     * 隐藏空提示信息
     */
    public void hideTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7267, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipView == null)
            return;
        // Clears only the icon and keeps the text; clearTip also empties the text.
        ViewUtils.setInvisible(tipView);
        tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
    }

    /**
     * 服务端错误时，显示提示
     */
    public void showError(int code, String msg) {
        if (PatchProxy.proxy(new Object[]{code, msg}, this, changeQuickRedirect, false, 7268, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        int icon;
        int text;
        // Code -2 picks the network-error pair and any other code picks the data-error pair; for
        // example, -2 shows the no-network icon, while 404 shows the data-error one.
        if (code == -2) { // 网络错误提示
            icon = networkErrorIcon;
            text = networkErrorText;
        } else {
            icon = dataErrorIcon;
            text = dataErrorText;
        }
        showTip(icon, text);
    }

    /** 显示错误提示 */
    public void showTip(int icon, int text) {
        if (PatchProxy.proxy(new Object[]{icon, text}, this, changeQuickRedirect, false, 7269, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // tipIcon is stored before the view calls, so retry follows the requested icon even if
            // a later call throws.
            this.tipIcon = icon;
            if (this.tipIcon == 0) {
                tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
            } else {
                // Arguments run left, top, right, bottom, so the icon sits above the text.
                tipView.setCompoundDrawablesWithIntrinsicBounds(0, icon, 0, 0);
            }
            if (text == 0) {
                // Id 0 is never passed to setText(int), which would fail to resolve it as a
                // resource.
                tipView.setText("");
            } else {
                tipView.setText(text);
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
    public void clearTip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7270, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (tipView == null) {
            return;
        }
        // tipIcon keeps its last value, so a tap after this still follows the previous tip's icon.
        ViewUtils.setInvisible(tipView);
        tipView.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        tipView.setText("");
    }

    /**
     * 隐藏主内容视图，隐藏错误提示，显示加载动画，重置状态。
     */
    public void resetState() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7271, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Steps run in order: content hidden, tip icon and text cleared, then the animation
        // started, leaving only the loading view on screen before a new load.
        hideContent();
        hideTip();
        clearTip();
        showLoading();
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
     * 刷新或获取内容数据
     */
    public void retry() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7272, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No icon means no retry; error tips always set one, so a tap on them reloads.
        if (tipIcon == 0) {
            return;
        }
        // 无网络时刷新无效
        if (NetworkUtils.isNetworkUnavailable(this)) {
            ToastUtils.showToast(this, R.string.toast_network_none);
            return;
        }
        reload();
    }

}
