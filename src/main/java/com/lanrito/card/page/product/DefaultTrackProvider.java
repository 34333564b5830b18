/*
 * TrackProvider that only wires login tracking to a ProductTracker at a fixed list position. Each
 * LoginTrackInfo it creates forwards log-info and prepare calls to the tracker with that position.
 * It offers no dialog and no spec callback, keeps rebate disabled and reports a layout height of
 * zero.
 */
package com.lanrito.card.page.product;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.buy.BuyTaskBuilder;
import com.lanrito.card.bu.buy.LoginTrackInfo;
import com.lanrito.card.dialog.BaseDialog;

/**
 * 默认跟踪
 */
public class DefaultTrackProvider implements TrackProvider {
    public static ChangeQuickRedirect changeQuickRedirect;
    private int trackPosition;
    private ProductTracker tracker;

    public DefaultTrackProvider(ProductTracker tracker, int trackPosition) {
        // A tracker is required because every LoginTrackInfo from createTrack calls it. Failing
        // here stops the error from surfacing later inside a tracking callback.
        if (tracker == null) throw new NullPointerException("track default null point");
        this.trackPosition = trackPosition;
        this.tracker = tracker;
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
        return null;
    }

    @Override
    public int getLayoutHeight() {
        return 0;
    }

    @Override
    public LoginTrackInfo createTrack() {
        // Unless the patch proxy supplies one, each call builds a new LoginTrackInfo bound to this
        // provider's tracker and position.
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13693, new Class[0], LoginTrackInfo.class);
        if (proxy.isSupported) {
            return (LoginTrackInfo) proxy.result;
        }
        return new LoginTrackInfo() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public String getLogInfo() {
                PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13694, new Class[0], String.class);
                // Log info comes from the tracker for the stored position, e.g. position 3 calls
                // tracker.getLogInfo(3).
                return result.isSupported ? (String) result.result : tracker.getLogInfo(trackPosition);
            }

            @Override
            public void prepare() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 13695, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                tracker.onTrackPre(trackPosition);
            }
        };

    }
}
