/*
 * Shows a card activation popup built from an Elements record, with the card number and password,
 * an activate button and a close button. show records a view statistic and removes the record from
 * AlertManager. onCreate inflates the layout, and bindViews fills both text views from the
 * record's business_extend and makes this dialog the click handler of both buttons. Activate
 * dismisses, routes to the record's jump URL through UrlRouter and logs click code 1. Close
 * dismisses and logs code 0. Both reset AlertManager's alert flags.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 卡片激活弹窗
 *
 */

public class CardActiveDialog extends BaseDialog implements View.OnClickListener {
    /**
     * Robust hook, used by the isSupported checks below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; every reader of this field checks for null first.
     */
    private Elements elements; //弹窗数据源
    /**
     * Page tag passed to each statistic call and to the router.
     */
    private PingbackPage pingbackPage;

    public CardActiveDialog(Activity activity, Elements elements, PingbackPage pingbackPage) {
        super(activity);
        // Stored so that onActivateClicked can hand this same Activity to the PingbackBuilder
        // through getOwnerActivity.
        setOwnerActivity(activity);
        this.elements = elements;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5782, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The statistic and the removal run only after super.show has returned.
        super.show();
        AppStateFlags.setStateD(true);
        AlertStatUtil.statView(elements, pingbackPage);
        // When elements is null, the group argument falls back to 2; otherwise the record's own
        // group is used, so a record with group 5 is removed from group 5.
        AlertManager.getInstance().removeElement(elements, elements != null ? elements.getGroup() : 2);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5783, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_user_active_lead);
        // Runs after setContentView so that the findViewById calls inside it find the inflated
        // views.
        bindViews();
    }

    private void bindViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5784, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TextView cardPass = findViewById(R.id.tvCardNum);
        cardPass.setText(getCardNumText());

        ((TextView) findViewById(R.id.tvCardPass)).setText(getCardPassText());
        findViewById(R.id.tv_active).setOnClickListener(this);
        findViewById(R.id.iv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5785, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Any id other than the two buttons matches no case and does nothing.
        switch (view.getId()) {
            case R.id.iv_cancel: {
                onCloseClicked();
                break;
            }
            case R.id.tv_active: {
                onActivateClicked();
                break;
            }
        }
    }

    private void onActivateClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5786, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Dismissed first, so the dialog is already closing when UrlRouter navigates.
        dismiss();
        // A null record gives an empty jump URL instead of a NullPointerException.
        String jumpUrl = elements == null ? "" : elements.getJump_url();
        PingbackBuilder builder = new PingbackBuilder();
        builder.setActivity(getOwnerActivity());
        builder.setExtend(jumpUrl);
        builder.setPage(pingbackPage);
        UrlRouter.routeUrl(builder);
        AlertManager.getInstance().resetAlertFlags();
        // Click code 1 marks activation; onCloseClicked sends 0 for the same statistic.
        AlertStatUtil.statClick(elements, 1, pingbackPage);
    }

    private void onCloseClicked() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5787, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        dismiss();
        AlertManager.getInstance().resetAlertFlags();
        // Code 0 marks a close.
        AlertStatUtil.statClick(elements, 0, pingbackPage);
    }

    private String getCardNumText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5788, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // A null record or a missing business_extend yields an empty string instead of throwing;
        // otherwise the stored card number is returned as is.
        if (elements != null && elements.getBusiness_extend() != null) {
            return elements.getBusiness_extend().getCardNum();
        }
        return "";
    }

    private String getCardPassText() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5789, new Class[0], String.class);
        if (result.isSupported) {
            return (String) result.result;
        }

        // Same null handling as getCardNumText, but it reads the card password.
        if (elements != null && elements.getBusiness_extend() != null) {
            return elements.getBusiness_extend().getCardPass();
        }
        return "";
    }
}
