/*
 * Wraps the default EventBus instance with helpers that register, unregister and post.
 */
package com.lanrito.card.events;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import org.greenrobot.eventbus.EventBus;

public class EventBusHelper {
    public static ChangeQuickRedirect changeQuickRedirect;

    public EventBusHelper() {
    }

    public static void register(Object context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 22038, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Checking isRegistered first makes repeated register calls harmless, because EventBus
            // itself throws when a subscriber that is already registered registers again.
            if (!EventBus.getDefault().isRegistered(context)) {
                EventBus.getDefault().register(context);
            }

        }
    }

    public static void unregister(Object context) {
        if (!PatchProxy.proxy(new Object[]{context}, (Object)null, changeQuickRedirect, true, 22039, new Class[]{Object.class}, Void.TYPE).isSupported) {
            EventBus.getDefault().unregister(context);
        }
    }

    public static void postEvent(Object postingEvent) {
        if (!PatchProxy.proxy(new Object[]{postingEvent}, (Object)null, changeQuickRedirect, true, 22040, new Class[]{Object.class}, Void.TYPE).isSupported) {
            // Posts on the same default bus that register uses, so objects registered through this
            // helper receive the event.
            EventBus.getDefault().post(postingEvent);
        }
    }

}
