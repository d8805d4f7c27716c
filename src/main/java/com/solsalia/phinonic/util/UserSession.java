/*
 * Keeps the signed-in user and its token in the PreferenceStore and caches the user object in
 * memory. Being logged in depends only on a stored token, not on a stored user. saveUser writes
 * the token first and then the serialized user, so if serialization fails the token is still kept
 * and getUser can return null. clear removes the user, the token and the cached profile.
 */
package com.solsalia.phinonic.util;

import android.content.Context;

import com.solsalia.phinonic.database.BoxStoreHolder;
import com.solsalia.phinonic.model.UserModel;

import java.io.IOException;

import timber.log.Timber;

/**
 * The signed-in user and its token, kept in the PreferenceStore so they outlive the process.
 */
public class UserSession {

    private static final String KEY_USER = "solsalia.phinonic.USERMODEL";
    private static final String KEY_TOKEN = "solsalia.phinonic.TOKEN";
    /**
     * The profile cache key of ProfileRepository; dropped on clear so the next user does not see
     * this one's profile.
     */
    private static final String KEY_PROFILE = "solsalia.phinonic.PROFILEMODEL";

    private final Context context;
    private final PreferenceStore preferences;
    private final BoxStoreHolder boxStore;
    /**
     * This is loaded lazily from preferences by getUser and reset to null by clear.
     */
    private UserModel user;

    public UserSession(Context context, PreferenceStore preferences, BoxStoreHolder boxStore) {
        this.context = context;
        this.preferences = preferences;
        this.boxStore = boxStore;
    }

    public boolean isLoggedIn() {
        return hasToken();
    }

    public boolean hasToken() {
        return getToken() != null;
    }

    public String getToken() {
        return preferences.getString(KEY_TOKEN, null);
    }

    public void saveUser(UserModel user) {
        this.user = user;
        preferences.putString(KEY_TOKEN, user.getToken());
        try {
            preferences.putSerializable(KEY_USER, user);
        } catch (IOException e) {
            Timber.e(e, "Unable to save the user");
        }
    }

    public UserModel getUser() {
        if (user == null) {
            // When nothing is stored this stays null and is looked up again on the next call.
            user = (UserModel) preferences.getSerializable(KEY_USER);
        }
        return user;
    }

    public String getUserId() {
        // With no stored user, getUser returns null and this call throws a NullPointerException.
        return getUser().getUid();
    }

    public void clear() {
        // The cache is dropped first, so a later getUser reads from preferences and finds nothing.
        user = null;
        preferences.remove(KEY_USER);
        preferences.remove(KEY_TOKEN);
        preferences.remove(KEY_PROFILE);
    }
}
