/*
 * Holds an error's code, message and numeric errorCode. The one-argument constructor sets only the
 * message and the two-argument one sets code and message. errorCode stays 0 until setErrorCode is
 * called.
 */
package com.solsalia.phinonic.model;

/**
 * Error shown to the user: read from an error body (code, message), or built from a response code
 * or an exception. errorCode is the HTTP status and is set by the caller, not read from JSON.
 */
public class ErrorModel {

    private String code;
    private String message;
    private int errorCode;

    /**
     * No-argument constructor for the mapper. Code and message start null.
     */
    public ErrorModel() {
    }

    public ErrorModel(String message) {
        this.message = message;
    }

    public ErrorModel(String code, String message) {
        this.code = code;
        this.message = message;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }
}
