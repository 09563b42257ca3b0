/*
 * Checked throwable that extends Throwable directly and carries only a message.
 */
package com.evvabex.rxbus.exceptions;

public class InvalidEventHandler extends Throwable {

    public InvalidEventHandler(String message) {
        super(message);
    }
}
