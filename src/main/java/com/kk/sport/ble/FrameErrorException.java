/*
 * Checked exception for frame errors holding an error number, which getMessage appends, e.g. "bad
 * frame" with 2 gives "bad frame (error 2)".
 */
package com.kk.sport.ble;

/**
 * Thrown when a frame error occurs.
 */
public class FrameErrorException extends Exception {

    private final int errorNumber;

    public FrameErrorException(String message, int error) {
        super(message);
        errorNumber = error;
    }

    public int getErrorNumber() {
        return errorNumber;
    }

    @Override
    public String getMessage() {
        return super.getMessage() + " (error " + errorNumber + ")";
    }
}
