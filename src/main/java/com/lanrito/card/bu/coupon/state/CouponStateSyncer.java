/*
 * Keeps a single shared instance that flips a coupon's collected state on the server and tells
 * listeners the result. syncCollectState picks the collect or cancel request from the coupon's
 * current flag and hands it to the inherited sync method under a tag made from a fixed prefix and
 * the coupon id. Its callback builds a SyncMsg through buildMsg. The inherited machinery then
 * calls the generic notifyListeners, which casts the message and passes it to every non-null
 * StateListener when the tag carries the prefix.
 */
package com.lanrito.card.bu.coupon.state;

import com.ex.sdk.util.ListUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.bu.coupon.request.CouponRequest;
import com.lanrito.card.statesyncer.StateSyncer;
import com.lanrito.card.statesyncer.SyncMsg;
import com.lanrito.sqkb.component.core.domain.coupon.Coupon;

import java.util.List;

public class CouponStateSyncer extends StateSyncer {

    /**
     * Passed to every PatchProxy.proxy check in this class; when a check reports isSupported, the
     * method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and set back to null by release.
     */
    private static CouponStateSyncer instance;
    /**
     * Prefix shared by the sync tag and the filter in notifyListeners; for coupon id "123" the tag
     * is "state_collect123".
     */
    private final String stateTag = "state_collect";

    public static CouponStateSyncer getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4670, new Class[0], CouponStateSyncer.class);
        if (result.isSupported) {
            return (CouponStateSyncer) result.result;
        }
        if (instance == null) {
            instance = new CouponStateSyncer();
        }
        return instance;
    }
    /**
     * Calls cancelAll on the current instance before dropping it, so the next getInstance builds a
     * fresh syncer.
     */
    public static void release() {
        if (PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4671, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (instance != null) {
            instance.cancelAll();
        }
        instance = null;
    }
    /**
     * Acts as a toggle: a coupon that is already collected sends cancelCollect, any other sends
     * collectCoupon. A null coupon sends nothing.
     */
    public void syncCollectState(final Coupon coupon) {
        if (PatchProxy.proxy(new Object[]{coupon}, this, changeQuickRedirect, false, 4672, new Class[]{Coupon.class}, Void.TYPE).isSupported) {
            return;
        }
        if (coupon == null) {
            return;
        }
        // The tag is built per coupon id, so syncs for different coupons use different tags.
        sync(coupon.is_collect()
                ? CouponRequest.cancelCollect(coupon.getCouponIdStr(), coupon.getItemId())
                : CouponRequest.collectCoupon(coupon.getCouponIdStr(), coupon.getItemId()),
                stateTag + coupon.getCouponIdStr(), new StateSyncer.SimpleCallback() {

            public static ChangeQuickRedirect changeQuickRedirect;

            // Has no @Override and is reached through obtainValue below.
            public SyncMsg obtainMsg(boolean success) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4677, new Class[]{Boolean.TYPE}, SyncMsg.class);
                if (result.isSupported) {
                    return (SyncMsg) result.result;
                }
                return buildMsg(coupon, success);
            }

            @Override
            public Object obtainValue(boolean isSuccess) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(isSuccess ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4678, new Class[]{Boolean.TYPE}, Object.class);
                if (result.isSupported) {
                    return result.result;
                }
                // The value handed back to the syncer is the SyncMsg itself, which later arrives
                // as the msg of notifyListeners.
                return obtainMsg(isSuccess);
            }
        });
    }

    /**
     * boolValue is the state the coupon should now show. For a collected coupon (is_collect true)
     * a successful cancel gives false, while a failed cancel keeps true.
     */
    private SyncMsg buildMsg(Coupon item, boolean success) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{item, new Byte(success ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 4673, new Class[]{Coupon.class, Boolean.TYPE}, SyncMsg.class);
        if (result.isSupported) {
            return (SyncMsg) result.result;
        }
        SyncMsg msg = new SyncMsg();
        msg.setTargetId(item.getCouponIdStr());
        msg.setObjValue(item);
        msg.setBoolValue(success ? !item.is_collect() : item.is_collect());
        return msg;
    }
    /**
     * 将收藏状态的消息分发给各个监听者
     *
     * @param list
     * @param tag
     * @param msg
     */
    public void notifyListeners(List<StateListener> list, String tag, SyncMsg msg) {
        if (PatchProxy.proxy(new Object[]{list, tag, msg}, this, changeQuickRedirect, false, 4674, new Class[]{List.class, String.class, SyncMsg.class}, Void.TYPE).isSupported) {
            return;
        }
        // A null or empty listener list does nothing.
        if (!ListUtils.isEmpty(list)) {
            // Tags without the collect prefix are ignored, so only syncs started by
            // syncCollectState reach listeners.
            if (tag.startsWith(stateTag)) {
                for (int i = 0; i < list.size(); i++) {
                    StateListener listener = list.get(i);
                    // Listeners are called in list order, and null entries are skipped.
                    if (listener != null) {
                        listener.onSync(msg);
                    }
                }
            }
        }
    }

    /**
     * Generic hook called by the base StateSyncer; msg must be the SyncMsg from obtainValue, since
     * any other type makes the cast throw ClassCastException.
     */
    @Override
    public void notifyListeners(List list, String fullTag, Object msg) {
        if (PatchProxy.proxy(new Object[]{list, fullTag, msg}, this, changeQuickRedirect, false, 4675, new Class[]{List.class, String.class, Object.class}, Void.TYPE).isSupported) {
            return;
        }
        notifyListeners(list, fullTag, (SyncMsg) msg);
    }
}
