/*
 * Wraps one value with Cacheable's expiry; the age limit is set at construction and the value has
 * no setter.
 */
package com.solsalia.phinonic.model;

import java.io.Serializable;

public class CacheableObject<T> extends Cacheable implements Serializable {

    private T object;

    public CacheableObject(T object, long maxAgeMilliSeconds) {
        super(maxAgeMilliSeconds);
        this.object = object;
    }

    public T getObject() {
        return object;
    }

}
