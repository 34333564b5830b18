/*
 * Embeds a CustomVideoView in a black FrameLayout and keeps it in step with a
 * VideoControlPresenter that draws the controls, seek bar and time. Button clicks from the
 * presenter reach controlListener, which calls setVideoUri, seekTo, play, pause or setVoiceSilence
 * and then passes the click on to the external listener. Player events reach videoCallback, which
 * updates the widget's state and passes each event on to actionsCallback. The atomic fields hold
 * the shared state: prepared, paused, saved position, duration and completed. VideoWidgetData
 * carries the URL, cover image, size and silence flag. release() suspends the video view and drops
 * it, and seekTo, pause, setVoiceSilence, playFromStart and resume check for that null.
 */
package com.lanrito.card.page.adapter.imagepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.proguard.IKeepSource;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;

import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * 视频widget
 */
public class VideoWidget extends FrameLayout {

    /**
     * Every PatchProxy.proxy call in this class passes this field, and each method returns the
     * proxied result at once when that call reports isSupported, skipping the body below it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private static final String TAG = "VideoWidget";

    /**
     * Set false when a new URI is set or the widget is detached, and true in onPlayerPrepared;
     * isPrepared reads it, but resume() asks the video view instead.
     */
    private AtomicBoolean prepared = new AtomicBoolean(false);//是否准备好了
    /**
     * Starts true; play() sets it false, and release() or setPauseStatus set it directly.
     */
    private AtomicBoolean paused = new AtomicBoolean(true);//是否停止
    /**
     * Playback position in milliseconds. pause() stores it, completion and playFromStart reset it
     * to 0, and a play click seeks to it through getCurrentVideoProcess.
     */
    private AtomicLong currentPosition = new AtomicLong(0);//播放位置
    /**
     * Filled from MediaPlayer.getDuration on prepare, so it reads 0 until the first prepare.
     */
    private AtomicInteger duration = new AtomicInteger(0);//视频时长
    /**
     * Set by onPlayerCompletion and cleared by play() and by a successful setVideoUri.
     */
    private AtomicBoolean completed = new AtomicBoolean(false);//是否播放完成
    private CustomVideoView videoView;//自定义视频控件
    private VideoControlPresenter presenter;

    private VideoWidgetData videoData;

    /**
     * Told about each click after the widget has handled it; may be null.
     */
    private VideoControlPresenter.ControlListener externalControlListener;//外部监听
    /**
     * Receives the player events that videoCallback passes on; may be null.
     */
    private CustomVideoView.VideoActionsCallback actionsCallback;

    /**
     * When false, onViewTouch ignores every touch.
     */
    private boolean touchEnabled = true;

    /**
     * Registered on the presenter in init(), so every control click lands here first.
     */
    private VideoControlPresenter.ControlListener controlListener = new VideoControlPresenter.ControlListener() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onRetryClick(View view) {
            if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7042, new Class[]{View.class}, Void.TYPE).isSupported) {
                return;
            }
            // Without data there is no URL to retry, so nothing happens and the external listener
            // is not told.
            if (videoData == null) {
                return;
            }
            // The loading view stays up until the prepared callback below hides it and starts
            // playback.
            getPresenter().showLoading(true);

            // 设置视频uri，并且设置视频准备好的监听回调
            setVideoUri(videoData.getVideoUrl(), new CustomVideoView.PreparedCallback() {

                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onVideoPrepared(VideoView videoView, MediaPlayer mediaPlayer) {
                    if (PatchProxy.proxy(new Object[]{videoView, mediaPlayer}, this, changeQuickRedirect, false, 7044, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    getPresenter().showLoading(false);
                    play();
                }
            });
            // The external listener hears the retry as soon as the URI is set, before preparation
            // has finished.
            if (externalControlListener != null) {
                externalControlListener.onRetryClick(view);
            }
        }

        @Override
        public void onPlayStopClick(View widget, boolean playing) {
            if (PatchProxy.proxy(new Object[]{widget, new Byte(playing ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7041, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The presenter is updated first, so the control icon matches the new state before
            // playback reacts.
            getPresenter().onPlayStateChanged(playing);
            if (playing == true) {
                // Playback resumes only once the seek to the saved position completes. Example:
                // duration 30000 ms and saved position 30000 ms; getCurrentVideoProcess returns 0,
                // so a finished video starts again from its beginning.
                seekTo(getCurrentVideoProcess(), new CustomVideoView.SeekCompleteCallback() {

                    public static ChangeQuickRedirect changeQuickRedirect;

                    @Override
                    public void onVideoSeekComplete(VideoView videoView, MediaPlayer mediaPlayer) {
                        if (PatchProxy.proxy(new Object[]{videoView, mediaPlayer}, this, changeQuickRedirect, false, 7043, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        play();
                    }
                });
            } else {
                // pause() also stores the position that the next play click seeks back to.
                pause();
            }
            if (externalControlListener != null) {
                externalControlListener.onPlayStopClick(widget, playing);
            }
        }

        @Override
        public void onVoiceClick(View widget, boolean visible) {
            if (PatchProxy.proxy(new Object[]{widget, new Byte(visible ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7040, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // The flag is passed on as the silence value, so true mutes the sound and updates the
            // presenter's icon.
            setVoiceSilence(visible);
            if (externalControlListener != null) {
                externalControlListener.onVoiceClick(widget, visible);
            }
        }

        // Left empty here; suspendPlayback calls onVideoRetry on the external listener itself.
        @Override
        public void onVideoRetry(VideoView videoView) {

        }

    };

    /**
     * All constructors run init(). Only the data constructor stores videoData before that, so the
     * others start with the 100 dp default size and no cover image.
     */
    public VideoWidget(@NonNull Context context) {
        super(context);
        init();
    }

    public VideoWidget(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public VideoWidget(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    @SuppressLint("ClickableViewAccessibility")
    public VideoWidget(@NonNull Context context, VideoWidgetData data) {
        super(context);
        this.videoData = data;
        init();
    }

    /**
     * 控件初始化
     */
    private void init() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7020, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Black shows behind the video and around it wherever the video does not fill the view.
        setBackgroundColor(Color.BLACK);
        // The presenter needs its listener before any control can be clicked, so it is wired
        // before the video view exists.
        presenter = new VideoControlPresenter(this);

        presenter.setListener(controlListener);//视频播放界面的监听显示

        // videoCallback is declared further down, but field initialisers run before the
        // constructor body, so it is already set when init() runs.
        videoView = new CustomVideoView(getContext(), videoCallback);
        addView(videoView);

        // presenter.initViews runs after the video view has been added as the first child.
        presenter.initViews();

        applyVideoData();
    }

    /**
     * 应用视频数据
     */
    private void applyVideoData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7021, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without data both sides are 100 dp converted to pixels; with data, the data's width and
        // height are passed on unchanged.
        presenter.setVideoSize(videoData == null ? DensityUtils.dpToPx(getContext(), 100) : videoData.getVideoWidth(),
                videoData == null ? DensityUtils.dpToPx(getContext(), 100) : videoData.getVideoHeight());
        // No data means a null cover image URL.
        presenter.setImageUrl(videoData == null ? null : videoData.getVideoDefaultImgUrl());
    }

    /**
     * 设置视频widget控件数据
     */
    public void set(VideoWidgetData data) {
        if (PatchProxy.proxy(new Object[]{data}, this, changeQuickRedirect, false, 7022, new Class[]{VideoWidgetData.class}, Void.TYPE).isSupported) {
            return;
        }
        // The data is only swapped and re-applied; the current URI and playback stay as they are.
        // A new URL takes effect on the next retry, and the silence flag on the next prepare.
        this.videoData = data;
        applyVideoData();
    }

    /**
     * 获取video widget控件数据
     */
    public VideoWidgetData getVideoData() {
        return videoData;
    }

    /**
     * 外界设置监听
     */
    public void setVideoWidgetViewActions(VideoControlPresenter.ControlListener listener) {
        externalControlListener = listener;
    }

    /**
     * 设置视频控制回调
     */
    public void setVideoActionsCallback(CustomVideoView.VideoActionsCallback callback) {
        this.actionsCallback = callback;
    }

    /**
     * 准备好的回调
     */
    public void setPreparedListener(CustomVideoView.PreparedCallback preparedListener) {
        // Hands the listener straight to the video view, so it must be called before release().
        if (PatchProxy.proxy(new Object[]{preparedListener}, this, changeQuickRedirect, false, 7024, new Class[]{CustomVideoView.PreparedCallback.class}, Void.TYPE).isSupported) {
            return;
        }
        videoView.setPreparedListener(preparedListener);
    }

    /**
     * 获取控制器
     */
    public VideoControlPresenter getPresenter() {
        return presenter;
    }

    /**
     * 获取自定义视频控件
     */
    public CustomVideoView getVideoView() {
        return videoView;
    }

    /**
     * 设置视频播放地址
     */
    public boolean setVideoUri(String videoUrl, CustomVideoView.PreparedCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{videoUrl, callback}, this, changeQuickRedirect, false, 7025, new Class[]{String.class, CustomVideoView.PreparedCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        // An empty or null URL is rejected before the view is touched, and the state flags stay as
        // they were.
        if (TextUtils.isEmpty(videoUrl)) {
            Log2.logInfo(TAG, "Video url is null.");
            return false;
        }

        try {
            // The listener is set before the URI, so the prepare event of this source reaches it.
            videoView.setPreparedListener(callback);
            videoView.setVideoURI(Uri.parse(videoUrl));
            // Both flags are cleared only after setVideoURI has succeeded, so the new source
            // starts unprepared and not completed.
            completed.set(false);
            prepared.set(false);
            Log2.logInfo(TAG, "setVideoURI->mIsPrepared=false");
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * 调用系统的seek操作，需要设置监听，接收跳转完成的回调
     */
    public boolean seekTo(int pos, CustomVideoView.SeekCompleteCallback callback) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(pos), callback}, this, changeQuickRedirect, false, 7026, new Class[]{Integer.TYPE, CustomVideoView.SeekCompleteCallback.class}, Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (videoView == null) {
            return false;
        }
        // -1 means play from wherever the player is now: no seek happens and the callback is never
        // called.
        if (pos == -1) {
            play();
        } else {
            Log2.logInfo("BaseCouponDetailFra", "addSeekToCallback");
            // The listener is registered before the seek starts, so the seek's completion can
            // reach it.
            videoView.setSeekListener(callback);
            videoView.seekSafely(pos);
        }

        return true;
    }

    /**
     * 播放
     */
    public boolean play() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7027, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        try {
            // If start() throws, for example because release() has nulled the view, the catch
            // cancels the presenter's update tasks and returns false.
            videoView.start();
            setPauseStatus(false);
            completed.set(false);

            //启动seekbar更新联动
            getPresenter().startSeekBarUpdate();
            //启动时间更新联动
            getPresenter().startTimeUpdate();

            if (actionsCallback != null) {
                actionsCallback.onPlaybackPaused();
            }
            return true;
        } catch (Exception ex) {
            getPresenter().cancelTasks();
            return false;
        }
    }

    /**
     * 暂停
     */
    public boolean pause() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7028, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        if (videoView == null) {
            return false;
        }
        // The position is read after pausing, so it is the exact point where playback stopped.
        videoView.pauseSafely();
        currentPosition.set(videoView.getCurrentPosition());

        // Stops the seek bar and time updates that play() started.
        getPresenter().cancelTasks();
        return true;
    }

    /**
     * 设置静音
     */
    public void setVoiceSilence(boolean silence) {
        if (PatchProxy.proxy(new Object[]{new Byte(silence ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7029, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The sound and the presenter's icon change together; after release() neither changes.
        if (videoView != null) {
            videoView.setSoundEnabled(!silence);
            presenter.setVoiceSilence(silence);
        }
    }

    /**
     * 挂起播放并显示错误状态
     */
    public void suspendPlayback() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7030, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Suspending and then showing the error controls lets the user press retry, which runs
        // onRetryClick.
        if (videoView != null) {
            videoView.suspend();
            presenter.showLoading(false);
            presenter.showErrorControls();
        }
        // The external listener is told even when the video view is already null.
        if (externalControlListener != null) {
            externalControlListener.onVideoRetry(videoView);
        }
        presenter.cancelTasks();
    }

    /**
     * 获取当前播放进度
     */
    public int getCurrentVideoProcess() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7031, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        // A saved position equal to the video's duration means the video finished, so it is reset.
        // Example: duration 12000 ms and saved 12000 ms give 0, while saved 5000 ms gives 5000.
        if (videoView != null && currentPosition.get() == videoView.getDuration()) {
            currentPosition.set(0);
        }
        // The position is kept as a long but handed out as an int in milliseconds.
        return (int) currentPosition.get();
    }

    /**
     * 获取视频时长
     */
    public int getVideoDuration() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7032, new Class[0], Integer.TYPE);
        if (result.isSupported) {
            return (Integer) result.result;
        }
        return duration.get();
    }


    /**
     * Given to CustomVideoView in init(); each event updates the widget's state before it is
     * passed on to actionsCallback.
     */
    private CustomVideoView.VideoActionsCallback videoCallback = new CustomVideoView.VideoActionsCallback() {

        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onPlayerPrepared(MediaPlayer mediaPlayer) {
            if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 7045, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // Set before anything else, so isPrepared is true by the time the outer listener runs.
            prepared.set(true);

            // A null player leaves the previous duration in place.
            if (mediaPlayer != null) {
                duration.set(mediaPlayer.getDuration());
            }

            // The data's silence flag is applied again on every prepare; without data the sound is
            // turned on.
            setVoiceSilence(videoData != null && videoData.isVideoIsSilence());
            Log2.logInfo(TAG, "onVideoPrepared->mIsPrepared=" + prepared.get());
        }

        @Override
        public void onPlayerCompletion(MediaPlayer mediaPlayer) {
            if (PatchProxy.proxy(new Object[]{mediaPlayer}, this, changeQuickRedirect, false, 7047, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
                return;
            }
            // pause() stores the end position, and the next line overwrites it with 0, so the next
            // play click starts at the beginning.
            pause();
            currentPosition.set(0);
            completed.set(true);
            // MediaPlayer reports -1 when the duration is unknown, so the remaining time is
            // updated only for a positive duration.
            if (mediaPlayer != null && mediaPlayer.getDuration() > 0) {
                presenter.updateRemainTime(mediaPlayer.getDuration());
            }
            if (actionsCallback != null) {
                actionsCallback.onPlayerCompletion(mediaPlayer);
            }
        }

        @Override
        public void onPlayerError(MediaPlayer mediaPlayer, int what, int extra) {
            if (PatchProxy.proxy(new Object[]{mediaPlayer, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 7048, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            // Suspends the player and shows the error controls before the outer callback hears
            // about the error.
            suspendPlayback();
            if (actionsCallback != null) {
                actionsCallback.onPlayerError(mediaPlayer, what, extra);
            }
        }

        @Override
        public void onPlayerInfo(MediaPlayer mediaPlayer, int what, int extra) {
            if (PatchProxy.proxy(new Object[]{mediaPlayer, new Integer(what), new Integer(extra)}, this, changeQuickRedirect, false, 7050, new Class[]{MediaPlayer.class, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            if (actionsCallback != null) {
                actionsCallback.onPlayerInfo(mediaPlayer, what, extra);
            }
        }

        // Does nothing; seekTo registers its own seek listener on the video view.
        @Override
        public void onPlayerSeekComplete(MediaPlayer mediaPlayer) {

        }

        @Override
        public void onPlaybackPaused() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7046, new Class[0], Void.TYPE).isSupported) {
                return;
            }
            if (actionsCallback != null) {
                actionsCallback.onPlaybackPaused();
            }
        }

        @Override
        public Point getVideoSize(MediaPlayer player) {
            PatchProxyResult result = PatchProxy.proxy(new Object[]{player}, this, changeQuickRedirect, false, 7051, new Class[]{MediaPlayer.class}, Point.class);
            if (result.isSupported) {
                return (Point) result.result;
            }
            // The outer callback decides first; when it is absent or returns null, the presenter's
            // size is used.
            Point point = null;
            if (actionsCallback != null) {
                point = actionsCallback.getVideoSize(player);
            }

            return point == null ? getPresenter().getVideoSize(player) : point;
        }

        @Override
        public void onViewTouch(View v, MotionEvent event) {
            if (PatchProxy.proxy(new Object[]{v, event}, this, changeQuickRedirect, false, 7049, new Class[]{View.class, MotionEvent.class}, Void.TYPE).isSupported) {
                return;
            }
            if (!touchEnabled) {
                return;
            }
            // Only a finger lifted while the video is playing toggles the stop button and is
            // passed on; touches while paused are neither handled nor passed on.
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (videoView.isPlaying()) {
                    presenter.toggleStopButton();
                    if (actionsCallback != null) {
                        actionsCallback.onViewTouch(v, event);
                    }
                }
            }
        }
    };

    /**
     * Read by onViewTouch on every touch event.
     */
    public void setTouchEnable(boolean touchEnabled) {
        this.touchEnabled = touchEnabled;
    }

    /**
     * 释放资源
     */
    public void release() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7034, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        try {
            // Marked paused before the view goes away. If suspend() throws, videoView is kept and
            // the error is logged.
            setPauseStatus(true);
            videoView.suspend();
            videoView = null;
        } catch (Exception e) {
            Log2.logInfo(TAG, "releaseVideo->suspend error:" + e.getMessage());
        }

    }

    @Override
    public void onDetachedFromWindow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7035, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detaching clears only the prepared flag; it neither pauses the video nor cancels the
        // presenter's tasks.
        super.onDetachedFromWindow();
        prepared.set(false);
        Log2.logInfo(TAG, "onDetachedFromWindow->mIsPrepared=" + prepared.get());
    }

    public boolean isPrepared() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7036, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return prepared.get();
    }

    /**
     * Overwrites the prepared flag directly, without involving the player.
     */
    public void setPrepared(boolean prepared) {
        if (PatchProxy.proxy(new Object[]{new Byte(prepared ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7037, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.prepared.set(prepared);
    }

    /**
     * Also called by play() with false and by release() with true.
     */
    public void setPauseStatus(boolean isPaused) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPaused ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7038, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        this.paused.set(isPaused);
    }

    public boolean isPaused() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7039, new Class[0], Boolean.TYPE);
        if (result.isSupported) {
            return (Boolean) result.result;
        }
        return paused.get();
    }

    /** Whether the widget has a video to play. */
    public boolean hasVideo() {
        // Checks only the data, not whether a video view exists or is prepared.
        return videoData != null && !TextUtils.isEmpty(videoData.getVideoUrl());
    }

    public boolean isPlaying() {
        // False after release(), because the view is null then.
        return videoView != null && videoView.isPlaying();
    }

    /** Whether the video played to its end and was not started again since. */
    public boolean isCompleted() {
        return completed.get();
    }

    /** Plays the video from its beginning. */
    public boolean playFromStart() {
        if (videoView == null) {
            return false;
        }
        // The saved position is cleared so a later play click also starts from 0; play() is called
        // right after the seek without waiting for the seek to complete.
        currentPosition.set(0);
        videoView.seekSafely(0);
        return play();
    }

    /**
     * Goes on with a paused video: the callback runs at once when the video is prepared, else
     * when it reports prepared.
     */
    public void resume(CustomVideoView.PreparedCallback callback) {
        if (videoView == null) {
            return;
        }
        // Uses the video view's own prepared state, not the widget's prepared flag.
        if (videoView.isPrepared()) {
            if (callback != null) {
                // Called at once with a null MediaPlayer, so callbacks passed here must handle a
                // null player.
                callback.onVideoPrepared(videoView, null);
            }
        } else {
            videoView.setPreparedListener(callback);
        }
    }

    /**
     * Holds what the widget needs for one video. Width and height go to the presenter as given,
     * and the silence flag is read on each prepare.
     */
    public static class VideoWidgetData implements IKeepSource {

        public static ChangeQuickRedirect changeQuickRedirect;

        private String videoUrl;
        private String videoDefaultImgUrl;
        private int videoWidth;
        private int videoHeight;
        /**
         * Set once, when the object is created: true when NetworkUtils.isWifi reports false for
         * the app context. Later network changes do not update it, and the widget itself never
         * reads it.
         */
        private AtomicBoolean videoIsPause = new AtomicBoolean(!NetworkUtils.isWifi(CardApp.getAppContext()));
        /**
         * Read by videoCallback on every prepare to mute or unmute the video.
         */
        private boolean videoIsSilence;

        public int getVideoWidth() {
            return videoWidth;
        }

        public void setVideoWidth(int videoWidth) {
            this.videoWidth = videoWidth;
        }

        public int getVideoHeight() {
            return videoHeight;
        }

        public void setVideoHeight(int videoHeight) {
            this.videoHeight = videoHeight;
        }

        public String getVideoUrl() {
            return videoUrl;
        }

        public void setVideoUrl(String videoUrl) {
            this.videoUrl = videoUrl;
        }

        public String getVideoDefaultImgUrl() {
            return videoDefaultImgUrl;
        }

        public void setVideoDefaultImgUrl(String videoDefaultImgUrl) {
            this.videoDefaultImgUrl = videoDefaultImgUrl;
        }

        public boolean isVideoIsSilence() {
            return videoIsSilence;
        }

        public void setVideoIsSilence(boolean videoIsSilence) {
            this.videoIsSilence = videoIsSilence;
        }

        public boolean isVideoIsPause() {
            PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7052, new Class[0], Boolean.TYPE);
            if (result.isSupported) {
                return (Boolean) result.result;
            }
            return videoIsPause.get();
        }

        public void setVideoIsPause(boolean videoIsPause) {
            if (PatchProxy.proxy(new Object[]{new Byte(videoIsPause ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 7053, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
                return;
            }
            this.videoIsPause.set(videoIsPause);
        }
    }
}
