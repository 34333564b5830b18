/*
 * Shows a first-order reminder with a close icon, a content text and a keep-buying image button.
 * Callers register DialogClickListener instances through the two setters. Clicks read those fields
 * at click time, so a listener set after showing still takes effect. Closing calls the close
 * listener and then dismisses, while the keep-buying button only notifies its listener and leaves
 * the dialog open. Methods defer to Robust's PatchProxy first and return early when a patch
 * handles the call.
 */
package com.lanrito.card.dialog;

import android.content.Context;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.lanrito.card.R;

/**
 * 首单提醒弹窗
 *
 */
public class FirstOrderAlertDialog extends BaseDialog {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 弹窗标题
     */
    private String title = "";

    /**
     * 弹窗提示消息
     */
    private String message = "";

    /**
     * 继续下单按钮的图片资源
     */
    private int keepBuyImageRes;

    /**
     * Receives this dialog in onClick, so it can dismiss it itself; while null, the keep-buying
     * click does nothing.
     */
    private DialogClickListener buyListener;

    private DialogClickListener closeListener;

    public FirstOrderAlertDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        if (PatchProxy.proxy(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 5543, new Class[]{Bundle.class}, Void.TYPE).isSupported) {
            return;
        }

        super.onDialogCreate(savedInstanceState);
        setContentView(R.layout.dialog_first_order_alert_account);
        // 关闭按钮
        ((ImageView) findViewById(R.id.ivClose)).setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5552, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                // The close listener runs before dismiss, so it still sees the dialog while it is
                // showing.
                onCloseClick();
                dismiss();
            }
        });

        // Runs after setContentView, because it looks up tvContent and tvBtnKeepBuy in that
        // layout.
        bindContent();
    }

    /**
     * 绑定弹窗提示消息内容
     */
    private void bindContent() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5544, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        TextView tvContent = findViewById(R.id.tvContent);
        tvContent.setText(getContentText());
        // 留下继续下单按钮
        ImageView tvBtnKeepBuy = findViewById(R.id.tvBtnKeepBuy);
        // keepBuyImageRes stays 0, which equals Resources.ID_NULL, unless it is assigned. In that
        // case the image from the layout is kept.
        if (keepBuyImageRes != Resources.ID_NULL) {
            tvBtnKeepBuy.setImageResource(keepBuyImageRes);
        }

        tvBtnKeepBuy.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.proxy(new Object[]{v}, this, changeQuickRedirect, false, 5553, new Class[]{View.class}, Void.TYPE).isSupported) {
                    return;
                }

                onKeepBuyClick();
            }
        });
    }


    /**
     * 留下继续下单
     */
    public void setKeepBuyListener(DialogClickListener keepBuyListener) {
        this.buyListener = keepBuyListener;
    }

    /**
     * 关闭弹窗按钮
     */
    public void setCloseListener(DialogClickListener closeListener) {
        this.closeListener = closeListener;
    }

    /**
     * 继续下单按钮点击事件
     */
    public void onKeepBuyClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5550, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        // Does not dismiss; the listener gets this dialog and chooses whether to close it.
        if (buyListener != null) {
            buyListener.onClick(this);
        }
    }

    /**
     * 关闭弹窗
     */
    public void onCloseClick() {
        if (PatchProxy.proxy(new Object[]{}, this, changeQuickRedirect, false, 5551, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        if (closeListener != null) {
            closeListener.onClick(this);
        }
    }
}
