package com.solsalia.phinonic.model;

/**
 * The user's own QR payload, with the same keys as a bin QR.
 */
public class QrCodeModel extends GenericQrCode<QrContent> {
}
