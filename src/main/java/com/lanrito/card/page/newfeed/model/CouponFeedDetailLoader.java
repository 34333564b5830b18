/*
 * Loads the content for one coupon on the feed detail page and reports it as a flat list of rows.
 * ensureFetchText uses the inherited couponDetail and couponPosition to choose the next step:
 * fetch the detail text, request similar feeds through loadDescPics, or fall back to
 * createCouponCallback. The similar-feed request ends in showCoupon whether it succeeds or fails.
 * showCoupon builds the rows with DetailItemBuilder and passes them, with the position, to the
 * listener's onLoadSuccess.
 */
package com.lanrito.card.page.newfeed.model;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.knock.knockv3.detail.KnockDetailPresenter;
import com.lanrito.card.page.newfeed.util.DetailItemBuilder;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.coupon.CouponNewFeed;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

public class CouponFeedDetailLoader extends KnockDetailPresenter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private PingbackPage pingbackPage;

    public CouponFeedDetailLoader(PingbackPage pageParam) {
        pingbackPage = pageParam;
    }

    @Override
    public void showCoupon(CouponDetail detail, CouponRelationResult relationResult, int position) {
        if (PatchProxy.proxy(new Object[]{detail, relationResult, new Integer(position)}, this, changeQuickRedirect, false, 12901, new Class[]{CouponDetail.class, CouponRelationResult.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A null detail or a missing listener ends the load with no callback at all. A null
        // relationResult is allowed and only leaves out the recommendation rows.
        if (detail == null || getListener() == null) {
            return;
        }

        List<Object> objects = buildItems(detail, relationResult);

        // 回调
        getListener().onLoadSuccess(position, objects, relationResult, detail);
    }

    private List<Object> buildItems(CouponDetail detail, CouponRelationResult relationResult) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail, relationResult}, this, changeQuickRedirect, false, 12902, new Class[]{CouponDetail.class, CouponRelationResult.class}, List.class);
        if (proxyResult.isSupported) {
            return (List<Object>) proxyResult.result;
        }
        return DetailItemBuilder.buildDetailItems(detail, relationResult);
    }

    @Override
    public void ensureFetchText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 12903, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Outer test: the detail exists but its fetch text is empty. For a feed coupon whose feed
        // does not need fetch text, no text request is made. Every other case with empty text goes
        // to fetchDetailText.
        if (couponDetail != null && couponDetail.isEmptyFetchText()) {
            if (couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().isNewFeedCoupon() && !couponDetail.getCouponInfo().getFeed().isNeedFetchText()) {
                if (isNewFeedCoupon2(couponDetail)) {
                    loadDescPics(couponPosition, couponDetail);
                } else {
                    createCouponCallback(couponPosition);
                }
            } else {
                fetchDetailText();
            }
        } else {
            // Reached when couponDetail is null or already has fetch text. A null detail makes
            // isNewFeedCoupon2 false, so that case ends in createCouponCallback.
            if (isNewFeedCoupon2(couponDetail)) {
                loadDescPics(couponPosition, couponDetail);
            } else {
                createCouponCallback(couponPosition);
            }
        }
    }

    private void loadDescPics(int couponPosition, CouponDetail detail) {
        if (PatchProxy.proxy(new Object[]{new Integer(couponPosition), detail}, this, changeQuickRedirect, false, 12904, new Class[]{Integer.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without coupon info and a feed no request is sent, so showCoupon is never reached from
        // here.
        if (detail != null && detail.getCouponInfo() != null && detail.getCouponInfo().getFeed() != null) {
            TaskCallback callback = new TaskCallback<CouponRelationResult>(CouponRelationResult.class) {

                @Override
                public void onTaskResultDoInBackground(CouponRelationResult response) {
                    if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 12906, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onTaskResultDoInBackground(response);
                    // Runs before onTaskResult. It stamps each recommended coupon with its index,
                    // so a list of three coupons gets positions 0, 1 and 2. A null or empty list
                    // is left as it is.
                    if (response != null && !ListUtils.isEmpty(response.getCoupon_list())) {
                        List<Coupon> list = response.getCoupon_list();
                        int count = list.size();
                        for (int i = 0; i < count; i++) {
                            Coupon coupon = list.get(i);
                            coupon.setLocalModelPos(i);
                        }
                    }

                }

                @Override
                public void onTaskResult(CouponRelationResult couponResponse) {
                    if (PatchProxy.proxy(new Object[]{couponResponse}, this, changeQuickRedirect, false, 12907, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Success and failure both end in showCoupon for the same detail and position.
                    showCoupon(detail, couponResponse, couponPosition);
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMessage) {
                    if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMessage}, this, changeQuickRedirect, false, 12908, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed request passes null, so the detail still shows, only without the
                    // related-recommendation rows.
                    showCoupon(detail, null, couponPosition);
                }
            };

            // The business tag "rec" is set on the page returned by copyPage, not on the stored
            // pingbackPage field. The stid parameters are then built from that page.
            PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
            page.setBusiness("rec");

            StidParamsBuilder stidParams = StidParamsBuilder.of(page);
            CouponInfo couponInfo = detail.getCouponInfo();
            CouponNewFeed couponNewFeed = couponInfo.getFeed();
            // couponPosition goes to executeHttpTask with the request. The request carries the
            // current coupon's id, feed id, platform, four category levels and title.
            httpManager.executeHttpTask(couponPosition, OperateApi.getSimilarFeeds(0,
                    20,
                    "",
                    stidParams.toJson(),
                    couponInfo.getCouponIdStr(),
                    couponNewFeed.getFeed_id(),
                    couponInfo.getPlatformId(),
                    couponInfo.getCateId(),
                    couponInfo.getSubcateId(),
                    couponInfo.getCateId3(),
                    couponInfo.getCateId4(),
                    couponInfo.getTitle()), callback
            );
        }
    }

    private boolean isNewFeedCoupon2(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 12905, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Checks that the detail and its coupon info are non-null before reading the coupon info.
        return (couponDetail != null && couponDetail.getCouponInfo() != null && couponDetail.getCouponInfo().isNewFeedCoupon());
    }
}
