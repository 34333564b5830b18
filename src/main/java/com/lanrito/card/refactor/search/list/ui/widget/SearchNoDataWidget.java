/*
 * Shows one of two empty states in the search list: no results found, or a network timeout.
 * showNoData and showTimeout each set the icon and texts, record the mode in noDataMode, rebind
 * the extra action view, then call show(). A click on the whole content is routed by noDataMode to
 * onNoDataClick or onTimeoutRetry on the optional ActionListener. The extra view instead goes to
 * onExtraAction or onTimeoutRetry, depending on the show method called last. The view fields are
 * filled by bindViews inside onCreateView, so the show methods must run after the view is created.
 */
package com.lanrito.card.refactor.search.list.ui.widget;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.refactor.search.common.configuration.ui.PlatformTab;
import com.lanrito.sqkb.component.core.view.text.SqkbTextView;

public class SearchNoDataWidget extends ActivityContentView {
    // Robust hot-fix hook; when a patch is installed, calls are redirected through it
    public static ChangeQuickRedirect changeQuickRedirect;

    private SqkbTextView mainTipsView;

    private ImageView iconView;

    private SqkbTextView secondTipsView;

    private SqkbTextView extraActionView;

    /**
     * Optional; each click handler copies it to a local and skips the callback when it is null, so
     * clicks before setListener do nothing.
     */
    private ActionListener listener;

    public SearchNoDataWidget(Activity activity) {
        super(activity);
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false,
                21172, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View contentView = LayoutInflater.from(activity)
                .inflate(R.layout.search_module_none_data_time_out_layout, container, false);
        // The listener is set once, but onContentClick reads noDataMode when the click happens, so
        // the same click can mean either action.
        contentView.setOnClickListener(view -> onContentClick(view));
        bindViews(contentView);
        return contentView;
    }

    private void onContentClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21178, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        ActionListener listener = this.listener;
        if (listener != null) {
            // noDataMode defaults to false, so a click before either show method has run is
            // reported as onTimeoutRetry.
            if (noDataMode) {
                listener.onNoDataClick();
            } else {
                listener.onTimeoutRetry();
            }
        }
    }

    /**
     * Set to true by showNoData and to false by showTimeout; onContentClick reads it.
     */
    private boolean noDataMode;

    private void bindViews(View rootView) {
        if (PatchProxy.proxy(new Object[]{rootView}, this, changeQuickRedirect, false, 21173, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        // The casts require these ids to exist in the inflated layout with these view types.
        iconView = (ImageView) rootView.findViewById(R.id.iv_tips_icon);
        mainTipsView = (SqkbTextView) rootView.findViewById(R.id.tv_main_tips);
        secondTipsView = (SqkbTextView) rootView.findViewById(R.id.tv_second_tips);
        extraActionView = (SqkbTextView) rootView.findViewById(R.id.tv_extra_action);
    }

    public void showNoData(PlatformTab platformTab) {
        if (PatchProxy.proxy(new Object[]{platformTab}, this, changeQuickRedirect, false, 21174, new Class[]{PlatformTab.class},
                void.class).isSupported) {
            return;
        }
        noDataMode = true;
        iconView.setImageResource(R.mipmap.search_module_common_none_data_tips_icon);
        mainTipsView.setText("没有找到相关宝贝");
        secondTipsView.setText("试试其他搜索词");
        // Made visible again here because showTimeout sets mainTipsView to gone.
        ViewUtils.setVisible(mainTipsView);
        // Only the TB tab gets the extra action; for other tabs the view is made invisible, which
        // keeps its layout space, where gone would not.
        if (platformTab == PlatformTab.TB) {
            ViewUtils.setVisible(extraActionView);
            // Replaces any retry listener left by an earlier showTimeout, so the same view now
            // fires onExtraAction.
            extraActionView.setOnClickListener(view -> onExtraClick(view));
        } else {
            ViewUtils.setInvisible(extraActionView);
        }
        show();
    }

    private void onExtraClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21177, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        ActionListener listener = this.listener;
        if (listener != null) {
            listener.onExtraAction();
        }
    }

    public void showTimeout(PlatformTab platformTab) {
        if (PatchProxy.proxy(new Object[]{platformTab}, this, changeQuickRedirect, false, 21175, new Class[]{PlatformTab.class},
                void.class).isSupported) {
            return;
        }
        noDataMode = false;
        iconView.setImageResource(R.mipmap.search_module_common_time_out_network_tips_icon);
        secondTipsView.setText("网络竟然崩溃了");
        // Gone rather than invisible, so the space is collapsed and only the second line of text
        // shows in timeout mode.
        ViewUtils.setGone(mainTipsView);
        ViewUtils.setVisible(extraActionView);
        // Replaces any onExtraClick listener from an earlier showNoData, so the extra view now
        // retries.
        extraActionView.setOnClickListener(view -> onRetryClick(view));
        show();
    }

    private void onRetryClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 21176, new Class[]{View.class},
                void.class).isSupported) {
            return;
        }
        ActionListener listener = this.listener;
        if (listener != null) {
            listener.onTimeoutRetry();
        }
    }

    /**
     * Callbacks for the empty states; onTimeoutRetry can come from the content click in timeout
     * mode or from the extra view.
     */
    public static interface ActionListener {
        void onNoDataClick();

        void onExtraAction();

        void onTimeoutRetry();
    }
}
