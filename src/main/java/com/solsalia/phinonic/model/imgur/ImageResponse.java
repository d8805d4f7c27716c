package com.solsalia.phinonic.model.imgur;

/**
 * Reply of the imgur image upload. Nothing reads its fields, so the mapper, which ignores unknown
 * keys, maps the reply onto no properties.
 */
public class ImageResponse {
}
