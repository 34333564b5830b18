/*
 * Factory methods that build LayoutParams for ViewGroup, FrameLayout and LinearLayout, either from
 * fixed MATCH_PARENT/WRAP_CONTENT pairs or from the caller's sizes, gravity and weight. Each base
 * method asks PatchProxy first and returns its result when isSupported; otherwise it constructs a
 * new object. The shorter-named methods further down add no logic of their own: each one forwards
 * to a base method, and only createLinearGravityParams(int) changes the result it gets back, by
 * setting gravity afterwards.
 */
package com.ex.sdk.android.utils.view;

import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

/**
 * LayoutParams创建工具
 */
public class LayoutParamsUtils {
    /**
     * Read by every PatchProxy.proxy call in this class. The alias methods at the bottom never
     * read it directly; they reach it through the base methods they call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 创建LayoutParams(MATCH_PARENT, MATCH_PARENT)
     */
    public static ViewGroup.LayoutParams createMatchParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2687, new Class[0], ViewGroup.LayoutParams.class);
        // Unless the call is redirected, each call returns a new object, so a caller that changes
        // margins or sizes on it affects no other view.
        return proxy.isSupported ? (ViewGroup.LayoutParams) proxy.result : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 创建LayoutParams(MATCH_PARENT, WRAP_CONTENT)
     */
    public static ViewGroup.LayoutParams createMatchWidthParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2688, new Class[0], ViewGroup.LayoutParams.class);
        return proxy.isSupported ? (ViewGroup.LayoutParams) proxy.result : new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建LayoutParams
     *
     * @param width  宽度
     * @param height 高度
     */
    public static ViewGroup.LayoutParams createParams(int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 2691, new Class[]{Integer.TYPE, Integer.TYPE}, ViewGroup.LayoutParams.class);
        // Values are passed through unchanged, so a caller may give pixel sizes or the
        // MATCH_PARENT and WRAP_CONTENT constants.
        return proxy.isSupported ? (ViewGroup.LayoutParams) proxy.result : new ViewGroup.LayoutParams(width, height);
    }

    /**
     * 创建FrameLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
     */
    public static FrameLayout.LayoutParams createFrameMatchParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2692, new Class[0], FrameLayout.LayoutParams.class);
        // The two-argument FrameLayout constructor leaves gravity unset, and FrameLayout then
        // places the child at its top-start corner.
        return proxy.isSupported ? (FrameLayout.LayoutParams) proxy.result : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 创建FrameLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
     */
    public static FrameLayout.LayoutParams createFrameMatchWidthParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2693, new Class[0], FrameLayout.LayoutParams.class);
        return proxy.isSupported ? (FrameLayout.LayoutParams) proxy.result : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
     */
    public static FrameLayout.LayoutParams createFrameWrapParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2694, new Class[0], FrameLayout.LayoutParams.class);
        return proxy.isSupported ? (FrameLayout.LayoutParams) proxy.result : new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建FrameLayout.LayoutParams
     *
     * @param width  宽度
     * @param height 高度
     */
    public static FrameLayout.LayoutParams createFrameParams(int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 2696, new Class[]{Integer.TYPE, Integer.TYPE}, FrameLayout.LayoutParams.class);
        // Sizes go through unchanged, so they are pixels or the MATCH_PARENT/WRAP_CONTENT
        // constants; gravity stays unset as in createFrameMatchParams.
        return proxy.isSupported ? (FrameLayout.LayoutParams) proxy.result : new FrameLayout.LayoutParams(width, height);
    }

    /**
     * 创建FrameLayout.LayoutParams
     *
     * @param width   宽度
     * @param height  高度
     * @param gravity gravity
     */
    public static FrameLayout.LayoutParams createFrameGravityParams(int width, int height, int gravity) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(gravity)}, null, changeQuickRedirect, true, 2697, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, FrameLayout.LayoutParams.class);
        // gravity places the child inside the FrameLayout; for example, Gravity.CENTER with
        // WRAP_CONTENT sizes centres the child both ways.
        return proxy.isSupported ? (FrameLayout.LayoutParams) proxy.result : new FrameLayout.LayoutParams(width, height, gravity);
    }

    /**
     * 创建LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT)
     */
    public static LinearLayout.LayoutParams createLinearMatchParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2698, new Class[0], LinearLayout.LayoutParams.class);
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 创建LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT, weight)
     */
    public static LinearLayout.LayoutParams createLinearWeightParams(int weight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(weight)}, null, changeQuickRedirect, true, 2699, new Class[]{Integer.TYPE}, LinearLayout.LayoutParams.class);
        // The int weight is widened to the float weight of LinearLayout.LayoutParams, so this
        // overload and the three-argument one can only give whole-number weights.
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, weight);
    }

    /**
     * 创建LinearLayout.LayoutParams(MATCH_PARENT, WRAP_CONTENT)
     */
    public static LinearLayout.LayoutParams createLinearMatchWidthParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2700, new Class[0], LinearLayout.LayoutParams.class);
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建LinearLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT)
     */
    public static LinearLayout.LayoutParams createLinearWrapParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2702, new Class[0], LinearLayout.LayoutParams.class);
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /**
     * 创建LinearLayout.LayoutParams(WRAP_CONTENT, MATCH_PARENT)
     */
    public static LinearLayout.LayoutParams createLinearWrapMatchParams() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2703, new Class[0], LinearLayout.LayoutParams.class);
        // Fills the parent's height and takes only the width its content needs, as for items
        // placed side by side in a horizontal LinearLayout.
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    /**
     * 创建LinearLayout.LayoutParams
     *
     * @param width  宽度
     * @param height 高度
     */
    public static LinearLayout.LayoutParams createLinearParams(int width, int height) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height)}, null, changeQuickRedirect, true, 2704, new Class[]{Integer.TYPE, Integer.TYPE}, LinearLayout.LayoutParams.class);
        // Weight stays 0, so the child keeps exactly the given size and takes no share of leftover
        // space.
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(width, height);
    }

    /**
     * 创建LinearLayout.LayoutParams
     *
     * @param width  宽度
     * @param height 高度
     * @param weight 权重
     */
    public static LinearLayout.LayoutParams createLinearWeightParams(int width, int height, int weight) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{new Integer(width), new Integer(height), new Integer(weight)}, null, changeQuickRedirect, true, 2705, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE}, LinearLayout.LayoutParams.class);
        // For weight to split space evenly, the size along the orientation is usually 0; for
        // example (0, WRAP_CONTENT, 1) on two children in a horizontal LinearLayout gives each half
        // the width.
        return proxy.isSupported ? (LinearLayout.LayoutParams) proxy.result : new LinearLayout.LayoutParams(width, height, weight);
    }
    /**
     * Gives the same result as createFrameParams(width, height), including when that call is
     * redirected.
     */
    public static FrameLayout.LayoutParams createFrame(int width, int height) {
        return createFrameParams(width, height);
    }

    /** FrameLayout.LayoutParams(WRAP_CONTENT, WRAP_CONTENT), for the caller to size and place. */
    public static FrameLayout.LayoutParams createFrameLayoutParams() {
        // One of three aliases, with createFrameWrap and newFrameWrapParams, that all return
        // createFrameWrapParams().
        return createFrameWrapParams();
    }

    /**
     * Alias of createFrameMatchWidthParams: MATCH_PARENT wide, WRAP_CONTENT tall.
     */
    public static FrameLayout.LayoutParams createFrameMatchWidth() {
        return createFrameMatchWidthParams();
    }

    public static FrameLayout.LayoutParams createFrameWrap() {
        return createFrameWrapParams();
    }

    public static FrameLayout.LayoutParams newFrameWrapParams() {
        return createFrameWrapParams();
    }

    /** LinearLayout.LayoutParams(MATCH_PARENT, MATCH_PARENT). */
    public static LinearLayout.LayoutParams newLinearParams() {
        return createLinearMatchParams();
    }

    /** A cell of a grid made of LinearLayout rows. */
    public static LinearLayout.LayoutParams createGridParams(int width, int height) {
        return createLinearParams(width, height);
    }

    /** A tab of a horizontal bar: an equal share of its width (weight 1), its full height, with the gravity. */
    public static LinearLayout.LayoutParams createLinearGravityParams(int gravity) {
        // Width 0 plus weight 1 lets the tabs split the bar's width between them; for example,
        // three such tabs in a 300px bar get 100px each.
        LinearLayout.LayoutParams params = createLinearWeightParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1);
        // Set after the call, so the gravity also lands on an object returned by a redirect. For a
        // LinearLayout child, this is the child's own gravity inside its slot.
        params.gravity = gravity;
        return params;
    }

    /** LinearLayout.LayoutParams(width, height, weight). */
    public static LinearLayout.LayoutParams createLinearGravityParams(int width, int height, int weight) {
        // Shares its name with the one-argument overload but sets no gravity; it only forwards to
        // createLinearWeightParams(width, height, weight).
        return createLinearWeightParams(width, height, weight);
    }

    public static ViewGroup.LayoutParams wrapContentParams() {
        // Goes through createParams, so a redirect of createParams also changes what this returns;
        // the result is a plain ViewGroup.LayoutParams without margin fields.
        return createParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** An item of a title bar: WRAP_CONTENT wide, as tall as the bar. */
    public static LinearLayout.LayoutParams createTitleItemParams() {
        return createLinearWrapMatchParams();
    }
}
