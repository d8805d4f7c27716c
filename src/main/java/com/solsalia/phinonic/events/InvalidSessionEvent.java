package com.solsalia.phinonic.events;

import com.solsalia.phinonic.model2.SerializableModel;

/**
 * Posted on the EventBus when the server reports an invalid session (code "0021"). It is a
 * SerializableModel because BaseActivity logs out on every SerializableModel it receives.
 */
public class InvalidSessionEvent extends SerializableModel {
}
