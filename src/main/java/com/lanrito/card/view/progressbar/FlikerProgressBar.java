package com.lanrito.card.view.progressbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * The download button of the download dialog: a rounded bar that fills with the progress and
 * shows "下载中 n%", then, once finished, the text it is given ("安装", "打开").
 */
public class FlikerProgressBar extends View {

    private static final int COLOR_TRACK = 0xFFFFE3E0;
    private static final int COLOR_PROGRESS = 0xFFFF2220;
    private static final int COLOR_TEXT_ON_TRACK = 0xFFFF2220;
    private static final int COLOR_TEXT_DONE = 0xFFFFFFFF;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF rect = new RectF();
    /**
     * Progress in percent, 0 to 100.
     */
    private float progress;
    private boolean finish;
    private String finishText = "";

    public FlikerProgressBar(Context context) {
        this(context, null);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FlikerProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textPaint.setTextSize(15 * getResources().getDisplayMetrics().scaledDensity);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Sets the progress in percent; values are kept within 0 to 100.
     */
    public void setProgress(float progress) {
        if (finish) {
            return;
        }
        this.progress = Math.max(0f, Math.min(100f, progress));
        invalidate();
    }

    public float getProgress() {
        return progress;
    }

    public boolean isFinish() {
        return finish;
    }

    public void finishLoad() {
        finish = true;
        progress = 100f;
        invalidate();
    }

    public void setDowloadFinshText(String text) {
        this.finishText = text == null ? "" : text;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float radius = height / 2f;
        rect.set(0, 0, width, height);
        paint.setColor(finish ? COLOR_PROGRESS : COLOR_TRACK);
        canvas.drawRoundRect(rect, radius, radius, paint);
        if (!finish && progress > 0) {
            rect.set(0, 0, width * progress / 100f, height);
            paint.setColor(COLOR_PROGRESS);
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        String text = finish ? finishText : "下载中 " + (int) progress + "%";
        textPaint.setColor(finish || progress >= 50f ? COLOR_TEXT_DONE : COLOR_TEXT_ON_TRACK);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = height / 2f - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, width / 2f, baseline, textPaint);
    }
}
