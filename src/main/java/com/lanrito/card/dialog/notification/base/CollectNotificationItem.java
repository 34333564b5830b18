package com.lanrito.card.dialog.notification.base;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.view.CpTextView;

/**
 * Base of the prompts that ask the user to turn on the app's notifications. The buttons report
 * to the listener; when the listener leaves the setting click to the prompt, the prompt opens the
 * system notification settings of the app and closes.
 */
public abstract class CollectNotificationItem extends BaseDialog {

    private CollectNotificationListener listener;

    public CollectNotificationItem(Context context) {
        super(context, R.style.ex_theme_dialog);
    }

    public void setListener(CollectNotificationListener listener) {
        this.listener = listener;
    }

    public void setNotificationListener(CollectNotificationListener listener) {
        this.listener = listener;
    }

    public CollectNotificationListener getListener() {
        return listener;
    }

    protected void onSettingClick() {
        boolean handled = listener != null && listener.onSettingViewClick(this);
        if (!handled) {
            openNotificationSettings(getContext());
            dismiss();
        }
    }

    protected void onIgnoreClick() {
        if (listener != null) {
            listener.onIgnoreViewClick(this);
        } else {
            dismiss();
        }
    }

    protected void onCancelClick() {
        if (listener != null) {
            listener.onCancelViewClick(this);
        } else {
            dismiss();
        }
    }

    protected void onSwitchChanged(boolean on) {
        if (listener == null) {
            return;
        }
        if (on) {
            listener.onSwitchOn(this);
        } else {
            listener.onSwitchOff(this);
        }
    }

    /**
     * Opens the notification settings of this app, or its app details page where the system
     * has no such page.
     */
    public static void openNotificationSettings(Context context) {
        Intent intent;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(Uri.parse("package:" + context.getPackageName()));
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Intent details = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            details.setData(Uri.parse("package:" + context.getPackageName()));
            details.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            try {
                context.startActivity(details);
            } catch (ActivityNotFoundException ignored) {
                // No settings app to open.
            }
        }
    }

    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * A white rounded card with a title, a text and, below them, whatever the prompt adds.
     */
    protected LinearLayout createCard(String title, CharSequence text) {
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        card.setPadding(dp(20), dp(16), dp(20), dp(20));
        card.setMinimumWidth(dp(280));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        card.setBackground(bg);

        TextView close = createText("×", 20, 0xFF999999);
        LinearLayout.LayoutParams closeParams = new LinearLayout.LayoutParams(dp(32), dp(32));
        closeParams.gravity = Gravity.END;
        card.addView(close, closeParams);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCancelClick();
            }
        });
        card.addView(createText(title, 17, 0xFF333333));
        TextView textView = createText(text, 14, 0xFF666666);
        LinearLayout.LayoutParams textParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        textParams.topMargin = dp(10);
        card.addView(textView, textParams);
        return card;
    }

    protected TextView createText(CharSequence text, int sizeSp, int color) {
        TextView view = new CpTextView(getContext());
        view.setText(text);
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }

    /**
     * The red "open notifications" button.
     */
    protected TextView createSettingButton(String text) {
        TextView button = createText(text, 16, 0xFFFFFFFF);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFF2220);
        bg.setCornerRadius(dp(22));
        button.setBackground(bg);
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onSettingClick();
            }
        });
        return button;
    }
}
