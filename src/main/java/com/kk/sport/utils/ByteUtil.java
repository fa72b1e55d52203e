/*
 * Static, stateless helpers; neither method checks for null input.
 */
package com.kk.sport.utils;

/**
 * Byte helpers for the band's commands and notifications, which are big-endian.
 */
public class ByteUtil {

    /**
     * Two upper-case hex digits, e.g. 0x0A gives "0A".
     */
    public static String byteTohex(byte b) {
        return String.format("%02X", b & 0xFF);
    }

    /**
     * The bytes as one unsigned big-endian number, e.g. {0x01, 0x02} gives 258.
     */
    public static int byteArrayToInt(byte[] bytes) {
        // Each byte shifts the total left by 8, so only the last four bytes count and FF FF FF FF
        // gives -1; empty input gives 0.
        int value = 0;
        for (byte b : bytes) {
            value = value << 8 | (b & 0xFF);
        }
        return value;
    }
}
