/*
 * Shows a push-notification prompt row in which both the whole row and the close icon send clicks
 * to the base holder. bindData fills the two titles from the online config and uses built-in
 * Chinese text when a configured value is empty. onBindItemView must run first so the title views
 * exist.
 */
package com.lanrito.card.page.main.user.vh;

import android.view.View;
import android.view.ViewGroup;

import com.rentalor.widget.rv.vh.ExRvItemViewHolderBase;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.view.CpTextView;

public class NotifyViewHolder extends ExRvItemViewHolderBase {

    public NotifyViewHolder(ViewGroup parent) {
        super(parent, R.layout.page_user_notify_item_vh);
    }

    private CpTextView titleView, title1View;

    @Override
    public void onBindItemView(View view) {
        initTitleViews(view);
        view.setOnClickListener(this);
        view.findViewById(R.id.ivClose).setOnClickListener(this);
    }

    private void initTitleViews(View view) {
        titleView = (CpTextView) view.findViewById(R.id.tvTitle);
        title1View = (CpTextView) view.findViewById(R.id.tvTitle1);
    }

    public void bindData() {
        // Config values are read on every bindData call, so a config change shows up on the next
        // bind.
        String title = CpApp.getOnlineConfig().getNotifyTipTitle();
        if (!StringUtils.isEmpty(title)) {
            titleView.setText(title);
        } else {
            // Fallback text used when the config supplies no notify title.
            titleView.setText("关闭推送会收不到现金到账提醒");
        }

        String title1 = CpApp.getOnlineConfig().getUserNotificationSwitchText();
        if (!StringUtils.isEmpty(title1)) {
            title1View.setText(title1);
        } else {
            // Fallback label used when the config supplies no switch text.
            title1View.setText("立即开启");
        }

    }


}
