/*
 * Reply to a feedback submission, holding only a message string.
 */
package com.solsalia.phinonic.model;

public class FeedbackResponse {

    public String message;

}
