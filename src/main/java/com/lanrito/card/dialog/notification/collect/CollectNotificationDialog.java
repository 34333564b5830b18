package com.lanrito.card.dialog.notification.collect;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.dialog.notification.base.CollectNotificationItem;
import com.lanrito.card.dialog.notification.listener.CollectNotificationListener;
import com.lanrito.card.view.button.SwitchButton;
import com.lanrito.sqkb.component.core.domain.coupon.CouponInfo;

/**
 * Shown after a coupon is collected while notifications are off: names the coupon, offers a
 * price-drop remind switch and a button that opens the notification settings.
 */
public class CollectNotificationDialog extends CollectNotificationItem {

    private CouponInfo couponInfo;

    public CollectNotificationDialog(Context context) {
        super(context);
    }

    public void setCouponInfo(CouponInfo couponInfo) {
        this.couponInfo = couponInfo;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        String title = couponInfo == null ? "" : couponInfo.getTitle();
        LinearLayout card = createCard("收藏成功", TextUtils.isEmpty(title)
                ? "开启消息通知，降价时第一时间提醒你"
                : "「" + title + "」降价时，开启消息通知才能提醒你");

        LinearLayout switchRow = new LinearLayout(getContext());
        switchRow.setOrientation(LinearLayout.HORIZONTAL);
        switchRow.setGravity(Gravity.CENTER_VERTICAL);
        TextView label = createText("降价提醒", 14, 0xFF333333);
        switchRow.addView(label, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        SwitchButton switchButton = new SwitchButton(getContext());
        switchButton.setChecked(true);
        switchRow.addView(switchButton);
        switchButton.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                onSwitchChanged(isChecked);
            }
        });
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        rowParams.topMargin = dp(16);
        card.addView(switchRow, rowParams);

        TextView setting = createSettingButton("开启通知");
        LinearLayout.LayoutParams settingParams = new LinearLayout.LayoutParams(dp(220), dp(44));
        settingParams.topMargin = dp(20);
        card.addView(setting, settingParams);
        setContentView(card);
    }

    /**
     * The listener of this prompt; the same as {@link CollectNotificationListener}.
     */
    public interface NotificationDialogListener extends CollectNotificationListener {
    }
}
