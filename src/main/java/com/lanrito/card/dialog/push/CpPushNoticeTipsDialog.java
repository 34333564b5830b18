/*
 * Shows a push message in a dialog-styled activity. start packs the message into the launching
 * intent, and initData reads it back and fills the title and description views. The two click
 * handlers either just close the screen or close it and open the message's target. Messages whose
 * push channel is "local" are never reported; for all others, delivery and show are reported on
 * display and click is reported on look-up.
 */
package com.lanrito.card.dialog.push;

import android.content.Context;
import android.content.Intent;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;
import com.lanrito.card.push.results.BasePushMessage;
import com.lanrito.card.push.stat.PushReporter;
import com.lanrito.card.push.util.PushUtils;
import com.lanrito.card.view.CpTextView;

/**
 * push链接跳转页面,拉起的dialog
 */
public class CpPushNoticeTipsDialog extends CpBaseActivityDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tvTitle)
    public CpTextView mTitle;
    @BindView(R.id.tvDesc)
    public CpTextView mTvDesc;
    private BasePushMessage mMessage;

    @Override
    public int getLayoutId() {
        return R.layout.dialog_push_notice;
    }

    @Override
    public void initViews() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5815, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        ButterKnife.bind(this);
    }

    @Override
    public void initData() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5816, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // This is null when the intent carries no "message" extra, which is why lookUp checks it
        // again before use.
        mMessage = (BasePushMessage) getIntent().getSerializableExtra("message");

        if (mMessage == null) return;
        // Both views are assigned by the binding done in initViews; the guard leaves the screen
        // empty instead of crashing if they were not assigned.
        if (mTitle == null || mTvDesc == null) return;
        mTitle.setText(mMessage.getTitle());
        mTvDesc.setText(mMessage.getDescription());
        if ("local".equals(mMessage.getPushChannel())) return;
        PushReporter.reportDelivery(mMessage, "2");
        PushReporter.reportShow(mMessage, "2");
    }

    @OnClick
    public void cancel() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5817, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        finishSafely();
    }

    @OnClick
    public void lookUp() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5818, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // finish only schedules the closing, so the click handling below still runs after it.
        finishSafely();
        if (mMessage == null) return;
        PushUtils.handleMessageClick(this, mMessage);
        if ("local".equals(mMessage.getPushChannel())) return;
        PushReporter.reportClick(mMessage, "2");
    }

    public static void start(Context context, BasePushMessage message) {
        if (PatchProxy.proxy(new Object[]{context, message}, null, changeQuickRedirect, true, 5819, new Class[]{Context.class, BasePushMessage.class}, Void.TYPE).isSupported) {
            return;
        }
        if (context == null) return;
        Intent intent = new Intent(context, CpPushNoticeTipsDialog.class);
        // The context may be a non-Activity context, such as an application or service, which
        // cannot start an activity without a new task.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("message", message);
        context.startActivity(intent);
    }
}
