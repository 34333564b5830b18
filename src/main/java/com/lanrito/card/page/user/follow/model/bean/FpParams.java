/*
 * Serializable holder for a single PingbackPage, letting the page travel wherever a Serializable
 * value is required.
 */
package com.lanrito.card.page.user.follow.model.bean;

import com.meituan.robust.ChangeQuickRedirect;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.io.Serializable;

public class FpParams implements Serializable {
    public static ChangeQuickRedirect changeQuickRedirect;
    private PingbackPage mPage;

    public PingbackPage getPage() {
        return this.mPage;
    }

    public void setPage(PingbackPage page) {
        this.mPage = page;
    }
}
