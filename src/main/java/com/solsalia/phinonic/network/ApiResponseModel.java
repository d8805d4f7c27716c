/*
 * Generic envelope that the mapper fills with a success flag, a result code, a message and a
 * payload of type T.
 */
package com.solsalia.phinonic.network;

/**
 * Envelope of every backend reply: a success flag, a result code ("0021" means an invalid
 * session), a message and the payload. Unknown properties are ignored by the app's ObjectMapper.
 */
public class ApiResponseModel<T> {
    private boolean success;
    private String code;
    private String message;
    /**
     * This is null when the reply has no data key. T is erased, so the caller's type reference
     * decides how data is read.
     */
    private T data;

    /**
     * Reads the success field, which the JSON key success reaches through setSuccess. It stays
     * false when the key is missing.
     */
    public boolean isSuccessful() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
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

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }
}
