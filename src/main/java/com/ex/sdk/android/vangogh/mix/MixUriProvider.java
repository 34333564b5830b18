package com.ex.sdk.android.vangogh.mix;

/**
 * 动画与普通图片的URI提供者
 */
public interface MixUriProvider {

    /**
     * 普通图片的URI地址
     *
     * @return 普通图片的URI
     */
    String getImageUri();

    /**
     * 动画图片的URI地址
     *
     * @return 动画图片的URI
     */
    String getAnimationUri();
}
