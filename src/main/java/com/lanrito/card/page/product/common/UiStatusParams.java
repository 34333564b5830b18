/*
 * Serializable, chainable holder for UI state flags computed by the caller; it holds one flag,
 * whether comments display, which defaults to false.
 */
package com.lanrito.card.page.product.common;

import java.io.Serializable;

/**
 * @description: 来自ui状态计算参数实体
 */
public class UiStatusParams implements Serializable {

    private static final long serialVersionUID = -1636044485676087796L;

    private boolean commentDisplay;

    public boolean isCommentDisplay() {
        return commentDisplay;
    }

    public UiStatusParams setCommentDisplay(boolean commentDisplay) {
        this.commentDisplay = commentDisplay;
        return this;
    }
}
