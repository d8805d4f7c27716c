/*
 * Contract for views that show messages: every default routes to displayMessage and
 * showTitledMessage drops the title, so implementers need only displayMessage and onNoInternet.
 */
package com.solsalia.phinonic.mvvm;

import com.solsalia.phinonic.model.ErrorModel;

public interface MessageView {
    default void showMessage2(String message) {
        displayMessage(message);
    }

    default void showTitledMessage(String title, String message) {
        displayMessage(message);
    }

    default void showError(ErrorModel error) {
        showTitledMessage("", error.getMessage());
    }

    void displayMessage(String message);

    void onNoInternet();
}
