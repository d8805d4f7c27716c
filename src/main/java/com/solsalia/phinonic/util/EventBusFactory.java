/*
 * Unscoped factory: each get() returns a new EventBus, so events reach only the subscribers of
 * that same instance.
 */
package com.solsalia.phinonic.util;

import dagger.internal.Factory;

public final class EventBusFactory implements Factory<EventBus> {

    @Override
    public EventBus get() {
        return new EventBus();
    }

    public static EventBusFactory create() {
        return new EventBusFactory();
    }
}
