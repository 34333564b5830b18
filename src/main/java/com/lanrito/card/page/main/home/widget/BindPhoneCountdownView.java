/*
 * A countdown view that draws a title followed by hours, minutes and seconds in rounded boxes,
 * either one box per digit or one double-width box per unit. It registers itself as the timer
 * listener in initView, so each onTick splits the remaining seconds into six one-character strings
 * and invalidates, and onDraw paints them. Sizes, colors and the combined flag come from the
 * CountTime styleable in initAttributes. Measurement sizes the view by the title plus a fixed
 * horizontal padding. onFinish zeroes the digits and notifies an optional end listener, while an
 * optional tick listener sees each raw tick first.
 */
package com.lanrito.card.page.main.home.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.Nullable;

import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.view.ViewUtils;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.text.TimeFormatter;
import com.lanrito.card.CardApp;
import com.lanrito.card.R;
import com.lanrito.card.bitmap.CountDownTimer2;
import com.lanrito.card.bu.oper.widget.mix.CountdownView;
import com.lanrito.sqkb.component.core.font.TypefaceHelper;

/**
 * 首页绑定手机号倒计时控件
 *
 */
public class BindPhoneCountdownView extends CountdownView implements CountDownTimer2.CountDownListener {

    /**
     * A single paint is reused for the title, boxes, colons and digits, so every text draw sets
     * its color and size right before use.
     */
    private Paint textPaint; // 文字画笔
    /**
     * Reused by both measure methods to receive the title's text bounds; each constructor
     * allocates it before initAttributes runs.
     */
    private Rect textBounds;// 文字范围
    /**
     * Each digit string holds one character of the remaining time. initAttributes seeds all six
     * from one styled string, and onTick and onFinish overwrite them.
     */
    private String hoursTens = ""; // 小时（十位）
    private String minutesTens = ""; // 分钟（十位）
    private String secondsTens = ""; // 秒数（十位）
    private String hoursOnes = ""; // 小时（个位）
    private String minutesOnes = ""; // 分钟（个位）
    private String secondsOnes = ""; // 秒数（个位）

    /**
     * Added to the title width when width is not EXACTLY; this is the only room measurement
     * reserves for the boxes and colons.
     */
    private int horizontalPadding = DensityUtils.dpToPx(CardApp.getAppContext(), 100F); // 内部padding值
    /**
     * The width of one digit slot. Combined mode uses twice this per unit, and each colon slot
     * also takes one boxWidth.
     */
    private int boxWidth = DensityUtils.dpToPx(CardApp.getAppContext(), 11.5F); // 方格宽度（图片）
    private int extraSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 19.2F); // 外部间距
    /**
     * The inner box is shrunk by this amount on every side, so the outer box shows as a border of
     * this width; half of it is also added to text x positions.
     */
    private int boxInset = DensityUtils.dpToPx(CardApp.getAppContext(), 1F); // 减少图片边框宽度
    private int boxCornerRadius = DensityUtils.dpToPx(CardApp.getAppContext(), 2F); // 圆角半径
    /**
     * The left offset of digit text inside its box.
     */
    private int digitSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 3F); // 文字间距
    private int colonSpacing = DensityUtils.dpToPx(CardApp.getAppContext(), 3F); // 冒号间距
    /**
     * The gap after the title and between consecutive slots.
     */
    private int boxGap = DensityUtils.dpToPx(CardApp.getAppContext(), 0.5F); // 方格间距
    private int outerBoxColor = 0xFFFFFFFF; // 外部背景框颜色
    private int innerBoxColor = 0XFFFFFFFF; // 内部背景框颜色
    private int textColor = 0xFF000000; // 标题颜色
    private int colonColor = 0XFFFFFFFF; // 冒号颜色
    /**
     * colonTextSize is not read from attributes, unlike the title and digit sizes.
     */
    private int titleTextSize = DensityUtils.dpToPx(CardApp.getAppContext(), 11.5F); // 标题文字大小
    private int colonTextSize = DensityUtils.dpToPx(CardApp.getAppContext(), 11.5F); // 冒号文字大小
    private int digitTextSize = DensityUtils.dpToPx(CardApp.getAppContext(), 10F); // 数字文字大小

    /**
     * Chooses drawCombined, with one box per time unit, over drawSeparated; it comes from
     * attribute index 5 and defaults to false.
     */
    private boolean showCombined;
    private String title = ""; // 标题
    private CountdownEndListener countdownEndListener;
    private CountdownNowListener countdownNowListener;
    /**
     * Extra shifts applied only to digit text, not to the title or colons; they are 0 unless set
     * by attributes.
     */
    private int textOffsetY;
    private int textOffsetX;

    /**
     * The one-argument form passes null attrs, so only the paint is set up and the fields keep
     * their declared defaults.
     */
    public BindPhoneCountdownView(Context context) {
        super(context);
        textBounds = new Rect();
        initAttributes(context, null);
    }

    public BindPhoneCountdownView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        textBounds = new Rect();
        initAttributes(context, attrs);
    }

    public BindPhoneCountdownView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        textBounds = new Rect();
        initAttributes(context, attrs);
    }

    @Override
    public void initView() {
        // After the base setup, this view is registered as the countdown listener, so onTick and
        // onFinish here receive the timer's callbacks.
        super.initView();
        setOnCountDownListner(this);
    }

    /**
     * 重新开启计时器
     */
    public void restart() {
        // Stops and drops the current timer, then reruns initView, which re-registers this view as
        // the listener. timer must be non-null on entry.
        timer.stop();
        timer = null;
        initView();
    }

    /**
     * 初始化控件属性
     */
    private void initAttributes(Context context, AttributeSet attrs) {
        // Without attrs, the digit strings stay empty and every size and color keeps its field
        // default.
        if (attrs != null) {
            // Attributes are read by raw index, so each number must match its position in the
            // CountTime styleable.
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountTime);
            innerBoxColor = typedArray.getColor(6, innerBoxColor);
            textColor = typedArray.getColor(16, textColor);
            outerBoxColor = typedArray.getColor(0, outerBoxColor);
            colonColor = typedArray.getColor(1, colonColor);
            // Dimension fallbacks repeat the field defaults, computed with the passed context.
            boxWidth = typedArray.getDimensionPixelSize(4, DensityUtils.dpToPx(context, 11.5F));
            titleTextSize = typedArray.getDimensionPixelSize(8, DensityUtils.dpToPx(context, 11.5F));
            digitSpacing = typedArray.getDimensionPixelSize(10, DensityUtils.dpToPx(context, 3F));
            textOffsetY = typedArray.getDimensionPixelSize(12, DensityUtils.dpToPx(context, 0F));
            textOffsetX = typedArray.getDimensionPixelSize(11, DensityUtils.dpToPx(context, 0F));
            digitTextSize = typedArray.getDimensionPixelSize(9, DensityUtils.dpToPx(context, 10F));
            showCombined = typedArray.getBoolean(5, false);
            horizontalPadding = typedArray.getDimensionPixelSize(2, DensityUtils.dpToPx(context, 100F));
            // One string seeds all six digits. A missing or empty value becomes "0", so a view
            // built from XML first draws zeros in every box.
            hoursTens = typedArray.getString(7);
            colonSpacing = typedArray.getDimensionPixelSize(13, DensityUtils.dpToPx(context, 3F));
            if (StringUtils.isEmpty(hoursTens)) {
                hoursTens = "0";
            }
            hoursTens = hoursOnes = minutesTens = minutesOnes = secondsTens = secondsOnes = hoursTens;
            // The TypedArray must be recycled after the last read.
            typedArray.recycle();
        }

        // 初始化默认背景框画笔
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStyle(Paint.Style.FILL);
        textPaint.setColor(Color.WHITE);
        textPaint.setTypeface(TypefaceHelper.getDefaultTypeface());
        textPaint.setTextSize(titleTextSize);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The base measure runs first, then both dimensions are replaced.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        setMeasuredDimension(measureWidth(widthMeasureSpec, widthMode), measureHeight(heightMeasureSpec,
                heightMode));
    }

    private int measureWidth(int widthMeasureSpec, int widthMode) {
        int measuredWidth = widthMeasureSpec;
        if (widthMode != MeasureSpec.EXACTLY) {
            // 获取标题文字宽度
            this.textPaint.setTextSize(titleTextSize);
            this.textPaint.getTextBounds(title, 0, title.length(), textBounds);
            // For AT_MOST or UNSPECIFIED, width is the title text width plus horizontalPadding
            // plus left and right padding. For example, a 60px title with 300px horizontalPadding
            // and no view padding measures 360px.
            measuredWidth = textBounds.width() + horizontalPadding + getPaddingLeft() +
                    getPaddingRight();
        }
        return measuredWidth;
    }

    private int measureHeight(int heightMeasureSpec, int heightMode) {
        int measuredHeight = heightMeasureSpec;
        if (heightMode != MeasureSpec.EXACTLY) {
            // 获取标题文字高度
            this.textPaint.setTextSize(titleTextSize);
            this.textPaint.getTextBounds(title, 0, title.length(), textBounds);
            // In non-EXACTLY modes, height is only the title's text height plus vertical padding,
            // and the boxes are drawn to fill whatever height results.
            measuredHeight = textBounds.height() + getPaddingTop() + getPaddingBottom();
        }
        return measuredHeight;
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Both paths lay out slots from x=0 to the right and draw boxes over the full view height.
        if (showCombined) {
            drawCombined(canvas);
        } else {
            drawSeparated(canvas);
        }
    }

    // 绘制单独的时间数字
    private void drawSeparated(Canvas canvas) {
        // The baseline centers text vertically at half the canvas height minus the mean of descent
        // and ascent. For example, height 40, ascent -11 and descent 3 give 20 - (-4) = 24.
        textPaint.setColor(textColor);
        textPaint.setTextSize(titleTextSize);
        // 计算baseline
        int baseline = (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));

        //标题
        canvas.drawText(title, 0, baseline, textPaint);

        //小时（十位数）
        float hoursTensX = textPaint.measureText(title) + boxGap + 0;

        // The first box starts right after the measured title plus boxGap. Each box is a
        // full-height rounded rect in outerBoxColor, then an inner rect inset by boxInset in
        // innerBoxColor, which leaves a border.
        textPaint.setColor(outerBoxColor);
        RectF outerTensRect = new RectF(hoursTensX, 0, hoursTensX + boxWidth, getHeight());
        canvas.drawRoundRect(outerTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerTensRect = new RectF(hoursTensX + boxInset, 0 + boxInset, hoursTensX + boxWidth -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        // Digit x is box left + digitSpacing + boxInset/2 + textOffsetX, and y is the shared
        // baseline + textOffsetY. boxInset >> 1 is integer halving, so 3px gives 1.
        canvas.drawText(hoursTens, textOffsetX + hoursTensX + digitSpacing + (boxInset >> 1), textOffsetY +
                baseline, textPaint);

        //小时（个位数）
        float hoursOnesX = hoursTensX + boxWidth + boxGap;
        // Each slot starts boxWidth + boxGap after the previous one. With a title of 60, boxGap 1
        // and boxWidth 34, the hour boxes start at 61 and 96.
        textPaint.setColor(outerBoxColor);
        RectF outerOnesRect = new RectF(hoursOnesX, 0, hoursOnesX + boxWidth, getHeight());
        canvas.drawRoundRect(outerOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerOnesRect = new RectF(hoursOnesX + boxInset, 0 + boxInset, hoursOnesX + boxWidth - boxInset,
                getHeight() - boxInset);
        canvas.drawRoundRect(innerOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        canvas.drawText(hoursOnes, textOffsetX + hoursOnesX + digitSpacing + (boxInset >> 1), textOffsetY +
                baseline, textPaint);

        // 小时、分钟中间的 :
        float colon1X = hoursOnesX + boxWidth + boxGap;
        // A colon takes a slot of one boxWidth like a digit but gets no box. It is drawn
        // colonSpacing + boxInset/2 into that slot, in colonColor and colonTextSize, without the
        // text offsets.
        textPaint.setColor(colonColor);
        textPaint.setTextSize(colonTextSize);
        canvas.drawText(":", 0, 1, colon1X + colonSpacing + (boxInset >> 1), baseline, textPaint);

        //分钟（十位数）
        float minutesTensX = colon1X + boxWidth + boxGap;
        // Continuing the example, the colon sits at 131 and the minute boxes at 166 and 201.
        textPaint.setColor(outerBoxColor);
        RectF minuteTensRect = new RectF(minutesTensX, 0, minutesTensX + boxWidth, getHeight());
        canvas.drawRoundRect(minuteTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerMinuteTensRect = new RectF(minutesTensX + boxInset, 0 + boxInset, minutesTensX + boxWidth -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerMinuteTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        canvas.drawText(minutesTens, textOffsetX + minutesTensX + digitSpacing + (boxInset >> 1),
                textOffsetY + baseline, textPaint);

        //分钟（个位数）
        float minutesOnesX = minutesTensX + boxWidth + boxGap;
        textPaint.setColor(outerBoxColor);
        RectF minuteOnesRect = new RectF(minutesOnesX, 0, minutesOnesX + boxWidth, getHeight());
        canvas.drawRoundRect(minuteOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerMinuteOnesRect = new RectF(minutesOnesX + boxInset, 0 + boxInset, minutesOnesX + boxWidth -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerMinuteOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        canvas.drawText(minutesOnes, textOffsetX + minutesOnesX + digitSpacing + (boxInset >> 1), textOffsetY +
                baseline, textPaint);

        // 分钟、秒数中间的 :
        float colon2X = minutesOnesX + boxWidth + boxGap;
        textPaint.setColor(colonColor);
        textPaint.setTextSize(colonTextSize);
        canvas.drawText(":", 0, 1, colon2X + colonSpacing + (boxInset >> 1), baseline, textPaint);

        //秒数（十位数）
        float secondsTensX = colon2X + boxWidth + boxGap;
        // In the example, the second colon is at 236 and the seconds boxes start at 271 and 306,
        // so the row ends at 340. Eight slots of boxWidth + boxGap follow the title, and
        // measurement covers them only through horizontalPadding.
        textPaint.setColor(outerBoxColor);
        RectF secondsTensRect = new RectF(secondsTensX, 0, secondsTensX + boxWidth, getHeight());
        canvas.drawRoundRect(secondsTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerSecondsTensRect = new RectF(secondsTensX + boxInset, 0 + boxInset, secondsTensX + boxWidth -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerSecondsTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        // 秒数数字（十位数）
        canvas.drawText(secondsTens, textOffsetX + secondsTensX + digitSpacing + (boxInset >> 1),
                textOffsetY + baseline, textPaint);

        //秒数（个位数）
        float secondsOnesX = secondsTensX + boxWidth + boxGap;
        textPaint.setColor(outerBoxColor);
        RectF secondsOnesRect = new RectF(secondsOnesX, 0, secondsOnesX + boxWidth, getHeight());
        canvas.drawRoundRect(secondsOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerSecondsOnesRect = new RectF(secondsOnesX + boxInset, 0 + boxInset, secondsOnesX + boxWidth -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerSecondsOnesRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        // 秒数数字（个位数）
        canvas.drawText(secondsOnes, secondsOnesX + textOffsetX + digitSpacing + (boxInset >> 1), baseline +
                textOffsetY, textPaint);


        canvas.save();
    }

    // 绘制合并的时间数字
    private void drawCombined(Canvas canvas) {
        // Uses the same layout as drawSeparated, but each unit gets one box of 2 * boxWidth
        // holding a two-character string, while colon slots still take one boxWidth. With title
        // 60, gap 1 and box 34, hours span 61–129, the colon is at 130, minutes span 165–233, the
        // colon is at 234, and seconds span 269–337.
        textPaint.setColor(textColor);
        textPaint.setTextSize(titleTextSize);
        // 计算baseline
        int baseline = (int) (canvas.getHeight() / 2 - ((textPaint.descent() + textPaint.ascent()) / 2));

        //标题
        canvas.drawText(title, 0, baseline, textPaint);

        //小时
        float hoursX = textPaint.measureText(title) + boxGap + 0;
        textPaint.setColor(outerBoxColor);
        RectF outerTensRect = new RectF(hoursX, 0, hoursX + boxWidth * 2, getHeight());
        canvas.drawRoundRect(outerTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerTensRect = new RectF(hoursX + boxInset, 0 + boxInset, hoursX + boxWidth * 2 -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        // The pair is drawn from the same left offset used for a single digit, so it starts near
        // the box's left edge rather than being centered.
        canvas.drawText(hoursTens + hoursOnes, textOffsetX + hoursX + digitSpacing + (boxInset >> 1), textOffsetY +
                baseline, textPaint);

        // 小时、分钟中间的 :
        float colon1X = hoursX + boxWidth * 2 + boxGap;
        textPaint.setColor(colonColor);
        textPaint.setTextSize(colonTextSize);
        canvas.drawText(":", 0, 1, colon1X + colonSpacing + (boxInset >> 1), baseline, textPaint);

        //分钟
        float minutesX = colon1X + boxWidth + boxGap;
        textPaint.setColor(outerBoxColor);
        RectF minuteTensRect = new RectF(minutesX, 0, minutesX + boxWidth * 2, getHeight());
        canvas.drawRoundRect(minuteTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerMinuteTensRect = new RectF(minutesX + boxInset, 0 + boxInset, minutesX + boxWidth * 2 -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerMinuteTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        canvas.drawText(minutesTens + minutesOnes, textOffsetX + minutesX + digitSpacing + (boxInset >> 1),
                textOffsetY + baseline, textPaint);

        // 分钟、秒数中间的 :
        float colon2X = minutesX + boxWidth * 2 + boxGap;
        textPaint.setColor(colonColor);
        textPaint.setTextSize(colonTextSize);
        canvas.drawText(":", 0, 1, colon2X + colonSpacing + (boxInset >> 1), baseline, textPaint);

        //秒数
        float secondsX = colon2X + boxWidth + boxGap;
        textPaint.setColor(outerBoxColor);
        RectF secondsTensRect = new RectF(secondsX, 0, secondsX + boxWidth * 2, getHeight());
        canvas.drawRoundRect(secondsTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(innerBoxColor);
        RectF innerSecondsTensRect = new RectF(secondsX + boxInset, 0 + boxInset, secondsX + boxWidth * 2 -
                boxInset, getHeight() - boxInset);
        canvas.drawRoundRect(innerSecondsTensRect, boxCornerRadius, boxCornerRadius, textPaint);
        textPaint.setColor(textColor);
        textPaint.setTextSize(digitTextSize);
        // 秒数数字
        canvas.drawText(secondsTens + secondsOnes, secondsX + textOffsetX + digitSpacing + (boxInset >> 1),
                baseline + textOffsetY, textPaint);

        canvas.save();
    }

    /**
     * 设置项目标题
     */
    public void setTitle(String title) {
        // null becomes an empty string, so the measure calls get a real string. The view is made
        // visible and laid out again because both measured dimensions depend on the title.
        this.title = StringUtils.nullToEmpty(title);
        ViewUtils.setVisible(this);
        requestLayout();
    }

    @Override
    public void onTick(long secondsUntilFinished) {
        // The tick listener receives the raw remaining seconds before the digits change.
        if (countdownNowListener != null) {
            countdownNowListener.onTick(secondsUntilFinished);
        }
        // 显示小时数
        String hours = TimeFormatter.formatHours(secondsUntilFinished * 1000);
        hoursTens = StringUtils.nullToEmpty(hours.substring(0, 1));
        hoursOnes = hours.substring(1, 2);
        // 显示分钟
        String minutes = TimeFormatter.formatMinutes(secondsUntilFinished * 1000);
        minutesTens = minutes.substring(0, 1);
        minutesOnes = minutes.substring(1, 2);
        // 显示秒数字
        String seconds = TimeFormatter.formatSeconds(secondsUntilFinished * 1000);
        secondsTens = seconds.substring(0, 1);
        secondsOnes = seconds.substring(1, 2);

        // Requests onDraw so the new digits are painted.
        invalidate();
    }

    /**
     * The end listener is optional; null clears it.
     */
    public void setOnCountdownEnd(CountdownEndListener countdownEndListener) {
        this.countdownEndListener = countdownEndListener;
    }

    public void setOnCountdownNow(CountdownNowListener countdownNowListener) {
        this.countdownNowListener = countdownNowListener;
    }

    @Override
    public void onFinish() {
        // Every digit is reset to "0" and the view is invalidated before the end listener runs, so
        // the listener sees a view already set to zeros.
        hoursTens = "0";
        hoursOnes = "0";
        minutesTens = "0";
        minutesOnes = "0";
        secondsTens = "0";
        secondsOnes = "0";

        invalidate();
        if (countdownEndListener != null) {
            countdownEndListener.onCountdownEnd();
        }
    }

    /**
     * Called from onFinish after the digits are zeroed.
     */
    public interface CountdownEndListener {
        void onCountdownEnd();
    }

    /**
     * Receives each tick's remaining seconds before the digits are updated.
     */
    public interface CountdownNowListener {
        void onTick(long secondsUntilFinished);
    }
}
