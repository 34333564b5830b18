/*
 * Wraps the Unicorn customer-service SDK in a singleton that runs as an AppInitTask.
 * onInitInBackground initialises the SDK with options that buildOptions creates once.
 * onInitCompleted records whether init succeeded and starts feeding unread counts into
 * FlowCounter. startConsultFull is the chat entry point: it builds a ConsultSource, updates the
 * shared ysfOptions avatar settings, refreshes the feed id when logged in, fills a YSFUserInfo,
 * and opens the service activity shortly afterwards on the main thread. Almost every public call
 * first checks getInitResult(), so nothing reaches the SDK until init has succeeded. Each method
 * begins by asking PatchProxy for a replacement; when isSupported is true, that result is returned
 * and the rest of the body is skipped.
 */
package com.lanrito.card.page.cs.chat.qiyu;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.ex.sdk.android.app.init.AppInit;
import com.ex.sdk.android.app.init.AppInitTask;
import com.ex.sdk.android.utils.activity.ActivityUtils;
import com.ex.sdk.android.utils.appinfo.AppInfoUtils;
import com.ex.sdk.android.utils.device.BrandUtils;
import com.ex.sdk.android.utils.device.DeviceIdUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.nimlib.sdk.NIMClient;
import com.qiyukf.nimlib.sdk.msg.MsgService;
import com.qiyukf.unicorn.api.ConsultSource;
import com.qiyukf.unicorn.api.OnBotEventListener;
import com.qiyukf.unicorn.api.ProductDetail;
import com.qiyukf.unicorn.api.StatusBarNotificationConfig;
import com.qiyukf.unicorn.api.UICustomization;
import com.qiyukf.unicorn.api.Unicorn;
import com.qiyukf.unicorn.api.UnreadCountChangeListener;
import com.qiyukf.unicorn.api.YSFOptions;
import com.qiyukf.unicorn.api.YSFUserInfo;
import com.qiyukf.unicorn.api.customization.msg_list.MsgCustomizationRegistry;
import com.qiyukf.unicorn.api.event.EventProcessFactory;
import com.qiyukf.unicorn.api.event.SDKEvents;
import com.qiyukf.unicorn.api.event.UnicornEventBase;
import com.qiyukf.unicorn.api.lifecycle.SessionLifeCycleOptions;
import com.qiyukf.unicorn.api.msg.MsgTypeEnum;
import com.qiyukf.unicorn.api.msg.attachment.ProductAttachment;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.account.AccountManager;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.event.FlowCounter;
import com.lanrito.card.bu.user.login2.AccountUtil;
import com.lanrito.card.page.cs.chat.bean.FeedIdResult;
import com.lanrito.card.page.cs.chat.entry.EntryBtmDialogFragment;
import com.lanrito.card.page.cs.chat.entry.EntryMsgParser;
import com.lanrito.card.page.cs.chat.entry.browse.BrowseAttachment;
import com.lanrito.card.page.cs.chat.entry.browse.ChatBrowseMessageView;
import com.lanrito.card.page.cs.chat.entry.order.OrderAttachment;
import com.lanrito.card.page.cs.chat.entry.order.OrderMessageItem;
import com.lanrito.sqkb.component.core.manager.deviceid.DeviceIdManager;

import java.util.ArrayList;

/**
 * 七鱼客服管理器
 */
public class QiYuKeFuManager extends AppInitTask {
    /**
     * Shared by every PatchProxy.proxy call in this class and in its anonymous inner classes,
     * including the listener, runnable and callback objects.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Created on the first getInstance call and then reused, so ysfOptions and wxAvatar live as
     * long as the process.
     */
    private static QiYuKeFuManager instance;
    /**
     * Built once in buildOptions and passed to Unicorn.init. startConsultFull later changes its
     * uiCustomization and categoryDialogStyle in place on this same object rather than building
     * new options.
     */
    private YSFOptions ysfOptions;
    /**
     * Holds the last non-empty account avatar that startConsultFull has seen. If a later call
     * finds the avatar empty, rightAvatar falls back to this value; before any avatar has been
     * seen, it is an empty string.
     */
    private String wxAvatar = "";
    public EntryBtmDialogFragment entryDialog;

    public static QiYuKeFuManager getInstance() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 8950, new Class[0], QiYuKeFuManager.class);
        if (proxyResult.isSupported) {
            return (QiYuKeFuManager) proxyResult.result;
        }
        if (null == instance) {
            instance = new QiYuKeFuManager();
        }
        return instance;
    }

    private QiYuKeFuManager() {
    }

    /**
     * Hands this task to AppInit; onInitInBackground and onInitCompleted below are this class's
     * overrides of AppInitTask.
     */
    public void register() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8951, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        AppInit.getInstance().register(this);
    }

    @Override
    public void onInitInBackground(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 8952, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        if (Log2.isEnabled()) {
            Log2.logInfo("QiYuKeFuManager", "onInitInBackground application = " + application.getClass().getSimpleName()
                    + ",thread name = " + Thread.currentThread());
        }

        // buildOptions is evaluated here, so ysfOptions, the SDK event factory and the custom
        // message view holders are all set up before the SDK initialises.
        Unicorn.init(application, getAppKey(), buildOptions(), new FrescoImageLoader(application));
    }

    @Override
    public void onInitCompleted(Application application) {
        if (PatchProxy.proxy(new Object[]{application}, this, changeQuickRedirect, false, 8953, new Class[]{Application.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onInitCompleted(application);
        if (Log2.isEnabled()) {
            Log2.logInfo("QiYuKeFuManager", "onInitCompleted Unicorn is init = " + Unicorn.isInit() + ", thread name = " + Thread.currentThread());
        }
        // The SDK's own isInit() becomes the init result that every other method here reads
        // through getInitResult(), so a failed init turns the rest of the class into no-ops.
        setInitResult(Unicorn.isInit());
        registerUnreadListener();//注册未读消息监听
    }

    public void registerUnreadListener() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8954, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // The listener is added only if getInitResult() holds when init finishes. A later login needs
        // another call to this method.
        if (getInitResult()) {
            Unicorn.addUnreadCountChangeListener(new UnreadCountChangeListener() {
                @Override
                public void onUnreadCountChange(int count) {
                    if (PatchProxy.proxy(new Object[]{new Integer(count)}, this, changeQuickRedirect, false, 8978, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
                        return;
                    }
                    // The count passed in is ignored. getUnreadCount re-reads it from the SDK and
                    // pushes it to FlowCounter with the same first argument, 1.
                    QiYuKeFuManager.this.getUnreadCount();
                }
            }, true);
        }
    }

    /**
     * Pushes the count to FlowCounter as a side effect as well as returning it. Before a
     * successful init it pushes and returns 0, so callers can poll it safely at any time.
     */
    public int getUnreadCount() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8955, new Class[0], Integer.TYPE);
        if (proxyResult.isSupported) {
            return ((Integer) proxyResult.result).intValue();
        }
        if (getInitResult()) {
            int unreadCount = Unicorn.getUnreadCount();
            FlowCounter.getInstance().updateCount(1, unreadCount);
            return unreadCount;
        } else {
            FlowCounter.getInstance().updateCount(1, 0);
            return 0;
        }
    }

    /**
     * 客服入口
     */
    public void startConsult(Activity activity, String sourceUrl, String sourceTitle, ProductDetail productDetail) {
        if (PatchProxy.proxy(new Object[]{activity, sourceUrl, sourceTitle, productDetail}, this, changeQuickRedirect, false, 8956, new Class[]{Activity.class, String.class, String.class, ProductDetail.class}, Void.TYPE).isSupported) {
            return;
        }
        startConsultFull(activity, sourceUrl, sourceTitle, productDetail, false);
    }

    /**
     * 唤起客服窗口
     *
     * @param finishActivity 是否结束当前Activity
     */
    public void startConsultFull(Activity activity, String sourceUrl, String sourceTitle, ProductDetail productDetail, boolean finishActivity) {
        if (PatchProxy.proxy(new Object[]{activity, sourceUrl, sourceTitle, productDetail, new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8957, new Class[]{Activity.class, String.class, String.class, ProductDetail.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Does nothing when init failed or the activity is already finishing, and gives the caller
        // no callback or error in either case.
        if (getInitResult() && !activity.isFinishing()) {
            ConsultSource consultSource = createConsultSource(sourceUrl, sourceTitle, productDetail);
            SessionLifeCycleOptions sessionLifeCycleOptions = new SessionLifeCycleOptions();
            sessionLifeCycleOptions.setCanCloseSession(true)//设置客服端是否可以关闭会话
                    .setCanQuitQueue(true)//设置在线客服排队过程中用户是否可以退出排队
                    .setQuitQueuePrompt(AccountManager.getInstance().getSessionStore().isLoggedIn() ? "用户" : "游客");// 配置退出排队时的弹窗提示
            consultSource.sessionLifeCycleOptions = sessionLifeCycleOptions;
            // Runs only when buildOptions produced a UI customization with a non-null rightAvatar.
            // If getWxAvatar returned null when the options were built, this block is skipped on
            // every later call.
            if (null != ysfOptions
                    && ysfOptions.uiCustomization != null
                    && ysfOptions.uiCustomization.rightAvatar != null) {
                String avatar = CpApp.getAccount().getAccount().getWxAvatar();
                if (!StringUtils.isEmpty((CharSequence) avatar)) {
                    wxAvatar = avatar;
                }
                ysfOptions.uiCustomization.rightAvatar = wxAvatar;
                ysfOptions.uiCustomization.inputUpBtnTextColor = 0xff54606a;
                ysfOptions.categoryDialogStyle = 2;
            }
            // Evaluated before the feed id fetch, so it reflects whether a feed id was stored
            // before this call, even if the fetch below stores one.
            boolean isNeedLogin = StringUtils.isEmpty((CharSequence) getUserId()) ? true : false;
            // The runnable runs once the feed id fetch succeeds, fails or is skipped. It then
            // reads the id that may just have been stored, through getUserId.
            fetchFeedIdThen(activity, new Runnable() {
                @Override
                public void run() {
                    if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8979, new Class[0], Void.TYPE).isSupported) {
                        return;
                    }
                    String userId = getUserId();
                    YSFUserInfo ysfUserInfo = buildUserInfo(userId);
                    if (ysfUserInfo == null) {
                        ysfUserInfo = new YSFUserInfo();
                    }

                    // Extra user fields are serialised into ysfUserInfo.data before the info is
                    // handed to Unicorn.setUserInfo in openConsultWithUser.
                    fillUserData(ysfUserInfo);
                    openConsultWithUser(activity, consultSource, ysfUserInfo, isNeedLogin, finishActivity);
                }
            });
        }
    }

    /**
     * Creates ysfOptions on the first call and returns the same object afterwards, so the
     * registrations inside also run only once. It reads the account avatar, so CpApp's account
     * must be available at init time.
     */
    private YSFOptions buildOptions() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8958, new Class[0], YSFOptions.class);
        if (proxyResult.isSupported) {
            return (YSFOptions) proxyResult.result;
        }

        if (null == ysfOptions) {
            ysfOptions = new YSFOptions();
            ysfOptions.statusBarNotificationConfig = buildStatusBarConfig();//自定义通知栏提示（可选）
            ysfOptions.isDefaultLoadMsg = false;
            ysfOptions.autoTrackUser = false;//不跟踪用户
            UICustomization uiCustomization = new UICustomization();
            uiCustomization.hideEmoji = false;//是否隐藏表情文件（可选）
            uiCustomization.titleCenter = true;//设置会话窗口标题是否居中
            uiCustomization.topTipBarBackgroundColor = 0xfffff8e8;//客服配置的自定义通知栏背景色
            uiCustomization.topTipBarTextColor = 0xffff921e;//客服配置的自定义通知栏字体颜色
            uiCustomization.inputUpBtnBack = R.drawable.input_up_btn_bg;//转人工按钮背景
            uiCustomization.leftAvatar = "mipmap://2131558561";//客服默认头像地址
            uiCustomization.rightAvatar =
                    CpApp.getAccount().getAccount().getWxAvatar();//用户默认头像地址
            uiCustomization.hideKeyboardOnEnterConsult = true;
            uiCustomization.textMsgSize = 14;
            uiCustomization.tipsTextSize = 15;
            ysfOptions.uiCustomization = uiCustomization;
            ysfOptions.onBotEventListener = new OnBotEventListener() {//机器人的点击事件监听（可选）
                @Override
                public boolean onUrlClick(Context context, String url) {
                    PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context, url}, this, changeQuickRedirect, false, 8980, new Class[]{Context.class, String.class}, Boolean.TYPE);
                    if (proxyResult.isSupported) {
                        return ((Boolean) proxyResult.result).booleanValue();
                    }

                    // Every URL clicked in a bot message is opened with an ACTION_VIEW intent
                    // started from the context the SDK passes in, and the listener returns true
                    // for each one.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));//接管所有链接
                    return true;
                }
            };
            // Both helpers read or write ysfOptions, so they must run after the field is assigned
            // above. Calling them earlier would dereference null.
            registerSdkEvents();//注册事件监听
            registerMsgViewHolders();//注册自定义消息view holder
            MsgCustomizationRegistry.hideViewForMsgType(ProductAttachment.class);//隐藏商品
        }
        return ysfOptions;
    }

    /**
     * 注册事件监听
     */
    private void registerSdkEvents() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8959, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Replaces any sdkEvents already on ysfOptions and assumes the field is non-null, which
        // holds only when called from buildOptions.
        ysfOptions.sdkEvents = new SDKEvents();//注册事件监听
        ysfOptions.sdkEvents.eventProcessFactory = new EventProcessFactory() {
            @Override
            public UnicornEventBase eventOf(int i) {
                PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Integer(i)}, this, changeQuickRedirect, false, 8981, new Class[]{Integer.TYPE}, UnicornEventBase.class);
                if (proxyResult.isSupported) {
                    return (UnicornEventBase) proxyResult.result;
                }

                // 事件类型 2 时注册自定义消息解析器
                if (i == 2) {
                    NIMClient.getService(MsgService.class).registerCustomAttachmentParser(MsgTypeEnum.appCustom, EntryMsgParser.getInstance());
                }
                return null;
            }
        };
    }

    /**
     * 注册自定义消息view holder
     */
    private void registerMsgViewHolders() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8960, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        MsgCustomizationRegistry.registerMessageViewHolder(OrderAttachment.class, OrderMessageItem.class);//注册订单消息view holder
        MsgCustomizationRegistry.registerMessageViewHolder(BrowseAttachment.class, ChatBrowseMessageView.class);//注册浏览记录消息view holder
    }

    /**
     * Builds a fresh source on every chat open. The FAQ group id is chosen by login state at that
     * moment, so logging in or out between chats changes the group used next time.
     */
    private ConsultSource createConsultSource(String url, String title, ProductDetail productDetail) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url, title, productDetail}, this, changeQuickRedirect, false, 8961, new Class[]{String.class, String.class, ProductDetail.class}, ConsultSource.class);
        if (proxyResult.isSupported) {
            return (ConsultSource) proxyResult.result;
        }

        // The third constructor argument is null. The url and title passed by the caller are
        // forwarded unchanged and may themselves be null.
        ConsultSource consultSource = new ConsultSource(url, title, null);
        consultSource.robotFirst = true;
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            consultSource.faqGroupId = 2887645L;//根据常见问题机器人组ID确定指定组问题
        } else {
            consultSource.faqGroupId = 2867503L;//根据常见问题机器人组ID确定指定组问题
        }
        consultSource.isSendProductonRobot = true;//点击商品链接是否发送消息到机器人
        // Starts empty on every call, so no quick entries are offered unless something adds them
        // later.
        consultSource.quickEntryList = new ArrayList<>();
        // May be null when the caller has no product to attach.
        consultSource.productDetail = productDetail;
        return consultSource;
    }

    /**
     * 开始会话
     */
    private void openConsultWithUser(final Activity activity, final ConsultSource consultSource, final YSFUserInfo ysfUserInfo, final boolean isNeedLogin, final boolean finishActivity) {
        if (PatchProxy.proxy(new Object[]{activity, consultSource, ysfUserInfo, new Byte(isNeedLogin ? (byte) 1 : (byte) 0), new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8962, new Class[]{Activity.class, ConsultSource.class, YSFUserInfo.class, Boolean.TYPE, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Bails out early if the activity finished while the feed id request was in flight, so no
        // user info is set for a chat that will not open.
        if (ActivityUtils.isNullOrFinishing(activity)) {
            return;
        }

        Unicorn.setUserInfo(ysfUserInfo);
        // User info is set immediately, but the chat opens 150 ms later on the main looper.
        // openServiceActivity re-checks the activity, because it may finish during that delay.
        new Handler(Looper.getMainLooper()).postDelayed(() -> openConsult(activity, consultSource, finishActivity), 150);
        // Repeats the hiding already done in buildOptions, so it runs again on each chat open.
        MsgCustomizationRegistry.hideViewForMsgType(ProductAttachment.class);// 隐藏七鱼自带商品
    }

    private void openConsult(Activity activity, ConsultSource consultSource, boolean finishActivity) {
        if (PatchProxy.proxy(new Object[]{activity, consultSource, new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8973, new Class[]{Activity.class, ConsultSource.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        openServiceActivity(activity, consultSource, finishActivity);
    }

    /**
     * logout
     */
    public void logout() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8963, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Logout does nothing unless getInitResult() holds. Stored Qiyu preferences are cleared before
        // the SDK logs out.
        if (!getInitResult()) {
            return;
        }
        CpApp.getAppSettings().onQiyuLogout();
        Unicorn.logout();
    }

    /**
     * 七鱼使用的 user_id（feed_id）
     */
    private String getUserId() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8964, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        // Returns the feed id that fetchFeedIdThen last stored. It can be empty before the first
        // successful fetch, and startConsultFull then treats the user as needing login.
        return CpApp.getAppSettings().getQiyuFeedId();
    }

    private void openServiceActivity(Activity activity, ConsultSource consultSource, boolean finishActivity) {
        if (PatchProxy.proxy(new Object[]{activity, consultSource, new Byte(finishActivity ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 8965, new Class[]{Activity.class, ConsultSource.class, Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        if (!ActivityUtils.isNullOrFinishing(activity)) {
            Unicorn.openServiceActivity(activity, "南极卡官方客服", consultSource);
            // The caller's activity is finished only after the service activity has been started,
            // so the chat opens on top of it first.
            if (finishActivity) {
                activity.finish();
            }
        }
    }

    /**
     * nextTask runs in every branch: after a response, after a failure, or at once when the user
     * is not logged in. The chat therefore opens even if the request fails, using whatever feed id
     * was stored before.
     */
    private void fetchFeedIdThen(final Activity activity, final Runnable nextTask) {
        if (PatchProxy.proxy(new Object[]{activity, nextTask}, this, changeQuickRedirect, false, 8966, new Class[]{Activity.class, Runnable.class}, Void.TYPE).isSupported) {
            return;
        }
        // 未登录，不执行接口获取feed_id操作
        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            FeedIdTask.buildRequest(new FeedIdCallback() {
                @Override
                public void onSuccess(FeedIdResult result) {
                    if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8982, new Class[]{FeedIdResult.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // A non-null result overwrites the stored feed id. A null result leaves the
                    // previous id in place, but the flow still continues.
                    if (null != result) {
                        CpApp.getAppSettings().setQiyuFeedId(result.getFeed_id());
                        if (null != nextTask) {
                            nextTask.run();
                        }
                    } else {
                        if (null != nextTask) {
                            nextTask.run();
                        }
                    }
                }

                @Override
                public void onFail2(int retCode, String retMsg) {
                    if (PatchProxy.proxy(new Object[]{new Integer(retCode), retMsg}, this, changeQuickRedirect, false, 8983, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                        return;
                    }

                    // The failure code and message are not logged or stored; only a fixed line is
                    // written.
                    if (Log2.isEnabled())
                        Log2.logInfo("getFeedIdHttpTask ", "onFail()");
                    if (null != nextTask) {
                        nextTask.run();
                    }
                }
            });
        } else {
            if (null != nextTask) {
                nextTask.run();
            }
        }
    }

    /**
     * Logged-in users are identified by the feed id passed in, which may be empty if none was ever
     * fetched; guests are identified by the Android ID. Both get the auth token from getAuthToken.
     */
    private YSFUserInfo buildUserInfo(String userId) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{userId}, this, changeQuickRedirect, false, 8967, new Class[]{String.class}, YSFUserInfo.class);
        if (proxyResult.isSupported) {
            return (YSFUserInfo) proxyResult.result;
        }

        YSFUserInfo ysfUserInfo = new YSFUserInfo();

        if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
            // 已登录
            ysfUserInfo.userId = userId;
        } else {
            // 未登录
            ysfUserInfo.userId = DeviceIdUtils.getAndroidId(CardApp.getAppContext());
        }

        ysfUserInfo.authToken = getAuthToken();
        return ysfUserInfo;
    }

    private String getAuthToken() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8968, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String authToken;
        try {
            // Any exception while parsing the account token yields an empty string, so a bad or
            // missing token never blocks the chat from opening.
            authToken = AccountUtil.parseUserInfoFromToken(CpApp.getAccount().getAccount().getToken());
        } catch (Exception e) {
            if (Log2.isEnabled())
                Log2.logInfo("QiYuKeFuManager", "SqkbAccountUtil parseUserInfoDataFromToken e : " + e.getMessage());
            authToken = "";
        }

        return authToken;
    }

    private void fillUserData(YSFUserInfo ysfUserInfo) {
        if (PatchProxy.proxy(new Object[]{ysfUserInfo}, this, changeQuickRedirect, false, 8969, new Class[]{YSFUserInfo.class}, Void.TYPE).isSupported) {
            return;
        }

        // An exception anywhere in this block is swallowed and leaves ysfUserInfo.data as it was,
        // so the chat still opens without the extra fields.
        try {
            if (ysfUserInfo == null) return;
            // Filled in display order. Entries with index -1 carry no index key, because buildItem
            // adds it only for values of 0 or more.
            JSONArray data = new JSONArray();
            if (AccountManager.getInstance().getSessionStore().isLoggedIn()) {
                // 已登录
                data.add(buildItem("real_name", getUsername2(), false, -1, null, null));
                // For a logged-in user, userId here is the feed id set by buildUserInfo, and
                // authToken is the value parsed in getAuthToken, possibly empty.
                data.add(buildItem("feedId", ysfUserInfo.userId, false, 0, "feedId", null));
                data.add(buildItem("accessTk", ysfUserInfo.authToken, false, 1, "accessTK", null));
            } else {
                // 未登录
                data.add(buildItem("android_Id", DeviceIdUtils.getAndroidId(CardApp.getAppContext()), false, -1, "androidId", null));
                data.add(buildItem("device_Id", DeviceIdManager.getInstance().getDeviceId(), false, -1, "deviceId", null));
            }
            // These remaining items are added for both logged-in users and guests. The phone and
            // email entries always carry empty strings.
            data.add(buildItem("device_info", BrandUtils.getModel(), false, -1, "deviceInfo", null));
            data.add(buildItem("mobile_phone", "", false, -1, null, null));
            data.add(buildItem("email", "", false, -1, null, null));
            // Passed as an Object, so the JSON type of this value follows whatever
            // AppInfoUtils.getVersionCode returns.
            data.add(buildItem("appVersion", AppInfoUtils.getVersionCode(CardApp.getAppContext()), false, 1, "appVersion", null));
            // The array is stored as one JSON string, for example [{"key":"email","value":""}] for
            // an entry built from empty input.
            ysfUserInfo.data = data.toJSONString();
        } catch (Exception e) {

        }
    }

    /**
     * Falls back to AccountUtil.getUserId2 when the account username is empty or null, so the
     * real_name entry usually holds some identifier.
     */
    private String getUsername2() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8970, new Class[0], String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }

        String username = CpApp.getAccount().getAccount().getUsername();
        if (StringUtils.isEmpty(username) && StringUtils.isEmpty(username)) {
            username = AccountUtil.getUserId2();
        }
        return username;
    }

    /**
     * key and value are always written. hidden is added only when true, index only when 0 or more,
     * and label and href only when non-empty. Example: buildItem("appVersion", v, false, 1,
     * "appVersion", null) gives {"key":"appVersion","value":v,"index":1,"label":"appVersion"}.
     */
    private JSONObject buildItem(String key, Object value, boolean hidden, int index, String label, String href) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{key, value, new Byte(hidden ? (byte) 1 : (byte) 0), new Integer(index), label, href}, this, changeQuickRedirect, false, 8971, new Class[]{String.class, Object.class, Boolean.TYPE, Integer.TYPE, String.class, String.class}, JSONObject.class);
        if (proxyResult.isSupported) {
            return (JSONObject) proxyResult.result;
        }

        JSONObject json = new JSONObject();
        json.put("key", key);
        json.put("value", value);
        if (hidden) {
            json.put("hidden", true);
        }
        if (index >= 0) {
            json.put("index", index);
        }
        if (!TextUtils.isEmpty(label)) {
            json.put("label", label);
        }
        if (!TextUtils.isEmpty(href)) {
            json.put("href", href);
        }
        return json;
    }

    /**
     * Each notification uses this fixed title, opens KeFuActivity when tapped and vibrates. Built
     * once, as part of buildOptions.
     */
    private StatusBarNotificationConfig buildStatusBarConfig() {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 8972, new Class[0], StatusBarNotificationConfig.class);
        if (proxyResult.isSupported) {
            return (StatusBarNotificationConfig) proxyResult.result;
        }

        StatusBarNotificationConfig config = new StatusBarNotificationConfig();
        config.contentTitle = "您收到了一条客服消息，请查看";
        config.notificationEntrance = KeFuActivity.class;
        config.vibrate = true;
        return config;
    }

    /**
     * Supplies the key that onInitInBackground passes to Unicorn.init.
     */
    private String getAppKey() {
        return "YOUR_QIYU_APP_KEY";
    }

    /**
     * Callback for FeedIdTask.buildRequest. The implementation in fetchFeedIdThen continues with
     * its next task from either method and does not read the failure arguments.
     */
    public interface FeedIdCallback {
        void onSuccess(FeedIdResult result);

        void onFail2(int statusCode, String url);
    }
}
