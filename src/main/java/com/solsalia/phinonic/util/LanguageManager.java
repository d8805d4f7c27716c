/*
 * Keeps the chosen language code in the PreferenceStore and mirrors it in a static field that any
 * code can read. Each new instance overwrites the static field with the stored code, keeping the
 * device language when none is stored. saveLanguage updates both copies, and
 * updateLanguageIfChanged saves the device language whenever it differs from the stored one.
 */
package com.solsalia.phinonic.util;

import android.content.Context;

import java.util.Locale;

/**
 * Remembers the app language. The code is also kept in a static field, so the request headers can
 * read it without an instance.
 */
public class LanguageManager {

    private static final String KEY_LANGUAGE = "solsalia.phinonic.LANGUAGE";

    private static String languageCode = Locale.getDefault().getLanguage();

    private final Context context;
    private final PreferenceStore preferences;

    public LanguageManager(Context context, PreferenceStore preferences) {
        this.context = context;
        this.preferences = preferences;
        // The static code is replaced on every construction, so getLanguageCode holds the device
        // default only until the first instance exists.
        languageCode = preferences.getString(KEY_LANGUAGE, languageCode);
    }

    public void saveLanguage(String isoLanguage) {
        languageCode = isoLanguage;
        preferences.putString(KEY_LANGUAGE, isoLanguage);
    }

    /**
     * Saves the device language and returns true when it differs from the stored one.
     */
    public boolean updateLanguageIfChanged() {
        String current = Locale.getDefault().getLanguage();
        // The comparison uses the stored value, not the static field, so nothing stored yet (null)
        // always counts as a change.
        if (current.equals(preferences.getString(KEY_LANGUAGE, null))) {
            return false;
        }
        saveLanguage(current);
        return true;
    }

    public static String getLanguageCode() {
        return languageCode;
    }
}
