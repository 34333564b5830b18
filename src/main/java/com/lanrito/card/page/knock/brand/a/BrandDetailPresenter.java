/*
 * Coupon model for brand library detail that loads a coupon's fetch text before showing the
 * coupon, when that text is empty. The response JSON becomes a DetailFetchText, merged with fields
 * from the first apiStack entry named esi. The merged text is stored on the coupon and sent back
 * to the server, and the raw response is also uploaded in compressed form. After success or
 * onTaskFailed, the parent's showCoupon runs with the coupon and position captured when the load
 * began. List requests carry getActivityId2().
 */
package com.lanrito.card.page.knock.brand.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.SimpleTaskCallback;
import com.ex.sdk.android.susliks.upload.UrlCodec;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.page.balance.purchase.CouponPurchaseModel;
import com.lanrito.card.page.knock.detailitems.DetailItemsBuilder;
import com.lanrito.card.page.product.detail.CouponDetailApi;
import com.lanrito.card.page.product.detail.CouponDetailAssembler;
import com.lanrito.card.page.product.bean.DetailFetchText;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

import java.util.HashMap;
import java.util.List;

/**
 * 加载品牌库详情提文案
 */
public class BrandDetailPresenter extends CouponPurchaseModel {

  public void setView(DetailView view) {
    this.view = view;
  }

  private DetailView view;
  private CouponDetail couponDetail;
  private int position;
  /**
   * Task keys passed to httpManager for the detail load and for the save request; submitTracking
   * uses key 10.
   */
  private final int fetchType = 1;
  private final int saveType = 2;

  public BrandDetailPresenter() {
    super();
  }

  @Override
  public HttpRequest buildRequest(String channelId, String mcId, String rn, String trancePtag, String tranceRouter, String tranceQuery, String itemId, int resetType) {
    HttpRequest request = super.buildRequest(channelId, mcId, rn, trancePtag, tranceRouter, tranceQuery, itemId, resetType);
    request.addParam("activity_id", getActivityId2());
    return request;
  }

  @Override
  public HttpRequest createRequest() {
    return CouponRequest.getTljCoupon("", getNetworkParams());
  }

  @Override
  public void showCoupon(CouponDetail couponDetail, int position) {
    // Stored in fields so loadOrBind and fetchFetchText can read them. A later showCoupon call
    // overwrites them.
    this.couponDetail = couponDetail;
    this.position = position;
    loadOrBind();
  }

  private void bindDefault() {
    super.showCoupon(couponDetail, position);
  }

  private void loadOrBind() {
    // Only a non-null coupon with empty fetch text starts a load. A null coupon goes straight to
    // the parent's showCoupon.
    if (couponDetail != null && couponDetail.isEmptyFetchText()) {
      fetchFetchText();
    } else {
      bindDefault();
    }
  }

  private void fetchFetchText() {
    // These locals hold this request's coupon and position. A response therefore binds the coupon
    // it was requested for, even if showCoupon has since received another one.
    final CouponDetail requestCoupon = couponDetail;
    final int requestPosition = position;
    SimpleTaskCallback callback = new SimpleTaskCallback() {

      @Override
      public Object parse(HttpRequestTask task, String result) throws Exception {
        return parseFetchText(task, result);
      }

      @Override
      public Object onTaskResponse(HttpRequestTask task, Object response) throws Exception {
        return parseFetchText(task, (String) response);
      }

      @Override
      public void onTaskSuccess(Object result) {
        handleFetchText((DetailFetchText) result);
      }

      public DetailFetchText parseFetchText(HttpRequestTask task, String result) {
        // The raw body is uploaded before parsing, so it is sent even when the JSON has no data.
        submitTracking(result);
        DetailFetchText detailFetchText = new DetailFetchText();
        JSONObject jsonObject = JSON.parseObject(result);
        // Each early return hands back what has been built so far: an empty DetailFetchText before
        // data is read, and the data-level text after.
        if (jsonObject == null || !jsonObject.containsKey("data")) return detailFetchText;
        JSONObject data = (JSONObject) jsonObject.get("data");
        if (data == null) return detailFetchText;
        detailFetchText = JSON.parseObject(data.toJSONString(), DetailFetchText.class);
        if (!data.containsKey("apiStack")
            || !(data.get("apiStack") instanceof JSONArray)) return detailFetchText;
        JSONArray apiStack = (JSONArray) data.get("apiStack");
        if (apiStack == null || apiStack.size() <= 0 || apiStack.size() <= 0) return detailFetchText;
        JSONObject temp = (JSONObject) apiStack.get(0);
        // Only the first apiStack entry is inspected. It must be named esi and have a string
        // value, which is parsed as a second DetailFetchText.
        if (!temp.containsKey("name") || !"esi".equals(temp.get("name"))) return detailFetchText;
        if (!temp.containsKey("value") || !(temp.get("value") instanceof String)) return detailFetchText;
        DetailFetchText esiFetchText = JSON.parseObject((String) temp.get("value"), DetailFetchText.class);
        if (esiFetchText == null) return detailFetchText;
        // Only these four fields are copied from the esi text onto the data-level text.
        // normalizePromText runs only when this merge is reached.
        detailFetchText.setConsumerProtection(esiFetchText.getConsumerProtection());
        detailFetchText.setDelivery(esiFetchText.getDelivery());
        detailFetchText.setPrice(esiFetchText.getPrice());
        detailFetchText.setJhs(esiFetchText.getJhs());
        CouponDetailAssembler.normalizePromText(detailFetchText);
        return detailFetchText;
      }

      public void handleFetchText(DetailFetchText fetchText) {
        // The text is saved to the server and set on the coupon only when the coupon exists; the
        // parent showCoupon runs either way.
        if (requestCoupon != null) {
          saveFetchText(fetchText, requestCoupon.getItemId());
          requestCoupon.setFetchText(fetchText);
        }
        BrandDetailPresenter.super.showCoupon(requestCoupon, requestPosition);
      }

      @Override
      public void onTaskFailed(int errorCode) {
        // On failure the coupon is shown as it was, with its fetch text still empty.
        BrandDetailPresenter.super.showCoupon(requestCoupon, requestPosition);
      }
    };
    httpManager.executeHttpTask(fetchType, CouponDetailApi.detailRequest(couponDetail.getItemId()), callback);
  }

  private void saveFetchText(DetailFetchText fetchTest, String itemId) {
    TaskCallback callback = new TaskCallback(HashMap.class) {
      @Override
      public void onTaskResult(Object result) {
        handleSaveResult((HashMap<String, Boolean>) result);
      }

      public void handleSaveResult(HashMap<String, Boolean> result) {
        if (result != null) {
          // The value read here is not used.
          boolean isSuccess = Boolean.TRUE.equals(result.get("result"));
        }
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
      }
    };
    httpManager.executeHttpTask(saveType, CouponDetailApi.parseDetailRequest(itemId, fetchTest), callback);
  }

  private void submitTracking(String url) {
    TaskCallback callback = new TaskCallback(HashMap.class) {
      @Override
      public void onTaskResult(Object result) {
        handleSubmitResult((HashMap<String, Boolean>) result);
      }

      public void handleSubmitResult(HashMap<String, Boolean> result) {
      }

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
      }
    };
    // The response text is compressed with UrlCodec before upload. Neither outcome of this task is
    // acted on.
    httpManager.executeHttpTask(10, CouponDetailApi.couponUpLogRequest(UrlCodec.compress(url)), callback);
  }

  @Override
  public List<Object> buildItems(CouponDetail couponDetail) {
    return DetailItemsBuilder.buildDetailItems(couponDetail);
  }

  public void onExtra(int method, String couponId, String activityId) {

  }

  public interface DetailView {

  }
}
