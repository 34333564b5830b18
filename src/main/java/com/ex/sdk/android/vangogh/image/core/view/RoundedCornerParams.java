/*
 * Holds rounded-corner settings for an image as a circle flag plus four per-corner radii, each
 * written independently through its own setter.
 */
package com.ex.sdk.android.vangogh.image.core.view;

import com.meituan.robust.ChangeQuickRedirect;

public class RoundedCornerParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Defaults to false, so an instance is non-circular until setCircle(true) is called.
     */
    private boolean circle = false;/*是否圆形*/
    /**
     * The radii start at 0 until set; each setter stores its value as given, with no range check.
     */
    private float topLeftRadius;/*四个角的弧度*/
    private float topRightRadius;
    private float bottomLeftRadius;
    private float bottomRightRadius;

    /**
     * 设置是否圆形
     */
    public void setCircle(boolean circle) {
        this.circle = circle;
    }

    /**
     * 设置左上角弧度
     */
    public void setTopLeftRadius(float topLeftRadius) {
        this.topLeftRadius = topLeftRadius;
    }

    /**
     * 设置右上角弧度
     */
    public void setTopRightRadius(float topRightRadius) {
        this.topRightRadius = topRightRadius;
    }

    /**
     * 设置左下角弧度
     */
    public void setBottomLeftRadius(float bottomLeftRadius) {
        this.bottomLeftRadius = bottomLeftRadius;
    }

    /**
     * 设置右下角弧度
     */
    public void setBottomRightRadius(float bottomRightRadius) {
        this.bottomRightRadius = bottomRightRadius;
    }
}
