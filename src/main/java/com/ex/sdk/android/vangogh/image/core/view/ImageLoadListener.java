package com.ex.sdk.android.vangogh.image.core.view;

/**
 * 圖片加載監聽器
 */
public interface ImageLoadListener {
}
