/*
 * Request body that holds one IscanRawBody in the field raw.
 */
package com.solsalia.phinonic.model;

import java.io.Serializable;

public class IScanRequest implements Serializable {

    private IscanRawBody raw;

    public IScanRequest() {
    }

    /**
     * Passes the QR code's content and a Gps made with its no-argument constructor to
     * IscanRawBody.
     */
    public IScanRequest(GenericQrCode<BinCode> qrCode) {
        this.raw = new IscanRawBody(qrCode.getContent(), new Gps());
    }

    public IScanRequest(IscanRawBody raw) {
        this.raw = raw;
    }

    public IscanRawBody getRaw() {
        return raw;
    }

    public void setRaw(IscanRawBody raw) {
        this.raw = raw;
    }
}
