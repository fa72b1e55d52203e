package com.kk.sport.ble;

/**
 * Helper class used with the {@link ByteReader} class. The purpose is to read
 * and write data consequently without using the offset values in the byte[].
 * Each call of the write and read method has a parameter of this class. For
 * consequent calls just set the value of the cursor using the method
 * {@link IntCursor#setValue(int)}
 */
public class IntCursor {

    public IntCursor(int value) {
        this.value = value;
    }

    /**
     * Offset for the next read. Passing the cursor on lets consecutive reads continue where the
     * last one stopped.
     */
    private int value;

    public void setValue(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

}
