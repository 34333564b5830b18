/*
 * Builds and drives the overlay views of a video widget: a 2 dp progress bar, a cover image, a
 * loading spinner, a bottom-right mute toggle with remaining-time text, centered play and stop
 * buttons, and an error panel with a retry button, all added as children of the VideoWidget given
 * to the constructor. initViews must run once before the show and hide methods, because it creates
 * the view fields they use. State methods such as showIdleControls, showErrorControls and
 * hideControls then choose which views are visible, and button clicks are forwarded to a
 * ControlListener. Two Runnables on a main-looper Handler poll the widget's VideoView while it
 * plays, to refresh the remaining time and the progress. Mute state lives in silenced and is
 * mirrored into the widget's VideoWidgetData, and most methods first ask PatchProxy whether to
 * take the call, returning early when it reports the call as supported.
 */
package com.lanrito.card.page.adapter.imagepage;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.VideoView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.TimeFormatter;
import com.facebook.drawee.drawable.ScalingUtils;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.view.CpTextView;

public class VideoControlPresenter {
    /**
     * Read by the PatchProxy.proxy checks of this class; each anonymous class declares its own
     * field of the same name, which shadows this one inside it.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    private FrescoImageView coverImage;
    private ImageView playButton;
    private ImageView stopButton;
    private ImageView voiceOnButton;
    private ImageView voiceOffButton;
    private TextView durationText;
    private ProgressBar loadingBar;
    private LinearLayout errorLayout;
    private TextView retryButton;
    private SeekBar seekBar;
    private Toast wifiToast;
    private RelativeLayout controlsLayout;
    /**
     * Milliseconds for the cover's fade-out in animateCover, while the fade-in always takes 30 ms;
     * changed by setFadeDuration.
     */
    private int fadeDuration = 700;
    private String imageUrl;
    /**
     * Bound to the main looper, so the posted update and hide Runnables run on the UI thread and
     * may touch views.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private Context context;
    /**
     * Current periodic tasks; each start method removes its previous task before posting a new
     * one.
     */
    private Runnable seekBarUpdateTask;
    private Runnable timeUpdateTask;
    private ControlListener listener;
    /**
     * true when muted; read from videoData at construction and written back by setVoiceSilence.
     */
    private boolean silenced;
    /**
     * Display size in px set by setVideoSize; while either value is 0 or less, loadCoverImage
     * loads without resizing.
     */
    private int videoWidth;
    private int videoHeight;
    private ScalingUtils.ScaleType scaleType = ScalingUtils.ScaleType.CENTER_CROP;
    private VideoWidget videoWidget;
    private VideoWidget.VideoWidgetData videoData;

    /**
     * Rejects a null widget up front because every init method adds views to it; no views are
     * built here, so initViews comes next.
     */
    public VideoControlPresenter(VideoWidget videoWidget) {
        if (videoWidget == null) {
            throw new IllegalArgumentException("videoWidget is null.");
        }
        this.videoWidget = videoWidget;
        context = videoWidget.getContext();
        videoData = videoWidget.getVideoData();
        // A missing videoData means starting unmuted.
        silenced = videoData != null && videoData.isVideoIsSilence();
    }

    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7054, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Each init method adds its views to videoWidget, so this order fixes the child order:
        // seek bar, cover, loading bar, bottom controls, play and stop buttons, then the error
        // panel. With default ViewGroup drawing, later children draw over earlier ones.
        initSeekBar();
        initCoverImage();
        initLoading();
        initWifiToast();
        initVoiceControls();
        initPlayControls();
        initErrorView();
        // Starts with every overlay gone and the cover fading out.
        hideControls();
    }

    private void initVoiceControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7055, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // A full-size RelativeLayout is the container so its children can be pinned to the
        // bottom-right corner.
        controlsLayout = new RelativeLayout(context);
        RelativeLayout.LayoutParams layoutParamsParent = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        RelativeLayout.LayoutParams bottomRight = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        bottomRight.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The 30 dp bottom margin, against 8 dp for the time text, stacks the mute button above
        // the text in the same corner (right margins 15 dp and 13 dp).
        bottomRight.setMargins(0, 0, DensityUtils.dpToPx(context, 15.0f), DensityUtils.dpToPx(context, 30.0f));
        //声音开控制按钮
        voiceOnButton = new ImageView(context);
        // Shown while muted: a click unmutes, swaps the buttons through setVoiceSilence, then
        // tells any listener with isSilence false.
        voiceOnButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7085, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setVoiceSilence(false);
                if (listener != null) {
                    listener.onVoiceClick(voiceOnButton, false);
                }
            }
        });
        voiceOnButton.setBackgroundResource(R.mipmap.ic_video_voice_on);
        //声音关控制按钮
        voiceOffButton = new ImageView(context);
        // Shown while sound is on: a click mutes and reports isSilence true.
        voiceOffButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7086, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                setVoiceSilence(true);
                if (listener != null) {
                    listener.onVoiceClick(voiceOffButton, true);
                }
            }
        });
        voiceOffButton.setBackgroundResource(R.mipmap.ic_video_voice_off);
        //剩余时长
        durationText = new TextView(context);
        RelativeLayout.LayoutParams layoutParamsTextView = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        layoutParamsTextView.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        durationText.setText("00:00");
        layoutParamsTextView.setMargins(0, 0, DensityUtils.dpToPx(context, 13.0f), DensityUtils.dpToPx(context, 8.0f));
        // Both voice buttons get the same params, so they occupy one spot and setVoiceSilence
        // keeps exactly one of them visible.
        controlsLayout.addView(voiceOffButton, bottomRight);
        controlsLayout.addView(voiceOnButton, bottomRight);
        controlsLayout.addView(durationText, layoutParamsTextView);
        videoWidget.addView(controlsLayout, layoutParamsParent);
    }

    //加载相关
    private void initLoading() {
        // Centered over the widget and starting GONE; showLoading toggles it.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7056, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        loadingBar = new ProgressBar(context);
        // A failure loading the animation drawable is only logged, which leaves the ProgressBar's
        // default indeterminate drawable in place.
        try {
            // The two-argument getDrawable with a null theme exists from Lollipop on; older
            // versions only have the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                loadingBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.anim_video_loading, null));
            } else {
                loadingBar.setIndeterminateDrawable(context.getResources().getDrawable(R.drawable.anim_video_loading));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        videoWidget.addView(loadingBar, layoutParams);
        loadingBar.setVisibility(View.GONE);
    }

    //开始/暂停播放
    private void initPlayControls() {
        // Both buttons are centered at the same spot; refreshPlayButton and toggleStopButton
        // decide which one shows.
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7057, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        FrameLayout.LayoutParams playButtonLAyoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        playButtonLAyoutParams.gravity = Gravity.CENTER;
        //开始播放按钮
        playButton = new ImageView(context);
        // Only reports isPlay true to the listener; starting playback and changing the buttons is
        // left to the listener and onPlayStateChanged.
        playButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7087, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onPlayStopClick(playButton, true);
                }
            }
        });
        playButton.setBackgroundResource(R.mipmap.ic_video_play);
        videoWidget.addView(playButton, playButtonLAyoutParams);
        FrameLayout.LayoutParams stopButtonLAyoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        stopButtonLAyoutParams.gravity = Gravity.CENTER;
        //停止按钮
        stopButton = new ImageView(context);
        stopButton.setBackgroundResource(R.mipmap.ic_video_stop);
        // Reports isPlay false; this button is mostly shown briefly through toggleStopButton.
        stopButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7088, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    //当前点击了停止按钮
                    listener.onPlayStopClick(stopButton, false);
                }
            }
        });
        videoWidget.addView(stopButton, stopButtonLAyoutParams);
    }

    private void initErrorView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7058, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        errorLayout = new LinearLayout(context);
        // Sized from the current videoWidth and videoHeight; setVideoSize resizes it later through
        // updateErrorLayout.
        FrameLayout.LayoutParams rootLp = new FrameLayout.LayoutParams(videoWidth, videoHeight);
        // Stacks the prompt above the retry button.
        errorLayout.setOrientation(LinearLayout.VERTICAL);
        errorLayout.setGravity(Gravity.CENTER);
        // Integer.MIN_VALUE is the ARGB value 0x80000000, a half-transparent black backdrop over
        // the cover.
        errorLayout.setBackgroundColor(Integer.MIN_VALUE);
        videoWidget.addView(errorLayout, rootLp);
        //失败提示
        TextView prompt = new TextView(context);
        prompt.setText("\u89c6\u9891\u52a0\u8f7d\u5931\u8d25\uff0c\u8bf7\u68c0\u67e5\u7f51\u7edc\u5e76\u91cd\u8bd5");
        prompt.setTextColor(Color.WHITE);
        prompt.setGravity(Gravity.CENTER);
        prompt.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 13.0f);
        errorLayout.addView(prompt);
        //重试按钮
        retryButton = new TextView(context);
        LinearLayout.LayoutParams retryLp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        retryLp.topMargin = DensityUtils.dpToPx(context, 14.0f);
        retryButton.setText("\u70b9\u51fb\u91cd\u8bd5");
        retryButton.setGravity(Gravity.CENTER);
        // Forwards the click, then makes the panel INVISIBLE; both steps run only when a listener
        // is set, so without one the panel stays up.
        retryButton.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View view) {
                if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 7089, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    listener.onRetryClick(retryButton);
                    ViewUtils.setInvisible(errorLayout);
                }
            }
        });
        retryButton.setBackgroundResource(R.drawable.shape_bg_video_error_text);
        // Alpha 180 of 255 dims only the button's background, not its text.
        retryButton.getBackground().setAlpha(180);
        retryButton.setTextColor(Color.WHITE);
        retryButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        retryButton.setPadding(DensityUtils.dpToPx(context, 10.0f), DensityUtils.dpToPx(context, 5.0f), DensityUtils.dpToPx(context, 10.0f), DensityUtils.dpToPx(context, 5.0f));
        errorLayout.addView(retryButton, retryLp);
    }

    //按当前视频大小更新错误页大小
    private void updateErrorLayout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7059, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // errorLayout is used without a null check, so setVideoSize must only be called after
        // initViews.
        FrameLayout.LayoutParams errorLp = (FrameLayout.LayoutParams) errorLayout.getLayoutParams();
        // New params are a fallback for a panel that has none yet; their width and height are
        // overwritten with the video size right after.
        if (errorLp == null) {
            errorLp = new FrameLayout.LayoutParams(videoWidth, videoHeight);
        }
        errorLp.width = videoWidth;
        errorLp.height = videoHeight;
        errorLayout.setLayoutParams(errorLp);
    }

    //初始化
    private void initWifiToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7060, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Built once with a custom view and shown only through showWifiToast.
        wifiToast = new Toast(context);
        // At the top, with a vertical offset of 120 px.
        wifiToast.setGravity(Gravity.TOP, 0, 120);
        // Uses the same background drawable and padding as the retry button.
        CpTextView wifiToastView = new CpTextView(context);
        wifiToastView.setBackgroundResource(R.drawable.shape_bg_video_error_text);
        wifiToastView.setText("\u5f53\u524d\u975eWI-FI\u64ad\u653e\uff0c\u8bf7\u6ce8\u610f\u6d41\u91cf\u6d88\u8017");
        wifiToastView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 12.0f);
        wifiToastView.setPadding(DensityUtils.dpToPx(context, 10.0f), DensityUtils.dpToPx(context, 5.0f), DensityUtils.dpToPx(context, 10.0f), DensityUtils.dpToPx(context, 5.0f));
        wifiToast.setView(wifiToastView);
    }

    //初始化封面
    private void initCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7061, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Fills the widget using scaleType (CENTER_CROP) and shows a color placeholder until the
        // image arrives.
        coverImage = new FrescoImageView(context);
        coverImage.setFrescoScaleType(scaleType);
        coverImage.setDefPlaceholderImage(R.color.cp_cover_placeholder);
        // imageUrl is still null here unless setImageUrl ran earlier; setImageUrl loads again when
        // it is called.
        loadCoverImage();
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        videoWidget.addView(coverImage, lp);
    }

    //加载封面图
    private void loadCoverImage() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7062, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //加载视频封面图
        try {
            // Without a known video size the image loads by the view's layout params; once
            // setVideoSize gives positive values, the decode is resized to them, e.g. 1080 x 607
            // px.
            if (videoWidth <= 0 || videoHeight <= 0) {
                coverImage.setImageUriByLp(imageUrl);
            } else {
                // Any exception here, such as from a null coverImage before initViews, is caught
                // and dropped; the URL and size fields keep their values, so the later
                // initCoverImage load uses them.
                coverImage.setImageUriWithResize(imageUrl, new ResizeOptions(videoWidth, videoHeight));
            }
        } catch (Exception e) {
        }
    }

    //播放进度条相关
    @SuppressLint({"ClickableViewAccessibility"})
    private void initSeekBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7063, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Any failure while building the bar is swallowed, which can leave seekBar null or
        // unattached; startSeekBarUpdate and reset check for null.
        try {
            seekBar = new SeekBar(context);
            // No thumb plus a touch listener that consumes every event make the bar display-only:
            // users cannot drag it, and progress changes only through startSeekBarUpdate and
            // reset.
            seekBar.setThumb(null);
            Drawable drawable = context.getResources().getDrawable(R.drawable.reader_seekbar_bg);
            seekBar.setProgressDrawable(drawable);
            seekBar.setOnTouchListener(new View.OnTouchListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    return true;
                }
            });
            FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(context, 2.0f));
            // Gravity.BOTTOM pins the 2 dp bar to the bottom edge.
            lp.gravity = Gravity.BOTTOM;
            // Zero padding removes SeekBar's default inset so the progress spans the full width.
            seekBar.setPadding(0, 0, 0, 0);
            videoWidget.addView(seekBar, lp);
        } catch (Exception e) {
        }
    }

    //设置声音状态
    public void setVoiceSilence(boolean isSilence) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isSilence ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7064, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // E.g. true sets silenced, shows the voice-on (unmute) button and makes voice-off GONE;
        // false does the opposite.
        silenced = isSilence;
        if (videoData != null) {
            // Mirrored into the widget's data so the choice outlives this presenter; the
            // constructor reads it back.
            videoData.setVideoIsSilence(silenced);
        }
        setViewVisible(voiceOnButton, silenced);
        setViewVisible(voiceOffButton, silenced ? false : true);
    }

    //设置播放窗口大小
    public void setVideoSize(int w, int h) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h)}, this, changeQuickRedirect, false, 7065, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // The fields must be set before loadCoverImage and updateErrorLayout read them.
        videoWidth = w;
        videoHeight = h;
        loadCoverImage();
        updateErrorLayout();
    }

    //设置封面图
    public void setImageUrl(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 7066, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Stored before loading so that initCoverImage, if it runs later, still picks up the URL.
        imageUrl = url;
        loadCoverImage();
    }

    /**
     * Null is allowed: every click handler checks for it before calling.
     */
    public void setListener(ControlListener listener) {
        this.listener = listener;
    }

    public void showLoading(boolean isShow) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isShow ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7067, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // While loading, the spinner sits over a fully visible cover; when loading ends, the cover
        // fades out.
        setViewVisible(loadingBar, isShow);
        animateCover(isShow);
    }

    /** Shows the cover image over the video. */
    public void showCover() {
        animateCover(true);
    }

    /** Fades the cover image out, uncovering the video. */
    public void hideCover() {
        animateCover(false);
    }

    /** Back to the start state: periodic updates stopped, progress at 0, stop button hidden. */
    public void reset() {
        // Stops both polling tasks before zeroing progress, so a pending seekBarUpdateTask cannot
        // set it back.
        cancelTasks();
        if (seekBar != null) {
            seekBar.setProgress(0);
        }
        ViewUtils.setGone(stopButton);
    }

    /**
     * Everything goes GONE while the cover fades out, leaving the bare video.
     */
    public void hideControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7068, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animateCover(false);
        ViewUtils.setGone(playButton);
        ViewUtils.setGone(stopButton);
        ViewUtils.setGone(errorLayout);
        ViewUtils.setGone(controlsLayout);
        ViewUtils.setGone(seekBar);
    }

    /**
     * Shows the cover and, only when the widget reports paused, the play button; every other
     * control goes GONE, the bottom bar included.
     */
    public void showControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7069, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animateCover(true);
        setViewVisible(playButton, this.videoWidget != null && this.videoWidget.isPaused());
        ViewUtils.setGone(stopButton);
        ViewUtils.setGone(errorLayout);
        ViewUtils.setGone(controlsLayout);
        ViewUtils.setGone(seekBar);
    }

    /**
     * The cover and the center buttons are left as they are.
     */
    public void hideBottomControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7070, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ViewUtils.setGone(controlsLayout);
        ViewUtils.setGone(seekBar);
    }

    //隐藏封面，显示声音控制和播放进度
    public void showIdleControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7071, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animateCover(false);
        ViewUtils.setGone(playButton);
        ViewUtils.setGone(stopButton);
        ViewUtils.setGone(errorLayout);
        ViewUtils.setVisible(controlsLayout);
        // Reapplied so exactly one voice button matches silenced now that their container is
        // visible.
        setVoiceSilence(silenced);
        ViewUtils.setVisible(seekBar);
    }

    /**
     * Shows the cover behind the retry panel and hides every playback control.
     */
    public void showErrorControls() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7072, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        animateCover(true);
        ViewUtils.setGone(playButton);
        ViewUtils.setGone(stopButton);
        ViewUtils.setVisible(errorLayout);
        ViewUtils.setGone(controlsLayout);
        ViewUtils.setGone(seekBar);
    }

    /**
     * A tap while the button is shown hides it and cancels the pending auto-hide; otherwise it
     * shows and hideStopTask hides it after 2000 ms, e.g. shown at t=0 and GONE at t=2000 unless a
     * second tap hides it first.
     */
    public void toggleStopButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7073, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (ViewUtils.isShown(stopButton)) {
            ViewUtils.setGone(stopButton);
            handler.removeCallbacks(hideStopTask);
            return;
        }
        ViewUtils.setVisible(stopButton);
        handler.postDelayed(hideStopTask, 2000);
    }

    /**
     * Runs on the main handler and hides the stop button only if it is still shown, so a run after
     * a manual hide does nothing.
     */
    private Runnable hideStopTask = new Runnable() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void run() {
            if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7084, new Class[0], Void.TYPE).isSupported || !ViewUtils.isShown(stopButton)) {
                return;
            }
            ViewUtils.setGone(stopButton);
        }
    };

    /**
     * Stores the paused state on the widget before refreshPlayButton reads it back through
     * isPaused.
     */
    public void onPlayStateChanged(boolean isPlaying) {
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(isPlaying ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7074, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget != null) {
            videoWidget.setPauseStatus(!isPlaying);
        }
        refreshPlayButton();
    }

    //刷新播放和停止按钮
    public void refreshPlayButton() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7075, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Play is visible only while paused, and stop always goes GONE here, so a state change
        // drops any toggled stop button.
        if (videoWidget != null) {
            setViewVisible(playButton, videoWidget.isPaused());
            setViewVisible(stopButton, false);
        }
    }

    /**
     * Only unschedules the pending tasks; the text and progress they last set stay on screen.
     */
    public void cancelTasks() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7076, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (handler != null) {
            if (timeUpdateTask != null) {
                handler.removeCallbacks(timeUpdateTask);
                timeUpdateTask = null;
            }
            if (seekBarUpdateTask != null) {
                handler.removeCallbacks(seekBarUpdateTask);
            }
        }
    }

    /**
     * Replaces any earlier time task, then posts the new one to run at once; it re-posts itself
     * every 1000 ms only while the VideoView is playing, so after a pause it stops and must be
     * started again.
     */
    public void startTimeUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7077, new Class[0], Void.TYPE).isSupported || durationText == null) {
            return;
        }
        if (handler != null && timeUpdateTask != null) {
            handler.removeCallbacks(timeUpdateTask);
            timeUpdateTask = null;
        }
        timeUpdateTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7090, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (videoWidget != null && videoWidget.getVideoView() != null && videoWidget.getVideoView().isPlaying()) {
                    // Remaining ms = duration - position, e.g. 65000 - 20000 = 45000, which is
                    // handed to updateRemainTime.
                    int remainTime = videoWidget.getVideoView().getDuration() - videoWidget.getVideoView().getCurrentPosition();
                    updateRemainTime(remainTime);
                    handler.postDelayed(this, 1000L);
                }
            }
        };
        if (handler != null) {
            handler.post(timeUpdateTask);
        }
    }

    /**
     * Values of 0 or less are ignored, so the text keeps its last value (initially 00:00) instead
     * of showing zero or a negative time.
     */
    public void updateRemainTime(int remainTime) {
        if (PatchProxy.proxy(new Object[]{Integer.valueOf(remainTime)}, this, changeQuickRedirect, false, 7078, new Class[]{Integer.TYPE}, Void.TYPE).isSupported || durationText == null || remainTime <= 0) {
            return;
        }
        durationText.setText(TimeFormatter.formatMinuteClock(remainTime));
    }

    /**
     * Needs seekBar and a VideoView; max is set once from the duration at this call, so the bar's
     * scale is in the same ms units as the positions written later.
     */
    public void startSeekBarUpdate() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7079, new Class[0], Void.TYPE).isSupported || seekBar == null || videoWidget.getVideoView() == null) {
            return;
        }
        if (handler != null && seekBarUpdateTask != null) {
            handler.removeCallbacks(seekBarUpdateTask);
            seekBarUpdateTask = null;
        }
        seekBar.setMax(videoWidget.getVideoView().getDuration());
        seekBarUpdateTask = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7091, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                if (videoWidget.getVideoView() != null && videoWidget.getVideoView().isPlaying()) {
                    int currPosition = videoWidget.getVideoView().getCurrentPosition();
                    if (seekBar != null) {
                        // E.g. max 30000 and position 15000 fill half the bar; the task repeats
                        // every 50 ms while the video plays.
                        seekBar.setProgress(currPosition);
                    }
                    handler.postDelayed(this, 50L);
                }
            }
        };
        if (handler != null) {
            handler.post(seekBarUpdateTask);
        }
    }

    //切换封面显示状态和隐藏状态
    private void animateCover(boolean showCover) {
        // Cancelling first lets the new fade start from the current alpha instead of racing a
        // running one. Showing reaches alpha 1 in 30 ms, and hiding reaches 0 in fadeDuration (700
        // ms by default); only alpha changes, never the cover's visibility.
        if (PatchProxy.proxy(new Object[]{Byte.valueOf(showCover ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7080, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (coverImage != null) {
            coverImage.animate().cancel();
            coverImage.animate().alpha(showCover ? 1.0f : 0.0f).setDuration(showCover ? 30L : fadeDuration).start();
        }
    }

    public void showWifiToast() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 7081, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        //判断是否是移动网络
        if (wifiToast == null || !NetworkUtils.isMobile(CardApp.getApp())) {
            return;
        }
        wifiToast.show();
    }

    //按屏幕尺寸等比缩放视频大小
    public Point getVideoSize(MediaPlayer mp) {
        // Leaves the videoWidth and videoHeight fields alone, since the locals below shadow them.
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 7082, new Class[]{MediaPlayer.class}, Point.class);
        if (patchProxyResult.isSupported) {
            return (Point) patchProxyResult.result;
        }
        // (0, 0) is returned for a null player or for a zero width or height.
        Point size = new Point(0, 0);
        if (mp == null) {
            return size;
        }
        int videoWidth = mp.getVideoWidth();
        int videoHeight = mp.getVideoHeight();
        if (videoWidth == 0 || videoHeight == 0) {
            return size;
        }
        int width;
        int height;
        // The longer side gets the screen's smaller dimension and the other side keeps the aspect
        // ratio, truncated: with a 1080 px minimum, 1920 x 1080 gives 1080 x 607, 720 x 1280 gives
        // 607 x 1080, and a square video gives 1080 x 1080.
        if (videoWidth > videoHeight) {
            width = ScreenUtils.getMinScreenSize(CardApp.getApp());
            height = (int) (width * ((float) videoHeight / videoWidth));
        } else if (videoWidth < videoHeight) {
            height = ScreenUtils.getMinScreenSize(CardApp.getApp());
            width = (int) (height * ((float) videoWidth / videoHeight));
        } else {
            width = ScreenUtils.getMinScreenSize(CardApp.getApp());
            height = ScreenUtils.getMinScreenSize(CardApp.getApp());
        }
        size.x = width;
        size.y = height;
        return size;
    }

    /**
     * Applies from the next hide on; a fade already running keeps its duration.
     */
    public void setFadeDuration(int durationInMs) {
        fadeDuration = durationInMs;
    }

    /**
     * Callbacks for the presenter's buttons: onRetryClick from retry, onVoiceClick with isSilence
     * true for mute and false for unmute, and onPlayStopClick with isPlay true from play and false
     * from stop.
     */
    public interface ControlListener {
        void onRetryClick(View view);

        void onVideoRetry(VideoView videoView);

        void onVoiceClick(View view, boolean isSilence);

        void onPlayStopClick(View view, boolean isPlay);
    }

    /**
     * Visible means VISIBLE, otherwise GONE rather than INVISIBLE; the return value is whatever
     * ViewUtils reports.
     */
    private boolean setViewVisible(View v, boolean isVisible) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(new Object[]{v, Byte.valueOf(isVisible ? (byte) 1 : 0)}, this, changeQuickRedirect, false, 7083, new Class[]{View.class, Boolean.TYPE}, Boolean.TYPE);
        return patchProxyResult.isSupported ? ((Boolean) patchProxyResult.result).booleanValue() : isVisible ? ViewUtils.setVisible(v) : ViewUtils.setGone(v);
    }
}
