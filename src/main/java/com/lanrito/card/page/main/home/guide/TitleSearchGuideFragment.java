/*
 * Shows a muted full-screen guide video with a tip banner above it, and uses a server check to
 * decide whether the banner offers a red-packet reward or a link out to an external page. Each
 * time the page becomes visible it calls requestCheckInfo; the result is stored in checkInfo and
 * then dispatched by request type to handlers that choose the banner, set up or play the video,
 * and send stats. Video callbacks drive a one-second countdown posted on a main-thread handler.
 * When the video completes, it is marked as watched in app settings and, for a logged-in user, the
 * reward check runs again. The lifecycle methods pause, resume and release the shared videoWidget,
 * and handleBack decides whether back navigation opens MainAct.
 */
package com.lanrito.card.page.main.home.guide;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Typeface;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import androidx.fragment.app.Fragment;

import com.ex.sdk.android.widget.view.statusbar.StatusBarHelper;
import com.ex.sdk.android.utils.device.AppInstallUtils;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.device.ScreenUtils;
import com.ex.sdk.android.utils.text.SpanUtils;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.core.util.lang.ObjectUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TimeFormatter;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.events.EventBusHelper;
import com.lanrito.card.httptask.HttpTaskFactory;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.page.adapter.imagepage.CustomVideoView;
import com.lanrito.card.page.adapter.imagepage.VideoControlPresenter;
import com.lanrito.card.page.adapter.imagepage.VideoWidget;
import com.lanrito.card.page.aframe.presenter.ListPresenter;
import com.lanrito.card.page.aframe.viewer.CpHttpFrameXrvFragmentViewer;
import com.lanrito.card.page.ali.AliWebPageAct;
import com.lanrito.card.page.main.act.MainAct;
import com.lanrito.card.page.main.home.guide.check.SearchGuideChecker;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;
import com.lanrito.sqkb.component.core.router.PingbackPageUtil;
import com.lanrito.sqkb.component.core.backpress.BackPressHandler;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own video actions callback and control listener, since bindVideoCallbacks registers
 * this instance on videoWidget, and as the back-press handler.
 */
public class TitleSearchGuideFragment extends CpHttpFrameXrvFragmentViewer<SearchGuideCheckInfo, ListPresenter> implements CustomVideoView.VideoActionsCallback, VideoControlPresenter.ControlListener, BackPressHandler {

    /**
     * Passed to the PatchProxy.proxy call at the top of most methods; when that call reports
     * isSupported, the method returns at once, or returns the proxied result, and skips its own
     * body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private final String logTag = TitleSearchGuideFragment.class.getName();
    /**
     * Opened in AliWebPageAct by openTaobao when the app-install check fails.
     */
    private final String guideUrl = "https://mos.m.taobao.com/activity_newer?from=pub&pid=YOUR_TAOBAO_PID";

    /**
     * Request types: each value is passed to executeHttpTask as the task id, and for the check
     * request it also selects which handler onCheckInfoLoaded runs. popUpType is used only by
     * storePopUpTime.
     */
    private final int showType = 100;
    private final int popUpType = 101;
    private final int rewardType = 102;
    private final int finishType = 103;
    private final int resumeType = 104;

    private PingbackPage pingbackPage;

    private View contentView;
    private VideoWidget videoWidget;
    private TextView countDownTimeView;
    private LinearLayout countDownTipLayout;
    private LinearLayout toTbTipLayout;
    private TextView redBagTipView;
    private ImageView loadingBgView;

    /**
     * Latest check result, replaced only by a non-null result in onCheckInfoLoaded; the banner,
     * claim and stats methods all read this field rather than a parameter.
     */
    private SearchGuideCheckInfo checkInfo;
    /**
     * Bound to the main looper, so the countdown runnable reads the video view and updates
     * countDownTimeView on the UI thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    /**
     * At most one countdown loop is pending at a time: startCountDown and stopCountDown remove the
     * previous runnable before replacing or clearing it.
     */
    private Runnable countDownRunnable;
    /**
     * Last visibility reported by onSupportShowToUserChanged; the prepared and seek callbacks read
     * it so the video only starts playing while the page is visible.
     */
    private boolean showToUser;
    /**
     * Set true when the content is created and cleared the first time onNoAlertToShow sets up an
     * already-watched video, so that silent setup happens only once.
     */
    private boolean firstLoad;


    /**
     * Read by initTitleView and handleBack; it stays false unless setFromHome is called first.
     */
    private boolean fromHome;
    /**
     * Read from the activity intent in initData and compared against "h5_guide" by handleBack.
     */
    private String backFrom = "";

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 11629, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onActivityCreated(savedInstanceState);
        // Set before any check result can arrive, so the first onNoAlertToShow can still take its
        // first-load branch.
        this.firstLoad = true;
        // Inflated with a null parent; initContentView later looks up every child view from this
        // contentView, so it depends on this step having run.
        contentView = getLayoutInflater().inflate(R.layout.page_title_search_guide_fragment, null);
        setContentView(contentView);
        // Paired with EventBusHelper.unregister in onDestroy.
        EventBusHelper.register(this);
    }

    @Override
    public void onSupportShowToUserChanged(boolean isShowToUser, int currentStatus) {
        if (PatchProxy.proxy(new Object[]{new Byte(isShowToUser ? (byte) 1 : (byte) 0), new Integer(currentStatus)}, this, changeQuickRedirect, false, 11630, new Class[]{boolean.class, int.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onSupportShowToUserChanged(isShowToUser, currentStatus);
        // Stored before the request is sent, so the prepared and seek callbacks see the current
        // visibility.
        this.showToUser = isShowToUser;
        // The visibility request uses showType, so its result reaches onCheckResult. It is sent
        // before the videoWidget null check below and therefore runs even before the views are
        // looked up.
        if (isShowToUser) {
            //每次可见时重新拉取引导信息
            requestCheckInfo(showType, false);
        }
        if (videoWidget == null) {
            return;
        }
        // A currentStatus of 1 returns here, after the check request but before the play or stop
        // step.
        if (currentStatus == 1) {
            return;
        }
        // Showing schedules a delayed resume of a prepared, unfinished video; hiding calls
        // stopCountDown, which also pauses the video.
        if (isShowToUser) {
            scheduleAutoPlay(videoWidget);
        } else {
            stopCountDown();
        }
    }

    @Override
    public void onResume() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11631, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onResume();
        // resumeVideo either reloads the video URI or resumes the prepared player, and then
        // continues from the saved progress.
        resumeVideo();
    }

    @Override
    public void onStart() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11632, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget != null) {
            // Marks the widget as not prepared, so scheduleAutoPlay, which checks
            // videoWidget.isPrepared(), does nothing until the widget is marked prepared again.
            videoWidget.setPrepared(false);
        }
        // The session is refreshed here only when the base class's on-create lifecycle support is
        // off and the fragment is not hidden.
        if (!isSupportOnCreateLifecycle() && !isHidden()) {
            refreshPage(true);
        }
        super.onStart();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        if (PatchProxy.proxy(new Object[]{new Byte(hidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11633, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Becoming visible again starts a new stats session and re-enables page-view reporting.
        if (!hidden) {
            refreshPage(true);
        }
        super.onHiddenChanged(hidden);
    }

    @Override
    public void onPause() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11634, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onPause();
        // Runs after super.onPause and pauses the video as well as cancelling the countdown loop.
        stopCountDown();
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11635, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        super.onDestroy();
        if (videoWidget != null) {
            // Frees the video player; the fragment is unregistered from the event bus right after.
            videoWidget.release();
        }
        EventBusHelper.unregister(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11636, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        Activity activity = getActivity();
        if (activity != null && activity.getIntent() != null) {
            // getStringExtra returns null when the extra is absent, so backFrom can become null
            // here despite its empty default.
            backFrom = activity.getIntent().getStringExtra("back_from");
        }
        // Reads the page stored under "page" by newInstance.
        pingbackPage = (PingbackPage) getArgumentSerializable("page");
        // The page is re-stamped with "search_teach" before it is bound, so later stats calls
        // using pingbackPage carry that source.
        pingbackPage = PingbackPageUtil.resetFromPageWithStat(pingbackPage, "search_teach", "search_teach");
        bindPingbackPage(pingbackPage);
        // Starts a fresh stats session when the data is first initialised.
        refreshPage(true);
    }

    @Override
    public void initTitleView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11637, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Both branches make the title non-clickable; only a page not opened from home gets a back
        // button, and that button opens MainAct.
        if (!fromHome) {
            getTitleView().setClickable(false);
            addTitleLeftBackView(new View.OnClickListener() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public void onClick(View view) {
                    if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 11684, new Class[]{View.class}, Void.TYPE).isSupported) {
                        return;
                    }
                    // Skips navigation while the host is already finishing.
                    if (!TitleSearchGuideFragment.this.isFinishing()) {
                        MainAct.start(TitleSearchGuideFragment.this.getActivity());
                    }
                }
            });
        } else {
            getTitleView().setClickable(false);
        }
        // Uses the title view as the status bar view.
        setStatusbarView(getTitleView());
    }

    @Override
    public void initContentView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11638, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Every lookup below requires contentView, which is inflated in onActivityCreated.
        videoWidget = contentView.findViewById(R.id.videoView);
        countDownTimeView = contentView.findViewById(R.id.tvCountDownTime);
        countDownTipLayout = contentView.findViewById(R.id.llCountDownTip);
        toTbTipLayout = contentView.findViewById(R.id.llToTbTip);
        redBagTipView = contentView.findViewById(R.id.tvRedBagTip);
        loadingBgView = contentView.findViewById(R.id.iv_loading_bg);

        // Tapping the outbound tip opens the app or the web fallback, then sends the teach-click
        // stat.
        toTbTipLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11686, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                openTaobao();
                reportTeachClick();
            }
        });
        countDownTipLayout.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 11687, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Routes only when the guide is enabled and the server sent a non-empty link.
                // loadingBgView is shown first and is hidden again by onNoAlertToShow after the
                // next visible check.
                if (SearchGuideChecker.isGuideEnabled(checkInfo)) {
                    String newLeadLink = checkInfo.getNewLeadLink();
                    if (!StringUtils.isEmpty(newLeadLink)) {
                        ViewUtils.setVisible(loadingBgView);
                        UrlRouter.routeUrl(PingbackBuilder.create(getActivity(), newLeadLink, pingbackPage));
                    }
                }
            }
        });
        ((FrameLayout.LayoutParams) countDownTipLayout.getLayoutParams()).topMargin = StatusBarHelper.getInstance().getStatusBarHeight(getActivity()) + 10;
        ((FrameLayout.LayoutParams) toTbTipLayout.getLayoutParams()).topMargin = StatusBarHelper.getInstance().getStatusBarHeight(getActivity()) + 10;
    }

    // 刷新顶部标语
    private void refreshTopTips() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11639, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // With no check result yet, the banner keeps its current state.
        if (checkInfo == null) {
            return;
        }
        // Claimable: the banner reads "后得最高", then the amount in larger yellow text, then "元". For
        // example, a maxAmount of "8" shows "后得最高8元", and teach-view type 1 is reported.
        if (checkInfo.isIs_can()) {
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(SpanUtils.createSpannableWithSizeAndTypeface("后得最高", 19, Color.WHITE, Typeface.DEFAULT_BOLD));
            stringBuilder.append(SpanUtils.createSpannableWithSizeAndTypeface(checkInfo.getMaxAmount(), 26, Color.rgb(0xff, 0xec, 0), Typeface.DEFAULT_BOLD));
            stringBuilder.append(SpanUtils.createSpannableWithSizeAndTypeface("元", 19, Color.WHITE, Typeface.DEFAULT_BOLD));
            redBagTipView.setText(stringBuilder);
            stringBuilder.clear();
            ViewUtils.setVisible(countDownTipLayout);
            ViewUtils.setGone(toTbTipLayout);
            reportTeachView(1);
        } else if (SearchGuideChecker.isGuideEnabled(checkInfo)) {
            String guideTopTips = checkInfo.getTitleSearchGuideTopTips();
            if (StringUtils.isEmpty(guideTopTips)) {
                if (!StringUtils.isEmpty(checkInfo.getMaxAmount())) {
                    guideTopTips = String.format("看完视频戳我领取最高%s元", checkInfo.getMaxAmount());
                } else {
                    guideTopTips = "看完视频戳我";
                }
            }
            SpannableStringBuilder stringBuilder = new SpannableStringBuilder();
            stringBuilder.append(SpanUtils.createSpannableWithSizeAndTypeface(guideTopTips, 19, Color.WHITE, Typeface.DEFAULT_BOLD));
            redBagTipView.setText(stringBuilder);
            stringBuilder.clear();
            ViewUtils.setVisible(countDownTipLayout);
            ViewUtils.setGone(toTbTipLayout);
        } else {
            // Neither claimable nor guide-enabled: the outbound tip replaces the countdown tip,
            // and teach-view type 2 is reported.
            ViewUtils.setVisible(toTbTipLayout);
            ViewUtils.setGone(countDownTipLayout);
            reportTeachView(2);
        }
    }


    // 已登录时记录弹窗时间
    private void storePopUpTime() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11640, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Logged-out users never send the pop-up time POST, and no callback is attached to it.
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            executeHttpTask(popUpType, HttpTaskFactory.newPostRequest("v2/search/leadSearch/popUpTimeStore"), null);
        }
    }

    /**
     * 页面显示时刷新统计页面：按需换新的session，并开启common_pv上报
     */
    private void refreshPage(boolean newSession) {
        // Called without a PatchProxy check. When newSession is false, it only re-enables
        // page-view reporting.
        if (newSession) {
            PingbackPageUtil.refreshSession(pingbackPage);
        }
        setPvEnabled(true);
    }

    private void requestCheckInfo(int checktype, boolean eventGetRedBagResult) {
        if (PatchProxy.proxy(new Object[]{checktype, new Byte(eventGetRedBagResult ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11641, new Class[]{int.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Converts the response to SearchGuideCheckInfo and hands it to onCheckInfoLoaded.
        TaskCallback taskCallback = new TaskCallback(SearchGuideCheckInfo.class) {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onTaskResult(Object obj) {
                if (PatchProxy.proxy(new Object[]{obj}, this, changeQuickRedirect, false, 11689, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                onCheckInfoLoaded((SearchGuideCheckInfo) obj);
            }

            // On failure nothing changes: checkInfo keeps its previous value and the banner is not
            // redrawn.
            @Override
            public void onTaskFailed(int errno, String errmsg) {
            }

            public void onCheckInfoLoaded(SearchGuideCheckInfo checkInfo) {
                if (PatchProxy.proxy(new Object[]{checkInfo}, this, changeQuickRedirect, false, 11688, new Class[]{SearchGuideCheckInfo.class}, Void.TYPE).isSupported) {
                    return;
                }
                // Null results and results arriving while the fragment is finishing are dropped
                // without touching any state.
                if (checkInfo != null && !TitleSearchGuideFragment.this.isFinishing()) {
                    // Stored into the fragment field before dispatch because claimRedBag,
                    // updateActionButtons and refreshTopTips read the field, not this parameter.
                    TitleSearchGuideFragment.this.checkInfo = checkInfo;
                    // The request type chosen by the caller picks the follow-up: showType sets up
                    // the video, finishType shows the cannot-claim state, rewardType settles the
                    // claim, and resumeType only toggles the tip layouts.
                    if (checktype == showType) {
                        onCheckResult(checkInfo);
                    } else if (checktype == finishType) {
                        handleCheckInfo(checkInfo);
                    } else if (checktype == rewardType) {
                        claimRedBag(eventGetRedBagResult);
                    } else if (checktype == resumeType) {
                        canShowOtherDialog();
                    }
                    // Runs after every branch, so refreshTopTips sets the final banner text and
                    // visibility.
                    refreshTopTips();
                }
            }
        };
        // checktype doubles as the task id for this check request.
        executeHttpTask(checktype, HttpTaskFactory.createRequest("v2/search/leadSearch/check"), taskCallback);
    }


    // 领取红包的结果
    private void claimRedBag(boolean canReward) {
        if (PatchProxy.proxy(new Object[]{new Byte(canReward ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11642, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows the final buttons first. The toast appears only when the caller expected a claim
        // but the fresh result says otherwise. For example, canReward true with a new isIs_can
        // false shows "当前账号不能领取此红包".
        updateActionButtons(true);
        if (canReward && !checkInfo.isIs_can()) {
            ToastUtils.showToast(getContext(), "当前账号不能领取此红包");
        }
    }

    // 判定弹窗情况
    private void canShowOtherDialog() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11643, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Uses the same layout rule as refreshTopTips: the countdown tip is shown when the reward
        // is claimable or the guide is enabled, and the outbound tip otherwise. No text is set and
        // no stats are sent.
        if ((checkInfo != null && checkInfo.isIs_can()) || SearchGuideChecker.isGuideEnabled(checkInfo)) {
            ViewUtils.setVisible(countDownTipLayout);
            ViewUtils.setGone(toTbTipLayout);
        } else {
            ViewUtils.setGone(countDownTipLayout);
            ViewUtils.setVisible(toTbTipLayout);
        }
    }

    private void handleCheckInfo(SearchGuideCheckInfo checkInfo) {
        if (PatchProxy.proxy(new Object[]{checkInfo}, this, changeQuickRedirect, false, 11644, new Class[]{SearchGuideCheckInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        if (checkInfo == null) {
            return;
        }
        // Only makes toTbTipLayout visible and leaves countDownTipLayout as it is; refreshTopTips,
        // which onCheckInfoLoaded runs right after, then sets both layouts.
        if (!checkInfo.isIs_can()) {
            //不可领取时显示去淘宝文案
            ViewUtils.setVisible(toTbTipLayout);
            ToastUtils.showToast(getContext(), "当前账号不能领取此红包");
        }
    }

    private void onCheckResult(SearchGuideCheckInfo checkInfo) {
        if (PatchProxy.proxy(new Object[]{checkInfo}, this, changeQuickRedirect, false, 11645, new Class[]{SearchGuideCheckInfo.class}, Void.TYPE).isSupported) {
            return;
        }
        // Works from the fields set by onCheckInfoLoaded rather than from its argument.
        onNoAlertToShow();
    }


    private void onNoAlertToShow() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11647, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The loading cover shown by the countdown tip's click is removed whenever a visible check
        // completes.
        ViewUtils.setGone(loadingBgView);
        // 视频已有播放进度时不重新初始化
        if (videoWidget.getCurrentVideoProcess() != 0) {
            return;
        }
        // Three cases. If the video has never been watched, it is set up and autoplayed. If it was
        // watched and this is the first load, it is set up without playing and the buttons are
        // updated quietly. After that, only the buttons are updated, with tips shown.
        if (!CpApp.getAppSettings().isGuideVideoWatched()) {
            initVideoWidget(true);
        } else if (firstLoad) {
            initVideoWidget(false);
            firstLoad = false;
            updateActionButtons(false);
        } else {
            updateActionButtons(true);
        }
    }

    private void initVideoWidget(boolean isPlayVideo) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlayVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11648, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        VideoWidget.VideoWidgetData videoWidgetData = new VideoWidget.VideoWidgetData();
        videoWidgetData.setVideoDefaultImgUrl(CpApp.getOnlineConfig().getTitleSearchGuideVideoImg());
        // Width takes the shorter screen side and height the longer one, which sizes the video for
        // portrait.
        videoWidgetData.setVideoWidth(ScreenUtils.getMinScreenSize(getContext()));
        videoWidgetData.setVideoHeight(ScreenUtils.getMaxScreenSize(getContext()));
        videoWidgetData.setVideoUrl(CpApp.getOnlineConfig().getTitleSearchGuideVideo());
        // Muted, with touch disabled, so the user cannot control playback through the widget.
        videoWidgetData.setVideoIsSilence(true);
        videoWidget.set(videoWidgetData);
        videoWidget.setTouchEnable(false);
        // The presenter is reset and its controls hidden after the fade duration is set and before
        // the callbacks are bound.
        videoWidget.getPresenter().setFadeDuration(1000);
        videoWidget.getPresenter().reset();
        videoWidget.getPresenter().hideControls();
        bindVideoCallbacks(isPlayVideo);
    }

    private void bindVideoCallbacks(boolean isPlayVideo) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlayVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11649, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // This fragment receives the player and control callbacks, such as onPlayerCompletion and
        // onPlaybackPaused.
        videoWidget.setVideoActionsCallback(this);
        videoWidget.setVideoWidgetViewActions(this);
        // The loading indicator stays on until the prepared callback below turns it off.
        videoWidget.getPresenter().showLoading(true);
        videoWidget.setVideoUri(videoWidget.getVideoData().getVideoUrl(), new CustomVideoView.PreparedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoPrepared(VideoView vv, MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{vv, mp}, this, changeQuickRedirect, false, 11690, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // A null VideoView leaves the loading indicator showing.
                if (vv == null) {
                    return;
                }
                // Plays only when asked to and the page is visible. seekVideo(0) goes to
                // playFromStart.
                if (isPlayVideo && showToUser) {
                    videoWidget.getPresenter().hideCover();
                    videoWidget.getPresenter().showLoading(false);
                    seekVideo(0);
                } else {
                    videoWidget.getPresenter().showLoading(false);
                    // Otherwise shows the first frame as a still image, fills in the banner, and
                    // shows the countdown starting from the full duration.
                    videoWidget.getVideoView().showFrameAt(0);
                    refreshTopTips();
                    updateCountDown(videoWidget.getVideoView().getDuration());
                }
            }
        });
    }

    private void resumeVideo() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11650, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget == null) {
            return;
        }
        videoWidget.getPresenter().showLoading(true);
        // An unprepared player, such as after onStart cleared the flag, has its URI set again; a
        // player without video data is left with the loading indicator on.
        if (!videoWidget.getVideoView().isPrepared()) {
            if (videoWidget.getVideoData() != null) {
                videoWidget.setVideoUri(videoWidget.getVideoData().getVideoUrl(), new CustomVideoView.PreparedCallback() {
                    public static ChangeQuickRedirect changeQuickRedirect;
                    @Override
                    public void onVideoPrepared(VideoView vv, MediaPlayer mp) {
                        if (PatchProxy.proxy(new Object[]{vv, mp}, this, changeQuickRedirect, false, 11691, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                            return;
                        }
                        videoWidget.getPresenter().showLoading(false);
                        // replayVideo then seeks back to the saved progress.
                        replayVideo(false);
                    }
                });
            }
            // Returns so that resume is not called on an unprepared player.
            return;
        }
        // A prepared player is resumed, and its callback also replays from the saved progress.
        videoWidget.resume(new CustomVideoView.PreparedCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onVideoPrepared(VideoView vv, MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{vv, mp}, this, changeQuickRedirect, false, 11692, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                videoWidget.getPresenter().showLoading(false);
                replayVideo(true);
            }
        });
    }

    private void scheduleAutoPlay(VideoWidget videoWidget) {
        if (PatchProxy.proxy(new Object[]{videoWidget}, this, changeQuickRedirect, false, 11651, new Class[]{VideoWidget.class}, Void.TYPE).isSupported) {
            return;
        }
        // Returns unless the widget exists, is prepared, has not completed and is not already
        // playing.
        if (videoWidget == null || videoWidget.getVideoView().isPlaying() || !videoWidget.isPrepared() || videoWidget.isCompleted()) {
            return;
        }
        getHandler().postDelayed(new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11693, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The 50 ms delay lets visibility settle; the isFinishing check drops the run if
                // the page is closing.
                if (!isFinishing()) {
                    // Any non-zero value takes the seekTo branch of seekVideo rather than
                    // playFromStart.
                    seekVideo(-1);
                }
            }
        }, 50);
    }

    private void replayVideo(final boolean isPlayVideo) {
        if (PatchProxy.proxy(new Object[]{new Byte(isPlayVideo ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11652, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // Captured before the seek, because the seek callback uses it to decide whether to play.
        final int currentProcess = videoWidget.getCurrentVideoProcess();
        videoWidget.seekTo(currentProcess, new CustomVideoView.SeekCompleteCallback() {
            public static ChangeQuickRedirect changeQuickRedirect;
            @Override
            public void onVideoSeekComplete(VideoView vv, MediaPlayer mp) {
                if (PatchProxy.proxy(new Object[]{vv, mp}, this, changeQuickRedirect, false, 11694, new Class[]{VideoView.class, MediaPlayer.class}, Void.TYPE).isSupported) {
                    return;
                }
                // If playback stopped, for example because the page is hidden, stopCountDown also
                // pauses the video.
                if (videoWidget == null) {
                    return;
                }
                // Playback continues only while the page is visible. Otherwise the countdown is
                // stopped.
                if (showToUser && currentProcess != 0) {
                    //不是0，说明播放视频没有结束
                    videoWidget.play();
                } else {
                    //播放结束，隐藏放大图标，倒计时停止
                    stopCountDown();
                }
            }
        });
    }

    /**
     * 每秒更新一次倒计时
     */
    public void startCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11653, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Does nothing before initContentView has found the countdown view.
        if (countDownTimeView == null) {
            return;
        }
        // Removes any earlier loop so two runnables never tick together.
        if (handler != null && countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
        countDownRunnable = new Runnable() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void run() {
                if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11685, new Class[0], Void.TYPE).isSupported) {
                    return;
                }
                // The loop reschedules itself only while playing, so it ends on its own when the
                // video stops; onPlaybackPaused starts it again.
                if (videoWidget != null && videoWidget.getVideoView() != null && videoWidget.getVideoView().isPlaying()) {
                    // Remaining time is the duration minus the current position. For example,
                    // 30000 - 12000 gives 18000, which is passed to updateCountDown.
                    int currentTime = videoWidget.getVideoView().getDuration() - videoWidget.getVideoView().getCurrentPosition();
                    updateCountDown(currentTime);
                    // Ticks again one second later.
                    handler.postDelayed(this, 1 * 1000);
                }
            }
        };
        if (handler != null) {
            // The first tick runs on the next pass of the main loop rather than after a delay.
            handler.post(countDownRunnable);
        }
    }

    /**
     * 更新countDownTime
     */
    public void updateCountDown(int seconds) {
        if (PatchProxy.proxy(new Object[]{new Integer(seconds)}, this, changeQuickRedirect, false, 11654, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // Zero or negative values leave the previous text in place.
        if (countDownTimeView != null && seconds > 0) {
            String countDownSecondsStr = TimeFormatter.formatSeconds(seconds);
            // 最后一秒不显示倒计时
            if ("00".equals(countDownSecondsStr)) {
                return;
            }
            // Shown as the formatted value followed by "s".
            countDownTimeView.setText(countDownSecondsStr + "s");
        }
    }

    /**
     * 跳转到具体播放时长
     */
    private void seekVideo(int msec) {
        if (PatchProxy.proxy(new Object[]{new Integer(msec)}, this, changeQuickRedirect, false, 11655, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget == null) {
            return;
        }
        // Zero restarts from the beginning through playFromStart; any other value, including the
        // -1 sent by scheduleAutoPlay, goes to seekTo with no callback.
        if (msec == 0) {
            videoWidget.playFromStart();
        } else {
            videoWidget.seekTo(msec, null);
        }
    }

    private void stopCountDown() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11656, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        if (videoWidget == null) {
            return;
        }
        // Pauses the video first, then cancels the pending tick so countDownTimeView keeps its
        // last value.
        videoWidget.pause();
        if (handler != null && countDownRunnable != null) {
            handler.removeCallbacks(countDownRunnable);
            countDownRunnable = null;
        }
    }

    // 重置倒计时
    @Override
    public void onPlaybackPaused() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11657, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Clears the cover and controls, then starts the countdown loop again and refreshes the
        // banner.
        if (videoWidget != null) {
            videoWidget.getPresenter().hideCover();
            videoWidget.getPresenter().hideControls();
        }
        startCountDown();
        refreshTopTips();
    }

    @Override
    public void onPlayerSeekComplete(MediaPlayer mp) {
    }

    @Override
    public void onPlayerPrepared(MediaPlayer mp) {

    }

    @Override
    public void onPlayerCompletion(MediaPlayer mp) {
        if (PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 11658, new Class[]{MediaPlayer.class}, Void.TYPE).isSupported) {
            return;
        }
        // Once set, onNoAlertToShow stops autoplaying on later checks and only sets up the video
        // silently or updates the buttons.
        CpApp.getAppSettings().setGuideVideoWatched(true);
        if (videoWidget != null && videoWidget.getVideoView() != null) {
            // Shows the full duration again once playback ends.
            updateCountDown(videoWidget.getVideoView().getDuration());
        }
        if (videoWidget != null && videoWidget.getPresenter() != null) {
            videoWidget.seekTo(0, null); // 播放完成以后将进度重置为0
        }
        //登录状态下重新拉取领取情况
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            // The flag passed is whether the old result was claimable. claimRedBag compares it
            // with the fresh result; for example, true followed by a new isIs_can of false shows
            // the cannot-claim toast.
            requestCheckInfo(rewardType, checkInfo != null && checkInfo.isIs_can());
        } else {
            // Logged-out users skip the re-check and get the buttons based on the current
            // checkInfo.
            updateActionButtons(true);
        }
    }

    private void updateActionButtons(boolean showTips) {
        if (PatchProxy.proxy(new Object[]{new Byte(showTips ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11659, new Class[]{boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        // A claimable result always records the pop-up time, which only sends for logged-in users.
        // The countdown tip and the alert-view stat appear only when showTips is true.
        if (checkInfo != null && checkInfo.isIs_can()) {
            storePopUpTime();
            if (showTips) {
                ViewUtils.setVisible(countDownTipLayout);
                ViewUtils.setGone(toTbTipLayout);
                reportAlertView();
            }
        } else if (!SearchGuideChecker.isGuideEnabled(checkInfo) && showTips) {
            ViewUtils.setGone(countDownTipLayout);
            ViewUtils.setVisible(toTbTipLayout);
        }
    }

    @Override
    public void onPlayerError(MediaPlayer mp, int what, int extra) {
    }

    @Override
    public void onPlayerInfo(MediaPlayer mp, int what, int extra) {

    }

    @Override
    public void onPlayStopClick(View videoWidget, boolean isHidden) {
        if (PatchProxy.proxy(new Object[]{videoWidget, new Byte(isHidden ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 11660, new Class[]{View.class, boolean.class}, Void.TYPE).isSupported) {
            return;
        }
        if (isHidden) {
            // Hides the controls only when the widget reports them as hidden.
            if (this.videoWidget != null && this.videoWidget.getPresenter() != null) {
                this.videoWidget.getPresenter().hideControls();
            }
        }
    }

    @Override
    public void onVoiceClick(View videoWidget, boolean isOpen) {

    }

    @Override
    public void onViewTouch(View view, MotionEvent event) {
    }

    @Override
    public void onRetryClick(View videoWidget) {
        if (PatchProxy.proxy(new Object[]{videoWidget}, this, changeQuickRedirect, false, 11661, new Class[]{View.class}, Void.TYPE).isSupported) {
            return;
        }
        // Shows a network toast when offline; when online, nothing else happens.
        if (!NetworkUtils.isNetworkAvailable(getContext())) {
            ToastUtils.showToast(getContext(), "请检查你的网络连接");
            return;
        }
    }

    @Override
    public void onVideoRetry(VideoView videoView) {

    }

    @Override
    public Point getVideoSize(MediaPlayer mp) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{mp}, this, changeQuickRedirect, false, 11662, new Class[]{MediaPlayer.class}, Point.class);
        if (proxyResult.isSupported) {
            return (Point) proxyResult.result;
        }
        // A null player or zero video dimensions return a 0x0 size.
        Point point = new Point(0, 0);
        if (mp == null) {
            return point;
        }
        int width = mp.getVideoWidth();
        int height = mp.getVideoHeight();
        if (width == 0 || height == 0) {
            return point;
        }
        int maxSize = ScreenUtils.getMaxScreenSize(getContext());
        // Scales the width so the height fills the longer screen side. For example, a 720x1280
        // video on a 1920 screen gives 1920 * 0.5625 = 1080 by 1920.
        int confirmedWidth = (int) (maxSize * ((float) width / (float) height));
        int conformedHeight = maxSize;
        point.x = confirmedWidth;
        point.y = conformedHeight;
        return point;
    }

    private void openTaobao() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11663, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // When the install check fails, an install toast is shown and guideUrl opens in the in-app
        // web page instead.
        if (AppInstallUtils.isBlankAppInstalled(getContext())) {
            AppInstallUtils.isBlankPackageInstalled(getActivity());
        } else {
            ToastUtils.showToast(getContext(), "请先安装手机淘宝");
            AliWebPageAct.openWithPid(getActivity(), guideUrl, "", pingbackPage);
        }
    }

    private void reportTeachClick() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11665, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Sent with the page's "button" module info on every tap of the outbound tip.
        StatBuilder.click("search_teach_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "button")).send();
    }

    private void reportTeachView(final int type) {
        if (PatchProxy.proxy(new Object[]{type}, this, changeQuickRedirect, false, 11666, new Class[]{int.class}, Void.TYPE).isSupported) {
            return;
        }
        // The type is 1 for the claimable banner and 2 for the outbound tip, as sent by
        // refreshTopTips.
        StatBuilder.view("search_teach_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "button"))
                .putExtend("type", Integer.valueOf(type))
                .send();
    }

    private void reportAlertView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11667, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        StatBuilder builder = StatBuilder.view("alert_view")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, "alert"));
        // The type is 2 when logged in and 1 otherwise; the amount is added under the extend key
        // "amout" only when checkInfo exists.
        builder.putExtend("type", Integer.valueOf(AccountManager.getInstance().getSessionStore().isLoggedIn() ? 2 : 1));
        if (checkInfo != null) {
            builder.putExtend("amout", (Object) checkInfo.getAmount());
        }
        builder.send();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onSearchTitleDialogShow(final SearchGuideCheckInfo searchTitleDialogShow) {
    }

    /**
     * Changes the title only if called before initTitleView runs; handleBack reads the value
     * whenever back is pressed.
     */
    public void setFromHome(boolean fromHome) {
        this.fromHome = fromHome;
    }

    public static TitleSearchGuideFragment newInstance(Context context, final PingbackPage pingbackPage) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, pingbackPage}, null, changeQuickRedirect, true, 11669, new Class[]{Context.class, PingbackPage.class}, TitleSearchGuideFragment.class);
        if (proxyResult.isSupported) {
            return (TitleSearchGuideFragment) proxyResult.result;
        }
        Bundle arguments = new Bundle();
        // Stored under "page", the key that initData reads back.
        arguments.putSerializable("page", pingbackPage);
        // Created through Fragment.instantiate, so the arguments are attached before the fragment
        // is used.
        return (TitleSearchGuideFragment) Fragment.instantiate(context, TitleSearchGuideFragment.class.getName(), arguments);
    }

    @Override
    public boolean handleBack() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 11670, new Class[0], boolean.class);
        if (proxyResult.isSupported) {
            return (boolean) proxyResult.result;
        }
        // Compares backFrom with "h5_guide" through ObjectUtils.equal.
        boolean isBackFromH5Guide = ObjectUtils.equal(backFrom, "h5_guide");
        if (Log2.isEnabled()) {
            Log2.logInfo("TitleSearch", "TitleSearchGuideFragment onBackPressed isBackFromH5Guide : " + isBackFromH5Guide
                    + ", mIsFromHome : " + fromHome);
        }
        // A page opened from home that did not come back from "h5_guide" returns false, which
        // leaves back handling to the default.
        if (fromHome && !isBackFromH5Guide) {
            return false;
        }
        // In every other case MainAct is opened and the back press is consumed.
        MainAct.start(getActivity());
        return true;
    }
}
