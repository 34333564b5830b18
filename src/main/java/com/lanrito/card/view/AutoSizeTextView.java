/*
 * Shrinks the font of a single run of text until it fits the view's inner width. The layout's size
 * is captured once after construction. Every text or width change restarts the search from that
 * size, so the text can grow back when it gets shorter. Trial measurements use a private Paint
 * copy, so the visible text changes only on the final setTextSize.
 */
package com.lanrito.card.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Description:根据控件宽度自动缩小字体的TextView
 */
public class AutoSizeTextView extends CpTextView {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Paint paint;//TextView的画笔，来测量字体宽度
    private float originalTextSize;//TextView在布局文件中设置的字体大小。
    private float minTextSize;//字体宽度达到此像素时，不再变小。

    public AutoSizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    //初始化操作。获取TextView的画笔对象，和控件在xml布局中设置的字体大小
    private void initView() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 22163, new Class[0], Void.TYPE).isSupported) {
            return;
        }

        //TextView的画笔，来测量字体宽度
        paint = new Paint();
        paint.set(this.getPaint());

        //TextView在布局文件中设置的字体大小
        originalTextSize = this.getTextSize();

        //字体宽度达到此像素时，不再变小。
        minTextSize = 0;
    }

    //判断字体大小，
    private void fitTextToWidth(String text, int lineWidth) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(lineWidth)}, this, changeQuickRedirect, false, 22164, new Class[]{String.class, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        // Before layout getWidth() is 0, so the text is left alone; onSizeChanged refits once a
        // width is known.
        if (lineWidth <= 0) {
            return;
        }

        int realWidth = lineWidth - this.getPaddingLeft() - this.getPaddingRight();//实际显示的宽度要去掉空余的部分
        float testSize = originalTextSize;
        paint.setTextSize(testSize);
        // Example: lineWidth 220 with 10px padding on each side gives realWidth 200. Starting from
        // 40px, the size drops 1px per pass (39, 38 and so on) until the text measures at most
        // 200px or the size reaches minTextSize.
        while (testSize > minTextSize && paint.measureText(text) > (float) realWidth) {//通过测量字体宽度判断是否符合要求
            testSize -= 1.0F;//不符合要求，减小测量字体
            // With minTextSize 0, this floor is hit only when the text cannot fit at any positive
            // size.
            if (testSize <= minTextSize) {//当字体小于最小值时，设置字体为最小值。
                testSize = minTextSize;
                break;
            }
            paint.setTextSize(testSize);
        }
        // Set in pixels because originalTextSize comes from getTextSize, which reports pixels.
        this.setTextSize(TypedValue.COMPLEX_UNIT_PX, testSize);//设置控件字体

    }

    @Override
    public void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        if (PatchProxy.proxy(new Object[]{text, new Integer(start), new Integer(lengthBefore), new Integer(lengthAfter)}, this, changeQuickRedirect, false, 22165, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }

        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        fitTextToWidth(text.toString(), this.getWidth());
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (PatchProxy.proxy(new Object[]{new Integer(w), new Integer(h), new Integer(oldw), new Integer(oldh)}, this, changeQuickRedirect, false, 22166, new Class[]{Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only width affects the fit, so height-only changes skip it.
        if (w != oldw) {
            fitTextToWidth(this.getText().toString(), w);
        }
    }
}
