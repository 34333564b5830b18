/*
 * Carries an integer status and a message, with setters that return the object for chaining.
 */
package com.lanrito.card.page.product.goods.bean;

import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;

import java.io.Serializable;

public class GoodsGiveUpResult implements IKeepSource, Serializable {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * An int here, whereas the other result types use a boolean status.
     */
    private int status;
    private String msg;

    public int getStatus() {
        return status;
    }

    public GoodsGiveUpResult setStatus(int status) {
        this.status = status;
        return this;
    }

    public String getMsg() {
        return msg;
    }

    public GoodsGiveUpResult setMsg(String msg) {
        this.msg = msg;
        return this;
    }
}
