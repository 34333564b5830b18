/*
 * Encodes bitmaps as JPEG bytes and shrinks them toward a size limit. compressQuality re-encodes
 * at falling JPEG quality until the bytes fit, then decodes them back into a new Bitmap.
 * compressToSize repeats that step while the quality-100 encoding of the result still exceeds the
 * limit, then hands the final bitmap to bitmapToBytes. Each step may recycle its input bitmap, so
 * callers must not use a bitmap after passing needRecycle as true.
 */
package com.lanrito.card.dialog.share;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

public class BitmapCompressor {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * bitmap转byte数组
     */
    public static byte[] bitmapToBytes(Bitmap bitmap, boolean needRecycle) {
        // When PatchProxy reports an alternative implementation as supported, its result is
        // returned and the body below is skipped; every method here opens with this check.
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{bitmap, new Byte(needRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5823, new Class[]{Bitmap.class, Boolean.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        if (bitmap == null) {
            return null;
        }
        try {
            ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            if (needRecycle) {
                // Recycling after compress does no harm because the encoded bytes are already in
                // the stream.
                bitmap.recycle();
            }
            byte[] result = outputStream.toByteArray();
            outputStream.close();
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 压缩图片到指定大小
     */
    public static byte[] compressToSize(Bitmap originBitmap, int maxSizeKB, boolean needRecycle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originBitmap, new Integer(maxSizeKB), new Byte(needRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5824, new Class[]{Bitmap.class, Integer.TYPE, Boolean.TYPE}, byte[].class);
        if (proxyResult.isSupported) {
            return (byte[]) proxyResult.result;
        }
        // step 1: 通过质量压缩figBitmap
        Bitmap bitmap = compressQuality(originBitmap, maxSizeKB, needRecycle);
        // step 2: 如果质量压缩后的byte数组超过预期大小,继续进行质量压缩
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // 质量为100是保证清晰度尽量高
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
        // The limit is in kilobytes: a maxSizeKB of 200 gives 204800 bytes.
        while(outputStream.toByteArray().length > maxSizeKB * 1024){
            int lastSize = outputStream.size();
            bitmap = compressQuality(bitmap, maxSizeKB, true);
            outputStream.reset();
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
            // Stop once another pass no longer shrinks the quality-100 encoding.
            if (outputStream.size() >= lastSize) {
                break;
            }
        }

        // step 3: 将压缩后的bitmap转换成byte数组并返回
        return bitmapToBytes(bitmap, true);
    }

    /**
     * 通过质量压缩figBitmap
     */
    private static Bitmap compressQuality(Bitmap originBitmap, int maxSizeKB, boolean needRecycle) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{originBitmap, new Integer(maxSizeKB), new Byte(needRecycle ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 5825, new Class[]{Bitmap.class, Integer.TYPE, Boolean.TYPE}, Bitmap.class);
        if (proxyResult.isSupported) {
            return (Bitmap) proxyResult.result;
        }
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 质量为100是保证清晰度尽量高
        originBitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // Trace for a bitmap whose quality-100 encoding is too large: it is re-encoded at 91, 86,
        // 81 and so on, stopping as soon as the bytes fit. The last attempt is at quality 1, after
        // which options drops to -4 and the loop ends even if the result is still too large.
        int options = 91;// 避免第一次调用明显无效的compress
        while (baos.toByteArray().length > maxSizeKB * 1024) {
            baos.reset();
            // 这里压缩options%，把压缩后的数据存放到baos中
            originBitmap.compress(Bitmap.CompressFormat.JPEG, options, baos);
            // 每次都减少5
            options -= 5;
            if (options <= 0) {
                break;
            }
        }
        if (needRecycle) {
            originBitmap.recycle();
        }
        // 把压缩后的数据baos存放到ByteArrayInputStream中
        ByteArrayInputStream isBm = new ByteArrayInputStream(baos.toByteArray());
        // 把ByteArrayInputStream数据生成图片
        Bitmap bitmap = BitmapFactory.decodeStream(isBm, null, null);
        return bitmap;
    }
}
