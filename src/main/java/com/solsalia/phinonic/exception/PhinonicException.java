/*
 * Checked exception that carries only a message string and no cause.
 */
package com.solsalia.phinonic.exception;

public class PhinonicException extends Exception {

    public PhinonicException(String message) {
        super(message);
    }
}
