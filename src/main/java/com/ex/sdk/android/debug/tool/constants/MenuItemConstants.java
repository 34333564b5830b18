/*
 * Enumerates the entries that the debug tool's menu can show, as plain constants with no fields or
 * behavior.
 */
package com.ex.sdk.android.debug.tool.constants;

/**
 * 菜单项目常量
 * <p>
 * 菜单项目常量枚举
 * </p>
 */
public enum MenuItemConstants {

    PHONE_INFO,
    DEVELOPER_OPTIONS,
    SYSTEM_SETTING,

    DEBUG_MOCK,
    DEBUG_AB,
    DEBUG_XINKE,
    APP_INFO,
    NETWORK,
    ENABLE_MP_PROXY,
    ENABLE_MP_SNAPPY,
    ENABLE_REAL_TIME,
    NEW_ALERT_SYSTEM,
    CLEAR_NEW_ALERT_SYSTEM_DATA,

    ;

}
