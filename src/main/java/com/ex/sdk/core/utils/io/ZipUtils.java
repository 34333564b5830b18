/*
 * Extracts a ZIP archive by walking its entries through java.util.zip.ZipFile. The bytes of each
 * non-null entry are copied into a FileOutputStream opened on the destFileDir path. The method
 * returns nothing, so success or failure shows only in the logs and on disk. It first offers its
 * arguments to PatchProxy.proxy and returns at once when the result is marked supported.
 */
package com.ex.sdk.core.utils.io;

import com.ex.sdk.common.util.log.Log2;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

/**
 * Tips ：ZIP压缩文件处理工具类
 */
public class ZipUtils {

    /**
     * Passed to PatchProxy.proxy by unzipFile.
     */
    public static ChangeQuickRedirect changeQuickRedirect;


    public static void unzipFile(String srcFileName, String destFileDir) {
        if (PatchProxy.proxy(new Object[]{srcFileName, destFileDir}, null, changeQuickRedirect, true, 3681, new Class[]{String.class, String.class}, Void.TYPE).isSupported) {
            return;
        } else {
            InputStream inputStream = null;
            OutputStream outputStream = null;
            ZipFile zFile = null;
            try {
                // Neither path is checked. A null name makes the File constructor throw
                // NullPointerException, which the catch below logs.
                File zipFile = new File(srcFileName);
                File extractFile = new File(destFileDir);
                // The ZipFile is closed in finally; errors at any step are only logged.
                zFile = new ZipFile(zipFile);
                Enumeration<? extends ZipEntry> enu = zFile.entries();
                ZipEntry entry;
                while (enu.hasMoreElements()) {
                    entry = enu.nextElement();
                    if (null != entry) {
                        // The previous entry's streams are closed before the next pair is opened,
                        // so at most one entry's streams are open at a time.
                        StreamUtils.closeInputStream(inputStream);
                        StreamUtils.closeOutputStream(outputStream);
                        inputStream = zFile.getInputStream(entry);
                        // Each new FileOutputStream creates or truncates the file at the
                        // destFileDir path, so every entry starts writing into an empty file at
                        // that same path.
                        outputStream = new FileOutputStream(extractFile);
                        int len;
                        // Copies one byte per read() call. read returns each byte as 0 to 255 and
                        // returns -1 only at the end of the entry.
                        while ((len = inputStream.read()) != -1) {
                            outputStream.write(len);
                        }
                    }
                }
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                // The streams of the last entry and the archive are closed here.
                StreamUtils.closeInputStream(inputStream);
                StreamUtils.closeOutputStream(outputStream);
                if (zFile != null) {
                    try {
                        zFile.close();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
