/*
 * Collects alert data for the current page, shows stored modal alerts one per pass, and adds top
 * and bottom floating views as they arrive. requestAlerts records the activity, decor view and
 * page, then asks an AlertPopupManager for data, which reports back through onElements and onLead.
 * Location 1 and 4 elements are stored in alertMap under their group and kept sorted by priority;
 * location 2 and 3 elements go to the decor view at once; search popups enter the same map through
 * setSearchAlertData. showDialogByLocalData walks groups in ascending order and shows the first
 * eligible entry, otherwise it falls back to the update dialog or the Callback. The pageAlertShown
 * and anotherDialogShown flags are reset on each request, and handleLeadData reads them to decide
 * whether the new-user dialog may still appear.
 */
package com.lanrito.card.alertmanager;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.fastjson.JSON;
import com.rentalor.view.ExDecorView;
import com.ex.android.graymanager.bean.AppUpdate;
import com.ex.android.graymanager.sp.GrayAppInfoPrefs;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.VersionChecker;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.alert.BottomWidgetPopup;
import com.lanrito.card.alert.bean.AlertElements;
import com.lanrito.card.alert.bean.AlertModel;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.bean.Lead;
import com.lanrito.card.alert.display.AlertDisplayHelper;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alert.report.AlertArgusReporter;
import com.lanrito.card.popup.AlertPopupManager;
import com.lanrito.card.dialog.LeadDialog;
import com.lanrito.card.page.setting.update.CpUpdateDialogAct;
import com.lanrito.card.refactor.clipboard.monitor.ClipboardMonitor;
import com.lanrito.card.refactor.clipboard.titlesearch.manager.TitleSearchManager;
import com.lanrito.card.refactor.clipboard.titlesearch.model.popup.SearchPopupInfo;
import com.lanrito.card.widget.CouponSideActionBar;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * 描述：弹窗的处理工具类（接收服务器返回的弹窗数据，按分组和优先级处理，最后调用 AlertDisplayHelper 显示数据）
 * 遵循的原则：一次只能显示一个弹窗
 */
public class AlertManager implements AlertPopupManager.PopupListener {
    /**
     * Passed to the PatchProxy.proxy calls below; when the returned result reports isSupported,
     * the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built lazily by getInstance and dropped by clearInstance.
     */
    private static AlertManager instance;

    /**
     * Created on the first requestAlerts with this manager as listener, so its results arrive in
     * onElements and onLead.
     */
    private AlertPopupManager alertController;
    /**
     * Held weakly so the long-lived singleton does not keep a finished activity reachable.
     */
    private WeakReference<Activity> activityRef;
    private ExDecorView decorView;
    /**
     * Page of the latest requestAlerts; responses and stored elements are matched against it, and
     * a change of page cancels pending requests.
     */
    private int curPage;
    /**
     * Current location-2 view; showTopAlertView removes its content view from the decor view
     * before replacing it.
     */
    private BottomWidgetPopup topAlert;
    /**
     * Current location-3 view; also the target of slideUp and slideDown in the scroll and
     * back-press helpers.
     */
    private BottomWidgetPopup bottomAlert;
    /**
     * Set by setCallback and may be null, in which case tryShowOtherDialog returns false and no
     * onNoAlertToShow is sent.
     */
    private Callback callback;

    /**
     * Distinct group numbers kept in ascending order by addGroup; showDialogByLocalData visits
     * alertMap in this order.
     */
    private List<Integer> groupOrder = new ArrayList<>();

    /**
     * Maps a group number to its alerts, each list sorted by ascending priority through
     * sortedInsert; the lists are copy-on-write, so a snapshot copy can be walked while entries
     * are removed.
     */
    private Map<Integer, List<AlertModel>> alertMap = new ConcurrentHashMap<>();

    private List<Elements> pendingElements = new CopyOnWriteArrayList<>();

    /**弹窗图层位置1展示标志*/
    private String locationFlag1;

    /**弹窗图层位置2展示标志*/
    private String locationFlag2;

    /**弹窗浮层位置3展示标志*/
    private String locationFlag3;

    /**弹窗弹窗位置4展示标志*/
    private String locationFlag4;

    /**弹窗弹窗位置7展示标志*/
    private String locationFlag7;

    /**图层弹窗是否被展示*/
    private boolean pageAlertShown;

    /**其他弹窗是否被展示*/
    private boolean anotherDialogShown;

    /**
     * Counts root-page (page 1) requests; showNewUserLeadDialog needs at least 2, so the first
     * root entry never shows the new-user dialog.
     */
    private int leadShowCount;

    /**新人礼弹窗*/
    private LeadDialog leadDialog;

    /**新版本弹窗是否弹出过*/
    private boolean updateDialogShown;
    /**
     * Dialog for location-4 elements; a new one dismisses the old, and while it shows the new-user
     * dialog is refused.
     */
    private Dialog remindDialog;
    /**位置3弹窗关联的控件*/
    private CouponSideActionBar bottomWidget;
    private int searchAlertPriority;
    private PingbackPage searchAlertPage;


    /**
     * Builds the single instance on the first call and returns the same one afterwards.
     */
    public static AlertManager getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 18552, new Class[0], AlertManager.class);
        if (result.isSupported) {
            return (AlertManager) result.result;
        }
        if (instance == null) {
            instance = new AlertManager();
        }
        return instance;
    }

    /**
     * After this the next getInstance builds a manager with empty groups and alerts, cleared
     * flags, and no callback or controller.
     */
    public static void clearInstance() {
        instance = null;
    }

    /**
     * 开始处理弹窗,根页面初始化的时候调用
     * 1、创建alertController并设置监听，页面变化时取消未完成的请求
     * 2、记录当前页面，重置展示标志位，然后请求弹窗数据
     * 3、page为1时，新人礼弹窗的计数leadShowCount+1
     * @param page 当前的页面
     * @param reqTag 请求标识
     */
    public void requestAlerts(Activity activity, ExDecorView decorView, int page,
                                      int reqTag, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{activity, decorView, new Integer(page),
                new Integer(reqTag), pingbackPage}, this, changeQuickRedirect,
                false, 18553, new Class[]{Activity.class, ExDecorView.class,
                Integer.TYPE, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // A finishing activity gets no request, and the previous page, activity and flags stay as
        // they were.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        if (alertController == null) {
            alertController = new AlertPopupManager();
            alertController.setListener(this);
        }

        // Switching to another page cancels requests still pending from the previous page before
        // the new one is sent.
        if (curPage != page) {
            if (alertController != null && alertController.hasPendingRequests()) {
                alertController.cancelRequests();
            }
        }

        // These are set before the request because the response handlers read activityRef,
        // decorView and curPage.
        activityRef = new WeakReference<>(activity);
        this.decorView = decorView;
        this.curPage = page;
        // Cleared per request so handleLeadData judges only what this page's alert response
        // showed.
        pageAlertShown = false;
        anotherDialogShown = false;

        // The flag recorded for this page from its last response is sent along with the request.
        alertController.executePopupRemind(activity, page, getLocationFlag(page),
                reqTag, pingbackPage);

        // 根页面进入计数加一
        if (page == 1) {
            leadShowCount++;
        }
    }

    /**
     * Success path from AlertPopupManager; reqTag names the page that asked, which may differ from
     * curPage by the time the result arrives.
     */
    @Override
    public void onElements(final AlertElements elements, int reqTag,
                                    PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{elements, new Integer(reqTag),
                pingbackPage}, this, changeQuickRedirect, false, 18554,
                new Class[]{AlertElements.class, Integer.TYPE, PingbackPage.class},
                Void.TYPE).isSupported) {
            return;
        }
        handleAlertElements(elements, reqTag, pingbackPage);
        if (Log2.isEnabled()) {
            Log2.logVerbose(getLogTag(), "onRemindTaskSucceed----------------");
        }
    }

    /**
     * Lead responses are handled on their own; handleLeadData reads pageAlertShown and
     * anotherDialogShown, so it only knows about alerts already shown when it runs.
     */
    @Override
    public void onLead(final Lead leadData, int reqTag, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{leadData, new Integer(reqTag), pingbackPage},
                this, changeQuickRedirect, false, 18555, new Class[]{Lead.class,
                        Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        handleLeadData(leadData, reqTag, pingbackPage);
    }

    /**
     * 设置搜索弹窗数据
     */
    public void setSearchAlertData(Object bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
                false, 18556, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null bean leaves the stored search popups untouched.
        if (bean == null) return;

        if (Log2.isEnabled()) {
            Log2.logVerbose(getLogTag(), "setSearchAlertData:" + JSON.toJSONString(bean));
        }

        // Earlier search popups are removed from every group first, so a new search popup replaces
        // the old one instead of queueing beside it.
        removeSearchAlerts();

        AlertModel model = new AlertModel();
        model.setObject(bean);
        // Only SearchPopupInfo beans are stored; any other type has still cleared the stored
        // search popups above.
        if (bean instanceof SearchPopupInfo) {
            SearchPopupInfo searchPopupInfo = (SearchPopupInfo) bean;
            // Registering the group keeps groupOrder sorted, so the new group is visited in
            // numeric order.
            addGroup(searchPopupInfo.getGroup());
            model.setPriority(searchPopupInfo.getPriority());

            if (alertMap != null) {
                List<AlertModel> alertModels = alertMap.get(searchPopupInfo.getGroup());

                // A group without a list gets a fresh copy-on-write list, the same kind
                // addElementToLocal builds.
                if (alertModels != null) {
                    sortedInsert(alertModels, model);
                } else {
                    List<AlertModel> list = new CopyOnWriteArrayList<>();
                    sortedInsert(list, model);
                    alertMap.put(searchPopupInfo.getGroup(), list);
                }
            }
        }
    }

    /**
     * 设置弹窗数据
     */
    private void setRemindAlertData(Object bean) {
        if (PatchProxy.proxy(new Object[]{bean}, this, changeQuickRedirect,
                false, 18557, new Class[]{Object.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logVerbose(getLogTag(), "setRemindAlertData:" +
                    JSON.toJSONString(bean));
        }

        // A null bean is logged above and then ignored.
        if (bean == null) return;

        AlertModel model = new AlertModel();
        model.setObject(bean);

        // Only Elements are stored; group and priority are copied into the model so sorting and
        // the group walk need not inspect the payload.
        if (bean instanceof Elements) {
            Elements elements = (Elements) bean;
            addGroup(elements.getGroup());
            model.setPriority(elements.getPriority());
            addElementToLocal(model, elements);
        }
    }

    /**
     * 添加组
     */
    private void addGroup(int group) {
        if (PatchProxy.proxy(new Object[]{new Integer(group)}, this, changeQuickRedirect, false, 18559, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Linear duplicate check; example: groupOrder [2, 5] with group 3 becomes [2, 3, 5] after
        // sorting, while group 5 again leaves it unchanged.
        boolean isExist = false;
        if (!CollectionUtils.isEmpty(groupOrder)) {
            for (int i = 0; i < groupOrder.size(); i++) {
                if (group == groupOrder.get(i)) {
                    isExist = true;
                    break;
                }
            }

            if (!isExist) {
                groupOrder.add(group);
            }
        } else {
            groupOrder.add(group);
        }

        // Sorting runs on every call, even when the group was already present.
        sortGroups(groupOrder);
    }

    /**
     * 移除所有的触发同款弹窗
     */
    private void removeSearchAlerts() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18560, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ObjectUtils.isNull(alertMap)) {
            return;
        }

        // Every group is scanned, since a search popup can be stored under any group number.
        for (Map.Entry<Integer, List<AlertModel>> entry : alertMap.entrySet()) {
            List<AlertModel> alertModels = entry.getValue();
            if (CollectionUtils.isEmpty(alertModels)) {
                continue;
            }
            for (int i = 0, size = alertModels.size(); i < size; i++) {
                AlertModel inAlertModel = CollectionUtils.get(alertModels, i);
                if (inAlertModel == null || !(inAlertModel.getObject() instanceof SearchPopupInfo)) {
                    continue;
                }

                // i is stepped back so the item that slid into index i is checked next.
                alertModels.remove(i);
                i--;
            }
        }
    }

    /**
     * 将弹窗数据添加到本地
     */
    private void addElementToLocal(AlertModel model, Elements element) {
        boolean isExist;
        if (PatchProxy.proxy(new Object[]{model, element},
                this, changeQuickRedirect, false, 18561,
                new Class[]{AlertModel.class, Elements.class}, Void.TYPE).isSupported) {
            return;
        }
        if (model == null || element == null) {
            return;
        }
        if (ObjectUtils.isNull(alertMap)) {
            return;
        }

        List<AlertModel> alertModels = alertMap.get(element.getGroup());

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(),
                    "addElementDataToLocalArray before" + "------" +
                            "group = " + element.getGroup() + ", Priority = " +
                            element.getPriority() + ", list size = " +
                            CollectionUtils.size(alertModels));
        }

        // First alert of a group: the list is created, filled and registered in alertMap.
        if (alertModels == null) {
            alertModels = new CopyOnWriteArrayList<>();
            sortedInsert(alertModels, model);
            alertMap.put(element.getGroup(), alertModels);
        } else {
            // An element with a nonzero id is dropped when any stored Elements has the same id;
            // example: stored ids [7, 9] and incoming id 9 leave the list unchanged.
            if (element.getId() != 0) {
                isExist = false;
                for (int j = 0; j < alertModels.size(); j++) {
                    AlertModel inModel = CollectionUtils.get(alertModels, j);

                    if (inModel == null || !(inModel.getObject() instanceof Elements)) {
                        continue;
                    }

                    Elements inElement = (Elements) inModel.getObject();

                    if (inElement !=  null && inElement.getId() != 0) {
                        if (element.getId() == inElement.getId()) {
                            isExist = true;
                            break;
                        }
                    }
                }
                if (!isExist) {
                    sortedInsert(alertModels, model);
                }
            } else {
                // A zero-id element with checkRepeat replaces the first stored zero-id element
                // whose business_id is the same text, so the newer copy wins; without checkRepeat
                // both are kept.
                if (element.isCheckRepeat()) {
                    for (int j = 0; j < alertModels.size(); j++) {
                        AlertModel inModel = CollectionUtils.get(alertModels, j);

                        if (inModel == null || !(inModel.getObject() instanceof Elements)) {
                            continue;
                        }

                        Elements inElement = (Elements) inModel.getObject();

                        if (inElement !=  null && inElement.getId() ==  0) {
                            if (StringUtils.sameText(element.getBusiness_id(), inElement.getBusiness_id())) {
                                // Breaking right after the removal ends the loop, so the index
                                // shift caused by it never matters.
                                alertModels.remove(j);
                                break;
                            }
                        }
                    }
                }
                // A zero-id element is inserted whatever the repeat check found.
                sortedInsert(alertModels, model);
            }
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(),
                    "addElementDataToLocalArray after" + "------" +
                            "group = " + element.getGroup() + ", Priority = " +
                            element.getPriority() + ", list size = " +
                            CollectionUtils.size(alertModels));
        }
    }

    /**
     * 处理：从服务器拿到的弹窗数据
     * 1、记录展示的标志位
     * 2、上报弹窗的投放数
     * 3、将弹窗数据按位置拆开处理：位置1、4的数据存入本地，位置2、3的数据直接展示
     * 4、有需要覆盖页面请求的位置1数据时直接展示，否则尝试展示本地数据中的弹窗
     * @param alertData 弹窗数据
     * @param remindTag 请求的页面
     * @param pingbackPage 页面信息
     */
    private void handleAlertElements(final AlertElements alertData,
                            int remindTag, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{alertData, new Integer(remindTag),
                pingbackPage}, this, changeQuickRedirect, false, 18562, new Class[]{AlertElements.class,
                Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "tttttttttt onAlertDataTaskSuccess" +
                    "----------------AlertElements : " + alertData +
                    ", ReqCurPage : " + remindTag +
                    ", PingbackPage : " + pingbackPage);
        }

        //记录是否有投放（更新展示标志locationFlag1/locationFlag2/locationFlag3/locationFlag4/locationFlag7）
        recordAlertFlag(alertData, remindTag);

        // For an empty or missing response the flag was already recorded above, and the local walk
        // runs for curPage, not for the requesting page.
        if (alertData == null || CollectionUtils.isEmpty(alertData.getElements())
                || CollectionUtils.size(alertData.getElements()) <= 0) {
            //没有数据，尝试展示本地数据中的弹窗或其他弹窗
            showDialogByLocalData(curPage, false, pingbackPage);
        } else {
            //上报总投放数
            if (alertData.getLog_config() != null
                    && alertData.getLog_config().getApp_log_switch() == 1) {
                // With app_log_switch at 1 every element is reported; otherwise one summary call
                // with the fixed value 4 is made.
                AlertStatUtil.statDelivery(alertData.getElements(), remindTag, pingbackPage);
            } else {
                AlertStatUtil.statDeliveryByIds(4, remindTag, pingbackPage);
            }

            // Holds the last location-1 element flagged coverPageRequest; a later one overwrites
            // an earlier one.
            Elements pendingDialog = null;
            //各弹窗的展示
            for (Elements element : alertData.getElements()) {
                //上报弹窗投放
                AlertArgusReporter.reportAlert(pingbackPage, element, "");

                int location = element.getLocation();
                if (1 == location) {
                    // A cover-page element is stored as well, so it can also come up again from
                    // local data.
                    if (element.isCoverPageRequest()) {
                        pendingDialog = element;
                    }
                    setRemindAlertData(element);
                } else if (2 == location) {
                    // Location 2 and 3 views are shown immediately and never stored in alertMap.
                    showTopAlertView(activityRef.get(), decorView, element, pingbackPage, curPage);
                } else if (3 == location) {
                    showBottomAlertView(activityRef.get(), decorView, element, pingbackPage, curPage);
                } else if (4 == location) {
                    setRemindAlertData(element);
                }
            }

            //如果有pendingDialog，就展示pendingDialog弹窗，否则尝试展示别的弹窗。
            if (pendingDialog != null) {
                // A cover-page element is shown only if the response belongs to the current page;
                // otherwise this response shows no modal alert, not even the local fallback.
                if (remindTag == curPage) {
                    showElementDialog(remindTag, pingbackPage, pendingDialog);
                    pageAlertShown = true;
                }
            } else {
                // Without a cover-page element, stored alerts, including the ones just added,
                // compete by group and priority.
                showDialogByLocalData(curPage, false, pingbackPage);
            }
        }
    }

    //记录是否有投放（更新展示标志locationFlag1/locationFlag2/locationFlag3/locationFlag4/locationFlag7）
    private void recordAlertFlag(AlertElements bean, int remindTag) {
        if (PatchProxy.proxy(new Object[]{bean, new Integer(remindTag)}, this,
                changeQuickRedirect, false, 18563,
                new Class[]{AlertElements.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The flag is stored under the requesting page; a response without elements stores an
        // empty string, and a null response leaves the old flag.
        if (bean != null) {
            setLocationFlag(remindTag,
                    CollectionUtils.isEmpty(bean.getElements()) ? "" : bean.getFlag());
        }
    }

    /**
     * 有序插入
     */
    private void sortedInsert(List<AlertModel> alertModels, AlertModel inModel) {
        if (PatchProxy.proxy(new Object[]{alertModels, inModel}, this, changeQuickRedirect, false, 18565, new Class[]{List.class, AlertModel.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(),
                    "mLocalSortArray before" + " alert model = " + inModel + ", " +
                            "------:" + JSON.toJSONString(alertModels));
        }

        // A null list or model returns before anything is added.
        if (alertModels == null || inModel == null) {
            return;
        }

        // Appends, then re-sorts a copy; example: priorities [1, 3] plus a new 2 give [1, 3, 2],
        // sorted to [1, 2, 3].
        alertModels.add(inModel);

        // insert local array sort by priority
        List<AlertModel> list = new ArrayList<>(alertModels);
        // Collections.sort is stable, so equal priorities keep arrival order and a newer alert
        // sits after older ones of the same priority.
        Collections.sort(list, (o1, o2) -> {
            int ret =  Integer.compare(o1.getPriority(), o2.getPriority());

            return ret;
        });

        // Clear then addAll rewrites the caller's list in place, so the list already held in
        // alertMap stays the same object.
        alertModels.clear();
        alertModels.addAll(list);

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(),
                    "mLocalSortArray after" + "------:" + JSON.toJSONString(alertModels));
        }
    }

    private void sortGroups(List<Integer> groups) {
        if (PatchProxy.proxy(new Object[]{groups}, this, changeQuickRedirect, false, 18566, new Class[]{List.class}, Void.TYPE).isSupported) {
            return;
        }
        if (CollectionUtils.isEmpty(groups)) {
            return;
        }

        // Ascending numeric order, so a smaller group number is visited first.
        Collections.sort(groups, new Comparator(){
            @Override
            public int compare(Object o1, Object o2) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{o1, o2}, this, changeQuickRedirect, false, 18591, new Class[]{Object.class, Object.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return compareIntegers((Integer)o1, (Integer)o2);
            }

            public int compareIntegers(Integer i1, Integer i2){
                PatchProxyResult result = PatchProxy.proxy(new Object[]{i1, i2}, this, changeQuickRedirect, false, 18590, new Class[]{Integer.class, Integer.class}, Integer.TYPE);
                if (result.isSupported) {
                    return (Integer) result.result;
                }
                return i1.compareTo(i2);
            }
        });
    }

    /**
     * 按分组顺序遍历本地弹窗数据，展示第一个可展示的数据：
     * 搜索数据交给 TitleSearchManager 展示，弹窗数据通过 showElementDialog 展示（hideNear 为 true 时只展示 loadNext 为 1 的弹窗）。
     * 没有可展示的数据时，尝试展示版本更新弹窗或其他弹窗。
     * 遵循的原则：一次只能显示一个弹窗
     */
    private void showDialogByLocalData(int curPage, boolean hideNear, PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{new Integer(curPage), new Byte(hideNear ? (byte) 1 : (byte) 0), pingbackPage}, this, changeQuickRedirect, false, 18567, new Class[]{Integer.TYPE, Boolean.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "showDialogByLocalSortData cm dialog=" +
                    AppStateFlags.getStateD() + ", search dialog showing = "
                    + ClipboardMonitor.getInstance().isShowing()
                    + ", lead dialog showing = "
                    + (leadDialog != null && leadDialog.isShowing()));
        }

        // Nothing is shown while AppStateFlags.getStateD() is true, a clipboard popup is up, or
        // the new-user dialog is showing.
        if (AppStateFlags.getStateD() || ClipboardMonitor.getInstance().isShowing()
                || (leadDialog != null && leadDialog.isShowing())) {
            return;
        }

        if (Log2.isEnabled()) {
            Log2.logInfo(getLogTag(), "showDialogByLocalSortData start" +
                    "----------------" + "mAlertMap : " + alertMap +
                    ", mGroupArray : " + groupOrder + ", fromLoadNext : "
                    + hideNear + ", curPage : " + curPage);
        }

        // The group walk needs both stored alerts and known groups; otherwise only the fallback in
        // the else branch runs.
        if (alertMap != null && alertMap.size() > 0 && !CollectionUtils.isEmpty(groupOrder)) {
            for (int i = 0; i < groupOrder.size(); i++) {
                List<AlertModel> alertModels = alertMap.get(groupOrder.get(i));

                if (Log2.isEnabled()) {
                    Log2.logVerbose(getLogTag(), "showDialogByLocalSortData " +
                            "list item group =" + groupOrder.get(i) +
                            "----------------alertModels : " + alertModels);
                }

                if (CollectionUtils.isEmpty(alertModels)) {
                    continue;
                }

                // Iterates a copy, so removals from the stored list while a dialog is shown do not
                // disturb the walk.
                ArrayList<AlertModel> safeCopyModels = new ArrayList<>(alertModels);
                for (AlertModel alertModel : safeCopyModels) {
                    if (alertModel == null || alertModel.getObject() == null) {
                        continue;
                    }

                    if (Log2.isEnabled()) {
                        Log2.logVerbose(getLogTag(), "showDialogByLocalSortData " +
                                "list ----------------alertModel.getObject() : " +
                                alertModel.getObject());
                    }

                    // A search popup is shown as soon as it is reached, with no page check.
                    if (alertModel.getObject() instanceof SearchPopupInfo) {
                        // 剪切板搜索弹窗
                        SearchPopupInfo popupBean = (SearchPopupInfo) alertModel.getObject();
                        TitleSearchManager.getInstance().showPopup(popupBean);
                        return;
                    } else if (alertModel.getObject() instanceof Elements) {
                        Elements elementData = (Elements) alertModel.getObject();

                        if (Log2.isEnabled()) {
                            Log2.logVerbose(getLogTag(), "showDialogByLocalSortData list " +
                                    "----------------element : " + elementData);
                        }

                        // An element qualifies when it was requested for this page or its
                        // show_page is 6.
                        if (elementData.getReqPage() == curPage || elementData.getShow_page() == 6) {
                            // With hideNear only elements whose loadNext is 1 are shown, yet the
                            // first qualifying element still ends the walk; example: a qualifying
                            // loadNext 0 element at the head of the first group hides a loadNext 1
                            // element behind it.
                            if (hideNear) {
                                if (elementData.getLoadNext() == 1) {
                                    showElementDialog(curPage, pingbackPage, elementData);
                                    pageAlertShown = true;
                                }
                            } else {
                                showElementDialog(curPage, pingbackPage, elementData);
                                pageAlertShown = true;
                            }
                            // Nothing here removes the shown element from alertMap.
                            return;
                        }
                    }
                }
            }

            // Fallbacks run only when the argument equals the field curPage: a normal pass tries
            // the update dialog and then the callback, a load-next pass only the update dialog.
            if (curPage == this.curPage && !hideNear) {
                anotherDialogShown = tryShowOtherDialog();
            } else if (curPage == this.curPage && hideNear) {
                tryShowUpdateDialog();
            }
        } else {
            // The same fallback applies when nothing is stored at all.
            if (curPage == this.curPage && !hideNear) {
                anotherDialogShown = tryShowOtherDialog();
            } else if (curPage == this.curPage && hideNear) {
                tryShowUpdateDialog();
            }
        }

        if (Log2.isEnabled()) {
            Log2.logVerbose(getLogTag(), "showDialogByLocalSortData end" +
                    "----------------");
        }
    }

    private void showElementDialog(int remindTag, PingbackPage pingbackPage, Elements elementData) {
        if (PatchProxy.proxy(new Object[]{new Integer(remindTag), pingbackPage, elementData}, this, changeQuickRedirect, false, 18568, new Class[]{Integer.TYPE, PingbackPage.class, Elements.class}, Void.TYPE).isSupported) {
            return;
        }
        // Location 1 goes through showAlert, location 4 first dismisses any showing remindDialog;
        // other locations show nothing here.
        if (elementData.getLocation() == 1) {
            showAlertView(elementData, pingbackPage, remindTag);
        } else if (elementData.getLocation() == 4) {
            if (remindDialog != null && remindDialog.isShowing()) {
                remindDialog.dismiss();
            }
            showLeadDialog(this.activityRef.get(), elementData, pingbackPage, remindTag);
        }
    }

    /**
     * 处理新人礼数据：请求页面是当前页面且没有其他弹窗在展示时，尝试展示新人礼弹窗（根页面进入次数至少2次），
     * 没有展示时回调 onNoAlertToShow
     */
    private void handleLeadData(Lead leadData, final int remindTag,
                                         PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{leadData, new Integer(remindTag), pingbackPage}, this, changeQuickRedirect, false, 18569, new Class[]{Lead.class, Integer.TYPE, PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("AlertManager", "tttttttttt onLeadDataTaskSucceed" +
                    " , reqPage = " + remindTag + ", curPage = " + curPage
                    + ", mCurrentRemindAnotherDialogShow = " + anotherDialogShown
                    + ", lead data = " + JsonUtils.toJsonString(leadData));
        }

        // Lead responses for a page that is no longer current are dropped.
        if (curPage != remindTag) {
            return;
        }

        // onNoAlertToShow fires only when no state flag or clipboard popup is up and this page's
        // alert handling showed nothing.
        if (leadData ==  null || CollectionUtils.isEmpty(leadData.getElements())) {
            // 没有新人礼数据，通知没有弹窗可展示
            if (!AppStateFlags.getStateD() && !ClipboardMonitor.getInstance().isShowing()
                    && !pageAlertShown && !anotherDialogShown) {
                if (callback != null) {
                    callback.onNoAlertToShow();
                }
            }
        } else {
            // 尝试新人礼弹窗
            if (!AppStateFlags.getStateD() && !ClipboardMonitor.getInstance().isShowing()
                    && !pageAlertShown && !anotherDialogShown) {
                // The dialog can still be refused inside, for example on the first root entry, and
                // a refusal also leads to onNoAlertToShow.
                boolean result = showNewUserLeadDialog(leadData, pingbackPage);
                if (Log2.isEnabled()) {
                    Log2.logInfo("AlertManager", "onLeadDataTaskSucceed showNewUserLeadDialogByAuto result = " + remindTag);
                }
                if (!result && callback != null) {
                    callback.onNoAlertToShow();
                }
            }
        }
    }

    private boolean showNewUserLeadDialog(Lead leadData, PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{leadData, pingbackPage}, this, changeQuickRedirect, false, 18570, new Class[]{Lead.class, PingbackPage.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        Activity activity = this.activityRef.get();
        if (activity == null || activity.isFinishing() ) {
            return false;
        }
        // An empty cases list refuses the dialog even when handleLeadData found elements.
        if (leadData == null || CollectionUtils.isEmpty(leadData.getCases())) {
            return false;
        }
        if (ClipboardMonitor.getInstance().isShowing()) {
            return false;
        }
        if (AppStateFlags.getStateD()) {
            return false;
        }

        // Example: after the first root-page request leadShowCount is 1 and the dialog is refused;
        // from the second request on it may show.
        if (leadShowCount < 2) {
            return false;
        }

        // A showing location-4 dialog blocks the new-user dialog.
        if (remindDialog != null && remindDialog.isShowing()) {
            return false;
        }
        // Kept in leadDialog so showDialogByLocalData holds back while it shows and
        // removeAlertViews can dismiss it.
        leadDialog = new LeadDialog(this.activityRef.get(), leadData, pingbackPage);
        leadDialog.show();

        return true;
    }

    private void showAlertView(Elements element, PingbackPage pingbackPage, int page) {
        if (PatchProxy.proxy(new Object[]{element, pingbackPage, new Integer(page)}, this, changeQuickRedirect, false, 18571, new Class[]{Elements.class, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.activityRef == null || this.activityRef.get() == null
                || this.activityRef.get().isFinishing()) {
            return;
        }
        if (element == null) {
            return;
        }
        // Location-1 alerts are handed to AlertDisplayHelper.showAlert with the page they were
        // shown for.
        AlertDisplayHelper.showAlert(this.activityRef.get(), element, pingbackPage, page);
    }

    /**
     * 检查是否符合条件，移除之前未销毁的view，addAlertView
     */
    private void showTopAlertView(Activity activity, ExDecorView decorView, Elements bean,
                                           PingbackPage pingbackPage, int curPage) {
        if (PatchProxy.proxy(new Object[]{activity, decorView, bean, pingbackPage, new Integer(curPage)}, this, changeQuickRedirect, false, 18572, new Class[]{Activity.class, ExDecorView.class, Elements.class, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null || decorView == null || activity == null || activity.isFinishing()) {
            return;
        }

        //当这个view的展示的page和当前页面的page不同时,直接不展示这个view
        if (curPage != bean.getShow_page()) {
            return;
        }

        // One top view is kept; the old content view leaves the decor view before a new one is
        // added.
        if (this.topAlert != null && topAlert.getContentView() != null) {
            decorView.removeView(topAlert.getContentView());
        }

        // Passes location 2 with zero margin and no widget; the returned popup is kept for later
        // replacement and removal.
        topAlert = AlertDisplayHelper.addAlertView(activity, decorView,
                bean, 2, 0, pingbackPage, null, curPage);
    }

    private void showBottomAlertView(Activity activity, ExDecorView decorView,
                                          Elements bean, PingbackPage pingbackPage, int curPage) {
        if (PatchProxy.proxy(new Object[]{activity, decorView, bean, pingbackPage, new Integer(curPage)}, this, changeQuickRedirect, false, 18573, new Class[]{Activity.class, ExDecorView.class, Elements.class, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (bean == null || decorView == null || activity == null || activity.isFinishing()) {
            return;
        }

        //当这个view的展示的page和当前页面的page不同时,直接不展示这个view
        if (curPage != bean.getShow_page()) {
            return;
        }

        if (this.bottomAlert != null && bottomAlert.getContentView() != null) {
            decorView.removeView(bottomAlert.getContentView());
        }

        int margin = 0;
        // Bottom views for show_page 4 get a 60 dp margin, converted to pixels for this activity's
        // density.
        if (bean.getShow_page() == 4) {
            margin = DensityUtils.dpToPx(activity, 60.0F);
        }

        // bottomWidget, set through setBottomWidget, is handed to the location-3 view.
        bottomAlert = AlertDisplayHelper.addAlertView(activity, decorView, bean,
                3, margin, pingbackPage, bottomWidget,curPage);
    }

    private void showLeadDialog(Activity activity, Elements bean, PingbackPage pingbackPage, int page) {
        if (PatchProxy.proxy(new Object[]{activity, bean, pingbackPage, new Integer(page)}, this, changeQuickRedirect, false, 18574, new Class[]{Activity.class, Elements.class, PingbackPage.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (activity == null || activity.isFinishing()) {
            return;
        }
        if (bean == null) {
            return;
        }
        // remindDialog keeps the returned dialog so the next location-4 element or a new-user
        // attempt can see whether it is showing.
        remindDialog = AlertDisplayHelper.showAlertDialog(activity, bean, pingbackPage, page);
    }

    /**
     * 先尝试版本更新弹窗，展示了就返回false；
     * 否则由回调判断能否显示其他弹窗。
     */
    private boolean tryShowOtherDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18575, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // When the update dialog opens, false is returned, so the caller stores false in
        // anotherDialogShown.
        boolean result = tryShowUpdateDialog();
        if (result) {
            return false;
        } else {
            if (callback == null) {
                return false;
            }

            // Otherwise the callback decides, and the caller records its answer in
            // anotherDialogShown.
            return callback.canShowOtherDialog();
        }
    }

    private boolean tryShowUpdateDialog() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18576, new Class[0], Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Only the root page (page 1) may show the update dialog.
        if (curPage != 1) {
            return false;
        }

        int phoneBootCount = CpApp.getAppSettings().getLaunchCount();
        GrayAppInfoPrefs updateAppInfo = GrayAppInfoPrefs.getInstance(CardApp.getAppContext());
        AppUpdate appUpdate = updateAppInfo.getAppUpdate();

        boolean isNeedUpdate = false;
        if (appUpdate != null) {
            // An update is needed when it is enabled, the version check accepts the current
            // version name, and update_version differs from the version stored in
            // GrayAppInfoPrefs.
            isNeedUpdate = appUpdate.isUpdateEnable()
                    && VersionChecker.satisfiesVersion(appUpdate.getUpdate_version(), "",
                    AppInfoUtils.getVersionName(CardApp.getAppContext()))
                    && !appUpdate.getUpdate_version().equals(GrayAppInfoPrefs.getInstance(CardApp.getAppContext()).getUpdateAppVersion());
        }

        // It also needs more than one launch, a live activity, and no earlier showing by this
        // instance; example: a launch count of 1 never shows it.
        if (isNeedUpdate && phoneBootCount > 1 && activityRef.get() != null &&
                !activityRef.get().isFinishing() && !updateDialogShown) {
            // The boolean passed on is true when update_type is 2.
            CpUpdateDialogAct.startUpdateDialogForResult(activityRef.get(),
                    appUpdate.getUpdate_type() == 2);
            // Set once and never cleared here, so only a new instance after clearInstance can show
            // the dialog again.
            updateDialogShown = true;
            return true;
        }
        return false;
    }

    /**
     * 移除位置2、3的弹窗view并关闭新人礼弹窗
     */
    public void removeAlertViews(ExDecorView decorView) {
        if (PatchProxy.proxy(new Object[]{decorView}, this, changeQuickRedirect, false, 18577, new Class[]{ExDecorView.class}, Void.TYPE).isSupported) {
            return;
        }
        // The stored topAlert and bottomAlert fields are passed as they are and not cleared here.
        AlertDisplayHelper.removeAlertViewsAll(decorView, topAlert, bottomAlert);
        dismissLeadDialog();
    }

    private void dismissLeadDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18578, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (leadDialog != null && leadDialog.isShowing()) {
            leadDialog.dismiss();
        }
    }

    /**
     * 重置弹窗的状态标志，并按加载下一页的规则尝试展示本地弹窗。
     */
    public void onLoadNext(PingbackPage pingbackPage) {
        if (PatchProxy.proxy(new Object[]{pingbackPage}, this, changeQuickRedirect, false, 18579, new Class[]{PingbackPage.class}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing AppStateFlags first lifts the getStateD gate in showDialogByLocalData for this
        // load-next pass.
        resetAlertFlags();
        showDialogByLocalData(curPage, true, pingbackPage);
    }

    /**
     * 从指定组中删除一个弹窗数据
     */
    public void removeElement(final Elements element, int group) {
        if (PatchProxy.proxy(new Object[]{element, new Integer(group)}, this, changeQuickRedirect, false, 18580, new Class[]{Elements.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (element == null) {
            return;
        }

        // Removal uses the same matching as the duplicate rules in addElementToLocal.
        removeElementFromGroup(element, group);
    }

    /**
     * 移除一个组里的弹窗数据
     */
    private void removeElementFromGroup(Elements element, int group) {
        if (PatchProxy.proxy(new Object[]{element, new Integer(group)}, this, changeQuickRedirect, false, 18581, new Class[]{Elements.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ObjectUtils.isNull(alertMap)) {
            return;
        }

        List<AlertModel> alertModels =  alertMap.get(group);

        if (CollectionUtils.isEmpty(alertModels)) {
            return;
        }

        // A zero-id element matches only a stored zero-id element with the same business_id text;
        // a nonzero id matches by id alone; only the first match is removed.
        for (int i = 0, size = alertModels.size(); i < size; i++) {
            AlertModel inModel = CollectionUtils.get(alertModels, i);
            if (inModel == null || inModel.getObject() == null) {
                continue;
            }
            if (inModel.getObject() instanceof Elements) {
                Elements inElement = (Elements) inModel.getObject();
                if (inElement != null) {
                    if (element.getId() == 0) {
                        if (inElement.getId() == 0) {
                            if (StringUtils.sameText(element.getBusiness_id(), inElement.getBusiness_id())) {
                                CollectionUtils.removeAt(alertModels, i);
                                break;
                            }
                        }
                    } else {
                        if (element.getId() == inElement.getId()) {
                            CollectionUtils.removeAt(alertModels, i);
                            break;
                        }
                    }
                }
            }
        }

        // For a zero-id element the business record in alert prefs is removed even when nothing
        // matched in the list.
        if (element.getId() == 0) {
            CpApp.getAlertPrefs().removeBusinessRecord(element.getBusiness_id());
        }
    }

    /**
     * 删除搜索数据
     */
    public void removeSearchAlertsInGroup(int group) {
        if (PatchProxy.proxy(new Object[]{new Integer(group)}, this, changeQuickRedirect, false, 18583, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (ObjectUtils.isNull(alertMap)) {
            return;
        }

        List<AlertModel> alertModels = alertMap.get(group);

        if (CollectionUtils.isEmpty(alertModels)) {
            return;
        }

        // Same step-back removal as removeSearchAlerts, limited to one group.
        for (int i = 0, size = alertModels.size(); i < size; i++) {
            AlertModel inModel = CollectionUtils.get(alertModels, i);
            if (inModel == null || inModel.getObject() == null) {
                continue;
            }
            if (inModel.getObject() instanceof SearchPopupInfo) {
                CollectionUtils.removeAt(alertModels, i);
                i--;
            }
        }
    }

    /**
     * 重置弹窗的状态标志
     */
    public void resetAlertFlags() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18584, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Clears three global dialog flags, including the one read by getStateD.
        AppStateFlags.setFeatureDialogShown(false);
        AppStateFlags.setAnnouncementDialogShown(false);
        AppStateFlags.setStateD(false);
    }

    /**
     * 获取位置对应的展示标志
     */
    private String getLocationFlag(int page) {
        // Pages other than 1, 2, 3, 4 and 7 have no stored flag and get an empty string.
        switch (page) {
            case 1:
                return locationFlag1;
            case 2:
                return locationFlag2;
            case 3:
                return locationFlag3;
            case 4:
                return locationFlag4;
            case 7:
                return locationFlag7;
        }
        return "";
    }

    /**
     * 记录位置对应的展示标志
     */
    private void setLocationFlag(int page, String flag) {
        // Flags for other pages are not kept.
        if (1 == page) {
            locationFlag1 = flag;
        } else if (2 == page) {
            locationFlag2 = flag;
        } else if (3 == page) {
            locationFlag3 = flag;
        } else if (4 == page) {
            locationFlag4 = flag;
        } else if (7 == page) {
            locationFlag7 = flag;
        }
    }

    /**
     * Read when the next location-3 view is built.
     */
    public void setBottomWidget(CouponSideActionBar bottomWidget) {
        this.bottomWidget = bottomWidget;
    }

    /** Priority of the pending search (clipboard title search) popup among the page's alerts. */
    public void setSearchAlertPriority(int priority) {
        this.searchAlertPriority = priority;
    }

    public void setSearchAlertPage(PingbackPage page) {
        this.searchAlertPage = page;
    }

    /**
     * The page's floating button came up: the bottom alert makes room for it. Returns the page's
     * flag, cleared once handled.
     */
    public boolean updateFloatingShown(boolean floatingShown) {
        // Example: true with a bottom view slides it down and returns false; true without one
        // returns true.
        if (floatingShown && bottomAlert != null) {
            bottomAlert.slideDown();
            return false;
        }
        return floatingShown;
    }

    /**
     * The page is back at its top (floating button gone): the bottom alert comes back. Returns the
     * page's flag, cleared once handled.
     */
    public boolean updateAtTop(boolean atTop) {
        if (atTop && bottomAlert != null) {
            bottomAlert.slideUp();
            return false;
        }
        return atTop;
    }

    public boolean handleBackPress(boolean currentResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(currentResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18585, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Example: with a bottom view and currentResult true the view slides down and false is
        // returned; otherwise currentResult passes through unchanged.
        if (bottomAlert != null && currentResult) {
            bottomAlert.slideDown();
            return false;
        }

        return currentResult;
    }

    public boolean handleBottomBackPress(boolean currentResult) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(currentResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 18586, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        }
        // Same rule as handleBackPress, but the bottom view slides up.
        if (bottomAlert != null && currentResult) {
            bottomAlert.slideUp();
            return false;
        }

        return currentResult;
    }

    private String getLogTag() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 18588, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        // The simple class name is the log tag; handleLeadData logs under a literal tag instead.
        return getClass().getSimpleName();
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    /**
     * Host hooks: canShowOtherDialog is asked when no stored alert or update dialog was shown, and
     * onNoAlertToShow is sent from handleLeadData when neither alerts nor the new-user dialog
     * appeared for this page.
     */
    public interface Callback {
        boolean canShowOtherDialog();

        void onNoAlertToShow();
    }
}
