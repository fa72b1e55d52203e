/*
 * Static readers that take one value from a frame at an offset and store the end position in an
 * IntCursor for the next read.
 */
package com.kk.sport.ble;

/**
 * Reads values from frame bytes at an offset; multi-byte values are little-endian. Each read sets
 * the cursor just past the bytes it read, so consecutive reads can pass cursor.getValue() on.
 */
public class ByteReader {

    public static short ReadUint8(byte[] data, int offset, IntCursor cursor) {
        cursor.setValue(offset + 1);
        return (short) (data[offset] & 0xFF);
    }

    public static int ReadUint16(byte[] data, int offset, IntCursor cursor) {
        // Bytes {0x34, 0x12} at the offset give 0x1234 (4660), and the cursor becomes offset + 2.
        cursor.setValue(offset + 2);
        return (data[offset] & 0xFF) | (data[offset + 1] & 0xFF) << 8;
    }

    public static byte[] ReadByteArray(byte[] data, int offset, int length, IntCursor cursor) {
        byte[] value = new byte[length];
        System.arraycopy(data, offset, value, 0, length);
        cursor.setValue(offset + length);
        return value;
    }
}
