/*
 * Shows a red packet from an alert, lets the user tap the content to open it through a server
 * request, and animates the result in place. show() tracks exposure and removes the alert from
 * AlertManager; a content click runs requestOpenRedbag, which fades the open button out while the
 * request runs, then either binds the returned RedbagOpenResult and runs the reveal animation or
 * restores the button. The redPacket field is shared state: it starts as the alert's packet and is
 * replaced by the open result, which switches tracking to status 2 and supplies the trade ids.
 * Closing loads the next alert, while the more-coupon button routes to a configured page and
 * clears the alert manager.
 */
package com.lanrito.card.bu.redbag;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.android.http.task.HttpRequestTask;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.bean.RedPacket;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bu.redbag.bean.RedbagOpenResult;
import com.lanrito.card.bu.user.api.UserApi;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.oper.OperAttach;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 开红包弹窗
 */
public class RedbagOpenDialog extends BaseDialog implements View.OnClickListener {

    /**
     * Hot-patch redirect; each method first asks PatchProxy whether a patch handles it and returns
     * early if so.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Starts as the alert's packet (null if elements is null) and is replaced by the
     * RedbagOpenResult after a successful open; tracking status and the trade-id JSON read this
     * field.
     */
    private RedPacket redPacket;
    private Elements elements;
    /**
     * Current open request; while it is running a second request is refused.
     */
    private HttpRequestTask openTask;
    /**
     * Set once a result arrives, even if the dialog is no longer showing, and blocks any further
     * open request.
     */
    private boolean isOpened;
    /**
     * Pixel value of -300dp; negative, so the top tip image moves up during the reveal.
     */
    private int slideOffset;
    /**
     * Shared by the fade-in and reveal animations; cancelAnimator stops whichever one is current.
     */
    private ValueAnimator fadeAnimator;
    private ImageView topTipImage;
    private ImageView bottomTipImage;
    private ImageView openImage;
    private TextView orderTitleView;
    private TextView orderMsgView;
    private TextView openedTitleView;
    private TextView openedMsgView;
    private TextView amountView;
    private TextView amountStrView;
    private View amountLayout;
    private TextView moreCouponView;

    private PingbackPage pingbackPage;
    /**
     * True when the dialog is shown again: exposure and the open and close clicks are not tracked,
     * though the more-coupon click and the post-open exposure still are.
     */
    private boolean isReopened;
    private Callback callback;

    public RedbagOpenDialog(Activity activity, Elements elements, PingbackPage pageName, boolean isReopened) {
        super(activity);
        slideOffset = DensityUtils.dpToPx(CardApp.getApp(), -300.0F);
        this.elements = elements;
        this.redPacket = elements == null ? null : elements.getRed_pack();
        // The owner activity is read by the animation listeners and openTargetPage, which skip
        // work when it is finishing or absent.
        setOwnerActivity(activity);
        this.pingbackPage = pageName;
        this.isReopened = isReopened;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5078, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        // The layout must be set before initViews looks up views, and views must exist before
        // bindRedPacket writes text into them.
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_rebate_redbag);
        initViews();
        bindRedPacket(redPacket);
    }

    /**
     * 初始一些控件
     */
    private void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5079, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        topTipImage = findViewById(R.id.ivTipTop);
        bottomTipImage = findViewById(R.id.ivTipBot);
        openImage = findViewById(R.id.ivOpen);
        orderTitleView = findViewById(R.id.tvOrderTitle);
        orderMsgView = findViewById(R.id.tvOrderMsg);
        openedTitleView = findViewById(R.id.tvOrderTitleOpened);
        openedMsgView = findViewById(R.id.tvOrderMsgOpened);
        amountView = findViewById(R.id.tvAmount);
        amountStrView = findViewById(R.id.tv_amount_str);
        amountLayout = findViewById(R.id.cl_amount);
        moreCouponView = findViewById(R.id.tvMoreCoupon);
        // The close button, the content card and the more-coupon button all go to onClick, which
        // tells them apart by view id.
        moreCouponView.setOnClickListener(this);
        findViewById(R.id.cvContent).setOnClickListener(this);
        findViewById(R.id.ivClose).setOnClickListener(this);
    }

    public void bindRedPacket(RedPacket packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 5080, new Class[]{RedPacket.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null packet leaves the title and message untouched.
        if (packet == null) {
            return;
        }
        orderTitleView.setText(packet.getTitle());
        orderMsgView.setText(packet.getRewardText());
    }

    /**
     * dialog显示
     */
    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.show();
        // Exposure is tracked only on the first showing, not when reopened.
        if (!isReopened) {
            trackOpenView(redPacket);
        }
        AppStateFlags.setStateD(true);
        // Removes this alert's elements from AlertManager, passing their group, or 2 when elements
        // is null.
        AlertManager.getInstance().removeElement(elements,  elements  != null ? elements.getGroup(): 2);
    }

    /**
     * 绑定红包打开结果
     */
    public void bindOpenResult(RedbagOpenResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5082, new Class[]{RedbagOpenResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fills the views revealed by startRevealAnimation; result must be non-null.
        openedTitleView.setText(result.getTitle());
        openedMsgView.setText(result.getRewardText());
        amountView.setText(result.getRed_pack_sum());
        amountStrView.setText(result.getRewardAmountStr());
        moreCouponView.setText(result.getBtnText());
    }

    /**
     * 开红包动画
     */
    public void startFadeInAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5083, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fades the open button from opaque to transparent over 800ms after a 100ms delay while
        // the request runs; restoreOpenImage undoes it on failure.
        fadeAnimator = ValueAnimator.ofFloat(0, 1);
        fadeAnimator.addUpdateListener(animator -> onFadeUpdate(animator));
        fadeAnimator.setDuration(800);
        fadeAnimator.setStartDelay(100);
        fadeAnimator.start();
    }

    private void onFadeUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 5098, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // Updates stop once the owner activity is finishing, so views of a closing screen are not
        // touched.
        if (getOwnerActivity() != null && getOwnerActivity().isFinishing()) {
            return;
        }
        float fraction = (float) animator.getAnimatedValue();
        openImage.setAlpha(1 - fraction);
    }

    /**
     * 开红包结果显示动画
     */
    public void startRevealAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5084, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Stops a fade-in that may still be running so only the reveal listener drives the views.
        cancelAnimator();
        // Runs from 0 to 2 over 800ms: the first half swaps the order texts for the opened texts,
        // the second half shows the amount.
        fadeAnimator = ValueAnimator.ofFloat(0, 1, 2);
        fadeAnimator.addUpdateListener(animator -> {
           onRevealUpdate(animator);
        });
        fadeAnimator.setDuration(800);
        fadeAnimator.setStartDelay(100);
        fadeAnimator.start();
    }

    private void onRevealUpdate(ValueAnimator animator) {
        if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 5097, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        if (getOwnerActivity() != null && getOwnerActivity().isFinishing()) {
            return;
        }
        openImage.setAlpha(0);
        float fraction = (float) animator.getAnimatedValue();
        // Second half: the amount layout appears and shrinks from 1.5x toward 1x; at 1.2 the scale
        // is 1 + 0.8/2 = 1.4, at 2 it is 1.
        if (fraction > 1) {
            ViewUtils.setVisible(amountLayout);
            amountLayout.setAlpha(fraction);
            amountLayout.setScaleY(1 + (2 - fraction) / 2);
            amountLayout.setScaleX(1 + (2 - fraction) / 2);
            orderTitleView.setAlpha(0);
            orderMsgView.setAlpha(0);
        } else {
            // First half: the top tip slides up by fraction × slideOffset, the bottom tip is
            // hidden, order texts fade out and the opened texts and more-coupon button fade in; at
            // 0.5 both sides are at half alpha.
            topTipImage.setTranslationY(fraction * slideOffset);
            bottomTipImage.setAlpha(0);
            orderTitleView.setAlpha(1 - fraction);
            orderMsgView.setAlpha(1 - fraction);
            ViewUtils.setVisible(moreCouponView);
            ViewUtils.setVisible(openedTitleView);
            ViewUtils.setVisible(openedMsgView);
            moreCouponView.setAlpha(fraction);
            openedTitleView.setAlpha(fraction);
            openedMsgView.setAlpha(fraction);
        }
    }

    /**
     * 动画取消
     */
    private void cancelAnimator() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5085, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // No-op before any animation has started.
        if (fadeAnimator == null) {
            return;
        }
        // Listeners are detached first so canceling triggers no callbacks into this dialog.
        fadeAnimator.removeAllUpdateListeners();
        fadeAnimator.removeAllListeners();
        fadeAnimator.cancel();
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5086, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Close: tracked as button type 4 unless reopened, callback notified before dismissing,
        // then AlertManager is asked to load the next alert for this page.
        if (v.getId() == R.id.ivClose) {
            if (!isReopened) {
                trackOpenClick(redPacket, 4);
            }
            if (callback != null) {
                callback.onCloseClick();
            }
            dismiss();
            notifyClosed();
        } else if (v.getId() == R.id.tvMoreCoupon) {
            dismiss();
            openTargetPage();
            trackOpenClick(redPacket, 5);
            notifyMoreCouponClosed();
        } else {
            requestOpenRedbag();
            if (callback != null) {
                callback.onContentClick();
            }
        }
    }

    /**
     * 开红包请求服务端接口
     */
    public void requestOpenRedbag() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5087, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Repeated taps are ignored once opened or while a request is in flight.
        if (isOpened || (openTask !=null && openTask.isRunning())) {
            return;
        }
        if (!isReopened) {
            trackOpenClick(redPacket, 1);
        }
        // The button fades out right away, before the server answers.
        startFadeInAnimation();
        openTask = new HttpRequestTask();
        // The request body is the trade-id JSON, or an empty string when there are none.
        openTask.setRequest(UserApi.openRedPack(buildTradeIdJson()));
        openTask.setCallback(new TaskCallback(RedbagOpenResult.class) {
            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 5102, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onResult((RedbagOpenResult) data);
            }

            public void onResult(RedbagOpenResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 5100, new Class[]{RedbagOpenResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result replaces redPacket before tracking, so the exposure is sent with
                // status 2, the order count and the result's trade ids.
                redPacket = result;
                trackOpenView(redPacket);
                // Marked opened even when the dialog is no longer showing; only binding and the
                // animation are skipped then.
                isOpened = true;
                if (!isShowing()) {
                    return;
                }
                bindOpenResult(result);
                startRevealAnimation();
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 5101, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The server message is shown when present, otherwise a fixed fallback text.
                ToastUtils.showToast(getContext(), StringUtils.isEmpty(message) ? "服务异常" : message);
                if (!isShowing()) {
                    return;
                }
                // The button is restored only while the dialog is showing.
                restoreOpenImage();
            }
        });
        openTask.execute();
    }

    /**
     * 构建请求参数
     */
    private String buildTradeIdJson() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5088, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // No packet or no trade ids gives an empty string, used as-is for the request body and the
        // tracking value.
        if (redPacket == null || CollectionUtils.isEmpty(redPacket.getTradeId())) {
            return "";
        }
        try {
            // Serialization errors are printed and also yield an empty string.
            return JSON.toJSONString(redPacket.getTradeId());
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 请求接口失败后还原开红包按钮
     */
    private void restoreOpenImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5089, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelAnimator();
        // Undoes startFadeInAnimation after its animator is stopped, making the open button fully
        // visible again.
        openImage.setAlpha(1f);
    }

    /**
     * 查看更多券
     */
    private void openTargetPage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5090, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The target comes from the online config's more-coupon extend value; nothing is routed
        // without an owner activity or a non-empty value.
        String tag = getCpTag();
        if (getOwnerActivity() == null || StringUtils.isEmpty(tag)) {
            return;
        }
        Oper oper = buildOper(tag);
        Activity activity = getOwnerActivity();
        PingbackBuilder builder = PingbackBuilder.create(activity,  oper, pingbackPage);
        UrlRouter.routeWithAuth(builder);
    }

    public String getCpTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5091, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        return CpApp.getOnlineConfig().getRedbagMoreCouponExtend();
    }

    private Oper buildOper(String tag) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{tag}, this, changeQuickRedirect, false, 5092, new Class[]{String.class}, Oper.class);
        if (proxyResult.isSupported) {
            return (Oper) proxyResult.result;
        }
        // An empty tag yields null; openTargetPage has already filtered that case.
        if (StringUtils.isEmpty(tag)) {
            return null;
        }
        Oper oper = new Oper();
        // The operation carries only the tag as extend and an empty attach.
        oper.setAttach(new OperAttach());
        oper.setExtend(tag);
        return oper;
    }

    /**
     * 红包弹窗曝光
     */
    public void trackOpenView(RedPacket packet) {
        if (PatchProxy.proxy(new Object[]{packet}, this, changeQuickRedirect, false, 5093, new Class[]{RedPacket.class}, Void.TYPE).isSupported) {
            return;
        }
        try {
            // red_price comes from the passed packet and the other fields from the redPacket
            // field; both callers pass redPacket, so they are the same object.
            String redPrice = packet.getRed_pack_sum();
            int operation = redPacket.getShow_type();
            String redCount = redPacket.getRed_pack_count();
            int orderCount = 0;
            int status = 1;
            // An open result gives status 2 and its order count; otherwise status 1 and 0 orders.
            if (redPacket instanceof RedbagOpenResult) {
                orderCount = ((RedbagOpenResult)redPacket).getOrder_count();
                status = 2;
            }
            StatBuilder.view("openred_view")
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "open_red"))
                    .putExtend("operation", operation)
                    .putExtend("red_count", redCount)
                    .putExtend("order_count", orderCount)
                    .putExtend("status", status)
                    .putExtend("red_price", redPrice)
                    .putExtend("trade_id", buildTradeIdJson())
                    .send();
        } catch (Exception e) {
            //埋点失败不导致业务奔溃
        }
    }

    /**
     * 红包弹窗按钮点击
     */
    public void trackOpenClick(RedPacket packet, int clickType) {
        if (PatchProxy.proxy(new Object[]{packet, new Integer(clickType)}, this, changeQuickRedirect, false, 5094, new Class[]{RedPacket.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same fields as trackOpenView plus button_type; callers pass 1 for an open tap, 4 for
        // close and 5 for more coupons.
        String redPrice = packet.getRed_pack_sum();
        int operation = packet.getShow_type();
        String redCount = packet.getRed_pack_count();
        int status = 1;
        int orderCount = 0;
        if (redPacket instanceof RedbagOpenResult) {
            orderCount = ((RedbagOpenResult)redPacket).getOrder_count();
            status = 2;
        }
        StatBuilder.click("openred_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "open_red"))
                .putExtend("operation", operation)
                .putExtend("red_count", redCount)
                .putExtend("order_count", orderCount)
                .putExtend("status", status)
                .putExtend("red_price", redPrice)
                .putExtend("button_type", clickType)
                .putExtend("trade_id", buildTradeIdJson())
                .send();
    }


    private void notifyClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5095, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Lets AlertManager go on with the next alert for this page after a normal close.
        AlertManager.getInstance().onLoadNext(pingbackPage);
    }

    private void notifyMoreCouponClosed() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5096, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Resets AlertManager after the more-coupon route instead of loading another alert.
        AlertManager.getInstance().clearInstance();
    }

    /**
     * Optional; onClick checks for null before each call.
     */
    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Hooks for close and content-card clicks; onCloseClick fires before dismissal.
     */
    public interface Callback {

        void onCloseClick();

        void onContentClick();
    }

}
