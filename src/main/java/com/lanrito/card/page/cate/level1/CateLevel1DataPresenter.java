/*
 * Loads one page of the first-level category screen through three HTTP requests in a row, each
 * started from the previous one's callback. First come the category banners, then the brand topic,
 * then the topic and coupon list. The loadType, cateId and nextPageId parameters and each step's
 * result travel forward as arguments. The final success packs all three results into a
 * CateLevel1Holder for notifySuccess. In the first two steps a failure with code -2 ends the chain
 * through notifyError, and any other failure continues with a null result. Each request replaces
 * the previously stored task through setHttpTask.
 */
package com.lanrito.card.page.cate.level1;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.page.cate.apdk.fragment.BaseDataLoader;
import com.lanrito.card.page.cate.apdk.fra.bean.CateDataListOperResult;
import com.lanrito.card.page.cate.level1.holder.CateLevel1Holder;
import com.lanrito.card.page.main.home.bean.CateLevel1DataListResult;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;

/**
 * 类目一级页面数据加载
 */
public class CateLevel1DataPresenter extends BaseDataLoader<CateLevel1Holder> {
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public void doLoad(int loadType, int cateId, int nextPageId) {
        if (PatchProxy.proxy(new Object[]{loadType, cateId, nextPageId}, this, changeQuickRedirect, false, 8239, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // doLoad is the entry point and always begins with the banner request.
        loadOperData(loadType, cateId, nextPageId);
    }

    private void loadOperData(final int loadType, final int cateId, final int nextPageId) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loadType), Integer.valueOf(cateId), Integer.valueOf(nextPageId)}, this, changeQuickRedirect, false, 8240, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The callback is built with CateDataListOperResult.class so the response is parsed into
        // that type before the result methods run.
        TaskCallback callback = new TaskCallback(CateDataListOperResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8258, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleOperResult((CateDataListOperResult) data);
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8259, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // This runs on the background thread before onTaskResult, so the in-place work of
                // prepareOperResult is finished before the chain moves on.
                prepareOperResult((CateDataListOperResult) data);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8254, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // notifyStatus is called at the start of each request in the chain, so one
                // successful load triggers it three times.
                notifyStatus(loadType);
            }

            public void prepareOperResult(CateDataListOperResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8255, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    // A missing timeline list becomes an empty one so that the ad merge and the
                    // helpers below get a list to work on.
                    if (result.getTimelineList() == null) {
                        result.setTimelineList(new ArrayList<>());
                    }
                    if (!CollectionUtils.isEmpty(result.getCpcOperAdList())) {
                        // CPC ads are merged before filtering, detail attachment and sorting, so
                        // they are filtered and ordered together with the timeline. For example, 3
                        // timeline items plus 2 ads give 5 items that are sorted by index weight
                        // as one list.
                        result.getTimelineList().addAll(result.getCpcOperAdList());
                    }
                    OperTimelineHelper.filterInvalidTimelineItems(result.getTimelineList());
                    OperTimelineHelper.attachDomainDetails(result.getHotRec());
                    OperTimelineHelper.attachDomainDetails(result.getTimelineList());
                    OperTimelineHelper.sortByIndexWeight(result.getTimelineList());
                }
            }

            public void handleOperResult(CateDataListOperResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8256, new Class[]{CateDataListOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The result, which may be null, is carried to the topic request and then on to
                // loadCateList.
                loadTopicData(loadType, cateId, nextPageId, result);
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 8257, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Code -2 stops the whole load. Any other failure still loads the topic and list
                // data, only without banners.
                if (code == -2) {
                    notifyError(loadType, code, message);
                } else {
                    loadTopicData(loadType, cateId, nextPageId, null);
                }
            }
        };
        // The stid JSON combines the pingback page and the category id with the page name; the
        // list request below builds the same JSON.
        String stidJson = StidParamsBuilder.create(getPingbackPage()).withExtend(StidHelper.createCategory(cateId, getPageName())).toJson();
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setRequest(OperateApi.getCateBanners(cateId, stidJson));
        requestTask.setCallback(callback);
        requestTask.execute();
        // The stored task is replaced by each later request, so it always points at the step that
        // is currently running.
        setHttpTask(requestTask);
    }

    private void loadTopicData(final int loadType, final int cateId, final int nextPageId, final CateDataListOperResult bannerResult) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loadType), Integer.valueOf(cateId), Integer.valueOf(nextPageId), bannerResult}, this, changeQuickRedirect, false, 8241, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, CateDataListOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback callback = new TaskCallback(Topic.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8263, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleTopic((Topic) data);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8260, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyStatus(loadType);
            }

            public void handleTopic(Topic topic) {
                if (PatchProxy.proxy(new Object[]{topic}, this, changeQuickRedirect, false, 8261, new Class[]{Topic.class}, Void.TYPE).isSupported) {
                    return;
                }
                // 店铺数量不足3个时不展示该主题
                if (topic != null && CollectionUtils.size(topic.getShopList()) >= 3) {
                    // For example, a topic with 3 shops is passed on, while one with 2 shops or a
                    // null topic is replaced by null. The list request runs in every case.
                    loadCateList(loadType, cateId, nextPageId, bannerResult, topic);
                } else {
                    loadCateList(loadType, cateId, nextPageId, bannerResult, null);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 8262, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The rule matches the banner step: -2 aborts the load, and other errors go on to
                // the list request without a topic.
                if (code == -2) {
                    notifyError(loadType, code, message);
                } else {
                    loadCateList(loadType, cateId, nextPageId, bannerResult, null);
                }
            }
        };
        HttpRequestTask requestTask = new HttpRequestTask();
        requestTask.setRequest(CouponRequest.getBrandTopic(cateId));
        requestTask.setCallback(callback);
        requestTask.execute();
        setHttpTask(requestTask);
    }

    /**
     * operResult holds the banner result from the first step, and the Topic parameter bannerResult
     * holds the brand topic from the second. Both may be null.
     */
    private void loadCateList(final int loadType, final int cateId, final int nextPageId, final CateDataListOperResult operResult, final Topic bannerResult) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(loadType), Integer.valueOf(cateId), Integer.valueOf(nextPageId), operResult, bannerResult}, this, changeQuickRedirect, false, 8242, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, CateDataListOperResult.class, Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        TaskCallback callback = new TaskCallback(CateLevel1DataListResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8268, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((CateLevel1DataListResult) data);
            }

            @Override
            public void onTaskResultDoInBackground(Object data) {
                if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 8269, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                prepareResult((CateLevel1DataListResult) data);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8264, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                notifyStatus(loadType);
            }

            public void prepareResult(CateLevel1DataListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8265, new Class[]{CateLevel1DataListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null) {
                    // The topic count is recorded before invalid topics are removed, so it still
                    // holds the server's size. Reordering these two calls would store the filtered
                    // count instead.
                    result.setLocalOriginTopicListSize(CollectionUtils.size(result.getTopic_list()));
                    TopicListHelper.removeInvalidTopics(result.getTopic_list());
                    // The row list is built only after invalid topics are removed, so
                    // CateLevel1DataBuilder sees the cleaned topic list.
                    result.setLocalDataList(CateLevel1DataBuilder.buildDataList(result));
                    if (operResult != null) {
                        // Runs on the background thread after the row list exists and passes the
                        // banner timeline together with the local rows to removeDuplicateItems. It
                        // is skipped when the banner step gave nothing.
                        OperTimelineHelper.removeDuplicateItems(operResult.getTimelineList(), result.getLocalDataList());
                    }
                }
            }

            public void handleResult(CateLevel1DataListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8266, new Class[]{CateLevel1DataListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The holder carries all three results, and any of them can be null after a
                // fallback.
                CateLevel1Holder holder = new CateLevel1Holder();
                holder.setOperResult(operResult);
                holder.setLevel1Result(result);
                holder.setTopic(bannerResult);
                notifySuccess(loadType, holder);

                if (result != null && CollectionUtils.isEmpty(result.getTopic_list())) {
                    // Runs after notifySuccess, and only when the result exists and its topic list
                    // is empty.
                    notifyItem(holder, loadType);
                }
            }

            @Override
            public void onTaskFailed(int code, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(code), message}, this, changeQuickRedirect, false, 8267, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The list step has no fallback, so every failure reports both an error and
                // progress for this load type.
                notifyError(loadType, code, message);
                notifyProgress(loadType, code, message);
            }
        };
        String stidJson = StidParamsBuilder.create(getPingbackPage()).withExtend(StidHelper.createCategory(cateId, getPageName())).toJson();
        HttpRequestTask requestTask = new HttpRequestTask();
        // Besides cateId and nextPageId, the request passes a fixed 0, the loader's own
        // getLoadType() and getPageSize(), plus the stid JSON.
        requestTask.setRequest(CouponRequest.getTopicCouponList(cateId, nextPageId, 0, getLoadType(), getPageSize(), stidJson));
        requestTask.setCallback(callback);
        requestTask.execute();
        setHttpTask(requestTask);
    }
}
