/*
 * Carries one boolean tag as an event object; it is set at construction and can be changed later.
 */
package com.lanrito.card.page.web.apdk.bean;

import com.meituan.robust.ChangeQuickRedirect;

/**
 * 淘礼金打标消息总线
 *
 */
public class TljCbEvent {
    public static ChangeQuickRedirect changeQuickRedirect;
    private boolean tljCbTag;

    public TljCbEvent(boolean tljCbTag){
        this.tljCbTag = tljCbTag;
    }

    public boolean isTljCbTag() {
        return tljCbTag;
    }

    public void setTljCbTag(boolean tljCbTag) {
        this.tljCbTag = tljCbTag;
    }
}
