/*
 * Generic QR payload holding the client name, the client_id and a content of type T. T is erased
 * at run time, so the mapper needs the concrete type, which QrCodeModel supplies by fixing T to
 * QrContent.
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;

/**
 * QR payload: the client that wrote it and its content, e.g.
 * {"client":"App","client_id":"com.example","content":{...}}.
 */
public class GenericQrCode<T> implements Serializable {

    private String client;
    @JsonProperty("client_id")
    private String clientId;
    private T content;

    public GenericQrCode() {
    }

    public String getClient() {
        return client;
    }

    public void setClient(String client) {
        this.client = client;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public T getContent() {
        return content;
    }

    public void setContent(T content) {
        this.content = content;
    }
}
