/*
 * Message telling subscribers which of two counts changed: firstEvent builds type 1 and
 * secondEvent builds type 2, matching the types FlowCounter.updateCount handles. Subscribers
 * branch on isFirst or isSecond.
 */
package com.lanrito.card.bu.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 类功能描述：2种消息类型
 */

public class FlowEvent {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Package-private; outside the package it is set only through the factories, so it is 1 or 2.
     */
    int type;

    private FlowEvent(int type) {
        this.type = type;
    }

    /**
     * Each call builds a new object, so compare events with isFirst rather than ==.
     */
    public static FlowEvent firstEvent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4857,
                new Class[0], FlowEvent.class);
        if (result.isSupported) {
            return (FlowEvent) result.result;
        }
        return new FlowEvent(1);
    }

    public static FlowEvent secondEvent() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4858,
                new Class[0], FlowEvent.class);
        if (result.isSupported) {
            return (FlowEvent) result.result;
        }
        return new FlowEvent(2);
    }

    public boolean isFirst() {
        return type == 1;
    }

    public boolean isSecond() {
        return type == 2;
    }


}
