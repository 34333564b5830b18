/*
 * Stand-in for the image loader hook of Qiyu customer chat (NetEase Qiyu, com.qiyukf.unicorn),
 * which no registry serves: the app gives the chat its own image loading.
 */
package com.qiyukf.unicorn.api;

import android.graphics.Bitmap;

public interface UnicornImageLoader {

    Bitmap loadImageSync(String uri, int width, int height);

    void loadImage(String uri, int width, int height, ImageLoaderListener listener);
}
