package com.lanrito.card.page.web.apdk.bean;

import java.io.Serializable;

/**
 * Answer sent back to a page's JavaScript callback: whether the asked action succeeded.
 */
public class JsMethodCallBackStatus implements Serializable {

    private static final long serialVersionUID = 1L;

    private boolean status;

    public boolean isStatus() {
        return status;
    }

    public void setStatus(boolean status) {
        this.status = status;
    }
}
