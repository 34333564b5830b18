package com.lanrito.card.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;

/**
 * Draws a logo onto the centre of a QR code picture, optionally on a white border so the code's
 * modules around it stay readable. The logo takes a fifth of the code's width.
 */
public class ImageLoader {

    private static final float LOGO_SCALE = 0.2f;

    private final Bitmap qrBitmap;
    private final Bitmap logoBitmap;
    private final boolean logoBorderEnabled;
    private final int logoBorderWidth;

    private ImageLoader(Builder builder) {
        this.qrBitmap = builder.qrBitmap;
        this.logoBitmap = builder.logoBitmap;
        this.logoBorderEnabled = builder.logoBorderEnabled;
        this.logoBorderWidth = builder.logoBorderWidth;
    }

    /**
     * The code with its logo, or the code alone without a logo, or null without a code.
     */
    public Bitmap toBitmap() {
        if (qrBitmap == null) {
            return null;
        }
        if (logoBitmap == null) {
            return qrBitmap;
        }
        int width = qrBitmap.getWidth();
        int height = qrBitmap.getHeight();
        Bitmap result = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        canvas.drawBitmap(qrBitmap, 0, 0, null);

        float logoSize = Math.min(width, height) * LOGO_SCALE;
        float left = (width - logoSize) / 2f;
        float top = (height - logoSize) / 2f;
        RectF logoRect = new RectF(left, top, left + logoSize, top + logoSize);
        if (logoBorderEnabled && logoBorderWidth > 0) {
            Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            borderPaint.setColor(Color.WHITE);
            RectF borderRect = new RectF(logoRect.left - logoBorderWidth, logoRect.top - logoBorderWidth,
                    logoRect.right + logoBorderWidth, logoRect.bottom + logoBorderWidth);
            canvas.drawRoundRect(borderRect, logoBorderWidth, logoBorderWidth, borderPaint);
        }
        canvas.drawBitmap(logoBitmap, null, logoRect, new Paint(Paint.FILTER_BITMAP_FLAG));
        return result;
    }

    public static class Builder {

        private Bitmap qrBitmap;
        private Bitmap logoBitmap;
        private boolean logoBorderEnabled;
        private int logoBorderWidth;

        public static Builder create() {
            return new Builder();
        }

        public Builder setQrBitmap(Bitmap qrBitmap) {
            this.qrBitmap = qrBitmap;
            return this;
        }

        public Builder setLogoBitmap(Bitmap logoBitmap) {
            this.logoBitmap = logoBitmap;
            return this;
        }

        public Builder setLogoBorderEnabled(boolean logoBorderEnabled) {
            this.logoBorderEnabled = logoBorderEnabled;
            return this;
        }

        public Builder setLogoBorderWidth(int logoBorderWidth) {
            this.logoBorderWidth = logoBorderWidth;
            return this;
        }

        public ImageLoader build() {
            return new ImageLoader(this);
        }
    }
}
