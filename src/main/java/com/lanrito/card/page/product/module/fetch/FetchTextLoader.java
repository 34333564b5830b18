/*
 * Fetches a product detail text over HTTP and turns the raw JSON body into a DetailFetchTextResult
 * for an AsyncFetcher caller. fetch builds a callback whose parse step maps the body's data object
 * into a DetailFetchText, possibly overlaying fields from an esi entry in apiStack, and whose
 * success step hands the result on. Bad or empty responses and HTTP failures are sent to a monitor
 * event along with page and coupon info. The request queue is cleared after either outcome, so
 * each loader instance serves a single fetch.
 */
package com.lanrito.card.page.product.module.fetch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.bean.DetailFetchTextResult;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.product.model.detail.DetailTextTask;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.refactor.common.base.fetch.AsyncFetcher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

/**
 * 拉取详情文本，失败时上报监控
 */
public class FetchTextLoader implements AsyncFetcher<DetailFetchTextResult> {

    /**
     * Not final because both callback outcomes set it to null, so calling fetch a second time
     * would use a null queue.
     */
    private HttpRequestQueue httpClient;
    private final PingbackPage pingbackPage;
    private final CouponDetail coupon;
    private final DetailTextTask model;

    public FetchTextLoader(DetailTextTask task, CouponDetail couponDetailBean, PingbackPage pingbackPage) {
        this.model = task;
        this.coupon = couponDetailBean;
        this.pingbackPage = pingbackPage;
        httpClient = new HttpRequestQueue();
    }

    @Override
    public void fetch(EmptyTaskCallback<DetailFetchTextResult> taskCallback) {
        requestFetch(taskCallback);
    }

    private void requestFetch(EmptyTaskCallback<DetailFetchTextResult> taskCallback) {
        SimpleTaskCallback callback = new SimpleTaskCallback() {
            @Override
            public Object parse(HttpRequestTask httpRequestTask, String s) throws Exception {
                return buildResult(httpRequestTask, s);
            }

            // Mirrors parse and treats the incoming object as the raw body string, so either path
            // yields a DetailFetchTextResult for onTaskSuccess to cast.
            @Override
            public Object onTaskResponse(HttpRequestTask httpRequestTask, Object o) throws Exception {
                return buildResult(httpRequestTask, (String) o);
            }

            @Override
            public void onTaskSuccess(Object o) {
                deliverResult((DetailFetchTextResult) o);
            }

            public DetailFetchTextResult buildResult(HttpRequestTask httpRequestTask, String s) {
                DetailFetchTextResult result = new DetailFetchTextResult();
                // The raw body is kept on every result, even when no usable text is found.
                result.setOriginText(s);
                JSONObject fetchTextObj = JSON.parseObject(s);
                // A body that does not parse to an object, or has no data key, goes to the else
                // branch, which reports it and returns a result with no fetch text set.
                if (null != fetchTextObj && fetchTextObj.containsKey("data")) {
                    DetailFetchText fetchText = new DetailFetchText();
                    JSONObject fetchTextDataObj = (JSONObject) fetchTextObj.get("data");
                    // A data key holding null yields an empty DetailFetchText, which handleResult
                    // checks and reports if it has no content.
                    if (null == fetchTextDataObj) {
                        handleResult(s, fetchText);
                        result.setFetchText(fetchText);
                        return result;
                    }
                    DetailFetchText tempFetchText = JSON.parseObject(fetchTextDataObj.toJSONString(), DetailFetchText.class);
                    // When apiStack is a JSON array, every branch in this block returns early
                    // without calling handleResult, so those responses are never reported as
                    // empty. Otherwise control falls through to the check below.
                    if (fetchTextDataObj.containsKey("apiStack")) {
                        Object o = fetchTextDataObj.get("apiStack");
                        if (o instanceof JSONArray) {
                            JSONArray jsonArray = (JSONArray) fetchTextDataObj.get("apiStack");
                            if (null == jsonArray) {
                                result.setFetchText(tempFetchText);
                                return result;
                            }
                            if (jsonArray.size() > 0) {
                                // Only the first apiStack entry is read, and it is expected to be
                                // a JSON object.
                                JSONObject object = (JSONObject) jsonArray.get(0);
                                if (object.containsKey("name")) {
                                    // For an entry named esi whose value is a string, that string
                                    // is parsed as a second DetailFetchText. Its consumer
                                    // protection, delivery, price and jhs fields then replace the
                                    // ones from data, and the promotion text is normalized. Any
                                    // other shape keeps the data mapping unchanged.
                                    if ("esi".equals(object.get("name"))) {
                                        if (object.containsKey("value")) {
                                            if (object.get("value") instanceof String) {
                                                DetailFetchText detailFetchText = JSON.parseObject((String) object.get("value"), DetailFetchText.class);
                                                if (null != detailFetchText) {
                                                    tempFetchText.setConsumerProtection(detailFetchText.getConsumerProtection());
                                                    tempFetchText.setDelivery(detailFetchText.getDelivery());
                                                    tempFetchText.setPrice(detailFetchText.getPrice());
                                                    tempFetchText.setJhs(detailFetchText.getJhs());
                                                    CouponDetailAssembler.normalizePromText(tempFetchText);
                                                }
                                                result.setFetchText(tempFetchText);
                                            } else {
                                                result.setFetchText(tempFetchText);
                                            }
                                        } else {
                                            result.setFetchText(tempFetchText);
                                        }
                                    } else {
                                        result.setFetchText(tempFetchText);
                                    }
                                } else {
                                    result.setFetchText(tempFetchText);
                                }
                            } else {
                                result.setFetchText(tempFetchText);
                            }
                            return result;
                        }
                    }
                    // Reached when apiStack is missing or is not an array. The body is reported if
                    // the mapped text is null or empty, but the text stays on the result either
                    // way.
                    handleResult(s, tempFetchText);
                    result.setFetchText(tempFetchText);
                } else {
                    reportFailure(s);
                }
                return result;
            }

            // Passes the result to the caller if one was given, then drops the queue. With a null
            // callback the result is discarded.
            public void deliverResult(DetailFetchTextResult response) {
                if (null != taskCallback) {
                    taskCallback.onTaskResult(response);
                }
                httpClient = null;
            }

            // An HTTP failure sends the error code, rather than a body, as failed_response, and
            // passes an empty message to the caller.
            @Override
            public void onTaskFailed(int errCode) {
                reportFailure(String.valueOf(errCode));
                if (null != taskCallback) {
                    taskCallback.onTaskFailed(errCode, "");
                }
                httpClient = null;
            }
        };

        httpClient.executeHttpTask(model.takeWhat(), model.takeFetchTaskParams(), callback);
    }

    private void handleResult(String s, DetailFetchText tempFetchText) {
        if (null == tempFetchText) {
            reportFailure(s);
            return;
        }

        if (tempFetchText.checkIsEmptyContent()) {
            reportFailure(s);
            return;
        }
    }

    /**
     * Sends the fetch_ali_monitor event with the page's base info and session id, the coupon's
     * info when a coupon exists, and the body or error code under failed_response.
     */
    private void reportFailure(String s) {
        StatBuilder builder = StatBuilder.monitor().eventName("fetch_ali_monitor")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
        if (null != coupon) {
            builder.objectInfo(CouponPingback.couponToMap(coupon.getCoupon()));
        }
        builder.putExtend("failed_response", s).send();
    }
}
