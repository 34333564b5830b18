/*
 * Renders a product detail footer with a favorite button, a buy label and an optional promo
 * banner, and runs the favorite action for a coupon. The host fills it through three calls:
 * bindCoupon sets the buy texts and favorite state from a CouponDetail, bindOperation shows either
 * the banner or a fallback strip, and onCollectSync mirrors a favorite change published for the
 * same coupon. collectCoupon defers to login when needed, checks the network, publishes the state
 * through CouponStateSyncer, shows a toast, may prompt for notifications and sends a pingback.
 * Each method first asks PatchProxy whether a patch replaces its body.
 */
package com.lanrito.card.page.product.detail2;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.rentalor.ui.ActivityContentView;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.account.callback.LoginCallback2;
import com.lanrito.card.account.login.LoginRequestBuilder;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.coupon.state.CouponStateSyncer;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.collect.CollectNotificationDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.page.coupon.detail.bottombar.BaseBottomBarItem;
import com.lanrito.card.page.coupon.detail.bottombar.BuyRebateBar;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.HashMap;

public class CouponFooterWidget extends ActivityContentView implements View.OnClickListener, ScreenConstants {
    /**
     * Passed to every PatchProxy.proxy call in this class; when a call reports unsupported, the
     * method's own body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private TextView titleText;
    private FrescoImageView coverImage;
    /**
     * All view fields are filled in bindViews and stay null until onCreateView has inflated the
     * layout, so every other method assumes it has run.
     */
    private CpTextView footstripText, favText, shareText, buyBelowText;
    private AppCompatTextView buyText;
    private View bgBuyMask;

    public CouponFooterWidget(Activity activity) {
        super(activity);
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 15040, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // All six views registered in bindViews end here and are passed on unchanged to the
        // inherited callback; cover and title also carry the banner link under R.id.tag_url.
        callbackWidgetViewClickListener(v);
    }

    @Override
    public View onCreateView(Activity activity, ViewGroup group, Object... extras) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{activity, group, extras}, this, changeQuickRedirect, false, 15041, new Class[]{Activity.class, ViewGroup.class, Object[].class}, View.class);
        if (proxyResult.isSupported) {
            return (View) proxyResult.result;
        }
        // Inflated with a null parent, so root layout params from the file are not resolved
        // against a container; the group argument is not used.
        View contentView = activity.getLayoutInflater().inflate(R.layout.page_new_comon_product_footer_widget_header, null);
        bindViews(contentView);
        return contentView;
    }

    private void bindViews(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15042, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        coverImage = view.findViewById(R.id.aivCover);
        footstripText = view.findViewById(R.id.tv_footstrip);
        titleText = view.findViewById(R.id.tvTitle);
        favText = view.findViewById(R.id.tv_fav);
        buyText = view.findViewById(R.id.tv_buy);
        buyBelowText = view.findViewById(R.id.tv_buy_below);
        bgBuyMask = view.findViewById(R.id.view_bg_buy);
        shareText = view.findViewById(R.id.tv_weixin_share);

        // Only these six views forward clicks; buyText and buyBelowText register no listener of
        // their own.
        coverImage.setOnClickListener(this);
        titleText.setOnClickListener(this);
        footstripText.setOnClickListener(this);
        shareText.setOnClickListener(this);
        favText.setOnClickListener(this);
        bgBuyMask.setOnClickListener(this);
    }

    public void bindCoupon(CouponDetail couponDetail, boolean isSuper, int detailType) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Byte(isSuper ? (byte) 1 : (byte) 0), new Integer(detailType)}, this, changeQuickRedirect, false, 15043, new Class[]{CouponDetail.class, Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Skips binding once the activity is finishing; a null detail leaves the previously bound
        // texts in place.
        if (getActivity().isFinishing() || couponDetail == null)
            return;

        // getCouponInfo may return null; both helpers return early on null and leave their views
        // unchanged.
        CouponInfo couponInfo = couponDetail.getCouponInfo();
        updateBuyText(couponInfo, detailType);
        updateCollectState(couponInfo);
    }

    private void updateCollectState(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15044, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null)
            return;

        setFavorited(couponInfo.is_collect());

    }

    private void updateBuyText(CouponInfo couponInfo, int detailType) {
        if (PatchProxy.proxy(new Object[]{couponInfo, new Integer(detailType)}, this, changeQuickRedirect, false, 15045, new Class[]{CouponInfo.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (couponInfo == null)
            return;

        // BuyRebateBar derives both texts from the coupon. The sub text view is set GONE when
        // empty, taking no space, and made visible again otherwise, because the same view is
        // reused on every bind.
        BaseBottomBarItem barItem = new BuyRebateBar(couponInfo);
        buyText.setText(barItem.getMainText());
        // toString is called directly, so getSubText must not return null here.
        String subText = barItem.getSubText().toString();
        if (StringUtils.isEmpty((CharSequence) subText)) {
            ViewUtils.setGone(buyBelowText);
        } else {
            ViewUtils.setVisible(buyBelowText);
            buyBelowText.setText(subText);
        }

    }

    public void setFavorited(boolean isFaved) {
        if (PatchProxy.proxy(new Object[]{new Byte(isFaved ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15046, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The selected flag lets state-list resources on the view reflect the favorite; the label
        // switches between "collected" and "add to favorites".
        favText.setSelected(isFaved);
        if (isFaved) {
            favText.setText("已收藏");
        } else {
            favText.setText("加入收藏");
        }
    }

    public int getContentHeight() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15048, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return (int) proxyResult.result;
        }
        // Returns the last measured height, which is 0 until the content view has been through a
        // measure pass.
        return getContentView().getMeasuredHeight();
    }

    public void collectCoupon(CouponDetail couponDetail, PingbackPage pingbackPage, HashMap<String, Object> attrs, int detailType) {
        if (PatchProxy.proxy(new Object[]{couponDetail, pingbackPage, attrs, new Integer(detailType)}, this, changeQuickRedirect, false, 15049, new Class[]{CouponDetail.class, PingbackPage.class, HashMap.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (getActivity().isFinishing() || couponDetail == null)
            return;

        // Without a session, opens the login dialog and returns at once; on login success the
        // callback re-enters this method with the same four arguments, so the network check and
        // the rest run then. If login never succeeds, nothing is collected or sent.
        if (!AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            AccountManager.getInstance().getSessionStore().showLoginDialog(LoginRequestBuilder.createWithLoginCallback(getActivity(), new LoginCallback2() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onLoginSucceed() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15053, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    collectCoupon(couponDetail, pingbackPage, attrs, detailType);
                }
            }, pingbackPage));

            return;
        }

        // Network is checked only after login, so an offline guest sees the login dialog first.
        if (NetworkUtils.isNetworkUnavailable(getActivity())) {
            ToastUtils.showToast(getActivity(), R.string.toast_network_none);
            return;
        }

        // Copies the detail's collected flag into its CouponInfo and publishes that CouponInfo
        // through CouponStateSyncer before the toast and pingback.
        boolean isCollect = couponDetail.isCouponCollected();
        couponDetail.getCouponInfo().setCollect(isCollect);
        CouponStateSyncer.getInstance().syncCollectState(couponDetail.getCouponInfo());

        int operation;
        // The same flag picks the branch: true shows the cancel-succeeded toast and reports
        // operation 2, false shows the collected toast and reports operation 1.
        if (couponDetail.isCouponCollected()) {
            PlainToast.makeText("取消收藏成功").show();
            operation = 2;
        } else {
            PlainToast.makeText("收藏成功").show();
            operation = 1;

            // Collections are counted only after the first launch. Example: on launch 2 with
            // notifications off, the first collect makes the count 1 and shows nothing; the second
            // makes it 2 and shows the dialog, and the flag set right after keeps it from
            // appearing again. The test is equality, so a count that passed 2 while notifications
            // were on never triggers it later.
            if (CpApp.getAppSettings().getLaunchCount() > 1) {
                CpApp.getAppSettings().increaseCollectCount();
                if (!AppStateFlags.isCollectNoticeShown() && !CpApp.getNotificationStatusManager().isNotificationEnabled() && CpApp.getAppSettings().getCollectCount() == 2) {
                    showCollectNotification(couponDetail.getCouponInfo());
                    AppStateFlags.setCollectNoticeShown(true);
                }
            }
        }

        // Sends the collect_detail event for the btm_bar position, merging the caller's attrs and
        // then adding operation and the detail type as platform_type.
        CouponPingback.buildCouponEvent("collect_detail", pingbackPage, couponDetail.getCoupon(), "btm_bar").extend(attrs).putExtend("operation", operation).putExtend("platform_type", detailType).send();
    }

    private void showCollectNotification(CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{couponInfo}, this, changeQuickRedirect, false, 15050, new Class[]{CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // The dialog cannot be closed by back or an outside touch; both listener callbacks below
        // dismiss the item themselves.
        CollectNotificationDialog collectDialog = new CollectNotificationDialog(getActivity());
        collectDialog.setCouponInfo(couponInfo);
        collectDialog.setCancelable(false);
        collectDialog.setCanceledOnTouchOutside(false);
        collectDialog.setListener(new CollectNotificationListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onSettingViewClick(CollectNotificationItem item) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15054, new Class[]{CollectNotificationItem.class}, Boolean.TYPE);
                if (proxyResult.isSupported) {
                    return (boolean) proxyResult.result;
                }
                item.dismiss();
                return false;
            }

            @Override
            public void onCancelViewClick(CollectNotificationItem item) {
                if (PatchProxy.proxy(new Object[]{item}, this, changeQuickRedirect, false, 15055, new Class[]{CollectNotificationItem.class}, Void.TYPE).isSupported) {
                    return;
                }
                item.dismiss();
            }
        });
        collectDialog.show();
    }

    public void onCollectSync(SyncMsg msg, CouponInfo couponInfo) {
        if (PatchProxy.proxy(new Object[]{msg, couponInfo}, this, changeQuickRedirect, false, 15051, new Class[]{SyncMsg.class, CouponInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Ignores syncs that arrive while the activity is finishing or with a missing message or
        // coupon.
        if (getActivity().isFinishing() || couponInfo == null || msg == null)
            return;

        // Only a message whose target id equals this coupon's id string changes the label, so
        // syncs for other coupons are ignored; the new state is the message's boolean value.
        if (msg.getTargetId().equals(couponInfo.getCouponIdStr())) {
            setFavorited(msg.getBoolValue());
        }
    }

    public void bindOperation(Oper operation) {
        if (PatchProxy.proxy(new Object[]{operation}, this, changeQuickRedirect, false, 15052, new Class[]{Oper.class}, Void.TYPE).isSupported) {
            return;
        }

        // The banner needs picture, title and link all present; if any is null or empty, cover and
        // title become INVISIBLE, keeping their space, and the fallback footstrip is shown
        // instead.
        if (operation == null || StringUtils.isEmpty((CharSequence) operation.getPic()) || StringUtils.isEmpty((CharSequence) operation.getTitle()) || StringUtils.isEmpty((CharSequence) operation.getExtend())) {
            ViewUtils.setInvisible(coverImage);
            ViewUtils.setInvisible(titleText);
            ViewUtils.setVisible(footstripText);
            return;
        }

        coverImage.setImageUriByLp(operation.getPic());
        titleText.setText(operation.getTitle());
        // The link is stored under R.id.tag_url on both cover and title, so a click on either view
        // reaches onClick with the same value attached.
        coverImage.setTag(R.id.tag_url, operation.getExtend());
        titleText.setTag(R.id.tag_url, operation.getExtend());
        ViewUtils.setVisible(coverImage);
        ViewUtils.setVisible(titleText);
        // The footstrip is made INVISIBLE rather than GONE, the mirror of the fallback branch, so
        // the same three views keep their space in both cases.
        ViewUtils.setInvisible(footstripText);

    }
}
