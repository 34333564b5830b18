/*
 * Decides when the header sections of a first-level category page count as shown and reports those
 * exposures through OperCallback. As a StatRecyclerViewNewAttacher.HeaderStateListener it reacts
 * to onHeaderShow and onHeaderHide; on show, the mini list, hot recommendation, suit dress and
 * shop sections are each reset, checked for data, and then tested for visibility once their
 * content view has been laid out. Shown flags kept in the widget make each section report once,
 * unless isPagerHeader is true, until a hide or reset clears them. Per-item suit dress exposures
 * arrive separately, through the attach callback set on the widget in the constructor.
 */
package com.lanrito.card.page.cate.apdk.fragment;

import android.os.Build;
import android.view.View;

import com.ex.sdk.util.CollectionUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.page.cate.apdk.fra.widget.CateDataListHeaderWidget;
import com.lanrito.card.stat.StatRecyclerViewNewAttacher;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;
import com.lanrito.sqkb.component.core.domain.oper.Oper;
import com.lanrito.sqkb.component.core.domain.topic.Topic;

import java.util.List;

/**
 * 分类页顶部负责运营位的presenter类
 * 根据是否显示向上层接口上报运营位的曝光
 */
public class CateOperPresenter implements StatRecyclerViewNewAttacher.HeaderStateListener {
    /**
     * Robust redirect hook; when it reports a guarded call as supported, that method skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Owns both the section views and their shown flags; every step below reads or writes that
     * state through the widget.
     */
    private CateDataListHeaderWidget widget;
    /**
     * One-shot flag, consumed by the next onHeaderShow, which then returns without resetting or
     * reporting anything.
     */
    private boolean skipNext;
    /**
     * May be null; every report checks it before calling out.
     */
    private OperCallback callback;

    /**
     * @param widget  分类页顶部运营位展示的widget
     * @param callback 对外回调
     */
    public CateOperPresenter(CateDataListHeaderWidget widget, OperCallback callback) {
        this.widget = widget;
        // The attacher reports the child index of each attached suit dress item, and notifyOperAt
        // turns that index into its Oper.
        this.widget.setStatAttacher(new StatRecyclerViewNewAttacher.AttachCallback() {
            @Override
            public void onItemAttached(int childIndex) {
                if (PatchProxy.proxy(new Object[]{childIndex}, this, changeQuickRedirect, false, 7993, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                    return;
                }
                notifyOperAt(childIndex);
            }
        });
        // Set after the attacher is installed; an attach report that finds callback still null is
        // dropped in notifyOperAt.
        setCallback(callback);
    }

    public void setCallback(OperCallback callback) {
        this.callback = callback;
    }

    /**
     * 跳过下一次显示回调的处理
     * @param skipNext 是否跳过下一次数据绑定
     */
    public void setSkipNext(boolean skipNext) {
        this.skipNext = skipNext;
    }

    /**
     * 一级分类页面头部开始显示的回调
     */
    @Override
    public void onHeaderShow(boolean isPagerHeader) {
        // 覆写skipNext标识位，如果为true，这次不处理，并恢复skipNext的值
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7979, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Clearing the flag here means only one show is skipped; the following one runs in full.
        if (skipNext) {
            skipNext = false;
            return;
        }
        //主动将所有widget置0，重新决定绑定
        resetVisibility();
        // The four sections are handled independently; each one returns early when it has no data
        // and otherwise defers its visibility check through runWhenLaidOut.
        notifyOperItems(isPagerHeader);
        dispatchDetail(isPagerHeader);
        showBanner(isPagerHeader);
        showMiniList(isPagerHeader);
    }

    /**
     * 一级分类页面头部开始消失的回调
     */
    @Override
    public void onHeaderHide(boolean isPagerHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7980, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A pager-header show reports whether or not the flags are set, so they are left alone
        // here; for the page header, clearing all four lets the next show report every visible
        // section again.
        if (!isPagerHeader) {
            widget.setMiniShowState(false);
            widget.setHotRecShowState(false);
            widget.setSuitDressShowState(false);
            widget.setShopShowState(false);
        }
    }

    /**
     * 主动将所有widget置0，重新决定绑定
     */
    private void resetVisibility() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7981, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (!widget.isMiniVisible()) {
            widget.setMiniShowState(false);
        }
        if (!widget.isHotRecVisible()) {
            widget.setHotRecShowState(false);
        }
        if (!widget.isSuitDressVisible()) {
            widget.setSuitDressShowState(false);
        }
        if (!widget.isShopVisible()) {
            widget.setShopShowState(false);
        }
    }

    /**
     * 上报迷你运营位的曝光
     *
     * @param isPagerHeader 是否为分页头部
     */
    private void notifyOperItems(boolean isPagerHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7982, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The runnable captures this list reference now and reports from it later, even if the
        // widget's data changes before it runs.
        final List<Oper> list = widget.getMiniOpers();
        if (CollectionUtils.isEmpty(list)) {
            return;
        }

        runWhenLaidOut(widget.getMiniContentView(), new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7994, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Example: visible, isPagerHeader false and not yet shown means mark shown and
                // report; a second show with the flag still set reports nothing. With
                // isPagerHeader true it reports every time the section is visible.
                if (widget.isMiniVisible() && (isPagerHeader || !widget.isMiniShown())) {
                    widget.setMiniShowState(true);
                    // Every index from 0 to size - 1 is reported and items go out without a null
                    // check, so the callback may receive a null Oper.
                    for (int index = 0; index < list.size(); index++) {
                        final Oper oper = CollectionUtils.get(list, index);
                        if (callback != null) {
                            callback.onOperBound(oper, index);
                        }
                    }
                }
            }
        });
    }

    /**
     * 上报热门推荐运营位的曝光
     *
     * @param isPagerHeader 是否为分页头部
     */
    private void dispatchDetail(boolean isPagerHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7983, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // A single Oper backs the hot recommendation section; without it nothing is deferred and
        // the shown flag stays untouched.
        final Oper hotRecOper = widget.getHotRecOper();
        if (hotRecOper == null) {
            return;
        }
        runWhenLaidOut(widget.getHotRecContentView(), new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7995, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (widget.isHotRecVisible() && (isPagerHeader || !widget.isHotRecShown())) {
                    widget.setHotRecShowState(true);
                    // Coupon-id operations report their coupons, single-topic operations report
                    // their topic, and any other type only sets the shown flag.
                    if (hotRecOper.isTypeCouponIds()) {
                        notifyCouponOperList(hotRecOper, hotRecOper.getCouponList());
                    } else if (hotRecOper.isTypeTopicSingle()) {
                        notifyTopic(hotRecOper.getTopicInfo());
                    }
                }
            }
        });
    }

    /**
     * @param isPagerHeader 上报套装运营位的曝光
     */
    private void showBanner(boolean isPagerHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7984, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!widget.hasSuitDressData()) {
            return;
        }

        runWhenLaidOut(widget.getSuitDressContentView(), new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7996, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Nothing reaches the callback from this section directly; once marked shown, the
                // widget is asked to refresh its suit dress content.
                if (widget.isSuitDressVisible() && (isPagerHeader || !widget.isSuitDressShown())) {
                    widget.setSuitDressShowState(true);
                    widget.refreshSuitDress();
                }
            }
        });
    }

    /**
     * @param isPagerHeader 显示商铺列表
     */
    private void showMiniList(boolean isPagerHeader) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPagerHeader ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7985, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The shop section reports just one onMiniShown call, with no item data.
        if (widget.isShopEmpty()) {
            return;
        }

        runWhenLaidOut(widget.getShopContentView(), new Runnable() {
            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7997, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (widget.isShopVisible() && (isPagerHeader || !widget.isShopShown())) {
                    widget.setShopShowState(true);
                    if (callback != null) {
                        callback.onMiniShown();
                    }
                }
            }
        });
    }

    /****************************************************************************************************
     ************************************************以下为上报位**************************************
     ****************************************************************************************************/

    /**
     * 通知运营位子项曝光
     *
     * @param position 子项位置
     */
    private void notifyOperAt(final int position) {
        if (PatchProxy.proxy(new Object[]{position}, this, changeQuickRedirect, false, 7986, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // position is passed unchecked to getSuitDressOper, so its range is whatever the attacher
        // supplies.
        if (callback == null || widget == null) {
            return;
        }
        callback.onOperSelected(widget.getSuitDressOper(position), position);
    }

    /**
     * 通知券有曝光
     */
    private void notifyCouponOperList(Oper operList, List<Coupon> couponList) {
        if (PatchProxy.proxy(new Object[]{operList, couponList}, this, changeQuickRedirect, false, 7987, new Class[]{Oper.class, List.class}, Void.TYPE).isSupported) {
            return;
        }
        // Fewer than three coupons reports nothing at all; with three or more, only indices 0 to 2
        // are reported, so five coupons give three onCouponBound calls.
        if (CollectionUtils.size(couponList) < 3) {
            return;
        }
        for (int index = 0; index < 3; index++) {
            final Coupon coupon = couponList.get(index);
            // A null coupon is skipped without renumbering, so a null at index 1 yields reports
            // for indices 0 and 2 only.
            if (coupon != null && callback != null) {
                callback.onCouponBound(operList, coupon, index);
            }
        }
    }

    /**
     * 通知商品专辑曝光
     * @param topicInfo 商品专辑数据
     */
    private void notifyTopic(Topic topicInfo) {
        if (PatchProxy.proxy(new Object[]{topicInfo}, this, changeQuickRedirect, false, 7988, new Class[]{Topic.class}, Void.TYPE).isSupported) {
            return;
        }
        if (topicInfo == null || callback == null) {
            return;
        }
        callback.onTopicBound(topicInfo);
    }

    /**
     * 系统版本低于18或view正在布局时延后执行，否则立即执行
     *
     * @param view   要显示内容的view
     * @param runnable 要执行的任务
     */
    private void runWhenLaidOut(View view, Runnable runnable) {
        if (PatchProxy.proxy(new Object[]{view, runnable}, this, changeQuickRedirect, false, 7989, new Class[]{View.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // Without a content view the check never runs, so the section is neither marked shown nor
        // reported.
        if (view == null) {
            return;
        }
        boolean hasPosted = false;
        // View.isInLayout exists only from API 18 (JELLY_BEAN_MR2); below that the code cannot
        // ask, so it always posts. Posting while a layout pass is running lets the visibility
        // checks read the view after that pass has finished.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN_MR2 || view.isInLayout()) {
            hasPosted = true;
        }
        if (hasPosted) {
            // The runnable runs later from the view's message queue, so its shown flag is set
            // after onHeaderShow has returned.
            view.post(runnable);
        } else {
            // Otherwise it runs synchronously, inside the onHeaderShow call that scheduled it.
            runnable.run();
        }
    }

    /**
     * Receives every exposure this presenter reports: onOperSelected from the attach callback,
     * onOperBound, onCouponBound and onTopicBound from the section checks, and onMiniShown from
     * the shop section.
     */
    public interface OperCallback {

        /**
         * 运营位子项曝光的回调
         *
         * @param operItem 返回的运营位
         * @param position 返回的运营位位置
         */
        void onOperSelected(Oper operItem, int position);

        /**
         * 商铺列表展示的回调
         */
        void onMiniShown();

        /**
         * 券曝光的回调
         *
         * @param operItem 数据
         * @param couponInfo 券信息
         * @param position 券位置
         */
        void onCouponBound(Oper operItem, Coupon couponInfo, int position);

        /**
         * 商品专辑曝光的回调
         *
         * @param topicInfo 商品专辑数据
         */
        void onTopicBound(Topic topicInfo);

        /**
         * 迷你运营位曝光的回调
         *
         * @param operItem 数据
         * @param position 位置
         */
        void onOperBound(Oper operItem, int position);
    }

}
