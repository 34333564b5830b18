/*
 * Adapts Fresco's image pipeline to the chat SDK's UnicornImageLoader interface in two modes.
 * loadImageSync answers only from the decoded-bitmap memory cache and returns null on a miss,
 * while loadImage fetches and decodes through the full pipeline and reports to an
 * ImageLoaderListener. Both paths hand out an RGB_565 copy rather than the pipeline's own bitmap,
 * because the pipeline may release its bitmap once its CloseableReference is closed. Only the
 * application context, taken in the constructor, is kept, and it is passed as the caller context
 * on each request.
 */
package com.lanrito.card.page.cs.chat.qiyu;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.facebook.common.executors.UiThreadImmediateExecutorService;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.common.ResizeOptions;
import com.facebook.imagepipeline.core.ImagePipeline;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;
import com.qiyukf.unicorn.api.ImageLoaderListener;
import com.qiyukf.unicorn.api.UnicornImageLoader;

/**
 * @description fresco加载图片
 */
@SuppressLint("StaticFieldLeak")
public class FrescoImageLoader implements UnicornImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK
    /**
     * Holds the application context rather than the caller's, so keeping this loader does not keep
     * an Activity reachable.
     */
    private Context appContext;

    /**
     * context must be non-null, since getApplicationContext is called on it immediately.
     */
    FrescoImageLoader(Context context) {
        appContext = context.getApplicationContext();
    }

    @Override
    public Bitmap loadImageSync(String uri, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri, new Integer(width), new Integer(height)}, this, changeQuickRedirect, false, 8931, new Class[]{String.class, Integer.TYPE, Integer.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        Bitmap bitmap = null;
        ImagePipeline cache = Fresco.getImagePipeline();
        // On a cache miss the method does no work and returns null; it only ever reads the memory
        // cache.
        if (cache.isInBitmapMemoryCache(Uri.parse(uri))) {//是否缓存
            ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(uri));
            // Resize hints apply only when both sizes are positive; for example 0 x 200 sets no
            // ResizeOptions and the image keeps its decoded size.
            if (width > 0 && height > 0) {
                imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
            }

            DataSource<CloseableReference<CloseableImage>> dataSource = cache.fetchImageFromBitmapCache(imageRequestBuilder.build(), appContext);

            // getResult can be null, which leaves bitmap null and falls through to the finally
            // block.
            CloseableReference<CloseableImage> result = dataSource.getResult();
            try {
                if (result != null) {
                    CloseableImage imagePipelineResult = result.get();
                    // Images that are not a CloseableBitmap yield null.
                    if (imagePipelineResult != null && imagePipelineResult instanceof CloseableBitmap) {
                        Bitmap src = ((CloseableBitmap) imagePipelineResult).getUnderlyingBitmap();
                        if (src != null && !src.isRecycled()) {
                            // RGB_565 drops alpha and uses 2 bytes per pixel instead of 4 for
                            // ARGB_8888, so a 100 x 100 copy takes 20,000 bytes; the copy stays
                            // usable after the reference is closed below.
                            bitmap = src.copy(Bitmap.Config.RGB_565, false);
                        }
                    }
                }
            } finally {
                // Both the data source and the reference are closed even if the copy throws;
                // closeSafely accepts a null reference.
                dataSource.close();
                CloseableReference.closeSafely(result);
            }
        }
        return bitmap;
    }

    @Override
    public void loadImage(String url, int width, int height, final ImageLoaderListener listener) {
        if (PatchProxy.proxy(new Object[]{url, new Integer(width), new Integer(height), listener}, this, changeQuickRedirect, false, 8932, new Class[]{String.class, Integer.TYPE, Integer.TYPE, ImageLoaderListener.class}, Void.TYPE).isSupported) {
            return;
        }

        ImageRequestBuilder imageRequestBuilder = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url));
        if (width > 0 && height > 0) {
            imageRequestBuilder.setResizeOptions(new ResizeOptions(width, height));
        }
        ImageRequest request = imageRequestBuilder.build();

        // Unlike the sync path, fetchDecodedImage may go to disk or network, and the outcome
        // arrives later through the subscriber below.
        final DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline().fetchDecodedImage(request, appContext);
        // The subscriber's callbacks run on the UI-thread executor passed at the end of this call,
        // which is why the copy is moved into an AsyncTask.
        dataSource.subscribe(new BaseBitmapDataSubscriber() {
            public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

            @Override
            public void onNewResultImpl(@Nullable final Bitmap bitmap) {
                if (PatchProxy.proxy(new Object[]{bitmap}, this, changeQuickRedirect, false, 8933, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                    return;
                }

                // With a null listener the result is dropped and no copy or background task is
                // started.
                if (listener != null) {

                    // The copy is made off the calling thread, and the listener is then called
                    // from onPostExecute, which AsyncTask runs on the main thread.
                    // Keeps the decoded image referenced until the background copy is done.
                    final CloseableReference<CloseableImage> ref = dataSource.getResult();
                    // This AsyncTask is untyped: the bitmap goes in as the single element of a
                    // Bitmap array and comes back as an Object that onPostExecute casts.
                    new AsyncTask() {
                        public static ChangeQuickRedirect changeQuickRedirect;//修复bug，导入补丁SDK

                        @Override
                        public Object doInBackground(Object[] params) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8938, new Class[]{Object[].class}, Object.class);
                            if (proxyResult.isSupported) {
                                return proxyResult.result;
                            }
                            try {
                                // params is the Bitmap array passed to execute, so the cast holds
                                // for this task.
                                return copyBitmap((Bitmap[]) params);
                            } finally {
                                // Runs in finally so the reference is released even when copying
                                // throws.
                                CloseableReference.closeSafely(ref);
                            }
                        }

                        @Override
                        public void onPostExecute(Object result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8937, new Class[]{Object.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            notifyResult((Bitmap) result);
                        }

                        public Bitmap copyBitmap(Bitmap... params) {
                            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{params}, this, changeQuickRedirect, false, 8935, new Class[]{Bitmap[].class}, Bitmap.class);
                            if (proxyResult.isSupported) {
                                return (Bitmap) proxyResult.result;
                            }
                            // Only the first element is read; execute passes exactly one bitmap,
                            // which may be null because onNewResultImpl accepts a nullable value.
                            Bitmap src = params[0];

                            // A null or recycled source returns null, which notifyResult turns
                            // into a failure.
                            if (src != null && !src.isRecycled()) {
                                return src.copy(Bitmap.Config.RGB_565, false);
                            }
                            return null;
                        }

                        public void notifyResult(Bitmap result) {
                            if (PatchProxy.proxy(new Object[]{result}, this, changeQuickRedirect, false, 8936, new Class[]{Bitmap.class}, Void.TYPE).isSupported) {
                                return;
                            }
                            if (result != null) {
                                listener.onLoadComplete(result);
                            } else {
                                // The failure carries a plain Exception with no message, so the
                                // listener cannot tell a null source from a recycled one.
                                listener.onLoadFailed(new Exception());
                            }
                        }
                    }.execute(new Bitmap[]{bitmap});
                }
            }

            @Override
            public void onFailureImpl(DataSource dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 8934, new Class[]{DataSource.class}, Void.TYPE).isSupported) {
                    return;
                }
                if (listener != null) {
                    // Here the listener gets the pipeline's own failure cause, unlike the copy
                    // path's empty Exception.
                    listener.onLoadFailed(dataSource.getFailureCause());
                }
            }
        }, UiThreadImmediateExecutorService.getInstance());
    }
}
