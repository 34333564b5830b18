/*
 * Runs the clipboard title search: it sends a popup request for a title, passes a valid response
 * to the alert system, and when showPopup receives a popup, sends it down a chain of four
 * show-type handlers. A request goes search, doSearch, requestPopup, then the data source. The
 * observer clears the requesting flag on data, error and completion, and routes server data
 * through handleServerData to AlertManager. searchWord, the requesting flag and the page flags are
 * shared state that gate repeated searches and key handling; hide, clearState and release each
 * reset part of it. initHost must run before any method that reads host.
 */
package com.lanrito.card.refactor.clipboard.titlesearch.manager;

import com.ex.sdk.common.util.log.Log2;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.bitmap.ClipboardUtil;
import com.lanrito.card.refactor.clipboard.host.ClipboardHost;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.refactor.clipboard.popup.PopupSystemLogger;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchDataSource;
import com.lanrito.card.refactor.clipboard.titlesearch.api.TitleSearchHost;
import com.lanrito.card.refactor.clipboard.titlesearch.api.chain.TitleSearchChain;
import com.lanrito.card.refactor.clipboard.titlesearch.factory.TitleSearchViewFactory;
import com.lanrito.card.refactor.clipboard.titlesearch.constants.TitleSearchPopupStyle;
import com.lanrito.card.refactor.clipboard.titlesearch.guide.mvp.impl.TitleSearchTeachActivity;
import com.lanrito.card.refactor.clipboard.titlesearch.model.bean.TitleSearchServerData;
import com.lanrito.card.refactor.clipboard.titlesearch.model.params.TitleSearchShowType;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.refactor.common.base.fetch.FetchTask;
import com.lanrito.card.refactor.common.model.RemoteFetchErrorException;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.card.refactor.search.base.observer.BaseViewObserver;
import com.lanrito.card.refactor.search.helper.BitFlags;
import com.lanrito.card.refactor.search.helper.TypeConverter;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.behave.RealTimeLogReporter;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidAppFactory;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.concurrent.atomic.AtomicBoolean;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * The singleton also serves as the TitleSearchHost given to every handler in the chain, so
 * handlers reach the activity, context and hide through it.
 */
public class TitleSearchManager implements TitleSearchHost {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created lazily by getInstance; no other code here assigns it.
     */
    private static TitleSearchManager instance;

    private static final String TITLE_SEARCH_LOG_TAG = "T_S_LOG";
    private static final String SEARCH_POP = "search_pop";
    private static final String SEARCH = "search";
    private static final String REQUEST_API = "search_pop_request_api";
    private static final String RESPONSE_API = "search_pop_response_api";
    private static final String NO_SHOW = "search_pop_no_show";
    /**
     * Keys of the extend fields sent in the monitoring events below.
     */
    private static final String SEARCH_WORD = "search_word";
    private static final String DISPLAY_SEARCH_WORD = "display_search_word";
    private static final String JUMP_SEARCH_WORD = "jump_search_word";
    private static final String POPUPS_TYPES = "pop_ups_types";
    private static final String ERROR_TYPE = "error_type";
    private static final String ERROR_MSG = "error_msg";
    private static final String USED_LONG_QUERY = "used_longquery";

    /**
     * Bit flags accumulated by updatePage and tested by isKeyConsumed; hide sets it back to 0.
     */
    private int pageIndex;
    private String searchWord; // 最近一次分发弹窗的搜索词
    private ClipboardHost host; // 标搜的宿主

    /**
     * Set when a request starts and cleared on data, error, completion or release. While it is
     * set, doSearch refuses new titles.
     */
    private AtomicBoolean requesting = new AtomicBoolean(false);
    private final TitleSearchDataSource dataSource = new TitleSearchDataSourceImpl();
    /**
     * Holds each request's subscription so release can cancel it; it is replaced after disposal.
     */
    private CompositeDisposable disposables;
    /**
     * Chain filled in registerStateFactories with handlers for ITEM_ID, TITLE, NO_RESULT and
     * ACTIVITIES, in that order. showPopup hands popups to it, and handleServerData and clearState
     * reset it.
     */
    private final TitleSearchChain popupQueue = new TitleSearchChain();

    /**
     * Private so instances come only from getInstance. The chain is filled once here, and each
     * handler gets this manager as its host.
     */
    private TitleSearchManager() {
        disposables = new CompositeDisposable();
        registerStateFactories();
    }

    public static TitleSearchManager getInstance() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 19566, new Class[0], TitleSearchManager.class)) {
            return (TitleSearchManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 19566, new Class[0], TitleSearchManager.class);
        }
        // The first call builds the instance and registers the handlers; later calls return the
        // same object.
        if (instance == null) {
            instance = new TitleSearchManager();
        }
        return instance;
    }

    private void registerStateFactories() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19567, new Class[0], Void.TYPE)) {
            // Each type passed here has a case in the factory, so none of the four added handlers
            // is null.
            popupQueue.addHandler(TitleSearchViewFactory.create(this, TitleSearchShowType.ITEM_ID))
                    .addHandler(TitleSearchViewFactory.create(this, TitleSearchShowType.TITLE))
                    .addHandler(TitleSearchViewFactory.create(this, TitleSearchShowType.NO_RESULT))
                    .addHandler(TitleSearchViewFactory.create(this, TitleSearchShowType.ACTIVITIES));
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19567, new Class[0], Void.TYPE);
        }
    }

    public void initHost() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19568, new Class[0], Void.TYPE)) {
            // Binds the clipboard monitor as host. getActivity, getContext, isVisible, showPopup
            // and the request result handlers dereference host, so calling them before this throws
            // NullPointerException.
            host = ClipboardMonitor.getInstance();
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19568, new Class[0], Void.TYPE);
        }
    }

    @Override
    public Activity getActivity() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19569, new Class[0], Activity.class)) {
            return host.getActivity();
        }
        return (Activity) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19569, new Class[0], Activity.class);

    }

    @Override
    public Context getContext() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19570, new Class[0], Context.class)) {
            return host.getContext();
        }
        return (Context) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19570, new Class[0], Context.class);
    }

    @Override
    public boolean isVisible() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19571, new Class[0], Boolean.TYPE)) {
            return host.isFinishing2();
        }
        return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19571, new Class[0], Boolean.TYPE)).booleanValue();
    }

    @Override
    public void hide() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19572, new Class[0], Void.TYPE)) {
            // Clears the last word so the same title can be searched again, writes that empty word
            // to the clipboard through ClipboardUtil, and drops all page flags.
            searchWord = "";
            ClipboardUtil.copyToClipboard(searchWord);
            pageIndex = 0;
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19572, new Class[0], Void.TYPE);
        }
    }

    @Override
    public boolean isKeyConsumed(int searchState) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(searchState)}, this, changeQuickRedirect, false, 19573, new Class[]{Integer.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(searchState)}, this, changeQuickRedirect, false, 19573, new Class[]{Integer.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Tests searchState against the flags added by updatePage since the last hide, using
        // BitFlags.hasFlag.
        return BitFlags.hasFlag(pageIndex, searchState);
    }

    /**
     * 标搜请求中
     */
    public boolean isRequesting() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19574, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19574, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return requesting.get();
    }

    public boolean search(String title) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 19575, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 19575, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        return doSearch(title);
    }

    /**
     * 如果 当前有请求中，不允许再次搜索
     * 如果 当前搜索词==接口请求标题，不请求，已经请求过此标题的数据。
     */
    private boolean doSearch(String title) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 19576, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 19576, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        // Returns false without any request when title search is disabled in the app. searchWord
        // is set only in showPopup, so a title whose earlier request ended without a popup
        // reaching the chain is requested again. Only a request that actually starts yields true.
        if (!CpApp.getApp().isTitleSearchEnabled()) return false;
        if (isRequesting()) return false;
        if (StringUtils.sameText(searchWord, title)) return false;
        requestPopup(title, getSearchPopRoute());
        return true;
    }

    private String getSearchPopRoute() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19577, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19577, new Class[0], String.class);
        }
        // Builds the route JSON for page search_pop with app parameters search_pop, alert and
        // search. It is rebuilt on every search and passed to the popup queries.
        return StidParamsBuilder.create(
                PingbackPageUtil.createPage(SEARCH_POP,
                        StidAppFactory.createApp(SEARCH_POP, "alert", SEARCH)))
                .toJson();
    }

    private void requestPopup(String title, String stidRouteUrl) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title, stidRouteUrl}, this, changeQuickRedirect, false, 19579, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, stidRouteUrl}, this, changeQuickRedirect, false, 19579, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }
        // The flag is set before subscribing, so a second search arriving while this one runs is
        // refused by doSearch.
        reportRequestStart(title);
        requesting.set(true);

        // Observing on the main thread means every callback below, including handleResult, runs
        // there.
        dataSource.queryTitles(title, stidRouteUrl).observeOn(AndroidSchedulers.mainThread()).subscribe(new BaseViewObserver<FetchTask>() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void handleSubscribe(Disposable disposable) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{disposable}, this, changeQuickRedirect, false, 19598, new Class[]{Disposable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{disposable}, this, changeQuickRedirect, false, 19598, new Class[]{Disposable.class}, Void.TYPE);
                } else {
                    // Registering the disposable lets release cancel this request.
                    disposables.add(disposable);
                }
            }

            @Override
            public void handleData(FetchTask data) {
                if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 19602, new Class[]{FetchTask.class}, Void.TYPE)) {
                    handleResult(data);
                } else {
                    PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 19602, new Class[]{FetchTask.class}, Void.TYPE);
                }

            }

            private void handleResult(FetchTask task) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{task}, this, changeQuickRedirect, false, 19599, new Class[]{FetchTask.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{task}, this, changeQuickRedirect, false, 19599, new Class[]{FetchTask.class}, Void.TYPE);
                    return;
                }
                // Cleared on each emitted result before any branch runs, so a new search can
                // start.
                requesting.set(false);

                // There are three outcomes. No task ends the working state. A task that is a
                // RemoteFetchErrorException is reported as no-show type 2 and also ends it.
                // Anything else has its data cast to TitleSearchServerData and goes to
                // handleServerData, whose null check reports no-show type 3.
                if (task == null) {
                    host.notifyWorking(false);
                } else if (task instanceof RemoteFetchErrorException) {
                    if (Log2.isEnabled()) {
                        Log.d(TITLE_SEARCH_LOG_TAG, "标搜请求超时" + ((RemoteFetchErrorException) task).getRemoteDataClassName());
                    }
                    reportNoShow(2);
                    host.notifyWorking(false);
                } else {
                    TitleSearchServerData data = (TitleSearchServerData) TypeConverter.cast(task.takeData(), TitleSearchServerData.class);
                    handleServerData(title, data);
                }

                // Posted after every result, whatever the branch. logError posts the same event,
                // but onComplete does not.
                postEvent(new PopupSystemLogger());
            }

            @Override
            public void logError(Throwable error) {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{error}, this, changeQuickRedirect, false, 19600, new Class[]{Throwable.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{error}, this, changeQuickRedirect, false, 19600, new Class[]{Throwable.class}, Void.TYPE);
                    return;
                }
                // On error, the base class logs it, the logger event is posted, the flag is
                // cleared and a request-API event with error type 102 is sent; host.notifyWorking
                // is not called on this path.
                super.logError(error);

                postEvent(new PopupSystemLogger());

                requesting.set(false);
                reportRequestError(title, error);
            }

            @Override
            public void onComplete() {
                if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19601, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19601, new Class[0], Void.TYPE);
                    return;
                }
                super.onComplete();
                // Completion also clears the flag, which covers a stream that ends without
                // emitting anything, so handleResult never ran.
                requesting.set(false);
            }
        });
    }

    private void reportRequestError(String title, Throwable error) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title, error}, this, changeQuickRedirect, false, 19580, new Class[]{String.class, Throwable.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, error}, this, changeQuickRedirect, false, 19580, new Class[]{String.class, Throwable.class}, Void.TYPE);
            return;
        }
        // Uses the same event name as the start report but adds error_type 102 and error_msg; a
        // null error sends an empty message.
        StatBuilder.monitor().eventName(REQUEST_API)
                .baseInfo(StatUtil.getBaseInfoForModule(PingbackPageUtil.createSimplePage(SEARCH_POP), SEARCH_POP))
                .putExtend(SEARCH_WORD, (Object) title)
                .putExtend(ERROR_TYPE, Integer.valueOf(102))
                .putExtend(ERROR_MSG, error == null ? "" : (Object) error.getMessage())
                .send();
    }

    private void reportRequestStart(String title) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 19581, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 19581, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Sent once per request, before the flag is set, carrying only the searched title.
        StatBuilder.monitor().baseInfo(StatUtil.getBaseInfoForModule(PingbackPageUtil.createSimplePage(SEARCH_POP), SEARCH_POP))
                .eventName(REQUEST_API)
                .putExtend(SEARCH_WORD, (Object) title)
                .send();
    }

    private void handleServerData(String title, TitleSearchServerData data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{title, data}, this, changeQuickRedirect, false, 19582, new Class[]{String.class, TitleSearchServerData.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title, data}, this, changeQuickRedirect, false, 19582, new Class[]{String.class, TitleSearchServerData.class}, Void.TYPE);
            return;
        }
        // For valid data, the steps run in this order: record the long-query use, reset the
        // handler chain, build the popup info from the data and title, report it, then hand it to
        // AlertManager. Invalid data only ends the host's working state.
        if (isValidData(data)) {
            reportLongQuery();
            clearPopupQueue();
            SearchPopupInfo popupInfo = SearchPopupInfo.newInstance(data, title);
            reportResponse(popupInfo);
            AlertManager.getInstance().setSearchAlertData(popupInfo);

        } else {
            host.notifyWorking(false);
        }
    }

    private void reportLongQuery() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19583, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19583, new Class[0], Void.TYPE);
            return;
        }
        // Marks long-query use as 1 on the app and posts it as a real-time event. This runs once
        // per valid response, before the popup info is built.
        CpApp.getApp().setUsedLongQuery(1);
        RealTimeLogReporter.untilDone()
                .addEvent(USED_LONG_QUERY, "1")
                .post();
    }

    /**
     * 此请求正常返回结果上报
     *
     * @param popupInfo 标搜业务封装数据
     */
    private void reportResponse(SearchPopupInfo popupInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19584, new Class[]{SearchPopupInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19584, new Class[]{SearchPopupInfo.class}, Void.TYPE);
            return;
        }
        // A null popup info sends no response event.
        if (popupInfo == null) {
            return;
        }

        StatBuilder.monitor().eventName(RESPONSE_API)
                .baseInfo(StatUtil.getBaseInfoForModule(PingbackPageUtil.createSimplePage(SEARCH_POP), SEARCH_POP))
                .putExtend(SEARCH_WORD, (Object) popupInfo.getWord())
                .putExtend(DISPLAY_SEARCH_WORD, (Object) popupInfo.getDisplaySearchWord())
                .putExtend(JUMP_SEARCH_WORD, (Object) popupInfo.getJumpSearchWord())
                .putExtend(POPUPS_TYPES, popupInfo.getPopupType())
                .send();
    }

    private void clearPopupQueue() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19585, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19585, new Class[0], Void.TYPE);
            return;
        }
        // Performs the same chain reset as clearState, but does not clear searchWord.
        popupQueue.reset();
    }

    private void postEvent(Object object) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{object}, this, changeQuickRedirect, false, 19586, new Class[]{Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{object}, this, changeQuickRedirect, false, 19586, new Class[]{Object.class}, Void.TYPE);
            return;
        }
        // Goes through the global RxBus; here it carries only the PopupSystemLogger events from
        // the request observer.
        RxBus.INSTANCE.postEvent(object);
    }

    /**
     * Handles three cases. A null popup info reports no-show type 101. When a teach activity is in
     * front, only AlertManager's priority and page are updated. Otherwise the word is recorded,
     * the chain receives the popup and the host is told it is working.
     */
    public void showPopup(SearchPopupInfo popupInfo) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19587, new Class[]{SearchPopupInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{popupInfo}, this, changeQuickRedirect, false, 19587, new Class[]{SearchPopupInfo.class}, Void.TYPE);
            return;
        }
        if (popupInfo == null) {
            if (Log2.isEnabled()) {
                Log.d(TITLE_SEARCH_LOG_TAG, "标搜应弹未弹: 弹窗系统分发null结果给我");
            }
            reportNoShow(101);
            return;
        }

        // host must already be bound by initHost, or this throws NullPointerException.
        Activity activity = host.getActivity();
        if (isTeachActivity(activity)) {
            if (Log2.isEnabled()) {
                if (Log2.isEnabled()) {
                    Log.d(TITLE_SEARCH_LOG_TAG, "标搜收到弹出任务时，已经处于禁止标搜弹出的黑名单中: " + activity);
                }
            }
            // The popup isn't shown over the teach activity; only its priority and pingback page
            // go to AlertManager. searchWord stays unchanged here, so doSearch will still accept
            // the same title later.
            AlertManager.getInstance().setSearchAlertPriority(popupInfo.getPriority());
            AlertManager.getInstance().setSearchAlertPage(popupInfo.getPingbackPage());
            return;
        }

        if (Log2.isEnabled()) {
            Log.d(TITLE_SEARCH_LOG_TAG, "标搜收到弹窗系统分发结果，准备Loop责任链");
        }
        // Recording the word before handing the popup to the chain makes doSearch skip this title
        // until hide or clearState clears it.
        searchWord = popupInfo.getWord();
        popupQueue.dispatch(popupInfo);
        host.notifyWorking(true);
    }

    private boolean isTeachActivity(Activity activity) {
        return activity instanceof TitleSearchTeachActivity;
    }

    /**
     * Error types passed in this class: 2 for a remote fetch error, 3 for null server data, 101
     * for a null popup info.
     */
    private void reportNoShow(int errorType) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(errorType)}, this, changeQuickRedirect, false, 19588, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errorType)}, this, changeQuickRedirect, false, 19588, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        StatBuilder.monitor()
                .baseInfo(StatUtil.getBaseInfoForModule(PingbackPageUtil.createSimplePage(SEARCH_POP), SEARCH_POP))
                .eventName(NO_SHOW)
                .putExtend(ERROR_TYPE, Integer.valueOf(errorType))
                .send();
    }

    private boolean isValidData(TitleSearchServerData data) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 19589, new Class[]{TitleSearchServerData.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 19589, new Class[]{TitleSearchServerData.class}, Boolean.TYPE)).booleanValue();
        }
        // Null data is the only invalid case that sends a no-show event; an unknown popup type
        // only logs.
        if (data == null) {
            reportNoShow(3);
            if (Log2.isEnabled()) {
                Log.d(TITLE_SEARCH_LOG_TAG, "标搜应弹未弹: titleSearchServerData == null");
            }
            return false;
        } else {
            // The raw popup types value is converted to a popup style and then to a show type.
            // Only the four types that have handlers in the chain are accepted.
            TitleSearchPopupStyle style = TitleSearchPopupStyle.transport(data.getDialogShowUpsTypes());
            switch (TitleSearchShowType.transport(style)) {
                case ACTIVITIES: // 命中活动
                case NO_RESULT: // 无结果
                case ITEM_ID: // 命中ID
                case TITLE: // 命中标题
                    return true;
                default:
                    if (Log2.isEnabled()) {
                        Log.d(TITLE_SEARCH_LOG_TAG, "标搜应弹未弹: UNDEFINE pop_ups_types");
                    }
                    return false;
            }
        }
    }

    public boolean hasPendingPopup() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19590, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19590, new Class[0], Boolean.TYPE)).booleanValue();
        }
        // Reflects TitleSearchChain.isHandling for the popup last handed to the chain.
        return popupQueue.isHandling();
    }

    public void updatePage(int flag) {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, 19591, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(flag)}, this, changeQuickRedirect, false, 19591, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            // Merges the flag into pageIndex through BitFlags.addFlag. Flags stay until hide sets
            // pageIndex back to 0.
            pageIndex = BitFlags.addFlag(pageIndex, flag);
        }
    }

    public void release() {
        if (changeQuickRedirect == null || !PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19592, new Class[0], Void.TYPE)) {
            if (disposables != null) {
                // A disposed CompositeDisposable disposes anything added to it later, so later
                // requests need a fresh one. The flag is cleared because a cancelled request never
                // reaches the callbacks that would clear it.
                disposables.dispose();
                disposables = new CompositeDisposable();
            }
            requesting.set(false);
        } else {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19592, new Class[0], Void.TYPE);
        }
    }

    public void clearState() {
        if (changeQuickRedirect != null && PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 19593, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 19593, new Class[0], Void.TYPE);
            return;
        }
        // Unlike hide, this leaves the clipboard and page flags alone. Clearing searchWord lets
        // doSearch accept the last title again.
        popupQueue.reset();
        searchWord = "";
    }
}
