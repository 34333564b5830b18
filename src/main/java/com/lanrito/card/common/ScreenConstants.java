/*
 * Captures the smaller and larger screen sizes once, at interface initialization. The width fields
 * therefore hold the shorter side even in landscape, and the remaining fields are aliases.
 */
package com.lanrito.card.common;

import com.ex.sdk.android.utils.device.ScreenUtils;
import com.lanrito.card.CardApp;

public interface ScreenConstants {
    int screenWidthPx = ScreenUtils.getMinScreenSize(CardApp.getApp());
    int screenHeightPx = ScreenUtils.getMaxScreenSize(CardApp.getApp());
    int SCREEN_WIDTH = screenWidthPx;
    int SCREEN_WIDTH_PX = screenWidthPx;
    int SCREEN_HEIGHT = screenHeightPx;
    int screenWidth = screenWidthPx;
}
