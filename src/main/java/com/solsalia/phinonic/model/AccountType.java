package com.solsalia.phinonic.model;

import android.content.Context;

import com.solsalia.phinonic.china.app.R;

/**
 * Account types and their display names.
 */
public class AccountType {

    /**
     * These ints are compared by value in getUserType, so changing one changes which display
     * string a stored type maps to.
     */
    public static final int INDIVIDUAL = 0;
    public static final int EXPERT = 1;

    /*
        Map the user type (0 = INDIVIDUAL, 1 = EXPERT) to its display string.
        Returns null for any other value.
    */
    public static String getUserType(Context mContext, int userType) {
        String userTypeName = null;
        if (userType == INDIVIDUAL) {
            userTypeName = mContext.getString(R.string.signup_Individual_button);
        } else if (userType == EXPERT) {
            userTypeName = mContext.getString(R.string.signup_expert_button);
        }

        return userTypeName;
    }
}
