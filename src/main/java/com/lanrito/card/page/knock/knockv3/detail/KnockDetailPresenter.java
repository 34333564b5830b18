/*
 * Shows a coupon only after making sure its item text is present. showCoupon stores the coupon and
 * its position, then ensureFetchText either displays at once or first requests detail text. The
 * response is parsed into a DetailFetchText, merged with an embedded "esi" JSON value, sent back
 * to the server, and attached to the coupon. The base showCoupon then runs with the stored
 * position, and the raw response is also uploaded compressed as a log. Separately, loadShopUrl
 * fetches a shop URL for a registered callback, and the request overrides add an activity id and
 * switch creation and checking to subsidy endpoints.
 */
package com.lanrito.card.page.knock.knockv3.detail;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.knock.a.CheckFreeCouponPresenter;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.detail.CouponDetailApi;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.HashMap;

public class KnockDetailPresenter extends CheckFreeCouponPresenter {
    /**
     * Hot-patch hook shared by this class's methods; each anonymous callback declares its own.
     * Every method first asks PatchProxy whether a patch replaces it. If isSupported is true, the
     * patch's result is returned and the body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set by showCoupon and read later, when async callbacks run. If showCoupon is called again
     * before a response arrives, the callback attaches text to the newer coupon and displays it.
     */
    protected CouponDetail couponDetail;
    /**
     * The type passed to showCoupon. It is replayed to the base showCoupon once text handling
     * ends, on success, failure or skip.
     */
    protected int couponPosition;

    public interface ShopUrlCallback {
        void onShopUrlLoaded(String shopUrl);
    }

    /**
     * Only one listener is held. It is read when the response arrives, not when the request is
     * sent.
     */
    private ShopUrlCallback shopUrlCallback;
    private final int primaryTypeId = 1;
    private final int secondaryTypeId = 2;

    public void setShopUrlCallback(ShopUrlCallback callback) {
        this.shopUrlCallback = callback;
    }

    // 加载店铺URL
    public void loadShopUrl(String shopItemId, String activityId) {
        if (PatchProxy.proxy(new Object[]{shopItemId, activityId}, this, changeQuickRedirect, false, 10298, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        HttpRequest shopUrlRequest = CouponRequest.getShopUrl(shopItemId, activityId);
        // The result is delivered as a String. On failure nothing is passed on, so the shop URL
        // callback simply never fires.
        httpManager.executeHttpTask(12, shopUrlRequest, new TaskCallback(String.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10311, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                String result = (String) data;
                parseShopUrl(result);
            }

            public void parseShopUrl(String result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10310, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }

                JSONObject jsonObject = JSONObject.parseObject(result);
                // The callback fires only when the body parses to an object holding a "shop_url"
                // key. For example, {"shop_url":"x"} passes "x", while {} calls nothing.
                if (jsonObject != null && jsonObject.containsKey("shop_url")) {
                    String shopUrl = jsonObject.getString("shop_url");
                    if (shopUrlCallback != null) {
                        shopUrlCallback.onShopUrlLoaded(shopUrl);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMessage) {
            }
        });
    }

    @Override
    public HttpRequest buildRequest(String fsNums, String itemId, String itemSource, String knocktlj, String pActType, String pActClass, String shopId, int systemSender) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{fsNums, itemId, itemSource, knocktlj, pActType, pActClass, shopId, new Integer(systemSender)}, this, changeQuickRedirect, false, 10299, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, int.class}, HttpRequest.class);
        if (proxy.isSupported) {
            return (HttpRequest) proxy.result;
        }
        // The base class builds the request with all its parameters. "activity_id" is then added
        // on top, so every such request from this presenter carries it.
        HttpRequest request = super.buildRequest(fsNums, itemId, itemSource, knocktlj, pActType, pActClass, shopId, systemSender);
        // 添加活动ID参数
        request.addParam("activity_id", getActivityId2());
        return request;
    }

    @Override
    public HttpRequest createRequest() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10300, new Class[0], HttpRequest.class);
        // Creation goes to the subsidy endpoint, built only from getNetworkParams().
        return proxy.isSupported ? (HttpRequest) proxy.result : CouponRequest.getSubsidyTlj(getNetworkParams());
    }

    @Override
    public HttpRequest buildCheckRequest(String btrsId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{btrsId}, this, changeQuickRedirect, false, 10301, new Class[]{String.class}, HttpRequest.class);
        return proxy.isSupported ? (HttpRequest) proxy.result : CouponRequest.checkSubsidy(getNetworkParams());
    }

    @Override
    public void showCoupon(CouponDetail couponDetail, int type) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(type)}, this, changeQuickRedirect, false, 10302, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Both values are stored before ensureFetchText, because the deferred callbacks read them
        // from the fields later. The base showCoupon is not called here; createCouponCallback
        // calls it.
        this.couponDetail = couponDetail;
        this.couponPosition = type;
        ensureFetchText();
    }

    /**
     * This is the final step of every display path. It passes the stored couponDetail, with the
     * given type, to the base showCoupon.
     */
    public void createCouponCallback(int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 10303, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.showCoupon(this.couponDetail, type);
    }

    public void ensureFetchText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10304, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // A null coupon or one whose text is already present is displayed at once. An empty-text
        // new feed coupon whose feed says no fetch is needed is also displayed at once. Any other
        // empty-text coupon is fetched first. For example, empty text with getCouponInfo()
        // returning null leads to fetchDetailText.
        if (this.couponDetail != null && this.couponDetail.isEmptyFetchText()) {
            if (this.couponDetail.getCouponInfo() != null && this.couponDetail.getCouponInfo().isNewFeedCoupon() && !this.couponDetail.getCouponInfo().getFeed().isNeedFetchText()) {
                createCouponCallback(this.couponPosition);
                return;
            }
            fetchDetailText();
            return;
        }
        createCouponCallback(this.couponPosition);
    }

    /**
     * couponDetail must be non-null here, since its item id builds the request. ensureFetchText
     * only calls this after that check.
     */
    public void fetchDetailText() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10305, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Both parse and onTaskResponse go through parseDetailText. Whichever hook the task runs,
        // the value handed to onTaskSuccess is a DetailFetchText.
        final SimpleTaskCallback detailCallback = new SimpleTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object parse(HttpRequestTask task, String data) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task, data}, this, changeQuickRedirect, false, 10316, new Class[]{HttpRequestTask.class, String.class}, Object.class);
                return proxy.isSupported ? proxy.result : parseDetailText(task, data);
            }

            @Override
            public Object onTaskResponse(HttpRequestTask task, Object data) throws Exception {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task, data}, this, changeQuickRedirect, false, 10317, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                return proxy.isSupported ? proxy.result : parseDetailText(task, (String) data);
            }

            @Override
            public void onTaskSuccess(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10315, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                handleFetchText((DetailFetchText) result);
            }

            public DetailFetchText parseDetailText(HttpRequestTask task, String data) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{task, data}, this, changeQuickRedirect, false, 10312, new Class[]{HttpRequestTask.class, String.class}, DetailFetchText.class);
                if (proxy.isSupported) {
                    return (DetailFetchText) proxy.result;
                }

                // The raw body is uploaded as a log before any parsing, so this happens even for
                // bodies that carry no usable data.
                submitStatText(data);
                // Starting from an empty object means a body without "data", or with a null
                // "data", still yields a non-null result.
                DetailFetchText fetchText = new DetailFetchText();
                JSONObject fetchJsonObject = JSON.parseObject(data);
                if (fetchJsonObject != null && fetchJsonObject.containsKey("data")) {
                    JSONObject fetchJsonData = (JSONObject) fetchJsonObject.get("data");
                    if (fetchJsonData == null) {
                        return fetchText;
                    }
                    // The whole "data" object is bound first. The apiStack step below may then
                    // overwrite four of its fields.
                    fetchText = JSON.parseObject(fetchJsonData.toJSONString(), DetailFetchText.class);
                    if (fetchJsonData.containsKey("apiStack") && (fetchJsonData.get("apiStack") instanceof JSONArray)) {
                        JSONArray jsonArray = (JSONArray) fetchJsonData.get("apiStack");
                        if (!(jsonArray == null || jsonArray.size() <= 0 || jsonArray.size() <= 0)) {
                            JSONObject apiStack = (JSONObject) jsonArray.get(0);
                            // Only the first apiStack entry is read, and only when its name is
                            // "esi" and its value is a string. That string is parsed again, and
                            // its consumer protection, delivery, price and jhs replace the outer
                            // values before normalizePromText runs on the merged object. For
                            // example, [{"name":"esi","value":"{...}"}] merges, while
                            // [{"name":"other"}] keeps the outer values.
                            if (apiStack.containsKey("name") && "esi".equals(apiStack.get("name")) && apiStack.containsKey("value") && (apiStack.get("value") instanceof String)) {
                                DetailFetchText parse = JSON.parseObject((String) apiStack.get("value"), DetailFetchText.class);
                                if (parse != null) {
                                    fetchText.setConsumerProtection(parse.getConsumerProtection());
                                    fetchText.setDelivery(parse.getDelivery());
                                    fetchText.setPrice(parse.getPrice());
                                    fetchText.setJhs(parse.getJhs());
                                    CouponDetailAssembler.normalizePromText(fetchText);
                                }
                            }
                        }
                    }
                }
                return fetchText;
            }

            public void handleFetchText(DetailFetchText result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10313, new Class[]{DetailFetchText.class}, Void.TYPE).isSupported) {
                    return;
                }

                // couponDetail is read at response time. If it has become null, the text is
                // dropped, but the display step below still runs.
                if (couponDetail != null) {
                    // The text is sent back before it is attached to the coupon. submitDetailText
                    // itself skips null or empty results.
                    KnockDetailPresenter.this.submitDetailText(result, KnockDetailPresenter.this.couponDetail.getItemId());
                    couponDetail.setFetchText(result);
                }
                // The display uses the stored couponPosition.
                createCouponCallback(couponPosition);
            }

            @Override
            public void onTaskFailed(int reason) {
                if (PatchProxy.proxy(new Object[]{new Integer(reason)}, this, changeQuickRedirect, false, 10314, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }

                // On failure the coupon is still shown, only without fetched text. The display
                // step therefore runs on every outcome of the request.
                createCouponCallback(couponPosition);
            }
        };
        final HttpRequest detailRequest = CouponDetailApi.detailRequest(this.couponDetail.getItemId());
        httpManager.executeHttpTask(1, detailRequest, detailCallback);
    }

    /**
     * Sends parsed text together with its item id through parseDetailRequest. The reply is read as
     * a HashMap.
     */
    private void submitDetailText(DetailFetchText fetchText, String iid) {
        if (PatchProxy.proxy(new Object[]{fetchText, iid}, this, changeQuickRedirect, false, 10306, new Class[]{DetailFetchText.class, String.class}, Void.TYPE).isSupported) {
            return;
        }

        // Null results and results that checkIsEmptyContent reports as empty are never sent.
        if (fetchText != null && !fetchText.checkIsEmptyContent()) {
            TaskCallback callback = new TaskCallback(HashMap.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object data) {
                    if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10319, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    HashMap<String, Boolean> map = (HashMap<String, Boolean>) data;
                    handleSubmitResult(map);
                }

                public void handleSubmitResult(HashMap<String, Boolean> map) {
                    if (PatchProxy.proxy(new Object[]{map}, this, changeQuickRedirect, false, 10318, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    if (map != null) {
                        // The value is not used.
                        boolean succeed = Boolean.TRUE.equals(map.get("result"));
                    }
                }

                @Override
                public void onTaskFailed(int reason, String msg) {
                }
            };
            httpManager.executeHttpTask(2, CouponDetailApi.parseDetailRequest(iid, fetchText), callback);
        }
    }

    /**
     * Compresses the raw detail response with UrlCodec.compress and sends it through
     * couponUpLogRequest. Replies and failures lead to no further action.
     */
    private void submitStatText(String submitData) {
        if (PatchProxy.proxy(new Object[]{submitData}, this, changeQuickRedirect, false, 10307, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }

        TaskCallback callback = new TaskCallback(HashMap.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 10320, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }

                HashMap<String, Boolean> map = (HashMap<String, Boolean>) data;
                handleStatResult(map);
            }

            public void handleStatResult(HashMap<String, Boolean> map) {
            }

            @Override
            public void onTaskFailed(int reason, String msg) {
            }
        };
        httpManager.executeHttpTask(10, CouponDetailApi.couponUpLogRequest(UrlCodec.compress(submitData)), callback);
    }
}
