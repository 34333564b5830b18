/*
 * Shows the header of the push settings page: the system push switch title, a status text and one
 * of two tip texts chosen by whether push is enabled. onCreateView inflates and binds the views.
 * showPushStatus then fills titles and tips from a PushStatusResult and calls updateSwitchState,
 * which decides which tip is visible. The switch data last bound, or a default built on the first
 * update, is kept in pushStatus and handed out by getPushStatus, while taps on the open-push tip
 * go out through the inherited click callback.
 */
package com.lanrito.card.page.setting.push.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.page.setting.push.bean.PushStatus;
import com.lanrito.card.page.setting.push.bean.PushStatusResult;
import com.lanrito.card.view.CpTextView;

/**
 * 消息推送设置头部  推送开关等
 */

public class PushSettingHeaderWidget extends ActivityContentView {
    /**
     * Same redirect hook as in the other widgets; a supported result skips the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tvSysPushName)
    public CpTextView mTvSysPushName;
    @BindView(R.id.tvSysPushStatus)
    public CpTextView mTvSysPushStatus;
    @BindView(R.id.tvSysPushCloseTips)
    public CpTextView mTvSysPushCloseTips;
    /**
     * Plain TextView, unlike the other bound fields; its binding also attaches the click handler
     * below.
     */
    @BindView(R.id.tvSysPushOpenTips)
    public TextView mTvSysPushOpenTips;
    /**
     * Stays null until bindSystemSwitch finds switch data or updateSwitchState builds a default.
     */
    private PushStatus pushStatus;

    public PushSettingHeaderWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false, 16031, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        View view = activity.getLayoutInflater().inflate(R.layout.page_push_setting_header_widget, null);
        ButterKnife.bind(this, view);

        return view;
    }

    /**
     * No id is given here; the binding class attaches this method to tvSysPushOpenTips through a
     * debouncing listener, so rapid repeated taps are dropped.
     */
    @OnClick
    public void sysPushOpenTipsClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16032, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Reports the tap through the inherited widget click callback, passing the open tips view
        // as the clicked view.
        callbackWidgetViewClickListener(mTvSysPushOpenTips);
    }

    public void showPushStatus(PushStatusResult pushSettingInfo, boolean pushEnabled) {
        if (PatchProxy.proxy(new Object[]{pushSettingInfo, new Byte(pushEnabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16033, new Class[]{PushStatusResult.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null result skips both bindings and leaves the layout's texts, but the visibility
        // toggle below still runs.
        if (pushSettingInfo != null) {
            bindSystemSwitch(pushSettingInfo);
            bindTips(pushSettingInfo);
        }

        updateSwitchState(pushEnabled);
    }

    private void bindSystemSwitch(PushStatusResult pushSettingInfo) {
        if (PatchProxy.proxy(new Object[]{pushSettingInfo}, this, changeQuickRedirect, false, 16034, new Class[]{PushStatusResult.class}, Void.TYPE).isSupported) {
            return;
        }

        // Without system switch data, pushStatus keeps whatever value it already had.
        if (pushSettingInfo.getSystem_switch() == null) {
            return;
        }

        pushStatus = pushSettingInfo.getSystem_switch();
        // An empty title keeps the text already on the view.
        if (!StringUtils.isEmpty((CharSequence) pushStatus.getTitle())) {
            mTvSysPushName.setText(pushStatus.getTitle());
        }
    }

    private void bindTips(PushStatusResult pushSettingInfo) {
        if (PatchProxy.proxy(new Object[]{pushSettingInfo}, this, changeQuickRedirect, false, 16035, new Class[]{PushStatusResult.class}, Void.TYPE).isSupported) {
            return;
        }

        // The off-state text goes into the open tips view, which updateSwitchState shows while
        // push is off; the on-state text goes into the close tips view, shown while push is on.
        // Empty values leave the existing text.
        if (!StringUtils.isEmpty((CharSequence) pushSettingInfo.getSystem_tips_off())) {
            mTvSysPushOpenTips.setText(pushSettingInfo.getSystem_tips_off());
        }

        if (!StringUtils.isEmpty((CharSequence) pushSettingInfo.getSystem_tips_on())) {
            mTvSysPushCloseTips.setText(pushSettingInfo.getSystem_tips_on());
        }
    }

    public void updateSwitchState(boolean isOpen) {
        if (PatchProxy.proxy(new Object[]{new Byte(isOpen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16036, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // After this call exactly one tip view is visible: enabled shows the close tips, disabled
        // shows the open tips.
        if (isOpen) {
            ViewUtils.setGone(mTvSysPushOpenTips);
            ViewUtils.setVisible(mTvSysPushCloseTips);
            mTvSysPushStatus.setText("");
        } else {
            ViewUtils.setGone(mTvSysPushCloseTips);
            ViewUtils.setVisible(mTvSysPushOpenTips);
            mTvSysPushStatus.setText("");
        }


        // The default is built only once, so later calls do not change its status. For example,
        // updateSwitchState(true) with nothing bound stores status 1 and switch id 1, and a
        // following updateSwitchState(false) still leaves status 1.
        if (pushStatus == null) {
            pushStatus = new PushStatus();
            pushStatus.setTitle("");
            pushStatus.setSwitch_id(1);
            pushStatus.setStatus(isOpen ? 1 : 0);
        }
    }

    /**
     * Returns null only before the first showPushStatus or updateSwitchState call, since every
     * updateSwitchState call leaves pushStatus set.
     */
    public PushStatus getPushStatus() {
        return pushStatus;
    }
}
