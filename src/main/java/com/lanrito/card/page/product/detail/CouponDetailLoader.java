/*
 * Loads the data the coupon detail page shows for one CouponDetail and reports it through
 * DetailCallback, sending every request through one HttpRequestQueue. loadData hands the detail to
 * the listener, first fetching its detail text over HTTP when the detail has none. It then chains
 * three recommendation requests (similar, then rank, then related); each step forwards the earlier
 * results even when it fails, and the chain lets the CouponDetailFetcher load before the assembled
 * item list is published. Alongside this it requests the bottom operation entry and, for a
 * logged-in user on a flagged detail, a signed shop-coupon lookup, while loadShopUrl runs only
 * when a caller asks. Fetched text and shop coupons are written back into the shared couponDetail,
 * and release cancels pending work and silences the recommendation callback.
 */
package com.lanrito.card.page.product.detail;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.ex.sdk.crypto.Md5Hasher;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.mgr.cookie.CookieHelper;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.product.bean.BottomOper;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailFetchTextResult;
import com.lanrito.card.page.product.bean.ShopCoupons;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.ShopLogInfoElement;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Coupon detail data loader.
 */
public class CouponDetailLoader {
    /**
     * Static redirect target passed into every PatchProxy.proxy call below; whenever a call
     * reports isSupported, the method returns the proxied result instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Desc code for the detail-text fetch in reportLoadTiming; the recommendation steps use 3
     * (thirdMode), 4 and 5, and the shop-coupon lookup uses 9.
     */
    private final int firstMode = 1;
    private final int secondMode = 2;
    private final int thirdMode = 3;

    /**
     * Single queue for every request this loader starts, which lets cancelRequests stop all of
     * them at once.
     */
    private HttpRequestQueue httpClient;
    /**
     * Shared detail that later steps mutate: handleResult sets its fetch text and applyCoupons
     * sets its shop coupons, and the same instance is passed to every listener call.
     */
    private CouponDetail couponDetail;
    /**
     * Taken from couponDetail in the constructor and read for the third- and fourth-level category
     * ids that each recommendation request sends; stays null when the detail is null, and loadData
     * then does nothing.
     */
    private CouponInfo couponInfo;
    private ShopLogInfoElement shopLogInfo;
    private boolean preload;
    private boolean silent;
    /**
     * Receiver of all results; every call site checks it for null, so the loader runs with no
     * listener and only sends requests and stats.
     */
    private DetailCallback listener;
    private int sourceType;
    private PingbackPage pingbackPage;
    /**
     * Created in the constructor and loaded in dispatchRecommendations before the recommendation
     * list is published; destroyed in release.
     */
    private CouponDetailFetcher detailPresenter;
    /**
     * Compiled once and read only by extractToken.
     */
    private Pattern matchPattern = Pattern.compile("");

    public void setListener(DetailCallback listener) {
        this.listener = listener;
    }

    /**
     * When true, publishRecommendations stops calling onRecommendationsLoaded; the other listener
     * callbacks check only for null, not for this flag.
     */
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    public void setShopLogInfo(ShopLogInfoElement shopLogInfo) {
        this.shopLogInfo = shopLogInfo;
    }

    /**
     * Stores the detail and page and builds a fresh request queue and fetcher; isPreject is not
     * kept, and forStatics is stored as preload.
     */
    public CouponDetailLoader(
            CouponDetail couponDetail, PingbackPage pageDescription, int sourceType, boolean forStatics, boolean isPreject) {
        this.couponDetail = couponDetail;
        if (couponDetail != null) {
            this.couponInfo = couponDetail.getCouponInfo();
        }
        this.pingbackPage = pageDescription;
        this.sourceType = sourceType;
        this.preload = forStatics;
        httpClient = new HttpRequestQueue();
        detailPresenter = new CouponDetailFetcher(true, pageDescription);
    }

    /**
     * Safe to call repeatedly; release calls it before silencing the loader.
     */
    public void cancelRequests() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14155, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancels only when the queue has pending work, and any exception is swallowed so release
        // still goes on to silence the loader and destroy the fetcher.
        try {
            if (!httpClient.isIdle()) {
                httpClient.cancelAll();
            }
        } catch (Exception e) {
        }
    }

    public void loadData() {
        // Without couponDetail or couponInfo the loader cannot build its request parameters, so
        // the whole load is skipped and no callback fires.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14156, new Class[0], Void.TYPE).isSupported || couponDetail == null || couponInfo == null) {
            return;
        }
        // The detail step starts first and itself starts the recommendation chain; the bottom
        // operation and shop coupon requests run alongside it on the same queue.
        loadCouponDetail();
        loadBottomOper();
        // The shop coupon lookup needs the user's cookie token, so it runs only when the detail
        // asks for it and a session is logged in.
        if (couponDetail.isGrabShopCoupon() && AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            grabShopCoupon(couponInfo.getItemId());
        }
    }

    private void loadCouponDetail() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14157, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no fetch text yet, the listener is notified only after the network fetch succeeds;
        // otherwise the three callbacks fire at once with the detail as given.
        if (couponDetail.isEmptyFetchText()) {
            requestFetchText();
        } else {
            if (listener != null) {
                listener.onCouponDetail(couponDetail);
                listener.onDetailUpdated(couponDetail);
                listener.onDetailRefreshed(couponDetail);
            }
            // The recommendation chain starts on both branches, here directly and inside the fetch
            // callbacks after success or failure.
            loadSimilarRecommend();
        }
    }

    private void requestFetchText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14158, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Captured once so the success and failure callbacks report the duration of this fetch
        // with desc code 1.
        final long startTime = SystemClock.elapsedRealtime();
        SimpleTaskCallback taskCallback = new SimpleTaskCallback() {
            @Override
            public Object parse(HttpRequestTask requestTask, String response) throws Exception {
                // parse and onTaskResponse both route the raw body to parseFetchText, so the same
                // DetailFetchTextResult reaches onTaskSuccess whichever hook the task invokes.
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14185, new Class[]{HttpRequestTask.class, String.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return parseFetchText(requestTask, response);
            }

            @Override
            public Object onTaskResponse(HttpRequestTask requestTask, Object response) throws Exception {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14186, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                if (proxyResult.isSupported) {
                    return proxyResult.result;
                }
                return parseFetchText(requestTask, (String) response);
            }

            @Override
            public void onTaskSuccess(Object callbackResult) {
                if (PatchProxy.proxy(new Object[]{callbackResult}, this, changeQuickRedirect, false, 14184, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((DetailFetchTextResult) callbackResult);
            }

            // Builds a DetailFetchTextResult that always carries the raw response as origin text,
            // even when no fetch text can be parsed, so handleResult can still upload the body.
            public DetailFetchTextResult parseFetchText(HttpRequestTask requestTask, String response) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14181, new Class[]{HttpRequestTask.class, String.class}, DetailFetchTextResult.class);
                if (proxyResult.isSupported) {
                    return (DetailFetchTextResult) proxyResult.result;
                }
                DetailFetchTextResult result = new DetailFetchTextResult();
                result.setOriginText(response);
                JSONObject jsonObject = JSON.parseObject(response);
                // Unparseable JSON or a body without a data key counts as a failure: the raw body
                // is reported and the result is returned with no fetch text, which makes
                // handleResult skip setting it on the detail.
                if (jsonObject == null || !jsonObject.containsKey("data")) {
                    reportFetchFailure(response);
                    return result;
                }
                DetailFetchText fetchText = new DetailFetchText();
                JSONObject dataField = (JSONObject) jsonObject.get("data");
                // A data key that is present but null yields an empty DetailFetchText;
                // checkFetchText then reports it because its content is empty.
                if (dataField == null) {
                    checkFetchText(response, fetchText);
                    result.setFetchText(fetchText);
                    return result;
                }
                String textJson = dataField.toJSONString();
                // The whole data object is first mapped onto DetailFetchText; an apiStack array
                // may then override four of its fields.
                fetchText = JSON.parseObject(textJson, DetailFetchText.class);
                if (dataField.containsKey("apiStack") && dataField.get("apiStack") instanceof JSONArray) {
                    JSONArray apiStackField = (JSONArray) dataField.get("apiStack");
                    // An empty apiStack leaves the mapping from data unchanged and, unlike the
                    // non-array case, skips checkFetchText, so no failure is reported.
                    if (apiStackField == null || apiStackField.size() <= 0) {
                        result.setFetchText(fetchText);
                        return result;
                    }
                    if (apiStackField.size() > 0) {
                        // Only the first apiStack entry is read; it is used when it passes the
                        // name check and its value is a string holding nested JSON.
                        JSONObject obj = (JSONObject) apiStackField.get(0);
                        if (obj.containsKey("name") && "".equals(obj.get("name")) && obj.containsKey("value")
                                && obj.get("value") instanceof String) {
                            String value = (String) obj.get("value");
                            DetailFetchText fetchTextSmall = JSON.parseObject(value, DetailFetchText.class);
                            if (fetchTextSmall != null) {
                                // Consumer protection, delivery, price and jhs come from the
                                // nested value; all other fields keep what the outer data object
                                // supplied.
                                fetchText.setConsumerProtection(fetchTextSmall.getConsumerProtection());
                                fetchText.setDelivery(fetchTextSmall.getDelivery());
                                fetchText.setPrice(fetchTextSmall.getPrice());
                                fetchText.setJhs(fetchTextSmall.getJhs());
                                // Prom text is normalized only on this nested path.
                                CouponDetailAssembler.normalizePromText(fetchText);
                            }
                        }
                    }
                } else {
                    // Without an apiStack array the data mapping is kept as is and checked, so
                    // empty content is still reported.
                    checkFetchText(response, fetchText);
                }
                result.setFetchText(fetchText);
                return result;
            }

            // Runs once the fetch succeeds; result may be null, in which case nothing is uploaded
            // or set but the listener and recommendation steps still run.
            public void handleResult(DetailFetchTextResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14182, new Class[]{DetailFetchTextResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                DetailFetchText fetchText = result == null ? null : result.getFetchText();
                String originText = result == null ? "" : result.getOriginText();
                // The raw body goes to requestCouponLink whenever it is non-empty, independent of
                // whether parsing produced usable text.
                if (!StringUtils.isEmpty(originText)) {
                    requestCouponLink(originText);
                }
                // Only non-empty text is uploaded and written into couponDetail, so an empty parse
                // leaves the detail's existing fetch text untouched.
                if (fetchText != null && !fetchText.checkIsEmptyContent()) {
                    uploadFetchText(fetchText, couponDetail.getItemId());
                    couponDetail.setFetchText(fetchText);
                }
                // Listeners are told after setFetchText, so all three callbacks see the updated
                // detail.
                if (listener != null) {
                    listener.onCouponDetail(couponDetail);
                    listener.onDetailUpdated(couponDetail);
                    listener.onDetailRefreshed(couponDetail);
                }
                // Recommendations start after the listener calls; the timing event then records
                // success with desc 1.
                loadSimilarRecommend();
                reportLoadTiming(1, firstMode, startTime);
            }

            @Override
            public void onTaskFailed(int errorCode) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 14183, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the error code is reported as the failed response and the chain still
                // starts; the three detail callbacks are not called on this path.
                reportFetchFailure(String.valueOf(errorCode));
                loadSimilarRecommend();
                reportLoadTiming(0, firstMode, startTime);
            }
        };

        // Task id 1 on the shared queue, built from the detail's item id.
        httpClient.executeHttpTask(1, CouponDetailApi.detailRequest(couponDetail.getItemId()), taskCallback);
    }

    /**
     * Reports the raw response when the parsed text is null or its content is empty; it never
     * changes the text itself.
     */
    private void checkFetchText(String response, DetailFetchText fetchText) {
        if (PatchProxy.proxy(new Object[]{response, fetchText}, this, changeQuickRedirect, false, 14159, new Class[]{String.class, DetailFetchText.class}, Void.TYPE).isSupported) {
            return;
        }
        if (fetchText == null) {
            reportFetchFailure(response);
            return;
        }
        if (fetchText.checkIsEmptyContent()) {
            reportFetchFailure(response);
        }
    }

    /**
     * Sends the compressed raw fetch body; the response and any failure are ignored, so this never
     * affects the page.
     */
    private void requestCouponLink(String originText) {
        if (PatchProxy.proxy(new Object[]{originText}, this, changeQuickRedirect, false, 14160, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback callback = new TaskCallback(HashMap.class) {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14189, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((HashMap) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
            }

            public void handleResult(HashMap<String, Boolean> result) {
            }
        };
        // UrlCodec.compress shrinks the raw body before it is placed into the request.
        String text = UrlCodec.compress(originText);
        httpClient.executeHttpTask(10, CouponDetailApi.originTextRequest(text), callback);
    }

    // 请求相似推荐接口
    public void loadSimilarRecommend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14161, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Start of the three-step recommendation chain; the start time is captured before the
        // request so that desc 3 covers the full round trip.
        final long startTime = SystemClock.elapsedRealtime();
        // Results arrive as CouponRelationResult; a failure passes null onward, so the rank step
        // runs whether or not this one succeeds.
        TaskCallback taskCallback = new TaskCallback(CouponRelationResult.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14193, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14194, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 14192, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure still continues the chain with a null similar result and records
                // status 0 for desc 3.
                loadRankRecommend((CouponRelationResult) null);
                reportLoadTiming(0, thirdMode, startTime);
            }

            public void prepareResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14190, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    // Numbers the similar list from position 0 and tags it with rec rank 1 before
                    // it is handed on; the rank list later uses rank 2.
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                    CouponHelper.setRecRanks(result.getCoupon_list(), 1);
                }
            }

            public void applyResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14191, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                loadRankRecommend(result);
                reportLoadTiming(1, thirdMode, startTime);
            }
        };
        // PingbackPageUtil.copyPage is applied before setBusiness("rec") and the module tag, and
        // the copy is what the stid JSON is built from.
        PingbackPage copyPage = PingbackPageUtil.copyPage(pingbackPage);
        copyPage.setBusiness("rec");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(copyPage);
        stidParamsBuilder.putExtend("cur_module", "similar_rec");
        // Request uses task id 4 and carries the coupon id, item id, title, category ids and the
        // stid JSON.
        httpClient.executeHttpTask(4, ShopCouponApi.getSimilarRecommendCoupons(couponDetail.getCouponIdStr(), couponDetail.getItemId(), couponDetail.getTitle(),
                couponInfo.getCateId3(), couponInfo.getCateId4(), stidParamsBuilder.toJson(), 0, 6), 5000, taskCallback);
    }

    /**
     * Second step of the chain; similiarResult is the outcome of the similar step, possibly null,
     * and is held in the callbacks until the related step runs.
     */
    public void loadRankRecommend(final CouponRelationResult similiarResult) {
        if (PatchProxy.proxy(new Object[]{similiarResult}, this, changeQuickRedirect, false, 14162, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        TaskCallback taskCallback = new TaskCallback(CouponRelationResult.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14198, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14199, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 14197, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure the related step still runs, getting a null rank result plus the
                // carried similar result, and desc 4 records status 0.
                loadRelatedRecommend(null, similiarResult);
                reportLoadTiming(0, 4, startTime);
            }

            public void prepareResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14195, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                    // Same positioning as the similar step, but rec rank 2 marks these items as
                    // coming from the rank list.
                    CouponHelper.setRecRanks(result.getCoupon_list(), 2);
                }
            }

            public void applyResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14196, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The parameter order is (rank response, similar response), so inside
                // loadRelatedRecommend relatedResult holds the rank list and rankResult holds the
                // similar list.
                loadRelatedRecommend(result, similiarResult);
                reportLoadTiming(1, 4, startTime);
            }
        };
        PingbackPage copyPage = PingbackPageUtil.copyPage(pingbackPage);
        copyPage.setBusiness("rec");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(copyPage);
        stidParamsBuilder.putExtend("cur_module", "rank");
        httpClient.executeHttpTask(7, CouponDetailApi.recommendRankListRequest(couponDetail.getCouponIdStr(), couponDetail.getItemId(), couponDetail.getTitle(),
                couponInfo.getCateId3(), couponInfo.getCateId4(), stidParamsBuilder.toJson(), 0, 6), 5000, taskCallback);
    }

    /**
     * Final step of the chain; following the calls from loadRankRecommend, relatedResult is the
     * rank response and rankResult is the similar response.
     */
    public void loadRelatedRecommend(
            CouponRelationResult relatedResult, final CouponRelationResult rankResult) {
        if (PatchProxy.proxy(new Object[]{relatedResult, rankResult}, this, changeQuickRedirect, false, 14163, new Class[]{CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        final long startTime = SystemClock.elapsedRealtime();
        TaskCallback taskCallback = new TaskCallback(CouponRelationResult.class) {
            @Override
            public void onTaskPre() {
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14203, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14204, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareResult((CouponRelationResult) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), msg}, this, changeQuickRedirect, false, 14202, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // On failure, publishing still happens with a null related list and status 0 for
                // desc 5.
                dispatchRecommendations(null, rankResult, relatedResult);
                reportLoadTiming(0, 5, startTime);
            }

            public void prepareResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14200, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Related items get positions from 0 but no rec rank, unlike the two earlier
                // steps.
                if (result != null) {
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                }
            }

            public void applyResult(CouponRelationResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14201, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Arguments go out as (related response, similar response, rank response), which
                // is the order assembleItems receives under the names relatedResult, rankResult
                // and resultResult.
                dispatchRecommendations(result, rankResult, relatedResult);
                reportLoadTiming(1, 5, startTime);
            }
        };
        PingbackPage copyPage = PingbackPageUtil.copyPage(pingbackPage);
        copyPage.setBusiness("rec");
        StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(copyPage);
        stidParamsBuilder.putExtend("cur_module", "related_rec");
        httpClient.executeHttpTask(6, ShopCouponApi.getRecommendCouponList(couponDetail.getCouponIdStr(), couponDetail.getItemId(), couponDetail.getTitle(),
                couponInfo.getCateId3(), couponInfo.getCateId4(), stidParamsBuilder.toJson()), 5000, taskCallback);
    }

    /**
     * Following the chain, relatedResult is the related response, rankResult the similar response
     * and resultResult the rank response; any of them may be null after a failed step.
     */
    private void dispatchRecommendations(
            CouponRelationResult relatedResult, CouponRelationResult rankResult, CouponRelationResult resultResult) {
        if (PatchProxy.proxy(new Object[]{relatedResult, rankResult, resultResult}, this, changeQuickRedirect, false, 14164, new Class[]{CouponRelationResult.class, CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Publishing waits until the fetcher reports a result for couponDetail; the detail it
        // returns is not passed on, and publishRecommendations reads the loader's own
        // couponDetail.
        if (detailPresenter != null) {
            detailPresenter.load(couponDetail, new EmptyTaskCallback() {
                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14206, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    onDetailLoaded((CouponDetail) result);
                }

                public void onDetailLoaded(CouponDetail couponDetailNew) {
                    if (PatchProxy.proxy(new Object[]{couponDetailNew}, this, changeQuickRedirect, false, 14205, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The captured results from the chain are published only from inside the
                    // fetcher's result callback.
                    publishRecommendations(relatedResult, rankResult, resultResult);
                }
            });
        } else {
            publishRecommendations(relatedResult, rankResult, resultResult);
        }
    }

    private void publishRecommendations(
            CouponRelationResult relatedResult, CouponRelationResult rankResult, CouponRelationResult resultResult) {
        if (PatchProxy.proxy(new Object[]{relatedResult, rankResult, resultResult}, this, changeQuickRedirect, false, 14165, new Class[]{CouponRelationResult.class, CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Builds the final list from couponDetail and the three results in the order received; the
        // trailing true is passed straight through.
        List<Object> dataList = CouponDetailAssembler.assembleItems(
                couponDetail, relatedResult, rankResult, resultResult, true);
        // Only onRecommendationsLoaded honours silent, which release sets, and the third argument
        // is the related response.
        if (listener != null && !silent) {
            listener.onRecommendationsLoaded(dataList, couponDetail, relatedResult);
        }
    }

    /**
     * status is 1 for success and 0 for failure; elementType is the desc code of the step, and
     * type is always sent as 0.
     */
    private void reportLoadTiming(int status, int elementType, long startTime) {
        if (PatchProxy.proxy(new Object[]{new Integer(status), new Integer(elementType), new Long(startTime)}, this, changeQuickRedirect, false, 14166, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Base info and session id both come from pingbackPage; the coupon map is added only when
        // a detail exists.
        StatBuilder statBuilder = StatBuilder.monitor().eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
        if (couponDetail != null) {
            statBuilder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        // Duration uses elapsedRealtime on both ends, so wall-clock changes do not skew it; for
        // example, a step started at 10000 ms and finished at 10350 ms reports 350 with desc sent
        // as a string such as "3".
        statBuilder.putExtend("duration", Long.valueOf(SystemClock.elapsedRealtime() - startTime))
                .putExtend("status", Integer.valueOf(status))
                .putExtend("type", Integer.valueOf(0))
                .putExtend("desc", (Object) (elementType + ""))
                .send();
    }

    /**
     * Sends a monitor event holding either the raw response body or, from the fetch failure path,
     * the error code as a string.
     */
    private void reportFetchFailure(String response) {
        if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 14167, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder statBuilder = StatBuilder.monitor().eventName("fetch_ali_monitor")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
        if (couponDetail != null) {
            statBuilder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        // The failed_response value is sent unchanged, so a large body goes out whole.
        statBuilder.putExtend("failed_response", (Object) response)
                .send();
    }

    /**
     * Posts successfully parsed fetch text for the item under task id 2; the reply is only
     * inspected.
     */
    private void uploadFetchText(DetailFetchText detailFetchText, String itemId) {
        if (PatchProxy.proxy(new Object[]{detailFetchText, itemId}, this, changeQuickRedirect, false, 14168, new Class[]{DetailFetchText.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Repeats the caller's emptiness check so the method can be called on its own without
        // sending empty text.
        if (detailFetchText == null || detailFetchText.checkIsEmptyContent()) {
            return;
        }
        TaskCallback taskCallback = new TaskCallback(HashMap.class) {
            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14208, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((HashMap) result);
            }

            @Override
            public void onTaskFailed(int code, String msg) {
            }

            public void handleResult(HashMap<String, Boolean> result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14207, new Class[]{HashMap.class}, Void.TYPE).isSupported || result == null) {
                    return;
                }
                try {
                    // Reads the result flag without using it; a missing key makes the unboxing
                    // throw, and the exception is caught and printed.
                    result.get("result").booleanValue();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        httpClient.executeHttpTask(2, CouponDetailApi.parseDetailRequest(itemId, detailFetchText), taskCallback);
    }

    /**
     * Looks up the shop's coupons with a signed request and stores the first one typed "1" on the
     * detail; it returns without a request or stat when the cookie or token is empty.
     */
    private void grabShopCoupon(final String itemId) {
        if (PatchProxy.proxy(new Object[]{itemId}, this, changeQuickRedirect, false, 14169, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Captured before the cookie read so desc 9 covers token extraction and the request.
        final long startTime = SystemClock.elapsedRealtime();
        String cookie = CookieHelper.getCookie2("");
        String token = extractToken(cookie);
        // The signature needs both the cookie and the token taken from it, so either one being
        // empty ends the lookup quietly.
        if (StringUtils.isEmpty(cookie) || StringUtils.isEmpty(token)) {
            return;
        }
        // Wall-clock milliseconds, sent as tm and also fed into the signature, so both must use
        // this same string.
        String tm = String.valueOf(System.currentTimeMillis());
        Map<String, String> params = new HashMap<>();
        params.put("itemId", itemId);
        params.put("source", "tmallH5");
        // The signature is md5 of token, "&", tm and the JSON body with no separator between tm
        // and body; for token T, tm 123 and body D the hashed string is T&123D.
        String data = JSON.toJSONString(params);
        // Sign with the cookie token, timestamp and payload
        String sign = Md5Hasher.md5(token + "&" + tm + "" + data);
        // Shares task id 2 with uploadFetchText; the callback parses on the same path from both
        // the parse and onTaskResponse hooks.
        httpClient.executeHttpTask(2,
                CouponDetailApi.shopCouponsRequest("", tm, data, cookie, sign), new SimpleTaskCallback() {
                    @Override
                    public Object parse(HttpRequestTask requestTask, String response) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14213, new Class[]{HttpRequestTask.class, String.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return parseShopCoupons(requestTask, response);
                    }

                    @Override
                    public Object onTaskResponse(HttpRequestTask requestTask, Object response) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14214, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                        return parseShopCoupons(requestTask, (String) response);
                    }

                    @Override
                    public void onTaskSuccess(Object callbackResult) {
                        if (PatchProxy.proxy(new Object[]{callbackResult}, this, changeQuickRedirect, false, 14212, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        applyCoupons((ShopCoupons) callbackResult);
                    }

                    // Returns the first coupon whose type is "1", or null when none matches or
                    // when any step throws, since every Throwable is caught.
                    public ShopCoupons parseShopCoupons(HttpRequestTask requestTask, String response) throws Exception {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, response}, this, changeQuickRedirect, false, 14209, new Class[]{HttpRequestTask.class, String.class}, ShopCoupons.class);
                        if (proxyResult.isSupported) {
                            return (ShopCoupons) proxyResult.result;
                        }
                        try {
                            // The JSON body is wrapped in a callback call
                            int start = response.indexOf("(");
                            // The JSON sits between the first "(" and the last ")"; for
                            // cb({"data":...}) the substring is {"data":...}, and a missing ")"
                            // gives end -1 and throws into the catch.
                            int end = response.lastIndexOf(")");
                            String resultString = response.substring(start + 1, end);
                            JSONObject json = JSONObject.parseObject(resultString);
                            if (json.containsKey("data")) {
                                String data = json.getString("data");
                                // data holds a JSON string that is parsed a second time to reach
                                // the coupons array.
                                json = JSONObject.parseObject(data);
                                if (json.containsKey("coupons")) {
                                    String couponArrayStr = json.getString("coupons");
                                    List<ShopCoupons> coupons = JSON.parseArray(couponArrayStr, ShopCoupons.class);
                                    for (int i = 0; i < ListUtils.size(coupons); i++) {
                                        ShopCoupons temp = coupons.get(i);
                                        // The scan stops at the first type "1" coupon, so later
                                        // matches are ignored.
                                        if ("1".equals(temp.getType())) {
                                            return temp;
                                        }
                                    }
                                }
                            }
                        } catch (Throwable e) {
                        }
                        return null;
                    }

                    public void applyCoupons(ShopCoupons coupons) {
                        if (PatchProxy.proxy(new Object[]{coupons}, this, changeQuickRedirect, false, 14210, new Class[]{ShopCoupons.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Runs even when parsing returned null, which clears the detail's shop
                        // coupons and passes null to onShopCouponsReady.
                        couponDetail.setShopCoupons(coupons);
                        if (listener != null) {
                            listener.onShopCouponsReady(coupons);
                        }
                        // Status 1 is recorded whenever the request itself succeeds, including
                        // when no matching coupon was found.
                        reportLoadTiming(1, 9, startTime);
                    }

                    @Override
                    public void onTaskFailed(int errorCode) {
                        if (PatchProxy.proxy(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 14211, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Failure defers to the base callback first, then records status 0 for
                        // desc 9.
                        super.onTaskFailed(errorCode);
                        reportLoadTiming(0, 9, startTime);
                    }
                });
    }

    /**
     * Returns the empty string for an empty cookie; otherwise every match overwrites the token, so
     * the last match wins, with its first nine characters dropped.
     */
    private String extractToken(String cookie) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{cookie}, this, changeQuickRedirect, false, 14170, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        String token = "";
        if (StringUtils.isEmpty(cookie)) {
            return token;
        }
        Matcher matcher = matchPattern.matcher(cookie);
        // A cookie with no match leaves token empty, which makes grabShopCoupon return early.
        while (matcher.find()) {
            token = matcher.group().substring(9);
        }
        return token;
    }

    /**
     * Requests growth operation data under task id 11 and passes its first entry to the listener;
     * failures are ignored.
     */
    public void loadBottomOper() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14171, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        TaskCallback taskCallback = new TaskCallback(BottomOper.class) {

            @Override
            public void onTaskFailed(int code, String msg) {
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14216, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyOper((BottomOper) result);
            }

            public void applyOper(BottomOper bottomOper) {
                if (PatchProxy.proxy(new Object[]{bottomOper}, this, changeQuickRedirect, false, 14215, new Class[]{BottomOper.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null && bottomOper != null) {
                    List<Oper> opers = bottomOper.getGrowth_detail_op();
                    // ListUtils.get picks index 0 of growth_detail_op, and that entry goes to
                    // onOperLoaded.
                    listener.onOperLoaded(ListUtils.get(opers, 0));
                }
            }
        };
        // Runs independently of the detail and recommendation chain; it is called from loadData
        // and is also public for callers.
        httpClient.executeHttpTask(11, OperateApi.getGrowthDetail(), 5000, taskCallback);
    }

    /**
     * The String sourceType parameter shadows the int field of the same name, and only the
     * parameter is sent with the item id.
     */
    public void loadShopUrl(String itemId, String sourceType) {
        if (PatchProxy.proxy(new Object[]{itemId, sourceType}, this, changeQuickRedirect, false, 14172, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback taskCallback = new TaskCallback(String.class) {

            @Override
            public void onTaskFailed(int code, String msg) {
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 14188, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                parseShopUrl((String) result);
            }

            public void parseShopUrl(String json) {
                if (PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false, 14187, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The listener hears about the URL only when the body parses and has a shop_url
                // key; otherwise the result is dropped.
                JSONObject jsonObject = JSONObject.parseObject(json);
                if (jsonObject != null && jsonObject.containsKey("shop_url")) {
                    String shopUrl = jsonObject.getString("shop_url");
                    if (listener != null) {
                        listener.onShopUrlLoaded(shopUrl);
                    }
                }
            }
        };
        httpClient.executeHttpTask(12, CouponRequest.getShopUrl(itemId, sourceType), taskCallback);
    }

    /**
     * Ends the loader: pending requests are cancelled, recommendation publishing is silenced, and
     * the fetcher is destroyed.
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14173, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        cancelRequests();
        // Setting silent after the cancel covers recommendation callbacks that were already in
        // flight.
        setSilent(true);
        if (detailPresenter != null) {
            detailPresenter.destroy();
        }
    }

    /**
     * Receives every result the loader produces: the three detail callbacks fire together in that
     * order, onRecommendationsLoaded fires at the end of the chain, and the operation, shop-coupon
     * and shop-URL callbacks each come from their own request.
     */
    public interface DetailCallback {
        void onCouponDetail(CouponDetail couponDetail);

        void onDetailUpdated(CouponDetail couponDetail);

        void onDetailRefreshed(CouponDetail couponDetail);

        void onRecommendationsLoaded(List<Object> result, CouponDetail couponDetail, CouponRelationResult couponRelationResult);

        void onOperLoaded(Oper oper);

        void onShopCouponsReady(ShopCoupons shopCoupons);

        void onShopUrlLoaded(String shopUrl);
    }
}
