/*
 * Records an absolute expiry time when an object is built, so a subclass can later ask invalid()
 * whether its payload has gone stale.
 */
package com.solsalia.phinonic.model;

import java.io.Serializable;

public class Cacheable implements Serializable {

    public static final long NO_EXPIRY = 0;

    private long maxAgeMilliSeconds = 0L;
    private long absoluteExpiryMilliSeconds = 0L;

    public Cacheable(long maxAgeMilliSeconds) {

        // A zero max age leaves both fields at 0, which invalid() treats as never expiring.
        if (maxAgeMilliSeconds == NO_EXPIRY)
            return;

        this.maxAgeMilliSeconds = maxAgeMilliSeconds;
        this.absoluteExpiryMilliSeconds = System.currentTimeMillis() + this.maxAgeMilliSeconds;
    }

    public long getMaxAgeMilliSeconds() {
        return maxAgeMilliSeconds;
    }

    public long getAbsoluteExpiryMilliSeconds() {
        return absoluteExpiryMilliSeconds;
    }

    public boolean invalid() {

        if (this.absoluteExpiryMilliSeconds == NO_EXPIRY)
            return false;

        // Example: built at time 1000 with a max age of 500, the expiry is 1500, and the object is
        // invalid once the clock reads past 1500.
        return absoluteExpiryMilliSeconds < System.currentTimeMillis();
    }
}
