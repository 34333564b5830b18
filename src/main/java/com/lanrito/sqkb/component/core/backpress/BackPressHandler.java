/*
 * Implemented by fragments to take back presses; returning true stops further dispatch in
 * BackStackHelper.
 */
package com.lanrito.sqkb.component.core.backpress;

/**
 * 用于处理fragment返回事件的接口。
 *
 */

public interface BackPressHandler {

    boolean handleBack();
}
