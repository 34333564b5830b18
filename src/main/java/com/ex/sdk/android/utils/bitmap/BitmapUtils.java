/*
 * Loads bitmaps from file paths, content URIs, HTTP(S) URLs, raw resources and assets, optionally
 * downsampling them, and also saves, encodes, scales and recycles bitmaps. The public load methods
 * fill in defaults and all lead to decodeUri, which opens a stream through openUriStream and
 * decodes it. When both target dimensions are positive, it first reads only the bounds, closes the
 * stream, picks an inSampleSize by side ratio or by area, then reopens the source for the real
 * decode. Each static method first consults PatchProxy with the shared changeQuickRedirect field
 * and returns the proxied result when the call is reported supported. The decode, save, encode and
 * scale paths catch any Throwable, log it through Log2 when enabled, and return null or false.
 */
package com.ex.sdk.android.utils.bitmap;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Bitmap.CompressFormat;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;

import com.ex.sdk.core.utils.io.FileUtils;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.net.URLConnection;

/**
 * Bitmap相关的工具类
 */
public class BitmapUtils {

    /**
     * Shared by every static method here; PatchProxy.proxy receives it on each call to decide
     * whether a replacement implementation handles that call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 加载Bitmap
     *
     * @param url 远程/本地Bitmap的地址, 或本地文件路径.
     * @return 返回请求的Bitmap, 若Bitmap为空或加载失败, 则返回null.
     */
    public static Bitmap loadBitmap(String url) {
        // The same pattern opens each method: the arguments are boxed into an array along with
        // their types, and when the result is supported its value is returned instead of running
        // the body below.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url}, null, changeQuickRedirect, true, 2346, new Class[]{String.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        // Width and height of 0 skip the bounds pass in decodeUri, so the image is decoded at full
        // size. An empty or null url returns null before any stream is opened.
        return !TextUtils.isEmpty(url) ? loadBitmapSized(url, 0, 0) : null;
    }

    /**
     * 加载Bitmap
     *
     * @param url    远程/本地Bitmap的地址, 或本地文件路径.
     * @param width  限定的最大宽度
     * @param height 限定的最大高度
     * @return 返回请求的Bitmap, 若Bitmap为空或加载失败, 则返回null.
     */
    public static Bitmap loadBitmapSized(String url, int width, int height) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url,new Integer(width),new Integer(height)}, null, changeQuickRedirect, true, 2347, new Class[]{String.class,int.class,int.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        // within true makes decodeUri size by side ratio via computeApproxSampleSize, unless the
        // image exceeds 4096 on a side.
        return !TextUtils.isEmpty(url) ? loadBitmapScaled(url, width, height, true) : null;
    }

    /**
     * 加载Bitmap
     *
     * @param url         远程/本地Bitmap的地址, 或本地文件路径.
     * @param width       限定的最大宽度
     * @param height      限定的最大高度
     * @param within      是否按宽高计算采样率, 否则按像素总数计算
     * @return 返回请求的Bitmap, 若Bitmap为空或加载失败, 则返回null.
     */
    public static Bitmap loadBitmapScaled(String url, int width, int height, boolean within) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{url,new Integer(width),new Integer(height),new Byte(within?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 2348, new Class[]{String.class,int.class,int.class,boolean.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        // Uri.parse leaves a plain path such as /sdcard/a.png without a scheme, and openUriStream
        // then opens it as a file. fast is false here, so plain BitmapFactory.Options are used.
        return !TextUtils.isEmpty(url) ? decodeUri(null, Uri.parse(url), width, height, within, false) : null;
    }





    public static Bitmap loadBitmapFromPath(String path) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2357, new Class[]{String.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }

        // Same as loadBitmap, but it goes through loadBitmapFromPathSized, which fixes within to
        // true.
        return !TextUtils.isEmpty(path) ? loadBitmapFromPathSized(path, 0, 0) : null;
    }


    public static Bitmap loadBitmapFromPathSized(String path, int width, int height){

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path,new Integer(width),new Integer(height)}, null, changeQuickRedirect, true, 2358, new Class[]{String.class,int.class,int.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }

        // The path is parsed as a Uri too, so a string carrying a scheme such as https is still
        // routed by scheme rather than opened as a file.
        return !TextUtils.isEmpty(path) ? decodeUri(null, Uri.parse(path), width, height, true, false) : null;
    }


    /**
     * 解析Uri
     */
    private static Bitmap decodeUri(Context context, Uri uri, int width, int height, boolean within, boolean fast) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,uri,new Integer(width),new Integer(height),new Byte(within?(byte) 1:(byte) 0),new Byte(fast?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 2359, new Class[]{Context.class,Uri.class,int.class,int.class,boolean.class,boolean.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }

        InputStream inputStream = null;
        Bitmap result = null;
        try {
            // A null stream, from a null uri or a scheme openUriStream does not handle, ends here
            // with a null bitmap.
            inputStream = openUriStream(context, uri);
            if (inputStream == null) {
                return null;
            }

            BitmapFactory.Options options = createDecodeOptions(fast);
            // Downsampling only happens when both limits are positive; otherwise the full image is
            // decoded in one pass.
            if (width > 0 && height > 0) {
                options.inJustDecodeBounds = true;
                // With inJustDecodeBounds set, decodeStream fills outWidth and outHeight without
                // allocating pixels, but it consumes the stream, which is why the stream is closed
                // here and reopened below.
                BitmapFactory.decodeStream(inputStream, null, options);
                StreamUtils.closeInputStream(inputStream);

                // Images over 4096 pixels on either side switch to the pixel-count rule, which
                // bounds the decoded area by width*height rather than by the shorter side.
                if (within && (options.outWidth > 4096 || options.outHeight > 4096)) {
                    within = false;
                }
                // Example in pixel-count mode: a 4000x3000 source with limits 800x600 gives
                // ceil(sqrt(12,000,000/480,000)) = 5 in computeFitSampleSize, which
                // computeSampleSize rounds up to 8.
                options.inSampleSize = within ? computeApproxSampleSize(options, width, height) : computeSampleSize(
                        options, -1, width * height);
                // Must be cleared before the second decode, or decodeStream would again return
                // only bounds and a null bitmap.
                options.inJustDecodeBounds = false;
                // Opens a fresh stream from the start; for HTTP this is a second request.
                inputStream = openUriStream(context, uri);
            }

            result = BitmapFactory.decodeStream(inputStream, null, options);
        } catch (Throwable e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        } finally {
            // Closes whichever stream is current: the reopened one after a two-pass decode, or the
            // only one otherwise.
            StreamUtils.closeInputStream(inputStream);
        }
        return result;
    }

    private static InputStream openUriStream(Context context, Uri uri) throws Exception {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,uri}, null, changeQuickRedirect, true, 2360, new Class[]{Context.class,Uri.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }

        InputStream inputStream = null;
        if (uri == null) {
            return null;
        }

        // Dispatches on the scheme. A string without one is treated as a file path, and any scheme
        // not listed leaves inputStream null.
        String scheme = uri.getScheme();
        if (scheme == null) {
            inputStream = openFileStream(uri.toString());
        } else if ("content".equals(scheme)) {
            inputStream = openContentStream(context, uri);
        } else if ("http".equals(scheme) || "https".equals(scheme)) {
            inputStream = openHttpStream(uri);
        } else if ("resource".equals(scheme)) {
            inputStream = openResourceStream(context, uri);
        } else if ("assets".equals(scheme)) {
            inputStream = openAssetStream(context, uri);
        }
        return inputStream;
    }

    private static InputStream openFileStream(String path) throws FileNotFoundException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{path}, null, changeQuickRedirect, true, 2361, new Class[]{String.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }

        // A missing file throws FileNotFoundException, which decodeUri catches.
        return new FileInputStream(path);
    }

    private static InputStream openAssetStream(Context context, Uri uri) throws IOException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,uri}, null, changeQuickRedirect, true, 2362, new Class[]{Context.class,Uri.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }


        return context.getAssets().open(uri.getPath().substring(1));
    }

    private static InputStream openResourceStream(Context context, Uri uri) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,uri}, null, changeQuickRedirect, true, 2363, new Class[]{Context.class,Uri.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }
        return context.getResources().openRawResource(Integer.parseInt(uri.getHost()));
    }

    private static InputStream openContentStream(Context context, Uri uri) throws FileNotFoundException {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{context,uri}, null, changeQuickRedirect, true, 2364, new Class[]{Context.class,Uri.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }
        // Resolves content URIs through the ContentResolver of the given Context.
        return context.getContentResolver().openInputStream(uri);
    }


    /**
     * Wraps an HTTP body stream together with the content length reported by the connection. Only
     * read() and close() are overridden, so bulk reads fall back to InputStream's default, which
     * calls read() byte by byte.
     */
    private static class LengthInputStream extends InputStream {

        /**
         * A separate PatchProxy hook for this nested class; read() passes this instance as the
         * receiver, while the static methods pass null.
         */
        public static ChangeQuickRedirect changeQuickRedirect;

        private InputStream stream;
        /**
         * Content length as reported by URLConnection, or -1 when the server does not send one.
         */
        private int length;


        public LengthInputStream(InputStream stream, int length) {
            this.stream = stream;
            this.length = length;
        }

        @Override
        public int read() throws IOException {
            PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], this, changeQuickRedirect, false, 2379, new Class[0], Integer.TYPE);
            if(proxyResult.isSupported){
                return ((Integer) proxyResult.result).intValue();
            }
            return stream.read();
        }

        @Override
        public void close() throws IOException {
            // Closing this wrapper closes the underlying connection stream.
            stream.close();
        }
    }

    private static InputStream openHttpStream(Uri uri) throws IOException {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{uri}, null, changeQuickRedirect, true, 2365, new Class[]{Uri.class}, InputStream.class);
        if(proxyResult.isSupported){
            return (InputStream) proxyResult.result;
        }

        URL url = new URL(uri.toString());
        URLConnection connection = url.openConnection();
        // Connect and read each time out after 10000 ms, so a stalled server makes decodeUri
        // return null instead of blocking indefinitely.
        connection.setConnectTimeout(10000);
        connection.setReadTimeout(10000);

        // getContent() returns an Object; the cast assumes the content handler produced an
        // InputStream.
        return new LengthInputStream((InputStream) connection.getContent(), connection.getContentLength());
    }


    public static BitmapFactory.Options createDecodeOptions(boolean fast) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{new Byte(fast?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 2366, new Class[]{boolean.class}, BitmapFactory.Options.class);
        if(proxyResult.isSupported){
            return (BitmapFactory.Options) proxyResult.result;
        }

        // fast selects createDefaultOptions, otherwise framework defaults are used. decodeUri
        // later sets inJustDecodeBounds and inSampleSize on whichever object is returned.
        return fast ? createDefaultOptions() : new BitmapFactory.Options();
    }

    public static BitmapFactory.Options createDefaultOptions() {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[0], null, changeQuickRedirect, true, 2367, new Class[0], BitmapFactory.Options.class);
        if(proxyResult.isSupported){
            return (BitmapFactory.Options) proxyResult.result;
        }

        BitmapFactory.Options options = new BitmapFactory.Options();
        // No density scaling, so the decoded bitmap keeps the source pixel size.
        options.inScaled = false;
        options.inDither = false;
        options.inJustDecodeBounds = false;
        // The purgeable and input-shareable flags are set only on this fast path; plain
        // BitmapFactory.Options leave them unset.
        options.inPurgeable = true;
        options.inInputShareable = true;
        return options;
    }

    /**
     * 根据长度或面积计算bitmap的sample size, 不超过8时取2的幂, 否则取8的倍数
     */
    public static int computeSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options,new Integer(minSideLength),new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 2368, new Class[]{BitmapFactory.Options.class,int.class,int.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return ((Integer) proxyResult.result).intValue();
        }
        int initialSize;
        // decodeUri passes minSideLength -1, so the area rule alone decides.
        initialSize = computeFitSampleSize(options, minSideLength, maxNumOfPixels);

        int roundedSize;
        // Up to 8, the size is rounded up to a power of two: 3 becomes 4 and 5 becomes 8. Above 8,
        // it is rounded up to a multiple of 8: 10 becomes 16 and 17 becomes 24.
        if (initialSize <= 8) {
            roundedSize = 1;
            while (roundedSize < initialSize) {
                roundedSize <<= 1;
            }
        } else {
            roundedSize = (initialSize + 7) / 8 * 8;
        }

        return roundedSize;
    }

    /**
     * 根据长度或面积计算bitmap的sample size
     */
    private static int computeFitSampleSize(BitmapFactory.Options options, int minSideLength, int maxNumOfPixels) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options,new Integer(minSideLength),new Integer(maxNumOfPixels)}, null, changeQuickRedirect, true, 2369, new Class[]{BitmapFactory.Options.class,int.class,int.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return ((Integer) proxyResult.result).intValue();
        }
        double w = options.outWidth;
        double h = options.outHeight;

        // 根据面积得到的缩放比例
        int lowerBound = (maxNumOfPixels == -1) ? 1 : (int) Math.ceil(Math.sqrt(w * h / (double) maxNumOfPixels));

        // 根据长度得到的缩放比例
        int upperBound = (minSideLength == -1) ? 128 : (int) Math.min(Math.floor(w / (double) minSideLength),
                Math.floor(h / (double) minSideLength));

        // A value of -1 for either argument disables that rule, giving lowerBound 1 or upperBound
        // 128. When the side rule allows less downsampling than the area rule requires, the area
        // rule wins.
        if (upperBound < lowerBound) {
            // return the larger one when there is no overlapping zone.
            return lowerBound;
        }

        // With both rules disabled there is no sampling; otherwise the side rule wins whenever it
        // is enabled. Example: 4000x3000 with minSideLength 500 and maxNumOfPixels 1,000,000 gives
        // lowerBound ceil(sqrt(12)) = 4 and upperBound min(8, 6) = 6, so the result is 6.
        if ((maxNumOfPixels == -1) && (minSideLength == -1)) {
            return 1;
        } else if (minSideLength == -1) {
            return lowerBound;
        } else {
            return upperBound;
        }
    }

    /**
     * 根据长宽计算bitmap的sample size
     */
    private static int computeApproxSampleSize(BitmapFactory.Options options, int width, int height) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{options,new Integer(width),new Integer(height)}, null, changeQuickRedirect, true, 2370, new Class[]{BitmapFactory.Options.class,int.class,int.class}, Integer.TYPE);
        if(proxyResult.isSupported){
            return ((Integer) proxyResult.result).intValue();
        }
        // Stays 1 when the source already fits within both limits.
        int inSampleSize = 1;
        int rawHeight = options.outHeight;
        int rawWidth = options.outWidth;
        if (rawHeight > height || rawWidth > width) {
            // The ratio is taken along the shorter source side: 3000x2000 against 600x400 gives
            // round(2000/400) = 5.
            if (rawWidth > rawHeight) {
                inSampleSize = Math.round((float) rawHeight / (float) height);
            } else {
                inSampleSize = Math.round((float) rawWidth / (float) width);
            }
            // Rounding can give 0: 500x300 against 400x1000 yields round(300/1000) = 0, clamped
            // here to 1.
            if (inSampleSize < 1) {
                inSampleSize = 1;
            }
            // The size then grows until the decoded area is at most twice the requested area. For
            // 4000x1000 against 500x500 it starts at 2; 4,000,000/4 exceeds 500,000, so it becomes
            // 3, which gives 444,444 pixels.
            final int totalPixels = rawWidth * rawHeight;
            final int totalReqPixelsCap = width * height * 2;
            while ((totalPixels / (inSampleSize * inSampleSize)) > totalReqPixelsCap) {
                inSampleSize++;
            }
        }
        return inSampleSize;
    }

    /**
     * 保存Bitmap为Jpg格式
     */
    public static boolean saveJpeg(Bitmap bitmap, File file, int quality) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,file,new Integer(quality)}, null, changeQuickRedirect, true, 2372, new Class[]{Bitmap.class,File.class,int.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return ((Boolean) proxyResult.result).booleanValue();
        }
        // Quality passes through unchanged to saveBitmap, where Bitmap.compress expects 0 to 100.
        return saveBitmap(bitmap, file, quality, CompressFormat.JPEG);
    }

    /**
     * 保存Bitmap
     *
     * @param bitmap  Bitmap对象
     * @param file    保存的文件
     * @param quality 压缩质量 0~100
     * @param format  文件格式
     * @return 是否保存成功
     */
    public static boolean saveBitmap(Bitmap bitmap, File file, int quality, CompressFormat format) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,file,new Integer(quality),format}, null, changeQuickRedirect, true, 2373, new Class[]{Bitmap.class,File.class,int.class,CompressFormat.class}, Boolean.TYPE);
        if(proxyResult.isSupported){
            return ((Boolean) proxyResult.result).booleanValue();
        }
        FileOutputStream stream = null;
        boolean result = false;
        try {
            // Prepares the target location through FileUtils before opening the output stream;
            // FileOutputStream truncates an existing file.
            FileUtils.createOrExistsDir(file);
            stream = new FileOutputStream(file);
            // The result is compress's own success flag. Any exception, including one from a null
            // bitmap or file, leaves it false.
            result = bitmap.compress(format, quality, stream);
        } catch (Throwable e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        } finally {
            // The stream is closed whether or not compress succeeded.
            StreamUtils.closeOutputStream(stream);
        }
        return result;
    }


    /**
     * 转换Bitmap为PNG格式的字节数据
     *
     * @param bitmap  Bitmap对象
     * @param quality 压缩质量
     * @return 压缩后的字节数据
     */
    public static byte[] toPngBytes(Bitmap bitmap, int quality) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,new Integer(quality)}, null, changeQuickRedirect, true, 2374, new Class[]{Bitmap.class,int.class}, byte[].class);
        if(proxyResult.isSupported){
            return (byte[]) proxyResult.result;
        }
        // PNG is lossless, so Bitmap.compress ignores quality for this format.
        return toBytes(bitmap, quality, CompressFormat.PNG);
    }


    /**
     * 转换Bitmap为字节数据
     *
     * @param bitmap  Bitmap对象
     * @param quality 压缩质量
     * @param format    图片格式
     * @return 压缩后的字节数据
     */
    public static byte[] toBytes(Bitmap bitmap, int quality, CompressFormat format) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,new Integer(quality),format}, null, changeQuickRedirect, true, 2376, new Class[]{Bitmap.class,int.class,CompressFormat.class}, byte[].class);
        if(proxyResult.isSupported){
            return (byte[]) proxyResult.result;
        }
        byte[] bytes = null;
        ByteArrayOutputStream baos = null;
        // A null bitmap returns null, and so does an exception during compression.
        if (bitmap != null) {
            try {
                baos = new ByteArrayOutputStream();
                // The returned bytes are whatever compress wrote to the buffer; its boolean result
                // is not consulted.
                bitmap.compress(format, quality, baos);
                bytes = baos.toByteArray();
            } catch (Throwable e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                StreamUtils.closeOutputStream(baos);
            }
        }
        return bytes;
    }

    /**
     * 缩放Bitmap
     *
     * @param bitmap 需要缩放的图片对象
     * @param width  目标宽度
     * @param height 目标高度
     * @return 缩放后的Bitmap对象
     */
    public static Bitmap scaleBitmap(Bitmap bitmap, int width, int height, boolean filter) {

        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap,new Integer(width),new Integer(height),new Byte(filter?(byte) 1:(byte) 0)}, null, changeQuickRedirect, true, 2377, new Class[]{Bitmap.class,int.class,int.class,boolean.class}, Bitmap.class);
        if(proxyResult.isSupported){
            return (Bitmap) proxyResult.result;
        }
        Bitmap result = null;
        try {
            // Any failure, such as a null source, a non-positive target size or an
            // OutOfMemoryError, is logged and yields null.
            result = Bitmap.createScaledBitmap(bitmap, width, height, filter);
        } catch (Throwable e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        }

        return result;
    }

    /**
     * 回收Bitmap对象
     *
     * @param bitmap Bitmap对象
     */
    public static void recycleBitmap(Bitmap bitmap) {

        // With no result to return, a supported proxy call simply ends the method.
        if(PatchProxy.proxy(new Object[]{bitmap}, null, changeQuickRedirect, true, 2378, new Class[]{Bitmap.class}, Void.TYPE).isSupported){
            return;
        }
        // Null or already recycled bitmaps are ignored, so calling this twice is harmless. Once
        // recycled, the bitmap must not be drawn or read again.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
    }
}
