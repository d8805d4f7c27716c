/*
 * Feedback payload: a phone, a comment, and an image URL sent under the key "image_url".
 */
package com.solsalia.phinonic.model;

import com.fasterxml.jackson.annotation.JsonProperty;

public class FeedbackModel {

    public String phone;
    public String comment;
    @JsonProperty("image_url")
    public String imageUrl;

}
