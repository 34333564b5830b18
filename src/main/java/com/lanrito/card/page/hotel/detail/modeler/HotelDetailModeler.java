/*
 * Loads hotel detail data through two chained HTTP tasks and offers three tracking requests.
 * loadRebateDetail sends the detail request. On success, its converter turns the response into a
 * display list and then calls loadDetailPrice with the same task id and query arguments.
 * loadDetailPrice attaches the price response to that same detail object and only then hands it to
 * the caller's callback. The caller therefore gets the detail once, after both requests succeed,
 * and a failure in either request goes to the same callback's onTaskFailed. The three track
 * loaders differ only in which HotelRequests builder forms the request, and each passes the parsed
 * result straight through.
 */
package com.lanrito.card.page.hotel.detail.modeler;

import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.aframe.callback.TaskResultConverter;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.hotel.common.modeler.request.HotelRequests;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelCheckDatePolicy;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailFeatures;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelDetailTrackResult;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebateDetail;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelRebtaDetailPrice;
import com.lanrito.card.page.hotel.detail.modeler.bean.HotelSimplePolicy;

import java.util.ArrayList;
import java.util.List;

/**
 * Every public method here sends one request through the inherited dispatchTask, keyed by the
 * caller's taskId.
 */
public class HotelDetailModeler extends DefaultHttpTaskModel {

  /**
   * The callback gets no result from this method itself, only from loadDetailPrice, so it sees the
   * detail with its price already attached.
   */
  public void loadRebateDetail(int taskId, String cpsId, String hotelId, String checkIn, String checkOut, String cpsParam, final EmptyTaskCallback<HotelRebateDetail> callback) {
    dispatchTask(taskId, HotelRequests.buildHotelDetailRequest(cpsId, hotelId, checkIn, checkOut, cpsParam), new TaskResultConverter<HotelRebateDetail, HotelRebateDetail>(HotelRebateDetail.class, callback) {
      @Override
      public HotelRebateDetail convertResult(HotelRebateDetail HotelRebateDetail) {
        // Identity conversion, because the response type is already the result type.
        return HotelRebateDetail;
      }

      @Override
      public void onTaskResultDoInBackground(HotelRebateDetail result) {
        // Fills objectList on the parsed response. Nothing else in this converter reads that list.
        buildObjectList(result);
      }

      @Override
      public void onTaskResult(HotelRebateDetail result) {
        // Nothing is reported to the callback here; the second request takes over and reports
        // later.
        continueToPrice(result);
      }

      @Override
      public void onTaskFailed(int reason, String errMsg) {
        if (callback != null) {
          callback.onTaskFailed(reason, errMsg);
        }
      }

      /**
       * 构建 objectList
       * @param HotelRebateDetail
       */
      protected void buildObjectList(HotelRebateDetail HotelRebateDetail) {
        if (HotelRebateDetail == null) {
          return;
        }

        // A mixed-type list in insertion order: the description string, bold policies, simple
        // policies, the built child and extra-bed entry, then one features wrapper.
        List<Object> objectList = new ArrayList<>();

        // 取出酒店详情 description 字段并塞进 objectList
        if (!StringUtils.isEmpty(HotelRebateDetail.getDescription())) {
          objectList.add(HotelRebateDetail.getDescription());
        }

        // 取出 BoldPolicy
        List<HotelCheckDatePolicy> boldPolicys = HotelRebateDetail.getBoldPolicy();
        // An entry is kept only if it is non-null and has both a non-empty name and a non-empty
        // text. nullToEmpty turns a null field into an empty string, so a policy with a name but a
        // null text is dropped.
        if (!CollectionUtils.isEmpty(boldPolicys)) {
          for (int i = 0; i < CollectionUtils.size(boldPolicys); i++) {
            HotelCheckDatePolicy hotelCheckDatePolicy = boldPolicys.get(i);
            if (hotelCheckDatePolicy != null) {
              if (!StringUtils.isEmpty(StringUtils.nullToEmpty(hotelCheckDatePolicy.getName()))) {
                if (!StringUtils.isEmpty(StringUtils.nullToEmpty(hotelCheckDatePolicy.getText()))) {
                  objectList.add(hotelCheckDatePolicy);
                }
              }
            }
          }
        }

        // 取出 SimplePolicy
        List<HotelSimplePolicy> simplePolicys = HotelRebateDetail.getSimplePolicy();
        // Same filtering rule as for the bold policies.
        if (!CollectionUtils.isEmpty(simplePolicys)) {
          for (int i = 0; i < CollectionUtils.size(simplePolicys); i++) {
            HotelSimplePolicy hotelSimplePolicy = simplePolicys.get(i);
            if (hotelSimplePolicy != null) {
              if (!StringUtils.isEmpty(StringUtils.nullToEmpty(hotelSimplePolicy.getName()))) {
                if (!StringUtils.isEmpty(StringUtils.nullToEmpty(hotelSimplePolicy.getText()))) {
                  objectList.add(hotelSimplePolicy);
                }
              }
            }
          }
        }

      // 儿童及加床政策
      if (null != HotelRebateDetail.getPolicy() && null != HotelRebateDetail.getPolicy().getChildAndExtraBedPolicy()) {
        // Builds one policy entry named 儿童及加床 from the two boolean flags, with a line for children
        // and a line for extra beds. For example, children allowed and no extra bed gives
        // 酒店允许携带儿童入住, a newline, then 酒店不提供加床.
        HotelSimplePolicy extraBedPolicy = new HotelSimplePolicy();
        extraBedPolicy.setName("儿童及加床");
        StringBuffer extraBedText = new StringBuffer();
        HotelRebateDetail.HotelPolicy policy = HotelRebateDetail.getPolicy();
        if(policy.getChildAndExtraBedPolicy().isAllowChildrenToStay()){
          extraBedText.append("酒店允许携带儿童入住");
        }else{
          extraBedText.append("酒店不允许携带儿童入住");
        }
        if(policy.getChildAndExtraBedPolicy().isAllowExtraBed()){
          extraBedText.append("\n酒店提供加床");
        }else{
          extraBedText.append("\n酒店不提供加床");
        }
        extraBedPolicy.setText(extraBedText.toString());
        objectList.add(extraBedPolicy);
      }

      // 设施
      if(!CollectionUtils.isEmpty(HotelRebateDetail.getFacilities())){
        // All facilities go into one wrapper, so the list gets a single entry for them rather than
        // one per facility.
        HotelDetailFeatures features = new HotelDetailFeatures();
        features.setHotelFacilites(HotelRebateDetail.getFacilities());
        objectList.add(features);
      }

        // Replaces any list already on the detail with the newly built one.
        HotelRebateDetail.setObjectList(objectList);
      }

      /**
       * 开始拉取价格数据
       * @param hotelRebateDetail
       */
      protected void continueToPrice(HotelRebateDetail hotelRebateDetail) {
        // A null detail ends the flow here, so neither the price request nor the callback runs.
        if (hotelRebateDetail == null) {
          return;
        }
        // Reuses the detail request's arguments, including taskId, for the price request. It
        // passes the detail object along so the price can be attached to it.
        loadDetailPrice(taskId, cpsId, hotelId, checkIn, checkOut, cpsParam, hotelRebateDetail, callback);
      }
    });
  }

  /**
   * Second step of the detail flow. It can also be called directly with an existing detail object,
   * which is changed in place.
   */
  public void loadDetailPrice(int taskId, String cpsId, String hotelId, String checkIn, String checkOut, String cpsParam, final HotelRebateDetail HotelRebateDetail, final EmptyTaskCallback<HotelRebateDetail> callback) {
    dispatchTask(taskId, HotelRequests.buildHotelPriceRequest(cpsId, hotelId, checkIn, checkOut, cpsParam), new TaskResultConverter<HotelRebtaDetailPrice, HotelRebateDetail>(HotelRebtaDetailPrice.class, callback) {
      @Override
      public HotelRebateDetail convertResult(HotelRebtaDetailPrice hotelRebtaDetailPrice) {
        // Ignores the price response and returns the captured detail, so the converted result type
        // is the detail rather than the price.
        return HotelRebateDetail;
      }

      @Override
      public void onTaskResult(HotelRebtaDetailPrice result) {
        applyPrice(result);
      }

      @Override
      public void onTaskFailed(int reason, String errMsg) {
        if (callback != null) {
          callback.onTaskFailed(reason, errMsg);
        }
      }

      /**
       *  将价格数据加入到对象
       * @param hotelRebtaDetailPrice
       */
      protected void applyPrice(HotelRebtaDetailPrice hotelRebtaDetailPrice) {
        // Without a callback, the price is not attached either.
        if (callback == null) {
          return;
        }
        if (HotelRebateDetail != null) {
          // A null detail is allowed; the callback then receives null.
          HotelRebateDetail.setDetailPrice(hotelRebtaDetailPrice);
        }
        // Reports the same object that was passed into loadDetailPrice, now carrying its price.
        callback.onTaskResult(HotelRebateDetail);
      }
    });
  }

  /**
   * Parses the response as HotelDetailTrackResult and reports it unchanged. The builder receives
   * checkOut, cpsParam and then checkIn, an order different from this method's own parameters.
   */
  public void loadDetailTrack(int taskId, String cpsId, String hotelId, String checkIn, String checkOut, String cpsParam, final EmptyTaskCallback<HotelDetailTrackResult> callback) {
    dispatchTask(taskId, HotelRequests.buildCtripTrackRequest(cpsId, hotelId, checkOut, cpsParam, checkIn), new TaskResultConverter<HotelDetailTrackResult, HotelDetailTrackResult>(HotelDetailTrackResult.class, callback) {
      @Override
      public HotelDetailTrackResult convertResult(HotelDetailTrackResult bean) {
        return bean;
      }

      @Override
      public void onTaskResult(HotelDetailTrackResult result) {
        notifyResult(result);
      }

      @Override
      public void onTaskFailed(int reason, String errMsg) {
        // Forwarded as is; with a null callback the failure is silent.
        if (callback != null) {
          callback.onTaskFailed(reason, errMsg);
        }
      }

      /**
       * 将结果回调给调用方
       * @param result
       */
      protected void notifyResult(HotelDetailTrackResult result) {
        // A null callback drops the result.
        if (callback == null) {
          return;
        }
        callback.onTaskResult(result);
      }
    });
  }

  /**
   * Same flow as loadDetailTrack, with a different request builder and the same argument order.
   */
  public void loadDetailTrackAlt(int taskId, String cpsId, String hotelId, String checkIn, String checkOut, String cpsParam, final EmptyTaskCallback<HotelDetailTrackResult> callback) {
    dispatchTask(taskId, HotelRequests.buildElongTrackRequest(cpsId, hotelId, checkOut, cpsParam, checkIn), new TaskResultConverter<HotelDetailTrackResult, HotelDetailTrackResult>(HotelDetailTrackResult.class, callback) {
      @Override
      public HotelDetailTrackResult convertResult(HotelDetailTrackResult bean) {
        return bean;
      }

      @Override
      public void onTaskResult(HotelDetailTrackResult result) {
        notifyResult(result);
      }

      @Override
      public void onTaskFailed(int reason, String errMsg) {
        if (callback != null) {
          callback.onTaskFailed(reason, errMsg);
        }
      }

      /**
       * 将结果回调给调用方
       * @param result
       */
      protected void notifyResult(HotelDetailTrackResult result) {
        // Same null-callback rule as the other track loaders.
        if (callback == null) {
          return;
        }
        callback.onTaskResult(result);
      }
    });
  }

  /**
   * Same flow again with a third builder. It sends a single request and reports a single
   * HotelDetailTrackResult.
   */
  public void loadDetailTrackBatch(int taskId, String cpsId, String hotelId, String checkIn, String checkOut, String cpsParam, final EmptyTaskCallback<HotelDetailTrackResult> callback) {
    dispatchTask(taskId, HotelRequests.buildMeituanTrackRequest(cpsId, hotelId, checkOut, cpsParam, checkIn), new TaskResultConverter<HotelDetailTrackResult, HotelDetailTrackResult>(HotelDetailTrackResult.class, callback) {
      @Override
      public HotelDetailTrackResult convertResult(HotelDetailTrackResult bean) {
        return bean;
      }

      @Override
      public void onTaskResult(HotelDetailTrackResult result) {
        notifyResult(result);
      }

      @Override
      public void onTaskFailed(int reason, String errMsg) {
        if (callback != null) {
          callback.onTaskFailed(reason, errMsg);
        }
      }

      /**
       * 将结果回调给调用方
       * @param result
       */
      protected void notifyResult(HotelDetailTrackResult result) {
        // A null callback drops the result.
        if (callback == null) {
          return;
        }
        callback.onTaskResult(result);
      }
    });
  }
}
