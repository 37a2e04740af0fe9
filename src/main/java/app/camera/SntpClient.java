/*
 * requestTime sends one UDP request and turns the answer into a corrected clock value, plus the
 * elapsedRealtime that value matches. Both are stored in ntpTime and ntpTimeReference, which the
 * getters expose. Read them only after a true result, because a failed call leaves the previous
 * values. The static helpers convert between Unix milliseconds and the packet's big-endian 32.32
 * fixed-point seconds.
 */
package app.camera;

import android.os.SystemClock;

import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;

/**
 * SNTP client (RFC 4330) that TimeStatus asks for a time server's clock. The server's UDP port is
 * the system property knowyourdevices.ntp.port (123 by default).
 */
public class SntpClient {
    public static final int NTP_PACKET_SIZE = 48;
    // Seconds from the NTP epoch (1900) to the Unix epoch (1970).
    public static final long OFFSET_1900_TO_1970 = 2208988800L;

    public long ntpTime;
    public long ntpTimeReference;

    /**
     * Sends one client request and waits up to timeoutMs for the answer. On success the server's
     * time and the elapsedRealtime at which it applied are kept; any failure returns false.
     */
    public boolean requestTime(String host, int timeoutMs) {
        try (DatagramSocket socket = new DatagramSocket()) {
            socket.setSoTimeout(timeoutMs);
            byte[] buffer = new byte[NTP_PACKET_SIZE];
            // LI 0, version 3, mode 3 (client).
            buffer[0] = 0x1b;
            long requestTime = System.currentTimeMillis();
            long requestTicks = SystemClock.elapsedRealtime();
            // The request's own send time goes into the transmit timestamp field.
            writeTimeStamp(buffer, 40, requestTime);
            socket.send(new DatagramPacket(buffer, buffer.length, InetAddress.getByName(host),
                    Integer.getInteger("knowyourdevices.ntp.port", 123)));
            // The reply overwrites the request buffer, and anything past 48 bytes is dropped.
            socket.receive(new DatagramPacket(buffer, buffer.length));
            long responseTicks = SystemClock.elapsedRealtime();
            // Derived from elapsed ticks instead of a second wall-clock read, so a clock change
            // during the wait cannot skew it.
            long responseTime = requestTime + (responseTicks - requestTicks);

            // Only a server (4) or broadcast (5) answer with a stratum of 1 to 15 carries a time;
            // stratum 0 is a kiss-o'-death.
            int mode = buffer[0] & 0x7, stratum = buffer[1] & 0xff;
            if ((mode != 4 && mode != 5) || stratum == 0 || stratum > 15) return false;

            long receiveTime = readTimeStamp(buffer, 32);
            long transmitTime = readTimeStamp(buffer, 40);
            // Clock offset t = ((T2 - T1) + (T3 - T4)) / 2.
            long clockOffset = ((receiveTime - requestTime) + (transmitTime - responseTime)) / 2;
            // Example: sent at 1000 and answered 20 ticks later (1020); the server received at
            // 1600 and sent at 1610. The offset is (600 + 590) / 2 = 595, so ntpTime is 1615.
            ntpTime = responseTime + clockOffset;
            ntpTimeReference = responseTicks;
            return true;
        } catch (Exception e) {
            // Covers a timeout, an unknown host and socket errors alike; in every case the fields
            // keep their old values.
            return false;
        }
    }

    public long getNtpTime() {
        return ntpTime;
    }

    public long getNtpTimeReference() {
        return ntpTimeReference;
    }

    /**
     * Reads a 64-bit NTP timestamp (seconds since 1900, then a 32-bit fraction) as Unix millis.
     */
    public static long readTimeStamp(byte[] buffer, int offset) {
        long seconds = read32(buffer, offset);
        long fraction = read32(buffer, offset + 4);
        // Adding 0x80000000 before dividing by 2^32 rounds the fraction to the nearest millisecond
        // instead of cutting it off.
        return (seconds - OFFSET_1900_TO_1970) * 1000 + (fraction * 1000L + 0x80000000L) / 0x100000000L;
    }

    public static void writeTimeStamp(byte[] buffer, int offset, long time) {
        long seconds = time / 1000 + OFFSET_1900_TO_1970;
        // For 1500 ms, seconds is 1 plus the offset and the fraction is 500 * 2^32 / 1000 =
        // 0x80000000, which is half a second.
        long fraction = (time % 1000) * 0x100000000L / 1000;
        for (int i = 0; i < 4; i++) {
            // Big-endian order: the shift takes byte 0 from bits 24 to 31, and the byte cast keeps
            // only the low 8 bits.
            buffer[offset + i] = (byte) (seconds >> (24 - 8 * i));
            buffer[offset + 4 + i] = (byte) (fraction >> (24 - 8 * i));
        }
    }

    public static long read32(byte[] buffer, int offset) {
        // Masking with 0xffL stops Java's signed bytes from sign-extending; without it, 0xE0 would
        // read as -32.
        return ((buffer[offset] & 0xffL) << 24) | ((buffer[offset + 1] & 0xffL) << 16)
                | ((buffer[offset + 2] & 0xffL) << 8) | (buffer[offset + 3] & 0xffL);
    }
}
