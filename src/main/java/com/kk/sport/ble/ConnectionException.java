package com.kk.sport.ble;

/**
 * Exception that carries a connection state.
 */
public class ConnectionException extends Exception {

    private final int connectionState;

    public ConnectionException(String message, int state) {
        super(message);
        connectionState = state;
    }

    /**
     * Returns the connection state that caused this exception.
     */
    public int getConnectionState() {
        return connectionState;
    }

    /**
     * Appends the state to the message, e.g. "lost (connection state: 2)".
     */
    @Override
    public String getMessage() {
        return super.getMessage() + " (connection state: " + connectionState + ")";
    }
}
