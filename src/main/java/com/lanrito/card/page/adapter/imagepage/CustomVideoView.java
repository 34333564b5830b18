/*
 * Wraps VideoView so the player's state can be read and driven without exceptions escaping. Three
 * atomic flags track surface lifetime, an unfinished seek and whether the current video is
 * prepared. The prepared listener captures the MediaPlayer, can resize the view to a size chosen
 * by VideoActionsCallback, and only then binds the info and seek listeners on that player.
 * seekSafely and setSoundEnabled work on the captured player, so they need a prior prepare. Player
 * and touch events go to VideoActionsCallback and to the optional prepared and seek listeners.
 */
package com.lanrito.card.page.adapter.imagepage;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.util.concurrent.atomic.AtomicBoolean;

public class CustomVideoView extends VideoView {
    private static final String TAG = "CustomVideoView";
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * May be null; every call site checks for null first.
     */
    private VideoActionsCallback actionsCallback;

    /**
     * Null until the first onPrepared, which stores the player VideoView created; seekSafely and
     * setSoundEnabled depend on it.
     */
    private MediaPlayer mediaPlayer;
    private SeekCompleteCallback seekListener;
    private PreparedCallback preparedListener;

    /**
     * True from a seek issued by seekSafely until onSeekComplete or the next onPrepared. While it
     * is true, further seekSafely calls are dropped.
     */
    private AtomicBoolean seeking = new AtomicBoolean(false);
    /**
     * Updated by surfaceCallback, so callers can check isSurfaceDestroyed before drawing or
     * seeking.
     */
    private AtomicBoolean surfaceDestroyed = new AtomicBoolean(false);
    // Set once the current video reported prepared; cleared when a new video is set or suspended
    private AtomicBoolean prepared = new AtomicBoolean(false);
    /**
     * Only records the last URI passed to setVideoURI; hasVideoPath reads it.
     */
    private Uri videoUri;

    /**
     * Registered in init and kept in a field; it only flips surfaceDestroyed as the surface comes
     * and goes.
     */
    SurfaceHolder.Callback surfaceCallback = new SurfaceHolder.Callback() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void surfaceCreated(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7012, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            surfaceDestroyed.set(false);
        }

        @Override
        public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

        }

        @Override
        public void surfaceDestroyed(SurfaceHolder holder) {
            if (PatchProxy.proxy(new Object[]{holder}, this, changeQuickRedirect, false, 7013, new Class[]{SurfaceHolder.class}, Void.TYPE).isSupported) {
                return;
            }
            surfaceDestroyed.set(true);
        }
    };

    public interface VideoActionsCallback {
        Point getVideoSize(MediaPlayer mp);

        void onPlaybackPaused();

        void onPlayerSeekComplete(MediaPlayer mp);

        void onViewTouch(View v, MotionEvent event);

        void onPlayerPrepared(MediaPlayer mp);

        void onPlayerInfo(MediaPlayer mp, int what, int extra);

        void onPlayerError(MediaPlayer mp, int what, int extra);

        void onPlayerCompletion(MediaPlayer mp);
    }

    public interface PreparedCallback {
        void onVideoPrepared(VideoView view, MediaPlayer mp);
    }

    public interface SeekCompleteCallback {
        void onVideoSeekComplete(VideoView view, MediaPlayer mp);
    }

    /**
     * actionsCallback may be null; init runs right away to attach the player and surface
     * listeners.
     */
    public CustomVideoView(@NonNull Context context, VideoActionsCallback actionsCallback) {
        super(context);
        this.actionsCallback = actionsCallback;
        init();
    }

    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6995, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Places this video surface above any other SurfaceView in the same window.
        this.setZOrderMediaOverlay(true);
        setPlayerListeners();
        if (this.getHolder() != null) {
            getHolder().addCallback(surfaceCallback);
        }
    }

    public void setVideoActionsCallback(VideoActionsCallback actionsCallback) {
        this.actionsCallback = actionsCallback;
    }

    public void setSeekListener(SeekCompleteCallback listener) {
        seekListener = listener;
    }

    public void setPreparedListener(PreparedCallback listener) {
        preparedListener = listener;
    }

    /**
     * Called from onPrepared after mediaPlayer is assigned. It returns early if no player has been
     * captured yet.
     */
    private void bindMediaPlayerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6996, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (mediaPlayer == null) {
            return;
        }
        mediaPlayer.setOnInfoListener(new MediaPlayer.OnInfoListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onInfo(MediaPlayer mp, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 7006, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                // Only the first-rendered-frame event is handled: it clears the background and
                // notifies the callback. Other info codes are swallowed.
                if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                    setBackgroundColor(Color.TRANSPARENT);
                    if (actionsCallback != null) {
                        actionsCallback.onPlayerInfo(mp, what, extra);
                    }
                }
                // Reports every info event as handled, including the ones not forwarded.
                return true;
            }
        });
        mediaPlayer.setOnSeekCompleteListener(new MediaPlayer.OnSeekCompleteListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onSeekComplete(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7007, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The flag is cleared before the callbacks run, so a callback may start another
                // seekSafely right away.
                seeking.set(false);
                if (actionsCallback != null) {
                    actionsCallback.onPlayerSeekComplete(mp);
                }
                if (seekListener != null) {
                    seekListener.onVideoSeekComplete(CustomVideoView.this, mp);
                }
            }
        });
    }

    private void setPlayerListeners() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6997, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onPrepared(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7008, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }

                // This is where the player becomes reachable for seekSafely, setSoundEnabled and
                // bindMediaPlayerListeners. A new prepare also clears any unfinished seek.
                mediaPlayer = mp;
                seeking.set(false);
                prepared.set(true);
                if (actionsCallback != null) {
                    Point size = actionsCallback.getVideoSize(mp);
                    if (size != null) {
                        // The callback's point is used as exact width and height, centred. A null
                        // point keeps the current layout params.
                        FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(size.x, size.y);
                        flp.gravity = Gravity.CENTER;
                        setLayoutParams(flp);
                    }
                }

                // Listeners on the raw player are bound only here, because mediaPlayer is only
                // assigned in this method.
                bindMediaPlayerListeners();
                if (actionsCallback != null) {
                    actionsCallback.onPlayerPrepared(mp);
                }
                if (preparedListener != null) {
                    preparedListener.onVideoPrepared(CustomVideoView.this, mp);
                }

            }
        });
        // 视频完成
        setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onCompletion(MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7009, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (actionsCallback != null) {
                    actionsCallback.onPlayerCompletion(mp);
                }
            }
        });
        // 播放器出错
        setOnErrorListener(new MediaPlayer.OnErrorListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onError(MediaPlayer mp, int what, int extra) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{mp, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 7010, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (actionsCallback != null) {
                    actionsCallback.onPlayerError(mp, what, extra);
                }
                // Returning true marks the error as handled, so VideoView neither shows its own
                // error dialog nor calls the completion listener.
                return true;
            }
        });
        setOnTouchListener(new OnTouchListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                PatchProxyResult result = PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 7011, new Class[]{View.class, MotionEvent.class}, Boolean.TYPE);
                if (result.isSupported) {
                    return (Boolean) result.result;
                }
                if (actionsCallback != null) {
                    actionsCallback.onViewTouch(v, event);
                }
                // Every touch is consumed here, even with no callback set.
                return true;
            }
        });
    }

    /**
     * Pauses only when VideoView reports it can; any exception is dropped, so a call in a bad
     * player state does nothing.
     */
    public void pauseSafely() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 6998, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            if (canPause()) {
                super.pause();
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        if (PatchProxy.proxy(new Object[]{state}, this, changeQuickRedirect, false, 6999, new Class[]{Parcelable.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public void suspend() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7000, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Failures from the base suspend are ignored, and the prepared flag is cleared in either
        // case.
        try {
            super.suspend();
        } catch (Throwable th) {
        }
        prepared.set(false);
    }

    public void seekSafely(int msec) {
        if (PatchProxy.proxy(new Object[]{new Integer(msec)}, this, changeQuickRedirect, false, 7001, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Example: calling seekSafely(1000) and then seekSafely(2000) before the first seek
        // completes drops the second call.
        if (seeking.get()) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // On API 26 and later, SEEK_CLOSEST seeks to the nearest frame instead of the
                // nearest key frame. If mediaPlayer is still null this throws, and the catch falls
                // back to the base seekTo.
                mediaPlayer.seekTo(msec, MediaPlayer.SEEK_CLOSEST);
            } else {
                super.seekTo(msec);
            }
            // The flag is set only after a seek was actually issued, so a failed attempt does not
            // block later calls.
            seeking.set(true);
        } catch (Exception e1) {
            try {
                super.seekTo(msec);
                seeking.set(true);
            } catch (Exception e2) {
                // Both seek paths failed, so no seek is pending and the next call may retry.
                seeking.set(false);
            }
        }
    }

    public boolean isSurfaceDestroyed() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7002, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return surfaceDestroyed.get();
    }

    /**
     * Sets both channels to full volume or to silence. Returns false when no player has been
     * captured yet or the call throws.
     */
    public boolean setSoundEnabled(boolean enabled) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Byte(enabled ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7003, new Class[]{Boolean.TYPE}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            mediaPlayer.setVolume(enabled ? 1 : 0, enabled ? 1 : 0);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public boolean isPlaying() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7004, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // The base call can throw when the player is in a bad state; that case is reported as
            // not playing.
            return super.isPlaying();
        } catch (Exception e) {
            return false;
        }
    }

    @Override
    public void setVideoURI(Uri uri) {
        // prepared is reset before the base call, so only the prepare of this new URI can set it
        // again.
        videoUri = uri;
        prepared.set(false);
        super.setVideoURI(uri);
    }

    /** Whether a video was set on this view. */
    public boolean hasVideoPath() {
        return videoUri != null;
    }

    /** Whether the current video has reported prepared (and was not suspended since). */
    public boolean isPrepared() {
        return prepared.get();
    }

    /** Shows the frame at the given time (ms) without starting playback. */
    public void showFrameAt(int msec) {
        // Seeking on an unprepared or suspended video is skipped. Even when prepared, the seek is
        // dropped while another one is pending.
        if (!isPrepared()) {
            return;
        }
        seekSafely(msec);
    }
}
