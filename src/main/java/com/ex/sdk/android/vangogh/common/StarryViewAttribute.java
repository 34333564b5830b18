/*
 * Reads the StarryView styleable attributes from a view's XML into three public fields: corner
 * radius, placeholder resource id and scale type. If the context or attribute set is null, the
 * fields keep their defaults of 0, 0 and -1.
 */
package com.ex.sdk.android.vangogh.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;

import com.ex.sdk.android.vangogh.R;

public class StarryViewAttribute {

    /**
     * 占位图id
     */
    public int placeholderId = 0;
    /**
     * 圆角
     */
    public float roundCornerRadius = 0;
    /**
     * 缩放类型
     */
    public int scaleType = -1;

    public StarryViewAttribute(Context context, AttributeSet attrs) {
        if (context != null && attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.StarryView);
            // getDimensionPixelSize yields whole pixels, so the float radius never carries a
            // fraction.
            roundCornerRadius = typedArray.getDimensionPixelSize(R.styleable.StarryView_roundCornerRadius, 0);
            placeholderId = typedArray.getResourceId(R.styleable.StarryView_placeholderImage, 0);
            scaleType = typedArray.getInteger(R.styleable.StarryView_imageScaleType, -1);
            typedArray.recycle();
        }
    }

}
