package com.ex.sdk.android.sqkbnetworktimeapi;

import android.os.SystemClock;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;
import com.meituan.robust.PatchProxyResult;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * 通过ntp协议获取网络时间
 */
public class SntpClient {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Returns the estimated server time in epoch milliseconds, not an offset; 0 means any failure,
     * including DNS, a send error or the 1000 ms receive timeout.
     */
    public static long requestOffset(String server) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{server}, null, changeQuickRedirect, true, 2123, new Class[]{String.class}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            DatagramSocket socket = null;
            try {
                socket = new DatagramSocket();
                socket.setSoTimeout(1000);
                InetAddress address = InetAddress.getByName(server);
                byte[] buffer = new byte[48];
                DatagramPacket request = new DatagramPacket(buffer, buffer.length, address, 123);
                //
                // Set the transmit timestamp *just* before sending the packet
                //
                // LI = 0, version = 3, mode = 3 (client)
                buffer[0] = 0x1b;
                // The elapsedRealtime reading is taken with the wall clock so the round trip is
                // measured on a monotonic clock that clock changes cannot skew.
                long requestTicks = System.currentTimeMillis();
                long requestTicks2 = SystemClock.elapsedRealtime();
                writeTimestamp(buffer, 40, requestTicks);
                socket.send(request);

                //
                // Get a response back
                //
                DatagramPacket response = new DatagramPacket(buffer, buffer.length);
                socket.receive(response);
                // The receive time is derived from the monotonic delta; e.g. a request at 5000
                // that took 40 ms gives 5040.
                long responseTicks = requestTicks + (SystemClock.elapsedRealtime() - requestTicks2);
                long originateTime = readTimestampMillis(buffer, 24);
                // Standard SNTP estimate: the reply time plus the mean of (receive minus
                // originate) and (transmit minus reply time). Offset 24 is originate, 32 receive
                // and 40 transmit, all in the reply that reused the buffer.
                long responseTicks1 = responseTicks + (readTimestampMillis(buffer, 32) - originateTime + (readTimestampMillis(buffer, 40) - responseTicks)) / 2L;
                return responseTicks1;
            } catch (Exception e) {
                return 0;
            } finally {
                if (socket != null) {
                    try {
                        socket.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * Reads an unsigned 32 bit big endian number from the given offset in the buffer.
     */
    private static long readTimestamp(byte[] buffer, int offset) {
        // Reads four bytes big-endian as an unsigned 32-bit value; e.g. bytes 0x80 0 0 1 give
        // 2147483649.
        int seconds = buffer[offset];
        int fraction = buffer[offset + 1];
        int fraction1 = buffer[offset + 2];
        int fraction2 = buffer[offset + 3];

        // Convert signed bytes to unsigned values
        if ((seconds & 0x80) == 0x80) {
            // The msb is a sign bit; it's wrong for a number
            // Remove it and add it's value to the whole.
            seconds = (seconds & 0x7f) + 0x80;
        }
        if ((fraction & 0x80) == 0x80) {
            fraction = (fraction & 0x7f) + 0x80;
        }
        if ((fraction1 & 0x80) == 0x80) {
            fraction1 = (fraction1 & 0x7f) + 0x80;
        }
        if ((fraction2 & 0x80) == 0x80) {
            fraction2 = (fraction2 & 0x7f) + 0x80;
        }
        long seconds1 = ((long) seconds) << 24;
        long fraction3 = ((long) fraction) << 16;
        long fraction4 = ((long) fraction1) << 8;

        return seconds1 + fraction3 + fraction4 + fraction2;
    }

    /**
     * Reads the NTP time stamp at the given offset in the buffer and returns it as a system time (milliseconds since
     * January 1, 1970).
     */
    private static long readTimestampMillis(byte[] buffer, int offset) {
        PatchProxyResult result = PatchProxy.proxy(new Object[]{buffer, new Integer(offset)}, null, changeQuickRedirect, true, 2124, new Class[]{byte[].class, Integer.TYPE}, Long.TYPE);
        if (result.isSupported) {
            return (Long) result.result;
        } else {
            // NTP seconds count from 1900, so 2208988800 is taken off to reach the Unix epoch.
            long seconds = readTimestamp(buffer, offset) - 2208988800L; // 1900 to 1970
            long fraction = readTimestamp(buffer, offset + 4);

            // 1000 intervals per second
            long fractionMillis = fraction * 1000 / 0x100000000L;

            return seconds * 1000 + fractionMillis;
        }
    }

    /**
     * Write System.currentTimeMillis() to offset as a 64-bit timestamp in the buffer, inBig Endian (network) order.
     */
    private static void writeTimestamp(byte[] buffer, int offset, long timeMillis) {
        if (PatchProxy.proxy(new Object[]{buffer, new Integer(offset), new Long(timeMillis)}, null, changeQuickRedirect, true, 2125, new Class[]{byte[].class, Integer.TYPE, Long.TYPE}, Void.TYPE).isSupported) {
            return;
        }
        // Only non-negative times are handled here; a negative value would give a negative
        // millisecond remainder.
        long seconds = timeMillis / 1000L;

        long milliseconds = timeMillis - seconds * 1000L;
        // seconds from 1900 to 1970
        seconds += 2208988800L;

        buffer[offset++] = (byte) (seconds >> 24);
        buffer[offset++] = (byte) (seconds >> 16);
        buffer[offset++] = (byte) (seconds >> 8);
        buffer[offset++] = (byte) (seconds >> 0);

        // Millisecond remainder to a 32-bit fraction; e.g. 500 gives 0x80000000.
        long fraction = milliseconds * 0x100000000L / 1000L;
        buffer[offset++] = (byte) (fraction >> 24);
        buffer[offset++] = (byte) (fraction >> 16);
        buffer[offset++] = (byte) (fraction >> 8);

        // Low order bits should be random data
        buffer[offset++] = (byte) (Math.random() * 255.0);
    }
}
