/*
 * Inflates gzip-compressed byte arrays into text, with UTF-8 as the default charset. Unlike the
 * other helpers here, decompression errors reach the caller as IOException, while failures on
 * close are only printed.
 */
package com.ex.android.http.util;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.GZIPInputStream;

public class GzipUtil {
    public static String decompress(byte[] data) throws IOException {
        return decompressToString(data, "UTF-8");
    }

    public static String decompressToString(byte[] data, String charset) throws IOException {
        // Null or zero-length input gives null, not an empty string.
        if ((data == null) || (data.length == 0)) {
            return null;
        }

        ByteArrayInputStream bais = null;
        ByteArrayOutputStream baos = null;
        GZIPInputStream gis = null;
        try {
            bais = new ByteArrayInputStream(data);
            gis = new GZIPInputStream(bais);
            baos = new ByteArrayOutputStream();

            byte[] bytes = new byte[256];
            int n = 0;
            // read returns -1 only at end of stream, so the 256-byte buffer limits each chunk, not
            // the size of the output.
            while ((n = gis.read(bytes, 0, bytes.length)) >= 0) {
                baos.write(bytes, 0, n);
            }

            // An unknown charset name throws UnsupportedEncodingException, which is an
            // IOException, to the caller.
            return baos.toString(charset);
        } finally {
            // Closing the gzip stream also closes the byte stream it wraps; closing the byte-array
            // streams has no effect.
            closeQuietly(gis);
            closeQuietly(bais);
            closeQuietly(baos);
        }
    }

    public static void closeQuietly(InputStream is) {
        if (is != null) {
            try {
                is.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    public static void closeQuietly(OutputStream os) {
        if (os != null) {
            try {
                os.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }
}
