/*
 * Loads one coupon detail screen as a chain of requests, in which each step's callback starts the
 * next. The chain runs: the outside-coupon detail, then the description page and its parsed
 * pictures when a desc_pic_url exists, then similar recommendations, then the related coupon list.
 * It ends with an assembled item list for the DetailCallback. Only a failed or empty first step
 * ends in onLoadFailed. Later failures skip ahead or hand on null, so the listener normally still
 * gets the detail. All steps share the single httpTask field, so isLoading and cancelTask act only
 * on the step now in flight. loadSeq and descRetries are reset for each item and limit the
 * description page's delayed retries.
 */
package com.lanrito.card.page.search.coupondetail.task;

import android.os.Handler;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.android.http.task.callback.CacheCallback;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.search.coupondetail.task.callback.DetailCallback;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

public class CouponDetailPresenter {

    /**
     * Robust patch hook for the presenter's own methods; each anonymous callback below declares
     * its own field of the same name for its methods.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds only the most recently started step. Every load method assigns a new task here, so
     * once the next step starts, the earlier task can no longer be cancelled through this field.
     */
    private HttpRequestTask httpTask;
    /**
     * May be null. Every listener call in this class checks it first, and a null listener simply
     * drops the event.
     */
    private DetailCallback listener;
    /**
     * Set from outside. Only the description page's failure path and its delayed retry read this
     * field, so the other steps still run and report to the listener after it is set.
     */
    private boolean destroyed;
    // Bumped by loadCouponDetail so a description retry from an earlier item can tell it is stale.
    private int loadSeq;
    // Description fetch retries left for the current item; loadCouponDetail sets it again.
    private int descRetries;

    public void setListener(DetailCallback listener) {
        this.listener = listener;
    }

    public boolean isLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15332, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15332, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Returns false before the first load, when no task has been created yet.
        return httpTask == null ? false : httpTask.isRunning();
    }

    public void cancelTask() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15333, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15333, new Class[0], Void.TYPE);
            return;
        }
        // Cancels only the task now in httpTask. A retry already posted to a Handler is not
        // cancelled here; its own loadSeq check drops it instead.
        if (isLoading()) {
            httpTask.cancelRequest();
        }
    }

    public void setDestroyed(boolean destroyed) {
        this.destroyed = destroyed;
    }

    /**
     * Entry point for one item. type is not used in any request; it is only handed back with each
     * listener call, whether onPageSelected, onLoadFailed or onDetailLoaded.
     */
    public void loadCouponDetail(final int type, final String itemId, final PingbackPage page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), itemId, page}, this, changeQuickRedirect, false, 15335, new Class[]{Integer.TYPE, String.class, PingbackPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), itemId, page}, this, changeQuickRedirect, false, 15335, new Class[]{Integer.TYPE, String.class, PingbackPage.class}, Void.TYPE);
            return;
        }
        // Stops the previous item's running step before the sequence number and retry budget are
        // reset for the new item.
        cancelTask();
        // Each load gets a new number, for example 4 becomes 5. A retry posted while the number
        // was 4 then finds seq != loadSeq and does nothing.
        loadSeq++;
        // The failure path post-decrements this value, so 3 allows three retries. Failures see 3,
        // 2 and 1 and retry; the fourth failure sees 0 and moves on. The page is therefore fetched
        // at most four times per item.
        descRetries = 3;
        TaskCallback callback = new TaskCallback(CouponDetail.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15345, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15345, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                CouponDetail cd = (CouponDetail) result;
                handleDetail(cd);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15342, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15342, new Class[0], Void.TYPE);
                    return;
                }
                // This is the only place in the chain that calls onPageSelected; it fires when the
                // first request starts.
                if (listener != null)
                    listener.onPageSelected(type);
            }

            public void handleDetail(CouponDetail cd) {
                if (PatchProxy.isSupport(new Object[]{cd}, this, changeQuickRedirect, false, 15343, new Class[]{CouponDetail.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{cd}, this, changeQuickRedirect, false, 15343, new Class[]{CouponDetail.class}, Void.TYPE);
                    return;
                }
                // Error code 0 with an empty message marks a reply that arrived but carried no
                // coupon info. A request that fails outright reports through onTaskFailed instead,
                // with the server's code.
                if (cd == null || cd.getCouponInfo() == null) { //数据接口或解析错误
                    if (listener != null)
                        listener.onLoadFailed(type, 0, "");
                    return;
                }
                // Title and both category ids are read from the coupon info here and passed
                // unchanged through every later step, because both recommendation queries need
                // them.
                loadDescPics(type, itemId, cd.getCouponInfo().getTitle(), cd, cd.getCouponInfo().getCateId3(), cd.getCouponInfo().getCateId4(), page);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorDesc) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15344, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15344, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                if (listener != null)
                    listener.onLoadFailed(type, errorCode, errorDesc);
            }
        };
        // A fresh task is created for each step and stored in httpTask before execute, so
        // isLoading reflects this request.
        httpTask = new HttpRequestTask();
        httpTask.setRequest(CouponDetailApi.buildOutCouponRequest(itemId));
        httpTask.setCallback(callback);
        httpTask.execute();
    }

    /**
     * 获取文本商品描述、图文商品描述链接
     */
    public void loadDescPics(final int type, final String itemId, final String title, final CouponDetail detail, final int cateId3, final int cateId4, final PingbackPage page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), itemId, title, detail, new Integer(cateId3), new Integer(cateId4), page}, this, changeQuickRedirect, false, 15336, new Class[]{Integer.TYPE, String.class, String.class, CouponDetail.class, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), itemId, title, detail, new Integer(cateId3), new Integer(cateId4), page}, this, changeQuickRedirect, false, 15336, new Class[]{Integer.TYPE, String.class, String.class, CouponDetail.class, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE);
            return;
        }
        // detail and its coupon info are non-null here: handleDetail checks both, and retries pass
        // the same detail. An empty URL skips both description steps and goes straight to the
        // recommendations.
        if (StringUtils.isEmpty(detail.getCouponInfo().getDesc_pic_url())) { //无描述或描述为空
            loadSimilarRecommend(type, itemId, title, cateId3, cateId4, detail, page);
            return;
        }
        // Captured once per attempt, so the delayed retry can compare it with loadSeq after the
        // wait.
        final int seq = loadSeq;
        final String desc_pic_url = detail.getCouponInfo().getDesc_pic_url();
        final int desc_pic_type = detail.getCouponInfo().getDesc_pic_type();
        CacheCallback cacheCallback = new CacheCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public Object onTaskResponse(HttpRequestTask task, Object data) throws Exception {
                if (PatchProxy.isSupport(new Object[]{task, data}, this, changeQuickRedirect, false, 15352, new Class[]{HttpRequestTask.class, Object.class}, Object.class)) {
                    return PatchProxy.accessDispatch(new Object[]{task, data}, this, changeQuickRedirect, false, 15352, new Class[]{HttpRequestTask.class, Object.class}, Object.class);
                }
                // Logs the raw page and returns it unchanged. No parsing is done here; the text is
                // sent on to the parse-pic service as is.
                return parseResponse(task, (String) data);
            }

            @Override
            public boolean onTaskSaveCache(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 15350, new Class[]{Object.class}, Boolean.TYPE)) {
                    return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 15350, new Class[]{Object.class}, Boolean.TYPE)).booleanValue();
                }
                // shouldSaveCache returns false for any input, so this callback always declines to
                // save the fetched page.
                return shouldSaveCache((String) data);
            }

            @Override
            public void onTaskSuccess(Object data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 15351, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 15351, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                // The fetched text becomes the content parameter of the next request.
                onDescPicLoaded((String) data);
            }

            public String parseResponse(HttpRequestTask task, String data) throws Exception {
                if (PatchProxy.isSupport(new Object[]{task, data}, this, changeQuickRedirect, false, 15346, new Class[]{HttpRequestTask.class, String.class}, String.class)) {
                    return (String) PatchProxy.accessDispatch(new Object[]{task, data}, this, changeQuickRedirect, false, 15346, new Class[]{HttpRequestTask.class, String.class}, String.class);
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("TBExcludeDetailHttpTask", "taobao " + desc_pic_url + " remoteData : " + data);
                }
                return data;
            }

            public boolean shouldSaveCache(String data) {
                return false;
            }

            public void onDescPicLoaded(String data) {
                if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 15347, new Class[]{String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 15347, new Class[]{String.class}, Void.TYPE);
                    return;
                }
                loadSuperDescPic(type, itemId, title, cateId3, cateId4, detail, desc_pic_type, data, page);
            }

            @Override
            public void onTaskFailed(int errorCode) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 15348, new Class[]{Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode)}, this, changeQuickRedirect, false, 15348, new Class[]{Integer.TYPE}, Void.TYPE);
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo("TBExcludeDetailHttpTask", "taobao " + desc_pic_url + " remoteData : " + errorCode);
                }
                // Any failure schedules a full retry of this step, up to descRetries times; then
                // the chain goes on without the description, as a failed parse step does.
                if (destroyed)
                    return;
                if (descRetries-- <= 0) {
                    loadSimilarRecommend(type, itemId, title, cateId3, cateId4, detail, page);
                    return;
                }
                // new Handler() binds to the Looper of the thread running this callback, so the
                // retry runs on that thread after 666 ms. Until then the runnable holds the
                // presenter and the detail.
                new Handler().postDelayed(new Runnable() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void run() {
                        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15353, new Class[0], Void.TYPE)) {
                            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15353, new Class[0], Void.TYPE);
                            return;
                        }
                        // Checked again here because destroyed may have been set, or a new item
                        // load started, during the 666 ms wait.
                        if (destroyed || seq != loadSeq) //如果已经destroy, 直接返回
                            return;
                        // Repeats the whole step with the same detail, including the empty-URL
                        // check. It captures the current seq again and replaces httpTask with a
                        // new task.
                        loadDescPics(type, itemId, title, detail, cateId3, cateId4, page);
                        return;
                    }
                }, 666); //每次延时666ms继续加载
            }

            @Override
            public void onTaskAbort() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 15349, new Class[0], Void.TYPE);
                    return;
                }
                // An aborted page fetch skips the parse step and both recommendation steps. It
                // delivers the detail with no related or similar result.
                dispatchResult(detail, type, null, null);
            }

            @Override
            public void onTaskPre() {
            }
        };
        httpTask = new HttpRequestTask();
        httpTask.setRequest(CouponDetailApi.buildHtmlRequest(desc_pic_url));
        httpTask.setCallback(cacheCallback);
        httpTask.execute();
    }


    /**
     * 处理超级描述渲染标签
     */
    public void loadSuperDescPic(final int type, final String itemId, final String title, final int cateId3, final int cateId4, final CouponDetail detail, final int desc_pic_type, String data, final PingbackPage page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), itemId, title, new Integer(cateId3), new Integer(cateId4), detail, new Integer(desc_pic_type), data, page}, this, changeQuickRedirect, false, 15337, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, Integer.TYPE, String.class, PingbackPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), itemId, title, new Integer(cateId3), new Integer(cateId4), detail, new Integer(desc_pic_type), data, page}, this, changeQuickRedirect, false, 15337, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, Integer.TYPE, String.class, PingbackPage.class}, Void.TYPE);
            return;
        }
        // Both outcomes lead to loadSimilarRecommend, so a parse problem never stops the chain;
        // only a non-null result changes the detail.
        TaskCallback callback = new TaskCallback(SuperDescPic.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15356, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15356, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                SuperDescPic superDescPic = (SuperDescPic) result;
                handlePic(superDescPic);
            }

            public void handlePic(SuperDescPic superDescPic) {
                if (PatchProxy.isSupport(new Object[]{superDescPic}, this, changeQuickRedirect, false, 15354, new Class[]{SuperDescPic.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{superDescPic}, this, changeQuickRedirect, false, 15354, new Class[]{SuperDescPic.class}, Void.TYPE);
                    return;
                }
                // A null parse result leaves the coupon info's existing desc_pics as they are.
                if (detail != null && detail.getCouponInfo() != null && superDescPic != null) {
                    detail.getCouponInfo().setDesc_pics(superDescPic.getDesc_pic());
                }
                loadSimilarRecommend(type, itemId, title, cateId3, cateId4, detail, page);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorDesc) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15355, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15355, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // A parse failure is treated like having no description: the detail goes on
                // without new desc_pics.
                loadSimilarRecommend(type, itemId, title, cateId3, cateId4, detail, page);
            }
        };
        // Uses the item id stored in the detail reply, not the itemId this load was started with.
        // An empty string is sent if detail is null.
        String tbItemId = detail == null ? "" : detail.getItemId();
        httpTask = new HttpRequestTask();
        httpTask.setRequest(CouponDetailApi.buildParsePicRequest(desc_pic_type, data, tbItemId));
        httpTask.setCallback(callback);
        httpTask.execute();
    }

    /**
     * Runs after the parse step, or directly when there is no description URL or the page fetch
     * has run out of retries. Success hands the similar result to combineRelations as baseResult;
     * failure hands on null instead.
     */
    public void loadSimilarRecommend(final int type, final String itemId, final String title, final int cateId3, final int cateId4, final CouponDetail detail, final PingbackPage page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), itemId, title, new Integer(cateId3), new Integer(cateId4), detail, page}, this, changeQuickRedirect, false, 15338, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, PingbackPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), itemId, title, new Integer(cateId3), new Integer(cateId4), detail, page}, this, changeQuickRedirect, false, 15338, new Class[]{Integer.TYPE, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, PingbackPage.class}, Void.TYPE);
            return;
        }
        TaskCallback callback = new TaskCallback(CouponRelationResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15360, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15360, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) result;
                handleResult(relationResult);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15361, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15361, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) result;
                preprocess(relationResult);
            }

            public void preprocess(CouponRelationResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15357, new Class[]{CouponRelationResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15357, new Class[]{CouponRelationResult.class}, Void.TYPE);
                    return;
                }
                if (result != null) {
                    // Numbers the similar list's models starting from position 0. The related list
                    // in combineRelations is also numbered from 0, so both lists start at the same
                    // position. A null result is skipped.
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                }
            }

            public void handleResult(CouponRelationResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15358, new Class[]{CouponRelationResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15358, new Class[]{CouponRelationResult.class}, Void.TYPE);
                    return;
                }
                combineRelations(type, result, itemId, title, cateId3, cateId4, detail, page);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorDesc) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15359, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15359, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                combineRelations(type, null, itemId, title, cateId3, cateId4, detail, page);
            }

            @Override
            public void onTaskPre() {
            }
        };
        //相似商品
        PingbackPage similarPage = PingbackPageUtil.copyPage(page);
        // The page object returned by copyPage is tagged with business "rec" and module
        // "similar_rec", then serialized into stid_params. The related-list step builds the same
        // way but uses "related_rec", which keeps the two requests apart.
        similarPage.setBusiness("rec");
        StidParamsBuilder builder = StidParamsBuilder.of(similarPage);
        builder.putExtend("cur_module", "similar_rec");
        httpTask = new HttpRequestTask();
        // setDelayMs is the request's timeout: after 5000 ms the step fails and the chain goes on.
        httpTask.setDelayMs(5000);
        // coupon_id is sent empty; item id, title and the two category ids are the values this
        // query carries.
        httpTask.setRequest(CouponDetailApi.buildSimilarRequest("", itemId, title, cateId3, cateId4, builder.toJson()));
        httpTask.setCallback(callback);
        httpTask.execute();
    }

    /**
     * baseResult is the similar-recommendation result, and may be null. This step also times out
     * after 5000 ms.
     */
    public void combineRelations(final int type, final CouponRelationResult baseResult, final String itemId, final String title, final int cateId3, final int cateId4, final CouponDetail detail, final PingbackPage page) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), baseResult, itemId, title, new Integer(cateId3), new Integer(cateId4), detail, page}, this, changeQuickRedirect, false, 15339, new Class[]{Integer.TYPE, CouponRelationResult.class, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, PingbackPage.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), baseResult, itemId, title, new Integer(cateId3), new Integer(cateId4), detail, page}, this, changeQuickRedirect, false, 15339, new Class[]{Integer.TYPE, CouponRelationResult.class, String.class, String.class, Integer.TYPE, Integer.TYPE, CouponDetail.class, PingbackPage.class}, Void.TYPE);
            return;
        }
        // The related result goes to dispatchResult as result, while the similar one stays as
        // baseResult. Either may be null, and dispatchResult is reached on success and on failure.
        TaskCallback callback = new TaskCallback(CouponRelationResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15365, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15365, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) result;
                handleResult(relationResult);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15366, new Class[]{Object.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15366, new Class[]{Object.class}, Void.TYPE);
                    return;
                }
                CouponRelationResult relationResult = (CouponRelationResult) result;
                preprocess(relationResult);
            }

            public void preprocess(CouponRelationResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15362, new Class[]{CouponRelationResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15362, new Class[]{CouponRelationResult.class}, Void.TYPE);
                    return;
                }
                if (result != null) {
                    CouponHelper.setModelPositions(result.getCoupon_list(), 0);
                }
            }

            public void handleResult(CouponRelationResult result) {
                if (PatchProxy.isSupport(new Object[]{result}, this, changeQuickRedirect, false, 15363, new Class[]{CouponRelationResult.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{result}, this, changeQuickRedirect, false, 15363, new Class[]{CouponRelationResult.class}, Void.TYPE);
                    return;
                }
                dispatchResult(detail, type, result, baseResult);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorDesc) {
                if (PatchProxy.isSupport(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15364, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{new Integer(errorCode), errorDesc}, this, changeQuickRedirect, false, 15364, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
                    return;
                }
                // A failed related request still delivers the detail, together with the similar
                // result if one arrived.
                dispatchResult(detail, type, null, baseResult);
            }

            @Override
            public void onTaskPre() {
            }
        };
        //优惠券列表
        PingbackPage listPage = PingbackPageUtil.copyPage(page);
        listPage.setBusiness("rec");
        StidParamsBuilder builder = StidParamsBuilder.of(listPage);
        // Only this module name and the request path separate this step from loadSimilarRecommend;
        // the parameters are otherwise built the same way.
        builder.putExtend("cur_module", "related_rec");
        httpTask = new HttpRequestTask();
        httpTask.setDelayMs(5000);
        httpTask.setRequest(CouponDetailApi.buildCouponListRequest("", itemId, title, cateId3, cateId4, builder.toJson()));
        httpTask.setCallback(callback);
        httpTask.execute();
    }

    /**
     * Reached from the page fetch's abort path and from both outcomes of the related-list request.
     * CouponDetailAssembler turns the detail and both recommendation results into one display
     * list. The listener gets that list, the detail and the related result; baseResult is passed
     * to the assembler but not to the listener.
     */
    private void dispatchResult(CouponDetail detail, int type, CouponRelationResult result, CouponRelationResult baseResult) {
        if (PatchProxy.isSupport(new Object[]{detail, new Integer(type), result, baseResult}, this, changeQuickRedirect, false, 15340, new Class[]{CouponDetail.class, Integer.TYPE, CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{detail, new Integer(type), result, baseResult}, this, changeQuickRedirect, false, 15340, new Class[]{CouponDetail.class, Integer.TYPE, CouponRelationResult.class, CouponRelationResult.class}, Void.TYPE);
            return;
        }
        List<Object> dataList = CouponDetailAssembler.buildDetailItems(detail, result, baseResult);
        if (listener != null)
            listener.onDetailLoaded(type, dataList, detail, result);
    }

}
