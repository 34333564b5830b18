/*
 * Loads the home feed as a chain of three HTTP requests: operation slots, then new-user data, then
 * the recommended topic feed. Each request is started from the previous one's result callback. The
 * single httpTask field holds the stage started most recently, so cancelTask stops whichever stage
 * is running, and refresh or loadMore restart the chain from the start. The tab and the chain mode
 * (0 refresh, 1 load more) are captured by every callback, and earlier results are passed forward
 * as parameters until the feed stage merges them into one HomeLocalData. The listener gets
 * onLoading from the first stage and onLoaded or onFailed only from the feed stage.
 */
package com.lanrito.card.page.main.home.card;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.bu.oper.timeline.OperTimelineHelper;
import com.lanrito.card.bu.topic.bean.TopicListResult;
import com.lanrito.card.page.aframe.model.DefaultHttpTaskModel;
import com.lanrito.card.page.main.home.bean.HomeLocalData;
import com.lanrito.card.page.main.home.bean.HomeNewUserResult;
import com.lanrito.card.page.main.home.bean.HomeOperResult;
import com.lanrito.card.page.main.home.newest.HomeOperBuilder;
import com.lanrito.card.page.main.home.newest.bean.HomeOper;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.helper.TopicListHelper;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.stid.StidHelper;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * Loads the home tab in sequence: operation slots, then new-user data, then the recommended feed.
 */
public class HomeOperCardPresenter extends DefaultHttpTaskModel {
    /**
     * Consulted by each PatchProxy.proxy call below; when the proxy reports isSupported, the
     * method returns at once (or returns the proxy's result) instead of running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Sent only with the feed request; the operation-slot request builds its own stat id in a
     * local variable.
     */
    private String stId;
    /**
     * Forwarded to both the operation-slot request and the feed request; it is unrelated to the
     * refresh(int) method, which always uses chain mode 0.
     */
    private boolean refresh;
    private int cateId;
    private int sourceType;
    /**
     * Feed request parameter set through setMode; it is distinct from the 0/1 mode argument
     * threaded through the request chain.
     */
    private int mode;
    /**
     * Copied into the delivered HomeLocalData only when the chain runs in refresh mode.
     */
    private long timestamp;
    /**
     * Reassigned by every stage, so it always refers to the latest stage started; notifyLoaded and
     * notifyFailed set it back to null.
     */
    private HttpRequestTask httpTask;
    private PingbackPage pingbackPage;
    /**
     * May be null; each notify method checks before calling it.
     */
    private PresenterListener listener;

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setRefresh(boolean refresh) {
        this.refresh = refresh;
    }

    public void cancelTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11400, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Only a task that is still running is cancelled and cleared; a finished task or a null
        // field is left alone.
        if (httpTask != null && httpTask.isRunning()) {
            httpTask.cancelRequest();
            httpTask = null;
        }
    }

    public void setListener(PresenterListener listener) {
        this.listener = listener;
    }

    public void refresh(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 11401, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Stops any running stage of an earlier chain before httpTask is reassigned, then starts a
        // new chain in mode 0.
        cancelTask();
        requestCateOper(tab, 0);
    }

    public void loadMore(int tab) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab)}, this, changeQuickRedirect, false, 11402, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Same as refresh but runs the chain in mode 1, which changes the cache flags and leaves
        // the timestamp unset.
        cancelTask();
        requestCateOper(tab, 1);
    }

    public void setPingbackPage(PingbackPage pingbackPage) {
        this.pingbackPage = pingbackPage;
    }

    public void setStId(String stId) {
        this.stId = stId;
    }

    /**
     * @param mode 0 for refresh, 1 for load more
     */
    private void requestCateOper(final int tab, final int mode) {
        TaskCallback taskCallback;
        String stId;
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode)}, this, changeQuickRedirect, false, 11403, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // processResult reshapes the response on the background thread; handleResult then runs on
        // delivery and starts the new-user stage.
        taskCallback = new TaskCallback(HomeOperResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object bizData) {
                if (PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11423, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((HomeOperResult) bizData);
            }

            @Override
            public void onTaskResultDoInBackground(Object bizData) {
                if (PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11424, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processResult((HomeOperResult) bizData);
            }

            @Override
            public boolean onTaskSaveCache(Object bizData) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11425, new Class[]{Object.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : onTaskSaveCache((TaskResult) bizData);
            }

            @Override
            public void onTaskPre() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11418, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Only this first stage has an onTaskPre hook, so the listener sees one onLoading
                // per chain.
                notifyLoading(tab, mode);
            }

            public void processResult(final HomeOperResult httpData) {
                if (PatchProxy.proxy(new Object[]{httpData}, this, changeQuickRedirect, false, 11419, new Class[]{HomeOperResult.class}, Void.TYPE).isSupported || httpData == null) {
                    return;
                }
                // Feed operations are appended to the timeline list below, so a missing timeline
                // becomes an empty list first.
                if (httpData.getTimeLineOper() == null) {
                    httpData.setTimeLineOper(new ArrayList());
                }
                if (!ListUtils.isEmpty((Collection) httpData.getFeedOper())) {
                    httpData.getTimeLineOper().addAll(httpData.getFeedOper());
                }
                // Slide-grid rule: fewer than 5 items hides the grid, 6 to 9 items are cut to the
                // first 5, and 5 or 10 and more are kept as is. For example, 3 becomes null, 7
                // becomes 5, and 12 stays 12.
                int slideOperSize = ListUtils.size((Collection) httpData.getSlideGridOper());
                if (slideOperSize < 5) {
                    httpData.setSlideGridOper(null);
                } else if (slideOperSize < 10 && slideOperSize % 5 != 0) {
                    httpData.setSlideGridOper(ListUtils.subList(httpData.getSlideGridOper(), 0, 5));
                }
                // An odd number of fixed slots drops the last one so they pair up. For example, 5
                // becomes 4, while 0 and 4 are untouched.
                int fixSize = ListUtils.size((Collection) httpData.getFixedOper());
                if (fixSize > 0 && fixSize % 2 != 0) {
                    httpData.getFixedOper().remove(fixSize - 1);
                }
                // All four helpers get the same timeline list, which at this point already holds
                // the appended feed operations.
                OperTimelineHelper.filterInvalidTimelineItems(httpData.getTimeLineOper());
                OperTimelineHelper.attachDomainDetails(httpData.getTimeLineOper());
                OperTimelineHelper.sortByIndexWeight(httpData.getTimeLineOper());
                OperTimelineHelper.filterShowOneDayItems(httpData.getTimeLineOper());
                // The built module list is stored on httpData, so the feed stage can later read it
                // through getLocalHomeOperList.
                httpData.setLocalHomeOperList(HomeOperBuilder.buildHomeOpers(httpData));
            }

            public void handleResult(final HomeOperResult httpData) {
                if (PatchProxy.proxy(new Object[]{httpData}, this, changeQuickRedirect, false, 11420, new Class[]{HomeOperResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "hht executeCateOperHttpTask onTaskResult ht mode=" + mode);
                }
                // The next stage starts before the stats are counted. It receives httpData even
                // when that is null on the failure path, so the chain carries on without operation
                // data.
                requestNewUserInfo(tab, mode, httpData);
                // Counts timeline entries whose index is 1. For example, indexes 1, 2, 1 plus one
                // null entry give 2.
                int homeTopOperCount = 0;
                if (httpData != null) {
                    List<Oper> opers = httpData.getTimeLineOper();
                    for (int i = 0; i < ListUtils.size((Collection) opers); i++) {
                        if (opers.get(i) != null && opers.get(i).getIndex() == 1) {
                            homeTopOperCount++;
                        }
                    }
                }
                StatBuilder.monitor().eventName("home_oper").putExtend("type", Integer.valueOf(1)).putExtend("topOperSize", Integer.valueOf(homeTopOperCount)).send();
                if (Log2.isEnabled()) {
                    Log2.logInfo("CateOperHttpTask", "home_oper         type =1          topOperSize = " + homeTopOperCount);
                }
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 11421, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "hht executeCateOperHttpTask onTaskFailed ht mode=" + mode + ", failed code=" + errCode);
                }
                // Reusing handleResult keeps the chain going after a failure. It also sends a type
                // 1 event with topOperSize 0 before the type 0 event below.
                handleResult(null);
                StatBuilder.monitor().eventName("home_oper").putExtend("type", Integer.valueOf(0)).send();
                if (Log2.isEnabled()) {
                    Log2.logInfo("CateOperHttpTask", "home_oper         type =0      ");
                }
            }

            @Override
            public boolean onTaskSaveCache(TaskResult taskResult) {
                // b only feeds the log message; the return value is computed separately below.
                boolean b = true;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 11422, new Class[]{TaskResult.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (Log2.isEnabled()) {
                    StringBuilder append = new StringBuilder().append("hht executeCateOperHttpTask onTaskSaveCache ht mode=").append(mode).append(", cache is success=");
                    if (taskResult == null || !taskResult.isSuccess()) {
                        b = false;
                    }
                    Log2.logInfo(getLogTag(), append.append(b).toString());
                }
                // Only successful results in load-more mode are saved to the cache, while
                // setUseCache is enabled only in refresh mode.
                return mode != 0 && taskResult != null && taskResult.isSuccess();
            }
        };
        // This local stId shadows the field, and it is used only for the operation-slot request
        // below.
        stId = StidParamsBuilder.create(pingbackPage).withPage("home_nav").withBusiness("home").withExtend(StidHelper.createCategory(0, "精选")).toJson();
        httpTask = new HttpRequestTask();
        // The request times out after 5000 ms.
        httpTask.setDelayMs(5000);
        httpTask.setRequest(OperateApi.getHomeElements(refresh, stId));
        httpTask.setCallback(taskCallback);
        // Cache use is turned on only for refresh (mode 0).
        httpTask.setUseCache(mode == 0);
        httpTask.execute();
    }

    /**
     * 请求新人数据
     */
    private void requestNewUserInfo(final int tab, final int mode, final HomeOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode), operResult}, this, changeQuickRedirect, false, 11404, new Class[]{Integer.TYPE, Integer.TYPE, HomeOperResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // The request is built before the callback, and it is sent only after the previous stage
        // has delivered its result.
        HttpRequest request = OperateApi.getZeroIndex();
        // There is no background hook here, so processResult runs on delivery and passes the
        // new-user data to the feed stage together with the earlier operation result.
        TaskCallback taskCallback = new TaskCallback(HomeNewUserResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object bizData) {
                if (PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11429, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processResult((HomeNewUserResult) bizData);
            }

            @Override
            public boolean onTaskSaveCache(Object bizData) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11430, new Class[]{Object.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : onTaskSaveCache((TaskResult) bizData);
            }

            public void processResult(HomeNewUserResult newUserResult) {
                if (PatchProxy.proxy(new Object[]{newUserResult}, this, changeQuickRedirect, false, 11426, new Class[]{HomeNewUserResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                requestRecFeed(tab, mode, operResult, newUserResult);
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 11427, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failure passes null forward, so the feed still loads, just without new-user
                // data.
                processResult(null);
            }

            @Override
            public boolean onTaskSaveCache(TaskResult result) {
                boolean shouldSave = true;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11428, new Class[]{TaskResult.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                // Same saving rule as the first stage: only a successful result in load-more mode
                // is cached.
                if (mode == 0 || result == null || !result.isSuccess()) {
                    shouldSave = false;
                }
                return shouldSave;
            }
        };
        // Reassigning httpTask here means cancelTask now targets this stage instead of the
        // finished operation-slot request.
        httpTask = new HttpRequestTask();
        httpTask.setRequest(request);
        httpTask.setDelayMs(5000);
        httpTask.setCallback(taskCallback);
        httpTask.setUseCache(mode == 0);
        httpTask.execute();
    }

    /**
     * 调用后台推荐流
     */
    private void requestRecFeed(final int tab, final int mode, HomeOperResult operResult, HomeNewUserResult newUserResult) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode), operResult, newUserResult}, this, changeQuickRedirect, false, 11405, new Class[]{Integer.TYPE, Integer.TYPE, HomeOperResult.class, HomeNewUserResult.class}, Void.TYPE).isSupported) {
            return;
        }
        // Created once per call and captured by the callback. It is filled in the background step
        // and delivered in handleResult, which also runs if processing returned early, leaving it
        // empty.
        final HomeLocalData homeLocalData = new HomeLocalData();
        // Built from fields set through the setters (sourceType, cateId, the mode field, stId and
        // refresh), not from the tab or chain-mode arguments.
        HttpRequest request = OperateApi.getTopicFeed(this.sourceType, this.cateId, this.mode, String.format("%s_%s", "home_nav", "精选"), this.stId, this.refresh);
        TaskCallback taskCallback = new TaskCallback(TopicListResult.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object bizData) {
                if (PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11436, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((TopicListResult) bizData);
            }

            @Override
            public void onTaskResultDoInBackground(Object bizData) {
                if (PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11437, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processResult((TopicListResult) bizData);
            }

            @Override
            public boolean onTaskSaveCache(Object bizData) {
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bizData}, this, changeQuickRedirect, false, 11438, new Class[]{Object.class}, Boolean.TYPE);
                return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : onTaskSaveCache((TaskResult) bizData);
            }

            // This overload processes only successful results; a failed or null TaskResult leaves
            // homeLocalData unfilled.
            public void onTaskResultDoInBackground(TaskResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11431, new Class[]{TaskResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (result != null && result.isSuccess()) {
                    processResult((TopicListResult) result.getData());
                }
            }

            public void processResult(TopicListResult topicListResult) {
                if (PatchProxy.proxy(new Object[]{topicListResult}, this, changeQuickRedirect, false, 11432, new Class[]{TopicListResult.class}, Void.TYPE).isSupported || topicListResult == null) {
                    return;
                }
                // Topics are cleaned and formatted before duplicates are removed against them and
                // before they are merged.
                TopicListHelper.removeInvalidTopics(topicListResult.getTopic_list());
                TopicListHelper.formatMonthSales(topicListResult.getTopic_list());
                // With operation data present, the new-user module is inserted into the local
                // module list. Timeline items that duplicate feed topics are removed, and the
                // remaining timeline is stored.
                if (operResult != null) {
                    operResult.setLocalHomeOperList(HomeOperBuilder.insertNewUserModule(operResult.getLocalHomeOperList(), newUserResult));
                    OperTimelineHelper.removeDuplicateItems(operResult.getTimeLineOper(), topicListResult.getTopic_list());
                    homeLocalData.setOperList(operResult.getTimeLineOper());
                }
                List<Topic> topics = topicListResult.getTopic_list();
                // When there is no operation data, null is passed for the operations, so the
                // merged list comes only from topics.
                List<Oper> opers = operResult == null ? null : operResult.getTimeLineOper();
                List<Object> localList = OperTimelineHelper.mergeOperData(topics, opers, 0, false);
                // This must run before setModuleSize so the size includes the prepended modules.
                // For example, a localDiffModuleSize of 0 with 3 home modules becomes 3.
                mergeLocalOper(localList, operResult);
                homeLocalData.setModuleSize(operResult == null ? 0 : operResult.getLocalDiffModuleSize());
                homeLocalData.setLocalList(localList);
            }

            public void handleResult(TopicListResult result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 11433, new Class[]{TopicListResult.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "hht executeRecCateFeedList onTaskResult mode=" + mode);
                }
                // A load-more result leaves the timestamp unset.
                if (mode == 0) {
                    homeLocalData.setTimestamp(timestamp);
                }
                // onLoaded is called on both the success and empty paths; this callback is the
                // only place onLoaded is reached.
                notifyLoaded(tab, mode, homeLocalData);
            }

            @Override
            public void onTaskFailed(int errCode, String errMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 11434, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (Log2.isEnabled()) {
                    Log2.logInfo(getLogTag(), "hht executeRecCateFeedList onTaskFailed mode=" + mode + ", failed code=" + errCode);
                }
                // This is the only path to onFailed. Failures in the earlier stages are passed on
                // as null data instead.
                notifyFailed(tab, mode, errCode, errMsg);
            }

            @Override
            public boolean onTaskSaveCache(TaskResult taskResult) {
                boolean success = true;
                PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskResult}, this, changeQuickRedirect, false, 11435, new Class[]{TaskResult.class}, Boolean.TYPE);
                if (proxy.isSupported) {
                    return ((Boolean) proxy.result).booleanValue();
                }
                if (Log2.isEnabled()) {
                    StringBuilder append = new StringBuilder().append("hht executeRecCateFeedList onTaskSaveCache mode=").append(mode).append(", cache is success=");
                    if (taskResult == null || !taskResult.isSuccess()) {
                        success = false;
                    }
                    Log2.logInfo(getLogTag(), append.append(success).toString());
                }
                // Same rule as the other stages: only a successful load-more result is written to
                // the cache.
                return mode != 0 && taskResult != null && taskResult.isSuccess();
            }
        };
        // Unlike the two earlier stages, no delay is set on this task.
        httpTask = new HttpRequestTask();
        httpTask.setRequest(request);
        httpTask.setCallback(taskCallback);
        httpTask.setUseCache(mode == 0);
        httpTask.execute();
    }

    /**
     * Puts the home operation modules in front of the merged topic and timeline list and adds
     * their count to localDiffModuleSize. It does nothing when either argument is null.
     */
    private void mergeLocalOper(List<Object> localList, HomeOperResult operResult) {
        if (PatchProxy.proxy(new Object[]{localList, operResult}, this, changeQuickRedirect, false, 11406, new Class[]{List.class, HomeOperResult.class}, Void.TYPE).isSupported || operResult == null || localList == null) {
            return;
        }
        List<HomeOper> homeOper = operResult.getLocalHomeOperList();
        localList.addAll(0, homeOper);
        operResult.setLocalDiffModuleSize(operResult.getLocalDiffModuleSize() + ListUtils.size((Collection) homeOper));
    }

    private void notifyLoading(int tab, int mode) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode)}, this, changeQuickRedirect, false, 11407, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported || listener == null) {
            return;
        }
        listener.onLoading(tab, mode);
    }

    private void notifyLoaded(int tab, int mode, HomeLocalData homeLocalData) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode), homeLocalData}, this, changeQuickRedirect, false, 11408, new Class[]{Integer.TYPE, Integer.TYPE, HomeLocalData.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onLoaded(tab, mode, homeLocalData);
        }
        // Clearing the field after delivery leaves cancelTask with nothing to cancel until the
        // next chain starts.
        httpTask = null;
    }

    private void notifyFailed(int tab, int mode, int errCode, String errMsg) {
        if (PatchProxy.proxy(new Object[]{new Integer(tab), new Integer(mode), new Integer(errCode), errMsg}, this, changeQuickRedirect, false, 11409, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        if (listener != null) {
            listener.onFailed(tab, mode, errCode, errMsg);
        }
        // Cleared here too, so after a failed chain the next refresh or loadMore starts with no
        // task to cancel.
        httpTask = null;
    }

    private String getLogTag() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11410, new Class[0], String.class);
        // Unless the proxy supplies a value, the tag is the runtime class's simple name.
        return proxy.isSupported ? (String) proxy.result : getClass().getSimpleName();
    }

    /**
     * The tab and mode passed to refresh or loadMore are echoed back, so the receiver can tell
     * which request a callback belongs to.
     */
    public interface PresenterListener {
        void onFailed(int tab, int mode, int errCode, String errMsg);

        void onLoaded(int tab, int mode, HomeLocalData homeLocalData);

        void onLoading(int tab, int mode);
    }
}
