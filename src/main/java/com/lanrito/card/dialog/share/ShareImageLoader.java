/*
 * Loads an image into Fresco's disk cache and reports the local file that holds it. loadImage
 * prefetches the URL, and on success looks the file up in the main disk cache under
 * SimpleCacheKey(url) and passes its absolute path to the Callback. An empty URL, a failed
 * prefetch, or a lookup that finds no existing file reports failure instead. Every method except
 * setListener first passes its call to PatchProxy through changeQuickRedirect.
 */
package com.lanrito.card.dialog.share;

import android.net.Uri;

import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.facebook.binaryresource.BinaryResource;
import com.facebook.binaryresource.FileBinaryResource;
import com.facebook.cache.common.SimpleCacheKey;
import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.datasource.BaseDataSubscriber;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;

public class ShareImageLoader {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Read when a result is delivered, not when loadImage starts, so it must be set before the
     * prefetch completes; while it is null, results are dropped.
     */
    private Callback listener;

    public void setListener(Callback listener) {
        this.listener = listener;
    }

    public void loadImage(final String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5911, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        //如果是空字符串，通知失败
        if (StringUtils.isEmpty((CharSequence) url)) {
            // An empty or null url goes straight to onFailure without touching Fresco.
            notifyFailure(url);
            return;
        }

        // The request only warms the disk cache; no decoded image is kept, so the caller receives
        // a file path and not a bitmap.
        ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(Uri.parse(url))
                .build();
        //获取Fresco响应者
        DataSource<Void> cacheImage = Fresco.getImagePipeline().prefetchToDiskCache(imageRequest, null);
        // CallerThreadExecutor runs these callbacks on whichever thread completes the data source,
        // so the Callback may be called off the main thread.
        cacheImage.subscribe(new BaseDataSubscriber<Void>() {
            @Override
            public void onNewResultImpl(DataSource<Void> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 5916, new Class[]{DataSource.class}, void.class).isSupported) {
                    return;
                }

                File cacheFile = null;
                try {
                    // The lookup only finds the file when the pipeline stored it under a key equal
                    // to SimpleCacheKey(url). A null resource, or one that is not a
                    // FileBinaryResource, throws here; the error is logged and cacheFile stays
                    // null.
                    BinaryResource resource = Fresco.getImagePipelineFactory().getMainFileCache().getResource(new SimpleCacheKey(url));
                    cacheFile = ((FileBinaryResource) resource).getFile();
                } catch (Exception e) {
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }

                // A null cacheFile, or a file that no longer exists on disk, ends in onFailure.
                if (FileUtils.isFileExists(cacheFile)) {
                    notifySuccess(url, FileUtils.getAbsolutePath(cacheFile));
                } else {
                    notifyFailure(url);
                }
            }

            @Override
            public void onFailureImpl(DataSource<Void> dataSource) {
                if (PatchProxy.proxy(new Object[]{dataSource}, this, changeQuickRedirect, false, 5917, new Class[]{DataSource.class}, void.class).isSupported) {
                    return;
                }
                notifyFailure(url);
            }
        }, CallerThreadExecutor.getInstance());
    }

    private void notifySuccess(String url, String filePath) {
        if (PatchProxy.proxy(new Object[]{url, filePath}, this, changeQuickRedirect, false, 5912, new Class[]{String.class, String.class}, void.class).isSupported) {
            return;
        }

        // The field is copied to a local first, so the null check and the call see the same
        // listener.
        Callback callback = this.listener;
        if (callback != null) {
            callback.onSuccess(url, filePath);
        }
    }

    private void notifyFailure(String url) {
        if (PatchProxy.proxy(new Object[]{url}, this, changeQuickRedirect, false, 5913, new Class[]{String.class}, void.class).isSupported) {
            return;
        }

        Callback callback = this.listener;
        if (callback != null) {
            callback.onFailure(url);
        }
    }

    /**
     * Both methods receive the URL exactly as it was passed to loadImage, so one listener can tell
     * several loads apart.
     */
    public interface Callback {
        /**
         * 失败回调
         *
         * @param url 图片地址
         */
        void onFailure(String url);

        /**
         * 成功回调
         *
         * @param url       图片地址
         * @param localPath 图片对应的本地路径
         */
        void onSuccess(String url, String localPath);
    }
}
