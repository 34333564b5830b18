/*
 * Loads the data for a detail page in stages and hands the built list items to a single
 * DetailListener. loadDetail fetches the main CouponDetail using a request chosen by item
 * platform, reports loading and errors under the caller's type, and on success dispatches items
 * that have no recommendation data. loadRelation requests similar recommendations, numbers them
 * when they arrive, and passes them to loadDescPics. loadDescPics fetches description pictures
 * through DescGrabTask, sets them on the detail only if it has none, and dispatches under type
 * 1002. dispatchResult builds the items with JpDetailItemBuilder and delivers them only if a
 * listener is set and paused is false.
 */
package com.lanrito.card.page.user.jpdetail.presenter;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.CouponRelationResult;
import com.lanrito.card.page.search.coupondetail.bean.SuperDescPic;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.user.jpdetail.data.JpDetailItemBuilder;
import com.lanrito.card.page.user.jpdetail.data.JpDetailRequestFactory;
import com.lanrito.card.page.user.jpdetail.desc.DescGrabTask;
import com.lanrito.card.page.user.jpdetail.params.JPDetailParams;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;
import com.lanrito.sqkb.component.core.domain.helper.CouponHelper;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

/**
 * 京拼详情页 - 通用数据加载
 */
public class CouponDetailPresenter {
    /**
     * Read by every PatchProxy.proxy call here; when the proxy reports isSupported, its result
     * replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Supplies the item id, fid and platform that loadDetail uses to build its request.
     */
    private JPDetailParams params;
    /**
     * The only task that isRunning checks and cancel stops; relationTask is not affected by
     * either.
     */
    private HttpRequestTask detailTask;
    private HttpRequestTask relationTask;
    private DetailListener listener;
    /**
     * Created once in the constructor and reused for every description picture fetch.
     */
    private DescGrabTask dataSource;
    /**
     * Checked in dispatchResult: while it is true, items are still built but not delivered.
     */
    private boolean paused;

    public interface DetailListener {
        /**
         * The type is whatever the caller passed to loadDetail; the recommendation and picture
         * path always reports 1002.
         */
        void onLoading(int type);

        void onError(int type, int code, String msg);

        void onResult(int type, List<Object> items, CouponDetail couponDetail);
    }

    public CouponDetailPresenter(JPDetailParams params) {
        this.params = params;
        this.dataSource = new DescGrabTask();
    }

    public void setListener(DetailListener listener) {
        this.listener = listener;
    }

    public boolean isRunning() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16915, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // False before the first loadDetail call, because detailTask is still null then.
        return detailTask != null && detailTask.isRunning();
    }

    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16916, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (isRunning()) detailTask.cancelRequest();
    }

    public void loadDetail(final int type, final String packKey, int sourceType, String slogan) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), packKey, new Integer(sourceType), slogan}, this, changeQuickRedirect, false, 16918, new Class[]{Integer.TYPE, String.class, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stops a detail request that is still running before detailTask is replaced below, so a
        // running task is not left without a reference.
        cancel();

        // The callback captures type, so the loading, error and result callbacks for one call all
        // report the same type.
        TaskCallback detailTaskCallback = new TaskCallback(CouponDetail.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16925, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) listener.onLoading(type);
            }

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16928, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleDetail((CouponDetail) o);
            }

            public void handleDetail(CouponDetail detail) {
                if (PatchProxy.proxy(new Object[]{detail}, this, changeQuickRedirect, false, 16926, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null parsed body is routed through onTaskFailed with code -8 and an empty
                // message, so the listener receives it as an error.
                if (null != detail) {
                    // No relation result exists yet, so the items are built without
                    // recommendations.
                    dispatchResult(type, detail, null);
                } else {
                    onTaskFailed(-8, "");
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 16927, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) listener.onError(type, errorCode, errorMsg);
            }
        };

        // Stays null for any platform other than 3 or 4; the task then has a callback but is never
        // executed, so the listener receives no loading, error or result for that call.
        HttpRequest request = null;
        detailTask = new HttpRequestTask();
        detailTask.setCallback(detailTaskCallback);

        // Platform 3 uses the jdDetailRequest builder and platform 4 uses pddDetailRequest, with
        // the same arguments.
        if (params.getItemPlatform() == 3) {
            request = JpDetailRequestFactory.jdDetailRequest(params.getItemId(), params.getFid(), packKey, sourceType, slogan);
        } else if (params.getItemPlatform() == 4) {
            request = JpDetailRequestFactory.pddDetailRequest(params.getItemId(), params.getFid(), packKey, sourceType, slogan);
        }

        if (null != request) {
            detailTask.setRequest(request);
            detailTask.execute();
        }
    }

    /**
     * 加载相似推荐
     */
    public void loadRelation(CouponDetail coupon, PingbackPage rootPage) {
        if (PatchProxy.proxy(new Object[]{coupon, rootPage}, this, changeQuickRedirect, false, 16919, new Class[]{CouponDetail.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns without any callback when the coupon or its info is missing, so the listener is
        // not told.
        if (null == coupon || null == coupon.getCouponInfo()) return;

        final CouponDetail detail = coupon;
        final CouponInfo couponInfo = coupon.getCouponInfo();

        // The empty onTaskPre means this load never reports a loading state.
        TaskCallback relationTaskCallback = new TaskCallback(CouponRelationResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskPre() {

            }

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16932, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handleRelationResult((CouponRelationResult) o);
            }

            @Override
            public void onTaskResultDoInBackground(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16933, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                processInBackground((CouponRelationResult) o);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 16931, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported)
                    return;
                // Failures are reported under type 1002, and the picture fetch and dispatch are
                // skipped.
                if (listener != null) listener.onError(1002, errorCode, errorMsg);
            }

            public void processInBackground(CouponRelationResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16929, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported)
                    return;
                // Null data skips the numbering, but handleRelationResult still passes the null
                // on, so the detail is dispatched without recommendations.
                if (data != null) {
                    // The numbering starts from the values given here: 0 for positions and 1 for
                    // recommendation ranks.
                    CouponHelper.setModelPositions(data.getCoupon_list(), 0);
                    CouponHelper.setRecRanks(data.getCoupon_list(), 1);
                }
            }

            public void handleRelationResult(CouponRelationResult data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 16930, new Class[]{CouponRelationResult.class}, Void.TYPE).isSupported)
                    return;
                // Uses the same detail object captured at call time, so the pictures are attached
                // to the detail that gets dispatched.
                loadDescPics(1002, detail, data);
            }
        };

        // The stid JSON sent with the request comes from this page after it is tagged with
        // business rec and the extend value cur_module similar_rec.
        PingbackPage page = PingbackPageUtil.copyPage(rootPage);
        page.setBusiness("rec");
        StidParamsBuilder jsonString = StidParamsBuilder.of(page);
        jsonString.putExtend("cur_module", "similar_rec");

        relationTask = new HttpRequestTask();
        relationTask.setCallback(relationTaskCallback);
        // The request is keyed by the coupon id string, item id, title, third and fourth level
        // category ids and platform id from the coupon info.
        HttpRequest request = ShopCouponApi.getSimilarRecommendCouponsWithPlatform(detail.getCouponIdStr(), coupon.getItemId(), coupon.getTitle(), couponInfo.getCateId3(), couponInfo.getCateId4(), jsonString.toJson(), 0, 6, couponInfo.getPlatformId());
        relationTask.setRequest(request);
        relationTask.execute();
    }

    /**
     * 加载详情图片
     */
    public void loadDescPics(final int type, final CouponDetail detail, final CouponRelationResult result) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), detail, result}, this, changeQuickRedirect, false, 16920, new Class[]{Integer.TYPE, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        requestDescPics(type, detail, new EmptyTaskCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object o) {
                if (PatchProxy.proxy(new Object[]{o}, this, changeQuickRedirect, false, 16935, new Class[]{Object.class}, Void.TYPE).isSupported)
                    return;
                handlePics((SuperDescPic) o);
            }

            public void handlePics(SuperDescPic pics) {
                if (PatchProxy.proxy(new Object[]{pics}, this, changeQuickRedirect, false, 16934, new Class[]{SuperDescPic.class}, Void.TYPE).isSupported)
                    return;
                // Only type 1002 is handled here; a fetch made for any other type delivers nothing
                // from this callback.
                if (type == 1002) {
                    if (null != pics && !ListUtils.isEmpty(pics.getDesc_pic())) {
                        // Fetched pictures are used only when the detail's own picture list is
                        // empty, so existing pictures are kept. When couponInfo is null, the
                        // pictures are dropped but the result is still dispatched.
                        if (detail.getCouponInfo() != null && ListUtils.isEmpty(detail.getCouponInfo().getDesc_pics())) {
                            detail.getCouponInfo().setDesc_pics(pics.getDesc_pic());
                        }
                    }

                    // Runs even when the fetch returned null or an empty list, so the page still
                    // receives the detail and its recommendations.
                    dispatchResult(1002, detail, result);
                }
            }
        });
    }

    /**
     * 加载详情网页图像
     */
    public void requestDescPics(int type, CouponDetail detail, EmptyTaskCallback<SuperDescPic> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), detail, callback}, this, changeQuickRedirect, false, 16921, new Class[]{Integer.TYPE, CouponDetail.class, EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        // Type, detail and callback are passed on unchanged, so the callback decides what happens
        // with the result.
        dataSource.fetchDescPics(type, detail, callback);
    }


    private void dispatchResult(int type, CouponDetail detail, CouponRelationResult result) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), detail, result}, this, changeQuickRedirect, false, 16922, new Class[]{Integer.TYPE, CouponDetail.class, CouponRelationResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The items are rebuilt on every dispatch from the detail and the optional relation
        // result, which is null on the main detail path.
        List<Object> items = JpDetailItemBuilder.buildDetailItems(detail, result);
        if (listener != null && !paused) listener.onResult(type, items, detail);
    }
}
