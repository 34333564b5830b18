package com.ex.sdk.android.utils.shape;

import android.graphics.drawable.GradientDrawable;

/**
 * Builds a rectangle shape drawable: fill color, corners and stroke.
 */
public class ShapeBuilder {
    private int color;
    private float cornerRadius;
    private float[] cornerRadii;
    private int strokeWidth;
    private int strokeColor;

    public ShapeBuilder setColor(int color) {
        this.color = color;
        return this;
    }

    public ShapeBuilder setCornerRadius(float radius) {
        this.cornerRadius = radius;
        this.cornerRadii = null;
        return this;
    }

    /** Radii of the corners, clockwise from the top left. */
    public ShapeBuilder setCornerRadii(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        this.cornerRadii = new float[]{topLeft, topLeft, topRight, topRight, bottomRight, bottomRight, bottomLeft, bottomLeft};
        return this;
    }

    public ShapeBuilder setStroke(int width, int color) {
        this.strokeWidth = width;
        this.strokeColor = color;
        return this;
    }

    public GradientDrawable build() {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setColor(color);
        if (cornerRadii != null) {
            drawable.setCornerRadii(cornerRadii);
        } else {
            drawable.setCornerRadius(cornerRadius);
        }
        if (strokeWidth > 0) {
            drawable.setStroke(strokeWidth, strokeColor);
        }
        return drawable;
    }
}
