/*
 * Shows an in-app push as a card in a system overlay window. The card slides down from above the
 * screen top, stays for four seconds, then slides back up before its view is removed. showPush
 * builds an instance through create, which returns null if construction throws, stores the click
 * listener and calls updateAndShow. Both slide animations write the window's y offset through
 * onAnimationUpdate. When the slide-out ends, the view is removed and, only if the card was
 * tapped, the click listener is then called. A tap while the card is showing cancels the timer and
 * the slide-in and starts the slide-out at once, and sound types 2 and 3 play a sound when the
 * overlay app op reports allowed.
 */
package com.lanrito.card.mgr.nmc;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PixelFormat;
import android.media.MediaPlayer;
import android.os.Binder;
import android.os.Build;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.device.StatusBarUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.acontext.CpApp;

import java.lang.reflect.Method;

public class CpNmcPushPop implements ValueAnimator.AnimatorUpdateListener, View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The most recent slide animation; slideIn and slideOut each replace it, and cancelAnimation
     * stops it if it is still running.
     */
    private ValueAnimator animator;
    /**
     * Set by a tap and read when the slide-out ends, to decide whether clickListener fires.
     */
    private boolean clicked;
    private View.OnClickListener clickListener;
    /**
     * True from the start of slideIn until slideOut starts; a tap only starts a slide-out while
     * this is true.
     */
    private boolean isShowing;
    private WindowManager.LayoutParams layoutParams;
    private PopView popView;
    /**
     * How far above its resting place the card starts and ends: 80dp plus the status bar height.
     * For example, at density 3 with a 72px bar this is 240 + 72 = 312px, so y animates between
     * -312 and 0.
     */
    private final int slideDistance = DensityUtils.dpToPx(CardApp.getApp(), 80.0f) + StatusBarUtils.getStatusBarHeight(CardApp.getApp());
    private final int soundTypeLegacy = 2;
    private final int soundTypeV3 = 3;
    /**
     * Bound to the constructing thread's Looper; if that thread has none, construction throws and
     * create returns null.
     */
    private Handler handler = new Handler();
    /**
     * Posted 4000 ms after each show to start the slide-out; a tap removes it first.
     */
    private Runnable hideRunnable = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6252, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            CpNmcPushPop.this.slideOut();
        }
    };
    private WindowManager windowManager;

    public static void showPush(Context context, String title, String desc, String image, int soundType, View.OnClickListener onClickListener) {
        if (PatchProxy.proxy(new Object[]{context, title, desc, image, new Integer(soundType), onClickListener}, null, changeQuickRedirect, true, 6237, new Class[]{Context.class, String.class, String.class, String.class, Integer.TYPE, View.OnClickListener.class}, Void.TYPE).isSupported) {
            return;
        }
        // create returns null when construction throws, and the push is then dropped without any
        // callback.
        CpNmcPushPop create = create(context);
        if (create != null) {
            create.setClickListener(onClickListener);
            create.updateAndShow(title, desc, image, soundType);
        }
    }

    public static CpNmcPushPop create(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6238, new Class[]{Context.class}, CpNmcPushPop.class);
        if (result.isSupported) {
            return (CpNmcPushPop) result.result;
        }
        try {
            return new CpNmcPushPop(context);
        } catch (Throwable th) {
            if (Log2.isEnabled()) {
                th.printStackTrace();
            }
            return null;
        }
    }

    private CpNmcPushPop(Context context) {
        // The WindowManager is fetched before setupWindow, which needs it to add the view.
        this.windowManager = (WindowManager) context.getSystemService("window");
        setupWindow(context);
    }

    private void setupWindow(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6239, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // The card is created and gets its click listener even if adding it to the window fails
        // below.
        this.popView = new PopView(context);
        this.popView.setOnClickListener(this);
        // If addView throws, the exception is swallowed and the view stays detached. On KitKat and
        // later, the attachment checks then skip every layout update and the removal.
        try {
            this.layoutParams = createLayoutParams();
            this.windowManager.addView(this.popView, this.layoutParams);
        } catch (Exception e) {
        }
    }

    public void setClickListener(View.OnClickListener onClickListener) {
        this.clickListener = onClickListener;
    }

    public void updateAndShow(String title, String desc, String image, int soundType) {
        if (PatchProxy.proxy(new Object[]{title, desc, image, new Integer(soundType)}, this, changeQuickRedirect, false, 6240, new Class[]{String.class, String.class, String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Content is bound before the slide starts, and the hide timer is posted only after
        // slideIn has set isShowing.
        this.popView.bindContent(title, desc, image);
        slideIn();
        // The 4000 ms count from the start of the 400 ms slide-in, so the card rests fully in
        // place for about 3.6 s.
        this.handler.postDelayed(this.hideRunnable, 4000L);
        // Sound plays only when the overlay app op reports allowed.
        if (hasOverlayPermission(CpApp.getApp())) {
            playSound(soundType);
        }
    }

    private void playSound(int soundType) {
        if (PatchProxy.proxy(new Object[]{new Integer(soundType)}, this, changeQuickRedirect, false, 6241, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        MediaPlayer mediaPlayer = null;
        try {
            // Type 2 plays sound_push and type 3 plays sound_push_v3; any other type leaves
            // mediaPlayer null, and nothing plays.
            if (soundType == soundTypeLegacy) {
                mediaPlayer = MediaPlayer.create(CpApp.getApp(), R.raw.sound_push);
            } else if (soundType == soundTypeV3) {
                mediaPlayer = MediaPlayer.create(CpApp.getApp(), R.raw.sound_push_v3);
            }
            // MediaPlayer.create returns null when the sound can't be prepared, so this check
            // covers that case as well.
            if (mediaPlayer != null) {
                mediaPlayer.setLooping(false);
                // Playback does not loop, and the completion listener releases the player, so each
                // call creates and frees its own player.
                mediaPlayer.setOnCompletionListener(MediaPlayer::release);
                mediaPlayer.start();
            }
        } catch (Exception e) {
        }
    }

    // Checks app op 24 (system alert window) through reflection.
    public static boolean hasOverlayPermission(Context context) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{context}, null, changeQuickRedirect, true, 6242, new Class[]{Context.class}, Boolean.TYPE);
        if (result.isSupported) {
            return ((Boolean) result.result).booleanValue();
        }
        // A null context, a missing service or a failed lookup all answer false.
        if (context == null) {
            return false;
        }
        try {
            Object systemService = context.getSystemService("appops");
            if (systemService == null) {
                return false;
            }
            // Resolved reflectively on the service's runtime class; a NoSuchMethodException from
            // getMethod lands in the Throwable catch and yields false.
            Method method = systemService.getClass().getMethod("checkOp", Integer.TYPE, Integer.TYPE, String.class);
            if (method == null) {
                return false;
            }
            // Any reflection failure counts as not allowed.
            return ((Integer) method.invoke(systemService, 24, Integer.valueOf(Binder.getCallingUid()), context.getPackageName())).intValue() == AppOpsManager.MODE_ALLOWED;
        } catch (Throwable th) {
            return false;
        }
    }

    private void slideIn() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6243, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animator = new ValueAnimator();
        // From -slideDistance to 0 over 400 ms: the card starts fully above the top edge and ends
        // at y = 0.
        this.animator.setIntValues(-this.slideDistance, 0);
        this.animator.setDuration(400L);
        this.animator.addUpdateListener(this);
        this.animator.start();
        // isShowing turns true when the slide starts, not when it ends, so a tap during the
        // slide-in already triggers the slide-out.
        this.isShowing = true;
    }

    private void slideOut() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6244, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        this.animator = new ValueAnimator();
        // Mirror of slideIn: y moves from 0 to -slideDistance over 400 ms, carrying the card back
        // above the top edge.
        this.animator.setIntValues(0, -this.slideDistance);
        this.animator.setDuration(400L);
        this.animator.addUpdateListener(this);
        this.animator.addListener(new Animator.AnimatorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationCancel(Animator animator) {
            }

            @Override
            public void onAnimationRepeat(Animator animator) {
            }

            @Override
            public void onAnimationStart(Animator animator) {
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (PatchProxy.proxy(new Object[]{animator}, this, changeQuickRedirect, false, 6250, new Class[]{Animator.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (CpNmcPushPop.this.handler != null) {
                    // Removal is posted to the handler, so it runs after this listener has
                    // returned rather than inside the animator callback.
                    CpNmcPushPop.this.handler.post(() -> removeViewAndNotify());
                }
            }

            private void removeViewAndNotify() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6251, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // On KitKat and later, the view is removed only if it is attached, which covers a
                // failed addView. isAttachedToWindow only exists from KitKat, so older versions
                // attempt removal whenever popView exists.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                    if (CpNmcPushPop.this.popView != null && CpNmcPushPop.this.popView.isAttachedToWindow()) {
                        CpNmcPushPop.this.windowManager.removeView(CpNmcPushPop.this.popView);
                    }
                } else if (CpNmcPushPop.this.popView != null) {
                    CpNmcPushPop.this.windowManager.removeView(CpNmcPushPop.this.popView);
                }
                // The click listener fires only here, after the card has left the screen and its
                // window, and only when a tap set clicked.
                if (CpNmcPushPop.this.clicked && CpNmcPushPop.this.clickListener != null) {
                    CpNmcPushPop.this.clickListener.onClick(CpNmcPushPop.this.popView);
                }
            }
        });
        this.animator.start();
        // Cleared at once, so further taps during the slide-out do not start another one.
        this.isShowing = false;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 6245, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
            return;
        }
        // The animated int is the new window y; for example, halfway through slideIn with
        // slideDistance 312 it is about -156.
        int intValue = ((Integer) valueAnimator.getAnimatedValue()).intValue();
        WindowManager.LayoutParams layoutParams = this.layoutParams;
        if (layoutParams != null) {
            layoutParams.y = intValue;
        }
        // Same attachment guard as the removal path: updateViewLayout on a view that is not in the
        // window would throw, so detached views are skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PopView popView = this.popView;
            if (popView != null && popView.isAttachedToWindow()) {
                this.windowManager.updateViewLayout(this.popView, this.layoutParams);
            }
        } else if (this.popView != null) {
            this.windowManager.updateViewLayout(this.popView, this.layoutParams);
        }
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 6246, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // A tap while showing replaces the timer-driven exit with an immediate one. A tap while
        // already sliding out only records the click, which that slide-out's end then delivers.
        if (this.isShowing) {
            this.handler.removeCallbacks(this.hideRunnable);
            // Stops a still-running slide-in so it does not keep writing y alongside the new
            // slide-out.
            cancelAnimation();
            slideOut();
        }
        // Set after slideOut has started, but that slide-out's end handling runs 400 ms later, so
        // the flag is already set when it is read.
        this.clicked = true;
    }

    private void cancelAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6247, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null && valueAnimator.isRunning()) {
            this.animator.cancel();
        }
    }

    private WindowManager.LayoutParams createLayoutParams() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6248, new Class[0], WindowManager.LayoutParams.class);
        if (result.isSupported) {
            return (WindowManager.LayoutParams) result.result;
        }
        WindowManager.LayoutParams layoutParams = new WindowManager.LayoutParams();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // TYPE_APPLICATION_OVERLAY is required from API 26; earlier versions use
            // TYPE_SYSTEM_ALERT.
            layoutParams.type = WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY;
        } else {
            layoutParams.type = WindowManager.LayoutParams.TYPE_SYSTEM_ALERT;
        }
        // A transparent format, so the card's rounded corners and shadow show through.
        layoutParams.format = PixelFormat.TRANSPARENT;
        // The window can be placed above the screen top and never takes input focus.
        layoutParams.flags = WindowManager.LayoutParams.FLAG_WATCH_OUTSIDE_TOUCH | WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;
        // Anchored at the top left, so y is measured from the top edge.
        layoutParams.gravity = Gravity.TOP | Gravity.LEFT;
        layoutParams.x = 0;
        // y = 0 is the resting place; the animators move y between -slideDistance and this value.
        layoutParams.y = 0;
        // Full screen width, and as tall as the inflated card content.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        return layoutParams;
    }

    /**
     * Rounded white card (10dp radius, 5dp elevation) holding a logo, a title and a description
     * inflated from bu_push_notification.
     */
    private static final class PopView extends CardView {
        public static ChangeQuickRedirect changeQuickRedirect;
        private TextView descView;
        private FrescoImageView logoView;
        private TextView titleView;

        public PopView(Context context) {
            super(context);
            initStyle();
            initViews(context);
        }

        private void initStyle() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6253, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            setMaxCardElevation(DensityUtils.dpToPx(getContext(), 5.0f));
            setCardElevation(DensityUtils.dpToPx(getContext(), 5.0f));
            setRadius(DensityUtils.dpToPx(getContext(), 10.0f));
            setCardBackgroundColor(Color.WHITE);
        }

        private void initViews(Context context) {
            if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 6254, new Class[]{Context.class}, Void.TYPE).isSupported) {
                return;
            }
            // View.inflate with this card as root attaches the layout to it and returns the card,
            // so the lookups search its children.
            View inflate = inflate(context, R.layout.bu_push_notification, this);
            this.logoView = (FrescoImageView) inflate.findViewById(R.id.aivLogo);
            this.titleView = (TextView) inflate.findViewById(R.id.tvTitle);
            this.descView = (TextView) inflate.findViewById(R.id.tvDesc);
        }

        public void bindContent(String title, String desc, String image) {
            if (PatchProxy.proxy(new Object[]{title, desc, image}, this, changeQuickRedirect, false, 6255, new Class[]{String.class, String.class, String.class}, Void.TYPE).isSupported) {
                return;
            }
            // A null title or desc shows as empty text; an empty or null image falls back to the
            // launcher icon.
            this.titleView.setText(StringUtils.nullToEmpty(title));
            this.descView.setText(StringUtils.nullToEmpty(desc));
            if (!StringUtils.isEmpty((CharSequence) image)) {
                this.logoView.setImageUriByLp(image);
            } else {
                this.logoView.setImageResIdByLp(R.mipmap.ic_launcher);
            }
        }
    }
}
