/*
 * Fetches and delivers an alert popup for a page in two stages: an elements request, then, on page
 * 1 when the response's switch allows it, a lead request. executePopupRemind waits for an
 * activation report and a clipboard preparation step before sending anything. Results pass through
 * onElementsReady and onLeadReady, which hand them to the PopupListener at once unless a title
 * search is running; in that case they stay in the shared elements and lead fields. flushPending,
 * also triggered by each PopupSystemLogger event on RxBus, later delivers and clears those
 * buffered results. Both requests run on one HttpRequestQueue under the tags 1001 and 1002.
 */
package com.lanrito.card.popup;

import android.app.Activity;

import com.ex.android.http.lifecycle.HttpRequestQueue;
import com.ex.android.http.request.HttpRequest;
import com.ex.sdk.util.ListUtils;
import com.ex.sdk.date.CalendarUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.bean.AlertElements;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.bean.Lead;
import com.lanrito.card.alert.display.AlertFlagKeys;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alert.request.AlertRequests;
import com.lanrito.card.bitmap.ClipboardUtil;
import com.lanrito.card.mgr.activate.ActivateManager;
import com.lanrito.card.mgr.tbt.clipboard.ClipboardPrepareTask;
import com.lanrito.card.refactor.clipboard.popup.PopupSystemLogger;
import com.lanrito.card.refactor.clipboard.titlesearch.manager.TitleSearchManager;
import com.lanrito.card.refactor.common.rxbus.LoggingObserver;
import com.lanrito.card.refactor.common.rxbus.RxBus;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import io.reactivex.disposables.Disposable;

import java.net.URLDecoder;
import java.util.List;

public class AlertPopupManager {
    /**
     * Robust patch redirect: every method first offers its call to PatchProxy and, when the proxy
     * reports it as supported, returns the patched result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private PopupListener listener;

    /**
     * Receives the results of both stages; either argument may be null when a request failed,
     * returned nothing, or no lead was asked for.
     */
    public interface PopupListener {
        void onElements(AlertElements elements, int reqPage, PingbackPage pingbackPage);

        void onLead(Lead lead, int reqPage, PingbackPage pingbackPage);
    }

    private HttpRequestQueue httpClient;
    /**
     * Elements buffered while a title search is running; they stay here until flushPending
     * delivers them or clearElements resets them.
     */
    private AlertElements elements;
    private int elementsPage;
    private PingbackPage elementsPingbackPage;

    // set once a lead result (possibly null) has been received
    private boolean hasLead;
    private Lead lead;
    private int leadPage;
    private PingbackPage leadPingbackPage;
    private Disposable rxSubscription;

    /**
     * Subscribing in the constructor means any PopupSystemLogger event posted from now on flushes
     * this instance's buffers.
     */
    public AlertPopupManager() {
        registerRxBus();
        if (null == httpClient)
            httpClient = new HttpRequestQueue();
    }

    public void cancelRequests() {
        // Cancels both the elements request (tag 1001) and the lead request (tag 1002) that this
        // queue may have in flight.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18593, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (null != httpClient) {
            httpClient.cancel(1001);
            httpClient.cancel(1002);
        }
    }

    public boolean hasPendingRequests() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18594, new Class[0], Boolean.TYPE);
        // True only when the queue exists and at least one of the two tags is still running; in
        // every other case the ternary yields false.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : (null == httpClient || !(httpClient.isRunning(1001) || httpClient.isRunning(1002))) ? false : true;
    }

    /**
     * Created lazily in dispatchPopup and reused across calls.
     */
    private ClipboardPrepareTask tbtManager;

    /**
     * 令牌剪切板完成后再取数据
     *
     * @param activity
     * @param curPage        当前页面page
     * @param maxFlag
     * @param from           弹窗来源
     * @param pingbackPage
     */
    public void executePopupRemind(Activity activity, int curPage, String maxFlag, int from, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, Integer.valueOf(curPage), maxFlag, Integer.valueOf(from), pingbackPage}, this, changeQuickRedirect, false, 18595, new Class[]{Activity.class, Integer.TYPE, String.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Dropping results buffered by an earlier call keeps a later flushPending from delivering
        // them together with this call's results.
        clearElements();
        clearLead();
        // A missing or finishing activity skips the request entirely and only records a no-request
        // stat.
        if (null != activity && !activity.isFinishing()) {
            if (Log2.isEnabled())
                Log2.logVerbose("RemindUnSortArray", "executePopupRemind curPage : " + curPage + ", minFlag : " + CpApp.getAppSettings().getMinFlag(AlertFlagKeys.getFlagKey(curPage)) + ", maxFlag : " + maxFlag + ", from : " + from);
            // The activation report gates the popup request: onSuccess and onEnd each go on to
            // dispatchPopup, while onFailure only records a stat.
            ActivateManager.getInstance().report(new ActivateManager.FinishStatReporter() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onSuccess() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18618, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onSuccess();
                    dispatchPopup(curPage, maxFlag, pingbackPage, from, activity);
                }

                @Override
                public void onFailure(int i, String s) {
                    if (PatchProxy.proxy(new Object[]{Integer.valueOf(i), s}, this, changeQuickRedirect, false, 18619, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    super.onFailure(i, s);
                    AlertStatUtil.statNoRequest(1, curPage, pingbackPage);
                }

                @Override
                public void onEnd() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18617, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    super.onEnd();
                    dispatchPopup(curPage, maxFlag, pingbackPage, from, activity);
                }
            });
        } else {
            AlertStatUtil.statNoRequest(2, curPage, pingbackPage);
        }
    }

    private void dispatchPopup(int curPage, String maxFlag, PingbackPage pingbackPage, int from, Activity activity) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(curPage), maxFlag, pingbackPage, Integer.valueOf(from), activity}, this, changeQuickRedirect, false, 18596, new Class[]{Integer.TYPE, String.class, PingbackPage.class, Integer.TYPE, Activity.class}, Void.TYPE).isSupported) {
            return;
        }
        if (null == tbtManager)
            tbtManager = new ClipboardPrepareTask();
        // The request is sent only from the prepare callback, so the clipboard preparation always
        // finishes before the popup is requested.
        tbtManager.prepare(activity, () -> requestPopup(curPage, maxFlag, from, pingbackPage));

    }

    private void requestPopup(int curPage, String maxFlag, int from, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(curPage), maxFlag, Integer.valueOf(from), pingbackPage}, this, changeQuickRedirect, false, 18610, new Class[]{Integer.TYPE, String.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        requestPopupInternal(curPage, maxFlag, from, pingbackPage);
    }

    private void requestPopupInternal(int curPage, String maxFlag, int from, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(curPage), maxFlag, Integer.valueOf(from), pingbackPage}, this, changeQuickRedirect, false, 18597, new Class[]{Integer.TYPE, String.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // recordShowTime runs before buildRequest, so the request carries a count that already
        // includes this attempt; the second request of the day sends 2.
        AlertStatUtil.statFirstRequest(curPage, pingbackPage);
        recordShowTime(curPage, System.currentTimeMillis());
        // The request flag read here is also stamped onto every returned element in
        // processElements.
        String reqFlag = CpApp.getAppSettings().getFlag(AlertFlagKeys.reqFlagKey(curPage));
        if (Log2.isEnabled())
            Log2.logInfo("AlertHttpTask", "executePopupRemindInternal request popupflag cur page = " + curPage + ", flag = " + URLDecoder.decode(reqFlag));
        // Tag 1001 is how cancelRequests and hasPendingRequests find this request.
        httpClient.executeHttpTask(1001, buildRequest(curPage, reqFlag, maxFlag, pingbackPage), 2500, new TaskCallback(AlertElements.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            public void handleResult(AlertElements response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18621, new Class[]{AlertElements.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Any answer, null included, marks the popup as requested and clears the state
                // flag; the failure path below does neither.
                CpApp.getAppSettings().markPopupRequested();
                AppStateFlags.setStateI(false);
                if (response != null) {
                    // busy is sampled once and passed to both stages, so the elements and the lead
                    // are either both delivered now or both buffered for flushPending.
                    boolean busy = isTitleSearchRunning();
                    onElementsReady(busy, response, curPage, from, pingbackPage);
                    // Runs only for a non-null response, since clearClipboard reads a field of it,
                    // and only after the elements have been handed on.
                    clearClipboard(response);
                    dispatchElements(busy, response, curPage, pingbackPage, from);
                } else {
                    // A null response still reaches the listener: onElementsReady gets null, and
                    // dispatchElements reports a null lead because there is no switch to read.
                    boolean busy = isTitleSearchRunning();
                    onElementsReady(busy, null, curPage, from, pingbackPage);
                    dispatchElements(busy, null, curPage, pingbackPage, from);
                    AlertStatUtil.statDeliveryByIds(5, curPage, pingbackPage);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), message}, this, changeQuickRedirect, false, 18622, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A failed request is treated like a null response, so the listener still hears
                // from both stages.
                boolean busy = isTitleSearchRunning();
                onElementsReady(busy, null, curPage, from, pingbackPage);
                dispatchElements(busy, null, curPage, pingbackPage, from);
                AlertStatUtil.statDeliveryByIds(3, curPage, pingbackPage);
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18623, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                handleResult((AlertElements) result);
            }

            @Override
            public void onTaskResultDoInBackground(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18624, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processElements((AlertElements) result);
            }

            // Tags the reply with curPage and stamps every element with the response flag, this
            // request's reqFlag and page; a group of 0 is replaced by 2. A null reply or an empty
            // element list records delivery stat 5 instead.
            public void processElements(AlertElements rs) {
                if (PatchProxy.proxy(new Object[]{rs}, this, changeQuickRedirect, false, 18620, new Class[]{AlertElements.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onTaskResultDoInBackground(rs);
                if (null != rs) {
                    rs.setReqPage(curPage);
                }
                if (null == rs || ListUtils.isEmpty(rs.getElements()))
                    AlertStatUtil.statDeliveryByIds(5, curPage, pingbackPage);
                else {
                    List<Elements> eleExs = rs.getElements();
                    if (!ListUtils.isEmpty(eleExs))
                        for (Elements elements : eleExs) {
                            elements.setFlag(rs.getFlag());
                            elements.setReq_flag(reqFlag);
                            elements.setReqPage(curPage);
                            if (elements.getGroup() == 0)
                                elements.setGroup(2);
                        }
                }
            }
        });
    }

    /**
     * Keeps a per-page daily counter. The previous time is read before the new time is written,
     * and the comparison uses that previous value. Example: last stored time earlier today with
     * count 2 gives 3; a stored time from another day resets the count to 1.
     */
    private void recordShowTime(int curPage, long now) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(curPage), Long.valueOf(now)}, this, changeQuickRedirect, false, 18598, new Class[]{Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        String hasShownCountKey = AlertFlagKeys.shownCountKey(curPage);
        String hasShownTimeKey = AlertFlagKeys.shownTimeKey(curPage);
        long hasShownTime = CpApp.getAppSettings().getLong(hasShownTimeKey);
        CpApp.getAppSettings().putLong(hasShownTimeKey, now);
        if (CalendarUtils.isSameDay(now, hasShownTime)) {
            CpApp.getAppSettings().putInt(hasShownCountKey, CpApp.getAppSettings().getInt(hasShownCountKey) + 1);
        } else {
            CpApp.getAppSettings().putInt(hasShownCountKey, 1);
        }
    }

    /**
     * The result is stored first; if no title search is running it is delivered and cleared at
     * once, otherwise it stays for flushPending.
     */
    private void onElementsReady(boolean running, AlertElements response, int curPage, int from, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(running ? (byte) 1 : (byte) 0), response, Integer.valueOf(curPage), Integer.valueOf(from), pingbackPage}, this, changeQuickRedirect, false, 18599, new Class[]{Boolean.TYPE, AlertElements.class, Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        this.elements = response;
        this.elementsPage = curPage;
        this.elementsPingbackPage = pingbackPage;
        if (!running) {
            if (null != listener)
                listener.onElements(elements, elementsPage, elementsPingbackPage);
            clearElements();
        }
    }

    private void clearClipboard(AlertElements rs) {
        if (PatchProxy.proxy(new Object[]{rs}, this, changeQuickRedirect, false, 18600, new Class[]{AlertElements.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the value 1 clears the clipboard, which is done by copying an empty string into it.
        if (1 == rs.getClear_clipboard())
            ClipboardUtil.copyToClipboard("");
    }

    private void dispatchElements(boolean running, AlertElements response, int curPage, PingbackPage pingbackPage, int from) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(running ? (byte) 1 : (byte) 0), response, Integer.valueOf(curPage), pingbackPage, Integer.valueOf(from)}, this, changeQuickRedirect, false, 18601, new Class[]{Boolean.TYPE, AlertElements.class, Integer.TYPE, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A lead is requested only when the response and its switch are non-null, the lead switch
        // is 1 and curPage is 1. Every other case reports a null lead, so onLeadReady still marks
        // the lead stage as finished.
        if (null != response && null != response.getaSwitch() && 1 == response.getaSwitch().getLeadSwitch() && curPage == 1)
            requestLead(running, response.getaSwitch().getHasClipboardText(), curPage, pingbackPage, from);
        else
            onLeadReady(running, null, curPage, pingbackPage);
    }

    private void requestLead(boolean running, String clipboardText, int curPage, PingbackPage pingbackPage, int from) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(running ? (byte) 1 : (byte) 0), clipboardText, Integer.valueOf(curPage), pingbackPage, Integer.valueOf(from)}, this, changeQuickRedirect, false, 18602, new Class[]{Boolean.TYPE, String.class, Integer.TYPE, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Failure and success both end in onLeadReady, so the listener receives onLead either way
        // unless the request is cancelled.
        httpClient.executeHttpTask(1002, AlertRequests.requestRemindV2(clipboardText), new TaskCallback(Lead.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskFailed(int errorCode, String message) {
                if (PatchProxy.proxy(new Object[]{Integer.valueOf(errorCode), message}, this, changeQuickRedirect, false, 18626, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                onLeadReady(running, null, curPage, pingbackPage);
            }

            public void processLead(Lead response) {
                if (PatchProxy.proxy(new Object[]{response}, this, changeQuickRedirect, false, 18625, new Class[]{Lead.class}, Void.TYPE).isSupported) {
                    return;
                }
                onLeadReady(running, null == response ? null : response, curPage, pingbackPage);
            }

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 18627, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                processLead((Lead) result);
            }
        });
    }

    /**
     * hasLead is set even for a null lead, so flushPending can tell a finished lead stage from one
     * that has not reported yet. A lead that arrives while busy stays buffered until the next
     * flush, even if its elements were already flushed.
     */
    private void onLeadReady(boolean running, Lead response, int curPage, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(running ? (byte) 1 : (byte) 0), response, Integer.valueOf(curPage), pingbackPage}, this, changeQuickRedirect, false, 18603, new Class[]{Boolean.TYPE, Lead.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        this.hasLead = true;
        this.lead = response;
        this.leadPage = curPage;
        this.leadPingbackPage = pingbackPage;
        if (!running) {
            if (null != listener)
                listener.onLead(lead, leadPage, leadPingbackPage);
            clearLead();
        }
    }

    private HttpRequest buildRequest(int curPage, String reqFlag, String maxFlag, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(curPage), reqFlag, maxFlag, pingbackPage}, this, changeQuickRedirect, false, 18604, new Class[]{Integer.TYPE, String.class, String.class, PingbackPage.class}, HttpRequest.class);
        // The shown count read here already includes this attempt, because recordShowTime ran
        // first; a null pingbackPage sends an empty trace id.
        return proxy.isSupported ? (HttpRequest) proxy.result : AlertRequests.requestRemindPopup(curPage, CpApp.getAppSettings().getInt(AlertFlagKeys.shownCountKey(curPage)), reqFlag, maxFlag, (pingbackPage != null ? pingbackPage.getAlertTraceId() : ""));
    }

    private boolean isTitleSearchRunning() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18606, new Class[0], Boolean.TYPE);
        // Reports whether TitleSearchManager is requesting right now; this decides whether results
        // are delivered immediately or buffered.
        return proxy.isSupported ? ((Boolean) proxy.result).booleanValue() : TitleSearchManager.getInstance().isRequesting();
    }

    private void registerRxBus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18607, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each PopupSystemLogger value posted on RxBus triggers flushPending; the event's content
        // is not read.
        RxBus.INSTANCE.toSubscriber(PopupSystemLogger.class)
                .subscribe(new LoggingObserver() {
                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onSubscribed(Disposable d) {
                        if (PatchProxy.proxy(new Object[]{d}, this, changeQuickRedirect, false, 18628, new Class[]{Disposable.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        // Keeps the subscription's Disposable for this instance.
                        rxSubscription = d;
                    }

                    @Override
                    public void onValue(Object value) {
                        if (PatchProxy.proxy(new Object[]{value}, this, changeQuickRedirect, false, 18630, new Class[]{Object.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        onPopupLog((PopupSystemLogger) value);
                    }

                    public void onPopupLog(PopupSystemLogger event) {
                        if (PatchProxy.proxy(new Object[]{event}, this, changeQuickRedirect, false, 18629, new Class[]{PopupSystemLogger.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        flushPending();
                    }
                });
    }

    /**
     * Elements are passed even when nothing is buffered, so the listener can receive null with
     * page 0; the lead is passed only if its stage has reported. Both buffers are cleared
     * afterwards, whether or not a listener is set.
     */
    public void flushPending() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18608, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled())
            Log2.logInfo("AlertHttpTask", "onTbtToLocalArray----------------");
        if (null != listener) {
            listener.onElements(elements, elementsPage, elementsPingbackPage);
            if (hasLead)
                listener.onLead(lead, leadPage, leadPingbackPage);
        }
        clearElements();
        clearLead();
    }

    /**
     * Resets the elements buffer to its empty state; page 0 means no buffered page.
     */
    private void clearElements() {
        elements = null;
        elementsPage = 0;
        elementsPingbackPage = null;
    }

    /**
     * Clearing hasLead makes a later flushPending skip onLead until a new lead result arrives.
     */
    private void clearLead() {
        hasLead = false;
        lead = null;
        leadPage = 0;
        leadPingbackPage = null;
    }

    /**
     * While no listener is set, results that are not buffered are cleared without being delivered.
     */
    public void setListener(PopupListener listener) {
        this.listener = listener;
    }

}
