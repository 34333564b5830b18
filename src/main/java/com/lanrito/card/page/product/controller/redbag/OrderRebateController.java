/*
 * Drives the red bag rebate check on a product page. A start from the check view holder sends an
 * HTTP check for the coupon, and each answer either opens a result dialog or schedules another
 * check after delay milliseconds through a Handler, so checks repeat until an order matches, the
 * user finishes or the work is cancelled. Type 1 answers open a server-described alert dialog,
 * type 2 answers open the no-rebate dialog for a third-party order, and a finish without a match
 * shows the no-search dialog unless the fallback listener takes it. The view callback is asked to
 * look up the entry and to show loading states, and enabled gates refresh. Each step sends view or
 * click statistics tagged with activityType.
 */
package com.lanrito.card.page.product.controller.redbag;

import android.app.Activity;
import android.app.Dialog;
import android.os.Handler;
import android.os.Message;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertDisplayHelper;
import com.lanrito.card.alert.request.AlertRequests;
import com.lanrito.card.bu.redbag.RebateAlertDialog;
import com.lanrito.card.bu.redbag.RedbagOpenDialog;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateCheckResult;
import com.lanrito.card.page.product.controller.redbag.bean.RedbagConfig;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateOrderEmpty;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateOrderInfo;
import com.lanrito.card.page.product.controller.redbag.bean.OrderRebateThirdPartyOrder;
import com.lanrito.card.page.product.dialog.OrderNoRebateDialog;
import com.lanrito.card.page.product.dialog.OrderRebateNoSearchDialog;
import com.lanrito.card.page.product.vh.OrderRebateCheckViewHolder;
import com.lanrito.card.page.web.BrowserActivity;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 返现控制器
 *
 */
public class OrderRebateController implements OrderRebateCheckViewHolder.OrderRebateListener {
    /**
     * When a redirect is installed here and its proxy reports isSupported, each method returns at
     * once, or returns the redirect's result, instead of running its own body; each anonymous
     * class keeps its own field of the same name.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Activity activity;
    private PingbackPage pingbackPage;
    private Coupon coupon;
    /**
     * Current check request; it stays referenced after it finishes and is only cancelled and
     * cleared while still running.
     */
    private HttpRequestTask httpTask;
    /**
     * Milliseconds between an empty or failed check and the next one; setDelay and a positive
     * RedbagConfig delay replace the 2000 default.
     */
    private int delay = 2000;
    /**
     * Created on first scheduleTimeout; message 1 is the only message used, so hasMessages(1)
     * tells whether a re-check is waiting.
     */
    private Handler handler;
    /**
     * Gates refresh; cleared when a match or a finish replaces the entry, and set again by the
     * no-search try-again path.
     */
    private boolean enabled;
    private RebateViewCallback callback;
    private RebateFallbackListener listener;
    /**
     * Last empty-order payload from the server, read by the no-search dialog; null until one
     * arrives and reset to null on a match.
     */
    private OrderRebateOrderEmpty emptyOrder;
    private int activityType;
    /**
     * True once a check returned type 1 or 2; reset whenever a new check starts or the user
     * finishes.
     */
    private boolean orderMatched;
    /**
     * When true, the no-search dialog may be told to exclude the coupon's source; see
     * showNoSearchDialog.
     */
    private boolean useCouponCheck = true;
    /**
     * Only its delay and its enable flag are read.
     */
    private RedbagConfig redbagConfig;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public void setActivityType(int activityType) {
        this.activityType = activityType;
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setCoupon(Coupon coupon) {
        this.coupon = coupon;
    }

    public void setDelay(int delay) {
        this.delay = delay;
    }

    public void setCallback(RebateViewCallback callback) {
        this.callback = callback;
    }

    public void setListener2(RebateFallbackListener listener) {
        this.listener = listener;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isOrderMatched() {
        return orderMatched;
    }

    /**
     * Asks the view callback to look the entry up again and stops any running check and waiting
     * re-check. With track set it returns at once while a re-check is waiting, so polling is not
     * interrupted, and sends the exposure event only when onCheckLookup returned true. A disabled
     * controller does nothing.
     */
    public void refresh(boolean track) {
        if (PatchProxy.proxy(new Object[]{new Byte(track ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 13741, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (track && handler != null && handler.hasMessages(1)) {
            return;
        }
        if (enabled) {
            boolean processed = confirmWithCallback();
            cancelRequest();
            cancelTimeout();
            if (processed && track) {
                trackReceiveView();
            }
        }
    }

    /**
     * Puts the view back into its loading state and stops all pending work, but unlike
     * onCheckFinish it leaves enabled and orderMatched unchanged.
     */
    public void reset() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13742, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showLoading();
        cancelRequest();
        cancelTimeout();
    }

    /**
     * Stops the running request and the waiting re-check without touching the view.
     */
    public void cancelPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13743, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelRequest();
        cancelTimeout();
    }

    @Override
    public void onCheckStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13744, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ActivityUtils.isNullOrFinishing(activity)) {
            return;
        }
        // Clearing the match flag and the waiting re-check before requesting means only this round
        // of answers can schedule further polls; if a request is already running,
        // requestRebateCheck keeps that one instead of starting another.
        orderMatched = false;
        cancelTimeout();
        requestRebateCheck();
        trackReceiveClick();
    }

    @Override
    public void onCheckFinish() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13745, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ActivityUtils.isNullOrFinishing(activity)) {
            return;
        }
        // The user gave up: all polling stops, the view returns to loading and enabled is cleared,
        // so refresh does nothing until the try-again button enables it again.
        orderMatched = false;
        cancelRequest();
        cancelTimeout();
        showLoading();
        setEnabled(false);
        // 调用方未处理时展示默认的无结果弹窗
        if (listener != null) {
            // The listener gets the stored server payload or, if none arrived, a freshly built
            // default; returning true suppresses the default dialog and its view event.
            boolean handled = listener.onNoSearchHandled(getOrCreateEmptyOrder());
            if (!handled) {
                showNoSearchFallback();
            }
        } else {
            showNoSearchFallback();
        }
    }

    /**
     * Shows the no-search dialog and records its exposure with alert type 2.
     */
    private void showNoSearchFallback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13746, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        showNoSearchDialog(getOrCreateEmptyOrder());
        trackAlertView(2);
    }

    private void handleCheckResult(OrderRebateCheckResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13747, new Class[]{OrderRebateCheckResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (ActivityUtils.isNullOrFinishing(activity)) {
            return;
        }
        // A failed request arrives here as null and only waits delay milliseconds before checking
        // again.
        if (result == null) {
            scheduleTimeout();
            return;
        }
        OrderRebateOrderInfo info = result.getOrderInfo();
        // No order yet: keep the server's empty-order text and search link for a later no-search
        // dialog, then poll again.
        if (info == null) {
            setEmptyOrder(result.getOrderEmpty());
            scheduleTimeout();
            return;
        }
        // Type 1 is a matched order with a server-built dialog element: polling stops, the entry
        // goes back to loading and is disabled, then the alert dialog opens with view type 0.
        if (info.getType() == 1) {
            orderMatched = true;
            setEmptyOrder(null);
            cancelTimeout();
            showLoading();
            setEnabled(false);
            showAlertDialog(info.getElement());
            trackAlertView(0);
        } else if (info.getType() == 2) {
            orderMatched = true;
            setEmptyOrder(null);
            cancelTimeout();
            showLoading();
            setEnabled(false);
            showNoRebateDialog(info.getThirdPartyOrder());
            trackAlertView(1);
        } else {
            setEmptyOrder(result.getOrderEmpty());
            scheduleTimeout();
        }
    }

    /**
     * Content click on the alert dialog: alert type 0, operation 1.
     */
    private void onPrimaryAction() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13748, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        trackAlertClick(0, 1);
    }

    /**
     * Close on the alert dialog: alert type 0, operation 0.
     */
    private void onSecondaryAction() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13749, new Class[0], Void.TYPE).isSupported) {
            trackAlertClick(0, 0);
            return;
        }
    }

    private void openThirdPartyOrder(OrderRebateThirdPartyOrder order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 13750, new Class[]{OrderRebateThirdPartyOrder.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without an order or a jump URL nothing opens and no click is recorded; otherwise the URL
        // loads in the in-app browser with this page's pingback, and type 1, operation 1 is sent.
        if (order == null || StringUtils.isEmpty((CharSequence) order.getJumpUrl())) {
            return;
        }
        BrowserActivity.startActivity(activity, order.getJumpUrl(), pingbackPage);
        trackAlertClick(1, 1);
    }

    /**
     * Reached from the no-search dialog's try-again button: the callback is asked to look the
     * entry up again and to end loading, enabled is set so refresh works again, and the click goes
     * out as type 2, operation 2. Polling does not restart here; a new onCheckStart does that.
     */
    private void onNoSearchCancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13751, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (callback != null) {
            callback.onCheckLookup(this);
            callback.onLoadingDone();
        }
        setEnabled(true);
        trackAlertClick(2, 2);
    }

    /**
     * Close on the no-rebate dialog: type 1, operation 0; no other state changes.
     */
    private void onNoOrderConfirm() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13752, new Class[0], Void.TYPE).isSupported) {
            trackAlertClick(1, 0);
            return;
        }
    }

    private void openSearchPage(OrderRebateOrderEmpty order) {
        if (PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 13753, new Class[]{OrderRebateOrderEmpty.class}, Void.TYPE).isSupported) {
            return;
        }
        // Opens the empty-order search link in the browser and records type 2, operation 1; a
        // missing or empty link does nothing.
        if (order == null || StringUtils.isEmpty((CharSequence) order.getSearchUrl())) {
            return;
        }
        BrowserActivity.startActivity(activity, order.getSearchUrl(), pingbackPage);
        trackAlertClick(2, 1);
    }

    /**
     * Close on the no-search dialog: type 2, operation 0.
     */
    private void onNoSearchRetry() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13754, new Class[0], Void.TYPE).isSupported) {
            trackAlertClick(2, 0);
            return;
        }
    }

    /**
     * Returns the callback's onCheckLookup answer, or false with no callback, so refresh sends its
     * exposure event only when the callback returns true.
     */
    private boolean confirmWithCallback() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13755, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (callback != null) {
            return callback.onCheckLookup(this);
        } else {
            return false;
        }
    }

    /**
     * Without a callback nothing happens.
     */
    private void showLoading() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13756, new Class[0], Void.TYPE).isSupported) {
            if (callback != null) {
                callback.onLoading();
            }
            return;
        }
    }

    private void requestRebateCheck() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13758, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ActivityUtils.isNullOrFinishing(activity)) {
            return;
        }
        // A running request is kept, so a re-check message or a second start during it adds no
        // second request.
        if (isRequesting()) {
            return;
        }
        // Each request builds a new task; success and failure both go to handleCheckResult, with
        // failure passed as null.
        httpTask = new HttpRequestTask();
        httpTask.setCallback(new TaskCallback(OrderRebateCheckResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13784, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((OrderRebateCheckResult) result);
            }

            public void handleResult(OrderRebateCheckResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 13782, new Class[]{OrderRebateCheckResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCheckResult(result);
            }

            @Override
            public void onTaskFailed(int errorType, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorType), msg}, this, changeQuickRedirect, false, 13783, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleCheckResult(null);
            }
        });
        httpTask.setRequest(AlertRequests.requestCheckRedpack(getCouponId(), getPlatformId()));
        // The request's own delay is fixed at 2000 ms and does not follow the delay field.
        httpTask.setDelayMs(2000);
        httpTask.execute();
    }

    /**
     * Only a running task is cancelled and dropped; a finished one stays referenced until the next
     * request replaces it.
     */
    private void cancelRequest() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13759, new Class[0], Void.TYPE).isSupported) {
            if (isRequesting()) {
                httpTask.cancelRequest();
                httpTask = null;
            }
            return;
        }
    }

    /**
     * True only when a task exists and reports isRunning.
     */
    private boolean isRequesting() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13760, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        } else if (httpTask == null || !httpTask.isRunning()) {
            return false;
        } else {
            return true;
        }
    }

    private void showAlertDialog(Elements element) {
        if (PatchProxy.proxy(new Object[]{element}, this, changeQuickRedirect, false, 13761, new Class[]{Elements.class}, Void.TYPE).isSupported) {
            return;
        }
        if (element == null) {
            return;
        }
        // AlertDisplayHelper picks the dialog class from the element; only RebateAlertDialog and
        // RedbagOpenDialog get click callbacks, both mapping content to onPrimaryAction and close
        // to onSecondaryAction. A null element shows nothing, though the caller still sends its
        // view event.
        Dialog dialog = AlertDisplayHelper.showOrderPayDialog(activity, element, pingbackPage);
        if (dialog instanceof RebateAlertDialog) {
            ((RebateAlertDialog) dialog).setCallback(new RebateAlertDialog.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onContentClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13785, new Class[0], Void.TYPE).isSupported) {
                        onPrimaryAction();
                        return;
                    }
                }

                @Override
                public void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13786, new Class[0], Void.TYPE).isSupported) {
                        onSecondaryAction();
                        return;
                    }
                }
            });
        } else if (dialog instanceof RedbagOpenDialog) {
            ((RedbagOpenDialog) dialog).setCallback(new RedbagOpenDialog.Callback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onContentClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13787, new Class[0], Void.TYPE).isSupported) {
                        onPrimaryAction();
                        return;
                    }
                }

                @Override
                public void onCloseClick() {
                    if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13788, new Class[0], Void.TYPE).isSupported) {
                        onSecondaryAction();
                        return;
                    }
                }
            });
        }
    }

    private void showNoRebateDialog(OrderRebateThirdPartyOrder order) {
        if (!PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 13762, new Class[]{OrderRebateThirdPartyOrder.class}, Void.TYPE).isSupported) {
            if (order == null) {
                return;
            }
            // Close dismisses and records type 1, operation 0; confirm dismisses and opens the
            // order's jump URL. A null order shows nothing, though the caller still sends its view
            // event.
            OrderNoRebateDialog dialog = new OrderNoRebateDialog(activity);
            dialog.setOrder(order);
            dialog.setListener(new OrderNoRebateDialog.OrderNoRebateListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClose(OrderNoRebateDialog dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13789, new Class[]{OrderNoRebateDialog.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        onNoOrderConfirm();
                    } else {
                        return;
                    }
                }

                @Override
                public void onConfirm(OrderNoRebateDialog dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13790, new Class[]{OrderNoRebateDialog.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        openThirdPartyOrder(order);
                        return;
                    }
                }
            });
            dialog.show();
            return;
        }
    }

    private void showNoSearchDialog(OrderRebateOrderEmpty order) {
        if (!PatchProxy.proxy(new Object[]{order}, this, changeQuickRedirect, false, 13763, new Class[]{OrderRebateOrderEmpty.class}, Void.TYPE).isSupported) {
            if (order == null) {
                return;
            }
            boolean isFromTBoverlay;
            // This flag goes to setTbExcluded: with useCouponCheck on, it is true when the
            // coupon's intv4 is 1 or CouponHelper counts the coupon as coming from a search
            // source; && binds tighter than ||.
            if (useCouponCheck) {
                isFromTBoverlay = coupon != null && coupon.getIntv4() == 1
                        || CouponHelper.isFromSearchSource(coupon);
            } else {
                isFromTBoverlay = false;
            }
            order.getNoOrderDesc();
            OrderRebateNoSearchDialog dialog = new OrderRebateNoSearchDialog(activity);
            dialog.setContent(order.getNoOrderDesc());
            dialog.setTbExcluded(isFromTBoverlay);
            // Each button dismisses first; close records type 2, operation 0, try again goes to
            // onNoSearchCancel, and manual find opens the payload's search link.
            dialog.addListener(new OrderRebateNoSearchDialog.OrderRebateNoSearchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClose(OrderRebateNoSearchDialog dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13791, new Class[]{OrderRebateNoSearchDialog.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        onNoSearchRetry();
                    } else {
                        return;
                    }
                }

                @Override
                public void onTryAgain(OrderRebateNoSearchDialog dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13792, new Class[]{OrderRebateNoSearchDialog.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        onNoSearchCancel();
                        return;
                    }
                }

                @Override
                public void onManualFind(OrderRebateNoSearchDialog dialog) {
                    if (!PatchProxy.proxy(new Object[]{dialog}, this, changeQuickRedirect, false, 13793, new Class[]{OrderRebateNoSearchDialog.class}, Void.TYPE).isSupported) {
                        dialog.dismiss();
                        openSearchPage(order);
                        return;
                    }
                }
            });
            dialog.show();
            // The listener is told after show, so it can act on a dialog already on screen.
            if (listener != null) {
                listener.onNoSearchShown(dialog);
            }
            return;
        }
    }

    private void setEmptyOrder(OrderRebateOrderEmpty order) {
        this.emptyOrder = order;
    }

    private OrderRebateOrderEmpty getOrCreateEmptyOrder() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13764, new Class[0], OrderRebateOrderEmpty.class);
        if (proxyResult.isSupported) {
            return (OrderRebateOrderEmpty) proxyResult.result;
        } else if (emptyOrder != null) {
            return emptyOrder;
        } else {
            // The default is built fresh on each call and never stored in emptyOrder. Its link is
            // the online-config manual-check URL with the coupon's platform id appended, so
            // platform 1 adds "&select_id=1", and its text is the fixed message below.
            OrderRebateOrderEmpty order = new OrderRebateOrderEmpty();
            String searchUrl = CpApp.getOnlineConfig().getDetailOrderNoRebateManualCheckUrl();
            if (coupon != null) {
                searchUrl += "&select_id=" + coupon.getPlatformId();
            }
            order.setSearchUrl(searchUrl);
            order.setNoOrderDesc("很抱歉暂未帮您找到返现红包，您可以选择重试，\n或者手动上传订单编号查找。");
            return order;
        }
    }

    /**
     * 延迟后重新查询返现结果
     *
     */
    private void scheduleTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13765, new Class[0], Void.TYPE).isSupported) {
            // The Handler is made on first use with the no-argument constructor, so it posts to
            // the Looper of the thread that first schedules a re-check.
            if (handler == null) {
                handler = new Handler() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void handleMessage(Message msg) {
                        if (!PatchProxy.proxy(new Object[]{msg}, this, changeQuickRedirect, false, 13794, new Class[]{Message.class}, Void.TYPE).isSupported) {
                            requestRebateCheck();
                        }
                    }
                };
            }
            // Removing message 1 first keeps at most one re-check waiting, and each new result
            // restarts the full delay.
            handler.removeMessages(1);
            handler.sendEmptyMessageDelayed(1, (long) delay);
            return;
        }
    }

    /**
     * Removes only the waiting re-check; a request already running still delivers its result.
     */
    private void cancelTimeout() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13766, new Class[0], Void.TYPE).isSupported) {
            if (handler != null) {
                handler.removeMessages(1);
            }
            return;
        }
    }

    /**
     * An empty id is sent when no coupon is set.
     */
    private String getCouponId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13767, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else if (coupon == null) {
            return "";
        } else {
            return coupon.getCouponIdStr();
        }
    }

    /**
     * Platform 0 is sent when no coupon is set.
     */
    private int getPlatformId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13768, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        } else if (coupon == null) {
            return 0;
        } else {
            return coupon.getPlatformId();
        }
    }

    /**
     * Exposure of the receive-cash entry, tagged with activityType.
     */
    private void trackReceiveView() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13769, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.view().baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "receive_cash")).eventName("coupon_detail_view").spid("0").putExtend("activity_type", Integer.valueOf(this.activityType)).desc("领取返现按钮的曝光").send();
            return;
        }
    }

    /**
     * Click on the receive-cash entry, sent on each check start.
     */
    private void trackReceiveClick() {
        if (!PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13770, new Class[0], Void.TYPE).isSupported) {
            StatBuilder.click().baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "receive_cash")).eventName("coupon_detail_click").spid("0").putExtend("activity_type", Integer.valueOf(this.activityType)).desc("领取返现按钮的点击").send();
            return;
        }
    }

    /**
     * from names the dialog: 0 alert, 1 no-rebate, 2 no-search.
     */
    private void trackAlertView(int from) {
        if (!PatchProxy.proxy(new Object[]{new Integer(from)}, this, changeQuickRedirect, false, 13771, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.view().baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).eventName("alert_view").spid("0").putExtend("activity_type", Integer.valueOf(this.activityType)).desc("第三方红包覆盖和无结果的弹窗曝光").putExtend("type", Integer.valueOf(from)).send();
            return;
        }
    }

    /**
     * button is the operation: 1 the dialog's main action, 0 close, 2 try again on the no-search
     * dialog.
     */
    private void trackAlertClick(int from, int button) {
        if (!PatchProxy.proxy(new Object[]{new Integer(from), new Integer(button)}, this, changeQuickRedirect, false, 13772, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            StatBuilder.click().baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert")).eventName("alert_click").spid("0").putExtend("activity_type", Integer.valueOf(this.activityType)).desc("第三方红包覆盖的弹窗点击").putExtend("type", Integer.valueOf(from)).putExtend("operation", Integer.valueOf(button)).send();
            return;
        }
    }

    /**
     * Applies the online red bag setting: a disabled setting keeps the entry hidden, a positive
     * delay replaces the delay between two order checks.
     */
    public void setRedbagConfig(RedbagConfig redbagConfig) {
        this.redbagConfig = redbagConfig;
        // A zero or negative config delay leaves the current delay, and a later setDelay call
        // still replaces it.
        if (redbagConfig != null && redbagConfig.getDelay() > 0) {
            this.delay = redbagConfig.getDelay();
        }
    }

    /**
     * Shows the red bag entry through the callback when enabled and allowed by the setting;
     * {@code track} also sends the exposure event.
     */
    public void onShow(boolean track) {
        // Only an explicitly disabled setting blocks; with no config, refresh runs as usual and is
        // still subject to enabled.
        if (redbagConfig != null && !redbagConfig.isEnable()) {
            return;
        }
        refresh(track);
    }

    /**
     * Hides the entry: the running check and the pending re-check stop.
     */
    public void onHide() {
        cancelPending();
    }

    /**
     * Stops all work and drops the page; the controller is not used afterwards.
     */
    public void destroy() {
        // Afterwards enabled is false and both listeners are gone, so refresh does nothing and
        // dialog buttons no longer reach the view callback.
        cancelPending();
        enabled = false;
        callback = null;
        listener = null;
        activity = null;
    }

    /**
     * When off, the no-search dialog always gets false for setTbExcluded.
     */
    public void setUseCouponCheck(boolean useCouponCheck) {
        this.useCouponCheck = useCouponCheck;
    }

    /**
     * onCheckLookup receives this controller as the listener, and its boolean decides the exposure
     * event in refresh; onLoading and onLoadingDone bracket the waiting state.
     */
    public interface RebateViewCallback {
        boolean onCheckLookup(OrderRebateCheckViewHolder.OrderRebateListener rebateListener);

        void onLoading();

        void onLoadingDone();
    }

    /**
     * onNoSearchHandled returning true replaces the default no-search dialog; onNoSearchShown
     * follows each default dialog that is shown.
     */
    public interface RebateFallbackListener {
        void onNoSearchShown(OrderRebateNoSearchDialog orderRebateNoSearchDialog);

        boolean onNoSearchHandled(OrderRebateOrderEmpty orderRebateOrderEmpty);
    }
}
