package com.lanrito.card.page.web.apdk.utils;

/**
 * 提醒模式
 */
public enum RemindPattern {
    /**
     * 每天都提醒
     */
    REMIND_EVERY,
    /**
     * 只提醒一次
     */
    REMIND_ONE;
}
