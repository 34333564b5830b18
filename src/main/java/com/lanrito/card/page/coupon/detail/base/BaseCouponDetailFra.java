/*
 * Base fragment for coupon detail pages that puts a banner, which may hold a video, into the
 * collapsing header of a list frame and keeps that video in step with the lifecycle, the network
 * and app bar scrolling. onActivityCreated builds the banner and then listens to app bar offsets.
 * Each changed offset goes to handleOffsetChanged and then to the onAppBarOffset hook.
 * autoPlayEnabled is shared state: offset handling clears it when the header is fully collapsed,
 * and both autoPlayVideo and the seek callback in restoreVideoProgress play only while it is set.
 * onStart clears the widget's prepared flag, so onResume either auto-plays a video that is still
 * prepared or, on Wi-Fi, waits for preparation and restores the last position.
 */
package com.lanrito.card.page.coupon.detail.base;

import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.VideoView;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.LayoutParamsUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.page.adapter.imagepage.CustomVideoView;
import com.lanrito.card.page.adapter.imagepage.VideoWidget;
import com.lanrito.card.page.aframe.CpHttpFrameCoorXrvFragment;
import com.lanrito.card.page.shop.widget.DetailBannerView;
import com.lanrito.card.toast.PlainToast;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subclasses can override isFullScreenBanner to get a taller header without the new-user label,
 * and onAppBarOffset to react to scrolling.
 */
public abstract class BaseCouponDetailFra<T> extends CpHttpFrameCoorXrvFragment<T> {
    /**
     * Read by the PatchProxy.proxy call at the top of most methods; when that call reports
     * isSupported, the method returns at once and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final String TAG = BaseCouponDetailFra.class.getSimpleName();
    /**
     * Created in initBannerView and null before it; most callers check it for null first.
     */
    private DetailBannerView bannerView;
    /**
     * Starts true; cleared when the app bar is fully collapsed and set again when it opens, which
     * gates automatic play.
     */
    private AtomicBoolean autoPlayEnabled = new AtomicBoolean(true);

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 8510,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // The banner must be in the header before the offset listener exists, because offset
        // handling reads the banner's video widget; both need the list frame with its header.
        initFrameView();
        initBannerView();
        registerOffsetListener();
    }

    @Override
    public void initTitleView() {

    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8511, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Detail content is one fixed list: page size 20, with pull-to-refresh and load-more
        // turned off; the empty state uses the shared no-data icon and text.
        setPageSize(20);
        setPullRefreshEnabled(false);
        setLoadMoreEnabled(false);
        setEmptyIcon(R.mipmap.ic_page_tip_data_empty);
        setEmptyText(R.string.common_data_none);
    }

    public void onTipShown(String tips) {
        if (PatchProxy.proxy(new Object[]{tips}, this, changeQuickRedirect, false, 8512, new Class[]{String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Skips the toast once the host is finishing, so no toast appears for a page that is
        // closing.
        if (isFinishing()) {
            return;
        }
        PlainToast.makeText(tips).show();
    }


    public void initBannerView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8513, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // isFullScreenBanner goes to the banner and also sizes the header below, so an override
        // changes both.
        bannerView = new DetailBannerView(getActivity(), isFullScreenBanner());
        if (getHeaderLayout() != null) {
            AppBarLayout.LayoutParams params = (AppBarLayout.LayoutParams) getHeaderLayout().getLayoutParams();
            // Makes the header at least square: width 1080 and height 600 become 1080 by 1080. A
            // MATCH_PARENT height (-1) is also less than a positive width, so it is replaced here
            // before the next check.
            if (params.height < params.width) {
                params.height = params.width;
            }
            // When a side is still MATCH_PARENT, both sides become the smaller screen side, e.g.
            // 1080 on a 1080 by 2340 screen, which gives a square header.
            if (params.width == AppBarLayout.LayoutParams.MATCH_PARENT || params.height == AppBarLayout.LayoutParams.MATCH_PARENT) {
                params.width = params.height = ScreenUtils.getMinScreenSize(getContext());
            }
            if (isFullScreenBanner()) {
                // Full-screen banners drop the square and use the smaller screen side minus 120
                // dp, e.g. 1080 - 360 = 720 px at density 3.
                params.height = ScreenUtils.getMinScreenSize(getContext()) - DensityUtils.dpToPx(getContext(), 120.0F);
            }
            getHeaderLayout().addView(bannerView, params);
        }
        // The bottom-left label image is added only for the normal banner, and it is added to the
        // same header after the banner.
        if (!isFullScreenBanner()) {
            ImageView newUserTips = new ImageView(getContext());
            newUserTips.setId(R.id.coupon_detail_new_user_tips);
            newUserTips.setScaleType(ImageView.ScaleType.CENTER_CROP);
            newUserTips.setImageResource(R.mipmap.ic_free_buy_label);
            FrameLayout.LayoutParams lp = LayoutParamsUtils.createFrameWrapParams();
            lp.gravity = Gravity.LEFT | Gravity.BOTTOM;
            getHeaderLayout().addView(newUserTips, lp);
        }
    }

    private void registerOffsetListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8514, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Without an app bar there is no offset to follow, so neither handleOffsetChanged nor
        // onAppBarOffset is ever called.
        if (getAppBarLayout() == null) {
            return;
        }
        getAppBarLayout().addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            public static ChangeQuickRedirect changeQuickRedirect;
            // Starts at 0, so a first callback at offset 0 (fully expanded) is dropped; only real
            // changes are forwarded.
            private int lastOffset;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 8526, new Class[]{AppBarLayout.class, int.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (verticalOffset != lastOffset) {
                    lastOffset = verticalOffset;
                    // handleOffsetChanged runs before the subclass hook, so the hook sees
                    // autoPlayEnabled already updated for this offset.
                    handleOffsetChanged(appBarLayout, verticalOffset);
                    onAppBarOffset(appBarLayout, verticalOffset);
                }
            }
        });
    }

    /**
     * Does nothing without an app bar; the resulting collapse reaches handleOffsetChanged through
     * the offset listener.
     */
    public void collapseAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8515, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (getAppBarLayout() != null) {
            getAppBarLayout().setExpanded(false);
        }
    }

    public void bindCouponInfo(CouponInfo couponInfo, String statisTag) {
        if (PatchProxy.proxy(new Object[]{couponInfo, statisTag}, this, changeQuickRedirect, false, 8516, new Class[]{CouponInfo.class, String.class}, Void.TYPE).isSupported) {
            return;
        }
        // Coupon data sent before initBannerView has run is dropped, not queued.
        if (bannerView == null) {
            return;
        }
        bannerView.setCouponInfo(couponInfo, statisTag);
    }

    public DetailBannerView getBannerView() {
        return bannerView;
    }

    public boolean isFullScreenBanner() {
        return false;
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8517, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // Every video step needs the banner, its widget and the widget's VideoView; if any one is
        // missing, resume is only the superclass call.
        if (bannerView != null && bannerView.getVideoWidget() != null && bannerView.getVideoWidget().getVideoView() != null) {
            final VideoWidget videoWidget = bannerView.getVideoWidget();
            // Prepared here means onStart did not run since the last preparation, e.g. a pause and
            // resume without a stop, so auto-play is all that is needed.
            if (videoWidget.isPrepared()) {
                autoPlayVideo(videoWidget);
            } else {
                // Off Wi-Fi the video is not loaded: the cover shows, the widget is marked paused,
                // and any pending prepared listener is removed so nothing starts later.
                if (!NetworkUtils.isWifi(getContext())) {
                    videoWidget.getPresenter().showCover();
                    videoWidget.setPauseStatus(true);
                    videoWidget.setPreparedListener(null);
                    return;
                }
                videoWidget.getPresenter().showLoading(true);
                // With no path set yet, the URL comes from the widget's video data; with a path
                // already set, only a listener is attached to wait for preparation.
                if (!videoWidget.getVideoView().hasVideoPath()) {
                    if (videoWidget.getVideoData() != null) {
                        videoWidget.setVideoUri(videoWidget.getVideoData().getVideoUrl(), new CustomVideoView.PreparedCallback() {
                            public static ChangeQuickRedirect changeQuickRedirect;

                            @Override
                            public void onVideoPrepared(VideoView videoView, MediaPlayer mediaPlayer) {
                                if (PatchProxy.proxy(new Object[]{videoView, mediaPlayer}, this, changeQuickRedirect, false, 8527, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                                    return;
                                }
                                videoWidget.getPresenter().showLoading(false);
                                // Once prepared, the loading indicator goes away and playback
                                // resumes from the saved position.
                                restoreVideoProgress();
                            }
                        });
                    }
                } else {
                    videoWidget.setPreparedListener(new CustomVideoView.PreparedCallback() {
                        public static ChangeQuickRedirect changeQuickRedirect;

                        @Override
                        public void onVideoPrepared(VideoView videoView, MediaPlayer mediaPlayer) {
                            if (PatchProxy.proxy(new Object[]{videoView, mediaPlayer}, this, changeQuickRedirect, false, 8528, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            videoWidget.getPresenter().showLoading(false);
                            restoreVideoProgress();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8518, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onStart();
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            // Clearing prepared makes the next onResume take the re-prepare path instead of
            // auto-playing directly.
            bannerView.getVideoWidget().setPrepared(false);
        }
    }

    private void restoreVideoProgress() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8519, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Seeks to the widget's stored position, and only after the seek completes does it choose
        // to play or pause.
        int lastProgress = bannerView.getVideoWidget().getCurrentVideoProcess();
        bannerView.getVideoWidget().seekTo(lastProgress, new CustomVideoView.SeekCompleteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoSeekComplete(VideoView videoView, MediaPlayer mediaPlayer) {
                if (PatchProxy.proxy(new Object[]{videoView, mediaPlayer}, this, changeQuickRedirect, false, 8529, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (null == bannerView || null == bannerView.getVideoWidget()) {
                    return;
                }
                VideoWidget videoWidget = bannerView.getVideoWidget();
                // Plays only if the video has not finished, the banner has the video selected and
                // auto-play is still on; otherwise it pauses, e.g. when the header collapsed
                // during the seek.
                if (!videoWidget.isCompleted() && bannerView.isVideoSelected() && autoPlayEnabled.get()) {
                    videoWidget.play();
                } else {
                    videoWidget.pause();
                }
            }
        });
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8520, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Only a banner that has a video widget needs pausing.
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            bannerView.getVideoWidget().pause();
        }
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8521, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        // Release and unregistering the network receiver happen only when a video widget exists.
        if (bannerView != null && bannerView.getVideoWidget() != null) {
            bannerView.getVideoWidget().release();
            bannerView.unregisterNetworkReceiver();
        }
    }

    public void handleOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
        if (PatchProxy.proxy(new Object[]{appBarLayout, new Integer(verticalOffset)}, this, changeQuickRedirect, false, 8522, new Class[]{AppBarLayout.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing until the banner's video view exists and the widget is prepared.
        if (appBarLayout == null || getBannerView() == null || getBannerView().getVideoWidget() == null || getBannerView().getVideoWidget().getVideoView() == null) {
        } else if (getBannerView().getVideoWidget().isPrepared()) {
            VideoWidget videoWidget = getBannerView().getVideoWidget();
            // Fully collapsed means the offset's magnitude reaches the scroll range: with a range
            // of 600, offset -600 pauses and turns auto-play off, while -300 turns it on and tries
            // to play.
            if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                videoWidget.pause();
                autoPlayEnabled.set(false);
            } else {
                autoPlayEnabled.set(true);
                autoPlayVideo(videoWidget);
            }
        }
    }

    private void autoPlayVideo(final VideoWidget videoWidget) {
        if (PatchProxy.proxy(new Object[]{videoWidget}, this, changeQuickRedirect, false, 8523, new Class[]{VideoWidget.class}, Void.TYPE).isSupported) {
            return;
        }
        // Bails out when the banner has not selected the video, the view is already playing, or
        // the widget is not prepared, so repeated offset callbacks do not restart it.
        if (videoWidget == null || !getBannerView().isVideoSelected() || videoWidget.getVideoView().isPlaying() || !videoWidget.isPrepared()) {
            return;
        }
        // Off Wi-Fi it only marks the widget paused; on Wi-Fi, for an unfinished video with
        // auto-play on, a seek to -1 with no callback is posted 50 ms later on the banner view.
        if (!NetworkUtils.isWifi(getContext())) {
            getBannerView().getVideoWidget().setPauseStatus(true);
        } else if (!videoWidget.isCompleted() && autoPlayEnabled.get()) {
            getBannerView().postDelayed(new Runnable() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8530, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    getBannerView().getVideoWidget().seekTo(-1, null);
                }
            }, 50);

        }
    }

    public void expandAppBar() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8524, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Expanding also needs the coordinator layout, unlike collapseAppBar, which checks only
        // the app bar.
        if (null == getAppBarLayout() || null == getCoordinatorLayout()) {
            return;
        }
        getAppBarLayout().setExpanded(true);
    }

    /**
     * Hook for subclasses, called after handleOffsetChanged for each changed offset; empty here.
     */
    public void onAppBarOffset(AppBarLayout appBarLayout, int offset) {

    }

    /**
     * Not called in this class; subclasses report whether the detail has video and expose the
     * coupon they show.
     */
    public abstract boolean hasVideo();

    public abstract CouponInfo getCouponInfo();
}
