/*
 * Shows a new-user gift popup bound to an alert element's business extension. Creation inflates
 * the layout, wires the close and go-gift buttons, then writes the amount as a large styled span
 * when it is present. Showing removes the element from AlertManager under its group. The close
 * button dismisses and asks AlertManager to load the next alert for the pingback page. The go-gift
 * button routes to the extension's activity URL when an owner activity and a URL exist, then
 * dismisses. Each method returns early when PatchProxy reports that a patch handles it.
 */
package com.lanrito.card.bu.redbag;

import android.app.Activity;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.oper.OperAttach;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 新人大礼包弹框
 */
public class NewUserGiftDialog extends BaseDialog implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView amountView;
    private Elements elements;
    private PingbackPage pingbackPage;

    public NewUserGiftDialog(Activity activity, Elements elements, PingbackPage pingbackPage) {
        super(activity);
        // The owner is set straight from the Activity, so openActUrl's owner check passes whenever
        // a non-null activity was given.
        setOwnerActivity(activity);
        this.elements = elements;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5070, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_new_user_gift);

        this.initViews();
        // bindAmount writes into amountView, so initViews has to run first.
        this.bindAmount();
    }

    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5071, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        amountView = (TextView) this.findViewById(R.id.tv_amount);
        this.findViewById(R.id.iv_close).setOnClickListener(this);
        this.findViewById(R.id.iv_go_gift).setOnClickListener(this);
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // The element is removed under its group, or group 2 when elements is null; unlike the
        // close path, no next alert is requested here.
        AlertManager.getInstance().removeElement(elements, elements != null ? elements.getGroup() : 2);
    }

    /**
     * 绑定金额
     */
    private void bindAmount() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5073, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Any missing link in this chain leaves tv_amount with whatever text the layout gives it.
        if (elements == null || elements.getBusiness_extend() == null || elements.getBusiness_extend().getAmount() == null) {
            return;
        }

        SpannableStringBuilder ssb = new SpannableStringBuilder();
        // The amount is drawn at size 48 with the style flag true. The trailing empty span at size
        // 14 adds no visible text.
        ssb.append(SpanUtils.createSpannableWithStyle(
                elements.getBusiness_extend().getAmount(), 48,
                -16377048, true));
        ssb.append(SpanUtils.createSpannableWithSize("", 14,
                -16377048));
        amountView.setText(ssb);
        ssb.clear();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5074, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }

        switch (v.getId()) {
            case R.id.iv_close://关闭弹框
                this.dismiss();
                // Only the close path calls onLoadNext; the go-gift path dismisses without handing
                // over to the next alert.
                reportClosed();
                break;
            case R.id.iv_go_gift://领奖励
                // Runs before dismiss. If openActUrl returns early because a piece is missing, the
                // popup is still dismissed.
                openActUrl();
                this.dismiss();
                break;
        }
    }

    /**
     * 打开连接地址
     */
    private void openActUrl() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5075, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null owner, element or extension, or an empty activity URL, skips routing without any
        // message, and the caller's dismiss still runs.
        if (this.getOwnerActivity() == null
                || elements == null
                || elements.getBusiness_extend() == null
                || StringUtils.isEmpty(elements.getBusiness_extend().getActUrl())) {
            return;
        }

        String url = elements.getBusiness_extend().getActUrl();
        UrlRouter.routeWithAuth(PingbackBuilder.create(this.getOwnerActivity(), buildOper(url), this.pingbackPage));

    }

    /**
     * 构建跳转对象，链接为空时返回null
     */
    private Oper buildOper(String url) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5076, new Class[]{String.class}, Oper.class);
        if (proxyResult.isSupported) {
            return (Oper) proxyResult.result;
        }

        if (StringUtils.isEmpty(url)) {
            return null;
        }

        Oper oper = new Oper();
        // The attach is left empty, so unlike a need_login query parameter, nothing from the URL
        // reaches it.
        oper.setAttach(new OperAttach());
        oper.setExtend(url);
        return oper;
    }

    private void reportClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5077, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Passes the pingback page so AlertManager can go on to the next queued alert once this
        // popup is closed.
        AlertManager.getInstance().onLoadNext(pingbackPage);
    }
}
