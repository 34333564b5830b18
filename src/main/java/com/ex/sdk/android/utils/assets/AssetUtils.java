/*
 * Reads bundled assets through the context's AssetManager, either copying one into a file at a
 * given path or loading one as a Typeface. Each method returns a failure value (false or null) for
 * a null context, an empty name or any exception, and logs the exception only when Log2 is
 * enabled.
 */
package com.ex.sdk.android.utils.assets;

import android.content.Context;
import android.graphics.Typeface;

import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;

import java.io.FileOutputStream;
import java.io.InputStream;

/**
 * ClassName: AssetUtils
 * Description: asset 工具类
 */
public class AssetUtils {

    /**
     * 从Asset复制到文件
     *
     * @param context       context
     * @param assetFileName assetFileName
     * @param destFileName  destFileName
     * @return 复制成功返回true，否则返回false
     */
    public static boolean copyAssetToFile(Context context,
                                          String assetFileName, String destFileName) {
        // Stays false when the context is null, because the try body then does nothing.
        boolean result = false;
        InputStream is = null;
        FileOutputStream os = null;
        try {
            if (context != null) {
                if (StringUtils.isEmpty((CharSequence) assetFileName)
                        || StringUtils.isEmpty((CharSequence) destFileName)) {
                    // Returns before any stream is opened. The finally block still runs.
                    return false;
                }
                is = context.getAssets().open(assetFileName);// 获得输入流
                // Opens the destination only after the asset opened successfully. If this line
                // throws, the already-open asset stream is still closed in finally.
                os = new FileOutputStream(destFileName);// 获得写入流
                result = StreamUtils.copyStream(is, os);
            }
        } catch (Exception e) {
            if (Log2.isEnabled()) {
                Log2.logException(e);
            }
        } finally {
            // Runs on every path (success, early return or exception), so both streams get closed
            // even when only the input was opened.
            StreamUtils.closeInputStream(is);
            StreamUtils.closeOutputStream(os);
        }
        return result;
    }

    /**
     * 加载自定义字体
     *
     * @param context       context
     * @param assetFileName assetFileName
     * @return 加载自定义字体成功返回Typeface，加载失败返回null
     */
    public static Typeface loadTypefaceFromAsset(Context context,
                                                 String assetFileName) {
        Typeface typeface = null;
        if (context != null) {
            try {
                // An empty name skips loading and returns null without logging anything.
                if (!StringUtils.isEmpty((CharSequence) assetFileName)) {
                    // A missing or unreadable asset makes createFromAsset throw. The catch below
                    // handles that, so the method returns null.
                    typeface = Typeface.createFromAsset(context.getAssets(),
                            assetFileName);
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            }
        }
        return typeface;

    }

}
