/*
 * Reads StarryImageView's custom XML attributes once into public fields that the delegate factory
 * receives; without a context or attribute set every field keeps its declared default.
 */
package com.ex.sdk.android.vangogh.image.core.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ex.sdk.android.vangogh.R;

/**
 * {@link StarryImageView} View CustomAttr's Style
 */
public class StarryStyle {

    // 图片展示工具：设置默认值
    public int holderImage;
    /**
     * -1 marks a scale type that the XML does not give.
     */
    public int scaleType = -1;
    public int holderScaleType = -1;
    /**
     * Stays 0 when the constructor returns early; 260 is the default only once attributes are
     * read.
     */
    public int fadeInDuration;
    /**
     * Null when the constructor returns early; otherwise always created, even when nothing is
     * rounded.
     */
    public RoundedCornerParams roundingStyle;

    public StarryStyle(Context context, AttributeSet attrs) {
        if (context == null || attrs == null)
            return;

        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.StarryImageView);
        scaleType = a.getInteger(R.styleable.StarryImageView_asyncImageScaleType, -1);
        roundingStyle = new RoundedCornerParams();
        roundingStyle.setCircle(a.getBoolean(R.styleable.StarryImageView_asyncImageRoundAsCircle, false));
        // Corners are set only for a radius above zero, each unless its own flag is false; for
        // example 8px with asyncImageRoundTopLeft false rounds the other three corners by 8.
        float radius = a.getDimensionPixelSize(R.styleable.StarryImageView_asyncImageRoundCornerRadius, 0);
        if (radius > 0) {
            if (a.getBoolean(R.styleable.StarryImageView_asyncImageRoundTopLeft, true)) {
                roundingStyle.setTopLeftRadius(radius);
            }
            if (a.getBoolean(R.styleable.StarryImageView_asyncImageRoundTopRight, true)) {
                roundingStyle.setTopRightRadius(radius);
            }
            if (a.getBoolean(R.styleable.StarryImageView_asyncImageRoundBottomLeft, true)) {
                roundingStyle.setBottomLeftRadius(radius);
            }
            if (a.getBoolean(R.styleable.StarryImageView_asyncImageRoundBottomRight, true)) {
                roundingStyle.setBottomRightRadius(radius);
            }
        }

        holderImage = a.getResourceId(R.styleable.StarryImageView_holderImage, 0);
        holderScaleType = a.getInteger(R.styleable.StarryImageView_holderImageScaleType, -1);
        fadeInDuration = a.getInteger(R.styleable.StarryImageView_fadeInDuration, 260);
        // Recycled after the last read, since the TypedArray cannot be used afterwards.
        a.recycle();
    }
}
