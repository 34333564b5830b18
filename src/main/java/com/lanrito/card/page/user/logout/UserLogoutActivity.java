/*
 * Screen where a signed-in user applies to cancel their account. The "next" button stays disabled
 * and dimmed until the agreement checkbox is ticked, and the agreement text opens the cancellation
 * terms in the router. Tapping "next" opens a confirm dialog. Confirming checks the network and
 * sends LogoutTask. On status 1 the session and coupons are cleared and the app returns to
 * MainAct; otherwise an error toast is shown. Clicks and the page view are reported with the
 * pingback page built in initData, so initData has to run before any tracking call.
 */
package com.lanrito.card.page.user.logout;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.storage.CouponAsyncHelper;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.aframe.CpActivity;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class UserLogoutActivity extends CpActivity {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Values sent as the "type" extension of the click event: 1 for confirming in the dialog, 2
     * for abandoning, 3 when the server accepts the cancellation.
     */
    private final int statTypeConfirm = 1;
    private final int statTypeAbandon = 2;
    private final int statTypeLogout = 3;
    @BindView(R.id.logout_cb)
    ImageView mConfirmDeal;
    @BindView(R.id.logout_treaty)
    TextView mTreaty;
    @BindView(R.id.tv_logout_next)
    TextView mNext;

    private boolean confirmChecked;// 指示是否选中
    private PingbackPage pingbackPage;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 17376, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.page_user_apply_for_logout);
        // Every new screen starts unchecked, matching the disabled "next" button set in initView.
        confirmChecked = false;
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17377, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The caller may pass its page in the "page" extra; with no extras, null is passed and the
        // page is reset only from the "logout" values.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(getIntent().getExtras() != null
                ? (PingbackPage) getIntent().getExtras().get("page") : null, "logout", "logout");
    }

    @Override
    public void initTitle() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17378, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TypefaceHelper.applyDefaultTypeface(addTitleMiddleTextView((CharSequence) "审核申请"));
    }

    @Override
    public void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17379, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ButterKnife.bind(this, getContentRootView());
        // "next" does nothing until the agreement box is ticked; onViewClicked toggles this
        // together with confirmChecked.
        mNext.setClickable(false);
        SpannableStringBuilder temp = new SpannableStringBuilder();
        // The quotes are grey and the agreement title blue, all at size 13, so only the title
        // looks like a link.
        temp.append(SpanUtils.createSpannableWithSize("\"", 13, 0xFF828D93));
        temp.append(SpanUtils.createSpannableWithSize("注销协议", 13, 0xFF2389FE));
        temp.append(SpanUtils.createSpannableWithSize("\"", 13, 0xFF828D93));
        mTreaty.setText(temp);
        temp.clear();
        // The page view is reported here, after pingbackPage was set in initData.
        trackPageView();
    }

    @OnClick
    public void onViewClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 17380, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        switch (view.getId()) {
            case R.id.logout_cb:
                // Checked state flips to unchecked: plain icon, "next" disabled and dimmed to
                // 0.68. The else branch does the reverse.
                if (confirmChecked) {
                    mConfirmDeal.setImageResource(R.drawable.user_logout_check_normal);
                    mNext.setClickable(false);
                    mNext.setAlpha(0.68f);
                } else {
                    mConfirmDeal.setImageResource(R.drawable.user_logout_check_selected);
                    mNext.setClickable(true);
                    mNext.setAlpha(1f);
                }
                confirmChecked = !confirmChecked;
                break;
            case R.id.logout_treaty:
                String url = CpApp.getApp().getLogoutAgreementUrl();
                // An empty agreement URL from the app falls back to a fixed landing page, so the
                // link always opens something.
                url = StringUtils.isEmpty((CharSequence) url) ? "http://m.app.example/operation/landing/242/?type=1" : url;
                UrlRouter.routeUrl(PingbackBuilder.create(this, url, null));
                break;
            case R.id.tv_logout_next:// 下一步
                showLogoutDialog();
                break;
        }
    }

    private void showLogoutDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17381, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ConfirmDialog dialog = new ConfirmDialog(this);
        // The dialog can be dismissed with back or an outside tap without either button's
        // listener, so no click is reported then.
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setTitle("注销账号");
        dialog.setMessage("再次确定是否注销，注销后一切权益将视为自动放弃");
        dialog.setLeftText("确定注销");
        // The left button confirms the cancellation and the right one abandons it.
        dialog.setLeftListener(baseDialog -> onConfirmClicked(dialog, baseDialog));// Left onclick
        dialog.setRightText("放弃注销");
        dialog.setRightListener(baseDialog -> onAbandonClicked(dialog, baseDialog));// right onclick
        dialog.show();
    }

    private void onConfirmClicked(ConfirmDialog dialog, BaseDialog baseDialog) {
        if (PatchProxy.proxy(new Object[]{dialog, baseDialog}, this, changeQuickRedirect, false, 17387, new Class[]{ConfirmDialog.class, BaseDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // Left
        trackClick(statTypeConfirm);
        // The dialog is closed before the request starts; doLogout still holds it and calls
        // dismiss again when the result arrives.
        dialog.dismiss();
        doLogout(dialog);
    }

    private void onAbandonClicked(ConfirmDialog dialog, BaseDialog baseDialog) {
        if (PatchProxy.proxy(new Object[]{dialog, baseDialog}, this, changeQuickRedirect, false, 17386, new Class[]{ConfirmDialog.class, BaseDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // Right
        trackClick(statTypeAbandon);
        dialog.dismiss();
    }

    /**
     * 提交注销申请
     */
    private void doLogout(final ConfirmDialog dialog) {
        if (PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 17382, new Class[]{ConfirmDialog.class}, Void.TYPE).isSupported) {
            return;
        }
        // With no network, no request is sent and only a toast is shown; the dialog is already
        // closed.
        if (NetworkUtils.isNetworkAvailable(this)) {
            LogoutTask.execute(new LogoutTask.LogoutCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onResult(TaskResult aTaskResult) {
                    if (PatchProxy.proxy(new Object[]{aTaskResult}, this, changeQuickRedirect, false, 17390, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Status 1 is the only result treated as success; any other status shows the
                    // server message or a default text.
                    if (aTaskResult.getStatus() == 1) {
                        trackClick(statTypeLogout);
                        // The local session is cleared before returning to the main screen, so
                        // MainAct starts signed out.
                        AccountManager.getInstance().getSessionStore().clear();
                        // Toasts are posted to the main looper because this callback is not
                        // assumed to run on the UI thread.
                        new Handler(Looper.getMainLooper()).post(() -> showLogoutSuccess());
                        dialog.dismiss();
                        MainAct.start(UserLogoutActivity.this);
                        CouponAsyncHelper.clearCoupons();
                        return;
                    }
                    new Handler(Looper.getMainLooper()).post(() -> ToastUtils.showToast(UserLogoutActivity.this, getErrorMessage(aTaskResult.getMessage())));
                    dialog.dismiss();
                }

                private void showLogoutSuccess() {

                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17392, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    ToastUtils.showToast(UserLogoutActivity.this, "注销成功");
                }

                @Override
                public void onFailed(int errorCode, String errorMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 17391, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Error code -8 is ignored here: no toast is shown for it.
                    if (errorCode != -8) {
                        ToastUtils.showToast(UserLogoutActivity.this, errorMsg);
                        dialog.dismiss();
                    }
                }
            });
        } else {
            ToastUtils.showToast(this, R.string.page_tip_network_none);
        }
    }

    /**
     * 处理接口注销错误信息
     */
    private String getErrorMessage(String originStr) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{originStr}, this, changeQuickRedirect, false, 17383, new Class[]{String.class}, String.class);
        if (result.isSupported) {
            return (String) result.result;
        }
        // An empty or null server message is replaced with a generic "cancellation failed, please
        // retry" text.
        return !StringUtils.isEmpty((CharSequence) originStr) ? originStr : "注销失败,请重试";
    }

    /**
     * 点击后行为上报
     */
    private void trackClick(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, this, changeQuickRedirect, false, 17384, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Each click event carries the module "logout" and one of the statType values as "type".
        StatBuilder
                .click("center_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "logout"))
                .desc("注销按钮点击")
                .putExtend("type", Integer.valueOf(type))
                .send();
    }

    private void trackPageView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17385, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A common page-view event tagged with the pingback page from initData.
        StatBuilder.pv()
                .eventName("common_pv")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .send();
    }
}
