package com.lanrito.card.dialog;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;

import com.lanrito.card.page.main.home.newest.bean.CheckFreeCouponResult;

/**
 * The answer of the free coupon check: the server's message with a button for what it allows
 * (status 2: buy now; otherwise: take the plain coupon). The button hands the status to the
 * callback; closing it without a choice tells the callback it was cancelled.
 */
public class FreeCouponDialog extends ConfirmDialog {

    private final CheckFreeCouponResult result;
    private final Callback callback;
    private boolean buttonClicked;

    public FreeCouponDialog(Activity activity, CheckFreeCouponResult result, Callback callback) {
        super(activity);
        this.result = result;
        this.callback = callback;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        final int status = result == null ? 0 : result.getStatus();
        String msg = result == null ? null : result.getMsg();
        setMessage(TextUtils.isEmpty(msg) ? "" : msg);
        setLeftText("取消");
        setRightText(status == CheckFreeCouponResult.TYPE_CONFIRM ? "立即购买" : "领取优惠券");
        setLeftListener(new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                dismiss();
            }
        });
        setRightListener(new DialogClickListener() {
            @Override
            public void onClick(BaseDialog dialog) {
                buttonClicked = true;
                dismiss();
                if (callback != null) {
                    callback.onButtonClick(status);
                }
            }
        });
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                if (!buttonClicked && callback != null) {
                    callback.onCancel();
                }
            }
        });
        super.onDialogCreate(savedInstanceState);
    }

    public interface Callback {
        void onCancel();

        void onButtonClick(int status);
    }
}
