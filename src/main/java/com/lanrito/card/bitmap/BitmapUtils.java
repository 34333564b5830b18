/*
 * Static helpers that turn one or more source bitmaps into a new ARGB or RGB bitmap without
 * changing the inputs: scaling, cropping to a circle, putting a bitmap on a padded circle,
 * centring one bitmap over another, clipping a bitmap to a mask's shape and rendering a ZXing
 * BitMatrix. Each method first calls PatchProxy.proxy with its arguments and returns the proxied
 * result when isSupported is set; otherwise it runs its own body. The circle and mask methods
 * share one technique: draw a shape, then draw the image with a SRC_IN transfer mode, so only
 * pixels covered by the shape survive.
 */
package com.lanrito.card.bitmap;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;

import com.google.zxing.common.BitMatrix;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

public class BitmapUtils {

    /**
     * Read by every method's PatchProxy.proxy call; while a redirect reports isSupported, that
     * method's own body is skipped.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Bitmap scaleBitmap(Bitmap bitmap, int scaleOffset) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(scaleOffset)}, null, changeQuickRedirect, true, 22151, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Matrix matrix = new Matrix();
        // Scales the bitmap to a square of twice the given size
        float size = ((float) scaleOffset) * 2.0f;
        // Each axis gets its own factor, so non-square input is stretched rather than cropped:
        // 100x50 with scaleOffset 60 gives factors 1.2 and 2.4, and both sides land at 120.
        matrix.setScale(size / bitmap.getWidth(), size / bitmap.getHeight());
        // Passing false for filter gives nearest-neighbour sampling, with no bilinear smoothing
        // while scaling.
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, false);
    }

    public static Bitmap circleCrop(Bitmap bitmap) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap}, (Object) null, changeQuickRedirect, true, 22152, new Class[]{Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = bitmap.getWidth();
        int height = bitmap.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        // The circle is centred on the bitmap and its radius is half the shorter side, with
        // integer division; a 100x60 bitmap gets centre (50, 30) and radius 30, so the left and
        // right strips become transparent.
        canvas.drawCircle((float) (width / 2), (float) (height / 2), (float) ((width > height ? height : width) / 2), paint);
        // With SRC_IN the bitmap is kept only where the opaque circle already sits, so everything
        // outside the circle stays transparent.
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(bitmap, 0.0f, 0.0f, paint);
        return output;
    }

    public static Bitmap circleWithPadding(Bitmap bitmap, int padding) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, new Integer(padding)}, (Object) null, changeQuickRedirect, true, 22153, new Class[]{Bitmap.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = bitmap.getWidth();
        int doublePadding = padding * 2;
        // The padding is added on both sides; an 80x80 bitmap with padding 10 gives a 100x100
        // output.
        int newWidth = width + doublePadding;
        int newHeight = bitmap.getHeight() + doublePadding;
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        Bitmap output = Bitmap.createBitmap(newWidth, newHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.save();
        // Centre and radius both come from newWidth, so the circle exactly fills the output only
        // when the padded image is square.
        float radius = (float) (newWidth / 2);
        canvas.drawCircle(radius, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        paint.setColor(Color.WHITE);
        paint.setStyle(Paint.Style.FILL);
        // Under SRC_IN this white rectangle shows only inside the circle, turning it into a white
        // disc on a transparent background.
        canvas.drawRect(0.0f, 0.0f, (float) newWidth, (float) newHeight, paint);
        // Without this reset the bitmap below would also be clipped by SRC_IN; cleared, it is
        // drawn normally on top of the white disc.
        paint.setXfermode(null);
        canvas.restore();
        float offset = (float) padding;
        // Offsetting by padding centres the bitmap in the disc, leaving a white ring of that width
        // where the disc extends past the image.
        canvas.drawBitmap(bitmap, offset, offset, paint);
        return output;
    }

    public static Bitmap overlayCentered(Bitmap bitmap, Bitmap background) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, background}, (Object) null, changeQuickRedirect, true, 22154, new Class[]{Bitmap.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // The output takes the background's size and config, so the result is exactly as large as
        // the background.
        Bitmap output = Bitmap.createBitmap(background.getWidth(), background.getHeight(), background.getConfig());
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(background, new Matrix(), (Paint) null);
        // The offsets use integer division; a 50x50 bitmap on a 200x200 background lands at (75,
        // 75), and a bitmap larger than the background gets negative offsets and is cut off at the
        // edges.
        canvas.drawBitmap(bitmap, (float) ((background.getWidth() - bitmap.getWidth()) / 2), (float) ((background.getHeight() - bitmap.getHeight()) / 2), (Paint) null);
        return output;
    }

    public static Bitmap applyMask(Bitmap bitmap, Bitmap mask) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitmap, mask}, (Object) null, changeQuickRedirect, true, 22155, new Class[]{Bitmap.class, Bitmap.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = mask.getWidth();
        int height = mask.getHeight();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        // The output takes the mask's size, whatever the size of the bitmap being masked.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.save();
        canvas.drawBitmap(mask, 0.0f, 0.0f, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // The source rectangle covers the whole bitmap and the destination the whole mask, so the
        // bitmap is stretched to the mask size; SRC_IN keeps its colours only where the mask has
        // alpha.
        canvas.drawBitmap(bitmap, new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight()), new Rect(0, 0, width, height), paint);
        paint.setXfermode(null);
        canvas.restore();
        return output;
    }

    public static Bitmap bitMatrixToBitmap(BitMatrix bitMatrix) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{bitMatrix}, (Object) null, changeQuickRedirect, true, 22156, new Class[]{BitMatrix.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        int width = bitMatrix.getWidth();
        int height = bitMatrix.getHeight();
        int[] pixels = new int[(width * height)];
        for (int x = 0; x < width; x++) {
            for (int y = 0; y < height; y++) {
                // Pixels are stored row by row: with width 3, cell (x=2, y=1) goes to index 5. Set
                // cells become black and clear cells white.
                pixels[(y * width) + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        // RGB_565 has no alpha channel and half the memory of ARGB_8888, which is enough for a
        // two-colour image.
        Bitmap output = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        output.setPixels(pixels, 0, width, 0, 0, width, height);
        return output;
    }
}
