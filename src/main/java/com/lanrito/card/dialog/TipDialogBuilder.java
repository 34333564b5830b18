package com.lanrito.card.dialog;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lanrito.card.view.CpTextView;

/**
 * The tip shown while the app hands a purchase over to a shopping platform: a spinner, the
 * platform it goes to, a text (by default whether the order earns a rebate) and an optional tip
 * line. Subclasses give their own text through {@link #buildText()}.
 */
public class TipDialogBuilder extends BaseDialog {

    public static final int PLATFORM_TAOBAO = 1;
    public static final int PLATFORM_JD = 3;
    public static final int PLATFORM_PDD = 4;
    public static final int PLATFORM_KOALA = 6;
    public static final int PLATFORM_VIPSHOP = 7;

    private int platform = PLATFORM_TAOBAO;
    private boolean showRebate = true;
    private boolean taoCash;
    private String extra = "";
    private String text;
    private String tip = "";
    private String message;
    private int displayType;
    private int position = -1;
    private TextView titleView;
    private TextView textView;
    private TextView tipView;

    public TipDialogBuilder(Context context) {
        super(context);
    }

    public TipDialogBuilder(Context context, int platform) {
        super(context);
        this.platform = platform;
    }

    public TipDialogBuilder(Context context, boolean showRebate) {
        super(context);
        this.showRebate = showRebate;
    }

    /**
     * A tip for a cash coupon (taoCash) whose extra text (the amount taken off) is shown.
     */
    public TipDialogBuilder(Context context, boolean taoCash, String extra) {
        super(context);
        this.taoCash = taoCash;
        this.extra = extra == null ? "" : extra;
    }

    public TipDialogBuilder(Context context, String text) {
        super(context);
        this.text = text;
    }

    public TipDialogBuilder setDisplayType(int displayType) {
        this.displayType = displayType;
        return this;
    }

    public int getDisplayType() {
        return displayType;
    }

    public TipDialogBuilder setTip(String tip) {
        this.tip = tip == null ? "" : tip;
        refreshIfCreated();
        return this;
    }

    public TipDialogBuilder setMessage(String message) {
        this.message = message;
        refreshIfCreated();
        return this;
    }

    /**
     * The position of the coupon in its list that the tip is shown for.
     */
    public void setPosition(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }

    @Override
    public void onDialogCreate(Bundle savedInstanceState) {
        super.onDialogCreate(savedInstanceState);
        setContentView(createContentView());
        setCanceledOnTouchOutside(false);
        refreshView();
    }

    private int dp(float value) {
        return (int) (value * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    private View createContentView() {
        LinearLayout root = new LinearLayout(getContext());
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        root.setPadding(dp(24), dp(20), dp(24), dp(20));
        root.setMinimumWidth(dp(240));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xFFFFFFFF);
        bg.setCornerRadius(dp(10));
        root.setBackground(bg);

        ProgressBar progressBar = new ProgressBar(getContext());
        progressBar.setIndeterminate(true);
        root.addView(progressBar, new LinearLayout.LayoutParams(dp(36), dp(36)));

        titleView = createText(16, 0xFF333333);
        root.addView(titleView);
        textView = createText(14, 0xFF666666);
        root.addView(textView);
        tipView = createText(12, 0xFF999999);
        root.addView(tipView);
        return root;
    }

    private TextView createText(int sizeSp, int color) {
        TextView view = new CpTextView(getContext());
        view.setTextSize(sizeSp);
        view.setTextColor(color);
        view.setGravity(Gravity.CENTER);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.topMargin = dp(8);
        view.setLayoutParams(lp);
        return view;
    }

    private void refreshIfCreated() {
        if (titleView != null) {
            refreshView();
        }
    }

    public TextView getTitleView() {
        return titleView;
    }

    /**
     * Puts the title, text and tip into the views; empty ones are hidden.
     */
    public void refreshView() {
        if (titleView == null) {
            return;
        }
        titleView.setText("正在前往" + getPlatformName());
        CharSequence content = buildText();
        textView.setText(content);
        textView.setVisibility(TextUtils.isEmpty(content) ? View.GONE : View.VISIBLE);
        tipView.setText(tip);
        tipView.setVisibility(TextUtils.isEmpty(tip) ? View.GONE : View.VISIBLE);
    }

    /**
     * The text under the title: the message or text given, else what the order earns.
     */
    public SpannableStringBuilder buildText() {
        SpannableStringBuilder ssb = new SpannableStringBuilder();
        if (!TextUtils.isEmpty(message)) {
            ssb.append(message);
        } else if (!TextUtils.isEmpty(text)) {
            ssb.append(text);
        } else if (taoCash) {
            ssb.append(TextUtils.isEmpty(extra) ? "领取礼金后下单立减" : "礼金已抵扣" + extra + "元");
        } else if (showRebate) {
            ssb.append("领券下单，确认收货后可得返利");
        }
        return ssb;
    }

    protected String getPlatformName() {
        switch (platform) {
            case PLATFORM_JD:
                return "京东";
            case PLATFORM_PDD:
                return "拼多多";
            case PLATFORM_KOALA:
                return "考拉";
            case PLATFORM_VIPSHOP:
                return "唯品会";
            default:
                return "淘宝";
        }
    }
}
