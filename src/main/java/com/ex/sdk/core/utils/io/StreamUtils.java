/*
 * Static helpers that read an InputStream into text, copy one stream into another, and close
 * streams, readers and channels, logging and suppressing any exception from close. Each method
 * first offers its arguments to PatchProxy.proxy and returns the proxied result when it is marked
 * supported. The reading and copying methods close the streams they receive, so callers give up
 * those streams and must not use them afterwards. The close helpers accept null and ignore it,
 * which lets callers close variables that may never have been assigned.
 */
package com.ex.sdk.core.utils.io;

import com.ex.sdk.common.util.log.Log2;
import com.ex.sdk.text.StringUtils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.nio.channels.Channel;

/**
 * Tips ：流的操作工具类
 */
public class StreamUtils {

    /**
     * Passed to PatchProxy.proxy on every call in this class and shared by all of them.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    
    public static String inputStreamToString(InputStream stream) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stream}, null, changeQuickRedirect, true, 3673, new Class[]{InputStream.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            // The empty charset name selects the InputStreamReader constructor without a charset,
            // so the platform default charset is used.
            return inputStreamToString(stream, "");
        }
    }


    /**
     * Reads line by line and appends '\n' after each line, so "a\r\nb" becomes "a\nb\n" and an
     * empty stream gives "". An exception such as an unsupported charset name is logged and gives
     * "". A stream that fails partway also yields "", because result is set only after the loop
     * ends.
     */
    public static String inputStreamToString(InputStream stream, String charsetName) {
        String result = "";
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{stream, charsetName}, null, changeQuickRedirect, true, 3674, new Class[]{InputStream.class, String.class}, String.class);
        if (proxyResult.isSupported) {
            return (String) proxyResult.result;
        } else {
            BufferedReader bufferedReader = null;
            InputStreamReader isr = null;
            try {
                if (StringUtils.isEmpty((CharSequence) charsetName)) {
                    isr = new InputStreamReader(stream);
                } else {
                    isr = new InputStreamReader(stream, charsetName);
                }
                bufferedReader = new BufferedReader(isr);
                StringBuilder buffer = new StringBuilder();
                String line;
                while ((line = bufferedReader.readLine()) != null) {
                    buffer.append(line);
                    buffer.append('\n');
                }
                result = buffer.toString();
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                // Closing the InputStreamReader also closes the stream that was passed in, so the
                // caller's stream is no longer usable after this method returns.
                closeReader(isr);
                closeReader(bufferedReader);
            }
            return result;
        }
    }


    /**
     * Copies in 1024-byte chunks until end of stream and returns true only if no exception
     * occurred. Both streams are closed afterwards in every case, including success.
     */
    public static boolean copyStream(InputStream is, OutputStream os) {
        PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{is, os}, null, changeQuickRedirect, true, 3675, new Class[]{InputStream.class, OutputStream.class}, Boolean.TYPE);
        if (proxyResult.isSupported) {
            return (Boolean) proxyResult.result;
        } else {
            boolean result = false;
            try {
                byte[] data = new byte[1024];
                int len;
                while ((len = is.read(data)) != -1) {
                    // Only len bytes are written, so a final partial chunk is copied exactly.
                    os.write(data, 0, len);
                }
                result = true;
            } catch (Exception e) {
                if (Log2.isEnabled()) {
                    Log2.logException(e);
                }
            } finally {
                closeInputStream(is);
                closeOutputStream(os);
            }
            return result;
        }
    }


    /**
     * Null-safe close whose exceptions are logged and suppressed rather than passed to the caller.
     */
    public static void closeInputStream(InputStream in) {
        if (PatchProxy.proxy(new Object[]{in}, null, changeQuickRedirect, true, 3676, new Class[]{InputStream.class}, Void.TYPE).isSupported) {
            return;
        } else if (in != null) {
            {
                try {
                    in.close();
                } catch (Exception e) {
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }
            }
        }
    }


    /**
     * Closing an output stream can flush buffered data, so a write failure that surfaces here is
     * only logged and never reaches the caller.
     */
    public static void closeOutputStream(OutputStream out) {
        if (PatchProxy.proxy(new Object[]{out}, null, changeQuickRedirect, true, 3677, new Class[]{OutputStream.class}, Void.TYPE).isSupported) {
            return;
        } else if (out != null) {
            {
                try {
                    out.close();
                } catch (Exception e) {
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }
            }
        }
    }


    public static void closeReader(Reader r) {
        if (PatchProxy.proxy(new Object[]{r}, null, changeQuickRedirect, true, 3678, new Class[]{Reader.class}, Void.TYPE).isSupported) {
            return;
        } else if (r != null) {
            {
                try {
                    r.close();
                } catch (Exception e) {
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }
            }
        }
    }



    /**
     * Channels are closed the same way; FileUtils closes each channel before the stream it came
     * from.
     */
    public static void closeChannel(Channel channel) {
        if (PatchProxy.proxy(new Object[]{channel}, null, changeQuickRedirect, true, 3680, new Class[]{Channel.class}, Void.TYPE).isSupported) {
            return;
        } else if (channel != null) {
            {
                try {
                    channel.close();
                } catch (Exception e) {
                    if (Log2.isEnabled()) {
                        Log2.logException(e);
                    }
                }
            }
        }
    }


}
