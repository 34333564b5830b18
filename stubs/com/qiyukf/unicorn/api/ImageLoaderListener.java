/*
 * Stand-in for the image load callback of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface ImageLoaderListener {

    void onLoadComplete(Bitmap bitmap);

    void onLoadFailed(Throwable cause);
}
