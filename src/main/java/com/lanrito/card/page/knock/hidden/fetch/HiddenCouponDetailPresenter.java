/*
 * Loads the extra data a hidden-item detail page needs before handing the coupon to the parent
 * model's showCoupon for display. showCoupon stores the detail and position, then requests
 * operation data. Whether that request succeeds or fails, loadFetchTextOrProceed either fetches
 * the item's detail text or goes straight to binding. A fetched detail-text response is uploaded
 * for tracking, parsed into a DetailFetchText, posted back when it has content, and stored on the
 * detail before binding. The couponDetail and couponPosition fields are the state shared across
 * these asynchronous callbacks, which read them when they run rather than when the request was
 * made.
 */
package com.lanrito.card.page.knock.hidden.fetch;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.knock.detailitems.DetailItemsBuilder;
import com.lanrito.card.page.knock.newman.bean.KNMOper;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.product.detail.CouponDetailApi;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 隐藏宝贝详情页Presenter
 */
public class HiddenCouponDetailPresenter extends CouponPurchaseModel {

    /**
     * Consulted by each PatchProxy check in the outer class's methods. When a patch is reported,
     * the call is forwarded and the body below is skipped. Each anonymous callback declares its
     * own field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Task types passed to executeHttpTask. The primary type is used for the detail-text request,
     * the secondary type for posting the parsed text back, and primary + 9 for the tracking
     * upload.
     */
    private final int TYPE_PRIMARY = 1;
    private final int TYPE_SECONDARY = 2;
    /**
     * Held from showCoupon until proceedWithBinding. The callbacks read these fields when they
     * fire, so a second showCoupon before they finish changes which detail they update and bind.
     */
    private CouponDetail couponDetail;
    private int couponPosition;
    private FetchListener fetchListener;

    public void setFetchListener(FetchListener fetchListener) {
        this.fetchListener = fetchListener;
    }

    @Override
    public HttpRequest buildRequest(String platformId, String itemId, String clickUrl, String clickId, String universalId, String sourceCodeId, String dummyUserId, int callerId) {
        if (PatchProxy.isSupport(new Object[]{platformId, itemId, clickUrl, clickId, universalId, sourceCodeId, dummyUserId, new Integer(callerId)}, this, changeQuickRedirect, false,
                10239, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[]{platformId, itemId, clickUrl, clickId, universalId, sourceCodeId, dummyUserId, new Integer(callerId)}, this, changeQuickRedirect, false,
                    10239, new Class[]{String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE}, HttpRequest.class);
        } else {
            // Starts from the parent's request and adds the type and activity id from the parent's
            // getters. Every request built here therefore carries both parameters on top of the
            // parent's own.
            HttpRequest httpRequest = super.buildRequest(platformId, itemId, clickUrl, clickId, universalId, sourceCodeId, dummyUserId, callerId);
            httpRequest.addParam("type", getType2());
            httpRequest.addParam("activity_id", getActivityId2());
            return httpRequest;
        }
    }

    @Override
    public HttpRequest createRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                10240, new Class[0], HttpRequest.class)) {
            return (HttpRequest) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false,
                    10240, new Class[0], HttpRequest.class);
        }
        // The collect-coupon request is keyed by the item id taken from the current network
        // params.
        return CouponRequest.collectCoupon("", getNetworkParams().getItemId());
    }

    public void onOperResult(int errNo, String errMsg, String dataResult) {
    }

    @Override
    public void showCoupon(CouponDetail couponDetail, int position) {
        if (PatchProxy.isSupport(new Object[]{couponDetail, new Integer(position)}, this, changeQuickRedirect, false,
                10241, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{couponDetail, new Integer(position)}, this, changeQuickRedirect, false,
                    10241, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE);
        } else {
            // Binding is deferred. The arguments are kept so proceedWithBinding can pass them to
            // the parent once the extra loads finish.
            this.couponDetail = couponDetail;
            this.couponPosition = position;
            // The platform id is passed through as the cid of the operation request, and 1000 is
            // used as its task type.
            requestOper(1000, getPlatformId2());
        }
    }

    private void proceedWithBinding() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                10242, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false,
                    10242, new Class[0], Void.TYPE);
        } else {
            // Hands the stored detail and position to the parent's showCoupon. Each callback
            // branch in this class ends here, on success or failure alike.
            super.showCoupon(couponDetail, couponPosition);
        }
    }

    /**
     * The type argument is used as the task type of the operation request, and cid selects which
     * operations are requested.
     */
    public void requestOper(final int type, String cid){
        if (PatchProxy.isSupport(new Object[]{new Integer(type), cid}, this, changeQuickRedirect, false,
                10243, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{new Integer(type), cid}, this, changeQuickRedirect, false,
                    10243, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            // Parses the response as KNMOper. Success and failure both continue to
            // loadFetchTextOrProceed, so a failed operation request only means no oper is attached
            // to the detail.
            TaskCallback operCallback = new TaskCallback(KNMOper.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            10255, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false,
                                10255, new Class[]{Object.class}, Void.TYPE);
                    } else {
                        onOperLoaded((KNMOper) result);
                    }
                }

                public void onOperLoaded(KNMOper oper){
                    if (PatchProxy.isSupport(new Object[]{oper}, this, changeQuickRedirect, false,
                            10253, new Class[]{KNMOper.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{oper}, this, changeQuickRedirect, false,
                                10253, new Class[]{KNMOper.class}, Void.TYPE);
                    } else {
                        if (oper != null && couponDetail != null) {
                            // Only the first operation in the returned list is attached to the
                            // detail. A null oper or a null detail skips this step but still
                            // continues the chain.
                            couponDetail.setOper(CollectionUtils.get(oper.getOpers(), 0));
                        }
                        loadFetchTextOrProceed();
                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false,
                            10254, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false,
                                10254, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    } else {
                        // A failed operation request does not stop the page; loading moves on to
                        // the detail text or binding.
                        loadFetchTextOrProceed();
                    }
                }

                @Override
                public void onTaskPre() {
                }
            };
            httpManager.executeHttpTask(type, OperateApi.operRequest(cid), 5000, operCallback);
        }
    }

    private void loadFetchTextOrProceed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                10244, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false,
                    10244, new Class[0], Void.TYPE);
        } else if (couponDetail != null && couponDetail.isEmptyFetchText()) {
            // Text is fetched only when the detail has none yet. A null detail, or one that
            // already has text, goes straight to binding. fetchDetailText relies on this null
            // check, because it reads the item id of couponDetail directly.
            fetchDetailText();
        } else {
            proceedWithBinding();
        }
    }

    private void fetchDetailText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false,
                10245, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[0], this, changeQuickRedirect, false,
                    10245, new Class[0], Void.TYPE);
        } else {
            // Both response hooks, onTaskResponse and parse, delegate to parseDetailText, and its
            // result reaches onTaskSuccess. Success and failure both end in proceedWithBinding.
            SimpleTaskCallback taskCallback = new SimpleTaskCallback() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public Object onTaskResponse(HttpRequestTask task, Object response) throws Exception {
                    // The raw response is cast to String here, so this task must deliver text.
                    return PatchProxy.isSupport(new Object[]{task, response}, this, changeQuickRedirect, false,
                            10261, new Class[]{HttpRequestTask.class, Object.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{task, response}, this, changeQuickRedirect, false,
                            10261, new Class[]{HttpRequestTask.class, Object.class}, Object.class) : this.parseDetailText(task, (String) response);
                }

                @Override
                public Object parse(HttpRequestTask task, String response) throws Exception {
                    return PatchProxy.isSupport(new Object[]{task, response}, this, changeQuickRedirect, false,
                            10260, new Class[]{HttpRequestTask.class, String.class}, Object.class) ? PatchProxy.accessDispatch(new Object[]{task, response}, this, changeQuickRedirect, false,
                            10260, new Class[]{HttpRequestTask.class, String.class}, Object.class) : this.parseDetailText(task, response);
                }

                @Override
                public void onTaskSuccess(Object result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            10259, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false,
                                10259, new Class[]{Object.class}, Void.TYPE);
                    } else {
                        this.onFetchTextLoaded((DetailFetchText) result);
                    }

                }

                @Override
                public void onTaskFailed(int errorCode) {
                    if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false,
                            10258, new Class[]{Integer.TYPE}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false,
                                10258, new Class[]{Integer.TYPE}, Void.TYPE);
                    } else {
                        proceedWithBinding();
                    }
                }

                public DetailFetchText parseDetailText(HttpRequestTask task, String response) {
                    if (PatchProxy.isSupport(new Object[]{task, response}, this, changeQuickRedirect, false,
                            10256, new Class[]{HttpRequestTask.class, String.class}, DetailFetchText.class)) {
                        return (DetailFetchText) PatchProxy.accessDispatch(new Object[]{task, response}, this, changeQuickRedirect, false,
                                10256, new Class[]{HttpRequestTask.class, String.class}, DetailFetchText.class);
                    } else {
                        // The raw response text is uploaded for tracking before parsing, whatever
                        // the parse later yields.
                        reportTrack(response);

                        // Returned as is when the body has no data key or its data is null, so
                        // callers get an empty DetailFetchText rather than null.
                        DetailFetchText detailFetchText = new DetailFetchText();

                        JSONObject jsonObject = JSON.parseObject(response);
                        if (jsonObject != null && jsonObject.containsKey("data")) {
                            JSONObject jObj = (JSONObject) jsonObject.get("data");
                            if (jObj == null) {
                                return detailFetchText;
                            }

                            // The whole data object is bound to DetailFetchText first; the esi
                            // block below then overrides four of its fields.
                            detailFetchText = JSON.parseObject(jObj.toJSONString(), DetailFetchText.class);

                            // Only the first apiStack entry is examined, and only when its name is
                            // esi and its value is a string. Example: data
                            // {"apiStack":[{"name":"esi","value":"{...}"}]} parses that inner
                            // string and copies its consumer protection, delivery, price and jhs
                            // onto the result.
                            if (jObj.containsKey("apiStack") && jObj.get("apiStack") instanceof JSONArray) {
                                JSONArray array = (JSONArray) jObj.get("apiStack");
                                if (array != null && array.size() > 0
                                        && array.size() > 0) {
                                    JSONObject obj = (JSONObject) array.get(0);
                                    if (obj.containsKey("name") && "esi".equals(obj.get("name"))) {
                                        if (obj.containsKey("value") && obj.get("value") instanceof String) {
                                            DetailFetchText fetchText = JSON.parseObject((String) obj.get("value"), DetailFetchText.class);
                                            if (fetchText != null) {
                                                detailFetchText.setConsumerProtection(fetchText.getConsumerProtection());
                                                detailFetchText.setDelivery(fetchText.getDelivery());
                                                detailFetchText.setPrice(fetchText.getPrice());
                                                detailFetchText.setJhs(fetchText.getJhs());
                                                // Promotion text is normalized only after the esi
                                                // values were merged. Otherwise the data bound above
                                                // is returned unchanged.
                                                CouponDetailAssembler.normalizePromText(detailFetchText);
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        return detailFetchText;
                    }
                }

                public void onFetchTextLoaded(DetailFetchText fetchText) {
                    if (PatchProxy.isSupport(new Object[]{fetchText}, this, changeQuickRedirect, false,
                            10257, new Class[]{DetailFetchText.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{fetchText}, this, changeQuickRedirect, false,
                                10257, new Class[]{DetailFetchText.class}, Void.TYPE);
                    } else {
                        if (couponDetail != null) {
                            // The parsed text is posted back before it is stored on the detail. A
                            // null or empty result is not posted but is still stored, replacing
                            // the previous value.
                            applyFetchText(fetchText, couponDetail.getItemId());
                            couponDetail.setFetchText(fetchText);
                        }
                        // Binding follows straight away; it does not wait for the post-back
                        // started by applyFetchText.
                        proceedWithBinding();
                    }
                }
            };
            // Runs as the primary task type and is keyed by the detail's item id. couponDetail is
            // non-null here because loadFetchTextOrProceed checks it before calling.
            httpManager.executeHttpTask(TYPE_PRIMARY, CouponDetailApi.detailRequest(couponDetail.getItemId()), taskCallback);
        }
    }

    private void applyFetchText(DetailFetchText fetchText, String itemId) {
        if (PatchProxy.isSupport(new Object[]{fetchText, itemId}, this, changeQuickRedirect, false,
                10246, new Class[]{DetailFetchText.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{fetchText, itemId}, this, changeQuickRedirect, false,
                    10246, new Class[]{DetailFetchText.class, String.class}, Void.TYPE);
        } else if (fetchText != null && !fetchText.checkIsEmptyContent()) {
            // Sends the parsed text for the item as the secondary task. Failures are ignored and
            // nothing waits for the reply, so binding is not delayed by it.
            TaskCallback parseTrackCallback = new TaskCallback(HashMap.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            10263, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false,
                                10263, new Class[]{Object.class}, Void.TYPE);
                    } else {
                        onTrackAck((HashMap) result);
                    }
                }

                public void onTrackAck(HashMap<String, Boolean> trackHashMap) {
                    if (PatchProxy.isSupport(new Object[]{trackHashMap}, this, changeQuickRedirect, false,
                            10262, new Class[]{HashMap.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{trackHashMap}, this, changeQuickRedirect, false,
                                10262, new Class[]{HashMap.class}, Void.TYPE);
                    } else if (trackHashMap != null) {
                        // The value is read and then ignored.
                        Boolean.TRUE.equals(trackHashMap.get("result"));
                    }
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                }
            };
            httpManager.executeHttpTask(TYPE_SECONDARY, CouponDetailApi.parseDetailRequest(itemId, fetchText), parseTrackCallback);
        }
    }

    private void reportTrack(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false,
                10247, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatchVoid(new Object[]{data}, this, changeQuickRedirect, false,
                    10247, new Class[]{String.class}, Void.TYPE);
        } else {
            // Both the result handler and the failure handler of this upload do nothing, so its
            // outcome never affects parsing or binding.
            TaskCallback callback = new TaskCallback(HashMap.class) {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onTaskResult(Object result) {
                    if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false,
                            10264, new Class[]{Object.class}, Void.TYPE)) {
                        PatchProxy.accessDispatchVoid(new Object[]{result}, this, changeQuickRedirect, false,
                                10264, new Class[]{Object.class}, Void.TYPE);
                    } else {
                        onTrackAck((HashMap) result);
                    }
                }

                public void onTrackAck(HashMap<String, Boolean> trackHashMap) {
                }

                @Override
                public void onTaskFailed(int errorCode, String errorMsg) {
                }
            };
            // The data is compressed with UrlCodec before upload, and the task type is
            // TYPE_PRIMARY + 9, which is 10.
            httpManager.executeHttpTask(TYPE_PRIMARY + 9, CouponDetailApi.couponUpLogRequest(UrlCodec.compress(data)), callback);
        }
    }

    @Override
    public List<Object> buildItems(CouponDetail couponDetail) {
        // Delegates row building to DetailItemsBuilder, which returns an empty list for a null
        // detail.
        return PatchProxy.isSupport(new Object[]{couponDetail}, this, changeQuickRedirect, false,
                10248, new Class[]{CouponDetail.class}, List.class) ? (List) PatchProxy.accessDispatch(new Object[]{couponDetail}, this, changeQuickRedirect, false,
                10248, new Class[]{CouponDetail.class}, List.class) : DetailItemsBuilder.buildDetailItems(couponDetail);
    }

    public interface FetchListener {


    }
}
