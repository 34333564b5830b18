/*
 * Shows a splash advert picture with a skip button and a per-second countdown, and reports
 * progress to an AdvertListener. showAdvert stores the advert, starts loading its picture and
 * hides the view. startCountdown makes the view visible and arms a fallback MSG_SKIP if the
 * picture hasn't loaded yet. When the image listener reports the final image, it cancels that
 * fallback, reveals the skip button and starts MSG_TICK messages. These count down one second at a
 * time until onCountdownFinished. loadState, advert and the shared handler link these steps, and
 * clicks stop the countdown when the listener returns true.
 */
package com.lanrito.card.page.launcher.splash;

import android.app.Activity;
import android.graphics.drawable.Animatable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.rentalor.ui.ViewBasedActivity;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.facebook.drawee.controller.BaseControllerListener;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.ShapeDrawables;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.mgr.advert.bean.Advert;
import com.lanrito.card.mgr.advert.bean.ThirdAdvert;

public class SplashAdvertView extends ViewBasedActivity implements View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    private FrescoImageView imageView;
    private TextView skipView;

    /**
     * arg1 of a MSG_TICK carries the milliseconds to display when that message arrives.
     */
    private final int MSG_TICK = 1;
    // 开始展示后若图片未能及时加载完成则发出，图片加载成功后移除
    private final int MSG_SKIP = 2;

    /**
     * loadPic sets LOADING, and the image callbacks set LOADED or FAILED. isSameAdvert and
     * startCountdown read this state to decide whether to reload and whether to arm the skip
     * fallback.
     */
    private final int STATE_INIT = 1;
    private final int STATE_LOADING = 2;
    private final int STATE_LOADED = 3;
    private final int STATE_FAILED = 4;

    private Advert advert;
    private ThirdAdvert thirdAdvert;

    private int loadState = STATE_INIT;

    /**
     * Delay after startCountdown before MSG_SKIP fires onSkipTriggered, if the picture hasn't
     * loaded by then.
     */
    private final int SKIP_DELAY_MS = 3000;

    /**
     * A Handler built without a Looper binds to the looper of the thread that creates this view.
     * Both message kinds end up in handleTick on that thread.
     */
    private Handler handler = new Handler() {
        public static ChangeQuickRedirect changeQuickRedirect;

        public void handleMessage(Message message) {
            if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10926, new Class[]{Message.class}, Void.TYPE).isSupported) {
                return;
            }
            SplashAdvertView.this.handleTick(message);
        }
    };

    private AdvertListener listener;

    public SplashAdvertView(Activity activity, View view) {
        super(activity, view);
    }

    @Override
    public void initView(View view, Object... args) {
        if (PatchProxy.proxy(new Object[]{view, args}, this, changeQuickRedirect, false, 10904, new Class[]{View.class, Object[].class}, Void.TYPE).isSupported) {
            return;
        }
        this.skipView = ((TextView)view.findViewById(R.id.tvSkip));
        ViewUtils.setBackground(this.skipView, ShapeDrawables.createDefaultDrawable());
        this.skipView.setOnClickListener(this);
        // Puts the skip button 14dp below the status bar. For example, at density 3 with a 72px
        // status bar the top margin is 42 + 72 = 114px.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams)this.skipView.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.topMargin = (DensityUtils.dpToPx(view.getContext(), 14.0F) + StatusBarHelper.getInstance().getStatusBarHeight(getActivity()));
        }
        this.imageView = ((FrescoImageView)view.findViewById(R.id.aivAdvert));
        this.imageView.setFadeIn(false);
        this.imageView.setOnClickListener(this);
        this.imageView.setBaseControllerListener(new BaseControllerListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            // A failure only records FAILED and tells the listener nothing. If startCountdown has
            // already armed MSG_SKIP, that message is what reports the splash as skippable.
            public void onFailure(String id, Throwable throwable) {
                if (PatchProxy.proxy(new Object[]{id, throwable}, this, changeQuickRedirect, false, 10928, new Class[]{String.class, Throwable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFailure(id, throwable);
                SplashAdvertView.this.loadState = STATE_FAILED;
                if (Log2.isEnabled()) {
                    Log2.logInfo(SplashAdvertView.this.simpleTag(), "advert pic failure");
                }
            }

            // The skip fallback is cancelled first so it can't fire after a successful load. Ticks
            // start here rather than in startCountdown, one second apart. The first tick carries
            // duration minus 1000 because the full duration is already on screen. For example, a
            // 5-second advert shows 5, then 4, 3, 2, 1 and 0 a second apart, and
            // onCountdownFinished runs at 0.
            public void onFinalImageSet(String id, Object imageInfo, Animatable animatable) {
                if (PatchProxy.proxy(new Object[]{id, imageInfo, animatable}, this, changeQuickRedirect, false, 10927, new Class[]{String.class, Object.class, Animatable.class}, Void.TYPE).isSupported) {
                    return;
                }
                super.onFinalImageSet(id, imageInfo, animatable);
                SplashAdvertView.this.loadState = STATE_LOADED;
                if (Log2.isEnabled()) {
                    Log2.logInfo(SplashAdvertView.this.simpleTag(), "advert pic loaded");
                }
                SplashAdvertView.this.cancelSkip();
                ViewUtils.setVisible(SplashAdvertView.this.skipView);
                if (SplashAdvertView.this.listener != null) {
                    SplashAdvertView.this.listener.onAdvertPicLoaded(SplashAdvertView.this.advert);
                }
                SplashAdvertView.this.scheduleTick((int)SplashAdvertView.this.getDurationMs() - 1000);
                if (SplashAdvertView.this.listener != null) {
                    SplashAdvertView.this.listener.onAdvertShown(SplashAdvertView.this.advert);
                }
            }
        });
        // Resets to no advert. showAdvert(null) clears the skip text and hides the skip button and
        // the content, but loadPic(null) still marks the state LOADING.
        showAdvert(null);
        setThirdAdvert(null);
    }

    public void setAdvertListener(AdvertListener listener) {
        this.listener = listener;
    }

    /**
     * Only pending MSG_TICK messages are removed when the listener returns true, so
     * onCountdownFinished no longer arrives. Nothing happens without a listener.
     */
    public void onClick(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 10905, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        if (this.listener == null) {
            return;
        }
        if (view.getId() == R.id.aivAdvert) {
            if (this.listener.onAdvertClick(this.advert)) {
                cancelTick();
            }
        } else if (view.getId() == R.id.tvSkip) {
            if (this.listener.onSkipClick(this.advert)) {
                cancelTick();
            }
        }
    }

    public Advert getAdvert() {
        return this.advert;
    }

    public ThirdAdvert getThirdAdvert() {
        return this.thirdAdvert;
    }

    /**
     * Returns false without reloading when the same picture is already loading or loaded. The new
     * advert object is still stored, so later duration and skip checks use it. Otherwise it starts
     * a load, hides the skip button and the whole content until startCountdown, and returns true.
     */
    public boolean showAdvert(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10906, new Class[]{Advert.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        if (isSameAdvert(advert)) {
            this.advert = advert;
            return false;
        }
        this.advert = advert;
        loadPic(getPicUrl(advert));
        updateSkipText(-1L);
        ViewUtils.setInvisible(this.skipView);
        ViewUtils.setInvisible(getContentView());
        return true;
    }

    /**
     * Returns true when the third-party advert is cleared with null, and false when one is set.
     */
    public boolean setThirdAdvert(ThirdAdvert thirdAdvert) {
        this.thirdAdvert = thirdAdvert;
        return thirdAdvert == null;
    }

    private String getPicUrl(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10907, new Class[]{Advert.class}, String.class);
        if (result.isSupported) {
            return (String)result.result;
        }
        if (advert == null) {
            return null;
        }
        if (StringUtils.isEmpty(advert.getLocalPicPath())) {
            return advert.getPic();
        }
        return "file://" + advert.getLocalPicPath();
    }

    // 同一图片正在加载或已加载完成时不再重复加载
    private boolean isSameAdvert(Advert advert) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{advert}, this, changeQuickRedirect, false, 10908, new Class[]{Advert.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        // Only the remote pic URLs are compared, not the local paths. Two adverts with the same
        // pic are treated as different while the state is INIT or FAILED, so a failed picture is
        // requested again.
        Advert current = this.advert;
        if (current != null && advert != null && StringUtils.sameText(current.getPic(), advert.getPic())) {
            if (this.loadState == STATE_LOADING || this.loadState == STATE_LOADED) {
                return true;
            }
        }
        return false;
    }

    private void loadPic(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 10909, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // The state is set before the request starts so that a repeat showAdvert call already sees
        // LOADING.
        this.loadState = STATE_LOADING;
        // Decodes at screen size so a large advert picture isn't held at full resolution.
        this.imageView.setImageUriWithResize(url, new ResizeOptions(ScreenConstants.screenWidthPx, ScreenConstants.screenHeightPx));
        if (Log2.isEnabled()) {
            Log2.logInfo(simpleTag(), "load pic = " + url);
        }
    }

    public boolean hasAdvert() {
        return this.advert != null;
    }

    public boolean hasThirdAdvert() {
        return this.thirdAdvert != null;
    }

    /**
     * Returns false and shows nothing unless the advert has a picture and a positive duration.
     * This method doesn't start ticks: if the picture loaded earlier, the ticks are already
     * running, and otherwise they start in onFinalImageSet.
     */
    public boolean startCountdown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10910, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        if (hasCountdown()) {
            updateSkipText(getDurationMs());
            if (this.skipView != null) {
                // The button is shown either way, but it only takes clicks when the advert allows
                // skipping.
                this.skipView.setClickable(canSkip());
            }
            ViewUtils.setVisible(getContentView());
            if (this.loadState != STATE_LOADED) {
                this.handler.sendEmptyMessageDelayed(MSG_SKIP, SKIP_DELAY_MS);
            }
            return true;
        }
        return false;
    }

    private boolean hasCountdown() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10912, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        return hasAdvert() && !StringUtils.isEmpty(this.advert.getPic()) && this.advert.getDuration() > 0L;
    }

    /**
     * Called only through the handler, so it runs on the handler's thread.
     */
    private void handleTick(Message message) {
        if (PatchProxy.proxy(new Object[]{message}, this, changeQuickRedirect, false, 10914, new Class[]{Message.class}, Void.TYPE).isSupported) {
            return;
        }
        if (message == null) {
            return;
        }
        switch (message.what) {
            default:
                return;
            case MSG_TICK:
                // A negative value is shown as 0 and ends the countdown. For example, an advert
                // with duration 0 whose picture loads schedules -1000, so onCountdownFinished runs
                // on the first tick.
                if (message.arg1 < 0) {
                    message.arg1 = 0;
                }
                updateSkipText(message.arg1);
                if (message.arg1 == 0) {
                    if (this.listener != null) {
                        this.listener.onCountdownFinished(this.advert);
                    }
                    return;
                } else {
                    scheduleTick(message.arg1 - 1000);
                    return;
                }
            // Reached only when the picture hasn't loaded within SKIP_DELAY_MS of startCountdown.
            case MSG_SKIP:
                if (this.listener != null) {
                    this.listener.onSkipTriggered(this.advert);
                }
        }
    }

    private boolean canSkip() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10915, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean)result.result).booleanValue();
        }
        return this.advert != null && this.advert.isCanSkip();
    }

    private long getDurationMs() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10916, new Class[0], Long.TYPE);
        if (result.isSupported) {
            return ((Long)result.result).longValue();
        }
        if (this.advert == null) {
            return 0L;
        }
        // The advert's duration is in seconds. A duration of 5 gives 5000 ms.
        return this.advert.getDuration() * 1000L;
    }

    /**
     * A negative value clears the text. Otherwise the value is shown in whole seconds, truncated,
     * so 4999 ms displays as 4. The skip label is used when the advert can be skipped, and a
     * seconds-only label otherwise.
     */
    private void updateSkipText(long millis) {
        if (PatchProxy.proxy(new Object[]{new Long(millis)}, this, changeQuickRedirect, false, 10917, new Class[] { Long.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        if (millis < 0L) {
            this.skipView.setText("");
            return;
        }
        if (canSkip()) {
            this.skipView.setText("跳过 " + millis/1000);
            return;
        }
        this.skipView.setText(millis/1000 + "秒");
    }

    /**
     * Each tick is posted one second ahead. Its arg1 is the remaining time to show when it runs.
     */
    private void scheduleTick(int millis) {
        if (PatchProxy.proxy(new Object[] { new Integer(millis) }, this, changeQuickRedirect, false, 10918, new Class[] { Integer.TYPE }, Void.TYPE).isSupported) {
            return;
        }
        Message message = this.handler.obtainMessage();
        message.what = MSG_TICK;
        message.arg1 = millis;
        this.handler.sendMessageDelayed(message, 1000L);
    }

    /**
     * Stops the countdown: without pending ticks, onCountdownFinished is never called.
     */
    private void cancelTick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10919, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.handler.removeMessages(MSG_TICK);
    }

    private void cancelSkip() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 10921, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.handler.removeMessages(MSG_SKIP);
    }

    /**
     * The boolean results of onAdvertClick and onSkipClick decide whether the countdown stops. No
     * caller here reads the result of onSkipTriggered.
     */
    public static abstract interface AdvertListener {
        public abstract boolean onAdvertClick(Advert advert);

        public abstract void onAdvertPicLoaded(Advert advert);

        public abstract void onAdvertShown(Advert advert);

        public abstract void onCountdownFinished(Advert advert);

        public abstract boolean onSkipClick(Advert advert);

        public abstract boolean onSkipTriggered(Advert advert);
    }

    /**
     * Uses the runtime class name, so a subclass logs under its own name.
     */
    private String simpleTag() {
        return getClass().getSimpleName();
    }
}
