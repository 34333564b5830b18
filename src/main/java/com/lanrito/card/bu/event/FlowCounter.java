/*
 * Lazily created singleton that holds two counts and a Dot. updateCount stores the count for type
 * 1 or 2 and posts the matching FlowEvent on RxBus; subscribers then read the new value through
 * the getters, so the value must be stored before the post. getTotalCount sums both counts.
 */
package com.lanrito.card.bu.event;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.onlineconfig.bean.Dot;
import com.lanrito.card.refactor.common.rxbus.RxBus;

/**
 * 类功能描述：记录2种类型的计数，更新后通过RxBus发送对应事件
 */

public class FlowCounter {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static FlowCounter instance;
    private int firstCount;
    private int secondCount;
    /**
     * Only stored and returned here; changing it posts no event.
     */
    private Dot dot;

    public void updateCount(int type, int count) {
        if (PatchProxy.proxy(new Object[]{new Integer(type), new Integer(count)}, this, changeQuickRedirect, false, 4853,
                new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only types 1 and 2 are handled; any other type changes nothing and posts nothing. An
        // event is posted even when the count is unchanged.
        if (type == 1) {
            firstCount = count;
            postFirstEvent();
        } else if (type == 2) {
            secondCount = count;
            postSecondEvent();
        }
    }

    private void postFirstEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4854,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxBus.INSTANCE.postEvent(FlowEvent.firstEvent());
    }

    private void postSecondEvent() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4855,
                new Class[0], Void.TYPE).isSupported) {
            return;
        }
        RxBus.INSTANCE.postEvent(FlowEvent.secondEvent());
    }


    public int getFirstCount() {
        return firstCount;
    }

    public int getSecondCount() {
        return secondCount;
    }

    public Dot getDot() {
        return dot;
    }

    public void setDot(Dot dot) {
        this.dot = dot;
    }

    /**
     * Example: counts 3 and 4 give 7; the int sum wraps on overflow.
     */
    public int getTotalCount() {
        return firstCount + secondCount;
    }


    private FlowCounter() {
    }

    public static FlowCounter getInstance() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 4856,
                new Class[0], FlowCounter.class);
        if (result.isSupported) {
            return (FlowCounter) result.result;
        }
        // Created on first call; the private constructor keeps every caller on this one instance.
        if (instance == null) {
            instance = new FlowCounter();
        }
        return instance;
    }
}
