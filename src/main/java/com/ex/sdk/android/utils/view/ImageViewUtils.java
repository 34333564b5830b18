/*
 * Helpers that set or clear an ImageView's picture and change its visibility in one call. Each
 * returns what the ViewUtils visibility call returns, or false for a null view. Each first lets
 * PatchProxy take the call and, when isSupported, returns its boxed Boolean instead.
 */
package com.ex.sdk.android.utils.view;

import android.widget.ImageView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * 简单View帮助类
 */
public class ImageViewUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 设置图片(资源id无效时清空图片),并设置View可见
     */
    public static boolean setImageResource(ImageView image, int resId) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image, new Integer(resId)}, null, changeQuickRedirect, true, 2667, new Class[]{ImageView.class, Integer.TYPE}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (image == null) {
            return false;
        } else {
            // A resId of 0 or below counts as no image. For example, resId 0 clears the drawable
            // with setImageDrawable(null), and the view is still made visible.
            if (resId > 0) {
                image.setImageResource(resId);
            } else {
                image.setImageDrawable(null);
            }
            // The result comes from ViewUtils.setVisible and means whatever that method reports.
            return ViewUtils.setVisible(image);
        }
    }

    /**
     * 清空图片并隐藏
     */
    public static boolean clearImage(ImageView image) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 2669, new Class[]{ImageView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (image == null) {
            return false;
        } else {
            image.setImageDrawable(null);
            // Differs from clearImageWithCheck only in calling setInvisible rather than setGone.
            return ViewUtils.setInvisible(image);
        }
    }

    /**
     * 清空图片彻底gone掉
     */
    public static boolean clearImageWithCheck(ImageView image) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{image}, null, changeQuickRedirect, true, 2670, new Class[]{ImageView.class}, Boolean.TYPE);
        if (proxy.isSupported) {
            return ((Boolean) proxy.result).booleanValue();
        } else if (image == null) {
            return false;
        } else {
            image.setImageDrawable(null);
            return ViewUtils.setGone(image);
        }
    }
}
