package com.rentalor.imageloader.fresco;

import com.facebook.drawee.backends.pipeline.Fresco;

/**
 * Fresco 图片加载的全局操作
 */
public class FrescoLoader {

    /**
     * 清空内存中的图片缓存（内存紧张时调用）；Fresco 未初始化时什么也不做
     */
    public static void clearMemoryCache() {
        if (Fresco.hasBeenInitialized()) {
            Fresco.getImagePipeline().clearMemoryCaches();
        }
    }
}
