/*
 * Shows a popup list of coupons for one flash-sale event, loaded over HTTP through the base
 * fragment's request and callback cycle. The event passed in the arguments drives the request and
 * the header right away, and the event returned by the server is kept apart and drives item
 * status, button actions and analytics. Taps open a detail screen for result code 272, whose
 * result is written back into the matching coupon's remind state. When the header countdown ends,
 * the list is reloaded. Page-show and close events are sent at most once, and the close event only
 * if the show event was sent.
 */
package com.lanrito.card.page.hseckill.pop;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentalor.widget.rv.offset.listener.ItemClickListener;
import com.rentalor.widget.rv.view.ExRecyclerView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.view.TextViewUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.util.CollectionUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.bu.coupon.vh.CouponScHseckillSmallViewHolder;
import com.lanrito.card.bu.hseckill.bean.HseckillEventDetail;
import com.lanrito.card.bu.hseckill.api.EventInfoRequest;
import com.lanrito.card.bu.remindtime.RemindLocalPushMgr;
import com.lanrito.card.page.aframe.CpHttpFrameVFragment;
import com.lanrito.card.page.aframe.HttpRequestConfig;
import com.lanrito.card.page.coupon.apdk.navigation.CouponNavigator;
import com.lanrito.card.page.hseckill.HseckillRemindHelper;
import com.lanrito.card.page.main.home.widget.BindPhoneCountdownView;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.card.stat.pingback.CouponPingback;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.coupon.HseckillEvent;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.router.stid.StidParamsBuilder;

import java.util.List;

/**
 * Description: 抢券pop
 */
public class HSeckillCouponListPopFragment extends CpHttpFrameVFragment<HseckillEventDetail>
        implements ItemClickListener, CouponScHseckillSmallViewHolder.ActionListener, BindPhoneCountdownView.CountdownEndListener, StatRecyclerViewNewAttacher.AttachCallback {
    /**
     * Shows error and empty messages over the list. Taps on it retry the load only in the error
     * states where it is set clickable.
     */
    private TextView tipView;
    private ExRecyclerView recyclerView;
    private HseckillCouponListAdapter adapter;

    private PingbackPage pingbackPage;
    /**
     * Event returned by the last successful load; null until then, so openCoupon and onActionClick
     * do nothing before data arrives.
     */
    private HseckillEvent detailEvent;
    /**
     * Event passed in the "event" argument; it may be null, and then the request uses id 0 and tab
     * "default".
     */
    private HseckillEvent seckillEvent;
    private HseckillEventHeaderHolder popPresenter;
    /**
     * Local error code, not from the server: onLoadSuccess passes it to onError2 when the loaded
     * event has type 4.
     */
    private final int statusOffline = -13;//场次已下线
    /**
     * Return values of statusOf; statusTwo is also compared with the loaded event's type to choose
     * the remind flow.
     */
    private final int statusOne = 1, statusTwo = 2, statusThree = 3;
    private StatRecyclerViewNewAttacher statAttacher;
    /**
     * Set after the first load that returns an event; it stops repeat page-show events on reloads
     * and allows the close event in onDestroy.
     */
    private boolean statSent;

    @Override
    public HttpRequestConfig createRequest(Object... params) {
        StidParamsBuilder builder = StidParamsBuilder.create(pingbackPage);
        builder.putExtend("seckill_id", getSeckillId());

        // Without an argument event the page type sent is 0, so the request params depend on
        // whether the popup was opened with an event.
        int seckillSource = seckillEvent != null ? seckillEvent.getPageType() : 0;
        String tabIndex = seckillEvent == null ? "default" : "k9";

        return new HttpRequestConfig(EventInfoRequest.createEventInfoRequest(getSeckillId(), builder.toJson(), seckillSource, tabIndex), HseckillEventDetail.class);
    }

    @Override
    public boolean hasData(HseckillEventDetail detail) {
        // A null detail or event falls back to display mode 1 with no items, so the return value
        // is false.
        HseckillEvent event = detail == null ? null : detail.getEvent();
        adapter.setDisplayMode(event == null ? 1 : event.getType());
        adapter.setItems(detail == null ? null : detail.getCouponList());
        adapter.notifyDataSetChanged();

        return !adapter.isEmpty();
    }

    @Override
    public void processInBackground(HseckillEventDetail detail) {
        super.processInBackground(detail);
        if (detail == null) {
            return;
        }
        List<Coupon> couponList = detail.getCouponList();
        HseckillEvent event = detail.getEvent();
        if (couponList == null || event == null) {
            return;
        }
        // Only runs when both the coupon list and the event are present, because both helpers need
        // the pair.
        com.lanrito.card.bu.hseckill.helper.HseckillRemindHelper.bindEvent(couponList, event);
        com.lanrito.card.bu.hseckill.helper.HseckillRemindHelper.refreshRemind(couponList, event);
    }

    @Override
    public void onLoadSuccess(HseckillEventDetail detail) {
        //在列表页增加已下线状态
        this.detailEvent = detail == null ? null : detail.getEvent();
        // The header is rebound with the loaded detail before any branch, so it updates even when
        // the result is shown as an error.
        popPresenter.bindEvent(seckillEvent, detail);

        if (detailEvent == null) {
            hideLoading();
            // -8 is not handled by name in onError2, so it shows the generic data-error tip.
            onError2(-8, "");
        } else {
            if (detailEvent.getType() == 4) {// 场次已下线
                hideLoading();
                onError2(statusOffline, "");
            } else {
                super.onLoadSuccess(detail);
            }
            // The page-show stat is sent for both the offline and the normal case. statSent is set
            // after this call because trackPageShow returns early once the flag is true.
            trackPageShow();
            statSent = true;
        }
    }

    @Override
    public void onSupportShowToUserChanged(boolean show, int loadingState) {
        super.onSupportShowToUserChanged(show, loadingState);
        // Rechecks visible rows for view stats when the popup becomes visible again; skipped while
        // isSupportOnCreateLifecycle() is true.
        if (statAttacher != null && show && !isSupportOnCreateLifecycle()) {
            statAttacher.checkVisibleItems();
        }
    }

    @Override
    public void onCountdownEnd(){
        // The countdown is wired up in initTitleView; reloading here refreshes coupon states once
        // the event time is reached, unless the screen is closing.
        if(!isFinishing()){
            load();
        }
    }

    @Override
    public void onExRvItemViewClick(View itemCallView, int itemPos) {
        openCoupon(itemPos, 1);
    }

    // 同步提醒状态
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 272 is the request code openCoupon passes to the detail screen.
        if (272 == requestCode) {
            updateRemindStatus(data);
        }
    }

    private void updateRemindStatus(Intent data) {
        if (data == null) {
            return;
        }
        //如果当前的pop是一样的，那么就更新pop数据状态
        String couponId = data.getStringExtra("couponId");
        // A missing "status" extra gives 4. Only the first coupon whose id matches is updated,
        // then the loop stops.
        int status = data.getIntExtra("status", 4);
        List<Coupon> couponList = adapter.getItems();
        if (CollectionUtils.isEmpty(couponList)) {
            return;
        }
        for (int i = 0; i < CollectionUtils.size(couponList); i++) {
            Coupon itemCoupon = CollectionUtils.get(couponList, i);
            if (itemCoupon != null && StringUtils.sameText(couponId, itemCoupon.getCouponIdStr())) {
                itemCoupon.setLocalSeckillRemind(status);
                adapter.notifyDataSetChanged();
                return;
            }
        }
    }

    private void openCoupon(int position, int operation) {
        Coupon item = (Coupon) adapter.getItem(position);
        if (item == null || detailEvent == null) {
            return;
        }
        // The detail screen and the click stat get a copy of the page, marked with the "list"
        // model, not the shared pingbackPage.
        PingbackPage newPage = PingbackPageUtil.copyPageWithStatModel(pingbackPage, "list");
        CouponNavigator.openHSeckillDetail(getActivity(), item, detailEvent, position, newPage, 272);
        // The operation codes are 1 for a row tap, 2 for the action button on an available coupon
        // and 3 for the action button on a snatched-out coupon.
        decorateStat(CouponPingback.buildCouponClick(newPage, item, position, "list"))
                .putExtend("limit_number", item.getHseckillQuota())
                .putExtend("status", statusOf(item.isHseckillSnatchedOut()))
                .putExtend("amount", item.getHseckillRebateMoney())
                .putExtend("operation", operation)
                .send();
    }

    @Override
    public void onItemAttached(int pos) {
        // Called by statAttacher as rows attach, so every row that scrolls into view sends one
        // view event.
        Coupon item = (Coupon) adapter.getItem(pos);
        if (item == null) {
            return;
        }
        decorateStat(CouponPingback.buildCouponView(pingbackPage, item, pos, "list"))
                .putExtend("limit_number", item.getHseckillQuota())
                .putExtend("status", statusOf(item.isHseckillSnatchedOut()))
                .putExtend("amount", item.getHseckillRebateMoney())
                .send();
    }

    @Override
    public void onActionClick(CouponScHseckillSmallViewHolder target, int pos) {
        if (detailEvent == null || target == null) {
            return;
        }
        Coupon item = (Coupon) adapter.getItem(pos);
        if (item == null) {
            return;
        }
        // Type 2 on the loaded event means reminders are offered, so the button schedules a remind
        // instead of opening the detail.
        if (detailEvent.getType() == statusTwo) {//提醒
            showRemindDialog(detailEvent, item, target);
            decorateStat(CouponPingback.buildCouponEventTraced("remind_click", pingbackPage, item, pos, "list"))
                    .putExtend("limit_number", item.getHseckillQuota())
                    .putExtend("status", statusOf(item.isHseckillSnatchedOut()))
                    .putExtend("amount", item.getHseckillRebateMoney())
                    .putExtend("operation", item.getLocalSeckillRemind())
                    .send();
        } else {
            if (item.isHseckillSnatchedOut()) {
                openCoupon(pos, 3);
            } else {
                openCoupon(pos, 2);
            }
        }
    }

    @Override
    public void showContent() {
        ViewUtils.setVisible(recyclerView);
    }

    @Override
    public void showLoading() {
        // The list is made invisible, not removed, while loading.
        ViewUtils.setInvisible(recyclerView);
    }

    @Override
    public void onError2(int error, String msg) {
        String errorTip;
        int errorIcon;
        // -2 is the no-network case: the tip stays clickable so a tap can retry once the network
        // is back.
        if (error == -2) {
            errorTip = getResources().getString(R.string.page_tip_network_none);
            errorIcon = R.drawable.core_ic_page_tip_network_none;
            tipView.setClickable(true);
            tipView.setCompoundDrawablePadding(0);
        } else if (error == statusOffline) {
            errorIcon = R.drawable.ic_page_tip_data_et;
            // An offline event cannot be retried, so taps are disabled and the header subtitle is
            // replaced.
            tipView.setClickable(false);
            tipView.setCompoundDrawablePadding(DensityUtils.dpToPx(getContext(), 10f));
            popPresenter.setSubtitle("暂无数据");
            errorTip = "该场次已下线";
        } else {
            errorTip = getResources().getString(R.string.page_tip_data_error);
            errorIcon = R.drawable.core_ic_page_tip_failure;
            tipView.setClickable(true);
            tipView.setCompoundDrawablePadding(0);
        }
        showTip(errorTip, errorIcon);
    }

    @Override
    public void hideError() {
        // Hiding the error clears the tip text and icon as well as hiding the view, so no old
        // message is left for the next showTip.
        trackBackClick();
    }

    @Override
    public void showEmpty() {
        showTip("很遗憾，暂无数据", R.mipmap.ic_page_tip_data_empty);
    }

    @Override
    public void hideEmpty() {
        trackBackClick();
    }

    private void showTip(String msg, int type) {
        // type is a drawable resource id for the tip icon; trackBackClick passes 0 together with
        // an empty text.
        applyTip(msg, type);
        ViewUtils.setVisible(tipView);
    }

    private void trackBackClick(){
        applyTip("", 0);
        ViewUtils.setInvisible(tipView);
    }
    private void applyTip(String msg, int type){
        tipView.setText(msg);
        TextViewUtils.setDrawableResources(tipView, 0, type, 0, 0);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // load is started only after the content view has been set.
        setContentView(R.layout.page_hseckill_coupon_list_pop);
        load();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Sends the close event only if the page-show event was sent earlier.
        trackPageView();
        RemindLocalPushMgr.release();
    }

    @Override
    public void initData() {
        // Reads the keys written by newInstance.
        seckillEvent = (HseckillEvent) getArgumentSerializable("event");
        // pingbackPage can stay null if no page argument was given. Stat calls then fall back
        // through PingbackPageUtil.
        pingbackPage = PingbackPageUtil.resetFromPage((PingbackPage) getArgumentSerializable("page"), "home_seckill_pop");
        if (pingbackPage != null) {
            pingbackPage.setBusiness("9k9");
        }
    }

    @Override
    public void initTitleView() {
        // The header is built on the clContent view and first bound with the argument event only;
        // onLoadSuccess rebinds it with the loaded detail.
        popPresenter = new HseckillEventHeaderHolder(getActivity(), findViewById(R.id.clContent));
        popPresenter.setCountdownEndListener(this);
        popPresenter.bindEvent(seckillEvent, null);

    }

    @Override
    public void initContentView() {
        initRootClick();
        initCouponList();
        initCancelButton();
        initTipView();
    }

    private void initRootClick() {
        // A tap on the root area outside the content closes the popup, as the cancel button does.
        findViewById(R.id.clRoot).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private void initCouponList() {
        adapter = new HseckillCouponListAdapter();
        // The casts pick the setClickListener overload for each listener type, so this fragment
        // gets both row taps and action-button taps.
        adapter.setClickListener((ItemClickListener) this);
        adapter.setClickListener((CouponScHseckillSmallViewHolder.ActionListener) this);

        recyclerView = (ExRecyclerView) findViewById(R.id.erv);
        // The attacher watches child attach events and calls onItemAttached for view stats.
        statAttacher = new StatRecyclerViewNewAttacher(recyclerView);
        statAttacher.setAttachCallback(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        recyclerView.addItemDecoration(new HseckillCouponListPopDecoration());
        recyclerView.addOnChildAttachStateChangeListener(statAttacher);
        recyclerView.setAdapter(adapter);

        // Sets the list height to three 103dp rows plus two 10dp and two 14dp spacings; at 2px per
        // dp this is 618 + 40 + 56 = 714px.
        recyclerView.getLayoutParams().height = DensityUtils.dpToPx(getContext(), 103f) * 3 + DensityUtils.dpToPx(getContext(), 10f) * 2 + DensityUtils.dpToPx(getContext(), 14f) * 2;
    }

    private void initCancelButton() {
        findViewById(R.id.ivCancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finishActivity();
            }
        });
    }

    private void initTipView() {
        tipView = (TextView) findViewById(R.id.tvTip);
        tipView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retries only with a network connection; otherwise shows a toast and keeps the
                // current tip.
                if (NetworkUtils.isNetworkAvailable(HSeckillCouponListPopFragment.this.getContext())) {
                    load();
                } else {
                    PlainToast.makeText(getString(R.string.toast_network_none)).show();
                }
            }
        });
    }

    private int getSeckillId() {
        return seckillEvent != null ? seckillEvent.getEventId() : 0;
    }

    private static void setRemindResult(Coupon coupon, CouponScHseckillSmallViewHolder target, boolean success) {
        // On failure nothing changes; on success the coupon's local remind state becomes 5 and the
        // row's action is redrawn.
        if (success) {
            coupon.setLocalSeckillRemind(5);
            target.resetAction();
        }
    }

    private void trackPageShow() {
        // Returns at once after the first send, so later reloads from the countdown or the tip do
        // not send it again.
        if (statSent) {
            return;
        }
        StatBuilder builder = decorateStat(StatBuilder.pv()).eventName("home_seckill_pop_page")
                .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                .baseInfo(StatUtil.getBaseInfo(pingbackPage));
        if (detailEvent != null) {
            builder.putExtend("is_event_soldout", statusOf(detailEvent.isSnatchedOut()));
        }
        builder.send();
    }

    private void trackPageView() {
        if (statSent) {
            // The close-click event uses a base info built for the "close" module, not the plain
            // page base info used for page show.
            StatBuilder builder = decorateStat(StatBuilder.click()).eventName("close_click")
                    .sessionId(PingbackPageUtil.getSessionOrEmpty(pingbackPage))
                    .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "close"));
            if (detailEvent != null) {
                builder.putExtend("is_event_soldout", statusOf(detailEvent.isSnatchedOut()));
            }
            builder.send();
        }
    }

    private StatBuilder decorateStat(StatBuilder statBuilder) {
        // Passes null through; every other builder gets the argument event's title, subtitle, id
        // and page type, plus the loaded event's type when present.
        if (statBuilder == null) {
            return null;
        }
        if (seckillEvent != null) {
            statBuilder.putExtend("tab_title", seckillEvent.getTitle());
            statBuilder.putExtend("tab_subtitle", seckillEvent.getSubTitle());
            statBuilder.putExtend("seckill_id", seckillEvent.getEventId());
            statBuilder.putExtend("seckill_type", seckillEvent.getPageType());
        }
        if (detailEvent != null) {
            statBuilder.putExtend("seckill_status", detailEvent.getType());
        }
        return statBuilder;
    }

    private int statusOf(boolean isSnatched) {
        // Snatched out gives 1; otherwise a loaded event of type 1 gives 2, and anything else,
        // including no loaded event, gives 3. For example, an available coupon with event type 2
        // gives 3.
        if (isSnatched) {
            return statusOne;
        } else if (detailEvent != null && detailEvent.getType() == 1) {
            return statusTwo;
        } else {
            return statusThree;
        }
    }

    private void showRemindDialog(HseckillEvent event, Coupon coupon, CouponScHseckillSmallViewHolder target) {
        if (coupon != null && event != null && target != null) {
            // The calendar stat uses a page reset to "calendar", built from a copy of
            // pingbackPage.
            PingbackPage copy = PingbackPageUtil.resetFromPage(PingbackPageUtil.copyPage(pingbackPage), "calendar");
            copy.setStatCurModel("calendar");
            // The callback's flag decides whether setRemindResult updates the coupon and the row.
            HseckillRemindHelper.scheduleRemind(getActivity(), detailEvent, coupon, copy, true, s -> setRemindResult(coupon, target, s));
        }
    }

    /**
     * Both values go into the arguments as Serializable, so they are read back with the same keys
     * in initData.
     */
    public static HSeckillCouponListPopFragment newInstance(Context mContext, HseckillEvent event, PingbackPage page) {
        Bundle argument = new Bundle();
        argument.putSerializable("event", event);
        argument.putSerializable("page", page);
        return (HSeckillCouponListPopFragment) Fragment.instantiate(mContext, HSeckillCouponListPopFragment.class.getName(), argument);
    }
}
