/*
 * Checked exception with no message, cause or fields of its own.
 */
package com.kk.sport.ble;

public class StackException extends Exception {

	public StackException() {
		super();
	}
}
