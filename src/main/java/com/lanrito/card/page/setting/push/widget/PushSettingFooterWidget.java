/*
 * Builds the footer tip view of the push settings page. onCreateView inflates the layout and binds
 * the tips text view through ButterKnife, and setFooterTips later writes text into that view.
 * setFooterTips needs onCreateView to have run first, because the text view field is assigned only
 * by binding.
 */
package com.lanrito.card.page.setting.push.widget;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

/**
 * 消息推送设置底部提示
 */

public class PushSettingFooterWidget extends ActivityContentView {
    /**
     * Static hook checked at the start of each method; when PatchProxy reports the call as
     * supported, its result is returned instead of running the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @BindView(R.id.tvPushSettingFooterTips)
    CpTextView mTvPushSettingFooterTips;

    public PushSettingFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup container, Object... params) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{activity, container, params}, this, changeQuickRedirect, false, 16028, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (result.isSupported) {
            return (View) result.result;
        }
        // The layout is inflated with a null parent, so the root's layout_ attributes are not
        // applied here, and the container argument goes unused.
        View view = activity.getLayoutInflater().inflate(R.layout.page_push_setting_footer_widget, null);
        ButterKnife.bind(this, view);

        return view;
    }

    public void setFooterTips(String footerTips) {
        if (PatchProxy.proxy(new Object[]{footerTips}, this, changeQuickRedirect, false, 16029, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        // A null tip becomes an empty string, so the text view is cleared rather than handed null.
        mTvPushSettingFooterTips.setText(StringUtils.nullToEmpty(footerTips));
    }
}
