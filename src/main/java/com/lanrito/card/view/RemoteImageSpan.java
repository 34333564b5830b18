package com.lanrito.card.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.style.ReplacementSpan;

import androidx.core.content.ContextCompat;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;

/**
 * An icon in a text (a platform or tag icon before a title): a drawable resource, or a picture
 * loaded from a url, drawn centred on the text line with some space after it. A remote picture
 * takes its place once loaded; the load callback lets the caller set the text again so it is
 * drawn.
 */
public class RemoteImageSpan extends ReplacementSpan {

    private final Context context;
    private Drawable drawable;
    /**
     * The icon's height in pixels, or 0 for the drawable's own height.
     */
    private final int iconHeight;
    private final int horPadding;

    public RemoteImageSpan(Context context, int resId, int horPadding) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.iconHeight = 0;
        this.horPadding = horPadding;
        this.drawable = resId == 0 ? null : ContextCompat.getDrawable(context, resId);
        setBoundsOf(drawable);
    }

    public RemoteImageSpan(Context context, String url, int horPadding) {
        this(context, url, 0, horPadding, null);
    }

    public RemoteImageSpan(Context context, String url, int iconHeight, int horPadding, LoadCallback callback) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.iconHeight = iconHeight;
        this.horPadding = horPadding;
        load(url, callback);
    }

    private void load(String url, final LoadCallback callback) {
        if (url == null || url.length() == 0) {
            if (callback != null) {
                callback.onLoadFailure();
            }
            return;
        }
        ImageRequest request = ImageRequest.fromUri(Uri.parse(url));
        DataSource<CloseableReference<CloseableImage>> dataSource =
                Fresco.getImagePipeline().fetchDecodedImage(request, context);
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            @Override
            protected void onNewResultImpl(Bitmap bitmap) {
                if (bitmap == null) {
                    if (callback != null) {
                        callback.onLoadFailure();
                    }
                    return;
                }
                // The pipeline recycles its bitmap after this call, so a copy is kept.
                Bitmap copy = bitmap.copy(bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
                drawable = new BitmapDrawable(context.getResources(), copy);
                setBoundsOf(drawable);
                if (callback != null) {
                    callback.onLoadSuccess();
                }
            }

            @Override
            protected void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
                if (callback != null) {
                    callback.onLoadFailure();
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }

    private void setBoundsOf(Drawable d) {
        if (d == null) {
            return;
        }
        int w = d.getIntrinsicWidth();
        int h = d.getIntrinsicHeight();
        if (iconHeight > 0 && h > 0) {
            w = (int) (w * (iconHeight / (float) h));
            h = iconHeight;
        }
        d.setBounds(0, 0, Math.max(w, 0), Math.max(h, 0));
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        if (drawable == null) {
            return 0;
        }
        return drawable.getBounds().width() + horPadding;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        if (drawable == null) {
            return;
        }
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        int lineCenter = y + (fm.descent + fm.ascent) / 2;
        int transY = lineCenter - drawable.getBounds().height() / 2;
        canvas.save();
        canvas.translate(x, transY);
        drawable.draw(canvas);
        canvas.restore();
    }

    public interface LoadCallback {
        void onLoadSuccess();

        void onLoadFailure();
    }
}
