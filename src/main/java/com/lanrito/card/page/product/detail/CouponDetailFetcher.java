/*
 * Completes a CouponDetail with its description pictures before handing it back through one
 * EmptyTaskCallback. load takes the fetch path only when the detail has no pictures but still has
 * picture URLs. Each attempt takes the first URL off the detail's own list and requests that page
 * as raw HTML. It then posts the text to a parse request whose result becomes the pictures. A
 * failed HTML request retries the next URL after a delay. Other outcomes call back with the detail
 * as it stands. The task field always holds the latest request for cancel and isLoading. The
 * cancelled flag, set by destroy, stops pending retries. Each stage can send a timing stat.
 */
package com.lanrito.card.page.product.detail;

import android.os.Handler;
import android.os.SystemClock;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.search.coupondetail.bean.TbDescPicUrl;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

public class CouponDetailFetcher {

    /**
     * Static hook read by PatchProxy at the top of every method; a supported proxy result replaces
     * the method body's result.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only the latest request; the HTML stage and then the parse stage each overwrite it, so
     * cancel acts on whichever stage is in flight.
     */
    private HttpRequestTask task;
    private boolean statEnabled;
    /**
     * Set only by destroy and never cleared; it is checked only in the failure path, where it
     * blocks delayed retries.
     */
    private boolean cancelled;
    /**
     * Stays null when the one-argument constructor is used; it is passed as is to the stat
     * helpers.
     */
    private PingbackPage pingbackPage;

    public CouponDetailFetcher(boolean statEnabled){
        this.statEnabled = statEnabled;
    }

    public CouponDetailFetcher(boolean statEnabled, PingbackPage pingbackPage){
        this.statEnabled = statEnabled;
        this.pingbackPage = pingbackPage;
    }

    /**
     * True only while a task exists and reports itself running; after release, or before any load,
     * it is false.
     */
    public boolean isLoading() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14132, new Class[0], Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return task != null && task.isRunning();
        }
    }

    /**
     * Stops the running request but keeps the task reference and leaves cancelled false, so a
     * retry already posted still runs.
     */
    public void cancel() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14133, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLoading()) {
            task.cancelRequest();
        }
    }

    /**
     * Like cancel, but also drops the task reference, so isLoading stays false until a new request
     * starts.
     */
    public void release() {
        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14134, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isLoading()) {
            task.cancelRequest();
        }

        this.task = null;
    }

    /**
     * Details that already have pictures, or have no URLs left, go straight to the callback; only
     * a detail with no pictures and at least one URL is fetched.
     */
    public void load(final CouponDetail detail, final EmptyTaskCallback<CouponDetail> callback) {

        if(PatchProxy.proxy(new Object[]{detail, callback}, this, changeQuickRedirect, false, 14135, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        if (!hasDescPics(detail) && hasDescPicUrls(detail)) {
            loadDescPics(detail, callback);
        } else if (callback != null) {
            callback.onTaskResult(detail);
        }
    }

    public void loadDescPics(final CouponDetail detail, final EmptyTaskCallback<CouponDetail> callback) {

        if(PatchProxy.proxy(new Object[]{detail, callback}, this, changeQuickRedirect, false, 14136, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Times only the HTML request; the parse stage records its own start time.
        final long startTime = SystemClock.elapsedRealtime();
        if (ListUtils.isEmpty(detail.getDesc_pic_url_list())) {
            if (callback != null) {
                callback.onTaskResult(detail);
            }

        } else {
            // Consumes the URL from the detail's own list, so each attempt shortens it: with 3
            // URLs where the first two fail, the third is fetched after two delayed retries and
            // the list ends empty.
            final TbDescPicUrl url = detail.getDesc_pic_url_list().remove(0);
            // A null entry is still requested, with an empty URL and picture type 0.
            final String descPicUrl = url == null ? "" : url.getDesc_pic_url();
            final int descPicType = url == null ? 0 : url.getDesc_pic_type();

            CacheCallback cacheCallback = new CacheCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                // Logs the page when logging is on and returns the text unchanged; no parsing
                // happens on the device.
                public String parseDesc(HttpRequestTask task, String remoteData) throws Exception {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task, remoteData}, this, changeQuickRedirect, false, 14144, new Class[]{HttpRequestTask.class, String.class}, String.class);
                    if(proxyResult.isSupported) {
                        return (String)proxyResult.result;
                    } else {
                        if (Log2.isEnabled()) {
                            Log2.logInfo("ProductDescFetchTask", "taobao " + descPicUrl + " remoteData : " + remoteData);
                        }

                        return remoteData;
                    }
                }

                public void onDescLoaded(String remoteData) {

                    if(PatchProxy.proxy(new Object[]{remoteData}, this, changeQuickRedirect, false, 14145, new Class[]{String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Starts the parse request before the success stat is sent, so the stat's
                    // duration covers only the HTML fetch.
                    loadSuperDescPics(descPicType, remoteData, detail, callback);
                    reportStat(1, 7, startTime, detail);
                }

                // Runs when the delayed retry fires and checks cancelled then, because destroy may
                // have been called during the delay.
                private void loadDescPicsIfActive(CouponDetail detail, EmptyTaskCallback callback) {

                    if(PatchProxy.proxy(new Object[]{detail, callback}, this, changeQuickRedirect, false, 14151, new Class[]{CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (!cancelled) {
                        loadDescPics(detail, callback);
                    }
                }

                @Override
                public boolean onTaskSaveCache(Object o) {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14148, new Class[]{Object.class}, Boolean.TYPE);
                    if(proxyResult.isSupported) {
                        return ((Boolean)proxyResult.result).booleanValue();
                    } else {
                        // shouldSaveCache answers false for every response, so this hook always
                        // returns false.
                        return this.shouldSaveCache((String)o);
                    }
                }

                @Override
                public Object onTaskResponse(HttpRequestTask task, Object o) throws Exception {

                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{task, o}, this, changeQuickRedirect, false, 14150, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                    if(proxyResult.isSupported) {
                        return proxyResult.result;
                    } else {
                        // The text is returned as is; onTaskSuccess later casts its argument to
                        // String and hands it to onDescLoaded.
                        return this.parseDesc(task, (String)o);
                    }
                }

                @Override
                public void onTaskSuccess(Object o) {

                    if(PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 14149, new Class[]{Object.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    this.onDescLoaded((String)o);
                }

                @Override
                public void onTaskFailed(int code) {

                    if(PatchProxy.proxy(new Object[]{Integer.valueOf(code)}, this, changeQuickRedirect, false, 14146, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    if (Log2.isEnabled()) {
                        Log2.logInfo("ProductDescFetchTask", "taobao " + descPicUrl + " remoteData : " + code);
                    }

                    // The failure stat is sent even after destroy; only the retry is skipped.
                    reportStat(0, 7, startTime, detail);
                    // When the list is empty by retry time, loadDescPics calls back with the
                    // detail unchanged. The Handler is created on the thread running this
                    // callback, which therefore needs a Looper.
                    if (cancelled) {
                        return;
                    }

                    // retry the remaining picture urls after a short delay
                    (new Handler()).postDelayed(() -> {
                        loadDescPicsIfActive(detail, callback);
                    }, 666);
                }

                @Override
                public void onTaskPre() {
                }

                @Override
                public void onTaskAbort() {

                    if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14147, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    // An aborted request ends the chain: the detail goes back unchanged and the
                    // remaining URLs are not tried.
                    if (callback != null) {
                        callback.onTaskResult(detail);
                    }
                }

                public boolean shouldSaveCache(String content) {
                    return false;
                }
            };
            // From here until the parse stage starts, cancel and isLoading refer to this HTML
            // request.
            this.task = new HttpRequestTask();
            this.task.setRequest(CouponDetailApi.buildHtmlRequest(descPicUrl));
            this.task.setCallback(cacheCallback);
            this.task.execute();
        }
    }

    private void loadSuperDescPics(int descPicType, String remoteData, final CouponDetail detail, final EmptyTaskCallback<CouponDetail> callback) {

        if(PatchProxy.proxy(new Object[]{Integer.valueOf(descPicType), remoteData, detail, callback}, this, changeQuickRedirect, false, 14137, new Class[]{Integer.TYPE, String.class, CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }

        // onTaskResult casts its argument to this class, matching what is handed to the
        // TaskCallback constructor.
        Class cls = SuperDescPic.class;

        final long startTime = SystemClock.elapsedRealtime();
        TaskCallback superDescCallback = new TaskCallback(cls) {

            public static ChangeQuickRedirect changeQuickRedirect;

            public void applySuperDesc(SuperDescPic superDes) {

                if(PatchProxy.proxy(new Object[]{superDes}, this, changeQuickRedirect, false, 14152, new Class[]{SuperDescPic.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Pictures are stored only when the detail, its coupon info and the parse result
                // are all non-null, but the callback runs either way.
                if (detail != null && detail.getCouponInfo() != null && superDes != null) {
                    detail.getCouponInfo().setDesc_pics(superDes.getDesc_pic());
                }

                if (callback != null) {
                    callback.onTaskResult(detail);
                }

                reportStat(1, 8, startTime, detail);
            }

            @Override
            public void onTaskFailed(int code, String desc) {

                if(PatchProxy.proxy(new Object[]{Integer.valueOf(code), desc}, this, changeQuickRedirect, false, 14153, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed parse does not fall back to the remaining URLs; the detail goes back
                // without pictures.
                if (callback != null) {
                    callback.onTaskResult(detail);
                }

                reportStat(0, 8, startTime, detail);
            }

            @Override
            public void onTaskResult(Object superDescPic) {

                if(PatchProxy.proxy(new Object[]{superDescPic}, this, changeQuickRedirect, false, 14154, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                this.applySuperDesc((SuperDescPic) superDescPic);
            }
        };
        // A null detail sends an empty item id.
        String itemId = detail == null ? "" : detail.getItemId();
        // Replaces the finished HTML task, so cancel now stops the parse request.
        this.task = new HttpRequestTask();
        this.task.setRequest(CouponDetailApi.buildParsePicRequest(descPicType, remoteData, itemId));
        this.task.setCallback(superDescCallback);
        this.task.execute();
    }


    /**
     * Sends one monitor event per stage outcome, with status 1 for success and 0 for failure;
     * stage 7 is the HTML fetch and stage 8 is the parse.
     */
    private void reportStat(int status, int type, long startTime, CouponDetail detail) {

        if(PatchProxy.proxy(new Object[]{Integer.valueOf(status), Integer.valueOf(type), Long.valueOf(startTime), detail}, this, changeQuickRedirect, false, 14138, new Class[]{Integer.TYPE, Integer.TYPE, Long.TYPE, CouponDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        // When stats are off nothing is built, so the caller's startTime goes unused.
        if (statEnabled) {
            StatBuilder statBuilder = StatBuilder.monitor().eventName("coupon_detail_page_loading")
                    .baseInfo(StatUtil.getBaseInfo(pingbackPage))
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
            // Object info is attached only for a non-null detail; the rest of the event is sent
            // regardless.
            if(detail != null){
                statBuilder.objectInfo(CouponPingback.couponToMap(detail.getCoupon()));
            }

            // Duration is elapsed real time since the stage began. The stage number is appended to
            // a fixed text in desc, while the type extra is always 0.
            statBuilder.putExtend("duration", Long.valueOf(SystemClock.elapsedRealtime() - startTime))
                    .putExtend("status", Integer.valueOf(status))
                    .putExtend("type", Integer.valueOf(0))
                    .putExtend("desc", (Object) ("第二阶段" + type))
                    .send();
        }
    }

    /**
     * True only for a non-null detail whose URL list is non-empty; loadDescPics removes entries
     * from that list, so the answer can change after a fetch.
     */
    public static boolean hasDescPicUrls(CouponDetail detail) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, (Object)null, changeQuickRedirect, true, 14139, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return detail == null ? false : !ListUtils.isEmpty(detail.getDesc_pic_url_list());
        }
    }


    /**
     * Checks the pictures held in the coupon info, which is where applySuperDesc stores parsed
     * pictures; a missing coupon info counts as no pictures.
     */
    public static boolean hasDescPics(CouponDetail detail) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{detail}, (Object)null, changeQuickRedirect, true, 14140, new Class[]{CouponDetail.class}, Boolean.TYPE);
        if(proxyResult.isSupported) {
            return ((Boolean)proxyResult.result).booleanValue();
        } else {
            return detail == null ? false : (detail.getCouponInfo() == null ? false : !ListUtils.isEmpty(detail.getCouponInfo().getDesc_pics()));
        }
    }

    /**
     * Cancels and drops the current request first, then sets cancelled so that any retry still
     * waiting on the Handler does nothing when it fires.
     */
    public void destroy() {

        if(PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14141, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.release();
        this.cancelled = true;
    }
}
