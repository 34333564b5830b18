/*
 * Loads and assembles a coupon detail page in a chain of tracked HTTP tasks, and answers one-off
 * requests for a tao command, knock config, shop URL and buyer bubble through a CouponCallback
 * listener. showCoupon stores the detail and either binds it at once or first fetches item text,
 * which is parsed, uploaded and attached before binding. Binding pushes the detail to the parent
 * presenter, then requests similar recommendations, and after that related ones, whether or not
 * each succeeds. The two results are kept in fields that buildItems reads, so the list grows as
 * the chain advances. Every method first defers to a Robust PatchProxy redirect when one is
 * installed.
 */
package com.lanrito.card.page.knock.knockv4.detail;

import android.os.SystemClock;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.background.alilogin.AliAuthHelper;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.knock.a.CheckFreeCouponPresenter;
import com.lanrito.card.page.knock.knockv4.detail2.KnockV4DetailListBuilder;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.detail.CouponDetailApi;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.HashMap;
import java.util.List;

/**
 * Extends the free-coupon check presenter with knock-page requests, and routes the page's staged
 * loads through httpManager slot ids so that a new task can cancel or replace an older one on the
 * same slot.
 */
public class KnockDetailPresenter extends CheckFreeCouponPresenter {

    /**
     * Robust redirect shared by every method. While it is null each method runs its own body; once
     * set, each method first passes its arguments and its id to PatchProxy and, if the result is
     * supported, returns early or returns the patched result instead.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Slot ids for the detail chain: 1 for the item text fetch, 2 for submitting the parsed text,
     * 3 for similar recommendations and 4 for related recommendations.
     */
    private final int typeFirst = 1;
    private final int typeSecond = 2;
    private final int typeThird = 3;
    private final int typeFourth = 4;
    /**
     * Source of the stats base info and session id, and the template for the recommendation stid
     * parameters; the shown code reads it but never sets it.
     */
    private PingbackPage pingbackPage;
    /**
     * Result of the similar-recommendation request; stays at its previous value when that request
     * fails, and buildItems reads it.
     */
    private CouponRelationResult similarResult;
    /**
     * Result of the related-recommendation request; passed to the parent's showCoupon and to
     * buildItems, and may still be null on the first bind.
     */
    private CouponRelationResult relatedResult;
    /**
     * fromType from the latest showCoupon call, forwarded unchanged to the parent's showCoupon.
     */
    protected int sourceType;
    /**
     * Taken from the latest non-null detail and kept when a later detail is null; its subcategory
     * id is copied into the network params before recommendations load.
     */
    private CouponInfo couponInfo;
    protected CouponDetail couponDetail;
    /**
     * Single listener for the ad-hoc requests; every callback checks it for null, so results that
     * arrive with no listener set are dropped.
     */
    private CouponCallback listener;

    public void setListener(CouponCallback couponCallback) {
        this.listener = couponCallback;
    }

    /**
     * Results of the requests the page starts directly; the failure methods get back the slot or
     * task type that was passed in, so the caller can tell which request failed.
     */
    public interface CouponCallback {

        public void onTaocmd(TaocmdResult result);

        public void onShopUrl(String shopUrl);

        public void onStringLoaded(String result);

        public void onBuyUsers(BuyUsers buyUsers);

        public void onTaocmdFailed(int slot, int errCode, String errMsg);

        public void onStringFailed(int slot, int errCode, String errMsg);
    }

    public KnockDetailPresenter() {
    }

    /**
     * Requests the tao command for a coupon on the caller's slot, sending the network params'
     * activity type as a string, and reports it through onTaocmd or onTaocmdFailed.
     */
    public void loadTaocmd(final int slot, final String couponId) {
        if (PatchProxy.proxy(new Object[]{new Integer(slot), couponId}, this, changeQuickRedirect, false, 10388, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback taocmdCallback = new TaskCallback(TaocmdResult.class) {
            @Override
            public void onTaskResult(Object taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10414, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    handleTaocmd((TaocmdResult) taskResult);
                }
            }

            public void handleTaocmd(TaocmdResult taocmdResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taocmdResult}, this, changeQuickRedirect, false, 10412, new Class[]{TaocmdResult.class}, Void.TYPE).isSupported) {
                    if (KnockDetailPresenter.this.listener != null) {
                        KnockDetailPresenter.this.listener.onTaocmd(taocmdResult);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 10413, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    if (KnockDetailPresenter.this.listener != null) {
                        // The captured slot is returned so the listener can match the failure to
                        // the request it made.
                        KnockDetailPresenter.this.listener.onTaocmdFailed(slot, errCode, errMsg);
                    }
                }
            }

            @Override
            public void onTaskPre() {
            }
        };

        httpManager.executeHttpTask(slot, CouponRequest.createTaoKouLing(couponId, String.valueOf(getNetworkParams().getActivityType())),
                taocmdCallback);
    }

    /**
     * Fetches the knock config as a raw string on the given slot and hands it to onStringLoaded
     * without parsing it.
     */
    public void createCouponCallback(final int taskType) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskType)}, this, changeQuickRedirect, false, 10389, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        httpManager.executeHttpTask(taskType, CouponRequest.getKnockConfig(), new TaskCallback(String.class) {
            @Override
            public void onTaskResult(Object taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10417, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    handleString((String) taskResult);
                }
            }

            public void handleString(String result) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10415, new Class[]{String.class}, Void.TYPE).isSupported) {
                    if (KnockDetailPresenter.this.listener != null) {
                        KnockDetailPresenter.this.listener.onStringLoaded(result);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 10416, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    if (KnockDetailPresenter.this.listener != null) {
                        KnockDetailPresenter.this.listener.onStringFailed(taskType, errCode, errMsg);
                    }
                }
            }
        });
    }

    /**
     * 获取优惠券的商品url
     */
    public void loadShopUrl(final int taskType, String sourceId, String itemId) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskType), sourceId, itemId}, this, changeQuickRedirect, false, 10390, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels any task still running on this slot first, so repeat calls leave only the latest
        // request to report back.
        httpManager.cancel(taskType);
        TaskCallback shopUrlCallback = new TaskCallback(String.class) {
            @Override
            public void onTaskResult(Object taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10419, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    handleShopUrl((String) taskResult);
                }
            }

            public void handleShopUrl(String taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10418, new Class[]{String.class}, Void.TYPE).isSupported) {
                    // The response is parsed as a JSON object and only its shop_url value is
                    // reported; a null parse or a missing key reports nothing, and failures are
                    // silent because onTaskFailed is empty.
                    JSONObject shopObj = JSONObject.parseObject(taskResult);
                    if (shopObj != null && shopObj.containsKey("shop_url")) {
                        String shopUrl = shopObj.getString("shop_url");
                        if (KnockDetailPresenter.this.listener != null) {
                            KnockDetailPresenter.this.listener.onShopUrl(shopUrl);
                        }
                    }
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
            }
        };
        httpManager.executeHttpTask(taskType, CouponRequest.getShopUrl(sourceId, itemId), shopUrlCallback);
    }

    /**
     * 获取购买记录
     */
    public void loadBuyUsers(final int taskType, String sourceId, String itemId) {
        if (PatchProxy.proxy(new Object[]{new Integer(taskType), sourceId, itemId}, this, changeQuickRedirect, false, 10391, new Class[]{Integer.TYPE, String.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Cancels the earlier buyer request on the same slot before starting a new one.
        httpManager.cancel(taskType);
        TaskCallback bubbleCallback = new TaskCallback(BuyUsers.class) {
            @Override
            public void onTaskSuccess(TaskResult result) {
                if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10420, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Calls the parent's onTaskSuccess unchanged, which is the path that reaches
                // onTaskResult and so the listener.
                super.onTaskSuccess(result);
            }

            @Override
            public void onTaskResult(Object taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10422, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    handleBuyUsers((BuyUsers) taskResult);
                }
            }

            public void handleBuyUsers(BuyUsers taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10421, new Class[]{BuyUsers.class}, Void.TYPE).isSupported) {
                    if (KnockDetailPresenter.this.listener != null) {
                        KnockDetailPresenter.this.listener.onBuyUsers(taskResult);
                    }
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
            }

            @Override
            public void onTaskPre() {
            }
        };
        // The bubble request uses the current user id, or AliAuthHelper's default when none is
        // available; results go to onBuyUsers, and failures are ignored.
        httpManager.executeHttpTask(taskType, CouponRequest.getBubble(sourceId, itemId, AliAuthHelper.getUserIdOrDefault(),
                ""), bubbleCallback);
    }

    @Override
    public HttpRequest buildRequest(String couponId, String couponFrom, String whereFrom, String accessCode,
                                    String source, String pic, String keyword, int offset) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponId, couponFrom, whereFrom, accessCode,
                    source, pic, keyword, new Integer(offset)}, this, changeQuickRedirect, false, 10392, new Class[]
                    {String.class, String.class, String.class, String.class, String.class, String.class, String.class,
                            Integer.TYPE}, HttpRequest.class);
            if (proxyResult.isSupported) {
                return (HttpRequest) proxyResult.result;
            }
        }
        // Keeps the parent's request as built and adds only the activity_id parameter, so any
        // change to the parent's parameters carries over here.
        HttpRequest request = super.buildRequest(couponId, couponFrom, whereFrom, accessCode, source, pic, keyword,
                offset);
        request.addParam("activity_id", getActivityId2()); // 活动Id
        return request;
    }

    @Override
    public HttpRequest createRequest() {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10393,
                    new Class[0], HttpRequest.class);
            if (proxyResult.isSupported) {
                return (HttpRequest) proxyResult.result;
            }
        }
        // The free-coupon request here is the subsidy request, built only from the shared network
        // params.
        return CouponRequest.getSubsidyTlj(getNetworkParams());
    }

    @Override
    public HttpRequest buildCheckRequest(String token) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{token}, this, changeQuickRedirect, false,
                    10394, new Class[]{String.class}, HttpRequest.class);
            if (proxyResult.isSupported) {
                return (HttpRequest) proxyResult.result;
            }
        }
        // The check request is the subsidy check, also built from the shared network params.
        return CouponRequest.checkSubsidy(getNetworkParams());
    }

    @Override
    public void showCoupon(CouponDetail detail, int fromType) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{detail, new Integer(fromType)}, this,
                changeQuickRedirect, false, 10395, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stores the state that later stages read: the detail, its coupon info when non-null, and
        // the source type; then refreshDetail chooses whether item text has to be fetched first.
        couponDetail = detail;
        if (couponDetail != null) {
            couponInfo = couponDetail.getCouponInfo();
        }
        sourceType = fromType;
        refreshDetail();
    }

    /**
     * Pushes the detail to the parent's three-argument showCoupon together with whatever related
     * result is held at the moment. It runs once when binding starts and again when the related
     * request finishes, so the page can draw before the recommendations arrive.
     */
    private void bindRecommendations() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10396, new Class[0], Void.TYPE).isSupported) {
            super.showCoupon(couponDetail, relatedResult, sourceType);
        }
    }

    private void bindCouponDetail() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10397, new Class[0], Void.TYPE).isSupported) {
            // The detail is shown first and recommendations are loaded after it, and
            // updateCouponDetail must run to set the subcategory id that both recommendation
            // requests send.
            bindRecommendations();
            updateCouponDetail(couponDetail);
        }
    }

    /**
     * Builds the page list from the given detail and the two recommendation fields, so its output
     * depends on how far the similar and related chain has gone.
     */
    @Override
    public List<Object> buildItems(CouponDetail couponDetail) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect,
                    false, 10398, new Class[]{CouponDetail.class}, List.class);
            if (proxyResult.isSupported) {
                return (List) proxyResult.result;
            }
        }
        return KnockV4DetailListBuilder.buildDetailList(couponDetail, similarResult, relatedResult);
    }

    private void refreshDetail() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10399, new Class[0], Void.TYPE).isSupported) {
            // With a null detail, or a detail whose fetch text is not empty, binding starts at
            // once. Only a non-null detail with empty fetch text goes through loadFetchText, which
            // binds on both success and failure.
            if (couponDetail != null && couponDetail.isEmptyFetchText()) {
                loadFetchText(typeFirst);
            } else {
                bindCouponDetail();
            }
        }
    }

    /**
     * 获取商品解析文案
     */
    private void loadFetchText(final int taskType) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(taskType)}, this,
                changeQuickRedirect, false, 10400, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            // Both parse and onTaskResponse use parseDetailFetchText, so whichever of the two
            // hooks the task calls, the result has the same shape.
            SimpleTaskCallback fetchTextCallback = new SimpleTaskCallback() {
                @Override
                public Object parse(HttpRequestTask requestTask, String json) throws Exception {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, json}, this,
                                changeQuickRedirect, false, 10428, new Class[]{HttpRequestTask.class, String.class},
                                Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                    }
                    return parseDetailFetchText(requestTask, json);
                }

                @Override
                public Object onTaskResponse(HttpRequestTask requestTask, Object responseObj) throws Exception {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, responseObj}, this,
                                changeQuickRedirect, false, 10429, new Class[]{HttpRequestTask.class, Object.class},
                                Object.class);
                        if (proxyResult.isSupported) {
                            return proxyResult.result;
                        }
                    }
                    return parseDetailFetchText(requestTask, (String) responseObj);
                }

                @Override
                public void onTaskSuccess(Object resultObj) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{resultObj}, this,
                            changeQuickRedirect, false, 10427, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The parsed DetailFetchText produced above arrives here as resultObj and is
                    // attached to the detail.
                    applyFetchText((DetailFetchText) resultObj);
                }

                public DetailFetchText parseDetailFetchText(HttpRequestTask requestTask, String json) {
                    if (changeQuickRedirect != null) {
                        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{requestTask, json}, this,
                                changeQuickRedirect, false, 10424, new Class[]{HttpRequestTask.class, String.class},
                                DetailFetchText.class);
                        if (proxyResult.isSupported) {
                            return (DetailFetchText) proxyResult.result;
                        }
                    }
                    // The raw response is uploaded before parsing, so it is logged even when the
                    // JSON turns out to have no usable data.
                    loadTrackingSession(json);
                    DetailFetchText detailFetchText = new DetailFetchText();
                    // A response without a data key, or with data set to null, yields an empty
                    // DetailFetchText and never null from this path.
                    JSONObject jsonObj = JSON.parseObject(json);
                    if (jsonObj != null && jsonObj.containsKey("data")) {
                        JSONObject textObj = (JSONObject) jsonObj.get("data");
                        if (textObj == null) {
                            return detailFetchText;
                        }
                        // All fields are first read from the data object itself; the block below
                        // may then overwrite four of them.
                        detailFetchText = JSON.parseObject(textObj.toJSONString(), DetailFetchText.class);
                        // apiStack 首项为 esi 时，用其中的保障、物流、价格等信息覆盖
                        if (textObj.containsKey("apiStack") && textObj.get("apiStack") instanceof JSONArray) {
                            JSONArray array = (JSONArray) textObj.get("apiStack");
                            // Only the first apiStack entry is looked at; later entries are
                            // ignored.
                            if (array != null && array.size() > 0 && array.size() > 0) {
                                JSONObject itemObj = (JSONObject) array.get(0);
                                // The override applies only when that entry's name is esi and its
                                // value is a string. For example, an entry with name esi and value
                                // a JSON string carrying price and delivery is parsed as its own
                                // DetailFetchText, and its consumer protection, delivery, price
                                // and jhs replace the values read from data.
                                if (itemObj.containsKey("name") && "esi".equals(itemObj.get("name")) && itemObj.containsKey("value") && itemObj.get("value") instanceof String) {
                                    DetailFetchText tmpText = JSON.parseObject((String) itemObj.get("value"), DetailFetchText.class);
                                    if (tmpText != null) {
                                        detailFetchText.setConsumerProtection(tmpText.getConsumerProtection());
                                        detailFetchText.setDelivery(tmpText.getDelivery());
                                        detailFetchText.setPrice(tmpText.getPrice());
                                        detailFetchText.setJhs(tmpText.getJhs());
                                        // Promotion text is normalized only after the override, so
                                        // it works on the replaced price and jhs values.
                                        CouponDetailAssembler.normalizePromText(detailFetchText);
                                    }
                                }
                            }
                        }
                    }
                    return detailFetchText;
                }

                public void applyFetchText(DetailFetchText fetchText) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{fetchText}, this,
                            changeQuickRedirect, false, 10425, new Class[]{DetailFetchText.class}, Void.TYPE).isSupported) {
                        // The text is submitted before it is stored on the detail, and
                        // submitFetchText returns at once for null or empty content; the detail is
                        // rebound even if it is null.
                        if (couponDetail != null) {
                            KnockDetailPresenter.this.submitFetchText(fetchText, couponDetail.getItemId());
                            couponDetail.setFetchText(fetchText);
                        }
                        bindCouponDetail();
                    }
                }

                @Override
                public void onTaskFailed(int errCode) {
                    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{new Integer(errCode)}, this,
                            changeQuickRedirect, false, 10426, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // A failed fetch still binds the detail, so the page shows without item text
                    // instead of staying blank.
                    bindCouponDetail();
                }
            };
            // Safe only while couponDetail is non-null, which refreshDetail checks before calling
            // this method.
            httpManager.executeHttpTask(taskType, CouponDetailApi.detailRequest(couponDetail.getItemId()), fetchTextCallback);
        }
    }

    /**
     * 提交商品内容
     */
    private void submitFetchText(DetailFetchText text, String itemId) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{text, itemId}, this, changeQuickRedirect,
                false, 10401, new Class[]{DetailFetchText.class, String.class}, Void.TYPE).isSupported) {
            // Nothing is sent when the parsed text is null or checkIsEmptyContent reports no
            // content.
            if (text == null || text.checkIsEmptyContent()) {
                return;
            }
            TaskCallback parseCallback = new TaskCallback(HashMap.class) {
                @Override
                public void onTaskResult(Object taskResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this,
                            changeQuickRedirect, false, 10431, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        handleSubmitResult((HashMap<String, Boolean>) taskResult);
                    }
                }

                public void handleSubmitResult(HashMap<String, Boolean> subResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{subResult}, this,
                            changeQuickRedirect, false, 10430, new Class[]{HashMap.class}, Void.TYPE).isSupported) {
                        if (subResult != null) {
                            Boolean.TRUE.equals(subResult.get("result"));
                        }
                    }
                }

                @Override
                public void onTaskFailed(int errCode, String errMsg) {
                }
            };
            // Sent on the typeSecond slot whatever slot the fetch used, so a newer submit shares
            // that slot with an older one.
            httpManager.executeHttpTask(typeSecond, CouponDetailApi.parseDetailRequest(itemId, text), parseCallback);
        }
    }

    private void loadTrackingSession(String json) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{json}, this, changeQuickRedirect, false,
                10402, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback parseCallback = new TaskCallback(HashMap.class) {
            @Override
            public void onTaskResult(Object taskResult) {
                if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 10432, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    handleTrackingResult((HashMap<String, Boolean>) taskResult);
                }
            }

            public void handleTrackingResult(HashMap<String, Boolean> subResult) {
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
            }
        };
        // The raw item JSON is compressed with UrlCodec and sent on slot 100, apart from the four
        // detail slots; its result and failure callbacks do nothing.
        httpManager.executeHttpTask(100, CouponDetailApi.couponUpLogRequest(UrlCodec.compress(json)), parseCallback);
    }


    public void updateCouponDetail(CouponDetail couponDetail) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 10403, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // Called from bindCouponDetail with the stored detail, so it mostly reassigns the same
        // detail; a null argument keeps the earlier couponInfo.
        this.couponDetail = couponDetail;
        if (couponDetail != null) {
            couponInfo = couponDetail.getCouponInfo();
        }
        // The subcategory id must be in the network params before loadSimilarRecommend runs,
        // because both recommendation requests read it from there.
        if (couponInfo != null) {
            getNetworkParams().setSubCateId(String.valueOf(couponInfo.getSubcateId()));
        }
        // Starts the recommendation stage; the related request is started only from inside this
        // request's callbacks.
        loadSimilarRecommend();
    }

    private void loadSimilarRecommend() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10404, new Class[0], Void.TYPE).isSupported) {
            // Elapsed time is taken before the request is sent, so the logged duration covers the
            // whole round trip.
            final long startTime = SystemClock.elapsedRealtime();
            TaskCallback callback = new TaskCallback(CouponRelationResult.class) {
                @Override
                public void onTaskResult(final Object taskResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this,
                            changeQuickRedirect, false, 10436, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        applySimilarResult((CouponRelationResult) taskResult);
                    }
                }

                @Override
                public void onTaskResultDoInBackground(final Object taskResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this,
                            changeQuickRedirect, false, 10437, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        prepareSimilarResult((CouponRelationResult) taskResult);
                    }
                }

                public void prepareSimilarResult(final CouponRelationResult result) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this,
                            changeQuickRedirect, false, 10433, new Class[]{CouponRelationResult.class}, Void
                            .TYPE).isSupported) {
                        if (result != null) {
                            // Coupon positions are numbered from 0 and recommendation ranks from 1
                            // in the callback's onTaskResultDoInBackground hook, before the result
                            // is stored.
                            CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                            CouponHelper.setRecRanks(result.getCoupon_list(), 1);
                        }
                    }
                }

                public void applySimilarResult(CouponRelationResult result) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this,
                            changeQuickRedirect, false, 10434, new Class[]{CouponRelationResult.class}, Void
                            .TYPE).isSupported) {
                        // The similar result is stored before the related request starts, so later
                        // buildItems calls see it; then the stage is logged as step 3 with status
                        // 1.
                        similarResult = result;
                        loadRelatedRecommend();
                        trackLoading(1, 3, startTime);
                    }
                }

                @Override
                public void onTaskFailed(int errCode, String errMsg) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this,
                            changeQuickRedirect, false, 10435, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // A failed similar request still moves on to related recommendations,
                        // leaving similarResult as it was, and logs step 3 with status 0.
                        loadRelatedRecommend();
                        trackLoading(0, 3, startTime);
                    }
                }

                @Override
                public void onTaskPre() {
                }
            };

            // The stid parameters come from the page returned for pingbackPage, tagged with
            // business rec and cur_module similar_rec, and are sent as JSON with the coupon id and
            // subcategory id.
            PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
            page.setBusiness("rec");
            StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(page);
            stidParamsBuilder.putExtend("cur_module", "similar_rec");
            String stidParams = stidParamsBuilder.toJson();
            // Runs on slot typeThird; the extra 5000 argument goes to executeHttpTask together
            // with the callback.
            httpManager.executeHttpTask(typeThird, CouponRequest.getActCenterList(getNetworkParams().getCouponId(), getNetworkParams().getSubCateId(), stidParams),
                    5000, callback);
        }
    }

    /**
     * Second recommendation request, normally started only when the similar request finishes; it
     * ends the chain by rebinding the detail with the related result.
     */
    public void loadRelatedRecommend() {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10405, new Class[0], Void.TYPE).isSupported) {
            final long startTime = SystemClock.elapsedRealtime();
            TaskCallback callback = new TaskCallback(CouponRelationResult.class) {
                @Override
                public void onTaskResult(final Object taskResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this,
                            changeQuickRedirect, false, 10441, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        applyRelatedResult((CouponRelationResult) taskResult);
                    }
                }

                @Override
                public void onTaskResultDoInBackground(final Object taskResult) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{taskResult}, this,
                            changeQuickRedirect, false, 10442, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        prepareRelatedResult((CouponRelationResult) taskResult);
                    }
                }

                public void prepareRelatedResult(final CouponRelationResult result) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this,
                            changeQuickRedirect, false, 10438, new Class[]{CouponRelationResult.class}, Void
                            .TYPE).isSupported) {
                        if (result != null) {
                            // Only positions are set here, numbered from 0; unlike the similar
                            // list, no recommendation ranks are assigned.
                            CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                        }
                    }
                }

                public void applyRelatedResult(CouponRelationResult result) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 10439, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported) {
                        // Storing the result before bindRecommendations lets the parent receive
                        // the new related data on this second bind; the stage is logged as step 5.
                        relatedResult = result;
                        bindRecommendations();
                        trackLoading(1, 5, startTime);
                    }
                }

                @Override
                public void onTaskFailed(int errCode, String errMsg) {
                    if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 10440, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        // A failed related request still rebinds with the related result held
                        // before, which may be null, and logs step 5 with status 0.
                        bindRecommendations();
                        trackLoading(0, 5, startTime);
                    }
                }

                @Override
                public void onTaskPre() {
                }
            };

            PingbackPage page = PingbackPageUtil.copyPage(pingbackPage);
            page.setBusiness("rec");
            StidParamsBuilder stidParamsBuilder = StidParamsBuilder.of(page);
            stidParamsBuilder.putExtend("cur_module", "related_rec");
            String stidParams = stidParamsBuilder.toJson();
            // Same stid scheme as the similar request but with cur_module related_rec, sent on
            // slot typeFourth.
            httpManager.executeHttpTask(typeFourth, CouponRequest.getActCenterSpecial(getNetworkParams().getCouponId(), getNetworkParams().getSubCateId(), stidParams), 5000, callback);
        }
    }

    /**
     * Sends one coupon_detail_page_loading monitor event per finished recommendation request, with
     * coupon fields added when a detail is present.
     */
    private void trackLoading(int loadType, int currentStep, long startTime) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{new Integer(loadType),
                new Integer(currentStep), new Long(startTime)}, this,
                changeQuickRedirect, false, 10406, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE}, Void
                .TYPE).isSupported) {
            StatBuilder builder = StatBuilder.monitor()
                    .eventName("coupon_detail_page_loading")
                    .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
            if (couponDetail != null) {
                builder.extend(CouponPingback.couponToMap(couponDetail.getCoupon()));
            }
            // Duration is elapsed time minus startTime, so a request started at 1000 ms and
            // finished at 1350 ms logs 350. status is 1 on success and 0 on failure, type is
            // always 0, and desc joins 第二阶段 with the step, which gives 第二阶段3 or 第二阶段5.
            builder.putExtend("duration", SystemClock.elapsedRealtime() - startTime)
                    .putExtend("status", loadType)
                    .putExtend("type", 0)
                    .putExtend("desc", (Object) ("第二阶段" + currentStep))
                    .send();
        }
    }
}
