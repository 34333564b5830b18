/*
 * Compresses text for upload: UTF-8 bytes go through Snappy, then through Base64 without line
 * breaks. Any failure yields null instead of an exception.
 */
package com.ex.sdk.android.susliks.upload;

import android.util.Base64;

import com.ex.sdk.android.susliks.core.SusliksConfig;

import org.iq80.snappy.Snappy;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.nio.charset.Charset;

/**
 * 编解码
 */
public class UrlCodec {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 压缩数据
     */
    public static String compress(String data) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{data}, null, changeQuickRedirect, true, 2183, new Class[]{String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        }
        try {
            // A null input throws inside the try and also ends as null.
            byte[] compressedData = Snappy.compress(data.getBytes(Charset.forName("UTF-8")));
            byte[] encoded = Base64.encode(compressedData, Base64.NO_WRAP);
            // The hibyte-0 String constructor maps each byte straight to a char, which is exact
            // because Base64 output is ASCII.
            return new String(encoded, 0, 0, encoded.length);
        } catch (Throwable e) {
            if (SusliksConfig.isDebug()) {
                e.printStackTrace();
            }
            // A null return makes TrackUploader send the uncompressed body instead.
            return null;
        }
    }

}
