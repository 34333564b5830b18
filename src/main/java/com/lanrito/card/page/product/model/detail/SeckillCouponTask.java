/*
 * Fetches the rush-to-buy coupon list shown beside one coupon's detail and keeps the
 * HSeckillRushToBuyResult reply. The constructor reads the pingback page from DetailLocalState
 * once. takeFetchTaskParams sets the business "home_seckill" on the page object returned by
 * PingbackPageUtil.copyPage, adds the cur_module "seckill_rec", and sends it as stid_params
 * together with the coupon's ids, title, platform id and, when present, its category ids.
 * preprocess passes a reply to decorateResult, which sets its type to 1 and hands its coupon list
 * to CouponHelper. getResult sets the type to 1 again each time it is read. Most methods defer to
 * a Robust patch when one is registered for them.
 */
package com.lanrito.card.page.product.model.detail;

import com.ex.android.http.request.HttpRequest;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.platformdetail.mvp.local.DetailLocalState;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class SeckillCouponTask implements FetchTask {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Captured at construction. Later changes to what DetailLocalState returns are not seen, but
     * changes made to this same page object are.
     */
    private final PingbackPage pingbackPage;
    private final CouponDetail couponDetail;
    private HSeckillRushToBuyResult result;

    /**
     * dataManager is read only here and must be non-null, since getPingbackPage is called on it
     * directly. couponDetail may be null, and takeFetchTaskParams then returns null.
     */
    public SeckillCouponTask(CouponDetail couponDetail, DetailLocalState dataManager) {
        this.pingbackPage = dataManager.getPingbackPage();
        this.couponDetail = couponDetail;
    }


    /**
     * A null reply is skipped. Otherwise the type is set first, then the coupon list is passed to
     * setModelPositions with 0 and setRecRanks with 5. SimilarRecommendTask passes 1 to
     * setRecRanks, and CouponRecommendTask does not call setRecRanks.
     */
    public void decorateResult(HSeckillRushToBuyResult result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14287, new Class[]{HSeckillRushToBuyResult.class}, Void.TYPE).isSupported) {
            return;
        }
        if (result != null) {
            result.setType(1);
            CouponHelper.setModelPositions(result.getCouponList(), 0);
            CouponHelper.setRecRanks(result.getCouponList(), 5);
        }
    }

    @Override
    public int takeWhat() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14288, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        // A class literal hash, so every instance gives the same value.
        return SeckillCouponTask.class.hashCode();
    }

    public HSeckillRushToBuyResult getResult() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14289, new Class[0], HSeckillRushToBuyResult.class);
        if (proxyResult.isSupported) {
            return (HSeckillRushToBuyResult) proxyResult.result;
        }
        // setResult stores a reply without touching its type. Setting it here means a reply stored
        // without going through preprocess still reads back with type 1.
        if (this.result != null) {
            this.result.setType(1);
        }
        return this.result;
    }

    public void setResult(HSeckillRushToBuyResult result) {
        this.result = result;
    }

    @Override
    public void preprocess(Object resultObj) {
        if (PatchProxy.proxy(new Object[]{resultObj}, this, changeQuickRedirect, false, 14292, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        decorateResult((HSeckillRushToBuyResult) resultObj);
    }

    @Override
    public Class<HSeckillRushToBuyResult> takeResultClass() {
        return HSeckillRushToBuyResult.class;
    }

    @Override
    public HttpRequest takeFetchTaskParams() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14290, new Class[0], HttpRequest.class);
        if (proxyResult.isSupported) {
            return (HttpRequest) proxyResult.result;
        } else if (this.couponDetail == null) {
            return null;
        } else {
            // Business and extend values are set on the object returned by copyPage, not on the
            // pingbackPage field itself.
            PingbackPage page = PingbackPageUtil.copyPage(this.pingbackPage);
            page.setBusiness("home_seckill");
            StidParamsBuilder stidBuilder = StidParamsBuilder.of(page);
            stidBuilder.putExtend("cur_module", "seckill_rec");
            HttpRequest request = HttpTaskFactory.createRequest("v2/rebate/super/allRushToBuy");
            CouponInfo couponInfo = this.couponDetail.getCouponInfo();
            request.addParam("coupon_id", this.couponDetail.getCouponIdStr());
            request.addParam("item_id", this.couponDetail.getItemId());
            request.addParam("title", this.couponDetail.getTitle());
            request.addParam("platform_id", String.valueOf(this.couponDetail.getPlatformId()));
            // The category ids are sent only when CouponInfo exists; without it both parameters
            // are left out. Each is converted with String.valueOf, so a value of 12 is sent as
            // "12".
            if (couponInfo != null) {
                request.addParam("cate_id3", String.valueOf(couponInfo.getCateId3()));
                request.addParam("cate_id4", String.valueOf(couponInfo.getCateId4()));
            }
            request.addParam("stid_params", stidBuilder.toJson());
            return request;
        }
    }

    @Override
    public Object takeData() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14293, new Class[0], Object.class);
        if (proxyResult.isSupported) {
            return proxyResult.result;
        }
        // Goes through getResult, so the type 1 rule also applies to data read this way.
        return getResult();
    }

    @Override
    public void putData(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 14291, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A reply of any other type throws ClassCastException; null clears the stored result.
        setResult((HSeckillRushToBuyResult) data);
    }

}
