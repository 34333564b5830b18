package com.lanrito.card.mgr.push;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;

import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.toast.ToastUtils;
import com.lanrito.card.mgr.lifecycle.LifecycleDispatcher;
import com.lanrito.card.mgr.push.bean.UserReward;
import com.lanrito.card.push.util.PushReportUtils;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;

/**
 * Rewards for opening a push: opening a push message marks a reward as pending; the next page
 * the user sees asks the server whether the push earned a reward and shows it.
 */
public class PushRewardManager implements LifecycleDispatcher.LifecycleListener {

    private static PushRewardManager instance;

    private boolean rewardPending;
    private HttpRequestTask checkTask;

    public static PushRewardManager getInstance() {
        if (instance == null) {
            instance = new PushRewardManager();
        }
        return instance;
    }

    public static void release() {
        if (instance != null) {
            instance.cancelCheck();
            instance = null;
        }
    }

    private PushRewardManager() {
    }

    public void setRewardPending(boolean pending) {
        this.rewardPending = pending;
    }

    public boolean isRewardPending() {
        return rewardPending;
    }

    @Override
    public void onActivityResumed(Activity activity) {
        if (rewardPending && checkTask == null) {
            checkReward(activity);
        }
    }

    private void checkReward(final Activity activity) {
        rewardPending = false;
        final android.content.Context appContext = activity.getApplicationContext();
        checkTask = new HttpRequestTask(PushReportUtils.createCheckPushRewardsRequest());
        checkTask.setCallback(new TaskCallback<UserReward>(UserReward.class) {
            @Override
            public void onTaskResult(UserReward reward) {
                checkTask = null;
                if (reward != null && reward.isReward() && !TextUtils.isEmpty(reward.getRewardDesc())) {
                    ToastUtils.showToast(appContext, reward.getRewardDesc());
                }
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                checkTask = null;
            }
        });
        checkTask.execute();
    }

    private void cancelCheck() {
        if (checkTask != null) {
            checkTask.cancelRequest();
            checkTask = null;
        }
    }

    @Override
    public void onAppStart() {
    }

    @Override
    public void onFirstActivityStarted(Activity activity) {
    }

    @Override
    public void onAppQuit() {
    }

    @Override
    public void onAppBackground() {
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
