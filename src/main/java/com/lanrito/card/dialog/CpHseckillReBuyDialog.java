/*
 * Rebuy prompt dialog. The constructor dims the window behind it to 0.7 and stores the end time.
 * onDialogCreate inflates the layout, binds the views, wires the rebuy and close buttons to the
 * optional ReBuyListener, and shows the end-time tip only when the end time is positive. Close
 * dismisses the dialog before notifying the listener, while rebuy only notifies it. Each method
 * checks the Robust patch proxy first.
 */
package com.lanrito.card.dialog;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.date.DateFormatUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * 秒杀重新购买弹窗
 */

public class CpHseckillReBuyDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    @BindView(R.id.tvRebuy)
    TextView mTvRebuy;
    @BindView(R.id.ivClose)
    ImageView mImgClose;
    @BindView(R.id.tvTimeTips)
    TextView mTvTimeTips;

    /**
     * Held in seconds and multiplied by 1000 before formatting; zero or negative hides the time
     * tip.
     */
    private long endTimeSeconds;
    private ReBuyListener listener;

    public CpHseckillReBuyDialog(Activity activity, long endTimeSeconds) {
        super(activity);
        this.setOwnerActivity(activity);
        // The dim is set on the window in the constructor, before onDialogCreate runs, so it
        // applies from the first show.
        getWindow().setDimAmount(0.7f);
        this.endTimeSeconds = endTimeSeconds;
    }

    public void setListener(ReBuyListener listener) {
        this.listener = listener;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5587,
                new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }
        super.onDialogCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_seckill_rebuy);
        getWindow().getAttributes().gravity = Gravity.CENTER_HORIZONTAL | Gravity.CENTER_VERTICAL;

        ButterKnife.bind(this);

        mTvRebuy.setOnClickListener(this::onRebuyClicked);

        mImgClose.setOnClickListener(this::onCloseClicked);
        if (endTimeSeconds > 0) {
            ViewUtils.setVisible(mTvTimeTips);
            // The formatter takes milliseconds, so for example 90 seconds is passed as 90000, and
            // the formatted text gets the ending label appended.
            String timeTips = DateFormatUtils.formatChineseDateTime(endTimeSeconds * 1000L);
            mTvTimeTips.setText(timeTips + "活动结束");
        } else {
            ViewUtils.setGone(mTvTimeTips);
        }
    }

    private void onRebuyClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5591, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // With no listener set, tapping rebuy does nothing and the dialog stays open.
        if (listener != null) {
            listener.onRebuy();
        }
    }

    private void onCloseClicked(View view) {
        if (PatchProxy.proxy(new Object[]{view}, this, changeQuickRedirect, false, 5590, new Class[]{View.class},
                Void.TYPE).isSupported) {
            return;
        }
        // dismiss runs before onClose, so the listener is notified only after the dialog has been
        // dismissed.
        this.dismiss();

        if (listener != null) {
            listener.onClose();
        }
    }

    @Override
    public void show() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5588, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.show();
    }

    @Override
    public void dismiss() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 5589, new Class[0],
                Void.TYPE).isSupported) {
            return;
        }
        super.dismiss();
    }

    /**
     * onClose follows the dialog's own dismissal, while onRebuy leaves dismissal to the
     * implementer.
     */
    public interface ReBuyListener {

        /**
         * 关闭弹窗
         */
        void onClose();

        /**
         * 重购
         */
        void onRebuy();
    }
}
