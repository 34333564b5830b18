package com.lanrito.card.page.product.module.popup;

/**
 * 描述: 后退控制
 */
public interface BackHandler {

    /**
     * 是否可以返回
     */
    boolean canGoBack();
}
