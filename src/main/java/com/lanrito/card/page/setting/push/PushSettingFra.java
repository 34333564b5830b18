/*
 * Shows and edits per-topic push switches in a RecyclerView, with a status header and a tips
 * footer. On activity creation it first renders an empty state by posting applyStatusResult(null)
 * to the main thread, then load() fetches a PushStatusResult whose hasData and toList hooks feed
 * the header, footer and adapter. A row toggle goes to PushSwitchTask only while device
 * notifications are on; otherwise a dialog offers the system settings. Task callbacks update the
 * row and send click stats, StatRecyclerViewNewAttacher callbacks report header and row
 * impressions, and EventBus notification-state events refresh the header switch.
 */
package com.lanrito.card.page.setting.push;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.rentalor.ui.listener.ExListener;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.ConfirmDialog;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.mgr.nmc.flag.BooleanFlag;
import com.lanrito.card.nav.ActivityHelper;
import com.lanrito.card.page.aframe.CpHttpFrameRvFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.lm.ct.PushSettingScDecoration;
import com.lanrito.card.page.setting.push.adapter.PushSettingAdapter;
import com.lanrito.card.page.setting.push.bean.PushStatus;
import com.lanrito.card.page.setting.push.bean.PushStatusResult;
import com.lanrito.card.page.setting.push.listener.PushSwitchListener;
import com.lanrito.card.page.setting.push.listener.PushTaskListener;
import com.lanrito.card.page.setting.push.request.PushRequestFactory;
import com.lanrito.card.page.setting.push.request.PushSwitchTask;
import com.lanrito.card.page.setting.push.widget.PushSettingFooterWidget;
import com.lanrito.card.page.setting.push.widget.PushSettingHeaderWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Implements the frame's request hooks, widget clicks (ExListener), switch toggles, task results
 * and stat-attach callbacks, so every listener it registers points back to this one instance.
 */
public class PushSettingFra extends CpHttpFrameRvFragment implements ExListener, PushSwitchListener, PushTaskListener, StatRecyclerViewNewAttacher.AttachCallback, StatRecyclerViewNewAttacher.HeaderFooterCallback {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set in initData and released in onDestroy.
     */
    Unbinder unbinder;
    private PushSettingAdapter adapter;
    private PushSettingFooterWidget footerWidget;
    private PushSettingHeaderWidget headerWidget;
    private PingbackPage pingbackPage;
    /**
     * Created once in initPresenter; updateSwitchStatus also uses it for the background
     * system-switch sync.
     */
    private PushSwitchTask presenter;
    private StatRecyclerViewNewAttacher statAttacher;

    @Override
    public boolean hasData(Object obj) {
        // When the redirect reports isSupported, its result is returned in place of the body;
        // every method below starts with the same guard.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16000, new Class[]{Object.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Rendering happens here rather than in toList, and the body returns true for any input,
        // so even a null response counts as data for the frame.
        return applyStatusResult((PushStatusResult) obj);
    }

    @Override
    public List toList(Object obj) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 15999, new Class[]{Object.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // Supplies the adapter rows: the response's switch list, or null when the response itself
        // is null.
        return getSwitchList((PushStatusResult) obj);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle bundle) {
        if (PatchProxy.proxy(new Object[]{bundle}, this, changeQuickRedirect, false, 15971, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(bundle);
        // refreshStatus only schedules its work, so the empty render lands after this method
        // returns; by then the header and footer widgets must exist, because applyStatusResult
        // uses them without checks.
        showRecyclerView();
        refreshStatus();
        // The server's switches (setting/push/info) replace the empty first render.
        load();
        // Registered here and unregistered in onDestroy, so onSysNotifyStateChanged only fires
        // between those two points.
        EventBusHelper.register(this);
    }

    private void refreshStatus() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15972, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Observable.just emits one empty string, delivered on the main thread; the value is
        // ignored and only triggers applyStatusResult(null), which shows the header and footer
        // with no server data and the current device notification state.
        Observable.just((Object) "").observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer() {

            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSubscribe(Disposable disposable) {
            }

            @Override
            public void onError(Throwable th) {
            }

            @Override
            public void onComplete() {
            }

            @Override
            public void onNext(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 16002, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyNullStatus((String) obj);
            }

            public void applyNullStatus(String ignored) {
                if (PatchProxy.proxy(new Object[]{ignored}, this, changeQuickRedirect, false, 16001, new Class[]{String.class}, Void.TYPE).isSupported) {
                    return;
                }
                applyStatusResult((PushStatusResult) null);
            }
        });
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15973, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // unbinder is still null if initData never ran, hence the check.
        Unbinder unbinder = this.unbinder;
        if (unbinder != null) {
            unbinder.unbind();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShow, int i) {
        // The boolean is boxed as a byte for the redirect argument array.
        Object[] objArr = {Byte.valueOf(isShow ? (byte) 1 : (byte) 0), new Integer(i)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 15974, new Class[]{Boolean.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isShow, i);
        // statAttacher exists only after initRecyclerView; visibility changes before that are
        // ignored.
        StatRecyclerViewNewAttacher statRecyclerViewNewAttacher = this.statAttacher;
        if (statRecyclerViewNewAttacher != null) {
            statRecyclerViewNewAttacher.setUserVisible(isShow);
            // Re-reports the attached items when the fragment becomes visible, but only when
            // isSupportOnCreateLifecycle is false.
            if (isShow && !isSupportOnCreateLifecycle()) {
                this.statAttacher.refresh();
            }
        }
    }

    @Override
    public void onTaskPre(int i) {
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15975, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Binds views against the decor view; the Unbinder is kept for onDestroy.
        this.unbinder = ButterKnife.bind((Object) this, getExDecorView());
        // The "page" argument set by newInstance is reset with the setting_push identifiers; the
        // result supplies the session and base info of every stat event sent below.
        this.pingbackPage = PingbackPageUtil.resetFromPageWithStat((PingbackPage) getArgumentSerializable("page"), "setting_push", "setting_push");
        setPingbackPage(this.pingbackPage);
        // Turns on back handling and page-view stats for this page.
        setBackEventEnabled(true);
        setPvEnabled(true);
    }

    @Override
    public void onPreLoad(boolean silent) {
    }

    @Override
    public void initTitleView() {
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15976, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Order matters: the RecyclerView and adapter are set up before the header and footer
        // views are added to it, and both widgets must exist before applyStatusResult runs.
        initRecyclerView();
        initHeaderWidget();
        initFooterWidget();
        initPresenter();
    }

    private void initHeaderWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15977, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.headerWidget = new PushSettingHeaderWidget(getActivity());
        this.headerWidget.setOnWidgetViewClickListener(this);
        // Header clicks come back through onWidgetViewClick.
        getRecyclerView().addHeaderView(this.headerWidget.getContentView());
    }

    private void initRecyclerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15978, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The adapter gets this fragment as its listener.
        this.adapter = new PushSettingAdapter(this);
        this.statAttacher = new StatRecyclerViewNewAttacher(getRecyclerView());
        // Automatic stats are off, so impressions come only through onHeaderAttached and
        // onItemAttached.
        this.statAttacher.setAutoStat(false);
        this.statAttacher.setAttachCallback((StatRecyclerViewNewAttacher.AttachCallback) this);
        this.statAttacher.setHeaderFooterCallback((StatRecyclerViewNewAttacher.HeaderFooterCallback) this);
        // As a child attach-state listener, the attacher sees rows attach and detach, which drives
        // those callbacks.
        getRecyclerView().addOnChildAttachStateChangeListener(this.statAttacher);
        getRecyclerView().addItemDecoration(new PushSettingScDecoration());
        getRecyclerView().setLayoutManager(new LinearLayoutManager(getContext()));
        getRecyclerView().setAdapter(this.adapter);
    }

    private void initFooterWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15979, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.footerWidget = new PushSettingFooterWidget(getActivity());
        getRecyclerView().addFooterView(this.footerWidget.getContentView());
    }

    private void initPresenter() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15980, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Keeps an existing task but always points its listener at this fragment.
        if (this.presenter == null) {
            this.presenter = new PushSwitchTask();
        }
        this.presenter.setListener(this);
    }

    @Override
    public HttpRequestConfig createRequest(Object... objArr) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{objArr}, this, changeQuickRedirect, false, 15981, new Class[]{Object[].class}, HttpRequestConfig.class);
        if (proxy.isSupported) {
            return (HttpRequestConfig) proxy.result;
        }
        // The arguments are ignored: every load sends the same push-info request and parses the
        // reply into PushStatusResult.
        return new HttpRequestConfig(PushRequestFactory.createPushInfoRequest(), PushStatusResult.class);
    }

    public boolean applyStatusResult(PushStatusResult pushStatusResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pushStatusResult}, this, changeQuickRedirect, false, 15982, new Class[]{PushStatusResult.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Each step here handles a null result: the footer gets null tips, and updateSwitchStatus
        // gets null, so no sync request goes out.
        super.hasData(pushStatusResult);
        this.headerWidget.showPushStatus(pushStatusResult, isPushEnabled());
        this.footerWidget.setFooterTips(pushStatusResult == null ? null : pushStatusResult.getFooter_tips());
        // The device state goes in as 1 or 0. For example, a system_switch with status 0 while
        // notifications are enabled gives i = 1, so the server is told to turn it on.
        updateSwitchStatus(pushStatusResult != null ? pushStatusResult.getSystem_switch() : null, isPushEnabled() ? 1 : 0);
        return true;
    }

    public List<?> getSwitchList(PushStatusResult pushStatusResult) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{pushStatusResult}, this, changeQuickRedirect, false, 15983, new Class[]{PushStatusResult.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }
        // A null response gives null, not an empty list.
        return pushStatusResult == null ? null : pushStatusResult.getSwitch_list();
    }

    @Override
    public void onTaskSuccess(int position, PushStatus pushStatus, int checkedState) {
        Object[] objArr = {new Integer(position), pushStatus, new Integer(checkedState)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 15984, new Class[]{Integer.TYPE, PushStatus.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // -1 marks the background sync from updateSwitchStatus, which gets no row update, model
        // update or click stat.
        if (position == -1) {
            return;
        }
        // The adapter row and the PushStatus both take checkedState before trackSwitchClick runs,
        // so the stat reports the new value.
        PushSettingAdapter pushSettingAdapter = this.adapter;
        if (pushSettingAdapter != null) {
            pushSettingAdapter.notifyItemUpdate(position, checkedState);
        }
        if (pushStatus != null) {
            pushStatus.setStatus(checkedState);
        }
        trackSwitchClick(pushStatus);
    }

    @Override
    public void onTaskFailed(int position, int errorCode, String errorMessage) {
        Object[] objArr = {new Integer(position), new Integer(errorCode), errorMessage};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 15985, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The same toast appears for every failure, the -1 sync included; position, errorCode and
        // errorMessage are not shown.
        ToastUtils.showToast(getContext(), "网络请求失败！");
    }

    @Override
    public void onWidgetViewClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 15986, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Only the system-push tips view reacts; other header clicks are ignored.
        if (view.getId() == R.id.tvSysPushOpenTips) {
            openNotificationSettings();
        }
    }

    @Override
    public void onSwitchChanged(PushStatus pushStatus, int i, boolean isChecked) {
        Object[] objArr = {pushStatus, new Integer(i), new Byte(isChecked ? (byte) 1 : (byte) 0)};
        if (PatchProxy.proxy(objArr, this, changeQuickRedirect, false, 15987, new Class[]{PushStatus.class, Integer.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Device notifications are read afresh on each toggle; while they are off, no request goes
        // out and the dialog asks the user to turn them on.
        if (isPushEnabled()) {
            PushSwitchTask pushSwitchTask = this.presenter;
            if (pushSwitchTask != null) {
                // The boolean becomes 1 or 0 for the task, whose result comes back through
                // onTaskSuccess or onTaskFailed.
                pushSwitchTask.updateSwitch(i, pushStatus, isChecked ? 1 : 0);
                return;
            }
            return;
        }
        showOpenPushDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSysNotifyStateChanged(BooleanFlag booleanFlag) {
        if (PatchProxy.proxy(new Object[]{booleanFlag}, this, changeQuickRedirect, false, 15988, new Class[]{BooleanFlag.class}, Void.TYPE).isSupported) {
            return;
        }
        // The header is updated only while the activity is not finishing and the header exists.
        if (!(isFinishing() || booleanFlag == null || this.headerWidget == null)) {
            this.headerWidget.updateSwitchState(booleanFlag.getEnabled());
        }
        // Tracking runs even while finishing; trackHeaderSwitchClick sends only if the header
        // already holds a status.
        if (booleanFlag != null) {
            trackHeaderSwitchClick(booleanFlag.getEnabled() ? 1 : 0);
        }
    }

    @Override
    public void onHeaderAttached(boolean visible) {
        if (PatchProxy.proxy(new Object[]{new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 15989, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Runs when the header attaches; the visible flag is not used.
        PushStatus pushStatus = this.headerWidget.getPushStatus();
        if (pushStatus == null) {
            // Header has no status from the server yet, so report a default entry
            pushStatus = new PushStatus();
            pushStatus.setTitle("新消息通知");
            pushStatus.setSwitch_id(1);
            // Status follows the live device state, e.g. 1 when notifications are enabled.
            pushStatus.setStatus(isPushEnabled() ? 1 : 0);
        }
        trackSwitchView(pushStatus);
    }

    @Override
    public void onItemAttached(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15990, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // i indexes the adapter's items; items that are not PushStatus produce no stat.
        Object item = this.adapter.getItem(i);
        if (item instanceof PushStatus) {
            trackSwitchView((PushStatus) item);
        }
    }

    private void trackSwitchView(PushStatus pushStatus) {
        if (PatchProxy.proxy(new Object[]{pushStatus}, this, changeQuickRedirect, false, 15991, new Class[]{PushStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pushStatus != null) {
            // Builds a push_switch_view event with the page session (empty when there is none),
            // the page's base info for module "list", and the switch's id, title and status.
            StatBuilder.view("push_switch_view").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "list")).putExtend("switch_id", (Object) Integer.valueOf(pushStatus.getSwitch_id())).putExtend("title", (Object) pushStatus.getTitle()).putExtend("status", (Object) Integer.valueOf(pushStatus.getStatus())).send();
        }
    }

    private void trackSwitchClick(PushStatus pushStatus) {
        if (PatchProxy.proxy(new Object[]{pushStatus}, this, changeQuickRedirect, false, 15992, new Class[]{PushStatus.class}, Void.TYPE).isSupported) {
            return;
        }
        if (pushStatus != null) {
            // Same fields as trackSwitchView but sent as a push_switch_click event; callers set
            // the new status on the model first.
            StatBuilder.click("push_switch_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "list")).putExtend("switch_id", (Object) Integer.valueOf(pushStatus.getSwitch_id())).putExtend("title", (Object) pushStatus.getTitle()).putExtend("status", (Object) Integer.valueOf(pushStatus.getStatus())).send();
        }
    }

    private void trackHeaderSwitchClick(int i) {
        if (PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 15993, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (this.headerWidget != null && this.headerWidget.getPushStatus() != null) {
            PushStatus pushStatus = this.headerWidget.getPushStatus();
            if (pushStatus != null) {
                // Unlike trackSwitchClick, status here is the device state passed in, not the
                // header status's own value.
                StatBuilder.click("push_switch_click").sessionId(PingbackPageUtil.getSessionOrEmpty(this.pingbackPage)).baseInfo(StatUtil.getBaseInfoForModule(this.pingbackPage, "list")).putExtend("switch_id", (Object) Integer.valueOf(pushStatus.getSwitch_id())).putExtend("title", (Object) pushStatus.getTitle()).putExtend("status", (Object) Integer.valueOf(i)).send();
            }
        }
    }

    private void updateSwitchStatus(PushStatus pushStatus, int i) {
        if (PatchProxy.proxy(new Object[]{pushStatus, new Integer(i)}, this, changeQuickRedirect, false, 15994, new Class[]{PushStatus.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Sync the server-side system switch with the device notification state
        if (pushStatus != null && pushStatus.getStatus() != i) {
            // A request goes out only on a mismatch, so matching states cost nothing; position -1
            // makes onTaskSuccess skip the row and stat handling.
            this.presenter.updateSwitch(-1, pushStatus, i);
        }
    }

    private boolean isPushEnabled() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15995, new Class[0], Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        }
        // Not cached: every caller gets the current device setting.
        return CpApp.getApp().isNotificationEnabled();
    }

    private void showOpenPushDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The left button only dismisses; the right button opens the system notification settings,
        // then dismisses.
        ConfirmDialog confirmDialog = new ConfirmDialog(getActivity());
        confirmDialog.setMessage((CharSequence) "你还未开启新消息通知，开启后才可设置接收自己感兴趣的消息哦~ ");
        confirmDialog.setLeftText("取消");
        confirmDialog.setLeftListener(new BaseDialog.DialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(BaseDialog baseDialog) {
                if (PatchProxy.proxy(new Object[]{baseDialog}, this, changeQuickRedirect, false, 16003, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                baseDialog.dismiss();
            }
        });
        confirmDialog.setRightText("去开启");
        confirmDialog.setRightListener(new BaseDialog.DialogClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(BaseDialog baseDialog) {
                if (PatchProxy.proxy(new Object[]{baseDialog}, this, changeQuickRedirect, false, 16004, new Class[]{BaseDialog.class}, Void.TYPE).isSupported) {
                    return;
                }
                PushSettingFra.this.openNotificationSettings();
                baseDialog.dismiss();
            }
        });
        confirmDialog.show();
    }

    public void openNotificationSettings() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 15997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Shared by the header tips view and the dialog's right button.
        ActivityHelper.startNotificationSetting(getActivity());
    }

    public static PushSettingFra newInstance(Context context, PingbackPage pingbackPage) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 15998, new Class[]{Context.class, PingbackPage.class}, PushSettingFra.class);
        if (proxy.isSupported) {
            return (PushSettingFra) proxy.result;
        }
        // The "page" key must match what initData reads with getArgumentSerializable.
        Bundle bundle = new Bundle();
        bundle.putSerializable("page", pingbackPage);
        // Fragment.instantiate creates the fragment by class name and attaches the bundle as its
        // arguments.
        return (PushSettingFra) Fragment.instantiate(context, PushSettingFra.class.getName(), bundle);
    }
}
