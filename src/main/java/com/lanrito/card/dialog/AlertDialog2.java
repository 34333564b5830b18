package com.lanrito.card.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.view.CpTextView;

/**
 * A message with two buttons, cancel on the left and confirm on the right, each running its
 * click listener. The buttons do not close the dialog by themselves; their listeners do.
 */
public class AlertDialog2 extends BaseDialog {

    private final CharSequence message;
    private final String cancelText;
    private final String confirmText;
    private final View.OnClickListener cancelClickListener;
    private final View.OnClickListener confirmClickListener;
    private TextView confirmView;
    private TextView cancelView;

    public AlertDialog2(Context context, int themeResId, CharSequence message, String cancelText, String confirmText,
                        View.OnClickListener cancelListener, View.OnClickListener confirmListener, boolean cancelable) {
        super(context, themeResId);
        this.message = message;
        this.cancelText = cancelText;
        this.confirmText = confirmText;
        this.cancelClickListener = cancelListener;
        this.confirmClickListener = confirmListener;
        setCancelable(cancelable);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        setContentView(createContentView());
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(8));
        root.setBackground(bg);
        root.setMinimumWidth(dp(280));

        TextView messageView = new CpTextView(getContext());
        messageView.setTextSize(15);
        messageView.setTextColor(0xFF333333);
        messageView.setGravity(Gravity.CENTER);
        messageView.setPadding(dp(20), dp(24), dp(20), dp(24));
        messageView.setText(message);
        root.addView(messageView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));

        View divider = new View(getContext());
        divider.setBackgroundColor(0xFFEEEEEE);
        root.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1));

        LinearLayout buttons = new LinearLayout(getContext());
        buttons.setOrientation(LinearLayout.HORIZONTAL);
        cancelView = createButton(cancelText, 0xFF666666);
        confirmView = createButton(confirmText, 0xFF333333);
        if (!TextUtils.isEmpty(cancelText)) {
            buttons.addView(cancelView, new LinearLayout.LayoutParams(0, dp(48), 1f));
            View buttonDivider = new View(getContext());
            buttonDivider.setBackgroundColor(0xFFEEEEEE);
            buttons.addView(buttonDivider, new LinearLayout.LayoutParams(1, dp(48)));
        }
        buttons.addView(confirmView, new LinearLayout.LayoutParams(0, dp(48), 1f));
        root.addView(buttons);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (cancelClickListener != null) {
                    cancelClickListener.onClick(v);
                }
            }
        });
        confirmView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (confirmClickListener != null) {
                    confirmClickListener.onClick(v);
                }
            }
        });
        return root;
    }

    private TextView createButton(String text, int color) {
        TextView button = new CpTextView(getContext());
        button.setGravity(Gravity.CENTER);
        button.setTextSize(16);
        button.setTextColor(color);
        button.setText(text);
        return button;
    }

    /**
     * The confirm button; null until the dialog is shown.
     */
    public TextView getConfirmView() {
        return confirmView;
    }

    public TextView getConfirmTextView() {
        return confirmView;
    }

    public TextView getCancelView() {
        return cancelView;
    }
}
