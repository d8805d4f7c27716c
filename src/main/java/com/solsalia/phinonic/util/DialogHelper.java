/*
 * showAlert and showConfirmDialog both go through buildDialog and show the result at once.
 * buildDialog sets the title, the message and an optional custom view, adds a button for each
 * non-null label, and adapts each ClickListener through toClickListener.
 */
package com.solsalia.phinonic.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * Alert and confirm dialogs. Every button dismisses its dialog; a null listener does nothing more.
 */
public final class DialogHelper {

    /**
     * A callback with no arguments, so callers never handle the DialogInterface or the button
     * index.
     */
    public interface ClickListener {
        void onClick();
    }

    private DialogHelper() {
    }

    public static void showAlert(Context context, String title, String message, String positiveText,
                                 ClickListener onPositive) {
        // A null negativeText gives a dialog with only the positive button.
        buildDialog(context, title, message, null, null, positiveText, onPositive, null).show();
    }

    /**
     * Labels come as (cancel, ok) and listeners as (ok, cancel).
     */
    public static void showConfirmDialog(Context context, String title, String message,
                                         String negativeText, String positiveText,
                                         ClickListener onPositive,
                                         ClickListener onNegative) {
        // The arguments are positional, and both labels and both listeners have the same types, so
        // a swapped pair still compiles; check the order at each call.
        buildDialog(context, title, message, null, negativeText, positiveText, onPositive, onNegative).show();
    }

    /**
     * Builds the dialog without showing it. A null label leaves that button out.
     */
    public static AlertDialog buildDialog(Context context, String title, String message, View view,
                                          String negativeText, String positiveText,
                                          ClickListener onPositive,
                                          ClickListener onNegative) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle(title)
                .setMessage(message)
                .setView(view);
        if (positiveText != null) {
            builder.setPositiveButton(positiveText, toClickListener(onPositive));
        }
        if (negativeText != null) {
            builder.setNegativeButton(negativeText, toClickListener(onNegative));
        }
        return builder.create();
    }

    private static DialogInterface.OnClickListener toClickListener(ClickListener listener) {
        // The null check runs at click time, not when the button is built.
        return (dialog, which) -> {
            if (listener != null) {
                listener.onClick();
            }
        };
    }
}
