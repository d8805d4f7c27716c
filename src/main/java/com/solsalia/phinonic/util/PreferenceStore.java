/*
 * Wraps one private SharedPreferences file as a string store and adds Serializable values by
 * turning their Java serialization into Base64 text. putSerializable and getSerializable both go
 * through the plain string keys, so one key holds either a string or an encoded object. Writes are
 * applied asynchronously; reads see them at once in memory.
 */
package com.solsalia.phinonic.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;

import timber.log.Timber;

/**
 * Persistent key-value store over SharedPreferences. Serializable values are kept as Base64 text of
 * their Java serialization.
 */
public class PreferenceStore {

    private static final String PREFERENCES_NAME = "solsalia.phinonic.PREFERENCES";

    private final SharedPreferences preferences;

    public PreferenceStore(Context context) {
        // Every instance opens the same named file, so separate instances share their data.
        this.preferences = context.getSharedPreferences(PREFERENCES_NAME, Context.MODE_PRIVATE);
    }

    public String getString(String key, String defaultValue) {
        return preferences.getString(key, defaultValue);
    }

    public void putString(String key, String value) {
        // apply() changes the in-memory values at once and writes them to disk in the background.
        preferences.edit().putString(key, value).apply();
    }

    public void putSerializable(String key, Serializable value) throws IOException {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(value);
        }
        // NO_WRAP gives a single line of text, and getSerializable decodes with the same flag.
        putString(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
    }

    /**
     * Returns null when the key is missing or the stored value can no longer be read.
     */
    public Serializable getSerializable(String key) {
        String encoded = preferences.getString(key, null);
        if (encoded == null) {
            return null;
        }
        try (ObjectInputStream in = new ObjectInputStream(
                new ByteArrayInputStream(Base64.decode(encoded, Base64.NO_WRAP)))) {
            return (Serializable) in.readObject();
        } catch (IOException | ClassNotFoundException e) {
            Timber.e(e, "Unable to read %s", key);
            return null;
        }
    }

    public void remove(String key) {
        preferences.edit().remove(key).apply();
    }
}
