/*
 * Runs one coupon search request at a time and reports its progress to a single `ResultListener`.
 * `load` cancels whatever is in flight, then `startRequest` builds the search request and attaches
 * an anonymous `TaskCallback`. The request carries `keyword`, `cateId`, `extra`, `sortType`, fixed
 * arguments 0 and 20, and tracking JSON built from `pingbackPage`, the keyword and `aliasTitle`.
 * It then executes the request in an `HttpRequestTask`. The callback forwards the start, result
 * and failure of the request to `notifyLoading`, `notifySuccess` and `notifyFailed`, each tagged
 * with the caller's `requestId`. `setPingbackPage` should come before `load`, because the tracking
 * JSON reads `pingbackPage` when the request is built.
 */
package com.lanrito.card.page.cate.keyword;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.cate.keyword.bean.CouponCateSearchResult;
import com.lanrito.card.page.search.api.CouponCateSearchApi;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

public class CateKwCouponListLoader {
   public static ChangeQuickRedirect changeQuickRedirect;
   /**
    * Shared state: set by `startRequest` and dropped by `clearTask` on cancel, success or failure;
    * `isLoading` and `cancel` read it.
    */
   private HttpRequestTask currentTask;
   private PingbackPage pingbackPage;
   private CateKwCouponListLoader.ResultListener resultListener;

   public void setPingbackPage(PingbackPage pingbackPage) {
      this.pingbackPage = pingbackPage;
   }

   public void setResultListener(CateKwCouponListLoader.ResultListener listener) {
      this.resultListener = listener;
   }

   public boolean isLoading() {
      PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8170, new Class[0], Boolean.TYPE);
      if (result.isSupported) {
         return (Boolean)result.result;
      }

      HttpRequestTask task = this.currentTask;
      // A null task or one that has finished both count as not loading.
      return task != null && task.isRunning();
   }

   public void cancel() {
      if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8171, new Class[0], Void.TYPE).isSupported) {
         return;
      }

      // `cancelRequest` is only sent to a running task, but the reference is cleared in every
      // case.
      if (this.isLoading()) {
         this.currentTask.cancelRequest();
      }

      this.clearTask();
   }

   public void load(int requestId, String keyword, String cateId, String extra, int sortType, String aliasTitle) {
      if (PatchProxy.proxy(new Object[]{new Integer(requestId), keyword, cateId, extra, new Integer(sortType), aliasTitle}, this, changeQuickRedirect, false, 8172, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
         return;
      }

      // Cancelling first keeps at most one request tracked; the old task's callbacks still carry
      // its own `requestId`.
      this.cancel();
      this.startRequest(requestId, keyword, cateId, extra, sortType, aliasTitle);
   }

   /**
    * `requestId` is final so the anonymous callback can capture it and echo it back to the
    * listener.
    */
   private void startRequest(final int requestId, String keyword, String cateId, String extra, int sortType, String aliasTitle) {
      if (PatchProxy.proxy(new Object[]{new Integer(requestId), keyword, cateId, extra, new Integer(sortType), aliasTitle}, this, changeQuickRedirect, false, 8173, new Class[]{Integer.TYPE, String.class, String.class, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
         return;
      }

      // The keyword is sent both as the search term and as the `search_word` extend field of the
      // tracking JSON.
      HttpRequest request = CouponCateSearchApi.search(keyword, cateId, extra, StidParamsBuilder.create(this.pingbackPage).putExtend("search_word", keyword).putExtend("alias_title", aliasTitle).toJson(), sortType, 0, 20);
      // The callback is given `CouponCateSearchResult.class`, and `onTaskResult` casts its data to
      // that type.
      TaskCallback callback = new TaskCallback(CouponCateSearchResult.class) {
         public static ChangeQuickRedirect changeQuickRedirect;

         @Override
         public void onTaskResult(Object data) {
            if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8185, new Class[]{Object.class}, Void.TYPE).isSupported) {
               return;
            }

            this.handleResult((CouponCateSearchResult)data);
         }

         @Override
         public void onTaskPre() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8182, new Class[0], Void.TYPE).isSupported) {
               return;
            }

            // Reaches the listener as `onLoading` before any result or failure for the same
            // `requestId`.
            CateKwCouponListLoader.this.notifyLoading(requestId);
         }

         public void handleResult(CouponCateSearchResult searchResult) {
            if (PatchProxy.proxy(new Object[]{searchResult}, this, changeQuickRedirect, false, 8183, new Class[]{CouponCateSearchResult.class}, Void.TYPE).isSupported) {
               return;
            }

            // Cleared before the listener runs, so a load it starts stays tracked.
            CateKwCouponListLoader.this.clearTask();
            CateKwCouponListLoader.this.notifySuccess(requestId, searchResult);
         }

         @Override
         public void onTaskFailed(int code, String message) {
            if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 8184, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
               return;
            }

            // Clears before notifying, as on success, so a retry the listener starts from
            // `onFailed` is not wiped out.
            CateKwCouponListLoader.this.clearTask();
            CateKwCouponListLoader.this.notifyFailed(requestId, code, message);
         }
      };
      // The task is stored before `execute` so that a `cancel` or a new `load` made while it runs
      // can reach it.
      this.currentTask = new HttpRequestTask();
      this.currentTask.setRequest(request);
      this.currentTask.setCallback(callback);
      this.currentTask.execute();
   }

   private void clearTask() {
      // Only drops the reference; it does not stop the task, which is why `cancel` calls
      // `cancelRequest` first.
      this.currentTask = null;
   }

   private void notifyLoading(int requestId) {
      if (PatchProxy.proxy(new Object[]{new Integer(requestId)}, this, changeQuickRedirect, false, 8174, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
         return;
      }

      CateKwCouponListLoader.ResultListener listener = this.resultListener;
      // With no listener set, events are dropped without error; `notifySuccess` and `notifyFailed`
      // follow the same rule.
      if (listener != null) {
         listener.onLoading(requestId);
      }

   }

   private void notifySuccess(int requestId, CouponCateSearchResult searchResult) {
      if (PatchProxy.proxy(new Object[]{new Integer(requestId), searchResult}, this, changeQuickRedirect, false, 8175, new Class[]{Integer.TYPE, CouponCateSearchResult.class}, Void.TYPE).isSupported) {
         return;
      }

      CateKwCouponListLoader.ResultListener listener = this.resultListener;
      if (listener != null) {
         listener.onSuccess(requestId, searchResult);
      }
   }

   private void notifyFailed(int requestId, int code, String message) {
      if (PatchProxy.proxy(new Object[]{new Integer(requestId), new Integer(code), message}, this, changeQuickRedirect, false, 8176, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
         return;
      }

      CateKwCouponListLoader.ResultListener listener = this.resultListener;
      if (listener != null) {
         listener.onFailed(requestId, code, message);
      }
   }

   /**
    * Every callback carries the `requestId` given to `load`, so a listener can ignore events from
    * a load it has since replaced.
    */
   public interface ResultListener {
      void onLoading(int requestId);

      void onFailed(int requestId, int code, String message);

      void onSuccess(int requestId, CouponCateSearchResult result);
   }
}
