package com.ex.sdk.android.vangogh.anim.delegate.lottie;

import android.content.Context;

import com.airbnb.lottie.LottieComposition;
import com.airbnb.lottie.LottieCompositionFactory;
import com.airbnb.lottie.LottieResult;
import com.ex.sdk.core.utils.io.StreamUtils;
import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.ex.sdk.android.vangogh.anim.config.AnimationConfigHolder;
import com.ex.sdk.android.vangogh.common.UriSchemes;
import com.ex.sdk.android.vangogh.common.resource.ResourceLoader;

import java.io.FileInputStream;
import java.io.InputStream;
import java.util.zip.ZipInputStream;

/**
 * Lottie本地资源加载器
 */
public class LottieResourceLoader
        implements ResourceLoader {
    // 实现ResourceLoader接口  -------------------------------------------------------------------------

    /**
     * 加载资源文件
     *
     * @param context 上下文
     * @param uri     资源文件定位符
     * @return 资源文件对应的数据对象
     */
    @Override
    public Object load(Context context, String uri) {
        return loadResource(context, uri);
    }

    // 功能实现 -------------------------------------------------------------------------

    /**
     * 加载资源文件
     *
     * @param context 上下文
     * @param uri     资源文件定位符
     * @return 资源文件对应的数据对象
     */
    public LottieComposition loadResource(Context context, String uri) {
        if (isDebugEnabled()) {
            logInfo("loadResourceFile uri = " + uri);
        }

        LottieComposition lottieComposition;

        if (StringUtils.startsWithText(uri, "assets://")) {
            lottieComposition = loadFromAssets(context, UriSchemes.ensureAssetsUri(uri));
        } else {
            lottieComposition = loadFromFile(UriSchemes.ensureFileUri(uri));
        }

        if (isDebugEnabled()) {
            logInfo("loadResourceFile lottieComposition = " + (lottieComposition == null ? "null" : lottieComposition.toString()));
        }

        return lottieComposition;
    }

    /**
     * 加载从assets目录下加载动画
     *
     * @param context 环境
     * @param uri     地址
     * @return 动画
     */
    private LottieComposition loadFromAssets(Context context, String uri) {
        // The null cache key keeps Lottie's own cache out of this load.
        LottieResult<LottieComposition> result = LottieCompositionFactory.fromAssetSync(context, uri, null);
        return result == null ? null : result.getValue();
    }

    /**
     * 加载文件
     *
     * @param file 文件名字
     * @return 动画
     */
    public LottieComposition loadFromFile(final String file) {
        // An empty path returns null without touching the file system.
        if (StringUtils.isEmpty(file)) return null;
        InputStream inputStream = null;
        LottieResult<LottieComposition> result = null;
        try {
            inputStream = new FileInputStream(file);
            // 先按zip格式解析，失败后再按json格式解析
            inputStream = new ZipInputStream(inputStream);
            result = LottieCompositionFactory.fromZipStreamSync(
                    (ZipInputStream) inputStream,
                    null);
            // A zip parse that yields no composition, such as a plain JSON file, leads to a second
            // read from a freshly opened stream, because the zip stream has already consumed the
            // file.
            if (result == null || result.getValue() == null) {
                inputStream = new FileInputStream(file);
                result = LottieCompositionFactory.fromJsonInputStreamSync(inputStream,
                        null);
            }
        } catch (Exception e) {
            // Exceptions are swallowed; the method then returns whatever result was obtained
            // before the failure, or null.
            if (isDebugEnabled()) {
                logException(e);
                e.printStackTrace();
            }
        } finally {
            StreamUtils.closeInputStream(inputStream);
        }

        return result != null ? result.getValue() : null;
    }

    // -------------------------------------------------------------------------

    /**
     * 输出消息
     *
     * @param message 消息
     */
    private void logInfo(String message) {
        Log2.logInfo(AnimationConfigHolder.getLogTag(), getLogTag() + "   " + message);
    }

    /**
     * 输出错误
     *
     * @param exception 错误
     */
    public void logException(Throwable exception) {
        // Passes the full throwable to Log2 under the configured tag, without this class's name.
        Log2.logException(AnimationConfigHolder.getLogTag(), exception);
    }

    /**
     * 获取Tag
     *
     * @return tag
     */
    private String getLogTag() {
        return this.getClass().getSimpleName();
    }


    // 静态方法  -------------------------------------------------------------------------

    /**
     * 是否开启调试
     *
     * @return true则是
     */
    private static boolean isDebugEnabled() {
        return AnimationConfigHolder.isDebugEnabled();
    }
}
