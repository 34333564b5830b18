/*
 * Draws a loading animation in which a coloured wave rises through an image from bottom to top. A
 * ValueAnimator that runs from 8 to 9 every 1800 ms drives two steps on each frame. First,
 * setProgress turns the fraction into a water level. Then advanceWave moves the wave points
 * sideways and re-derives their heights around that level. onMeasure takes the first measured size
 * and creates the points once. onDraw builds a bitmap that joins the filled wave path with the
 * scaled drawable under DST_ATOP, so the wave colour appears only where the image has pixels.
 */
package com.lanrito.card.page.user.login.physical.widget;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 波浪形 loading 视图，波浪填充后与图片做 DST_ATOP 合成。
 */

public class AKeyBindLoadingView extends View {

    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Wave points, four per wavelength and alternating end and control points. They are created
     * once in onMeasure, moved by advanceWave and put back at their start positions by resetWave.
     */
    private List<WavePoint> points;
    private Path wavePath;
    private Paint paint;
    /**
     * Overwritten on every frame with the step passed to advanceWave, so the initial 2 lasts only
     * until the first animation update.
     */
    private float speed = 2.0f;
    /**
     * Percent of the height left empty above the water: 100 puts the level at the bottom, 0 puts
     * it at the top.
     */
    private int progress = 0;
    /**
     * Y of the wave's rest line in pixels, computed as baseHeight * progress / 100.
     */
    private float waterLevel;
    /**
     * Both values are placeholders until the first onMeasure sets amplitude to width / 8 and
     * wavelength to the full width.
     */
    private float waveAmplitude = 70f;
    private float waveLength = 50f;
    private ValueAnimator animator;
    /**
     * Distance moved since the last reset; once it reaches waveLength, resetWave snaps the points
     * back.
     */
    private float phaseDistance;
    /**
     * Left x used to close the fill path. It starts at -waveLength and moves by the same step as
     * the points, so it tracks the first point's x.
     */
    private float waveOffset;
    private boolean loading = false;
    /**
     * Latest measured size; used for the size of the bitmap built on every draw.
     */
    private int measuredHeight;
    private int measuredWidth;
    /**
     * Size from the first measure only; the wave geometry and the water level are based on it.
     */
    private int baseHeight;
    private int baseWidth;
    private boolean sizeInitialized = false;
    /**
     * Static, so all instances share the density from the context of the most recently constructed
     * view.
     */
    private static float density;

    /**
     * Mutable x,y pair; the constructor logs every new point at debug level.
     */
    class WavePoint {
        public static ChangeQuickRedirect changeQuickRedirect;
        private float x;
        private float y;

        public float getX() {
            return x;
        }

        public void setX(float x) {
            this.x = x;
        }

        public float getY() {
            return y;
        }

        public void setY(float y) {
            this.y = y;
        }

        public WavePoint(float x, float y) {
            this.x = x;
            this.y = y;
            Log.d("WaveViewDemo", "( " + x + " , " + y + " )");
        }
    }

    /**
     * Runs once per animation frame with the truncated animated value, so step is 8 on almost
     * every frame and 9 only when the value reaches 9. Each point moves right by step, and its
     * height is re-derived from its index and the current waterLevel, so a rising level lifts the
     * whole wave. With width 200, 25 steps of 8 bring phaseDistance to 200 and the points jump
     * back one wavelength. The pattern repeats every four points, so the jump is not visible.
     */
    private void advanceWave(int step) {
        if (PatchProxy.proxy(new Object[]{new Integer(step)}, this, changeQuickRedirect, false, 17347, new Class[]{Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        speed = step;
        phaseDistance += speed;
        waveOffset += speed;
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setX(points.get(i).getX() + speed);
            // i % 4 of 0 or 2 marks an end point on the rest line; 1 is a control point below it
            // (larger y) and 3 one above it, so each pair of quadratic segments draws one trough
            // and one crest.
            switch (i % 4) {
                case 0:
                case 2:
                    points.get(i).setY(waterLevel);
                    break;
                case 1:
                    points.get(i).setY(waterLevel + waveAmplitude);
                    break;
                case 3:
                    points.get(i).setY(waterLevel - waveAmplitude);
                    break;
                default:
                    break;
            }
        }
        if (phaseDistance >= waveLength) {
            phaseDistance = 0;
            resetWave();
        }
        invalidate();
    }

    private void resetWave() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17348, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Puts every x back at its onMeasure position; heights are left for the next advanceWave
        // to set.
        waveOffset = -waveLength;
        for (int i = 0; i < points.size(); i++) {
            points.get(i).setX(i * waveLength / 4 - waveLength);
        }
    }

    public void startLoading() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17349, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // loading must be true for onDraw to fill the wave and for onAttachedToWindow to restart
        // the animator.
        loading = true;
        startAnimation();
    }

    public AKeyBindLoadingView(Context context) {
        this(context, null);
    }

    public AKeyBindLoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AKeyBindLoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Every constructor reaches this one, because the one- and two-argument constructors
        // delegate to it.
        initDensity(context);
    }

    private void initDensity(Context context) {
        if (PatchProxy.proxy(new Object[]{context}, this, changeQuickRedirect, false, 17351, new Class[]{Context.class}, Void.TYPE).isSupported) {
            return;
        }
        // With a null context, density keeps its earlier static value, or 0 if no view has set it
        // yet, but the paint, path and point list are still created.
        if (context != null) {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            density = metrics.density;
        }
        initPaint();
    }

    private void initPaint() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17352, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        points = new ArrayList<>();
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setColor(Color.parseColor("#FFEC5252"));
        wavePath = new Path();
    }

    @SuppressLint("WrongConstant")
    public void startAnimation() {
        if (PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17353, new Class[0], Void.TYPE).isSupported) {
            return;
        }
        // Cancelling the old animator first leaves only one update listener driving the wave.
        if (animator != null) {
            animator.cancel();
        }
        // Animating from 8 to 9 instead of 0 to 1 makes (int) value a usable step of 8 for
        // advanceWave, while value - 8 still gives the 0..1 fraction.
        animator = ValueAnimator.ofFloat(0 + 8, 1 + 8);
        // Decelerating interpolation makes the water rise fast at the start of each cycle and
        // slowly near the top.
        animator.setInterpolator(new DecelerateInterpolator(1f));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onAnimationUpdate(ValueAnimator valueAnimator) {
                if (PatchProxy.proxy(new Object[]{valueAnimator}, this, changeQuickRedirect, false, 17361, new Class[]{ValueAnimator.class}, Void.TYPE).isSupported) {
                    return;
                }
                float value = (float) valueAnimator.getAnimatedValue();
                // Example: value 8.25 gives setProgress(25), then progress 75, and with baseHeight
                // 300 the water level lands at y 225.
                setProgress((int) ((value - 0 - 8) * 100));
                advanceWave((int) value);
            }
        });
        animator.setDuration(1800);
        // The animation repeats forever. It is only replaced when startAnimation runs again.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setRepeatMode(ValueAnimator.INFINITE);
        animator.start();
    }

    public void setProgress(int value) {
        // Inverts the percentage so the level rises as value grows; any value outside 0..100 sends
        // the level back to the bottom.
        if (value >= 0 && value <= 100) {
            progress = 100 - value; // 反向移动
        } else {
            progress = 100;
        }
        // Before the first measure baseHeight is 0, so the level computed here is 0.
        waterLevel = 1f * baseHeight;
        waterLevel = waterLevel * progress / 100;
        if (waterLevel < 0f) {
            waterLevel = 0f;
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        if (PatchProxy.proxy(new Object[]{new Byte(hasWindowFocus ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 17355, new Class[]{Boolean.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onWindowFocusChanged(hasWindowFocus);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Restarts only when loading was requested and the animator is not already running, as
        // happens after a detach has cancelled it.
        if (loading && animator != null && !animator.isStarted()) {
            animator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Cancelling stops the animator from invalidating a view that is no longer attached.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (PatchProxy.proxy(new Object[]{new Integer(widthMeasureSpec), new Integer(heightMeasureSpec)}, this, changeQuickRedirect, false, 17356, new Class[]{Integer.TYPE, Integer.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        measuredHeight = getMeasuredHeight();
        measuredWidth = getMeasuredWidth();
        // Geometry is built on the first measure only. Later measures update measuredWidth and
        // measuredHeight for the bitmap but keep the points, amplitude and wavelength from the
        // first pass.
        if (!sizeInitialized) {
            baseHeight = measuredHeight;
            baseWidth = measuredWidth;
            sizeInitialized = true;
            waterLevel = 1 * baseHeight;
            waterLevel = waterLevel * progress / 100;
            if (waterLevel < 0f) {
                waterLevel = 0f;
            }
            // Example width 200: amplitude 25 and wavelength 200.
            waveAmplitude = baseWidth / 8f;
            waveLength = 1 * baseWidth;
            // 初始的偏移量为负的一个波长
            // waveoffset用于最终绘制波形路径用
            waveOffset = -waveLength;
            // 每个波长分为 4 段，由波长个数得到总点数
            int waveCount = (int) Math.round(baseWidth / waveLength + 0.5);
            // The point count is 13 for any nonzero width, since waveCount is Math.round(1.5) = 2.
            // With width 200 the x values run from -200 to 400 in steps of 50, one wavelength
            // before the view and one past it.
            for (int i = 0; i < waveCount * 4 + 5; i++) {
                float x = i * waveLength / 4 - waveLength;
                float y;
                switch (i % 4) {
                    case 0:
                    case 2:
                        y = waterLevel;
                        break;
                    case 1:
                        y = waterLevel + waveAmplitude;
                        break;
                    case 3:
                        y = waterLevel - waveAmplitude;
                        break;
                    default:
                        y = 0;
                        break;
                }
                points.add(new WavePoint(x, y));
            }
        }
    }

    @Override
    public void onDraw(Canvas canvas) {
        if (PatchProxy.proxy(new Object[]{canvas}, this, changeQuickRedirect, false, 17357, new Class[]{Canvas.class}, Void.TYPE).isSupported) {
            return;
        }
        Bitmap bmp = buildWaveBitmap();

        // Shifts the bitmap up and left by 4 dp and 3 dp; the cast truncates toward zero, so at
        // density 3 the offsets are -11 and -8 pixels.
        int left = (int) (0.5f + (-4 * density));
        int top = (int) (0.5f + (-3 * density));
        canvas.drawBitmap(bmp, left, top, null);
    }

    private Bitmap buildWaveBitmap() {
        PatchProxyResult result = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 17358, new Class[0], Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // The wave path is drawn into this bitmap first, which makes it the destination for the
        // DST_ATOP pass below.
        Bitmap bgBmp = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Paint p = new Paint();
        p.setAntiAlias(true);
        Canvas canvas = new Canvas(bgBmp);
        wavePath.reset();
        wavePath.moveTo(points.get(0).getX(), points.get(0).getY());
        int i = 0;
        // Takes the points in pairs as (control, end); with 13 points the loop stops at i = 12,
        // the last point.
        for (; i < points.size() - 2; i += 2) {
            wavePath.quadTo(points.get(i + 1).getX(),
                    points.get(i + 1).getY(), points.get(i + 2).getX(),
                    points.get(i + 2).getY());
        }
        // Drops from the last point to the bottom, runs left to waveOffset (the first point's x)
        // and closes, so the filled region lies under the wave.
        wavePath.lineTo(points.get(i).getX(), baseHeight);
        wavePath.lineTo(waveOffset, baseHeight);
        wavePath.close();
        // Before startLoading the path is not filled, so the bitmap ends up holding only the
        // image.
        if (this.loading) {
            canvas.drawPath(wavePath, paint);
        }

        p.setAntiAlias(true);
        // DST_ATOP keeps output only where the image has alpha: the wave colour shows where the
        // path was filled, and the image shows elsewhere.
        p.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));

        // Decoded on every frame and subsampled to at most the view's measured size.
        Bitmap imageBmp = loadScaledBitmap(R.drawable.core_ic_swipe_refresh_sheng, 1f * measuredWidth, 1f * measuredHeight);

        Matrix matrix = new Matrix();
        RectF rectf1 = new RectF(0, 0, imageBmp.getWidth(), imageBmp.getHeight());
        RectF rectf2 = new RectF(0, 0, measuredWidth, measuredHeight);
        // FILL stretches the decoded image to exactly the view's size and does not keep its aspect
        // ratio.
        matrix.setRectToRect(rectf1, rectf2, Matrix.ScaleToFit.FILL);
        canvas.setMatrix(matrix);
        if (imageBmp != null && !imageBmp.isRecycled()) {
            canvas.drawBitmap(imageBmp, 0, 0, p);
        }
        p.setXfermode(null);
        return bgBmp;
    }


    /**
     * 加载按照密度、宽度高度缩放后的图片
     */
    private Bitmap loadScaledBitmap(int resId, float w, float h) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{new Integer(resId), new Float(w), new Float(h)}, this, changeQuickRedirect, false, 17359, new Class[]{Integer.TYPE, Float.TYPE, Float.TYPE}, Bitmap.class);
        if (result.isSupported) {
            return (Bitmap) result.result;
        }
        // The first decode reads only the bounds. The sample size then doubles until both reduced
        // dimensions fit within w and h: a 600x400 image in a 200x200 box goes 1, 2, 4 and ends at
        // 150x100. A zero target still stops once integer division reaches 0.
        int powerOf2 = 1;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), resId, options);
        while (options.outWidth / powerOf2 > w || options.outHeight / powerOf2 > h) {
            powerOf2 = powerOf2 * 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = powerOf2;
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), resId, options);
        return bitmap;
    }
}
