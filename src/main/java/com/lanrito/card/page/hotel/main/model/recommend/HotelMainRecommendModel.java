/*
 * Builds a hotel recommendation request from city, location and stay-date parameters and sends it
 * through an HttpRequestTask. It returns a MediatorLiveData that later receives either the parsed
 * HotelMainRecommends or one carrying the failure code and message. Only one task is tracked: each
 * new load cancels the previous one if it is still running, so callers should observe only the
 * most recently returned LiveData. Every method first asks PatchProxy with changeQuickRedirect,
 * and if that reports support, its result is returned and the body is skipped.
 */
package com.lanrito.card.page.hotel.main.model.recommend;

import androidx.lifecycle.MediatorLiveData;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.hotel.common.HotelCityParams;
import com.lanrito.card.page.hotel.main.bean.HotelMainRecommends;
import com.lanrito.card.page.hotel.main.model.HotelMainRecommendParams;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * 酒店首页-推荐列表 model
 */

public class HotelMainRecommendModel {

  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Most recently started request. It is replaced on every executeRequest and read by isRequesting
   * and cancelRequest.
   */
  private HttpRequestTask task;

  /**
   * 获取列表
   */
  public MediatorLiveData<HotelMainRecommends> loadRecommends(HotelMainRecommendParams params) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 9387, new Class[]{HotelMainRecommendParams.class}, MediatorLiveData.class);
    if (proxyResult.isSupported) {
      return (MediatorLiveData) proxyResult.result;
    }
    HttpRequest request = HotelCityParams.createRequest("wib/hotel/recommend/get");
    // With null params the request carries only what createRequest put on it. Otherwise every
    // value after city is sent as its String.valueOf text rather than being skipped when empty.
    if (params!=null) {
      request.addParam("city", params.getCity());
      request.addParam("city_id", String.valueOf(params.getCityId()));
      request.addParam("location", String.valueOf(params.getLocation()));
      request.addParam("city_code", String.valueOf(params.getCityCode()));
      request.addParam("city_adcode", String.valueOf(params.getCityAdCode()));
      request.addParam("city_lng", String.valueOf(params.getCityLng()));
      request.addParam("city_lat", String.valueOf(params.getCityLat()));
      request.addParam("in_time", String.valueOf(params.getInTime()));
      request.addParam("out_time", String.valueOf(params.getOutTime()));
    }
    return executeRequest(request);
  }

  /**
   * 执行请求
   */
  private MediatorLiveData<HotelMainRecommends> executeRequest(HttpRequest req) {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{req}, this, changeQuickRedirect, false, 9388, new Class[]{HttpRequest.class}, MediatorLiveData.class);
    if (proxyResult.isSupported) {
      return (MediatorLiveData) proxyResult.result;
    }
    // Cancelling first stops an earlier, still-running task from posting into its own LiveData.
    // The task field is overwritten further down.
    cancelRequest();
    MediatorLiveData<HotelMainRecommends> liveData = new MediatorLiveData<>();
    // A null request gets a null value at once through setValue, which LiveData only allows on the
    // main thread, and no task is started.
    if (req == null) {
      liveData.setValue(null);
      return liveData;
    }
    TaskCallback callback = new TaskCallback(HotelMainRecommends.class) {
      public static ChangeQuickRedirect changeQuickRedirect;

      @Override
      public void onTaskFailed(int errorCode, String errorMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 9392, new Class[]{int.class, String.class}, Void.TYPE).isSupported) {
          return;
        }
        // Failures are still delivered as a HotelMainRecommends, so observers check its failed
        // code rather than a null value.
        HotelMainRecommends result = new HotelMainRecommends().setFailedCode(errorCode).setMsg(errorMsg);
        // postValue lets the callback deliver from any thread; LiveData hands the value to
        // observers on the main thread.
        liveData.postValue(result);
      }

      @Override
      public void onTaskResult(Object data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 9393, new Class[]{Object.class}, Void.TYPE).isSupported) {
          return;
        }
        HotelMainRecommends result = (HotelMainRecommends) data;
        postRecommends(result);
      }

      public void postRecommends(HotelMainRecommends result) {
        if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 9391, new Class[]{HotelMainRecommends.class}, Void.TYPE).isSupported) {
          return;
        }
        liveData.postValue(result);
      }
    };
    task = new HttpRequestTask();
    task.setRequest(req);
    task.setDelayMs(5000);
    task.setCallback(callback);
    task.execute();
    // The LiveData is returned before any callback runs, so observers see no value until the task
    // reports success or failure.
    return liveData;
  }

  /**
   * 取消请求
   */
  public void cancelRequest() {
    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9389, new Class[0], Void.TYPE).isSupported) {
      return;
    }
    // The isRequesting guard avoids calling cancelRequest on a null task or on one that is no
    // longer running.
    if (isRequesting()) {
      task.cancelRequest();
    }
  }

  /**
   * 是否正在请求中
   */
  public boolean isRequesting() {
    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 9390, new Class[0], Boolean.TYPE);
    if (proxyResult.isSupported) {
      return ((Boolean) proxyResult.result).booleanValue();
    }
    // False before the first request and after the last task stops running.
    return task != null && task.isRunning();
  }
}
