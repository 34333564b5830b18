/*
 * Fetches the advert configuration from the server, keeps the raw ad-list JSON both in memory and
 * in preferences under "splash", starts picture downloads and sends monitoring events for each
 * request, success and failure. Reads parse the cached JSON and pick the first advert that passes
 * isAdvertValid, then attach the downloaded picture's local path. An update runs only after
 * setLaunchFromSplash(true) and only while neither isUpdating nor isUpdateSuccess is set. A
 * request failure clears both flags through onResult(false); a successful response leaves them to
 * the downloader's listener callback, which also reaches onResult.
 */
package com.lanrito.card.mgr.advert;

import android.content.Context;

import com.ex.android.http.request.HttpRequest;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.context.ContextHelper;
import com.ex.sdk.android.utils.device.NetworkUtils;
import com.ex.sdk.android.utils.preferences.PreferenceHelper;
import com.ex.sdk.common.util.json.JsonUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.util.CollectionUtils;
import com.lanrito.card.CardApp;
import com.lanrito.card.acontext.CpApp;
import com.lanrito.card.bu.oper.operate.OperateApi;
import com.lanrito.card.mgr.advert.bean.Advert;
import com.lanrito.card.mgr.advert.bean.AdvertListResult;
import com.lanrito.card.page.launcher.advert.AdvertShowCounter;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.router.PingbackPage;

import java.util.List;

public class AdvertManager implements AdvertPicDownloader.OnDownloadListener {
    
    private static AdvertManager instance;
    /** 本地缓存SharedPreferences */
    private PreferenceHelper  cache;
    /** 广告图下载组件 */
    private AdvertPicDownloader picDownloader;
    /** 是否从闪屏页启动 */
    private boolean           launchFromSplash;
    /** 从服务端获取的广告列表 */
    private String            adList;
    /** 从服务端获取的第三方广告配置 */
    private String            thirdAd;
    /** 广告接口请求任务 */
    private HttpRequestTask   requestTask;
    /** 是否正在更新广告 */
    private boolean           isUpdating;
    /** 是否更新广告成功 */
    private boolean           isUpdateSuccess;
    /** 广告事件上报 */
    private PingbackPage pingbackPage;
    
    private AdvertManager(Context context) {
        // Preferences are opened on the application context, so the singleton does not hold the
        // Context passed in.
        cache = new PreferenceHelper(ContextHelper.getAppContext(context), "sqkb_advert");
        picDownloader = new AdvertPicDownloader();
        picDownloader.setListener(this);
        pingbackPage = new PingbackPage();
        pingbackPage.setStatCurPage("launcher");
    }

    /**
     * Lazily creates the single instance from the app context on first call; later calls return
     * that same object.
     */
    public static AdvertManager getInstance() {
        if (instance == null) {
            instance = new AdvertManager(CpApp.getApp());
        }
        return instance;
    }

    /**
     * 获取当前有效的闪屏图广告信息(缓存数据)
     */
    public Advert getSplashAdvert(Context context) {
        // Reads the persisted list, so it works across process restarts; an empty stored string
        // gives null.
        Advert advert = parseAdvert(context, cache.getString("splash", ""));
        resolveLocalPicPath(advert);
        return advert;
    }

    /**
     * 获取当前有效的广告信息(缓存数据)
     * <p>
     * 闪屏图的广告信息也是从广告列表中取得，所以获取数据和闪屏图广告信息的方式是一样的
     */
    public Advert getCachedAdvert(Context context) {
        // Reads the in-memory field, which holds data only after a response arrives in this
        // process; after a failure it is null and this returns null.
        Advert advert = parseAdvert(context, adList);
        resolveLocalPicPath(advert);
        return advert;
    }

    /**
     * 解析返回的广告列表数据
     */
    public List<Advert> parseAdvertList(String adListData) {
        // Only a JSON array counts as a list; an object or any other text gives null.
        if (!StringUtils.isEmpty(adListData) && adListData.startsWith("[")) {
            return JsonUtils.parseList(adListData, Advert.class);
        } else {
            return null;
        }
    }

    /**
     * 清除本地广告配置数据更新成功的标记
     */
    public void clearUpdateSuccess() {
        // Resetting during a running update is skipped, so an in-flight request is not followed by
        // a second one.
        if (!isUpdating) {
            isUpdateSuccess = false;
        }
    }

    /**
     * 解析广告中图片的本地存储路径
     */
    private void resolveLocalPicPath(Advert advert) {
        if (advert != null) {
            advert.setLocalPicPath(picDownloader.getPicPath(advert.getPic()));
        }
    }

    /**
     * 根据缓存的广告信息获取合适的广告的实体类
     */
    private Advert parseAdvert(Context context, String adListData) {
        // A cached value may be an array, from which the first valid advert is chosen, or a single
        // object, which is returned without the validity check.
        if (StringUtils.isEmpty(adListData)) {
            return null;
        }
        if (adListData.startsWith("[")) {
            return pickValidAdvert(context, JsonUtils.parseList(adListData, Advert.class));
        } else if (adListData.startsWith("{")) {
            return JsonUtils.parseObject(adListData, Advert.class);
        } else {
            return null;
        }
    }

    /**
     * 从广告列表中取出符合条件的广告
     */
    private Advert pickValidAdvert(Context context, List<Advert> adList) {
        if (CollectionUtils.isEmpty(adList)) {
            return null;
        }
        for (Advert advert : adList) {
            if (isAdvertValid(context, advert)) {
                return advert;
            }
        }
        return null;
    }

    /**
     * 判断广告是否有效
     */
    public boolean isAdvertValid(Context context, Advert advert) {
        if (advert == null) {
            return false;
        }
        // Start and end times are in seconds and are scaled to milliseconds, e.g. startTime 1500
        // becomes 1,500,000 ms; both bounds are inclusive.
        long current = System.currentTimeMillis();
        return !StringUtils.isEmpty(advert.getPic())
                && advert.isShow()
                && AdvertShowCounter.getInstance().canShowAd(context, advert)
                && current >= advert.getStartTime() * 1000L
                && current <= advert.getEndTime() * 1000L;
    }

    /**
     * 设置是否从闪屏页启动
     */
    public void setLaunchFromSplash(boolean launchFromSplash) {
        this.launchFromSplash = launchFromSplash;
    }

    /**
     * 从服务端更新广告配置
     *
     */
    public void updateSplashIfNeed() {
        if (Log2.isEnabled()) {
            Log2.logInfo("AdvertManager", "updateSplashIfNeed mLaunchFromSplash = " + launchFromSplash + ", mIsAdvertUpdateSuccess = " + isUpdateSuccess
                    + ", mIsAdvertUpdateing = " + isUpdating);
        }
        // A request is made only on a splash launch, and never while one is running or after one
        // has already succeeded.
        if (isUpdateSuccess || isUpdating || !launchFromSplash) {
            return;
        }

        // 从服务端获取广告配置数据
        requestAdvert();
        // The flag is set after the request starts; on success it stays set, because onTaskResult
        // does not touch it, until onResult is called.
        isUpdating = true;
    }

    private AdvertListener listener;

    public void setListener(AdvertListener listener) {
        this.listener = listener;
    }

    /**
     * The callback writes adList, thirdAd and requestTask on this shared instance, so responses
     * update the state that getCachedAdvert reads.
     */
    private void requestAdvert() {
        final HttpRequest request = OperateApi.getAppAd(CpApp.getDevChannel());
        final TaskCallback<AdvertListResult> callback = new TaskCallback<AdvertListResult>(AdvertListResult.class) {
            private long startTime;

            @Override
            public void onTaskPre() {
                super.onTaskPre();
                startTime = System.currentTimeMillis();
            }

            @Override
            public void onTaskResultDoInBackground(AdvertListResult jsonResult) {
                super.onTaskResultDoInBackground(jsonResult);
                // Runs on the background path before onTaskResult; a null result stores empty
                // strings, while a failure stores null.
                adList = jsonResult == null ? "" : jsonResult.getAdList();
                thirdAd = jsonResult == null ? "" : jsonResult.getThirdAd();
            }

            @Override
            public void onTaskResult(AdvertListResult jsonResult) {
                int duration = (int) (System.currentTimeMillis() - startTime);
                // This local shadows the field of the same name and is only used to persist,
                // download and count adverts.
                String adList = jsonResult == null ? "" : jsonResult.getAdList();
                // Overwrites the stored list even with an empty string, so a null result clears
                // the splash advert for the next launch.
                cache.putString("splash", adList);// 缓存广告列表
                // 对广告中的图片进行下载
                picDownloader.startDownload(adList);
                requestTask = null;
                // 上报广告拉取成功统计
                List<Advert> adverts = parseAdvertList(adList);
                // The count is the number of adverts parsed from a JSON array; the duration is the
                // milliseconds since onTaskPre.
                reportAdSuccess(CollectionUtils.size(adverts), duration);
                
                if (listener != null) {
                    listener.onSuccess(true, jsonResult, duration);
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                int duration = (int) (System.currentTimeMillis() - startTime);
                requestTask = null;
                // Clearing in-memory data makes getCachedAdvert return null until a later request
                // succeeds.
                adList = null;
                thirdAd = null;
                // Resets isUpdating and marks the update as not successful, so the next
                // updateSplashIfNeed may retry.
                onResult(false);// 请求失败，重置标记
                // 上报广告拉取失败统计
                reportAdFailure(errorCode, errorMsg);

                if (listener != null) {
                    listener.onFailed(errorCode, errorMsg, duration);
                }
            }
        };
        // The task is kept in a field until its callback clears it, so a finished request leaves
        // it null.
        requestTask = new HttpRequestTask();
        requestTask.setRequest(request);
        requestTask.setCallback(callback);
        requestTask.execute();
        // 上报广告请求统计
        reportAdRequest();
    }

    @Override
    public void onResult(boolean isSuccess) {
        // Both flags change together here; this is the only place apart from clearUpdateSuccess
        // and updateSplashIfNeed that writes them.
        isUpdateSuccess = isSuccess;
        isUpdating = false;
        if (Log2.isEnabled()) {
            Log2.logInfo("AdvertManager", "onAdvertPicDownloadCompleted success = " + isSuccess);
        }
    }

    /**
     * 上报广告请求统计
     */
    public void reportAdRequest() {
        StatBuilder.monitor().eventName("ad_request")
            .baseInfo(StatUtil.getBaseInfo(pingbackPage))
            .send();
    }

    /**
     * 上报广告拉取成功统计
     *
     * @param size     从服务端获取的广告数量
     * @param duration 从请求到响应的耗时
     */
    public void reportAdSuccess(int size, int duration) {
        StatBuilder.monitor().eventName("ad_success")
            .baseInfo(StatUtil.getBaseInfo(pingbackPage))
            .putExtend("count", size)
            .putExtend("duration", duration)
            .putExtend("net", (Object) NetworkUtils.getNetworkType(CardApp.getApp()))
            .send();
    }

    /**
     * 上报广告拉取失败统计
     */
    public void reportAdFailure(int errorCode, String errorMsg) {
        StatBuilder.monitor().eventName("ad_failure")
            .baseInfo(StatUtil.getBaseInfo(pingbackPage))
            .putExtend("code", errorCode)
            .putExtend("msg", (Object) errorMsg)
            .send();
    }

    /**
     * Notified after the manager has cached the data and reported its stats; duration is in
     * milliseconds measured from onTaskPre.
     */
    public interface AdvertListener {
        void onSuccess(boolean success, AdvertListResult result, int duration);

        void onFailed(int errCode, String errMsg, int duration);

    }
}
