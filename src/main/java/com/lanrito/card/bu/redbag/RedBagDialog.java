package com.lanrito.card.bu.redbag;

import android.app.Activity;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanrito.card.R;
import com.lanrito.card.acontext.AppStateFlags;
import com.lanrito.card.alert.bean.BusinessExtend;
import com.lanrito.card.alert.bean.Elements;
import com.lanrito.card.alert.display.AlertStatUtil;
import com.lanrito.card.alertmanager.AlertManager;
import com.lanrito.card.dialog.BaseDialog;
import com.lanrito.card.nav.PingbackBuilder;
import com.lanrito.card.nav.UrlRouter;
import com.lanrito.card.view.CpTextView;
import com.lanrito.sqkb.component.core.router.PingbackPage;

/**
 * The red bag alert: a red card with the alert's title, the rebate amount and a button that
 * opens the alert's link; a close mark dismisses it. Showing it takes the alert off the alert
 * queue and counts a view; a click counts a click.
 */
public class RedBagDialog extends BaseDialog {

    protected final Activity activity;
    protected final Elements elements;
    protected final PingbackPage pingbackPage;
    protected TextView titleView;
    protected TextView amountView;
    protected TextView descView;
    protected TextView actionView;

    public RedBagDialog(Activity activity, Elements elements, PingbackPage pingbackPage) {
        super(activity, R.style.ex_theme_dialog);
        this.activity = activity;
        this.elements = elements;
        this.pingbackPage = pingbackPage;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        setContentView(createContentView());
        bindContent();
    }

    protected int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createContentView() {
        FrameLayout root = new FrameLayout(getContext());
        LinearLayout card = new LinearLayout(getContext());
        card.setOrientation(LinearLayout.VERTICAL);
        card.setGravity(Gravity.CENTER_HORIZONTAL);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFE8412F);
        bg.setCornerRadius(dp(12));
        card.setBackground(bg);
        card.setPadding(dp(20), dp(28), dp(20), dp(20));

        titleView = createText(16, 0xFFFFE9C6);
        card.addView(titleView);
        amountView = createText(40, 0xFFFFFFFF);
        card.addView(amountView);
        descView = createText(13, 0xFFFFE9C6);
        card.addView(descView);
        actionView = createText(16, 0xFFE8412F);
        GradientDrawable actionBg = new GradientDrawable();
        actionBg.setColor(0xFFFFE9C6);
        actionBg.setCornerRadius(dp(22));
        actionView.setBackground(actionBg);
        LinearLayout.LayoutParams actionParams = new LinearLayout.LayoutParams(dp(200), dp(44));
        actionParams.topMargin = dp(20);
        card.addView(actionView, actionParams);
        actionView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onActionClick();
            }
        });
        FrameLayout.LayoutParams cardParams = new FrameLayout.LayoutParams(dp(280), FrameLayout.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER);
        cardParams.topMargin = dp(36);
        root.addView(card, cardParams);

        TextView closeView = createText(20, 0xFFFFFFFF);
        closeView.setText("×");
        root.addView(closeView, new FrameLayout.LayoutParams(dp(36), dp(36), Gravity.TOP | Gravity.END));
        closeView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onCloseClick();
            }
        });
        return root;
    }

    private TextView createText(int sizeSp, int color) {
        TextView textView = new CpTextView(getContext());
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(sizeSp);
        textView.setTextColor(color);
        return textView;
    }

    /**
     * Fills in the title, amount, text and button of the card from the alert.
     */
    protected void bindContent() {
        BusinessExtend extend = elements == null ? null : elements.getBusiness_extend();
        titleView.setText(elements == null ? "" : nullToEmpty(elements.getTitle()));
        String amount = extend == null ? "" : nullToEmpty(extend.getRebate_amount());
        amountView.setText(TextUtils.isEmpty(amount) ? "" : "¥" + amount);
        descView.setText(elements == null ? "" : nullToEmpty(elements.getDesc()));
        actionView.setText("立即领取");
    }

    protected static String nullToEmpty(String text) {
        return text == null ? "" : text;
    }

    @Override
    public void show() {
        super.show();
        AppStateFlags.setStateD(true);
        AlertManager.getInstance().removeElement(elements, elements != null ? elements.getGroup() : 2);
        AlertStatUtil.statView(elements, pingbackPage);
    }

    /**
     * Opens the alert's link, counts the click and closes the dialog.
     */
    protected void onActionClick() {
        if (elements != null && !TextUtils.isEmpty(elements.getJump_url()) && activity != null && !activity.isFinishing()) {
            UrlRouter.routeUrl(PingbackBuilder.create(activity, elements.getJump_url(), pingbackPage));
        }
        AlertStatUtil.statClick(elements, 1, pingbackPage);
        dismiss();
        AlertManager.getInstance().onLoadNext(pingbackPage);
    }

    protected void onCloseClick() {
        AlertStatUtil.statClick(elements, 2, pingbackPage);
        dismiss();
        AlertManager.getInstance().onLoadNext(pingbackPage);
    }
}
