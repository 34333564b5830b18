/*
 * Builds a shareable JPEG image from content, a logo path and a title, or returns null when that
 * fails. createShareImageFile loads the background drawable as a bitmap, then composeShareImage
 * draws a logo-bearing QR code and the title onto a mutable copy of it. The QR code is sized from
 * the background width: loadQrImage encodes the content with createQrBitmap and hands it to the
 * ImageLoader builder together with the logo. The file is written to the image directory under a
 * name taken from the content's hashCode, so the same content always maps to the same file. Each
 * method first consults PatchProxy and returns the proxied result when isSupported is set.
 */
package com.lanrito.card.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextPaint;

import com.ex.sdk.android.utils.device.DirUtils;
import com.ex.sdk.android.utils.res.DensityUtils;
import com.ex.sdk.android.utils.image.ImageUtils;
import com.ex.sdk.text.StringUtils;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.lanrito.card.R;

import java.io.File;
import java.util.Hashtable;

public class QrCodeShareHelper {

    /**
     * Read by every PatchProxy.proxy call in this class; a supported redirect replaces the
     * method's own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public static File createShareImageFile(Context context, String content, String logoPath, String title) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, content, logoPath, title}, (Object) null, changeQuickRedirect, true, 22157, new Class[]{Context.class, String.class, String.class, String.class}, File.class);
        if (proxy.isSupported) {
            return (File) proxy.result;
        }
        // All four inputs are required; a null context or an empty content, logo path or title
        // yields null before any bitmap is allocated.
        if (context == null || StringUtils.isEmpty((CharSequence) content) || StringUtils.isEmpty((CharSequence) logoPath) || StringUtils.isEmpty((CharSequence) title)) {
            return null;
        }
        Bitmap backgroundBitmap = null;
        Bitmap shareBitmap = null;
        Drawable backgroundDrawable = null;
        try {
            backgroundDrawable = context.getResources().getDrawable(R.drawable.ic_share_qrcode_bg);
            backgroundBitmap = drawableToBitmap(backgroundDrawable);
            shareBitmap = composeShareImage(context, backgroundBitmap, content, logoPath, title, backgroundBitmap.getWidth());
            // Equal content gives the same hashCode and so the same file path, so a repeated share
            // overwrites the earlier image.
            File file = new File(DirUtils.getImageDirPath() + "/" + content.hashCode() + ".jpg");
            // Quality 100 is the highest JPEG setting; a failed save returns null rather than a
            // partly written file.
            if (ImageUtils.saveJpeg(shareBitmap, file, 100)) {
                return file;
            }
            return null;
        } catch (Throwable e) {
            e.printStackTrace();
            return null;
        } finally {
            // The check matches drawableToBitmap: for a BitmapDrawable the bitmap belongs to the
            // drawable, and only a bitmap created here is recycled.
            if (!(backgroundDrawable instanceof BitmapDrawable)) {
                ImageUtils.recycleBitmap(backgroundBitmap);
            }
            // The composed bitmap is recycled even after a successful save; the caller gets only
            // the file.
            ImageUtils.recycleBitmap(shareBitmap);
        }
    }

    public static Bitmap composeShareImage(Context context, Bitmap background, String content, String logoPath, String title, int size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, background, content, logoPath, title, new Integer(size)}, (Object) null, changeQuickRedirect, true, 22158, new Class[]{Context.class, Bitmap.class, String.class, String.class, String.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        Bitmap qrImage = loadQrImage(context, content, logoPath, size);
        // The copy is ARGB_8888 and mutable, because a Canvas can draw only into a mutable bitmap,
        // and it leaves the background untouched.
        Bitmap copy = background.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(copy);
        Rect rect = new Rect(0, 0, background.getWidth(), background.getHeight());
        // The source rectangle extends past the QR image by 25dp on each side, 87dp above and 32dp
        // below; the area outside the image draws nothing, so mapping it onto the whole background
        // leaves proportional margins around the code. At 1 px per dp, a 200x200 QR image gives a
        // 250x319 source.
        canvas.drawBitmap(qrImage, new Rect(-DensityUtils.dpToPx(context, 25.0f), -DensityUtils.dpToPx(context, 87.0f), qrImage.getWidth() + DensityUtils.dpToPx(context, 25.0f), qrImage.getHeight() + DensityUtils.dpToPx(context, 32.0f)), rect, (Paint) null);
        if (!StringUtils.isEmpty((CharSequence) title)) {
            TextPaint textPaint = new TextPaint();
            textPaint.setColor(-11908534);
            textPaint.setTextAlign(Paint.Align.CENTER);
            textPaint.setAntiAlias(true);
            textPaint.setTextSize((float) DensityUtils.dpToPx(context, 18.0f));
            // Titles longer than 13 characters are cut off
            String text = title;
            // Titles of exactly 13 characters pass through unchanged, since substring(0, 13)
            // returns the whole string.
            if (title.length() >= 13) {
                text = title.substring(0, 13);
            }
            int measureText = (int) textPaint.measureText(text);
            int textHeight = DensityUtils.dpToPx(context, 18.0f);
            int left = (background.getWidth() - measureText) / 2;
            // The text box is 18dp tall and its bottom edge sits 19dp above the background's
            // bottom.
            int top = (background.getHeight() - DensityUtils.dpToPx(context, 19.0f)) - textHeight;
            Rect textRect = new Rect(left, top, measureText + left, textHeight + top);
            Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
            // Subtracting the font metrics' top and bottom from the box's top plus bottom and
            // halving gives a baseline that centres the glyphs vertically in textRect, while
            // CENTER alignment centres them horizontally on centerX.
            canvas.drawText(text, (float) textRect.centerX(), (float) ((((textRect.bottom + textRect.top) - fontMetricsInt.bottom) - fontMetricsInt.top) / 2), textPaint);
        }
        return copy;
    }

    private static Bitmap drawableToBitmap(Drawable drawable) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{drawable}, (Object) null, changeQuickRedirect, true, 22159, new Class[]{Drawable.class}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        if (drawable instanceof BitmapDrawable) {
            // The drawable's own bitmap is returned, not a copy. The caller in this class does not
            // recycle it.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // A drawable without a positive intrinsic size makes createBitmap throw, and
        // createShareImageFile catches that and returns null.
        Bitmap output = Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return output;
    }

    public static Bitmap createQrBitmap(Context context, String content, int size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, content, new Integer(size)}, (Object) null, changeQuickRedirect, true, 22160, new Class[]{Context.class, String.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // The code is made 50dp smaller than the target size on each side; at 3 px per dp, a size
        // of 1080 gives 1080 - 300 = 780.
        int qrSize = size - (DensityUtils.dpToPx(context, 50.0f) * 2);
        if (qrSize <= 0) {
            // When the margins take up the whole size, a fixed 200 pixels is used instead.
            qrSize = 200;
        }
        Hashtable hashtable = new Hashtable();
        // The character set hint lets non-ASCII content be encoded as UTF-8.
        hashtable.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H is ZXing's highest error-correction level, so the code can still be read when
        // part of it is lost.
        hashtable.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        try {
            return BitmapUtils.bitMatrixToBitmap(new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, qrSize, qrSize, hashtable));
        } catch (Exception e) {
            return null;
        }
    }

    public static Bitmap loadQrImage(Context context, String content, String logoPath, int size) {
        PatchProxyResult proxy = PatchProxy.proxy(new Object[]{context, content, logoPath, new Integer(size)}, (Object) null, changeQuickRedirect, true, 22161, new Class[]{Context.class, String.class, String.class, Integer.TYPE}, Bitmap.class);
        if (proxy.isSupported) {
            return (Bitmap) proxy.result;
        }
        // The logo is loaded from logoPath and passed to the ImageLoader builder with a border of
        // width 5; the builder's result becomes the QR image that composeShareImage draws.
        return ImageLoader.Builder.create().setQrBitmap(createQrBitmap(context, content, size)).setLogoBitmap(ImageUtils.loadBitmap(logoPath)).setLogoBorderEnabled(true).setLogoBorderWidth(5).build().toBitmap();
    }
}
