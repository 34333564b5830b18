/*
 * Turns alert elements delivered to a page into dialogs, immediate jumps or overlay popups, and
 * records what the user does with them. showAlert picks one presenter from the element's type
 * flags. showOrderPayDialog, showAlertDialog and addAlertView return the dialog or popup they
 * create so the caller can hold it, and removeAlertViews or removeAlertViewsAll later detach the
 * popups. Confirm clicks and popup clicks go through openJumpUrl, which either routes the url or
 * shows a login dialog first, and then through AlertStatUtil and reportAlert. Each static method
 * first offers the call to PatchProxy and returns the patch's result when a patch handles it.
 */
package com.lanrito.card.alert.display;

import android.app.Activity;
import android.app.Dialog;
import android.net.Uri;
import android.view.Gravity;
import android.widget.FrameLayout;

import com.rentalor.view.ExDecorView;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.alert.BottomWidgetPopup;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.report.AlertArgusReporter;
import com.lanrito.card.alert.request.AlertRequests;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bitmap.BarHeights;
import com.lanrito.card.bu.redbag.ImageRedBagDialog;
import com.lanrito.card.bu.redbag.NewUserGiftDialog;
import com.lanrito.card.bu.redbag.RebateAlertDialog;
import com.lanrito.card.bu.redbag.RedbagDialogs;
import com.lanrito.card.bu.user.coupon.UserCouponPlaceholder;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.CardActiveDialog;
import com.lanrito.card.dialog.CouponGuideDialog;
import com.lanrito.card.dialog.CoverAlertDialog;
import com.lanrito.card.dialog.CpPreciseGuideDialog;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.pingback.PingbackHelper;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 弹框显示器
 */
public class AlertDisplayHelper {
    // 上报任务
    private static HttpRequestTask currentTask;
    /**
     * Redirect holder passed to every PatchProxy.proxy call in this class; when the proxy result
     * reports isSupported, the method body is skipped and the patched result is used instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 展示组件(出现策略)
     *
     * @param activity
     * @param alertElement
     */
    public static void showAlert(Activity activity, Elements alertElement, PingbackPage refPage, int pageType) {
        // Runs the reporter for every element that passes the null and finishing checks, before
        // dispatch, so an element that matches no branch below is still reported but nothing is
        // shown.
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage, new Integer(pageType)}, null, changeQuickRedirect, true, 4170, new Class[]{Activity.class, Elements.class, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing())
            return;
        AlertArgusReporter.reportAlert(refPage, alertElement, "");
        /**即时通知---红包*/
        if (alertElement.isOrderPaySuccess()) {
            showRedbagDialog(activity, alertElement, refPage, false);
        } else if (alertElement.isAssistRebate()) {
            /**即时通知---返利*/
            showAssistRebate(activity, alertElement, refPage);
        } else if (alertElement.isMasterAndApprentice()) {
            /**即时通知---*/
            showMasterApprentice(activity, alertElement, refPage);
        } else if (alertElement.isNewUserGift()) {
            showNewUserGift(activity, alertElement, refPage);
        } else if (alertElement.isRedPacket()) {
            RedbagDialogs.showRedbagDialog(activity, alertElement, refPage, false);
        } else if (alertElement.isPreciseGuide(alertElement)) {
            // The element is passed to its own isPreciseGuide check as an argument, unlike the
            // other type checks, which take no arguments.
            showPreciseGuide(activity, alertElement, refPage);
        } else if (alertElement.isUserActiveLead()) {
            //展示引导卡片
            showUserActiveLead(activity, alertElement, refPage);
        } else if (alertElement.isCoverPageRequest()) {
            /**请求结果页---alert*/
            showCoverPageRequest(activity, alertElement, refPage);
        } else if (alertElement.getShow_page() == pageType) {
            /**全局唯一page---alert**/
            showPageDialog(activity, alertElement, refPage);
        }
    }

    /**
     * 精准投放 dialog
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showPreciseGuide(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4171, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing())
            return;
        // The precise-guide dialog is built around a coupon list, so an element without one shows
        // nothing.
        if (!alertElement.hasCouponList()) return;
        CpPreciseGuideDialog dialog = new CpPreciseGuideDialog(activity, alertElement, refPage);
        dialog.show();
    }

    /**
     * 展示组件重载方法，返回dialog
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */

    public static Dialog showAlertDialog(Activity activity, Elements alertElement, PingbackPage refPage, int pageType) {
        // Starts as null so that every early exit below returns null to the caller instead of a
        // dialog.
        Dialog dialog = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, alertElement, refPage, new Integer(pageType)}, null, changeQuickRedirect, true, 4172, new Class[]{Activity.class, Elements.class, PingbackPage.class, Integer.TYPE}, Dialog.class);
        if (proxyResult.isSupported) return (Dialog) proxyResult.result;
        if (alertElement == null || activity == null || activity.isFinishing())
            return dialog;

        // The element's type flags are not checked here: any non-null element on a live activity
        // gets a CouponGuideDialog.
        dialog = new CouponGuideDialog(activity, alertElement, refPage);
        dialog.show();
        return dialog;
    }


    /**
     * 支付完成展示弹框
     *
     * @param activity     宿主activity
     * @param alertElement 支付弹框数据结构
     * @param refPage      来源页信息
     */
    public static Dialog showOrderPayDialog(Activity activity, Elements alertElement, PingbackPage refPage) {
        // Stays null when neither branch applies or when showRedbagDialog refuses the element, so
        // callers must handle a null return.
        Dialog mRedbagDialog = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4173, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Dialog.class);
        if (proxyResult.isSupported) return (Dialog) proxyResult.result;
        if (alertElement == null || activity == null || activity.isFinishing())
            return mRedbagDialog;
        if (alertElement.isOrderPaySuccess()) {
            // Passes true for isShowDirectGrab, unlike showAlert, which passes false for the same
            // element type.
            mRedbagDialog = showRedbagDialog(activity, alertElement, refPage, true);
        } else if (alertElement.getRed_pack() != null) {
            mRedbagDialog = RedbagDialogs.showRedbagDialog(activity, alertElement, refPage, true);
        }
        return mRedbagDialog;
    }

    /**
     * 弹出返利红包
     *
     * @param activity         宿主activity
     * @param alertElement     支付弹框数据结构
     * @param refPage          来源页信息
     * @param isShowDirectGrab 是否直接显示黄金区
     */
    private static Dialog showRedbagDialog(Activity activity, Elements alertElement, PingbackPage refPage, boolean isShowDirectGrab) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, alertElement, refPage, new Byte(isShowDirectGrab ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 4174, new Class[]{Activity.class, Elements.class, PingbackPage.class, Boolean.TYPE}, Dialog.class);
        if (proxyResult.isSupported) return (Dialog) proxyResult.result;
        // Also requires business_extend, which the rebate dialog is built from. Without it no
        // dialog is created and the clipboard is left untouched.
        if (alertElement == null || activity == null || activity.isFinishing() || alertElement.getBusiness_extend() == null)
            return null;
        Dialog mRedbagDialog = new RebateAlertDialog(activity, alertElement, refPage, isShowDirectGrab);
        mRedbagDialog.show();
        // 清空剪贴板
        ClipboardHelper.setText(activity, "");
        return mRedbagDialog;
    }

    /**
     * 现金金额收益助力，弹窗
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showAssistRebate(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4175, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // There is no activity or element check here, because this method is only reached from
        // showAlert after its checks have passed. The creator may return null, in which case
        // nothing is shown.
        BaseDialog baseDialog = AlertDialogCreator.createDialog(activity, alertElement, refPage);
        if (baseDialog != null)
            baseDialog.show();
    }

    /**
     * 师徒机会弹窗
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showMasterApprentice(Activity activity, Elements alertElement, PingbackPage refPage) {
        // Like the rebate dialog, this needs business_extend and clears the clipboard only after
        // the dialog is shown.
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4176, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing() || alertElement.getBusiness_extend() == null)
            return;
        ImageRedBagDialog mRedbagDialog = new ImageRedBagDialog(activity, alertElement, refPage);
        mRedbagDialog.show();
        // 清空剪贴板
        ClipboardHelper.setText(activity, "");
    }

    /**
     * 新人大礼红包弹窗
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showNewUserGift(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4177, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing() || alertElement.getBusiness_extend() == null)
            return;
        // Posts the placeholder event before the gift dialog opens, so subscribers receive it even
        // if the dialog later fails to display.
        EventBusHelper.postEvent(new UserCouponPlaceholder());
        NewUserGiftDialog mRedbagDialog = new NewUserGiftDialog(activity, alertElement, refPage);
        mRedbagDialog.show();
    }

    /**
     * 引导弹框
     *
     * @param activity    宿主activity
     * @param couponGroup 引导弹框集合
     * @param gravity     停靠位置
     * @param heightPx    活动导航栏高度px
     * @param refPage     来源页信息
     * @return
     */
    public static BottomWidgetPopup addAlertView(Activity activity, ExDecorView decorView, Elements couponGroup, int gravity, int heightPx, PingbackPage refPage, CouponSideActionBar actionBar, int pageType) {
        // Every early return hands back this null, so the caller holds no popup to remove later.
        BottomWidgetPopup alertPopup = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, decorView, couponGroup, new Integer(gravity), new Integer(heightPx), refPage, actionBar, new Integer(pageType)}, null, changeQuickRedirect, true, 4178, new Class[]{Activity.class, ExDecorView.class, Elements.class, Integer.TYPE, Integer.TYPE, PingbackPage.class, CouponSideActionBar.class, Integer.TYPE}, BottomWidgetPopup.class);
        if (proxyResult.isSupported) return (BottomWidgetPopup) proxyResult.result;
        if (couponGroup == null || decorView == null || activity == null || activity.isFinishing())
            return alertPopup;
        // 判断是否为当前page的popup
        if (pageType != couponGroup.getShow_page()) return alertPopup;

        alertPopup = new BottomWidgetPopup(activity);
        alertPopup.setElements(couponGroup);
        // The margins and gravity depend on both the requested gravity and the element's
        // show_page. See buildLayoutParams for the values.
        FrameLayout.LayoutParams layoutParams = buildLayoutParams(couponGroup, gravity, heightPx);
        decorView.addOverlayView(alertPopup.getContentView(), layoutParams);
        // When the side action bar's back-to-top control is visible, the popup is slid up,
        // presumably so the two do not overlap at the bottom.
        if (actionBar != null && actionBar.isHeadToTopVisible()) {
            alertPopup.slideUp();
        }
        // 设置弹框回调
        alertPopup.setListener((couponElements) -> {
            handleJumpResult(activity, refPage, couponElements);
        });
        // 统计展示
        AlertStatUtil.statViewOnly(couponGroup, refPage);
        reportAlert(couponGroup, 1);
        return alertPopup;
    }

    private static void handleJumpResult(Activity activity, PingbackPage refPage, Elements couponElements) {
        // A click on an element without a jump url records nothing: no stat and no report.
        if (PatchProxy.proxy(new Object[]{activity, refPage, couponElements}, null, changeQuickRedirect, true, 4193, new Class[]{Activity.class, PingbackPage.class, Elements.class}, Void.TYPE).isSupported || couponElements == null || StringUtils.isEmpty((CharSequence) couponElements.getJump_url())) {
            return;
        }
        openJumpUrl(activity, couponElements, couponElements.getJump_url(), refPage, couponElements.getBusiness_id());
        // 统计点击
        AlertStatUtil.statClick(couponElements, -1, refPage);
        reportAlert(couponElements, 2);
    }

    /**
     * 请求结果页弹框处理
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */

    private static void showCoverPageRequest(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4179, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing())
            return;
        // This type is never displayed as a dialog. The jump is made at once, and both a click and
        // a view are recorded for the same element.
        String jumpUrl = alertElement.getJump_url();
        if (!StringUtils.isEmpty((CharSequence) jumpUrl)) {
            openJumpUrl(activity, alertElement, jumpUrl, refPage, alertElement.getBusiness_id());
            // This is called right after routing so the slide-right animation applies to the
            // screen the route just opened.
            activity.overridePendingTransition(R.anim.slide_right_in, R.anim.slide_right_out);
        }
        // The stats and reports below run even when there is no url to open. The order is click
        // (type 2), then view (type 1), and with the single-task rule in reportAlert the second
        // request cancels the first if it is still running.
        AlertStatUtil.statClick(alertElement, 1, refPage);
        reportAlert(alertElement, 2);
        // 统计展示
        AlertStatUtil.statView(alertElement, refPage);
        reportAlert(alertElement, 1);
        // Removing the element from its group in AlertManager makes this a one-shot alert.
        AlertManager.getInstance().removeElement(alertElement, alertElement.getGroup());
    }

    /**
     * 全局唯一弹框
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showPageDialog(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4180, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported || alertElement == null || activity == null || activity.isFinishing())
            return;
        CoverAlertDialog mCouponAlertDialog = new CoverAlertDialog(activity, alertElement, refPage);
        //设置返回键无邪key取消弹窗，默认可取消
        mCouponAlertDialog.setCancelable(false);
        //设置窗外触摸不可取消,默认可取消
        mCouponAlertDialog.setCanceledOnTouchOutside(false);
        //监听两个事件
        mCouponAlertDialog.setAlertListener(new CoverAlertDialog.AlertListener() {
            @Override
            public void onAlertConfirmed(BaseDialog alertDialog, Elements alertElement) {
                if (PatchProxy.proxy(new Object[]{alertDialog, alertElement}, this, changeQuickRedirect, false, 4196, new Class[]{BaseDialog.class, Elements.class}, Void.TYPE).isSupported)
                    return;
                // Confirm opens the url, dismisses the dialog and resets the alert flags.
                dismissAndJump(alertDialog, alertElement, activity, refPage);
            }

            @Override
            public void onAlertClosed(BaseDialog alertDialog, Elements alertElement) {
                if (PatchProxy.proxy(new Object[]{alertDialog, alertElement}, this, changeQuickRedirect, false, 4197, new Class[]{BaseDialog.class, Elements.class}, Void.TYPE).isSupported)
                    return;
                // Close dismisses the dialog and asks AlertManager to load the next alert for this
                // page.
                dismissDialog(alertDialog, alertElement, refPage);
            }
        });
        mCouponAlertDialog.show();
        // Only the show report is sent here. The matching click or close report comes from the
        // callbacks above.
        reportAlert(alertElement, 1);
    }

    /**
     * 显示卡片领优惠券组件
     *
     * @param activity
     * @param alertElement
     * @param refPage
     */
    private static void showUserActiveLead(Activity activity, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, refPage}, null, changeQuickRedirect, true, 4181, new Class[]{Activity.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // This is checked after the patch hook because this method, unlike its siblings, does not
        // check the element for null.
        if (ActivityUtils.isNullOrFinishing(activity)) return;
        CardActiveDialog mCardActiveDialog = new CardActiveDialog(activity, alertElement, refPage);
        //设置返回键无邪key取消弹窗，默认可取消
        mCardActiveDialog.setCancelable(false);
        //设置窗外触摸不可取消,默认可取消
        mCardActiveDialog.setCanceledOnTouchOutside(false);
        mCardActiveDialog.show();
    }

    /**
     * 关闭组件
     *
     * @param alertDialog
     */
    private static void dismissDialog(BaseDialog alertDialog, Elements alertElement, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{alertDialog, alertElement, refPage}, null, changeQuickRedirect, true, 4182, new Class[]{BaseDialog.class, Elements.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // The isShowing check makes a second close callback a no-op, so the close is not counted
        // or reported twice.
        if (alertDialog == null || alertElement == null || !alertDialog.isShowing())
            return;
        alertDialog.dismiss();
        // Position 0 marks a close, compared with 1 for a confirm and -1 for a popup click.
        AlertStatUtil.statClick(alertElement, 0, refPage);
        // A close moves the page's alert queue on to the next alert, while a confirm only resets
        // the flags through clearAlertState.
        removeAlertPage(refPage);
        reportAlert(alertElement, 4);
    }

    /**
     * @param alertDialog  弹框view
     * @param alertElement 弹框数据结构
     * @param activity     宿主activity
     * @param refPage      来源页pingback信息
     */
    private static void dismissAndJump(BaseDialog alertDialog, Elements alertElement, Activity activity, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{alertDialog, alertElement, activity, refPage}, null, changeQuickRedirect, true, 4183, new Class[]{BaseDialog.class, Elements.class, Activity.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        if (alertDialog == null || alertElement == null || activity == null || activity.isFinishing())
            return;
        String jumpUrl = alertElement.getJump_url();
        if (!StringUtils.isEmpty((CharSequence) jumpUrl)) {
            // The url is opened before the dismiss, so the route starts while the dialog still
            // belongs to a live activity.
            openJumpUrl(activity, alertElement, jumpUrl, refPage, alertElement.getBusiness_id());
        }
        if (alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        // Afterward the stats record position 1 and reportAlert sends type 2, the click report.
        clearAlertState();
        AlertStatUtil.statClick(alertElement, 1, refPage);
        reportAlert(alertElement, 2);
    }

    /**
     * @param alertElement
     * @param gravity      指定弹框位置
     * @param heightPx     指定距离底边距离
     * @return
     */
    private static FrameLayout.LayoutParams buildLayoutParams(Elements alertElement, int gravity, int heightPx) {
        // Starts from wrap-content frame params. The fields below then overwrite the margins and
        // gravity.
        FrameLayout.LayoutParams layoutParams = null;
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{alertElement, new Integer(gravity), new Integer(heightPx)}, null, changeQuickRedirect, true, 4184, new Class[]{Elements.class, Integer.TYPE, Integer.TYPE}, FrameLayout.LayoutParams.class);
        if (proxyResult.isSupported) return (FrameLayout.LayoutParams) proxyResult.result;
        layoutParams = LayoutParamsUtils.createFrameWrapParams();
        int marginLeft = 0;
        int marginRight = 0;
        // The base gap from the bottom is 12dp. Some show_page values add to it and page 2
        // replaces it.
        int marginBottom = DensityUtils.dpToPx(CardApp.getAppContext(), 12);
        int mGravity = 0;
        // Gravity 2 docks the popup bottom-left, 20dp from the left edge. For show_page 1 the
        // bottom margin is 12dp + menu bar height + 54dp, for page 3 it is 12dp + menu bar height,
        // and for page 2 it is a flat 90dp.
        if (2 == gravity) {
            marginLeft = DensityUtils.dpToPx(CardApp.getAppContext(), 20);
            if (1 == alertElement.getShow_page()) {
                marginBottom += BarHeights.getMenuBarHeight() + DensityUtils.dpToPx(CardApp.getAppContext(), 48 + 6);
            } else if (3 == alertElement.getShow_page()) {
                marginBottom += BarHeights.getMenuBarHeight();
            } else if (2 == alertElement.getShow_page()) {
                marginBottom = DensityUtils.dpToPx(CardApp.getAppContext(), 90);
            }
            mGravity = Gravity.BOTTOM | Gravity.START;
        } else if (3 == gravity) {
            marginRight = DensityUtils.dpToPx(CardApp.getAppContext(), 20);
            if (4 == alertElement.getShow_page()) {
                marginBottom += heightPx;
            } else if (2 == alertElement.getShow_page()) {
                marginBottom = DensityUtils.dpToPx(CardApp.getAppContext(), 90);
            } else if (1 == alertElement.getShow_page()) {
                marginBottom += BarHeights.getMenuBarHeight() + DensityUtils.dpToPx(CardApp.getAppContext(), 48 + 6);
            } else if (3 == alertElement.getShow_page()) {
                marginBottom += BarHeights.getMenuBarHeight();
            }
            mGravity = Gravity.BOTTOM | Gravity.END;
        }
        // For any other gravity value, the margins stay 0, the bottom stays 12dp and the gravity
        // is 0.
        layoutParams.leftMargin = marginLeft;
        layoutParams.rightMargin = marginRight;
        layoutParams.gravity = mGravity;
        layoutParams.bottomMargin = marginBottom;
        return layoutParams;
    }

    /**
     * 统一跳转url
     *
     * @param activity     宿主activity
     * @param refPage      来源页pingback信息
     */
    private static void openJumpUrl(Activity activity, Elements alertElement, String jumpUrl, PingbackPage refPage, String bizId) {
        if (PatchProxy.proxy(new Object[]{activity, alertElement, jumpUrl, refPage, bizId}, null, changeQuickRedirect, true, 4185, new Class[]{Activity.class, Elements.class, String.class, PingbackPage.class, String.class}, Void.TYPE).isSupported)
            return;
        //uri嗅探
        if (StringUtils.isEmpty((CharSequence) jumpUrl)
                || activity == null
                || activity.isFinishing()
                || StringUtils.isEmpty((CharSequence) Uri.parse(jumpUrl).getHost())) return;
        // When the user is not logged in, the url is deferred to the login flow, which reopens it
        // only after a successful login.
        if (jumpUrl.contains("") && !AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            loginThenOpen(activity, jumpUrl, refPage);
        } else {
            // The route gets a copy of refPage, so the caller's page object is not changed. In the
            // copy, the from-page is set to refPage's current page, the model is set to "alert",
            // and the spid is built from the element.
            PingbackPage resetPage = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(refPage), PingbackPageUtil.getStatCurPageValue(refPage));
            resetPage.setStatFromPage(PingbackPageUtil.getStatCurPageValue(refPage));
            resetPage.setStatCurModel("alert");
            resetPage.setSpid(PingbackHelper.buildSpidContent(refPage, "alert", alertElement));
            UrlRouter.routeUrl(PingbackBuilder.create(activity, jumpUrl, resetPage));
        }
    }

    /**
     * @param fromPage 来源模块
     *                 删除当前页数据
     */
    private static void removeAlertPage(PingbackPage fromPage) {
        if (PatchProxy.proxy(new Object[]{fromPage}, null, changeQuickRedirect, true, 4186, new Class[]{PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // Closing a page dialog tells AlertManager to move on to that page's next alert.
        AlertManager.getInstance().onLoadNext(fromPage);
    }

    /**
     * 重置弹框状态
     */

    private static void clearAlertState() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4187, new Class[0], Void.TYPE).isSupported)
            return;
        // Used after a confirm, in place of loading the next alert.
        AlertManager.getInstance().resetAlertFlags();
    }

    /**
     * 移除view
     *
     * @param fragmentView
     * @param horizontalPopup
     * @param verticalPopup
     */
    public static void removeAlertViews(ExDecorView fragmentView, BottomWidgetPopup horizontalPopup, BottomWidgetPopup verticalPopup) {
        // Popups are left in place when the app-state flag asks to keep them. The flag is checked
        // before the null check, so a kept popup stays even when fragmentView is null.
        if (PatchProxy.proxy(new Object[]{fragmentView, horizontalPopup, verticalPopup}, null, changeQuickRedirect, true, 4188, new Class[]{ExDecorView.class, BottomWidgetPopup.class, BottomWidgetPopup.class}, Void.TYPE).isSupported || AppStateFlags.shouldKeepAlertViews() || fragmentView == null)
            return;
        // The two popups are removed independently, so either one may be null.
        if (horizontalPopup != null) {
            fragmentView.removeView(horizontalPopup.getContentView());
        }
        if (verticalPopup != null) {
            fragmentView.removeView(verticalPopup.getContentView());
        }

    }

    /**
     * 移除view
     *
     * @param fragmentView
     * @param horizontalPopup
     * @param verticalPopup
     */
    public static void removeAlertViewsAll(ExDecorView fragmentView, BottomWidgetPopup horizontalPopup, BottomWidgetPopup verticalPopup) {
        // This is the same removal as removeAlertViews, except that it ignores the
        // keep-alert-views flag. Use it when the popups must go regardless of app state.
        if (PatchProxy.proxy(new Object[]{fragmentView, horizontalPopup, verticalPopup}, null, changeQuickRedirect, true, 4189, new Class[]{ExDecorView.class, BottomWidgetPopup.class, BottomWidgetPopup.class}, Void.TYPE).isSupported || fragmentView == null)
            return;
        if (horizontalPopup != null) {
            fragmentView.removeView(horizontalPopup.getContentView());
        }
        if (verticalPopup != null) {
            fragmentView.removeView(verticalPopup.getContentView());
        }

    }

    /**
     * 非登陆拦截
     *
     * @param activity 宿主activity
     * @param jumpUrl  跳转url
     * @param refPage  来源页信息
     */
    private static void loginThenOpen(Activity activity, String jumpUrl, PingbackPage refPage) {
        if (PatchProxy.proxy(new Object[]{activity, jumpUrl, refPage}, null, changeQuickRedirect, true, 4190, new Class[]{Activity.class, String.class, PingbackPage.class}, Void.TYPE).isSupported)
            return;
        // The login state is checked again here, so a caller that is already logged in gets no
        // dialog and no route.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(activity, new LoginCallback2() {
                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4198, new Class[0], Void.TYPE).isSupported)
                        return;
                    // The callback may fire after the activity has finished, so routing is skipped
                    // in that case. This route uses refPage as it was passed in, without the
                    // alert-specific changes openJumpUrl makes.
                    if (activity != null && !activity.isFinishing()) {
                        UrlRouter.routeUrl(PingbackBuilder.create(activity, jumpUrl, refPage));
                    }
                }
            }, refPage));
        }
    }

    /**
     * 上报
     *
     * @param alertElement
     * @param type   上报类型
     */
    private static void reportAlert(Elements alertElement, int type) {
        if (PatchProxy.proxy(new Object[]{alertElement, new Integer(type)}, null, changeQuickRedirect, true, 4191, new Class[]{Elements.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;
        // The element's report_type is a bit mask of the types it wants. Callers pass 1 when
        // shown, 2 on a click or jump, and 4 on a close. For example, report_type 3 reports shows
        // and clicks but not closes, and report_type 0 reports nothing.
        if (alertElement == null || ((alertElement.getReport_type() & type) == 0) || alertElement.getReport_type() == 0)
            return;
        // Only one report request is tracked, in the static currentTask. Starting a new report
        // cancels an earlier one that is still running, whatever element it was for.
        cancelCurrentTask();
        TaskCallback taskCallback = new TaskCallback(String.class) {
            @Override
            public void onTaskResult(Object baseEntity) {
                if (PatchProxy.proxy(new Object[]{baseEntity}, this, changeQuickRedirect, false, 4199, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handleResult((String) baseEntity);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorInfo) {
            }

            public void handleResult(String response) {
            }
        };
        currentTask = new HttpRequestTask();
        // The report sends the element's business id, show page, location and the event type, with
        // the numbers converted to strings.
        currentTask.setRequest(AlertRequests.requestPopupReport(alertElement.getBusiness_id(), String.valueOf(alertElement.getShow_page()), String.valueOf(alertElement.getLocation()), String.valueOf(type)));
        currentTask.setCallback(taskCallback);
        currentTask.execute();
    }


    /**
     * 结束当前请求
     */
    private static void cancelCurrentTask() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4192, new Class[0], Void.TYPE).isSupported)
            return;
        // Cancellation is only attempted while the task is running. The slot is cleared in every
        // case, so a finished task is simply dropped.
        if (null != currentTask && currentTask.isRunning()) {
            currentTask.cancelRequest();
        }
        currentTask = null;
    }
}
