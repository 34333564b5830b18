/*
 * Loads the data for a coupon detail page and hands it to a listener. loadCouponDetail chains two
 * requests: it fetches the coupon detail, then the operation modules, and only after the second
 * request ends does dispatchDetail build the display items and call the listener. Either request
 * failing still ends in one listener call and a loading statistic, timed from startTime. All
 * requests go through one HttpRequestQueue, which start must have started. The other load methods
 * are independent one-shot requests whose results go to a caller's callback or to the listener.
 * Each method first lets a Robust patch take over the call.
 */
package com.lanrito.card.page.product.detail;

import android.os.SystemClock;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.page.aframe.callback.EmptyTaskCallback;
import com.lanrito.card.page.coupon.detail.bean.BuyUsers;
import com.lanrito.card.page.coupon.detail.bean.TaocmdResult;
import com.lanrito.card.page.product.bean.CouponDetailSearchWord;
import com.lanrito.card.page.product.bean.ShareGoldResult;
import com.lanrito.card.page.product.detail.callback.CouponDetailSearchListener;
import com.lanrito.card.page.search.coupondetail.bean.BabyDetailTitle;
import com.lanrito.card.page.shop.api.ShopCouponApi;
import com.lanrito.card.page.shop.bean.CouponDetail;
import com.lanrito.card.page.shop.bean.CouponDetailOper;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import java.util.ArrayList;
import java.util.List;

public class CouponDetailPresenter2 {

    /**
     * Static hook that Robust's PatchProxy is given on every method entry in this class.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Receives every outcome of loadCouponDetail and loadSearchWord; each use checks for null, so
     * an unset listener only suppresses notifications.
     */
    private CouponDetailSearchListener callback;

    /**
     * Used only for the loading statistic; loadCouponDetail takes its own page argument, which
     * shadows this field inside that method.
     */
    private PingbackPage pingbackPage;
    /**
     * Set when loadCouponDetail begins and read by reportLoading; a second load started before the
     * first finishes overwrites it, so both reports are timed from the later start.
     */
    private long startTime;
    /**
     * One queue shared by all load methods, so stop cancels the detail, operation, share and
     * search requests alike.
     */
    private HttpRequestQueue requester;

    public CouponDetailPresenter2(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
        // The field has no initializer, so the queue is always created here, once per presenter.
        if (requester == null) {
            requester = new HttpRequestQueue();
        }
    }

    public void setCallback(CouponDetailSearchListener callback) {
        this.callback = callback;
    }

    public void start() {
        // When a patch handles this method, isSupported is true and the original body is skipped;
        // every method below follows the same pattern.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14223, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Guarded so repeated start calls from the page do not restart a queue that is already
        // running.
        if (!requester.isStarted()) {
            requester.start();
        }
    }

    /**
     * Cancels the running requests; executeHttpTask sends nothing more until start is called.
     */
    public void stop() {
        requester.stop();
    }

    public void loadCouponDetail(int position, String couponId, PingbackPage pingbackPage, int couponListType, String itemIds,
            String queryKeyword, String sellerIds, String extend, String from, String couponFrom, String bid, int isSameCouponMerger,
            int selectedSkuId) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), couponId, pingbackPage, new Integer(couponListType), itemIds,
                queryKeyword, sellerIds, extend, from, couponFrom, bid, new Integer(isSameCouponMerger), new Integer(selectedSkuId)}, this,
                changeQuickRedirect, false, 14224, new Class[]{Integer.TYPE, String.class, PingbackPage.class, Integer.TYPE,
                        String.class, String.class, String.class, String.class, String.class, String.class, String.class, Integer.TYPE,
                        Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Taken before the request is queued so the reported duration covers both the detail and
        // the operation requests.
        startTime = SystemClock.elapsedRealtime();
        TaskCallback<CouponDetail> taskCallback = new TaskCallback<CouponDetail>(CouponDetail.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 14236, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // Marks the position as selected before any response arrives.
                    callback.onItemSelected(position);
                }
            }

            public void onTaskSuccess(TaskResult<CouponDetail> taskResult) {
                if (PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 14237, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (taskResult != null && taskResult.getData() != null && taskResult.getData().getCouponInfo() != null) {
                    // offset of the server clock against the local clock in seconds, never negative
                    long serverTime = taskResult.getServerTime() - System.currentTimeMillis() / 1000L;
                    // Local milliseconds are divided by 1000 to compare in seconds. For example, a
                    // server time of 1000 against a local 1003000 ms gives -3, which becomes 0.
                    if (serverTime < 0L) {
                        serverTime = 0L;
                    }
                    taskResult.getData().getCouponInfo().setLocalDiffTime(serverTime);
                }
                // The offset is written into the coupon info before the base callback handles the
                // result.
                super.onTaskSuccess(taskResult);
            }

            public void onTaskResult(CouponDetail couponDetail) {
                if (PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14238, new Class[]{CouponDetail.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A response without coupon info is treated as a failure with code -8 and an empty
                // message, so the listener gets a jump request instead of a half-filled page.
                if (couponDetail == null || couponDetail.getCouponInfo() == null) {
                    onTaskFailed(-8, "");
                    CouponDetailPresenter2.this.reportLoading(null, 0);
                    return;
                }
                // The detail is held in this callback's closure until the operation request ends;
                // nothing is shown to the listener yet.
                CouponDetailPresenter2.this.loadCouponOper(position, couponId, couponDetail.getCouponInfo().getTitle(),
                        couponDetail.getCouponInfo().getCateId3(), couponDetail.getCouponInfo().getCateId4(), couponDetail, pingbackPage);
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14239, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    // The listener decides from position, code and message where to go when the
                    // detail cannot be shown.
                    callback.onJumpRequested(position, code, message);
                }
                CouponDetailPresenter2.this.reportLoading(null, 0);
            }

        };
        // Debug aid: when logging is on, a toast shows the bid of the page argument, or a
        // placeholder if that page is null.
        if (Log2.isEnabled()) {
            ToastUtils.showToast(CardApp.getAppContext(), " bid : " + (pingbackPage != null ? pingbackPage.getBid() : " 无bid"));
        }
        // Request id 1001 identifies this request within the shared queue.
        requester.executeHttpTask(1001, ShopCouponApi
                        .getCouponDetail(couponId, couponListType, itemIds, queryKeyword, sellerIds, extend, from, couponFrom, bid,
                                isSameCouponMerger, selectedSkuId),
                taskCallback);
    }

    /**
     * Second stage of the detail load. Only the request is fixed: title, category ids, coupon id
     * and page are not sent. Both the success and failure paths end in dispatchDetail, so the
     * detail is shown whether or not the operation request succeeds.
     */
    public void loadCouponOper(int position, String couponId, String couponTitle, int cate_id3, int cate_id4, CouponDetail couponDetail,
            PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), couponId, couponTitle, new Integer(cate_id3), new Integer(cate_id4),
                couponDetail, pingbackPage}, this, changeQuickRedirect, false, 14225, new Class[]{Integer.TYPE, String.class, String.class,
                        Integer.TYPE, Integer.TYPE, CouponDetail.class, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback<CouponDetailOper> taskCallback = new TaskCallback<CouponDetailOper>(CouponDetailOper.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskPre() {
            }

            public void onTaskResult(CouponDetailOper oper) {
                if (PatchProxy.proxy(new Object[]{oper}, this, changeQuickRedirect, false, 14242, new Class[]{CouponDetailOper.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Only the first operation module is attached; a null response leaves the detail's
                // oper unchanged.
                if (oper != null) {
                    couponDetail.setOper(CollectionUtils.get(oper.getOpers(), 0));
                }
                dispatchDetail(couponDetail, position);
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14243, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed operation request does not block the page; the detail is dispatched
                // without it.
                dispatchDetail(couponDetail, position);
            }

        };
        requester.executeHttpTask(1002, OperateApi.getCouponDetailModules(), 5000, taskCallback);
    }

    /**
     * The items are built before the listener call, and the success statistic (status 1) is sent
     * after it.
     */
    private void dispatchDetail(CouponDetail couponDetail, int position) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(position)}, this, changeQuickRedirect, false, 14226, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        List<Object> items = buildDetailItems(couponDetail);
        if (callback != null) {
            callback.onCouponDetailShown(position, items, couponDetail);
        }
        reportLoading(couponDetail, 1);
    }

    /**
     * Returns a header followed by every description picture. For example, three pictures give
     * four items: the title, then the three pictures in order. A null detail or an empty picture
     * list gives an empty list, never null.
     */
    public List<Object> buildDetailItems(CouponDetail couponDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{couponDetail}, this, changeQuickRedirect, false, 14227, new Class[]{CouponDetail.class}, List.class
        );
        if (proxyResult.isSupported) {
            return (List<Object>) proxyResult.result;
        }
        List<Object> items = new ArrayList<>();
        if (couponDetail == null) {
            return items;
        }
        if (!CollectionUtils.isEmpty(couponDetail.getDesc_Pics())) {
            items.add(new BabyDetailTitle("宝贝详情"));
            items.addAll(couponDetail.getDesc_Pics());
        }

        return items;
    }

    /**
     * Sends one monitor event per detail load. Status is 1 when the detail was dispatched and 0 on
     * failure. Duration is the elapsed realtime since startTime. Coupon data is attached only when
     * a detail is given.
     */
    private void reportLoading(CouponDetail couponDetail, int status) {
        if (PatchProxy.proxy(new Object[]{couponDetail, new Integer(status)}, this, changeQuickRedirect, false, 14228, new Class[]{CouponDetail.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        StatBuilder builder = com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder.monitor().eventName("coupon_detail_page_loading")
                .baseInfo(StatUtil.getBaseInfo(pingbackPage)).sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage));
        // Failure paths pass null, so their events carry no object info.
        if (couponDetail != null) {
            builder.objectInfo(CouponPingback.couponToMap(couponDetail.getCoupon()));
        }
        builder.putExtend("duration", SystemClock.elapsedRealtime() - startTime).putExtend("status", status).putExtend("type",
                Integer.valueOf(0)).putExtend("desc", "第一阶段").send();
    }

    /**
     * The caller's callback is handed to the queue as is. The type argument is not used in the
     * request.
     */
    public void loadTaocmd(int type, String url, TaskCallback<TaocmdResult> callback) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), url, callback}, this, changeQuickRedirect, false, 14230, new Class[]{Integer.TYPE, String.class, TaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        requester.executeHttpTask(1006, CouponRequest.createTaoKouLing(url), callback);
    }

    /**
     * Adapts the queue's callback to an EmptyTaskCallback. Success and failure are forwarded
     * unchanged, and a null callback makes the response be ignored.
     */
    public void loadShareGold(final EmptyTaskCallback<ShareGoldResult> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14231, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        requester.executeHttpTask(1008, CouponRequest.getWxShare(), new TaskCallback<ShareGoldResult>(ShareGoldResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskResult(ShareGoldResult uploadImageResult) {
                if (PatchProxy.proxy(new Object[]{uploadImageResult}, this, changeQuickRedirect, false, 14248, new Class[]{ShareGoldResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskResult(uploadImageResult);
                }
            }

            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14249, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onTaskFailed(code, message);
                }
            }
        });
    }

    /**
     * Same forwarding as loadShareGold, for the promotion text request with id 1009.
     */
    public void loadPromotionText(final EmptyTaskCallback<String> callback) {
        if (PatchProxy.proxy(new Object[]{callback}, this, changeQuickRedirect, false, 14232, new Class[]{EmptyTaskCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        requester
                .executeHttpTask(1009, CouponRequest.getGoldByWx(), new TaskCallback<String>(String.class) {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    public void onTaskResult(String promotionText) {
                        if (PatchProxy.proxy(new Object[]{promotionText}, this, changeQuickRedirect, false, 14251, new Class[]{String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTaskResult(promotionText);
                        }
                    }

                    public void onTaskFailed(int code, String message) {
                        if (PatchProxy.proxy(new Object[]{new Integer(code), message}, this, changeQuickRedirect, false, 14252, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        if (callback != null) {
                            callback.onTaskFailed(code, message);
                        }
                    }

                });
    }

    /**
     * Looks up a search guide word for the coupon title and passes the result to the listener.
     * Failures are ignored, so the listener hears only about successes.
     */
    public void loadSearchWord(String couponTitle) {
        if (PatchProxy.proxy(new Object[]{couponTitle}, this, changeQuickRedirect, false, 14233, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback<CouponDetailSearchWord> couponDetailSearchWordTaskCallback = new TaskCallback<CouponDetailSearchWord>(CouponDetailSearchWord.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void onTaskResult(CouponDetailSearchWord couponDetailSearchWord) {
                if (PatchProxy.proxy(new Object[]{couponDetailSearchWord}, this, changeQuickRedirect, false, 14254, new Class[]{CouponDetailSearchWord.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (callback != null) {
                    callback.onSearchWordSelected(couponDetailSearchWord);
                }
            }

            public void onTaskFailed(int code, String message) {
            }
        };
        requester.executeHttpTask(1010, CouponRequest.searchGuideWord(couponTitle), couponDetailSearchWordTaskCallback);
    }

    public void onLoadFailed(int position, String couponId, String message) {
    }


    public void onBuyUsers(int position, String itemId, String itemTitle, TaskCallback<BuyUsers> observer) {

    }
}
