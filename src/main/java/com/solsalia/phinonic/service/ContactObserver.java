/*
 * A ContentObserver that only logs: onChange writes the changed Uri and the selfChange flag at
 * debug level, and the handler passed to super sets the thread that delivers it.
 */
package com.solsalia.phinonic.service;

import android.content.Context;
import android.database.ContentObserver;
import android.net.Uri;
import android.os.Handler;

import timber.log.Timber;

/**
 * Reports each change to the contacts through Timber.
 */
public class ContactObserver extends ContentObserver {

    private final Context context;

    public ContactObserver(Handler handler, Context context) {
        super(handler);
        this.context = context;
    }

    @Override
    public void onChange(boolean selfChange, Uri uri) {
        Timber.d("Contacts changed: %s (selfChange=%s)", uri, selfChange);
    }
}
