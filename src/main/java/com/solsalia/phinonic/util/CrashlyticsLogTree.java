/*
 * A Timber tree that forwards every log call to Crashlytics once planted, with no priority filter
 * of its own.
 */
package com.solsalia.phinonic.util;

import com.crashlytics.android.Crashlytics;

import timber.log.Timber;

/**
 * Sends every Timber log line to Crashlytics, and any throwable logged with it as a non-fatal.
 */
public class CrashlyticsLogTree extends Timber.Tree {

    @Override
    protected void log(int priority, String tag, String message, Throwable t) {
        Crashlytics.log(priority, tag, message);
        if (t != null) {
            Crashlytics.logException(t);
        }
    }
}
