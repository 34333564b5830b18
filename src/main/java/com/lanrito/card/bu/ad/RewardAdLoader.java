/*
 * Fetches the reward-video ad configuration from the server and stores it in RewardAdCache.
 * loadRewardConfig cancels any request still running, then builds an HttpRequestTask from
 * AdConfigRequest and executes it. On success the callback saves a usable config and reports the
 * video_getconfig event with type 1; on failure it reports type 2. The single shared instance
 * holds the one current task, so a new load replaces the previous task.
 */
package com.lanrito.card.bu.ad;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.bu.ad.api.AdConfigRequest;
import com.lanrito.card.bu.ad.bean.RewardAdConfig;
import com.lanrito.card.bu.ad.reward.RewardAdCache;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.app.SqkbCoreApp;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

public final class RewardAdLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created eagerly; the private constructor leaves getInstance as the only way to reach it.
     */
    private static final RewardAdLoader instance = new RewardAdLoader();

    private RewardAdLoader() {
    }

    public static final RewardAdLoader getInstance() {
        return instance;
    }

    private HttpRequestTask task;

    public void loadRewardConfig() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4217, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Runs first so that a still-running earlier request is cancelled before the task field is
        // replaced.
        cancelTask();

        task = new HttpRequestTask();
        task.setRequest(AdConfigRequest.createConfig());
        task.setCallback(new TaskCallback(RewardAdConfig.class) {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onTaskResult(Object result) {
                if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 4224, new Class[]{Object.class}, Void.TYPE).isSupported) {
                    return;
                }
                // The callback is built with RewardAdConfig.class, so the result is cast to that
                // type here.
                handleConfig((RewardAdConfig) result);
            }

            public void handleConfig(RewardAdConfig config) {
                if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4222, new Class[]{RewardAdConfig.class}, Void.TYPE).isSupported) {
                    return;
                }

                // Type 1 is reported even when saveConfig skips a null or empty config, so it
                // counts responses, not stored configs.
                saveConfig(config);
                reportConfigResult(1);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                if (PatchProxy.proxy(new Object[]{new Integer(errorCode), errorMsg}, this, changeQuickRedirect, false, 4223, new Class[]{Integer.TYPE, String.class}, Void.TYPE).isSupported) {
                    return;
                }
                reportConfigResult(2);
            }
        });

        task.execute();
    }

    private void saveConfig(RewardAdConfig config) {
        if (PatchProxy.proxy(new Object[]{config}, this, changeQuickRedirect, false, 4218, new Class[]{RewardAdConfig.class}, Void.TYPE).isSupported) {
            return;
        }

        // A config without a rewardvideo value is not written to the cache.
        if (config == null || StringUtils.isEmpty(config.getRewardvideo())) {
            return;
        }

        RewardAdCache.getInstance(SqkbCoreApp.getAppContext()).saveAdConfig(config);
    }

    public static void reportConfigResult(int type) {
        if (PatchProxy.proxy(new Object[]{new Integer(type)}, null, changeQuickRedirect, true, 4219, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        StatBuilder.basic().eventName("video_getconfig").putExtend("type", type).send();
    }

    private void cancelTask() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 4220, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Only a running task is cancelled; the field is cleared either way.
        if (this.task != null && this.task.isRunning()) {
            this.task.cancelRequest();
        }

        this.task = null;
    }

}
