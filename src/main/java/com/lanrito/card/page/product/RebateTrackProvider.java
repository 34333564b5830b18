/*
 * TrackProvider that pairs login tracking with a tip dialog. createDialog builds a
 * TipDialogBuilder on the tracker's activity and passes it the rebate flag and the list position.
 * createTrack returns a LoginTrackInfo that forwards log-info and prepare calls to the tracker for
 * that position. Rebate stays disabled and no spec callback is supplied, while getLayoutHeight
 * reports 1200 instead of DefaultTrackProvider's zero.
 */
package com.lanrito.card.page.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.LoginTrackInfo;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.TipDialogBuilder;

/**
 * 提示返利跟踪器
 */
public class RebateTrackProvider implements TrackProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Used only by createDialog, which hands it to TipDialogBuilder.
     */
    private boolean showRebate;
    private ProductTracker tracker;
    private int position;

    public RebateTrackProvider(ProductTracker tracker, int position, boolean showRebate) {
        // Required because createDialog and both tracking callbacks call methods on the tracker.
        if (tracker == null) throw new NullPointerException("track rebate null point");
        this.tracker = tracker;
        this.position = position;
        this.showRebate = showRebate;
    }

    @Override
    public boolean isRebateEnabled() {
        return false;
    }

    @Override
    public BuyTaskBuilder.OnTrackSuccessCallback getSpecInfo() {
        return null;
    }

    @Override
    public BaseDialog createDialog() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13696, new Class[0], BaseDialog.class);
        if (proxy.isSupported) {
            return (BaseDialog) proxy.result;
        }
        // Builds a new builder on every call, using the activity the tracker reports at that
        // moment.
        TipDialogBuilder tipDialogBuilder = new TipDialogBuilder(tracker.getOwnerActivity(), showRebate);
        tipDialogBuilder.setPosition(position);
        return tipDialogBuilder;
    }

    @Override
    public int getLayoutHeight() {
        return 1200;
    }

    @Override
    public LoginTrackInfo createTrack() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13697, new Class[0], LoginTrackInfo.class);
        if (proxy.isSupported) {
            return (LoginTrackInfo) proxy.result;
        }
        return new LoginTrackInfo() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getLogInfo() {

                PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13698, new Class[0], String.class);
                // For example, position 2 yields tracker.getLogInfo(2).
                return proxy.isSupported ? (String) proxy.result : tracker.getLogInfo(position);

            }


            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13699, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // Uses the same position as getLogInfo, so both calls refer to the same item.
                tracker.onTrackPre(position);

            }
        };
    }
}
