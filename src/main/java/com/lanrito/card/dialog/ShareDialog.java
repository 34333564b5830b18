/*
 * Shows an image share sheet whose channel buttons each request a tao code ticket for mentorId.
 * While the request runs, a status row with a spinning icon replaces the step view and the content
 * slides down 85dp. A non-empty ticket is copied to the clipboard and shown as success, and 500ms
 * later the ShareListener gets the channel and image URL. A failure or empty ticket shows the
 * failure state and slides the content back after 300ms. Each new request cancels the previous
 * one, dismiss cancels both the request and running animations, and a tap on the root layout
 * dismisses.
 */
package com.lanrito.card.dialog;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.rentalor.imageloader.fresco.FrescoImageView;
import com.ex.android.http.task.HttpRequestTask;
import com.ex.sdk.android.utils.clipboard.ClipboardHelper;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.lanrito.card.R;
import com.lanrito.card.page.mentor.bean.TaoCode;
import com.lanrito.card.page.mentor.coupon.MentorRequests;
import com.lanrito.sqkb.component.core.analysis.StatUtil;
import com.lanrito.sqkb.component.core.analysis.statistics.StatBuilder;
import com.lanrito.sqkb.component.core.net.http.callback.TaskCallback;
import com.lanrito.sqkb.component.core.net.task.result.TaskResult;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * 分享弹窗
 */

public class ShareDialog extends BaseDialog implements View.OnClickListener {
    private PingbackPage pingbackPage;
    private View stepView;
    private View statusView;
    private ImageView statusIcon;
    private TextView statusText;
    private View contentView;
    private String mentorId;
    private String imageUrl;
    private HttpRequestTask taoCodeTask;
    private ObjectAnimator contentAnimator;
    private ObjectAnimator rotateAnimator;
    private ShareListener shareListener;

    public ShareDialog(Activity activity, String imageUrl, String mentorId, PingbackPage pingbackPage) {
        super(activity, R.style.dialog_mentor_share);
        setOwnerActivity(activity);
        this.imageUrl = imageUrl;
        this.mentorId = mentorId;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_mentor_share);
        initViews();
    }

    @Override
    public void dismiss() {
        // The request and any running animators are stopped together with the dialog, so they stop
        // touching its views.
        super.dismiss();
        cancelFetch();
        cancelRotation();
        cancelContentAnimation();
    }

    private void initViews() {
        stepView = findViewById(R.id.vi_share_step);
        statusView = findViewById(R.id.vi_share_status);
        contentView = findViewById(R.id.vi_share_content);
        statusIcon = findViewById(R.id.iv_share_status);
        statusText = findViewById(R.id.tv_share_status);
        FrescoImageView sharePicHolder = findViewById(R.id.iv_share);
        findViewById(R.id.tv_share_wei_xin).setOnClickListener(this);
        findViewById(R.id.tv_share_friend).setOnClickListener(this);
        findViewById(R.id.tv_share_qq_space).setOnClickListener(this);
        findViewById(R.id.tv_share_qq).setOnClickListener(this);
        //点击空白处直接退出
        findViewById(R.id.cl_mentor_share).setOnClickListener(this);
        sharePicHolder.setImageUri(imageUrl);
    }

    public void setListener(ShareListener shareListener) {
        this.shareListener = shareListener;
    }

    @Override
    public void onClick(View v) {
        // Channel codes follow the view ids, not their order, so the third button sends 4 and the
        // fourth sends 3. The code is passed unchanged to the listener.
        switch (v.getId()) {
            case R.id.tv_share_wei_xin:
                shareChannel(1);
                break;
            case R.id.tv_share_friend:
                shareChannel(2);
                break;
            case R.id.tv_share_qq_space:
                shareChannel(4);
                break;
            case R.id.tv_share_qq:
                shareChannel(3);
                break;
            //退出
            case R.id.cl_mentor_share:
                dismiss();
            default:
                break;
        }
    }

    private void shareChannel(int channel) {
        showLoading();
        fetchTaoCode(channel);
    }

    /**
     * Reverses the slide from showLoading, moving from 85dp back to 1px.
     */
    private void restoreContent() {
        animateContent(DensityUtils.dpToPx(getContext(), 85.0F), 1.0F);
    }

    private void showLoading() {
        ViewUtils.setGone(stepView);
        ViewUtils.setVisible(statusView);
        showStatus(R.mipmap.ic_mentor_share_loading, "淘口令生成中，请稍后……", 0xFFFF631F);
        // The content slides from 1px to 85dp in pixels, which is 255px at density 3.
        animateContent(1.0F, DensityUtils.dpToPx(getContext(), 85.0F));
        startRotation();
    }

    private void startRotation() {
        rotateAnimator = ObjectAnimator.ofFloat(statusIcon, "rotation", 0.0f, 360.0f);
        rotateAnimator.setRepeatMode(ValueAnimator.RESTART);
        // The icon turns with the default duration and restarts up to 100 more times.
        // cancelRotation stops it once a result arrives.
        rotateAnimator.setRepeatCount(100);
        rotateAnimator.start();
    }

    /**
     * The varargs hold the translationY start and end values, not alphas. Only the first two are
     * read, so fewer than two throws ArrayIndexOutOfBoundsException.
     */
    private void animateContent(float... alphas) {
        contentAnimator = ObjectAnimator.ofFloat(contentView, "translationY", alphas[0], alphas[1]);
        contentAnimator.setDuration(500);
        contentAnimator.start();
    }

    private void fetchTaoCode(final int channel) {
        // Cancelling first means that after quick taps on two channels, only the second request is
        // left to report back.
        cancelFetch();
        TaskCallback taoCodeCallback = new TaskCallback(TaoCode.class) {
            @Override
            public void onTaskSuccess(TaskResult taskResult) {
                super.onTaskSuccess(taskResult);
                trackShare(taskResult.getCode());
            }

            @Override
            public void onTaskResult(Object result) {
                relayTaoCode((TaoCode) result);
            }

            // The channel captured from fetchTaoCode is carried through to the share notice.
            public void relayTaoCode(TaoCode response) {
                onTaoCodeReady(response, channel);
            }

            @Override
            public void onTaskFailed(int errorCode, String errorMsg) {
                onFetchFailed(errorCode);
            }
        };
        taoCodeTask = new HttpRequestTask();
        taoCodeTask.setRequest(MentorRequests.distributeOrderRequest(mentorId));
        taoCodeTask.setCallback(taoCodeCallback);
        taoCodeTask.execute();
    }

    private void onTaoCodeReady(TaoCode response, final int channel) {
        // A null response or empty ticket counts as a failure, so there is no clipboard write and
        // no listener call.
        if (response == null || StringUtils.isEmpty(response.getTaoTicket())) {
            showFailure();
            return;
        }
        cancelRotation();
        showStatus(R.mipmap.ic_mentor_share_success, "淘口令复制成功，去粘贴吧", 0xFFFF631F);
        ClipboardHelper.setText(getContext(), response.getTaoTicket());
        // The new Handler posts to the calling thread's looper. The 500ms delay keeps the success
        // state visible before the listener acts.
        new Handler().postDelayed(() -> notifyShare(channel), 500);
    }

    private void notifyShare(int channel) {
        if (shareListener != null) {
            shareListener.onShareClicked(channel, imageUrl);
        }
    }

    /**
     * On failure, the failure state is shown and the error code is recorded as the statistic's
     * type.
     */
    private void onFetchFailed(int errorCode) {
        showFailure();
        trackShare(errorCode);
    }

    /**
     * The same event name and description are sent for both success and failure. Only the type
     * value, a result or error code, differs.
     */
    private void trackShare(int errorCode) {
        StatBuilder.click()
                .eventName("invite_invoice_click")
                .baseInfo(StatUtil.getBaseInfoForModule(pingbackPage, ""))
                .putExtend("type", errorCode)
                .desc("淘口令复制成功")
                .send();
    }

    /**
     * The spinner stops and the text turns grey, then the content slides back 300ms later.
     */
    private void showFailure() {
        cancelRotation();
        showStatus(R.mipmap.ic_mentor_share_fail, "", 0xFF91919A);
        new Handler().postDelayed(() -> restoreContent(), 300);
    }

    private void showStatus(int iconResId, String text, int textColor) {
        statusIcon.setImageResource(iconResId);
        statusText.setText(text);
        statusText.setTextColor(textColor);
    }

    /**
     * The animator only acts while running, jumping to its end value and dropping the reference.
     * An animator that has already finished is left in the field.
     */
    private void cancelContentAnimation() {
        if (contentAnimator != null && contentAnimator.isRunning()) {
            contentAnimator.end();
            contentAnimator.cancel();
            contentAnimator.removeAllListeners();
            contentAnimator = null;
        }
    }

    private void cancelRotation() {
        if (rotateAnimator != null && rotateAnimator.isRunning()) {
            rotateAnimator.end();
            rotateAnimator.cancel();
            rotateAnimator.removeAllListeners();
            rotateAnimator = null;
        }
    }

    /**
     * Calling this with no task just clears the field, so it can run both before each fetch and on
     * dismiss.
     */
    private void cancelFetch() {
        if (taoCodeTask != null) {
            taoCodeTask.cancelRequest();
        }
        taoCodeTask = null;
    }

    /**
     * Called only after a ticket has been copied, with the channel code from onClick and the
     * dialog's image URL.
     */
    public interface ShareListener {
        void onShareClicked(int channel, String imageUrl);
    }
}
