/*
 * Builds and drives the top carousel of a detail page, where an optional header video page comes
 * before an optional boss image and the cover pictures. setCouponInfo turns a CouponInfo into page
 * beans and hands them to an ImagePageAdapter inside a VideoImagePageView. When the coupon has a
 * video, it also creates a VideoWidget, registers a connectivity receiver and starts playback, but
 * only on Wi-Fi. ViewPager callbacks go first to an optional outside listener, then drive pause
 * and resume through pageMode and autoPlay. Video callbacks, indicator clicks and network changes
 * all act on the shared videoWidget field, which stays null until a coupon with a video is set.
 * The receiver registered by setCouponInfo is only released through the public
 * unregisterNetworkReceiver.
 */
package com.lanrito.card.page.shop.widget;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Point;
import android.media.MediaPlayer;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.VideoView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.facebook.drawee.drawable.ScalingUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.common.ScreenConstants;
import com.lanrito.card.page.adapter.imagepage.CustomVideoView;
import com.lanrito.card.page.adapter.imagepage.ImagePageAdapter;
import com.lanrito.card.page.adapter.imagepage.VideoControlPresenter;
import com.lanrito.card.page.adapter.imagepage.VideoWidget;
import com.lanrito.card.page.user.image.ImagePageBean;
import com.lanrito.card.receiver.VideoNetworkReceiver;
import com.lanrito.card.view.VideoImageIndicator;
import com.lanrito.card.view.carouse.VideoImagePageView;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 详情页顶部banner
 * （图片+老板+商品推荐视频）
 */

public class DetailBannerView extends FrameLayout implements ViewPager.OnPageChangeListener
        , CustomVideoView.VideoActionsCallback, VideoControlPresenter.ControlListener, VideoNetworkReceiver.NetworkChangeListener, VideoImageIndicator.OnIndicatorClickListener {

    /**
     * Every method first offers its call to PatchProxy with this redirect. When the result reports
     * isSupported, the method returns that result and skips its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built in init and added as a child there; the page-change callbacks of its ViewPager all
     * come to this view.
     */
    private VideoImagePageView imagePageView;
    private ImagePageAdapter pageAdapter;
    /**
     * Last coupon accepted by setCouponInfo. Its id blocks a rebuild for the same coupon, and
     * hasVideo and playVideo read it.
     */
    private CouponInfo couponInfo;
    private boolean autoPlay = true;  // 是否自动播放视频
    /**
     * Optional outside listener; each of the three ViewPager callbacks forwards to it before any
     * video handling.
     */
    private ViewPager.OnPageChangeListener pageChangeListener;
    /**
     * Set only by createVideoWidget, which runs only for a coupon with a video. It stays null
     * otherwise, so callers of getVideoWidget must check for null.
     */
    private VideoWidget videoWidget;
    private VideoNetworkReceiver networkReceiver;  // 视频的网络变化监听器
    private int pageMode; // 最近选中的页：0=视频页，1=视频后的第一页
    /**
     * Set only by the Activity constructor. When null, the receiver is registered on, and
     * unregistered from, getContext().
     */
    private Activity activity;
    /**
     * Read once when the class loads; used as both width and height of the video, giving a square
     * frame.
     */
    private static final int SCREEN_WIDTH = ScreenConstants.screenWidthPx;  // 屏幕宽度

    private static final String TAG = "DetailBannerView";

    /**
     * Only this constructor keeps the Activity; views built from XML register and unregister the
     * receiver on their Context.
     */
    public DetailBannerView(@NonNull Activity activity, boolean fullScreen) {
        super(activity);
        this.activity = activity;
        init(fullScreen);
    }

    public DetailBannerView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(false);
    }

    public DetailBannerView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(false);
    }

    /**
     * Builds the carousel and adapter with square pages. With fullScreen, each side is the screen
     * width minus 120dp, applied as the adapter's layout size on a white background; otherwise the
     * full screen width is used as the image size. Example: on a 1080px screen at density 3, 120dp
     * is 360px, so each page is 720x720.
     */
    private void init(boolean fullScreen) {
        if (PatchProxy.proxy(new Object[]{new Byte(fullScreen ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16439, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported)
            return;

            // 轮播组件 附加视频播放控制器支持
            imagePageView = new VideoImagePageView(getContext(), fullScreen);
            imagePageView.setIndicatorShadow(R.drawable.bg_image_pager_indicator_shadow);
            pageAdapter = new ImagePageAdapter<>();
            LinearLayout.LayoutParams layoutParams;
            int screenWidth = ScreenConstants.screenWidthPx;
            int screenHeight = ScreenConstants.screenWidthPx;

            if (fullScreen) {
                screenWidth =  ScreenConstants.screenWidthPx - DensityUtils.dpToPx(getContext(), 120.0F);
                screenHeight =ScreenConstants.screenWidthPx - DensityUtils.dpToPx(getContext(), 120.0F);
                pageAdapter.setLayoutSize(screenWidth, screenHeight);
                imagePageView.setBackgroundResource(R.color.white);
            } else {
                pageAdapter.setImageSize(screenWidth, screenHeight);
            }
            pageAdapter.setScaleType(ScalingUtils.ScaleType.CENTER_CROP);
            pageAdapter.setPlaceholderRes(R.color.cp_cover_placeholder);
            imagePageView.setViewPagerAdapter(pageAdapter);
            imagePageView.refreshAll();
            // The carousel always spans the full screen width; only its height follows the page
            // side computed above.
            layoutParams = new LinearLayout.LayoutParams(ScreenConstants.screenWidthPx, screenHeight);
            imagePageView.setLayoutParams(layoutParams);
            addView(imagePageView);
            // Registering this view lets onPageSelected drive video pause and play.
            imagePageView.getViewPager().addOnPageChangeListener(this);
    }

    public void setOnPageChangeListener(ViewPager.OnPageChangeListener l) {
        pageChangeListener = l;
    }

    /**
     * 是否有视频
     */
    private boolean hasVideo() {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16440, new Class[0], Boolean.TYPE);
        // False until a coupon has been set; after that, the coupon's own hasVideo decides.
        return proxy.isSupported ? (Boolean) proxy.result : couponInfo != null && couponInfo.hasVideo();
    }

    public boolean isAutoPlay() {
        return autoPlay;
    }

    private void handlePageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16441, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Only the first two pages matter: 0 is the video page and 1 the page after it. From page
        // 2 on nothing changes, so pageMode keeps 1 and the video stays paused. Without a video,
        // adapter or widget there is nothing to control.
        if (!hasVideo() || pageAdapter == null || videoWidget == null || position >= 2)
            return;
        // autoPlay is true only while the video page is selected.
        autoPlay = position == 0;

        if (position == 0 || position == 1)
            pageMode = position;

        if (pageMode == 1) {  // 离开了视频页，暂停播放
            // Both the pause and the play below run 50 ms after the selection, posted through the
            // view's message queue.
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16458, new Class[0], Void.TYPE).isSupported)
                        return;

                    videoWidget.pause();
                }
            }, 50);
        } else {
            // Returning to page 0 while the video is still playing needs no action.
            if (videoWidget.isPlaying())
                return;
            // 不是WIFI环境时不继续播放视频
            if (!NetworkUtils.isWifi(getContext())) {
                // On mobile data the presenter is switched to its not-playing state and the video
                // paused, instead of resuming.
                videoWidget.getPresenter().onPlayStateChanged(false);
                videoWidget.pause();
                return;
            }

            postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16459, new Class[0], Void.TYPE).isSupported)
                        return;

                    videoWidget.play();
                }
            }, 50);
        }
    }

    public VideoWidget getVideoWidget() {
        return videoWidget;
    }

    private List<ImagePageBean> buildPageItems(CouponInfo coupon, String bossImgUrl) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{coupon, bossImgUrl}, this, changeQuickRedirect, false, 16442, new Class[]{CouponInfo.class, String.class}, List.class);
        if (proxy.isSupported) {
            return (List) proxy.result;
        }

        // Order is video page, then boss image, then cover pictures, and startIndex tracks where
        // the next group starts. Example: a video, a boss image and two covers give 0 video, 1
        // boss, 2 and 3 covers. A null coupon gives an empty list.
        List<ImagePageBean> pageItems = new ArrayList<>();
        if (coupon == null) return pageItems;

        int startIndex = 0;
        if (coupon.hasVideo()) { // 有视频
            ImagePageBean videoItem = new ImagePageBean();
            videoItem.setPicUrl(coupon.getVideo().getCover());
            // The video URL is carried in the bean's title field, while its picture is the video
            // cover.
            videoItem.setTitle(coupon.getVideo().getUrl());
            pageItems.add(0, videoItem);
            startIndex++;
        }

        if (!StringUtils.isEmpty(bossImgUrl)) {
            // 添加老板图
            ImagePageBean bossImgItem = new ImagePageBean();
            bossImgItem.setPicUrl(bossImgUrl);
            pageItems.add(startIndex, bossImgItem);
            startIndex++;
        }

        if (coupon.getCover_pics() != null) {
            // Each add is at startIndex + i, which equals the current list size, so covers are
            // appended in their own order.
            for (int i = 0; i < CollectionUtils.size(coupon.getCover_pics()); i++) {
                ImagePageBean bean = new ImagePageBean();
                bean.setPicUrl(coupon.getCover_pics().get(i));
                pageItems.add(startIndex + i, bean);
            }
        }
        return pageItems;
    }

    /**
     * 设置商品信息
     *
     * @param info       商品信息
     * @param bossImgUrl 老板图地址（可为空）
     */
    public void setCouponInfo(CouponInfo info, String bossImgUrl) {
        if (PatchProxy.proxy(new Object[]{info, bossImgUrl}, this, changeQuickRedirect, false, 16443, new Class[]{CouponInfo.class, String.class}, Void.TYPE).isSupported)
            return;

        // Nothing happens without a coupon, or before init has built the adapter and carousel.
        if (info == null || pageAdapter == null || imagePageView == null)
            return;
        // The same coupon id as the last accepted one is ignored, so repeated calls rebuild
        // neither the pages nor the video widget.
        if (couponInfo != null && couponInfo.getCouponId() == info.getCouponId())
            return;
        // couponInfo is replaced before the page list is checked, so a coupon that yields no pages
        // still blocks a later call with the same id.
        couponInfo = info;
        List<ImagePageBean> items = buildPageItems(info, bossImgUrl);
        if (items == null || items.size() == 0)
            return;

        pageAdapter.setItems(items);
        if (info.hasVideo()) {
            // 为PageAdapter添加播放控制器支持
            registerNetworkReceiver();
            // createVideoWidget also stores the widget in videoWidget, which the steps after
            // refreshAll depend on.
            pageAdapter.setHeaderVideo(createVideoWidget(info.getVideo().getUrl(), info.getVideo().getCover()));
            imagePageView.setOnIndicatorClickListener(this);
            imagePageView.setHasVideo(true);
        }
        imagePageView.setViewPagerAdapter(pageAdapter);
        imagePageView.refreshAll();
        if (info.hasVideo() && imagePageView.getViewPager() != null) {
            // With a video, every page is kept alive offscreen, so the video page is not destroyed
            // when the user swipes away from it.
            imagePageView.getViewPager().setOffscreenPageLimit(items.size());
        }
        // A coupon without a video stops here when no widget exists. Otherwise the widget reports
        // playback and control events back to this view, and setupVideoWidget may start playback.
        if (videoWidget == null) return;
        videoWidget.setVideoActionsCallback(this);
        videoWidget.setVideoWidgetViewActions(this);
        setupVideoWidget();
    }

    /**
     * 创建视频控件
     *
     * @param url    视频地址
     * @param cover  视频封面
     */
    private VideoWidget createVideoWidget(String url, String cover) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{url, cover}, this, changeQuickRedirect, false, 16444, new Class[]{String.class, String.class}, VideoWidget.class);
        if (proxy.isSupported) {
            return (VideoWidget) proxy.result;
        }

        // The frame is SCREEN_WIDTH square, and the silence flag comes from the app-wide setting
        // that onVoiceClick writes.
        VideoWidget.VideoWidgetData widgetData = new VideoWidget.VideoWidgetData();
        widgetData.setVideoWidth(SCREEN_WIDTH);
        widgetData.setVideoHeight(SCREEN_WIDTH);
        widgetData.setVideoUrl(url);
        widgetData.setVideoDefaultImgUrl(cover);
        widgetData.setVideoIsSilence(AppStateFlags.isVideoSilence());
        // Each call replaces videoWidget with a new widget.
        videoWidget = new VideoWidget(getContext(), widgetData);
        return videoWidget;
    }

    private void setupVideoWidget() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16445, new Class[0], Void.TYPE).isSupported)
            return;

        // Controls are reset to the idle state first, so on mobile data the idle controls stay
        // shown until the user starts the video.
        videoWidget.getPresenter().hideControls();
        videoWidget.getPresenter().showIdleControls();
        if (!NetworkUtils.isWifi(getContext()))
            return;  // 不是Wifi环境 不播放
        playVideo();
    }

    private void playVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16446, new Class[0], Void.TYPE).isSupported)
            return;

        if (couponInfo == null)
            return;

        // Marks the presenter as playing and shows the buffering text, then loads the URI. Actual
        // playback begins only in the prepared callback.
        getVideoWidget().getPresenter().onPlayStateChanged(true);
        videoWidget.getPresenter().showLoading(true);
        videoWidget.setVideoUri(couponInfo.getVideo().getUrl(), new CustomVideoView.PreparedCallback() {
            @Override
            public void onVideoPrepared(VideoView videoView, MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{videoView, mp}, this, changeQuickRedirect, false, 16460, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported)
                    return;

                // With a null VideoView the buffering text stays shown and nothing plays.
                if (videoView == null)
                    return;
                videoWidget.getPresenter().hideControls();
                videoWidget.getPresenter().showLoading(false); // 隐藏“正在缓冲”的文案
                videoWidget.play(); // 播放视频
            }
        });
    }

    @Override
    public void onPlayerCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 16447, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported)
            return;

        // On completion the presenter shows stopped and the position returns to 0, so the next
        // play starts from the beginning.
        if (videoWidget != null) {
            videoWidget.getPresenter().onPlayStateChanged(false);
            videoWidget.seekTo(0, null); // 重置播放视频位置
        }
    }

    @Override
    public void onVoiceClick(View videoWidget, boolean isSilence) {
        if (PatchProxy.proxy(new Object[]{videoWidget, new Byte(isSilence ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16448, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;

        // Stored app-wide, so the next widget built by createVideoWidget starts with the same
        // sound setting.
        AppStateFlags.setVideoSilence(isSilence);
    }

    @Override
    public void onPlayStopClick(View videoWidget, boolean isShown) {
        if (PatchProxy.proxy(new Object[]{videoWidget, new Byte(isShown ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 16449, new Class[]{View.class, Boolean.TYPE}, Void.TYPE).isSupported)
            return;
        // Acts only when the control is being shown; a call with isShown false is ignored.
        if (!isShown)
            return;

        // On mobile data a data-usage toast is shown, but an unprepared video is still loaded just
        // below.
        if (!NetworkUtils.isWifi(getContext())) {
            getVideoWidget().getPresenter().hideControls();
            getVideoWidget().getPresenter().showWifiToast();  // 提示流量
        }
        // Nothing more happens here for a prepared video; only an unprepared one is loaded through
        // playVideo.
        if (!getVideoWidget().isPrepared()) {
            playVideo();
        }

    }

    @Override
    public void onPlaybackPaused() {
    }

    @Override
    public void onViewTouch(View videoWidget, MotionEvent e) {
    }

    @Override
    public Point getVideoSize(MediaPlayer mp) {
        return null;
    }

    @Override
    public void onRetryClick(View videoWidget) {
        if (PatchProxy.proxy(new Object[]{videoWidget}, this, changeQuickRedirect, false, 16450, new Class[]{View.class}, Void.TYPE).isSupported)
            return;

        // This only reports a missing connection; no reload is started here.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(),"请检查你的网络连接");
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (PatchProxy.proxy(new Object[]{new Integer(position), new Float(positionOffset), new Integer(positionOffsetPixels)}, this, changeQuickRedirect, false, 16451, new Class[]{Integer.TYPE, Float.TYPE, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (pageChangeListener != null)
            pageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixels);
    }

    @Override
    public void onPageSelected(int position) {
        if (PatchProxy.proxy(new Object[]{new Integer(position)}, this, changeQuickRedirect, false, 16452, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // The outside listener hears the selection before the video reacts to it.
        if (pageChangeListener != null)
            pageChangeListener.onPageSelected(position);
        handlePageSelected(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (PatchProxy.proxy(new Object[]{new Integer(state)}, this, changeQuickRedirect, false, 16453, new Class[]{Integer.TYPE}, Void.TYPE).isSupported)
            return;

        if (pageChangeListener != null)
            pageChangeListener.onPageScrollStateChanged(state);
    }

    @Override
    public void onVideoRetry(VideoView video) {
    }

    @Override
    public void onVideoClick(View view, int position) {
        if (PatchProxy.proxy(new Object[]{view, new Integer(position)}, this, changeQuickRedirect, false, 16454, new Class[]{View.class, Integer.TYPE}, Void.TYPE).isSupported)
            return;

        // Only a click on the indicator at position 0, the video, is handled.
        if (videoWidget == null || position != 0) // 如果不是视频，不处理
            return;
        // 处于非wifi流量
        if (!NetworkUtils.isWifi(getContext())) {
            videoWidget.getPresenter().showWifiToast();  // 提示使用流量
        }
        // A prepared video seeks to 0 and plays once the seek completes. An unprepared one goes
        // through playVideo, which plays after preparation.
        if (getVideoWidget().isPrepared()) {
            videoWidget.getPresenter().hideControls();
            videoWidget.seekTo(0, new CustomVideoView.SeekCompleteCallback() {
                @Override
                public void onVideoSeekComplete(VideoView videoView, MediaPlayer mp) {
                    if (PatchProxy.proxy(new Object[]{videoView, mp}, this, changeQuickRedirect, false, 16461, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported)
                        return;

                    if (videoWidget != null)
                        videoWidget.play();  // 播放视频
                }
            });
        } else {
            playVideo();
        }
    }

    @Override
    public void onPlayerSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onPlayerPrepared(MediaPlayer mp) {
    }

    @Override
    public void onPlayerError(MediaPlayer mp, int what, int extra) {
    }

    @Override
    public void onPlayerInfo(MediaPlayer mp, int what, int extra) {
    }

    @Override
    public void onImageClick(View image, int position) {
    }

    @Override
    public void onNetworkChanged(Context context, Intent intent) {
        if (PatchProxy.proxy(new Object[]{context, intent}, this, changeQuickRedirect, false, 16455, new Class[]{Context.class, Intent.class}, Void.TYPE).isSupported)
            return;
        // 变成移动网络则停止播放
        if (videoWidget != null && NetworkUtils.isMobile(getContext())) {
            videoWidget.pause();
            videoWidget.getPresenter().onPlayStateChanged(false);
        }
    }

    /**
     * 注册网络监听器
     */
    private void registerNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16456, new Class[0], Void.TYPE).isSupported)
            return;

        try {
            // The null check keeps repeated setCouponInfo calls from registering more than one
            // receiver. Any exception is only printed.
            if (networkReceiver == null) {
                networkReceiver = new VideoNetworkReceiver(this);
                IntentFilter networkFilter = new IntentFilter();
                // This is the system's connectivity-change broadcast, which leads to
                // onNetworkChanged through the receiver.
                networkFilter.addAction("android.net.conn.CONNECTIVITY_CHANGE");
                if (activity != null)
                    activity.registerReceiver(networkReceiver, networkFilter);
                else if (getContext() != null)
                    getContext().registerReceiver(networkReceiver, networkFilter);
                if (Log2.isEnabled())
                    Log2.logVerbose(TAG, "mNetWorkBroadcast registerReceiver");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Whether the video page (page 0) is the page showing; false when there is no video.
     */
    public boolean isVideoSelected() {
        return hasVideo() && pageMode == 0;
    }

    /**
     * 注销网络监听器
     */
    public void unregisterNetworkReceiver() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 16457, new Class[0], Void.TYPE).isSupported)
            return;

        try {
            // The receiver is unregistered from the same Activity or Context it was registered on.
            if (networkReceiver == null)
                return;
            if (activity != null)
                activity.unregisterReceiver(networkReceiver);
            else
                getContext().unregisterReceiver(networkReceiver);
            // Clearing the field lets a later setCouponInfo register again and turns a second call
            // here into a no-op.
            networkReceiver = null;
            if (Log2.isEnabled())
                Log2.logVerbose(TAG, "mNetWorkBroadcast unregisterReceiver");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
