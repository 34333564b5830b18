/*
 * Drives a flash-sale item detail screen by fetching the item's raw detail text, uploading it and
 * then chaining recommendation requests through one shared HttpRequestQueue. After the detail
 * step, whether it succeeded or failed, refresh runs loadRecommend, then loadNextSale, then
 * loadRelatedCoupons, then dispatchResult, and each step passes the earlier results forward and
 * substitutes null when a request fails. The last step reloads the coupon detail and then gives
 * the built list items to the DetailCallback unless cancelled is set. loadHotCoupons is a separate
 * entry that pages with refreshCount and either feeds the same chain or a caller-supplied
 * listener.
 */
package com.lanrito.card.page.hseckill.detail.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.ex.sdk.util.ListUtils;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.hseckill.HseckillDetailItemBuilder;
import com.lanrito.card.page.hseckill.bean.HSeckillRushToBuyResult;
import com.lanrito.card.page.hseckill.bean.HseckillRealTimeBuy;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.detail.CouponDetailApi;
import com.lanrito.card.page.product.detail.CouponDetailFetcher;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;

public class SeckillDetailPresenter {

    /**
     * Used by dispatchResult to reload couponDetail before the list items are built; when it is
     * null the reload is skipped.
     */
    private CouponDetailFetcher productFetcher;
    private DetailCallback callback;
    private HttpRequestQueue httpManager;
    private CouponDetail couponDetail;
    private CouponInfo couponInfo;
    private PingbackPage pingbackPage;
    /**
     * When true, handleDetail does not call onDetailUpdated or onDetailReady, but the
     * recommendation chain still runs.
     */
    private boolean snatchedOut;
    /**
     * Checked before delivering results in notifyCallback and in loadHotCoupons; handleDetail and
     * fetchShopUrl do not check it.
     */
    private boolean cancelled;
    /**
     * Sent with each hot-sale request and raised only after a usable hot-sale result, so the next
     * call asks for a different page.
     */
    private int refreshCount;

    private final int modeOne = 1;
    private final int modeTwo = 2;
    private final int modeThree = 3;

    /**
     * couponInfo and snatchedOut are only filled when detail is non-null; otherwise snatchedOut
     * stays false and couponInfo stays null, and loadRecommend then sends nothing.
     */
    public SeckillDetailPresenter(CouponDetail detail, PingbackPage pingbackPage) {

        this.refreshCount = 0;

        this.couponDetail = detail;
        if (detail != null) {
            this.couponInfo = detail.getCouponInfo();
            this.snatchedOut = couponInfo.isHseckillSnatchedOut();
        }

        this.pingbackPage = pingbackPage;

        this.httpManager = new HttpRequestQueue();

        this.productFetcher = new CouponDetailFetcher(false);
    }

    public void setCallback(DetailCallback callback) {
        this.callback = callback;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }

    /**
     * The isStarted guard lets this be called repeatedly without starting the queue twice.
     */
    public void startLoad() {
        if (!httpManager.isStarted()) {
            httpManager.start();
        }
    }

    /**
     * Both the success and the failure paths end in refresh, so the recommendation chain is loaded
     * even when the detail text cannot be fetched.
     */
    public void fetchDetail() {
        final SimpleTaskCallback<DetailFetchText> taskCallback = new SimpleTaskCallback<DetailFetchText>() {
            @Override
            public DetailFetchText parse(HttpRequestTask task, String result) {
                return parseDetail(task, result);
            }

            @Override
            public void onTaskSuccess(Object detailText) {
                handleDetail((DetailFetchText) detailText);
            }

            // Uploads the raw response first, then returns null and reports a failure when there
            // is no "data" key; when "data" is present but null it reports and returns an empty
            // DetailFetchText.
            public DetailFetchText parseDetail(HttpRequestTask task, String result) {
                reportStatus(result);
                JSONObject obj = JSON.parseObject(result);
                if (obj != null && obj.containsKey("data")) {
                    DetailFetchText fetchText = new DetailFetchText();
                    JSONObject fetchData = (JSONObject) obj.get("data");
                    if (fetchData == null) {
                        checkDetailText(result, fetchText);
                        return fetchText;
                    }

                    DetailFetchText data = JSON.parseObject(fetchData.toJSONString(), DetailFetchText.class);
                    // Only an "apiStack" that really is a JSON array takes this branch; any other
                    // shape falls through to checkDetailText below.
                    if (fetchData.containsKey("apiStack") && fetchData.get("apiStack") instanceof JSONArray) {
                        JSONArray jsonArray = (JSONArray) fetchData.get("apiStack");
                        // An empty apiStack returns the parsed data without the emptiness check,
                        // so no failure is reported in that case.
                        if (jsonArray == null || jsonArray.size() <= 0) {
                            return data;
                        }
                        if (jsonArray.size() > 0) {
                            // The first "esi" entry carries consumer protection and delivery info
                            JSONObject spObject = (JSONObject) jsonArray.get(0);
                            // Only the first entry is examined; its "value" must itself be a JSON
                            // string, which is parsed a second time to pull consumer protection
                            // and delivery into data.
                            if (spObject.containsKey("name") && "esi".equals(spObject.get("name"))
                                    && spObject.containsKey("value") && spObject.get("value") instanceof String) {
                                DetailFetchText esi = JSON.parseObject((String) spObject.get("value"), DetailFetchText.class);
                                data.setConsumerProtection(esi.getConsumerProtection());
                                data.setDelivery(esi.getDelivery());
                            }
                            // Returning here also skips checkDetailText, so empty content found
                            // through apiStack is not reported.
                            return data;
                        }
                    }
                    checkDetailText(result, data);
                    return data;
                }
                reportFailure(result);
                return null;
            }

            // Text is only uploaded and stored on couponDetail when it is non-null and not empty,
            // yet the two callbacks still fire for null or empty text unless snatchedOut is set.
            public void handleDetail(DetailFetchText detailText) {
                if (detailText != null && !detailText.checkIsEmptyContent()) {
                    submitDetail(detailText, couponDetail.getItemId());
                    couponDetail.setFetchText(detailText);
                }
                if (callback != null) {
                    if (!snatchedOut) {
                        // onDetailUpdated always comes before onDetailReady.
                        callback.onDetailUpdated(couponDetail);
                        callback.onDetailReady(couponDetail);
                    }
                }
                refresh();
            }

            @Override
            public void onTaskFailed(int errcode) {
                // The numeric error code is sent in place of a response body so the same monitor
                // event covers both kinds of failure.
                reportFailure(String.valueOf(errcode));
                refresh();
            }
        };
        httpManager.executeHttpTask(1, CouponDetailApi.detailRequest(couponDetail.getItemId()), taskCallback);
    }

    /**
     * Reports a failure for null text or text whose content check says it is empty; non-empty text
     * produces no event.
     */
    private void checkDetailText(String result, DetailFetchText detailText) {
        if (detailText == null) {
            reportFailure(result);
            return;
        }
        if (detailText.checkIsEmptyContent()) {
            reportFailure(result);
        }
    }


    /**
     * Compresses the whole raw response with UrlCodec and uploads it as task 9; both the result
     * and the failure of that upload are ignored.
     */
    public void reportStatus(String result) {
        TaskCallback taskCallback = new TaskCallback(HashMap.class) {
            @Override
            public void onTaskResult(Object result) {
                handleResult((HashMap) result);
            }

            public void handleResult(HashMap<String, Boolean> result) {

            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {

            }
        };
        httpManager.executeHttpTask(9, CouponDetailApi.couponUpLogRequest(UrlCodec.compress(result)), taskCallback);
    }

    public void refresh() {
        loadRecommend();
    }


    public void loadRecommend() {

        // The page is copied so setting business and cur_module here does not change the shared
        // pingbackPage used by reportFailure and the other loaders.
        PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
        pingbackPage.setBusiness("home_seckill");
        StidParamsBuilder paramsBuilder = StidParamsBuilder.of(pingbackPage);
        paramsBuilder.putExtend("cur_module", "seckill_rec");

        // When either the detail or its info is missing no request is made, so the chain ends here
        // and onDataLoaded is never called.
        if (couponDetail != null && couponInfo != null) {

            TaskCallback taskCallback = new TaskCallback(HSeckillRushToBuyResult.class) {
                @Override
                public void onTaskResult(Object result) {
                    handleResult((HSeckillRushToBuyResult) result);
                }

                @Override
                public void onTaskResultDoInBackground(Object result) {
                    // Runs off the result thread: positions are numbered from 0 and the coupons
                    // get recommendation rank 5.
                    applyRanks((HSeckillRushToBuyResult) result);
                }

                public void handleResult(HSeckillRushToBuyResult result) {
                    loadNextSale(result);
                }

                public void applyRanks(HSeckillRushToBuyResult result) {
                    if (result != null) {
                        CouponHelper.setModelPositions(result.getCouponList(), 0);
                        CouponHelper.setRecRanks(result.getCouponList(), 5);
                    }
                }

                @Override
                public void onTaskFailed(int errorType, String errorMessage) {
                    // A failure passes null forward so the next-sale request is still made.
                    loadNextSale((HSeckillRushToBuyResult) null);
                }
            };

            httpManager.executeHttpTask(11, SeckillRequests.allRushToBuyRequest(couponDetail.getCouponIdStr(),
                    couponDetail.getItemId(), couponDetail.getTitle(),
                    couponInfo.getCateId3(), couponInfo.getCateId4(),
                    paramsBuilder.toJson()), taskCallback);
        }
    }

    /**
     * The rush-to-buy result is held in lastResult so the callback can pass it on together with
     * the next-sale result.
     */
    public void loadNextSale(HSeckillRushToBuyResult firstResult) {

        final HSeckillRushToBuyResult lastResult = firstResult;

        PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
        pingbackPage.setBusiness("home_seckill");
        StidParamsBuilder paramsBuilder = StidParamsBuilder.of(pingbackPage);
        paramsBuilder.putExtend("cur_module", "next_sale");

        TaskCallback taskCallback = new TaskCallback(HSeckillRushToBuyResult.class) {

            @Override
            public void onTaskResult(Object result) {
                onSoonResult((HSeckillRushToBuyResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                // Same numbering as the rush-to-buy list, but with recommendation rank 6, so the
                // two lists can be told apart.
                applyRanks((HSeckillRushToBuyResult) result);
            }

            @Override
            public void onTaskPre() {

            }

            public void applyRanks(HSeckillRushToBuyResult result) {
                if (result != null) {
                    CouponHelper.setModelPositions(result.getCouponList(), 0);
                    CouponHelper.setRecRanks(result.getCouponList(), 6);
                }
            }

            public void onSoonResult(HSeckillRushToBuyResult result) {
                loadRelatedCoupons(lastResult, result, null);
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {
                // On failure the rush-to-buy result is still forwarded with null for the next-sale
                // slot.
                loadRelatedCoupons(lastResult, null, null);
            }
        };

        httpManager.executeHttpTask(12, SeckillRequests.soonRushToBuyRequest(couponDetail.getCouponIdStr(),
                couponDetail.getItemId(), couponDetail.getTitle(), couponInfo.getCateId3(),
                couponInfo.getCateId4(), paramsBuilder.toJson()), taskCallback);
    }

    /**
     * With a null listener the hot-sale result goes into the third slot of the related-coupons
     * chain; with a listener it is handed straight to that listener instead.
     */
    public void loadHotCoupons(EmptyTaskCallback<List<Coupon>> listTaskCallback) {

        PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
        pingbackPage.setBusiness("home_seckill");
        StidParamsBuilder paramsBuilder = StidParamsBuilder.of(pingbackPage);
        paramsBuilder.putExtend("cur_module", "hot");

        TaskCallback taskCallback = new TaskCallback(HseckillRealTimeBuy.class) {

            @Override
            public void onTaskResult(Object result) {
                handleRealTimeResult((HseckillRealTimeBuy) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                applyPositions((HseckillRealTimeBuy) result);
            }

            @Override
            public void onTaskPre() {

            }

            public void applyPositions(HseckillRealTimeBuy buy) {
                if (buy != null)
                    CouponHelper.setModelPositions(buy.getCouponList(), 0);
            }

            public void handleRealTimeResult(HseckillRealTimeBuy result) {
                // Without a listener, any non-null result advances refreshCount and the first two
                // slots of the chain are null.
                if (listTaskCallback == null) {
                    if (result != null) {
                        refreshCount++;
                    }
                    loadRelatedCoupons(null, null, result);
                } else {
                    if (!cancelled) {
                        // A listener only receives lists of at least four coupons; for example,
                        // three coupons produce no call and leave refreshCount unchanged, so the
                        // same page is asked for again.
                        if (result != null && ListUtils.size(result.getCouponList()) >= 4) {
                            listTaskCallback.onTaskResult(result.getCouponList());
                            refreshCount++;
                        }
                    }
                }
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {

                if (listTaskCallback == null) {
                    loadRelatedCoupons(null, null, null);
                } else {
                    if (!cancelled) {
                        // Failures reach the listener only while not cancelled; without a listener
                        // the chain still continues with all three slots null.
                        listTaskCallback.onTaskFailed(errorType, errorMessage);
                    }
                }
            }
        };

        // refreshCount is read when the request is built, so the count only changes the next call,
        // not this one.
        httpManager.executeHttpTask(13, SeckillRequests.hotSaleRequest(couponDetail.getCouponIdStr(),
                couponDetail.getItemId(), couponDetail.getTitle(),
                couponInfo.getCateId3(), couponInfo.getCateId4(),
                paramsBuilder.toJson(),
                refreshCount), taskCallback);
    }

    public void loadRelatedCoupons(HSeckillRushToBuyResult firstResult, HSeckillRushToBuyResult secondResult, HseckillRealTimeBuy thirdResult) {

        // The three earlier results are kept in finals so both the success and the failure
        // callbacks can pass them on unchanged.
        final HSeckillRushToBuyResult firstRes = firstResult;
        final HSeckillRushToBuyResult secondRes = secondResult;
        final HseckillRealTimeBuy thirdRes = thirdResult;

        TaskCallback taskCallback = new TaskCallback(CouponRelationResult.class) {

            @Override
            public void onTaskResult(Object result) {
                handleRelatedResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                applyPositions((CouponRelationResult) result);
            }

            @Override
            public void onTaskPre() {

            }

            public void applyPositions(CouponRelationResult result) {
                if (result != null) {
                    // Only positions are set here; related coupons get no recommendation rank,
                    // unlike the two seckill lists.
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                }
            }

            public void handleRelatedResult(CouponRelationResult result) {
                dispatchResult(result, firstRes, secondRes, thirdRes);
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {
                // A failed related-coupon request still leads to a full notification, with a null
                // relation result.
                dispatchResult(null, firstRes, secondRes, thirdRes);
            }
        };

        // Unlike the other loaders, this one tags the copied page with business "rec".
        PingbackPage pingbackPage = PingbackPageUtil.copyPage(this.pingbackPage);
        pingbackPage.setBusiness("rec");
        StidParamsBuilder paramsBuilder = StidParamsBuilder.of(pingbackPage);
        paramsBuilder.putExtend("cur_module", "related_rec");

        httpManager.executeHttpTask(6, ShopCouponApi.getRecommendCouponList(
                couponDetail.getCouponIdStr(), couponDetail.getItemId(), couponDetail.getTitle(),
                couponInfo.getCateId3(), couponInfo.getCateId4(),
                paramsBuilder.toJson()), 5000, taskCallback);
    }

    /**
     * Reloads couponDetail through the fetcher before notifying; the loaded detail passed to
     * onDetailLoaded is not used, and notifyCallback reads the couponDetail field instead.
     */
    private void dispatchResult(CouponRelationResult relationResult, HSeckillRushToBuyResult firstResult, HSeckillRushToBuyResult secondResult, HseckillRealTimeBuy thirdResult) {

        if (productFetcher != null) {
            productFetcher.load(couponDetail, new EmptyTaskCallback() {
                @Override
                public void onTaskResult(Object result) {
                    onDetailLoaded((CouponDetail) result);
                }

                public void onDetailLoaded(CouponDetail detail) {
                    // Notification here happens only from the fetcher's onTaskResult.
                    notifyCallback(relationResult, firstResult, secondResult, thirdResult);
                }
            });
        } else {
            notifyCallback(relationResult, firstResult, secondResult, thirdResult);
        }
    }

    /**
     * The item list is built even when cancelled or without a callback; only its delivery is
     * skipped.
     */
    private void notifyCallback(CouponRelationResult relationResult, HSeckillRushToBuyResult firstResult, HSeckillRushToBuyResult secondResult, HseckillRealTimeBuy thirdResult) {
        List<Object> dataList = HseckillDetailItemBuilder.buildDetailItems(couponDetail, relationResult, firstResult, secondResult, thirdResult, false);
        if (callback != null && !cancelled)
            callback.onDataLoaded(dataList, couponDetail, relationResult);
    }

    /**
     * Returns without sending anything for null or empty text; otherwise it uploads the parsed
     * text for the item as task 2.
     */
    private void submitDetail(DetailFetchText detailText, String itemId) {

        if (detailText == null || detailText.checkIsEmptyContent()) {
            return;
        }

        TaskCallback taskCallback = new TaskCallback(HashMap.class) {
            @Override
            public void onTaskResult(Object result) {
                handleResult((HashMap) result);
            }

            public void handleResult(HashMap<String, Boolean> map) {
                boolean result = map != null && Boolean.TRUE.equals(map.get("result"));
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {

            }
        };

        httpManager.executeHttpTask(2, CouponDetailApi.parseDetailRequest(itemId, detailText), taskCallback);
    }

    /**
     * Treats the response as a JSON string and calls onShopUrl only when it has a "shop_url" key;
     * a failed request produces no callback.
     */
    public void fetchShopUrl(String shopId, String platformId) {

        TaskCallback taskCallback = new TaskCallback(String.class) {
            @Override
            public void onTaskResult(Object result) {
                handleResult((String) result);
            }

            public void handleResult(String result) {
                JSONObject obj = JSONObject.parseObject(result);
                if (obj != null && obj.containsKey("shop_url")) {
                    String shopUrl = obj.getString("shop_url");
                    if (callback != null) {
                        callback.onShopUrl(shopUrl);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errorType, String errorMessage) {

            }
        };

        httpManager.executeHttpTask(12, CouponRequest.getShopUrl(shopId, platformId), taskCallback);
    }

    /**
     * Sends a "fetch_ali_monitor" event with the page's base info, the coupon's fields when a
     * detail exists, and the raw response or error code under "failed_response".
     */
    private void reportFailure(String result) {
        StatBuilder statBuilder = StatBuilder.monitor()
                .eventName("fetch_ali_monitor")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage));
        if (couponDetail != null) {
            statBuilder.extend(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        statBuilder.putExtend("failed_response", (Object) result).send();
    }


    /**
     * onDataLoaded ends each recommendation chain, onDetailUpdated and onDetailReady come from the
     * detail fetch, and onShopUrl comes from fetchShopUrl.
     */
    public interface DetailCallback {

        void onDataLoaded(List<Object> dataList, CouponDetail couponDetail, CouponRelationResult relationResult);

        void onDetailUpdated(CouponDetail couponDetail);

        void onDetailReady(CouponDetail couponDetail);

        void onShopUrl(String shopUrl);
    }

}
