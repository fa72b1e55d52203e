/*
 * Checked exception pairing a message with an error number, which getMessage appends, so message
 * "timeout" with error 3 reads "timeout (error 3)".
 */
package com.kk.sport.ble;

/**
 * Exception that carries an error number.
 */
public class ErrorCodeException extends Exception {

    private final int errorNumber;

    public ErrorCodeException(final String message, final int error) {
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
