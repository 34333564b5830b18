/*
 * A contract for a pluggable animation player: it supplies the view to host, a placeholder image,
 * an animation source given by URI or asset name (with a synchronous variant), and a way to start
 * playback.
 */
package com.ex.sdk.android.vangogh.anim;

import android.view.View;

public interface AnimationDelegate {
    /**
     * 获取真正处理动画ImageView View对象
     * @return
     */
    View getAnimationView();

    /**
     * 设置占位图资源ID
     * @param placeholderImageResId
     */
    void setPlaceholderImageResId(int placeholderImageResId);

    void setAnimationUri(String animationUri);

    void setAnimationAssetsName(String assetsName);

    /**
     * 同步执行setAnimationAssetsName
     * @param assetsName 动画资源名称
     */
    void setAnimationAssetsNameSync(String assetsName);

    /**
     * 开始动效
     */
    void start();
}
