package com.lanrito.card.page.product.adapter.item.bottom;

import android.app.Activity;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.dialog.share.ShareDialog;
import com.lanrito.card.dialog.share.ShareInfoFactory;
import com.lanrito.card.page.product.adapter.item.ProductItemSource;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.sns.bean.ShareDynamicInfo;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * Share-to-earn part of the detail page's bottom bar: loads the share reward (ShareGoldResult),
 * tells its listener, shows the reward hint with the footer's buy tap (which it hands to the page)
 * and opens the share dialog for the page's coupon.
 */
public class ProductBottomBar {

    private static final int TASK_SHARE_GOLD = 1008;

    public interface ShareGoldListener {
        void onShareGoldResult(ShareGoldResult result);
    }

    private final ProductItemSource source;
    /**
     * A seckill page shares the flash sale, any other page the coupon.
     */
    private final boolean seckill;
    private final int platformId;
    private ShareDynamicInfo shareGoldConfig;
    private ShareGoldListener shareGoldListener;
    private ShareGoldResult shareGoldResult;
    private HttpRequestQueue requester;
    private ShareDialog shareDialog;
    private boolean released;

    public ProductBottomBar(ProductItemSource source, boolean seckill, int platformId) {
        this.source = source;
        this.seckill = seckill;
        this.platformId = platformId;
    }

    /**
     * True when the result allows sharing and carries a reward.
     */
    public static boolean hasShareGold(ShareGoldResult result) {
        return result != null && result.isShare_enable() && result.getGold_count() > 0;
    }

    public void setShareGoldConfig(ShareDynamicInfo shareGoldConfig) {
        this.shareGoldConfig = shareGoldConfig;
    }

    public void setShareGoldListener(ShareGoldListener shareGoldListener) {
        this.shareGoldListener = shareGoldListener;
    }

    public ShareGoldResult getShareGoldResult() {
        return shareGoldResult;
    }

    public int getPlatformId() {
        return platformId;
    }

    /**
     * Loads the share reward; the listener gets the result, or null when the request fails.
     */
    public void fetchShareGold() {
        if (released) {
            return;
        }
        if (requester == null) {
            requester = new HttpRequestQueue();
        }
        if (!requester.isStarted()) {
            requester.start();
        }
        requester.executeHttpTask(TASK_SHARE_GOLD, CouponRequest.getWxShare(), new TaskCallback<ShareGoldResult>(ShareGoldResult.class) {

            @Override
            public void onTaskResult(ShareGoldResult result) {
                dispatchShareGold(result);
            }

            @Override
            public void onTaskFailed(int code, String message) {
                dispatchShareGold(null);
            }
        });
    }

    private void dispatchShareGold(ShareGoldResult result) {
        if (released) {
            return;
        }
        shareGoldResult = result;
        if (shareGoldListener != null) {
            shareGoldListener.onShareGoldResult(result);
        }
    }

    /**
     * The footer's buy tap from the place {@code type} ({@code from} names it, for example "底部"):
     * shows the reward text of the loaded result as a toast, if there is one, and hands the tap to
     * the page's buy flow.
     */
    public void showHint(int type, String from) {
        if (released) {
            return;
        }
        if (hasShareGold(shareGoldResult) && !StringUtils.isEmpty(shareGoldResult.getGold_text())) {
            PlainToast.makeText(shareGoldResult.getGold_text()).show();
        }
        source.setPageState(type, false);
    }

    /**
     * Opens the share dialog for the page's coupon (the footer's share button and the
     * recommendation list's share both end here); a finished share reloads the reward.
     */
    public void onShareClick() {
        Activity activity = source == null ? null : source.getActivity2();
        if (released || activity == null || activity.isFinishing()) {
            return;
        }
        CouponDetail couponDetail = source.getCouponDetail();
        ShareDynamicInfo info = shareGoldConfig;
        if (info == null && couponDetail != null && couponDetail.getCouponInfo() != null) {
            String appName = activity.getResources().getString(R.string.app_name);
            String curPage = PingbackPageUtil.getStatCurPageValue(source.getPingbackPage());
            info = seckill ? ShareInfoFactory.flashSaleShareInfo(couponDetail.getCouponInfo(), appName, curPage, "home_seckill_1")
                    : ShareInfoFactory.productShareInfo(couponDetail.getCouponInfo(), appName, curPage);
        }
        if (info == null) {
            return;
        }
        shareDialog = new ShareDialog(activity);
        shareDialog.setShareInfo(info);
        shareDialog.setShareType(3);
        if (couponDetail != null) {
            shareDialog.setShareUrl(couponDetail.getCouponIdStr());
        }
        shareDialog.setShareSuccessListener(shareMsg -> fetchShareGold());
        shareDialog.show();
    }

    /**
     * Stops loading and drops the dialog; no result reaches the listener afterwards.
     */
    public void release() {
        released = true;
        shareGoldListener = null;
        if (requester != null) {
            requester.stop();
        }
        if (shareDialog != null && shareDialog.isShowing()) {
            shareDialog.dismiss();
        }
        shareDialog = null;
    }
}
