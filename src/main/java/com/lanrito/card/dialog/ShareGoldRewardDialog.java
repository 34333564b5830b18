package com.lanrito.card.dialog;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.view.CpTextView;

/**
 * Tells the user that sharing the coupon earns gold coins; its button closes it and tells the
 * click listener.
 */
public class ShareGoldRewardDialog extends BaseDialog {

    private final int goldCount;
    private final OnButtonClickListener listener;

    public ShareGoldRewardDialog(Activity activity, int goldCount, OnButtonClickListener listener) {
        super(activity);
        this.goldCount = goldCount;
        this.listener = listener;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        float density = getContext().getResources().getDisplayMetrics().density;
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = (int) (20 * density);
        root.setPadding(pad, pad, pad, pad);
        root.setMinimumWidth((int) (280 * density));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(10 * density);
        root.setBackground(bg);

        TextView title = new CpTextView(getContext());
        title.setTextSize(17);
        title.setTextColor(0xFF333333);
        title.setText("分享得金币");
        root.addView(title);

        TextView content = new CpTextView(getContext());
        content.setTextSize(14);
        content.setTextColor(0xFF666666);
        content.setGravity(Gravity.CENTER);
        content.setText("分享好券给好友，可得" + goldCount + "金币");
        LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        contentParams.topMargin = (int) (10 * density);
        root.addView(content, contentParams);

        TextView button = new CpTextView(getContext());
        button.setTextSize(16);
        button.setTextColor(0xFFFFFFFF);
        button.setGravity(Gravity.CENTER);
        button.setText("我知道了");
        GradientDrawable buttonBg = new GradientDrawable();
        buttonBg.setColor(0xFFFF2220);
        buttonBg.setCornerRadius(22 * density);
        button.setBackground(buttonBg);
        LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) (200 * density), (int) (44 * density));
        buttonParams.topMargin = (int) (20 * density);
        root.addView(button, buttonParams);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (listener != null) {
                    listener.onButtonClick();
                }
            }
        });
        setContentView(root);
    }

    public interface OnButtonClickListener {
        void onButtonClick();
    }
}
