package com.lanrito.card.view;

import android.content.Context;
import android.content.res.ColorStateList;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A button that shows either its text or, while a request runs, a small spinner.
 */
public class CpProgressView extends FrameLayout {

    private TextView textView;
    private ProgressBar progressBar;

    public CpProgressView(Context context) {
        this(context, null);
    }

    public CpProgressView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CpProgressView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textView = new CpTextView(context);
        textView.setGravity(Gravity.CENTER);
        // White on the enabled button's colour, grey while disabled (the background tells the states apart too).
        textView.setTextColor(new ColorStateList(new int[][] {{-android.R.attr.state_enabled}, {}}, new int[] {0xFF888888, 0xFFFFFFFF}));
        textView.setTextSize(16);
        addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        int size = (int) (24 * context.getResources().getDisplayMetrics().density);
        addView(progressBar, new LayoutParams(size, size, Gravity.CENTER));
        progressBar.setVisibility(View.GONE);
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public CharSequence getText() {
        return textView.getText();
    }

    /**
     * Hides the text and shows the spinner; the button takes no clicks meanwhile.
     */
    public void showProgress() {
        textView.setVisibility(View.INVISIBLE);
        progressBar.setVisibility(View.VISIBLE);
        setClickable(false);
    }

    public void hideProgress() {
        progressBar.setVisibility(View.GONE);
        textView.setVisibility(View.VISIBLE);
        setClickable(true);
    }

    public boolean isProgressShowing() {
        return progressBar.getVisibility() == View.VISIBLE;
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        textView.setEnabled(enabled);
    }
}
