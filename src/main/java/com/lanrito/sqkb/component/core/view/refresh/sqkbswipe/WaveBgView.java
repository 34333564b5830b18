/*
 * Draws a filled, moving wave inside the shape of an icon. On first measure it lays out a row of
 * control points a quarter wavelength apart; a ValueAnimator then calls setProgress to set the
 * water level and advanceWave to shift the points right, snapping them back after each wavelength.
 * Each draw joins the points with quadratic Bézier segments, closes the shape along the bottom,
 * and paints it into a new bitmap under the icon with DST_ATOP. startWave and stopWave decide
 * whether the wave is painted at all.
 */
package com.lanrito.sqkb.component.core.view.refresh.sqkbswipe;

import android.animation.ValueAnimator;
import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.lanrito.sqkb.component.core.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 波浪控件
 */

public class WaveBgView extends View {
    /**
     * 波浪点
     * 作用：作为构造贝塞尔曲线的控制点使用
     */
    class WavePoint {
        private float pointX; //控制点的x位置
        private float pointY; //控制点的y位置

        /**
         * 获取x点位置
         */
        public float getPointX() {
            return pointX;
        }

        /**
         * 设置x点位置
         */
        public void setPointX(float pointX) {
            this.pointX = pointX;
        }

        /**
         * 获取y点位置
         */
        public float getPointY() {
            return pointY;
        }

        /**
         * 设置y点位置
         */
        public void setPointY(float pointY) {
            this.pointY = pointY;
        }

        /**
         * 初始化构造方法
         *
         * @param x x轴
         * @param y y轴
         */
        public WavePoint(float x, float y) {
            this.pointX = x;
            this.pointY = y;
            // Logs each point as it is created, which happens once per point on the first measure.
            Log.d("WaveViewDemo", "( " + x + " , " + y + " )");
        }
    }

    //振幅
    private float amplitude = 70;
    //波长
    private float waveLength = 50;
    //速度
    private float waveSpeed = 3;
    //波起始x轴参考值
    private float waveStartX;
    //偏移量
    private float waveOffset;
    //水位线（高度）
    private float waterLevel;

    //储存波浪的贝塞尔曲线的控制点
    private List<WavePoint> wavePoints;
    //绘制波浪的画笔
    private Paint wavePaint;
    //波浪路径
    private Path wavePath;

    //View的相关信息
    private int measuredWidth;
    /**
     * Refreshed on every measure and used as the size of the bitmap built in each draw.
     */
    private int measuredHeight;

    /**
     * Captured only on the first measure; later size changes do not alter amplitude, wavelength or
     * the point count.
     */
    private int baseWidth;
    private int baseHeight;

    //是否将View的尺寸等信息初始化的标记
    private boolean sizeInitialized = false;

    //水波view当前的进度值
    private int progressValue = 0;
    //是否正在动画中
    private boolean animating = false;

    //屏幕密度
    private static float density;

    //波浪动画
    private ValueAnimator waveAnimator;

    //构造函数
    public WaveBgView(Context context) {
        this(context, null);
    }

    public WaveBgView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WaveBgView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Also creates the point list, paint and path, so they exist before the first measure.
        loadDensity(context);
    }

    /**
     * 加载密度
     */
    private void loadDensity(Context context) {
        if (context != null) {
            DisplayMetrics dm = context.getResources().getDisplayMetrics();
            // The field is static, so every instance shares the density of the most recently
            // constructed view.
            density = dm.density;
        }

        //初始化画笔
        initPaint();
    }

    /**
     * 初始化画笔
     */
    private void initPaint() {
        wavePoints = new ArrayList<>();
        wavePaint = new Paint();
        wavePaint.setAntiAlias(true);//抗锯齿
        wavePaint.setStyle(Paint.Style.FILL_AND_STROKE); //画笔样式填充
        wavePaint.setColor(Color.parseColor("#FF3E3935")); //设置画笔颜色
        wavePath = new Path();
    }

    /**
     * 刷新波浪位置
     */
    private void advanceWave(int speed) {
        //刷新波浪偏移量
        waveSpeed = speed;
        // waveOffset counts distance since the last snap back, while waveStartX is the left x used
        // to close the path along the bottom.
        waveOffset += waveSpeed;
        waveStartX += waveSpeed;

        //刷新波浪贝塞尔曲线控制点X、Y轴
        for (int i = 0; i < wavePoints.size(); i++) {
            //贝塞尔曲线X轴控制点按速度偏移
            wavePoints.get(i).setPointX(wavePoints.get(i).getPointX() + waveSpeed);
            //贝塞尔曲线Y轴控制点
            switch (i % 4) {
                // Points repeat middle, crest, middle, trough every four indices, and Y is
                // recomputed from the current water level each frame; since y grows downward,
                // index 1 sits below the line and index 3 above it.
                case 0:
                case 2:
                    //高度为0时的点
                    wavePoints.get(i).setPointY(waterLevel);
                    break;
                case 1:
                    //波峰
                    wavePoints.get(i).setPointY(waterLevel + amplitude);
                    break;
                case 3:
                    //波谷
                    wavePoints.get(i).setPointY(waterLevel - amplitude);
                    break;
            }
        }

        //超过波长就重置到起点
        if (waveOffset >= waveLength) {
            // After a full wavelength the pattern lines up with its start again, so points snap
            // back; with width 400 and speed 8 this happens every 50 frames.
            waveOffset = 0;
            resetWaves();
        }

        //刷新控件
        invalidate();
    }

    /**
     * 重置水波
     */
    private void resetWaves() {
        // Point i returns to i*waveLength/4 - waveLength, e.g. width 400 gives -400, -300, -200
        // and so on.
        waveStartX = -waveLength;

        for (int i = 0; i < wavePoints.size(); i++) {
            wavePoints.get(i).setPointX((i * waveLength / 4f) - waveLength);
        }
    }

    /**
     * 开始水波
     */
    public void startWave() {
        // Only the painting of the wave in createWaveBitmap depends on this flag; the icon is
        // drawn either way.
        animating = true;
        startWaveAnimation();
    }

    /**
     * 停止水波，位置归零
     */
    public void stopWave() {
        animating = false;
        stopWaveAnimation();
    }

    /**
     * 打开水波动画
     */
    @SuppressLint("WrongConstant")
    public void startWaveAnimation() {
        //取消正在进行的波浪动画
        if (waveAnimator != null) {
            // Cancelling first means repeated calls never leave two animators moving the same
            // points.
            waveAnimator.cancel();//结束动画
        }
        // The value runs from 8 to 9: it maps to progress 0 to 100 and, truncated, to a shift of 8
        // pixels per frame, reaching 9 only at the end value.
        waveAnimator = ValueAnimator.ofFloat(8, 9);
        waveAnimator.setInterpolator(new DecelerateInterpolator(1f));//设置动画插值器

        waveAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // For example 8.25 becomes progress 25, which sets progressValue to 75.
                setProgress((int) ((value - 8) * 100));//设置进度
                //设置波浪
                advanceWave((int) value);
            }
        });

        //设置动画时长
        waveAnimator.setDuration(1800L);
        //设置无限重复
        waveAnimator.setRepeatCount(ValueAnimator.INFINITE);
        //设置重复模式
        waveAnimator.setRepeatMode(-1);
        waveAnimator.start();
    }

    /**
     * 停止水波动画
     */
    public void stopWaveAnimation() {
        //取消波浪动画
        if (waveAnimator != null) {
            waveAnimator.cancel();//结束动画
        }

        // Zeroing the offset together with resetWaves puts the points back at their first-measure
        // positions.
        progressValue = 0;
        waveOffset = 0;
        //重置水波，波浪起点回到最左侧准备进入屏幕
        resetWaves();
        //设置水波高度
        waterLevel = baseWidth;
        invalidate();
    }

    /**
     * 更新进度
     *
     * @param progress 进度（0~100）
     */
    public void setProgress(int progress) {
        // progressValue is the inverse of progress: 0 keeps the water at the bottom and 100 raises
        // it to the top, and out-of-range values act like 0.
        if (progress <= 100 && progress >= 0) {
            progressValue = 100 - progress;
        } else {
            progressValue = 100;
        }

        waterLevel = baseHeight;
        // Example: baseHeight 200 and progress 25 give progressValue 75 and a water level 150
        // pixels from the top.
        waterLevel = waterLevel * progressValue / 100;
        if (waterLevel < 0) {
            waterLevel = 0;
        }
    }

    //获得焦点
    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
    }

    /**
     * 测量和视图尺寸相关
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        measuredWidth = getMeasuredWidth();
        measuredHeight = getMeasuredHeight();

        // Geometry is built only once; later measures just refresh measuredWidth and
        // measuredHeight.
        if (!sizeInitialized) {
            baseWidth = measuredWidth;
            baseHeight = measuredHeight;

            sizeInitialized = true;

            waterLevel = baseHeight;
            waterLevel = waterLevel * progressValue / 100;
            if (waterLevel < 0) {
                waterLevel = 0;
            }

            // Width 400 gives amplitude 50 and a wavelength of 400.
            amplitude = baseWidth / 8.0f;
            waveLength = baseWidth;

            waveStartX = -waveLength;
            // With waveLength equal to baseWidth the ratio is 1, so for a positive width waveCount
            // is Math.round(1.5) = 2.
            int waveCount = (int) Math.round((double) baseWidth / (double) waveLength + 0.5);

            // Builds 4*waveCount+1 points plus four more, 13 for two waves, starting one
            // wavelength left of the view.
            for (int i = 0; i < (4 * waveCount + 1) + 4; i++) {
                float x = (i * waveLength / 4f) - waveLength;
                float y = 0;
                switch (i % 4) {
                    case 0:
                    case 2:
                        //初始位置在中线
                        y = waterLevel;
                        break;
                    case 1:
                        //第一个峰值位置
                        y = waterLevel + amplitude;
                        break;
                    case 3:
                        //第一个谷值位置
                        y = waterLevel - amplitude;
                        break;
                }
                //添加控制点
                wavePoints.add(new WavePoint(x, y));
            }
        }
    }

    /**
     * 制图
     */
    @Override
    public void onDraw(Canvas canvas) {
        Bitmap bitmap = createWaveBitmap();
        // Shifts the bitmap up and left by about 4 and 3 dp; density 3 gives (int)(-11.5) = -11
        // and (int)(-8.5) = -8 pixels.
        canvas.drawBitmap(bitmap, (int) ((-4 * density) + 0.5f), (int) ((-3 * density) + 0.5f), null);
    }

    /**
     * 创建水波Bitmap
     */
    private Bitmap createWaveBitmap() {
        Bitmap bitmap = Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888);
        Paint paint = new Paint();
        paint.setAntiAlias(true);//抗锯齿
        Canvas mCanvas = new Canvas(bitmap);

        //绘制水波贝塞尔曲线
        wavePath.reset();
        wavePath.moveTo(wavePoints.get(0).getPointX(), wavePoints.get(0).getPointY());
        int i = 0;
        // Each step uses one control point and one end point; with 13 points i runs 0, 2 up to 10
        // and ends at 12, the last point.
        for (; i < wavePoints.size() - 2; i = i + 2) {
            //利用二阶贝塞尔曲线绘制波浪
            wavePath.quadTo(
                    wavePoints.get(i + 1).getPointX(), wavePoints.get(i + 1).getPointY(),//中间点作为控制点
                    wavePoints.get(i + 2).getPointX(), wavePoints.get(i + 2).getPointY());//结尾作为终点
        }

        //分别绘制结尾至底部右侧，底部右侧至底部左侧，闭合路径
        wavePath.lineTo(wavePoints.get(i).getPointX(), baseHeight);//底部右侧
        // Going from the last point down to the bottom and back to waveStartX turns the curve into
        // a filled region below the wave.
        wavePath.lineTo(waveStartX, baseHeight);//底部左侧
        wavePath.close();

        if (animating) {
            mCanvas.drawPath(wavePath, wavePaint);
        }

        //设置背景图片
        paint.setAntiAlias(true);
        // DST_ATOP keeps the icon's alpha and shows the wave colour where the wave was painted, so
        // the wave fills only the icon's shape and the icon shows elsewhere.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_ATOP));
        Bitmap dstBitmapTemp = loadScaledBitmap(R.drawable.core_ic_swipe_refresh_sheng, measuredWidth, measuredHeight);
        if (dstBitmapTemp != null && !dstBitmapTemp.isRecycled()) {
            // The icon is placed at fixed pixel offsets of -3 and -10, independent of density.
            mCanvas.drawBitmap(dstBitmapTemp, -3, -10, paint);
        }
        paint.setXfermode(null);
        return bitmap;
    }

    /**
     * 加载Bitmap
     *
     * @param id     id
     * @param width  width
     * @param height height
     * @return bitmap
     */
    private Bitmap loadScaledBitmap(int id, float width, float height) {
        // Reads only the image bounds, then doubles inSampleSize until both sides fit; a 900x600
        // image for a 400x300 view gives 4.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeResource(getResources(), id, options);

        int inSampleSize = 1;
        while (options.outWidth / inSampleSize > width || options.outHeight
                / inSampleSize > height) {
            inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = inSampleSize;
        return BitmapFactory.decodeResource(getResources(), id);
    }
}
