package com.lanrito.card.dialog.notification.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.dialog.notification.base.CollectNotificationItem;

/**
 * Asks the user to turn on notifications so reminders (sales starting, prices dropping) reach
 * them: "去开启" opens the settings, "暂不开启" ignores the prompt.
 */
public class NotificationDialog extends CollectNotificationItem {

    public NotificationDialog(Context context) {
        super(context);
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        LinearLayout card = createCard("开启消息通知", "开启后，开抢提醒、降价提醒将第一时间通知你");
        TextView setting = createSettingButton("去开启");
        LinearLayout.LayoutParams settingParams = new LinearLayout.LayoutParams(dp(220), dp(44));
        settingParams.topMargin = dp(20);
        card.addView(setting, settingParams);
        TextView ignore = createText("暂不开启", 14, 0xFF999999);
        LinearLayout.LayoutParams ignoreParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                dp(36));
        ignoreParams.topMargin = dp(6);
        card.addView(ignore, ignoreParams);
        ignore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onIgnoreClick();
            }
        });
        setContentView(card);
    }
}
