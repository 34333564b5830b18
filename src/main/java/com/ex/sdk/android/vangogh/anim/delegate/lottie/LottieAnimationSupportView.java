/*
 * Shows a looping Lottie animation loaded from a URI or an assets name, with a placeholder
 * background while nothing is shown. Every load goes through loadAnimation, which skips a URI
 * equal to the current one, detaches any pending request, and then uses the shared
 * LottieResourceWorker's memory cache, a blocking load, or an asynchronous ResourceTask whose
 * onSuccess or onFailure callback finishes the job. The animationUri and resourceTask fields carry
 * state from a request to its callback. The placeholder resource ID is read when a load starts, so
 * it must be set before then to appear while that load is pending.
 */
package com.ex.sdk.android.vangogh.anim.delegate.lottie;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.util.AttributeSet;
import android.view.View;

import com.airbnb.lottie.LottieAnimationView;
import com.airbnb.lottie.LottieComposition;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.utils.res.ResourceHelper;
import com.ex.sdk.android.vangogh.anim.AnimationDelegate;
import com.ex.sdk.android.vangogh.anim.config.AnimationConfigHolder;
import com.ex.sdk.android.vangogh.common.UriSchemes;
import com.ex.sdk.android.vangogh.common.resource.ResourceTask;

/**
 * Lottie动画实现
 */
public class LottieAnimationSupportView
        extends LottieAnimationView
        implements AnimationDelegate, ResourceTask.ResourceCallback<LottieComposition> {
    // 占位图
    private int placeholderImageResId;
    // 动画地址
    private String animationUri;
    // 业务请求
    private ResourceTask<LottieComposition> resourceTask;

    // 构造器  -------------------------------------------------------------------------

    public LottieAnimationSupportView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setup();
    }

    public LottieAnimationSupportView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setup();
    }

    /**
     * Runs from both constructors, so every instance loops forever and resolves image assets
     * referenced by a composition from the "images" folder.
     */
    private void setup() {
        // 无限播放
        setRepeatCount(ValueAnimator.INFINITE);
        // 设置默认的assets文件夹路径
        setImageAssetsFolder("images");
    }

    // 设置接口  -------------------------------------------------------------------------

    /**
     * 设置占位图标
     *
     * @param resId 占位图资源ID
     */
    @Override
    public void setPlaceholderImageResId(int resId) {
        this.placeholderImageResId = resId;
    }

    /**
     * 加载http动画
     *
     * @param animationUri 动画地址
     */
    @Override
    public void setAnimationUri(String animationUri) {
        // Asynchronous: on a cache miss the placeholder is shown and the animation arrives later
        // through onSuccess.
        loadAnimation(animationUri, false);
    }

    /**
     * 加载assets目录下的动画
     *
     * @param animationAssetsName 动画在assets目录下的名字
     */
    @Override
    public void setAnimationAssetsName(String animationAssetsName) {
        loadAnimation(UriSchemes.toAssetsUri(animationAssetsName), false);
    }

    /**
     * 同步加载assets目录下的动画
     *
     * @param animationAssetsName 动画在assets目录下的名字
     */
    @Override
    public void setAnimationAssetsNameSync(String animationAssetsName) {
        // Blocks the calling thread on a cache miss until the file is read and parsed.
        loadAnimation(UriSchemes.toAssetsUri(animationAssetsName), true);
    }

    /**
     * Does not play anything: it detaches the pending request, forgets the current URI so the next
     * load of the same URI is not skipped, and stops and removes both the animation and the
     * background.
     */
    @Override
    public void start() {
        // 取消业务请求
        cancelResourceTask();
        // 设置动画地址为空
        setCurrentAnimationUri(null);
        // 重置展示
        this.resetAnimation();
    }

    // 业务处理  -------------------------------------------------------------------------

    /**
     * 加载动画
     *
     * @param animationUri 动画地址
     * @param isSync       true同步加载，false异步加载
     */
    private void loadAnimation(String animationUri, boolean isSync) {
        if (isDebugEnabled()) {
            logDebug("loadStarryAnimation uri = "
                    + animationUri + ", the same = " + isCurrentAnimationUri(animationUri));
        }

        // 如果动画地址是一样的，不需要加载
        if (isCurrentAnimationUri(animationUri)) {
            // For example, calling setAnimationAssetsName with the same name twice returns here
            // the second time, leaving the current animation playing.
            return;
        }

        // 取消加载动画
        cancelResourceTask();

        // 设置新的动画路径
        setCurrentAnimationUri(animationUri);

        // 从内存中加载缓存的动画
        LottieComposition composition = getResourceWorker().getCachedResult(animationUri);

        if (isDebugEnabled()) {
            logDebug("loadStarryAnimation composition cache = " + composition);
        }

        // A cache hit is shown at once with no fade, because the placeholder was never visible for
        // it.
        if (composition != null) {
            // 内存中拿到了缓存的数据，展示缓存的动画
            showComposition(composition, false);
        } else if (isSync) {
            // 同步加载动画
            composition = loadComposition(animationUri);
            // A null result from the blocking load shows the placeholder; the URI stays set, so a
            // later call with the same URI returns early instead of retrying.
            if (composition == null) {
                clearComposition();
            } else {

                showComposition(composition, false);
            }
        } else {
            // 内存中没有找到缓存的数据，异步加载动画文件
            clearComposition();
            // The URI was stored before this call, and the old task's callback was removed, so
            // only this request can reach onSuccess or onFailure for this view.
            requestComposition(animationUri);
        }
    }

    // 当前动画相同  -------------------------------------------------------------------------

    /**
     * 检查是否和当前显示的动画地址相同
     *
     * @param animationUri 动画地址
     * @return true为相同
     */
    private boolean isCurrentAnimationUri(String animationUri) {
        return StringUtils.sameText(this.animationUri, animationUri);
    }

    // 设置当前动画路径  -------------------------------------------------------------------------

    /**
     * 设置当前的动画地址
     *
     * @param animationUri 动画地址
     */
    private void setCurrentAnimationUri(String animationUri) {
        this.animationUri = animationUri;
    }

    // 显示动画  -------------------------------------------------------------------------

    /**
     * 清除动画，展示placeholder
     */
    private void clearComposition() {
        // Stops and removes the animation first, then sets a background that can later fade out
        // when the animation arrives.
        fillAnimation(null);

        setPlaceholderBackground(placeholderImageResId, false);
    }

    /**
     * 展示动画
     *
     * @param composition 动画数据
     * @param useAnimate  是否开启动画
     */
    private void showComposition(LottieComposition composition, boolean useAnimate) {
        // With useAnimate true and a TransitionDrawable background left by clearComposition, the
        // placeholder fades out instead of vanishing.
        setPlaceholderBackground(0, useAnimate);
        fillAnimation(composition);

    }

    /**
     * 还原动画
     */
    private void resetAnimation() {
        setPlaceholderBackground(0, false);
        fillAnimation(null);
    }

    /**
     * 清除加载地址
     */
    private void clearAnimationUri() {
        // 清除动画地址
        setCurrentAnimationUri(null);
    }

    // http异步加载动画框架  -------------------------------------------------------------------------

    /**
     * 请求资源成功
     *
     * @param task     请求任务
     * @param resource 请求到的资源
     */
    @Override
    public void onSuccess(ResourceTask<LottieComposition> task, String url, LottieComposition resource) {
        if (isDebugEnabled()) {
            logDebug("onResourceTaskResult = " + resource + ", url = " + url);
        }

        // 展示将要加载的动画
        showComposition(resource, true);
        // 清除Http动画加载任务，只有task与当前任务相同时才清除
        clearResourceTask(task);
    }

    /**
     * 请求资源失败
     *
     * @param task  任务
     * @param error 资源地址
     */
    @Override
    public void onFailure(ResourceTask<LottieComposition> task, String error) {
        // Forgetting the URI lets a later call with the same URI retry; the placeholder set before
        // the request stays visible.
        if (isDebugEnabled()) {
            logDebug("onResourceTaskFailure url = " + error);
        }

        // 清除动画地址
        clearAnimationUri();
        // 清除Http动画加载任务，只有task与当前任务相同时才清除
        clearResourceTask(task);
    }

    // 加载动画  -------------------------------------------------------------------------

    /**
     * 同步加载动画
     *
     * @param animationUri 资源地址
     */
    private LottieComposition loadComposition(String animationUri) {
        return getResourceWorker().loadAndCache(getContext(), animationUri);
    }

    /**
     * 请求星图播放动画
     *
     * @param animationUri 资源地址
     */
    private void requestComposition(String animationUri) {
        // 异步下载动画资源
        resourceTask = getResourceWorker().obtainTask(getContext(), animationUri);
        // A null task means no callback will come, so the view keeps showing the placeholder.
        if (resourceTask != null) {
            resourceTask.addCallback(this);
        }
    }

    /**
     * 取消正在异步加载的task
     */
    private void cancelResourceTask() {
        // Only detaches this view as a listener; after this the task's result no longer reaches
        // the view.
        if (resourceTask != null) {
            resourceTask.removeCallback(this);
            resourceTask = null;
        }
    }

    /**
     * Returns one shared singleton, so all instances use the same cache and requests.
     */
    public static LottieResourceWorker getResourceWorker() {
        return LottieResourceWorker.getInstance();
    }

    private void clearResourceTask(ResourceTask<LottieComposition> task) {
        // Compares by reference so that a callback from an older task cannot clear the field that
        // now holds a newer request.
        if (resourceTask == task) {
            resourceTask = null;
        }
    }

    // 内存缓存已经拿到，填充Lottie控件  -------------------------------------------------------------------------

    /**
     * 填充动画数据
     *
     * @param composition 动画数据
     */
    private void fillAnimation(LottieComposition composition) {
        // 动画正在播放暂停
        if (isAnimating()) {
            // 停止动画
            cancelAnimation();
        }
        // 设置新的动画数据
        if (composition == null) { // 没图片显示占位图
            // Clearing the drawable removes the last frame of the old composition from the view.
            setImageDrawable(null);
        } else {
            // Any running animation was cancelled above, so the new composition always starts from
            // a fresh playAnimation call.
            this.setComposition(composition);
            // 重新播放动画
            playAnimation();
            if (isDebugEnabled()) {
                logDebug("fillAnimationViewImage play animation, composition = " + composition.hashCode());
            }
        }
    }

    /**
     * 设置背景的占位图
     *
     * @param placeholderResId 占位图资源ID
     * @param useAnimate       true开启动画
     */
    private void setPlaceholderBackground(int placeholderResId, boolean useAnimate) {
        // A resource ID of 0 means no placeholder; then the background is faded out or removed.
        if (placeholderResId != 0) {
            Drawable cover = ResourceHelper.getDrawable(getContext(), placeholderResId);
            // The placeholder is the first layer and a transparent color the second, so starting
            // the transition fades from the placeholder to nothing.
            Drawable[] layers = {cover, new ColorDrawable(Color.TRANSPARENT)};
            TransitionDrawable drawable = new TransitionDrawable(layers);

            // Cross-fading lets the placeholder layer fade out rather than remain drawn under the
            // transparent layer.
            drawable.setCrossFadeEnabled(true);
            setBackground(drawable);
        } else {
            Drawable current = getBackground();
            // The fade needs a TransitionDrawable already set by an earlier placeholder call; any
            // other background is simply removed.
            if (useAnimate && current instanceof TransitionDrawable) {
                TransitionDrawable transitionDrawable = ((TransitionDrawable) current);
                // Fades the placeholder to transparent over 150 milliseconds; the drawable stays
                // set as the background afterwards.
                transitionDrawable.startTransition(150);
            } else {
                setBackground(null);
            }
        }
    }

    // 日志  -------------------------------------------------------------------------

    /**
     * 调试日志输出
     *
     * @param message 输出消息
     */
    private void logDebug(String message) {
        // Logs under the configured tag and prefixes each message with this class's simple name,
        // which is the subclass name for a subclass.
        Log2.logInfo(AnimationConfigHolder.getLogTag(), getLogTag() + "   " + message);
    }

    /**
     * 获取调试Tag
     *
     * @return tag
     */
    private String getLogTag() {
        return this.getClass().getSimpleName();
    }

    // 静态方法  -------------------------------------------------------------------------

    private static boolean isDebugEnabled() {
        return AnimationConfigHolder.isDebugEnabled();
    }

    // 实现外部接口  -------------------------------------------------------------------------

    /**
     * @return View动画View
     */
    @Override
    public View getAnimationView() {
        // The view itself is the animation, so callers can add it to a layout directly.
        return this;
    }
}
